/*
 * Handles the second step of forgotten-password recovery: the user types the code sent to their
 * email, or asks for a new one. Both requests are built by getUserRequestForForgotPwd from the
 * base class. The replies come back as SendOTPEvent and ValidateOTPEvent on the two onEvent
 * handlers. A successful validation opens MCRResetPasswordActivity; any other status goes to
 * handleAppAlerts with the server's code and message.
 */
package com.evlelia.kidskabparent.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.DisplayAppAlertEvent;
import com.evlelia.kidskabparent.view.events.SendOTPEvent;
import com.evlelia.kidskabparent.view.events.ValidateOTPEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import javax.inject.Inject;

public class MCRForgotPasswordOTPConfirmActivity extends BeforeLoginBase {

    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;


    @BindView(R.id.app_bar)
    Toolbar mAppBar;

    @BindView(R.id.screen_name)
    com.evlelia.kidskabparent.view.components.CommonTextHeavy mScreenName;

    @BindView(R.id.otp_code)
    com.rengwuxian.materialedittext.MaterialEditText mOtpCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcrforgot_password_otpconfirm);
        ButterKnife.bind(this);
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
        setSupportActionBar(mAppBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Up navigation is handled in onOptionsItemSelected, which finishes this screen.
        getSupportActionBar().setHomeButtonEnabled(true);
        mScreenName.setText("Confirm your account");
    }

    /**
     * Attached to the send button by the view binding; nothing is sent unless isValid passes.
     */
    @OnClick(R.id.send_btn)
    public void confirmOtp(){
        if (isValid()){
            validateUserOTP();
        }
    }

    @OnClick(R.id.resend_otp)
    public void resendOtp(){
        // Resending skips validation and does not include the typed code.
        evleliaParentServiceManager.sendOtpForParent(getUserRequestForForgotPwd());
    }

    private void validateUserOTP(){
        EvleliaUserRequest userRequest = getUserRequestForForgotPwd();
        // The untrimmed field text is stored as the OTP, although isValid measures the trimmed
        // length.
        userRequest.getEvleLiaUserVO().setUserOtp(mOtpCode.getText().toString());
        evleliaParentServiceManager.validateOtpForParent(userRequest);
    }

    /**
     * Like the password screens, the first failing check sets the field error and returns false.
     */
    private boolean isValid(){
        if(mOtpCode.getText().toString().isEmpty()){
            mOtpCode.setError("Please enter code.");
            return false;
        }
        if(mOtpCode.getText().toString().trim().length()==0){
            mOtpCode.setError("Code should not contain whitespace characters.");
            return false;
        }
        // Unlike the password checks, length is measured after trimming. For example, " 12 " trims
        // to "12", which has length 2, so it is rejected; "1234" passes.
        if(mOtpCode.getText().toString().trim().length()<4){
            mOtpCode.setError("Code length should be minimum 4 characters.");
            return false;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onEvent(SendOTPEvent sendOTPEvent){
        // A null response is ignored; no alert is shown.
        if(sendOTPEvent.getEvleliaUserResponse()!=null) {
            if(sendOTPEvent.getEvleliaUserResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {
                // The success message is posted as a DisplayAppAlertEvent rather than shown
                // directly.
                EventBus.getDefault().post(new DisplayAppAlertEvent("Code has been resent to your email.", null, true, MCRTextConstants.ALERT_SUCCESS.getText(), null));
            } else {
                handleAppAlerts(sendOTPEvent.getEvleliaUserResponse().getCode(),sendOTPEvent.getEvleliaUserResponse().getMessage());
            }
        }
    }

    @Subscribe
    public void onEvent(ValidateOTPEvent validateOTPEvent){
        if(validateOTPEvent.getEvleliaUserResponse()!=null) {
            if(validateOTPEvent.getEvleliaUserResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {
                // Opens the reset screen without finishing this one, so Back returns here.
                startActivity(new Intent(getApplicationContext(), MCRResetPasswordActivity.class));
            } else {
                handleAppAlerts(validateOTPEvent.getEvleliaUserResponse().getCode(),validateOTPEvent.getEvleliaUserResponse().getMessage());
            }
        }
    }
}
