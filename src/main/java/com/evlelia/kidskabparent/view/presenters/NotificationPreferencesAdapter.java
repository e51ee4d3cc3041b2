/*
 * Shows one toggle row per notification type and turns each toggle tap into a
 * ParentNotificationPreferencesEvent posted on the default EventBus. notificationTypeVOs supplies
 * the rows and their labels, and a row counts as restricted when its type id also appears in
 * parentNotificationVos. On a tap, the posted id list is every type id not in
 * parentNotificationVos, with the tapped id then added or removed according to its state. The two
 * change methods edit parentNotificationVos without refreshing rows, so rows already shown change
 * only when they are bound again.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.NotificationTypeVO;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.events.ParentNotificationPreferencesEvent;
import com.varunest.sparkbutton.SparkButton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class NotificationPreferencesAdapter extends RecyclerView.Adapter<NotificationPreferencesAdapter.ViewHolder> {

    private Context context;
    private ArrayList<NotificationTypeVO> notificationTypeVOs = new ArrayList<>();
    private ArrayList<NotificationTypeVO> parentNotificationVos;
    /**
     * Every player this adapter starts shares this listener, so each player frees itself when
     * playback ends and no reference to it has to be kept.
     */
    private static final MediaPlayer.OnCompletionListener RELEASE_ON_COMPLETION = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notification_text)
        CommonTextLight mNotificationPText;

        @BindView(R.id.notification_icon)
        SparkButton mNotificationPIcon;

        @BindView(R.id.preferences_layout)
        LinearLayoutCompat mPreferencesLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
    /**
     * Stores the caller's lists without copying them, so later changes made on either side are
     * seen by the other.
     */
    public NotificationPreferencesAdapter(ArrayList<NotificationTypeVO> notificationTypeVOS, ArrayList<NotificationTypeVO> parentNotificationVos, Context context) {
        this.notificationTypeVOs = notificationTypeVOS;
        this.parentNotificationVos = parentNotificationVos;
        this.context = context;

    }

    /**
     * Appends to the same list object that was passed to the constructor, so the caller's list
     * grows too, and duplicates are not filtered.
     */
    public void applyNotificationPreferencesChanges( ArrayList<NotificationTypeVO> parentNotificationList){
        this.parentNotificationVos.addAll(parentNotificationList);
    }

    /**
     * Replaces the reference instead of changing the list, so the list given to the constructor is
     * no longer read.
     */
    public void removeNotificationPreferencesChanges(ArrayList<NotificationTypeVO> parentNotificationList){
        this.parentNotificationVos = parentNotificationList;
    }

    @Override
    public NotificationPreferencesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contactView = inflater.inflate(R.layout.preferences, parent, false);
        NotificationPreferencesAdapter.ViewHolder viewHolder = new NotificationPreferencesAdapter.ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NotificationPreferencesAdapter.ViewHolder holder, int position) {

        holder.mNotificationPText.setText(notificationTypeVOs.get(position).getDisplayName());
        // A restricted row's button is shown unchecked with the croak sound, and any other row's
        // button is shown checked with the good_news sound, each time the row is bound.
        if(isNotificationRestricted(position))
        {
            holder.mNotificationPIcon.setChecked(false);
            holder.mNotificationPIcon.playAnimation();
            final MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.croak);
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(RELEASE_ON_COMPLETION);
                mediaPlayer.start();
            }
        }else {
            holder.mNotificationPIcon.setChecked(true);
            holder.mNotificationPIcon.playAnimation();
            final MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.good_news);
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(RELEASE_ON_COMPLETION);
                mediaPlayer.start();
            }
        }

        holder.mNotificationPIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check runs again at tap time against the current parentNotificationVos, and
                // both branches pass the row position and true.
                if(isNotificationRestricted(position))
                    EventBus.getDefault().post(new ParentNotificationPreferencesEvent(getRestrictedParentNotificationIds(notificationTypeVOs.get(position).getNotificationId(),true),position,true));
                else
                    EventBus.getDefault().post(new ParentNotificationPreferencesEvent(getRestrictedParentNotificationIds(notificationTypeVOs.get(position).getNotificationId(),false),position,true));
            }
        });

    }

    private ArrayList<Long> getNotificationIds(ArrayList<NotificationTypeVO> notificationTypeVOArrayList){
        ArrayList<Long> notificationIds = new ArrayList<>();
        for(NotificationTypeVO notificationTypeVO:notificationTypeVOArrayList){
            notificationIds.add(notificationTypeVO.getNotificationId());
        }
        return notificationIds;
    }
    /**
     * Starts from every type id, removes those in the parent list, then adds or removes
     * notificationId. Example: type ids [1,2,3] and parent ids [2] give the base [1,3]; tapping id
     * 2 (restricted) gives [1,3,2], and tapping id 1 gives [3].
     */
    private ArrayList<Long> getRestrictedParentNotificationIds(long notificationId, boolean isItRestricted){
        ArrayList<Long> notifications = getNotificationIds(notificationTypeVOs);
        ArrayList<Long> parentNotifications = getNotificationIds(parentNotificationVos);
        for(Long notification:parentNotifications){
            notifications.remove(notification);
        }
        if(isItRestricted) {
            notifications.add(notificationId);
        }
        else{
            // The long is boxed here, so this calls remove(Object) and removes the first matching
            // value, not an element at an index.
            notifications.remove(notificationId);
        }
        return notifications;
    }
    /**
     * Scans parentNotificationVos in order and stops at the first matching id; an empty parent
     * list makes every row unrestricted.
     */
    private boolean isNotificationRestricted(int position){
        boolean isRestricted = false;
        for(NotificationTypeVO parentNotificationVo : parentNotificationVos){
            if(notificationTypeVOs.get(position).getNotificationId() == parentNotificationVo.getNotificationId()){
                isRestricted = true;
                break;
            }
        }
        return isRestricted;
    }

    @Override
    public int getItemCount() {
        return notificationTypeVOs.size();
    }
}
