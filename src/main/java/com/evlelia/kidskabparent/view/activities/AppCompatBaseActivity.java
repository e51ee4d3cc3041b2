/*
 * Turns network, server and timeout failures and alert events from the EventBus into dialogs built
 * from the custom_error_dialogue layout. The three failure handlers only repost a
 * CommonAlertConfirmationEvent, whose handler builds the dialog in CommonAlertConfirmation;
 * DisplayAppAlertEvent goes to displayAppSuccessAlerts instead. handleAppErrorAlerts and
 * handleAppAlerts choose message and destination from an error code and pass through
 * displayAppSuccessAlerts, whose OK can open the profile, open login or post a logout event. The
 * custom dialogs are not cancellable, so their OK or cancel views are the way out.
 */
package com.evlelia.kidskabparent.view.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaParentErrorConstants;
import com.evlelia.kidskabparent.common.constants.MCRErrorConstantsIcon;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.CommonAlertConfirmationEvent;
import com.evlelia.kidskabparent.view.events.DisplayAppAlertEvent;
import com.evlelia.kidskabparent.view.events.MCRLogoutEvent;
import com.evlelia.kidskabparent.view.events.NetworkFailedEvent;
import com.evlelia.kidskabparent.view.events.ServerFailedEvent;
import com.evlelia.kidskabparent.view.events.TimeoutEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class AppCompatBaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EvleliaParentApplication.get(this).
                applicationComponent(this).
                inject(this);

    }

    /**
     * Network failures get the network icon and a cancel button; because of that icon,
     * CommonAlertConfirmation labels OK as settings and opens the system Settings screen on tap.
     */
    @Subscribe
    public void onEvent(NetworkFailedEvent networkFailedEvent) {
        EventBus.getDefault().post(new CommonAlertConfirmationEvent("No Network","Network not Available. You can change the Network Settings.",MCRErrorConstantsIcon.NETWORK_ERROR_ICON.getIcon(),true,R.color.alert_dialogue_networkErr_bg));
    }

    /**
     * Server failures and timeouts differ only in their message: both use the alert icon, no
     * cancel button and the error colour.
     */
    @Subscribe
    public void onEvent(ServerFailedEvent serverFailedEvent) {
        EventBus.getDefault().post(new CommonAlertConfirmationEvent(MCRTextConstants.MESSAGE.getText(),"Unable to connect to Server. Please try again later.",MCRErrorConstantsIcon.ALERT_ICON.getIcon(),false,R.color.alert_dialogue_error_bg));
    }

    @Subscribe
    public void onEvent(TimeoutEvent timeoutEvent) {
        EventBus.getDefault().post(new CommonAlertConfirmationEvent(MCRTextConstants.MESSAGE.getText(),"Connection timeout. Please try again later.",MCRErrorConstantsIcon.ALERT_ICON.getIcon(),false,R.color.alert_dialogue_error_bg));
    }

    /**
     * Only starts the login activity; it adds no intent flags and does not finish this one.
     */
    public void appLogOut() {
        startActivity(new Intent(this, MyChildRideLoginActivity.class));
    }


    /**
     * The boolean only picks the title, Success or the MESSAGE constant; this is a plain system
     * dialog, not the custom layout.
     */
    public void displayAppAlerts(String message, boolean isSuccess) {

        String title = MCRTextConstants.MESSAGE.getText();
        if (isSuccess) {
            title = "Success";
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false).setTitle(title).setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });
        alert.create().show();
    }


    /**
     * A null or empty code with message Bad shows Bad with the given places; with no message
     * either, the SERVER_ERROR code itself becomes the text. Code EC_144 or EC_145 forces places
     * to LOGOUT, so OK posts MCRLogoutEvent; any other code shows the message with the given
     * places. Every path is a failure alert with the default title.
     */
    public void handleAppErrorAlerts(String errCode, String message, String places){

        if (errCode == null || errCode.equals("")) {
            if (message != null && !message.equals("")) {
                displayAppSuccessAlerts(message,places,false, MCRTextConstants.ALERT_FAILURE.getText(),null);
            } else {

                errCode =  EvleliaParentErrorConstants.SERVER_ERROR.getCode();
                displayAppSuccessAlerts(errCode,places,false, MCRTextConstants.ALERT_FAILURE.getText(),null);
            }

            return;
        }

        if (errCode.equals("EC_144") || errCode.equals("EC_145")) {
            displayAppSuccessAlerts(message,"LOGOUT",false, MCRTextConstants.ALERT_FAILURE.getText(),null);
        } else {
            displayAppSuccessAlerts(message,places,false, MCRTextConstants.ALERT_FAILURE.getText(),null);
        }
    }

    /**
     * alertStatus must be non-null because equals is called on it. It picks title, icon and title
     * colour from the success, failure or information constants, and a given alertTitle is kept in
     * those three cases. Any other status forces the title to Success and keeps the confirmation
     * icon and success colour set before the checks.
     */
    public void displayAppSuccessAlerts(String message, String places, boolean isSuccess,String alertStatus,String alertTitle) {
        int alert_icon = MCRErrorConstantsIcon.CONFIRMATION_ICON.getIcon();
        int txtColor = getResources().getColor(R.color.alert_dialogue_success_bg);

        if (alertStatus.equals(MCRTextConstants.ALERT_SUCCESS.getText())) {

            if (alertTitle == null) {
                alertTitle = MCRTextConstants.SUCCESS.getText();}
            alert_icon = MCRErrorConstantsIcon.CONFIRMATION_ICON.getIcon();
            txtColor = getResources().getColor(R.color.alert_dialogue_success_bg);

        } else if (alertStatus.equals(MCRTextConstants.ALERT_FAILURE.getText())) {

            if (alertTitle == null) {
                alertTitle = MCRTextConstants.MESSAGE.getText();}
            alert_icon = MCRErrorConstantsIcon.ALERT_ICON.getIcon();
            txtColor = getResources().getColor(R.color.alert_dialogue_error_bg);

        } else if (alertStatus.equals(MCRTextConstants.ALERT_INFORMATION.getText())) {

            if (alertTitle == null) {
                alertTitle = MCRTextConstants.INFORMATION.getText();}
            alert_icon = MCRErrorConstantsIcon.INFORMATION_ICON.getIcon();
            txtColor = getResources().getColor(R.color.alert_dialogue_information_bg);
        } else {
            alertTitle = "Success";
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);

        LayoutInflater factory = getLayoutInflater();
        final View view = factory.inflate(R.layout.custom_error_dialogue, null);
        AppCompatImageView custom_alert_icon = (AppCompatImageView) view.findViewById(R.id.image_icon);
        custom_alert_icon.setImageResource(alert_icon);

        CommonTextMedium custom_alert_title = (CommonTextMedium) view.findViewById(R.id.custom_title);
        custom_alert_title.setGravity(Gravity.CENTER_HORIZONTAL);
        custom_alert_title.setText(alertTitle);
        custom_alert_title.setTextColor(txtColor);

        CommonTextMedium custom_alert_msg = (CommonTextMedium) view.findViewById(R.id.custom_description);
        custom_alert_msg.setText(message);

        alert.setView(view);
        alert.create();
        final AlertDialog alertDialog = alert.show();
        CommonTextMedium okButton = (CommonTextMedium) view.findViewById(R.id.ok_text);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // places decides what OK does before the dialog is dismissed. PROFILE opens the
                // profile screen with CLEAR_TOP, closing activities above an existing copy; LOGOUT
                // posts MCRLogoutEvent; LOGIN opens the login screen; null or any other value only
                // dismisses.
                if ((places != null)&&(places != "")) {
                if (places.equals("PROFILE")) {
                    Intent intent = new Intent(getApplicationContext(), EvleliaParentProfileActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (places.equals("LOGOUT")) {
                    EventBus.getDefault().post(new MCRLogoutEvent());
                } else if (places.equals("LOGIN")) {
                    Intent lgn_intent = new Intent(getApplicationContext(), MyChildRideLoginActivity.class);
                    startActivity(lgn_intent);
                }}
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Same code handling as handleAppErrorAlerts but with no destination, so OK only dismisses
     * unless the code is EC_144 or EC_145, which routes to LOGOUT.
     */
    public void handleAppAlerts(String errCode, String message) {

        if (errCode == null || errCode.equals("")) {
            if (message != null && !message.equals("")) {
                displayAppSuccessAlerts(message,null,false, MCRTextConstants.ALERT_FAILURE.getText(),null);
            } else {

                errCode =  EvleliaParentErrorConstants.SERVER_ERROR.getCode();
                displayAppSuccessAlerts(errCode,null,false, MCRTextConstants.ALERT_FAILURE.getText(),null);
            }

            return;
        }

        if (errCode.equals("EC_144") || errCode.equals("EC_145")) {
            displayAppSuccessAlerts(message,"LOGOUT",false, MCRTextConstants.ALERT_FAILURE.getText(),null);
        } else {
            displayAppSuccessAlerts(message,null,false, MCRTextConstants.ALERT_FAILURE.getText(),null);
        }

    }


    /**
     * Overload of displayAppAlerts that takes the title directly instead of deriving it from a
     * success flag.
     */
    public void displayAppAlerts(String title, String message) {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false).setTitle(title).setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });
        alert.create().show();
    }

    @Subscribe
    public void onEvent(DisplayAppAlertEvent displayAppAlertEvent) {
        // A null or empty event message is replaced by the Server Busy text. Every other field
        // passes through unchanged, so a null alert status here fails inside
        // displayAppSuccessAlerts.
        displayAppSuccessAlerts((displayAppAlertEvent.getMessage()!= null && !displayAppAlertEvent.getMessage().isEmpty())?displayAppAlertEvent.getMessage():"Server Busy. Please try again later.",displayAppAlertEvent.getPlaces(),displayAppAlertEvent.isSuccesorfailure(),displayAppAlertEvent.getAlertStatus(),displayAppAlertEvent.getAlert_title());
    }

    @Subscribe
    public void onEvent(CommonAlertConfirmationEvent commonAlertConfirmationEvent) {
        CommonAlertConfirmation(commonAlertConfirmationEvent.getTitle(),commonAlertConfirmationEvent.getMessage(),commonAlertConfirmationEvent.getIcon(),commonAlertConfirmationEvent.isNeedCancelBtn(),commonAlertConfirmationEvent.getColor());
    }

    /**
     * bg_color is a colour resource id, resolved here and applied to the title text. Comparing the
     * icon resource id with the network icon decides both the OK label and whether OK opens the
     * system Settings screen.
     */
    private void CommonAlertConfirmation(String title, String message, int alert_icon, boolean CancelBtn,int bg_color) {
        int txtColor = getResources().getColor(bg_color);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);

        LayoutInflater factory = getLayoutInflater();
        final View view = factory.inflate(R.layout.custom_error_dialogue, null);
        AppCompatImageView custom_alert_icon = (AppCompatImageView) view.findViewById(R.id.image_icon);
        custom_alert_icon.setImageResource(alert_icon);

        CommonTextMedium custom_alert_title = (CommonTextMedium) view.findViewById(R.id.custom_title);
        custom_alert_title.setGravity(Gravity.CENTER_HORIZONTAL);
        custom_alert_title.setText(title);
        custom_alert_title.setTextColor(txtColor);

        CommonTextMedium custom_alert_msg = (CommonTextMedium) view.findViewById(R.id.custom_description);
        custom_alert_msg.setText(message);

        alert.setView(view);
        alert.create();
        final AlertDialog alertDialog = alert.show();
        CommonTextMedium ok_btn = (CommonTextMedium) view.findViewById(R.id.ok_text);
        if(alert_icon == MCRErrorConstantsIcon.NETWORK_ERROR_ICON.getIcon()) {
            ok_btn.setText(R.string.action_settings);
        }
        else{
            ok_btn.setText(R.string.alert_ok_txt);
        }
        CommonTextMedium cancel_btn = (CommonTextMedium) view.findViewById(R.id.cancel_textORview_details);
        // With CancelBtn false, the cancel view keeps whatever visibility and text the layout
        // gives it, though its dismiss listener is attached in both cases.
        if(CancelBtn){
            cancel_btn.setVisibility(View.VISIBLE);
            cancel_btn.setText(R.string.cancel);
        }
        ok_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(alert_icon == MCRErrorConstantsIcon.NETWORK_ERROR_ICON.getIcon()) {
                    // Settings opens through startActivityForResult with request code 0, and the
                    // dialog is dismissed right after it starts.
                    startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                }
                alertDialog.dismiss();
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }

}
