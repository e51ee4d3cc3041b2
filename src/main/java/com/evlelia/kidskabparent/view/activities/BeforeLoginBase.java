/*
 * Supplies the shared steps for screens shown before a parent is signed in. Login and
 * password-reset requests are built from the LOGIN_EMAIL and LOGIN_PWD values held in the app's
 * shared preferences, with user type PARENT and the stored FCM token, and are handed to the
 * inherited evleliaParentServiceManager. The email, and for login the password, must therefore be
 * stored before these calls. initParentLoginData copies an EvleliaParentLoginEvent reply into
 * preferences, and handleOTPEvents turns a SendOTPEvent into either the reset dialog or an error
 * alert. Two custom dialogs lead on to company selection or OTP confirmation.
 */
package com.evlelia.kidskabparent.view.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaParentErrorConstants;
import com.evlelia.kidskabparent.common.constants.MCRErrorConstantsIcon;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.common.request.MyChildRideCompanyRequest;
import com.evlelia.kidskabparent.common.valueobjects.CompanyVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaUserVO;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.events.EvleliaParentLoginEvent;
import com.evlelia.kidskabparent.view.events.SendOTPEvent;
import com.evlelia.kidskabparent.view.notifications.MyInstanceIDListenerService;

import java.util.ArrayList;

public abstract class BeforeLoginBase extends EventedBaseAppCompatActivity {

    /**
     * domainName is sent as the user's email, and the request carries the same PARENT user data
     * and FCM token as a login.
     */
    protected void getCompanyMetaData(String domainName,String pwd) {
        evleliaParentServiceManager.getCompanyMetaDataForParentLogin(getCompanyMetaDataRequest(domainName,pwd));
    }

    protected MyChildRideCompanyRequest getCompanyMetaDataRequest(String domainName,String pwd) {
        MyChildRideCompanyRequest request = new MyChildRideCompanyRequest();
        request.setUserVO(getLoginUserVO(domainName,pwd));
        return request;
    }

    /**
     * Shared by the metadata and login requests. The password goes into the confirm-password
     * field, as no other password setter is used here, and the FCM token is read from preferences
     * at call time, so it is whatever was stored last.
     */
    protected EvleliaUserVO getLoginUserVO(String domainName, String pwd) {
        Log.d("FCM_LOGIN", "----FCM KEY----"+EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("FCM_TOKEN"));
        EvleliaUserVO evleliaUserVO = new EvleliaUserVO();
        evleliaUserVO.setUserEmail(domainName);
        evleliaUserVO.setUserConfirmPassword(pwd);
        evleliaUserVO.setUserType("PARENT");
        evleliaUserVO.setFcmToken(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("FCM_TOKEN"));
        return evleliaUserVO;
    }


    /**
     * Registers for push notifications before opening the home screen. None of the redirect
     * methods calls finish(), so the current screen stays on the back stack.
     */
    protected void registerAndRedirectToHome() {
        registerPushNotificationService();
        startActivity(new Intent(getApplicationContext(), EvleliaParentHomeActivity.class));
    }

    protected void redirectToHome() {

        startActivity(new Intent(getApplicationContext(), EvleliaParentHomeActivity.class));
    }

    protected void redirectToLogin() {
        startActivity(new Intent(getApplicationContext(), MyChildRideLoginActivity.class));
    }

