/*
 * Connects EvleliaParentLoginActivity's fields and its forgot-password click to views in the
 * activity layout, and undoes both on unbind. EventedBaseAppCompatActivity_ViewBinding binds
 * first. Six views are then found by id and assigned into the activity, and the forgot_pwd view
 * gets a listener that calls forgotPassword. unbind clears the fields, detaches that listener, and
 * then lets the base unbind run.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.rengwuxian.materialedittext.MaterialEditText;

public class EvleliaParentLoginActivity_ViewBinding extends EventedBaseAppCompatActivity_ViewBinding {
  /**
   * Set from construction until unbind; unbind uses null to detect a repeated call.
   */
  private EvleliaParentLoginActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to it.
   */
  private View view2131296624;

  public EvleliaParentLoginActivity_ViewBinding(EvleliaParentLoginActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public EvleliaParentLoginActivity_ViewBinding(final EvleliaParentLoginActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", MaterialEditText.class);
    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'mLoginButton'", MaterialRippleLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'toolbar'", Toolbar.class);
    target.mScreenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
    target.mCompanyLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mCompanyLogo'", AppCompatImageView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'mEmail'", CommonTextLight.class);
    view = Utils.findRequiredView(source, R.id.forgot_pwd, "method 'forgotPassword'");
    view2131296624 = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a burst of taps calls forgotPassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
  }

  @Override
  public void unbind() {
    EvleliaParentLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPassword = null;
    target.mLoginButton = null;
    target.toolbar = null;
    target.mScreenName = null;
    target.mCompanyLogo = null;
    target.mEmail = null;

    // Detaching the listener stops a later tap from reaching the released activity.
    view2131296624.setOnClickListener(null);
    view2131296624 = null;

    super.unbind();
  }
}
