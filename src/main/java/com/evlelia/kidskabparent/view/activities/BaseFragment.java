/*
 * Base fragment that injects the host activity when created and stays registered on the default
 * EventBus while started or resumed, unregistering in onPause. Subclasses call its helpers to show
 * alert dialogs, turn server error codes into failure alerts, set count-based title text, colour
 * text for HTML, set a radio-button font and hide the soft keyboard. When the user taps OK, the
 * alert helpers act on a places string: they open the profile or login screen, or post an
 * MCRLogoutEvent.
 */
package com.evlelia.kidskabparent.view.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaParentErrorConstants;
import com.evlelia.kidskabparent.common.constants.MCRErrorConstantsIcon;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.DummyEvent;
import com.evlelia.kidskabparent.view.events.MCRLogoutEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class BaseFragment extends Fragment {

    private ProgressDialog mLoading;

    /**
     * Bound through BaseFragment_ViewBinding as an optional view, so it stays null when the
     * inflated layout has no changeText view; check for null before use.
     */
    @BindView(R.id.changeText)
    CommonTextLight changeText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects into the host activity, not into this fragment, and casts the context to get it,
        // so the fragment must be attached to an AppCompatBaseActivity or this throws
        // ClassCastException.
        EvleliaParentApplication.get(getActivity()).applicationComponent(getActivity()).inject(
                (AppCompatBaseActivity) getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart and onResume both run on the way back to the foreground, so this check keeps the
        // second call from registering the same subscriber twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Empty handler that gives this class and every subclass at least one subscriber method, since
     * EventBus refuses to register an object that has none.
     */
    @Subscribe
    public void onEvent(DummyEvent arg) {

    }


    public void displayAppAlerts(String description, boolean flag) {

        displayAppAlerts(null, description, flag);

    }

    public void displayAppAlerts(String title, String description, boolean flag) {
        String alertTitle = null;
        if (title == null) {
            alertTitle = MCRTextConstants.MESSAGE.getText();
        } else {
            alertTitle = title;
        }

        // flag overrides any given title: displayAppAlerts("Saved", "Done", true) shows the title
        // "Success", not "Saved".
        if (flag) {
            alertTitle = "Success";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Not cancelable, so only the Ok button closes it, and that button just dismisses.
        builder.setCancelable(false).setTitle(alertTitle).setMessage(description).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The title is the MESSAGE text, or "Success" when flag is true. places picks where OK leads
     * and must not be null, because onClick calls places.equals on it.
     */
    public void displayAppSuccessAlerts(String description, String places, boolean flag) {
        String alertTitle = null;
        alertTitle = MCRTextConstants.MESSAGE.getText();
        if (flag) {
            alertTitle = "Success";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false).setTitle(alertTitle).setMessage(description).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any value other than PROFILE or LOGOUT, an empty string included, opens the
                // login screen.
                if (places.equals("PROFILE")) {
                    startActivity(new Intent(getActivity(), EvleliaParentProfileActivity.class));
                }else  if (places.equals("LOGOUT")){
                    EventBus.getDefault().post(new MCRLogoutEvent());
                } else {
                    startActivity(new Intent(getActivity(), MyChildRideLoginActivity.class));
                }
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * alert picks the style. ALERT_SUCCESS, ALERT_FAILURE and ALERT_INFORMATION each give their
     * own default title, icon and title colour, and a non-null title replaces only the default
     * title text. alert must not be null.
     */
    public void displayAppSuccessAlerts(String description, String places, boolean flag, String alert, String title) {
        String alertTitle = null;
        int icon = MCRErrorConstantsIcon.CONFIRMATION_ICON.getIcon();
        int color = getResources().getColor(R.color.alert_dialogue_success_bg);

        if (alert.equals(MCRTextConstants.ALERT_SUCCESS.getText())) {
            if (title == null) {
                alertTitle = MCRTextConstants.SUCCESS.getText();
            } else {
                alertTitle = title;
            }
            icon = MCRErrorConstantsIcon.CONFIRMATION_ICON.getIcon();
            color = getResources().getColor(R.color.alert_dialogue_success_bg);
        } else if (alert.equals(MCRTextConstants.ALERT_FAILURE.getText())) {
            if (title == null) {
                alertTitle = MCRTextConstants.MESSAGE.getText();
            } else {
                alertTitle = title;
            }
            icon = MCRErrorConstantsIcon.ALERT_ICON.getIcon();
            color = getResources().getColor(R.color.alert_dialogue_error_bg);
        } else if (alert.equals(MCRTextConstants.ALERT_INFORMATION.getText())) {
            if (title == null) {
                alertTitle = MCRTextConstants.INFORMATION.getText();
            } else {
                alertTitle = title;
            }
            icon = MCRErrorConstantsIcon.INFORMATION_ICON.getIcon();
            color = getResources().getColor(R.color.alert_dialogue_information_bg);
        } else {
            // An alert value that matches none of the three gets the title "Success" and keeps the
            // confirmation icon and success colour set above; any given title is ignored here.
            alertTitle = "Success";
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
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
        errorDescription.setText(description);
        dialogBuilder.setView(dialogView);
        AlertDialog alertDialog = dialogBuilder.create();
        // show() builds and displays a dialog from the builder, and that shown instance is the one
        // the OK listener dismisses.
        alertDialog = dialogBuilder.show();
        CommonTextMedium errorOkTxt = dialogView.findViewById(R.id.ok_text);
        final AlertDialog finalAlertDialog = alertDialog;
        errorOkTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the three-argument version, only PROFILE, LOGOUT and LOGIN lead anywhere;
                // null or any other value just closes the dialog. PROFILE adds
                // FLAG_ACTIVITY_CLEAR_TOP, so a profile activity already in the task is brought
                // forward and the activities above it are closed.
                if (places != null && places != "") {
                    if (places.equals("PROFILE")) {
                        Intent intent = new Intent(getActivity(), EvleliaParentProfileActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else if (places.equals("LOGOUT")) {
                        EventBus.getDefault().post(new MCRLogoutEvent());
                    } else if (places.equals("LOGIN")) {
                        startActivity(new Intent(getActivity(), MyChildRideLoginActivity.class));
                    }
                }

                finalAlertDialog.dismiss();
            }
        });
    }



    /**
     * Shows every server error as a failure-styled dialog with the default MESSAGE title. A
     * non-empty code takes precedence, and the text shown is then description even when
     * description is null. With no code, a non-empty description is shown; with neither, the
     * SERVER_ERROR constant's code becomes the message text.
     */
    public void handleAppAlerts(String code, String description) {
        if (code != null && !code.equals("")) {

            // Only these two codes make OK post an MCRLogoutEvent; every other path passes null
            // places, so OK only dismisses.
            if (code.equals("EC_144") || code.equals("EC_145")) {
                displayAppSuccessAlerts(description, "LOGOUT", false, MCRTextConstants.ALERT_FAILURE.getText(),null);
            } else {
                displayAppSuccessAlerts(description, null, false, MCRTextConstants.ALERT_FAILURE.getText(),null);
            }
        } else {
            if (description != null && !description.equals("")) {
                displayAppSuccessAlerts(description, null, false, MCRTextConstants.ALERT_FAILURE.getText(),null);
            } else {
                displayAppSuccessAlerts(EvleliaParentErrorConstants.SERVER_ERROR.getCode(), null, false, MCRTextConstants.ALERT_FAILURE.getText(),null);
            }
        }
    }

    protected void updatePageTitleText(AppCompatTextView textView, int count) {
        // Made visible first so that a view hidden by an earlier count of 0 comes back. A count
        // outside 0 to 6, such as 7 or -1, leaves it visible with whatever text it already had.
        textView.setVisibility(View.VISIBLE);
        if (0 == count) {
            textView.setVisibility(View.GONE);
        } else if (1 == count) {
            textView.setText(getResources().getString(R.string.add_kid_change1));
        } else if (2 == count) {
            textView.setText(getResources().getString(R.string.add_kid_change2));
        } else if (3 == count) {
            textView.setText(getResources().getString(R.string.add_kid_change3));
        } else if (4 == count) {
            textView.setText(getResources().getString(R.string.add_kid_change4));
        } else if (5 == count) {
            textView.setText(getResources().getString(R.string.add_kid_change5));
        } else if (6 == count) {
            textView.setText(getResources().getString(R.string.add_kid_change6));
        }
    }


    /**
     * Despite the name, adds no bold markup: "abc" becomes <font color='#000000'>abc</font>. The
     * value is not escaped, and the tag only takes effect where the string is parsed as HTML.
     */
    protected String getStringInBold(String strVlaue) {

        return "<font color='" + "#000000" + "'>" + strVlaue + "</font>";
    }

    protected void setTypeFaceForRadioBtn(RadioButton button) {
        // Builds a new Typeface from the app's assets on every call and needs the fragment
        // attached, since getActivity() supplies the asset manager.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "font/AvenirLTStd-Medium.otf");
        button.setTypeface(font);
    }

    public void hideKeyboard(View view) {
        // Needs the fragment attached, for getActivity(), and a view in the window whose keyboard
        // should close.
        InputMethodManager inputMethodManager = (InputMethodManager)  getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);
    }

}
