/*
 * Gives the activities built on it shared behaviour: while resumed it is registered on the default
 * EventBus and handles loader show/hide, image viewer, logout and push-token removal events.
 * onCreate injects evleliaParentServiceManager, which onResume then needs to send the stored user
 * id and FCM token when the saved flag is false and a positive id is stored. The loader views come
 * from the Butter Knife binding and are optional, so the show/hide handlers test for null first.
 * Logout arrives either as an event or as a logout button click, and both go to appLogOut.
 */
package com.evlelia.kidskabparent.view.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaUserVO;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.HideDialogEvent;
import com.evlelia.kidskabparent.view.events.ImageUploadHideLoadingEvent;
import com.evlelia.kidskabparent.view.events.ImageUploadShowLoadingEvent;
import com.evlelia.kidskabparent.view.events.ImageViewerEvent;
import com.evlelia.kidskabparent.view.events.MCRLogoutEvent;
import com.evlelia.kidskabparent.view.events.RemovePushNotificationServiceEvent;
import com.evlelia.kidskabparent.view.events.ShowDialogEvent;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import javax.inject.Inject;

/**
 * Base activity that listens to event bus events while resumed, shows the shared loader
 * and registers the push notification token when it has not been saved yet.
 */

public class EventedBaseAppCompatActivity extends AppCompatBaseActivity {
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;
    @BindView(R.id.loader_layout)
    RelativeLayout loaderLayout;
    @BindView(R.id.loader)
    AVLoadingIndicatorView loadingIndicatorView;
    /**
     * Views of the latest image viewer dialog; each ImageViewerEvent overwrites both.
     */
    private AppCompatImageView profileImage, closeImage;

    /**
     * Injection runs after super.onCreate, and evleliaParentServiceManager stays null until the
     * inject call below.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means the handlers below receive events
        // only while this activity is resumed.
        EventBus.getDefault().register(this);
        // Points the shared static context in EvleliaParentUtils at the activity now in front,
        // replacing whichever activity set it before.
        EvleliaParentUtils.mEvleliaContext = EventedBaseAppCompatActivity.this;
        // Checked on every resume: with IS_TOKEN_SAVED false and PARENT_USER_ID of, for example,
        // 42 the token is sent; an id of 0 skips the call, as does a true flag.
        if (!EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getBoolean("IS_TOKEN_SAVED") && EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID") > 0)
            registerPushNotificationService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ShowDialogEvent event) {
        // Only the indicator is tested, so loaderLayout is assumed to be bound whenever
        // loadingIndicatorView is.
        if (loadingIndicatorView != null) {
            // Raising the indicator above its siblings before showing it keeps it from being drawn
            // under other views.
            loadingIndicatorView.bringToFront();
            loadingIndicatorView.show();
            loaderLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEvent(HideDialogEvent event) {
        // Hides the whole loader layout and leaves the indicator's own shown state as it is.
        if (loadingIndicatorView != null)
            loaderLayout.setVisibility(View.GONE);
    }
    @Subscribe
    public void onEvent(ImageUploadShowLoadingEvent event) {
        if (loadingIndicatorView != null) {
            loadingIndicatorView.bringToFront();
            loadingIndicatorView.show();
            loaderLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEvent(ImageUploadHideLoadingEvent event) {
        // Unlike the plain hide handler, this one hides the indicator itself before hiding its
        // layout.
        if (loadingIndicatorView != null) {
            loadingIndicatorView.hide();
            loaderLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(ImageViewerEvent event) {
        // A new dialog is built for each event, with no title bar and a transparent window
        // background so only the image layout is visible.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.image_viewer_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        profileImage = (AppCompatImageView) dialog.findViewById(R.id.profile_view);
        closeImage = (AppCompatImageView) dialog.findViewById(R.id.close_image);

        // Picasso shows the progress placeholder while loading; fit sizes the image to
        // profileImage's bounds and centerCrop crops the overflow.
        Picasso.get().load(event.getImageUrl()).placeholder(R.drawable.progress_animation).centerCrop().fit().into(profileImage);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reads PARENT_USER_ID and FCM_TOKEN from preferences and passes them to saveFcmToken, so it
     * needs evleliaParentServiceManager, which is set only in onCreate.
     */
    protected void registerPushNotificationService() {
        EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
        EvleliaUserVO evleliaUserVO = new EvleliaUserVO();
        evleliaUserVO.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
        evleliaUserVO.setFcmToken(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("FCM_TOKEN"));
        evleliaUserRequest.setEvleLiaUserVO(evleliaUserVO);
        evleliaParentServiceManager.saveFcmToken(evleliaUserRequest);
    }

    @Subscribe
    public void onEvent(RemovePushNotificationServiceEvent removePushNotificationServiceEvent) {
        // A null response skips both branches but still reaches the preference clear below.
        if (removePushNotificationServiceEvent.getEvleliaUserResponse() != null) {
            // On success the token flag and user id are reset; any other status passes its code
            // and message to handleAppAlerts.
            if (removePushNotificationServiceEvent.getEvleliaUserResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeBoolean("IS_TOKEN_SAVED", false);
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeLong("PARENT_USER_ID", 0L);
            } else {
                handleAppAlerts(removePushNotificationServiceEvent.getEvleliaUserResponse().getCode(), removePushNotificationServiceEvent.getEvleliaUserResponse().getMessage());
            }
        }
        // Runs for every event of this type, whatever the status and even when the response is
        // null.
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().clearSharedPreferences();

    }


    @Subscribe
    public void onEvent(MCRLogoutEvent mcrLogoutEvent) {
        appLogOut();
    }

    @OnClick(R.id.logout_button)
    @Optional
    public void onClick() {
        appLogOut();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stores null under SET_MENU_EXPANDED whenever an activity of this type is destroyed.
        EvleliaParentUtils.saveStringToPreference(null, "SET_MENU_EXPANDED");
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow uses the window token of the given view, which must be attached;
        // flag 0 passes no extra hide options.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
