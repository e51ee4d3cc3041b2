/*
 * Lists notifications in a RecyclerView, each row showing a tinted badge with the first letter of
 * the text, the text itself and its creation time. Tapping a birthday notification opens the kid's
 * profile; any other type opens ride details. Binding the last row posts a PaginationEvent so a
 * subscriber can load more and append it through addNotifications.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaNotificationVO;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.activities.KidsProfileActivity;
import com.evlelia.kidskabparent.view.activities.RidesDetailActivity;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.events.PaginationEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class LocalNotificationAdapter extends RecyclerView.Adapter<LocalNotificationAdapter.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so addNotifications appends to that
     * same list.
     */
    private ArrayList<EvleliaNotificationVO> evleliaNotificationVOs = new ArrayList<>();
    private Context context;

    public LocalNotificationAdapter(Context context, ArrayList<EvleliaNotificationVO> evleliaNotificationVOs) {
        this.context = context;
        this.evleliaNotificationVOs = evleliaNotificationVOs;
    }

    /**
     * No notify call follows, so new rows appear only after the caller notifies the RecyclerView.
     */
    public void addNotifications(ArrayList<EvleliaNotificationVO> evleliaNotificationVOs) {
        this.evleliaNotificationVOs.addAll(evleliaNotificationVOs);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Tints the badge background on each bind with the colour from getMaterializedColor;
        // DARKEN keeps, channel by channel, the darker of the filter colour and the drawable.
        int color =EvleliaParentUtils.getMaterializedColor(context);
        holder.mNotificationStartLayout.getBackground().setColorFilter(color, PorterDuff.Mode.DARKEN);

        // Null or empty text clears the badge and text, and only the date is shown.
        if (evleliaNotificationVOs.get(position).getNotificationText() != null && !evleliaNotificationVOs.get(position).getNotificationText().equals("")) {
            // The badge is the upper-cased first character, so "pickup done" gives "P".
            holder.mNotificationStartText.setText(evleliaNotificationVOs.get(position).getNotificationText().toUpperCase().charAt(0) + "");
            holder.getmNotificationText.setText(evleliaNotificationVOs.get(position).getNotificationText());
            holder.mDateTime.setText(evleliaNotificationVOs.get(position).getNotificationCreateTime());
        } else {
            // Cleared explicitly so a recycled row does not keep the previous notification's
            // letter and text.
            holder.mNotificationStartText.setText("");
            holder.getmNotificationText.setText("");
            holder.mDateTime.setText(evleliaNotificationVOs.get(position).getNotificationCreateTime());
        }

        holder.mNotificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured at bind time, so the tap reads the notification
                // that row showed then.
                if(!evleliaNotificationVOs.get(position).getNotificationType().equals("BIRTHDAY_NOTIFICATION_TO_PARENT")) {
                    Intent intent = new Intent(context, RidesDetailActivity.class);
                    intent.putExtra("rideId", evleliaNotificationVOs.get(position).getRideId());
                    // The notification type is passed on as rideType alongside the ride id.
                    intent.putExtra("rideType", evleliaNotificationVOs.get(position).getNotificationType());
                    context.startActivity(intent);
                }
                else {
                    Intent intent = new Intent(context, KidsProfileActivity.class);
                    // For birthdays the reference id serves as the rider id for the profile
                    // screen.
                    intent.putExtra("riderId",evleliaNotificationVOs.get(position).getReferenceId());
                    context.startActivity(intent);
                }
            }
        });

        // Posts on every bind of the last row, so scrolling back to it posts again.
        if (position == getItemCount() - 1)
            EventBus.getDefault().post(new PaginationEvent());
    }


    @Override
    public int getItemCount() {
        return evleliaNotificationVOs.size();
    }

    /**
     * ButterKnife looks up the views in the constructor; the fields are package-private so the
     * binding class can set them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notification_layout)
        LinearLayoutCompat mNotificationLayout;

        @BindView(R.id.noti_stext)
        CommonTextMedium mNotificationStartText;

        @BindView(R.id.noti_text)
        CommonTextMedium getmNotificationText;

        @BindView(R.id.noti_date)
        CommonTextLight mDateTime;

        @BindView(R.id.layoutbg)
        RelativeLayout mNotificationStartLayout;

        public ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }

}
