/*
 * Wires a reset-password activity's views and submit button through ButterKnife. The constructor
 * runs the base binding first, then looks up four required views by id and attaches a debounced
 * click listener that calls updatePassword. unbind clears those fields and the listener before it
 * hands off to the base binding.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.rengwuxian.materialedittext.MaterialEditText;

public class MCRResetPasswordActivity_ViewBinding extends EventedBaseAppCompatActivity_ViewBinding {
  private MCRResetPasswordActivity target;

  /**
   * Kept so that unbind can detach the click listener from the submit button.
   */
  private View view7f090362;

  public MCRResetPasswordActivity_ViewBinding(MCRResetPasswordActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MCRResetPasswordActivity_ViewBinding(final MCRResetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", Toolbar.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", MaterialEditText.class);
    target.mConfirmPassword = Utils.findRequiredViewAsType(source, R.id.re_password, "field 'mConfirmPassword'", MaterialEditText.class);
    target.mScreenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'updatePassword'");
    view7f090362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePassword();
      }
    });
  }

  @Override
  public void unbind() {
    MCRResetPasswordActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mPassword = null;
    target.mConfirmPassword = null;
    target.mScreenName = null;

    view7f090362.setOnClickListener(null);
    view7f090362 = null;

    super.unbind();
  }
}
