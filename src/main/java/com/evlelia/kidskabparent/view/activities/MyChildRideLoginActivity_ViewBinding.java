/*
 * Connects the email field, login button and forgot-password text of MyChildRideLoginActivity to
 * views found by id, after the base binding has done its own fields. unbind clears them again, and
 * a second call throws. A missing id or a view of the wrong type throws an exception naming the
 * field.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.rengwuxian.materialedittext.MaterialEditText;

public class MyChildRideLoginActivity_ViewBinding extends EventedBaseAppCompatActivity_ViewBinding {
  private MyChildRideLoginActivity target;

  public MyChildRideLoginActivity_ViewBinding(MyChildRideLoginActivity target) {
    // The decor view is the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public MyChildRideLoginActivity_ViewBinding(MyChildRideLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'mEmail'", MaterialEditText.class);
    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'mLoginButton'", MaterialRippleLayout.class);
    target.mForgotPassword = Utils.findRequiredViewAsType(source, R.id.forgot_pwd, "field 'mForgotPassword'", CommonTextMedium.class);
  }

  @Override
  public void unbind() {
    MyChildRideLoginActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmail = null;
    target.mLoginButton = null;
    target.mForgotPassword = null;

    super.unbind();
  }
}
