/*
 * Receives push messages and turns each one whose notification part has a non-empty body into a
 * system notification. onMessageReceived filters and logs the message, then hands the body, title
 * and data map to displayNotification. displayNotification picks the activity a tap opens from the
 * data map, builds either a custom-layout or a plain notification on a channel it creates, posts
 * it, and then posts a RideRefreshEvent on the default EventBus. The static NotificationID counter
 * is shared by all instances and supplies both the PendingIntent request codes and the
 * notification IDs.
 */
package com.evlelia.kidskabparent.view.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.view.activities.EvleLiaDriverGroupNotificationActivity;
import com.evlelia.kidskabparent.view.activities.KidsProfileActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaLocalNotificationActivity;
import com.evlelia.kidskabparent.view.activities.RidesDetailActivity;
import com.evlelia.kidskabparent.view.events.RideRefreshEvent;

import de.greenrobot.event.EventBus;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFMService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("FCM Service", "*______________________WORKING & STARTED________________________*");
        if (remoteMessage != null) {
            Log.d(TAG, "FCM Message Id: " + (remoteMessage.getMessageId() != null ? remoteMessage.getMessageId() : "Getting Null"));
            Log.d(TAG, "FCM Data Message: " + remoteMessage.getData());

            // A message that carries only a data map, or whose body is null or empty, is logged
            // above but shows no notification and posts no refresh event.
            if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null
                    && !remoteMessage.getNotification().getBody().isEmpty()) {

                Log.d(TAG, "FCM Notification Message: " + remoteMessage.getNotification().getBody());
                // The title may be null; only the driver-arrival layouts below use it.
                displayNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle(), remoteMessage.getData());
            }
        }
    }

    /**
     * The tap target defaults to EvleliaLocalNotificationActivity. It changes only when the
     * payload's company_id and franchise_id equal the stored COMPANY_ID and FRANCHISE_ID. message
     * must be non-null, since it is trimmed below.
     */
    public void displayNotification(String message, String title, Map<String, String> map) {

        Intent intent = new Intent(this, EvleliaLocalNotificationActivity.class);

        if (map != null && map.get("company_id") != null && map.get("franchise_id") != null) {
            // Both payload IDs are parsed as longs and compared with the stored ones, so payload
            // "5" matches a stored 5. A non-numeric ID makes Long.parseLong throw
            // NumberFormatException, and no notification is shown.
            if ((EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                    .getLong("COMPANY_ID") == Long.parseLong(map.get("company_id"))) &&
                    (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                            .getLong("FRANCHISE_ID") == Long.parseLong(map.get("franchise_id")))) {
                // action_id must be present for every routed type, even when the ride list in
                // ride_ids is used instead.
                if (map.get("action_type") != null && map.get("action_id") != null) {
                    if (map.get("action_type").equals("DRIVER_ARRIVAL_NOTIFICATION") ||
                            map.get("action_type").equals("DRIVER_ARRIVED_NOTIFICATION") ||
                            map.get("action_type").equals("RESTORE_BY_PARENT") ||
                            map.get("action_type").equals("ABSENT_BY_PARENT")) {
                        // A non-zero action_id routes to one ride. For example, "42" opens
                        // RidesDetailActivity with rideId 42L. An action_id of "0" routes to the
                        // group screen, but only if ride_ids is present; otherwise the default
                        // target is kept.
                        if (Long.valueOf(map.get("action_id")) != 0) {
                            intent = new Intent(this, RidesDetailActivity.class);
                            intent.putExtra("rideId", Long.valueOf(map.get("action_id")));
                            intent.putExtra("action_type", map.get("action_type"));
                            intent.putExtra("company_id", map.get("company_id"));
                            intent.putExtra("franchise_id", map.get("franchise_id"));
                        } else if (map.get("ride_ids") != null) {
                            intent = new Intent(this, EvleLiaDriverGroupNotificationActivity.class);
                            // The ride_ids string is forwarded unparsed, under the key "riderId"
                            // rather than "rideId".
                            intent.putExtra("riderId", map.get("ride_ids"));
                            intent.putExtra("action_type", map.get("action_type"));
                            intent.putExtra("company_id", map.get("company_id"));
                            intent.putExtra("franchise_id", map.get("franchise_id"));
                        }
                    } else if (map.get("action_type").equals("BIRTHDAY_NOTIFICATION_TO_PARENT")) {
                        intent = new Intent(this, KidsProfileActivity.class);
                        intent.putExtra("riderId", Long.valueOf(map.get("action_id")));
                        intent.putExtra("action_type", map.get("action_type"));
                        intent.putExtra("company_id", map.get("company_id"));
                        intent.putExtra("franchise_id", map.get("franchise_id"));
                    }
                }
            }
        }

        // If the target activity is already in the task, the activities above it are cleared and
        // the existing instance is brought forward instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets the tap fire once. Each notification gets its own request code.
        // Android treats two PendingIntents as the same when the request code and the intent match
        // apart from extras, so this pair decides whether an earlier one is reused.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, NotificationID.getID() /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder;
        // The channel is registered on every notification. Re-registering an existing ID does not
        // create a second channel. Below Android O this returns null, and NotificationCompat
        // ignores the channel there.
        String adminChannel = createNotificationChannel(this);

        // Only the two driver-arrival types get the custom layouts. RESTORE_BY_PARENT and
        // ABSENT_BY_PARENT use the plain branch even though they route to the ride screens.
        if (map != null && map.get("action_type") != null && (map.get("action_type").equals("DRIVER_ARRIVAL_NOTIFICATION")
                || map.get("action_type").equals("DRIVER_ARRIVED_NOTIFICATION"))) {

            RemoteViews smallViews = new RemoteViews(getPackageName(), R.layout.driver_notification_row_small);
            smallViews.setImageViewResource(R.id.app_logo, R.mipmap.kk_appicon);
            smallViews.setTextViewText(R.id.app_name, getResources().getString(com.hbb20.R.string.app_name));
            smallViews.setTextViewText(R.id.title_name, title);
            smallViews.setTextViewText(R.id.title_description, message.trim());

            RemoteViews bigViews = new RemoteViews(getPackageName(), R.layout.driver_notification_row);
            bigViews.setImageViewResource(R.id.app_logo, R.mipmap.kk_appicon);
            bigViews.setTextViewText(R.id.app_name, getResources().getString(com.hbb20.R.string.app_name));
            bigViews.setTextViewText(R.id.title_name, title);
            bigViews.setTextViewText(R.id.title_description, message);

            // PRIORITY_HIGH only takes effect before Android O. From O on, the channel's
            // IMPORTANCE_DEFAULT decides how the notification is shown.
            notificationBuilder = new NotificationCompat.Builder(this, adminChannel)
                    .setSmallIcon(getNotificationIcon())
                    .setAutoCancel(true)
                    .setCustomBigContentView(bigViews)
                    .setCustomContentView(smallViews)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSound(defaultSoundUri)
                    .setColor(getNotificationColor())
                    .setContentIntent(pendingIntent)
                    .setPriority(Notification.PRIORITY_HIGH);
        } else {
            // The plain notification uses the app name as its title and ignores the payload title.
            notificationBuilder = new NotificationCompat.Builder(this, adminChannel)
                    .setSmallIcon(getNotificationIcon())
                    .setContentTitle(getResources().getString(com.hbb20.R.string.app_name))
                    .setContentText(message.trim())
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSound(defaultSoundUri)
                    .setColor(getNotificationColor())
                    .setContentIntent(pendingIntent)
                    .setPriority(Notification.PRIORITY_HIGH);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // This getID call returns a new number, different from the request code above. Because the
        // counter only rises, each notification gets its own ID and never replaces an earlier one
        // until the process restarts.
        notificationManager.notify(NotificationID.getID() /* ID of notification */, notificationBuilder.build());

        // Ask listeners to refresh the ride list
        EventBus.getDefault().post(new RideRefreshEvent());
    }

    /**
     * The counter is static, so it restarts from 0 in each new process. The AtomicInteger gives
     * distinct values to concurrent callers, and the first ID handed out is 1.
     */
    public static class NotificationID {
        private final static AtomicInteger c = new AtomicInteger(0);

        public static int getID() {
            return c.incrementAndGet();
        }
    }

    /**
     * Returns "Channel_id" on Android O and later, after registering the channel with the system,
     * and returns null on older versions.
     */
    private String createNotificationChannel(Context context) {

        String channelId = null;
        // Create channel to show notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getResources().getString(com.hbb20.R.string.app_name);
            // The channel name is the app name, and the description adds " Alert", giving for
            // example "AppName Alert".
            String channelDescription = getResources().getString(com.hbb20.R.string.app_name) + " Alert";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            channelId = "Channel_id";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.setDescription(channelDescription);
            notificationChannel.enableVibration(true);
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return channelId;
    }

    private int getNotificationIcon() {
        return R.mipmap.notification_icon;
    }

    private int getNotificationColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return getResources().getColor(R.color.colorPrimaryX);
        }
        return getResources().getColor(R.color.colorPrimaryX);
    }
}
