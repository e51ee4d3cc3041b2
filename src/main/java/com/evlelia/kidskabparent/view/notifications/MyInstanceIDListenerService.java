/*
 * When the FCM registration token changes, the service stores the new token, sets IS_TOKEN_SAVED
 * to false so the token is treated as not yet sent, and subscribes the device to the
 * friendly_engage topic.
 */
package com.evlelia.kidskabparent.view.notifications;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    private static final String FRIENDLY_ENGAGE_TOPIC = "friendly_engage";
    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e(TAG, "FCM Token refreshed");

        // getToken may return null, and that null would be stored as is.
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("FCM_TOKEN", refreshedToken);
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeBoolean("IS_TOKEN_SAVED",false);
        FirebaseMessaging.getInstance().subscribeToTopic(FRIENDLY_ENGAGE_TOPIC);
    }
}
