/*
 * Lets a logged-in parent change their password. Tapping the button runs isValid over the three
 * fields and, only if it passes, changePassword sends the stored user id, the current password and
 * the new password to the service manager. The reply comes back later as a ChangePasswordEvent
 * handled by onEvent. On success it shows a success alert and clears the shared preferences;
 * otherwise it posts a failure alert through EventBus. The service manager is injected in
 * onCreate, before the click listener is attached, so no click can reach changePassword while the
 * field is still null.
 */
package com.evlelia.kidskabparent.view.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.constants.EvleliaParentErrorConstants;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaUserVO;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.ChangePasswordEvent;
import com.evlelia.kidskabparent.view.events.DisplayAppAlertEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import javax.inject.Inject;

public class MCRChangePasswordActivity extends EventedBaseAppCompatActivity {

    /**
     * Filled by the application component in onCreate, not by the view binding, and stays null
     * until that inject call runs.
     */
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;

    @BindView(R.id.app_bar)
    Toolbar toolbar;

    @BindView(R.id.screen_name)
    com.evlelia.kidskabparent.view.components.CommonTextHeavy mScreenName;

    @BindView(R.id.oldPassword)
    com.rengwuxian.materialedittext.MaterialEditText oldPassword;

    @BindView(R.id.newPassword1)
    com.rengwuxian.materialedittext.MaterialEditText newPassword1;

    /**
     * Bound to R.id.newPassword2; it holds the repeated new password and is only used for
     * validation, never sent.
     */
    @BindView(R.id.newPassword2)
    com.rengwuxian.materialedittext.MaterialEditText confirmPassword;

    @BindView(R.id.change_pwd_btn)
    com.balysv.materialripple.MaterialRippleLayout change_pwd_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcrchange_password);
        // Must follow setContentView, because the views are looked up in the inflated layout.
        ButterKnife.bind(this);
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
        // Has to run before any getSupportActionBar call, which would otherwise return null and
        // fail on the next line.
        setSupportActionBar(toolbar);
        // The toolbar title is hidden; the screen name is shown in the custom text view instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mScreenName.setText("Change Password");
        change_pwd_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()){
                    changePassword();
                }
            }
        });
    }

    /**
     * Builds a fresh request and value object on each call, so nothing from an earlier attempt
     * carries over.
     */
    private void changePassword() {
        EvleliaUserRequest userRequest = new EvleliaUserRequest();
        EvleliaUserVO userVO = new EvleliaUserVO();
        // The user id is read from shared preferences under "PARENT_USER_ID"; a successful change
        // clears those preferences in onEvent.
        userVO.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
        userVO.setOldPassword(oldPassword.getText().toString());
        // The new password goes in through setUserConfirmPassword. isValid has already checked
        // that it equals the confirm field.
        userVO.setUserConfirmPassword(newPassword1.getText().toString());
        userRequest.setEvleLiaUserVO(userVO);
        // Returns nothing here; the outcome arrives asynchronously as a ChangePasswordEvent.
        evleliaParentServiceManager.parentChangePassword(userRequest);
    }

    /**
     * Checks run in a fixed order: current, new, confirm, then the cross-field rules. The first
     * failing check sets its error on one field and returns false, so each tap shows at most one
     * error.
     */
    private boolean isValid(){
        if(oldPassword.getText().toString().isEmpty()){
            oldPassword.setError("Please enter current password.");
            return false;
        }
        // Catches whitespace-only input: "   " passes the isEmpty check above but trims to an
        // empty string.
        if(oldPassword.getText().toString().trim().length()==0){
            oldPassword.setError("Current Password should not contain whitespace characters.");
            return false;
        }
        // Length is counted on the untrimmed text.
        if(oldPassword.getText().toString().length()<6){
            oldPassword.setError("Current password length should be minimum 6 characters.");
            return false;
        }
        if(newPassword1.getText().toString().isEmpty()){
            newPassword1.setError("Please enter new password.");
            return false;
        }
        if(newPassword1.getText().toString().trim().length()==0){
            newPassword1.setError("New password should not contain whitespace characters.");
            return false;
        }
        if(newPassword1.getText().toString().length()<6){
            newPassword1.setError("New password length should be minimum 6 characters.");
            return false;
        }
        if(confirmPassword.getText().toString().isEmpty()){
            confirmPassword.setError("Please enter confirm password.");
            return false;
        }
        if(confirmPassword.getText().toString().trim().length()==0){
            confirmPassword.setError("Confirm password should not contain whitespace characters.");
            return false;
        }
        if(confirmPassword.getText().toString().length()<6){
            confirmPassword.setError("Confirm password length should be minimum 6 characters.");
            return false;
        }
        // Exact string comparison, so case and spaces must match.
        if(!confirmPassword.getText().toString().equals(newPassword1.getText().toString())){
            confirmPassword.setError("New password & confirm password should be same.");
            return false;
        }
        // Runs only after new and confirm are known to match, and puts its error on the
        // new-password field.
        if(oldPassword.getText().toString().equals(newPassword1.getText().toString())){
            newPassword1.setError("Current password & new password should not be same.");
            return false;
        }
        return true;
    }

    @Subscribe
    public void onEvent(ChangePasswordEvent changePasswordEvent){
        // A null response shows nothing at all.
        if (changePasswordEvent.getEvleliaUserResponse() != null) {
            // The constant is on the left, so a null status falls to the failure branch instead of
            // throwing.
            if(EvleliaConstants.STATUS_SUCCESS.getCode().equals(changePasswordEvent.getEvleliaUserResponse().getStatus())) {
                displayAppSuccessAlerts("Your password has been updated successfully.", "LOGIN", true, MCRTextConstants.ALERT_SUCCESS.getText(), null);
                // Runs after the success alert has been requested.
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().clearSharedPreferences();
            } else {
                if(changePasswordEvent.getEvleliaUserResponse().getCode()!=null) {
                    // This one server code gets a fixed local message; any other code shows the
                    // server's own message.
                    if ("EC_059".equals(changePasswordEvent.getEvleliaUserResponse().getCode())) {
                        EventBus.getDefault().post(new DisplayAppAlertEvent("Current password is incorrect.", null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                    } else{
                        EventBus.getDefault().post(new DisplayAppAlertEvent(changePasswordEvent.getEvleliaUserResponse().getMessage(), null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                    }
                } else {
                    // With no error code at all, the SERVER_ERROR constant's code string is used
                    // as the alert text.
                    EventBus.getDefault().post(new DisplayAppAlertEvent(EvleliaParentErrorConstants.SERVER_ERROR.getCode(), null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                }
            }
      }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation closes the screen; the event is still passed on to super.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
