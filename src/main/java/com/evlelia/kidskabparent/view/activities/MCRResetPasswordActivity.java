/*
 * Handles the final step of forgotten-password recovery: the user enters a new password twice.
 * Once both fields pass isValid, the request from getUserRequestForForgotPwd is filled with the
 * password and sent to updateParentPassword. The result returns as an UpdatePasswordEvent. Success
 * shows an alert with the "LOGIN" argument; any other status goes to handleAppAlerts with the
 * server's code and message.
 */
package com.evlelia.kidskabparent.view.activities;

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
import com.evlelia.kidskabparent.view.events.UpdatePasswordEvent;

import de.greenrobot.event.Subscribe;

import javax.inject.Inject;

public class MCRResetPasswordActivity extends BeforeLoginBase {

    /**
     * Injected in onCreate after the views are bound; updatePassword depends on it being set.
     */
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;

    @BindView(R.id.app_bar)
    Toolbar mAppBar;

    @BindView(R.id.screen_name)
    com.evlelia.kidskabparent.view.components.CommonTextHeavy mScreenName;

    @BindView(R.id.password)
    com.rengwuxian.materialedittext.MaterialEditText mPassword;

    @BindView(R.id.re_password)
    com.rengwuxian.materialedittext.MaterialEditText mConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcrreset_password);
        ButterKnife.bind(this);
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
        setSupportActionBar(mAppBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mScreenName.setText("Set Password");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Attached to the update button by the view binding; an invalid form sends nothing.
     */
    @OnClick(R.id.update_password)
    public void updatePassword(){
        if(isValid()){
            EvleliaUserRequest userRequest = getUserRequestForForgotPwd();
            // Only the confirm field's value is sent; isValid has already required it to equal the
            // first field.
            userRequest.getEvleLiaUserVO().setUserConfirmPassword(mConfirmPassword.getText().toString());
            evleliaParentServiceManager.updateParentPassword(userRequest);
        }
    }


    /**
     * Checks run in a fixed order, and the first failure sets one field's error and returns false.
     */
    private boolean isValid(){
        if(mPassword.getText().toString().isEmpty()){
            mPassword.setError("Please enter new password.");
            return false;
        }
        // Rejects whitespace-only input such as "   ", which passes the isEmpty check but trims to
        // an empty string.
        if(mPassword.getText().toString().trim().length()==0){
            mPassword.setError("New password should not contain whitespace characters.");
            return false;
        }
        // Length is counted on the untrimmed text, so leading and trailing spaces count toward the
        // minimum of 6.
        if(mPassword.getText().toString().length()<6){
            mPassword.setError("New password length should be minimum 6 characters.");
            return false;
        }
        if(mConfirmPassword.getText().toString().isEmpty()){
            mConfirmPassword.setError("Please enter confirm password.");
            return false;
        }
        if(mConfirmPassword.getText().toString().trim().length()==0){
            mConfirmPassword.setError("Confirm password should not contain whitespace characters.");
            return false;
        }
        if(mConfirmPassword.getText().toString().length()<6){
            mConfirmPassword.setError("Confirm Password length should be minimum 6 characters.");
            return false;
        }
        // Exact comparison; the mismatch error is shown on the confirm field.
        if(!mPassword.getText().toString().equals(mConfirmPassword.getText().toString())){
            mConfirmPassword.setError("New password & confirm password should be same.");
            return false;
        }
        return true;
    }

    @Subscribe
    public void onEvent(UpdatePasswordEvent updatePasswordEvent){
        // A null response produces no alert.
        if (updatePasswordEvent.getEvleliaUserResponse() != null) {
            if(updatePasswordEvent.getEvleliaUserResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {
                // No local preferences are cleared here, unlike the change-password screen's
                // success branch.
                displayAppSuccessAlerts("Your password has been updated successfully.", "LOGIN", true, MCRTextConstants.ALERT_SUCCESS.getText(), null);
            } else {
                handleAppAlerts(updatePasswordEvent.getEvleliaUserResponse().getCode(),updatePasswordEvent.getEvleliaUserResponse().getMessage());
            }
      }
    }
}
