/*
 * Looks up the send button, email field and toolbar by id in a view tree and stores them in the
 * activity's fields once the base binding has run; unbind clears them again. The one-argument
 * constructor uses the window's decor view as that tree.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.alsalia.mcr_kk_parent.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class EvleliaParentForgotPasswordActivity_ViewBinding extends EventedBaseAppCompatActivity_ViewBinding {
  private EvleliaParentForgotPasswordActivity target;

  public EvleliaParentForgotPasswordActivity_ViewBinding(EvleliaParentForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvleliaParentForgotPasswordActivity_ViewBinding(EvleliaParentForgotPasswordActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Fails if the id is absent or holds another view type; the quoted field name goes into that
    // error message.
    target.mSendButton = Utils.findRequiredViewAsType(source, R.id.send_button, "field 'mSendButton'", MaterialRippleLayout.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'mEmail'", MaterialEditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    EvleliaParentForgotPasswordActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendButton = null;
    target.mEmail = null;
    target.toolbar = null;

    // Base-class bindings are released after this class's own fields.
    super.unbind();
  }
}
