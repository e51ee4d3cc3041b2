/*
 * Connects MCRChangePasswordActivity's annotated view fields to views in its layout and releases
 * them again. The constructors first let the superclass bind its own views, then look up each id
 * and cast it to the field's type. unbind reverses this and may be called only once per binding.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.rengwuxian.materialedittext.MaterialEditText;

public class MCRChangePasswordActivity_ViewBinding extends EventedBaseAppCompatActivity_ViewBinding {
  private MCRChangePasswordActivity target;

  public MCRChangePasswordActivity_ViewBinding(MCRChangePasswordActivity target) {
    // Without an explicit root, the search covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MCRChangePasswordActivity_ViewBinding(MCRChangePasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'toolbar'", Toolbar.class);
    target.mScreenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'oldPassword'", MaterialEditText.class);
    target.newPassword1 = Utils.findRequiredViewAsType(source, R.id.newPassword1, "field 'newPassword1'", MaterialEditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.newPassword2, "field 'confirmPassword'", MaterialEditText.class);
    target.change_pwd_btn = Utils.findRequiredViewAsType(source, R.id.change_pwd_btn, "field 'change_pwd_btn'", MaterialRippleLayout.class);
  }

  @Override
  public void unbind() {
    MCRChangePasswordActivity target = this.target;
    // A second unbind throws, because target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mScreenName = null;
    target.oldPassword = null;
    target.newPassword1 = null;
    target.confirmPassword = null;
    target.change_pwd_btn = null;

    // Superclass bindings are released after this class's own fields.
    super.unbind();
  }
}