    protected void parentLogin(){
        // A login starts only when both stored credentials are non-null; if either is missing,
        // nothing is sent and no message is shown. Empty strings still pass this check.
        if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("LOGIN_EMAIL") != null
                && EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("LOGIN_PWD") != null) {
            evleliaParentServiceManager.login(getParentLoginRequest());
        }
    }

    protected EvleliaUserRequest getParentLoginRequest() {
        EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
        // Goes through getLoginUserVO, so the login request also carries the PARENT type and the
        // current FCM token.
        evleliaUserRequest.setEvleLiaUserVO(getLoginUserVO(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("LOGIN_EMAIL"),
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("LOGIN_PWD")));
        return evleliaUserRequest;
    }

    protected void initParentLoginData(EvleliaParentLoginEvent event){
        // Copies the login reply into shared preferences for later screens. Keys for parts the
        // reply lacks (profile, company, location) are not written here, so values left under
        // those keys by an earlier login stay as they were.
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeLong("PARENT_USER_ID", event.getEvleliaUserResponse().getEvleliaUserVO().getUserId());
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("PARENT_IMAGE_URL", event.getEvleliaUserResponse().getEvleliaUserVO().getUrl());
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("PARENT_EMAIL", event.getEvleliaUserResponse().getEvleliaUserVO().getUserEmail());
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("AUTH_TOKEN", event.getEvleliaUserResponse().getEvleliaUserVO().getUserAuthToken());
        if (event.getEvleliaUserResponse().getEvleliaUserVO().getParentProfileVO() != null) {
            String userFirstName = event.getEvleliaUserResponse().getEvleliaUserVO().getParentProfileVO().getFirstName();
            String userName = null;
            // The name is the first name plus the last name with one space, so first "A" and last
            // "B" give "A B". A null or empty last name stores just the first name.
            if (event.getEvleliaUserResponse().getEvleliaUserVO().getParentProfileVO().getLastName() != null && event.getEvleliaUserResponse().getEvleliaUserVO().getParentProfileVO().getLastName().length() > 0) {
                userName = userFirstName + " " + event.getEvleliaUserResponse().getEvleliaUserVO().getParentProfileVO().getLastName();
            } else {
                userName = userFirstName;
            }
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeLong("PARENT_PROFILE_ID", event.getEvleliaUserResponse().getEvleliaUserVO().getParentProfileVO().getParentProfileId());
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("PARENT_NAME", userName);

        }
        if (event.getEvleliaUserResponse().getCompanyVO() != null) {
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeLong("COMPANY_ID", event.getEvleliaUserResponse().getCompanyVO().getCompanyId());
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("COMPANY_NAME", event.getEvleliaUserResponse().getCompanyVO().getCompanyName());

            // Coordinates are stored, as strings, only when the location and both latitude and
            // longitude are present, so the pair is never written half.
            if (event.getEvleliaUserResponse().getCompanyVO().getCompanyLocation()!=null &&
                    event.getEvleliaUserResponse().getCompanyVO().getCompanyLocation().getLatitude()!=null &&
                    event.getEvleliaUserResponse().getCompanyVO().getCompanyLocation().getLongitude()!=null){
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("COMPANY_LONG",event.getEvleliaUserResponse().getCompanyVO().getCompanyLocation().getLongitude());
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("COMPANY_LAT",event.getEvleliaUserResponse().getCompanyVO().getCompanyLocation().getLatitude());
            }
        }
        // Stores the number of franchises in the reply; getFrList() must return a list, and an
        // empty one stores 0.
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeInteger("FRANCHISE_SIZE",event.getEvleliaUserResponse().getFrList().size());
    }

    /**
     * sendOTP and forgotPassword send the same request to two different service calls: just the
     * stored LOGIN_EMAIL and the PARENT type, with no password.
     */
    protected void sendOTP(){
        evleliaParentServiceManager.sendOtpForParent(getUserRequestForForgotPwd());
    }
    protected void forgotPassword(){
        evleliaParentServiceManager.forgotPassword(getUserRequestForForgotPwd());
    }


    protected EvleliaUserRequest getUserRequestForForgotPwd(){
        EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
        EvleliaUserVO evleliaUserVO = new EvleliaUserVO();
        evleliaUserVO.setUserType("PARENT");
        evleliaUserVO.setUserEmail(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("LOGIN_EMAIL"));
        evleliaUserRequest.setEvleLiaUserVO(evleliaUserVO);
        return evleliaUserRequest;
    }

    /**
     * A null response shows nothing. A status equal to STATUS_SUCCESS's code opens the
     * reset-password dialog; any other status, null included, passes the reply's code and message
     * to handleAppAlerts.
     */
    protected void handleOTPEvents(SendOTPEvent event){
        if (event.getEvleliaUserResponse() != null) {
            if (event.getEvleliaUserResponse().getStatus() != null && event.getEvleliaUserResponse().getStatus().equals(EvleliaParentErrorConstants.STATUS_SUCCESS.getCode())) {
                displaySingleCompanyAlertForResetPassword();
            } else {
                handleAppAlerts(event.getEvleliaUserResponse().getCode(), event.getEvleliaUserResponse().getMessage());
            }
        }
    }


    protected void initFCMToken(){
        // Creates the service object directly and runs its onTokenRefresh at once, on the calling
        // thread.
        MyInstanceIDListenerService service = new MyInstanceIDListenerService();
        service.onTokenRefresh();
    }

    /**
     * Error-styled, non-cancelable dialog with the company_select_alert text; its OK view is the
     * only way out, and it opens company and franchise selection.
     */
    protected void displayMultipleCompanyAlertForResetPassword(ArrayList<CompanyVO> companyVOs){
        String alertTitle = MCRTextConstants.ALERT.getText();
        int icon = MCRErrorConstantsIcon.ALERT_ICON.getIcon();
        int color = getResources().getColor(R.color.alert_dialogue_error_bg);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_error_dialogue, null);
        AppCompatImageView errorIcon = dialogView.findViewById(R.id.image_icon);
        errorIcon.setImageResource(icon);
        CommonTextMedium errorTitle = dialogView.findViewById(R.id.custom_title);
        errorTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        errorTitle.setText(alertTitle);
        errorTitle.setTextColor(color);
        CommonTextMedium errorDescription = dialogView.findViewById(R.id.custom_description);
        errorDescription.setText(R.string.company_select_alert);
        dialogBuilder.setView(dialogView);
        AlertDialog alertDialog = dialogBuilder.create();
        // show() builds and displays a dialog from the builder, and that shown instance is the one
        // the OK listener dismisses.
        alertDialog = dialogBuilder.show();
        CommonTextMedium errorOkTxt = dialogView.findViewById(R.id.ok_text);
        errorOkTxt.setText(R.string.alert_ok_txt);
        final AlertDialog finalAlertDialog = alertDialog;
        errorOkTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),CompanyAndFranchiseSelectionActivity.class);
                // The list goes in as a Serializable extra, so every CompanyVO in it must be
                // serializable when the activity starts; forgotPassword is passed as "Yes"
                // alongside it.
                intent.putExtra("companyVOs",companyVOs);
                intent.putExtra("forgotPassword","Yes");
                startActivity(intent);
                finalAlertDialog.dismiss();
            }
        });
    }
    /**
     * Success-styled, non-cancelable dialog with the password_reset_alert text. OK opens the OTP
     * confirmation screen and then dismisses; handleOTPEvents shows this dialog after a successful
     * OTP send.
     */
    protected void displaySingleCompanyAlertForResetPassword(){
        String alertTitle = MCRTextConstants.SUCCESS.getText();
        int icon = MCRErrorConstantsIcon.CONFIRMATION_ICON.getIcon();
        int color = getResources().getColor(R.color.alert_dialogue_success_bg);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_error_dialogue, null);
        AppCompatImageView errorIcon = dialogView.findViewById(R.id.image_icon);
        errorIcon.setImageResource(icon);
        CommonTextMedium errorTitle = dialogView.findViewById(R.id.custom_title);
        errorTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        errorTitle.setText(alertTitle);
        errorTitle.setTextColor(color);
        CommonTextMedium errorDescription = dialogView.findViewById(R.id.custom_description);
        errorDescription.setText(R.string.password_reset_alert);
        dialogBuilder.setView(dialogView);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog = dialogBuilder.show();
        CommonTextMedium errorOkTxt = dialogView.findViewById(R.id.ok_text);
        errorOkTxt.setText(R.string.alert_ok_txt);
        final AlertDialog finalAlertDialog = alertDialog;
        errorOkTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MCRForgotPasswordOTPConfirmActivity.class));
                finalAlertDialog.dismiss();
            }
        });
    }
}
