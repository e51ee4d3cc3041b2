/*
 * Binds MCRForgotPasswordOTPConfirmActivity's fields to its layout and wires the send and resend
 * buttons to confirmOtp and resendOtp. Both button views are kept in fields so unbind can detach
 * their listeners. The binding holds the activity until unbind clears it, and unbind may run only
 * once.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.rengwuxian.materialedittext.MaterialEditText;

public class MCRForgotPasswordOTPConfirmActivity_ViewBinding extends EventedBaseAppCompatActivity_ViewBinding {
  private MCRForgotPasswordOTPConfirmActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View sendBtnView;

  private View resendOtpView;

  public MCRForgotPasswordOTPConfirmActivity_ViewBinding(MCRForgotPasswordOTPConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MCRForgotPasswordOTPConfirmActivity_ViewBinding(final MCRForgotPasswordOTPConfirmActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", Toolbar.class);
    target.mScreenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
    target.mOtpCode = Utils.findRequiredViewAsType(source, R.id.otp_code, "field 'mOtpCode'", MaterialEditText.class);
    View view;
    // The send button is required to exist even though it has no field in the activity; the quoted
    // text names the method in the error.
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'confirmOtp'");
    sendBtnView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap does not send two
    // validation requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmOtp();
      }
    });
    view = Utils.findRequiredView(source, R.id.resend_otp, "method 'resendOtp'");
    resendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendOtp();
      }
    });
  }

  @Override
  public void unbind() {
    MCRForgotPasswordOTPConfirmActivity target = this.target;
    // A second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mScreenName = null;
    target.mOtpCode = null;

    // Listeners are detached so the views no longer hold the activity through the anonymous
    // listener classes.
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    resendOtpView.setOnClickListener(null);
    resendOtpView = null;

    super.unbind();
  }
}
