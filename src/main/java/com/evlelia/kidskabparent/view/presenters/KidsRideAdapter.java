/*
 * Shows a list of kids' rides in a RecyclerView, one kids_ride_row per EvleliaRidesVO, and drives
 * paging. onCreateViewHolder inflates the row, and ButterKnife fills the ViewHolder fields.
 * onBindViewHolder then fills those views from the ride at that position: date, times, truncated
 * locations, photo, status text, icon and colour, tracking icon and dimming. The flags and
 * rideType given to a constructor decide which extra blocks show and what a click opens with. They
 * also choose which pagination event goes out over EventBus when the last row is bound. The ride
 * list is shared with the caller and grown by addRides.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.utilities.EvleliaRideStatus;
import com.evlelia.kidskabparent.utilities.StringsUtilties;
import com.evlelia.kidskabparent.view.activities.RidesDetailActivity;
import com.evlelia.kidskabparent.view.components.CommonTextBook;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextRoman;
import com.evlelia.kidskabparent.view.events.AbsentRidePagination;
import com.evlelia.kidskabparent.view.events.CancellledRidePagination;
import com.evlelia.kidskabparent.view.events.CompletedRidePagination;
import com.evlelia.kidskabparent.view.events.PaginationEvent;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class KidsRideAdapter extends RecyclerView.Adapter<KidsRideAdapter.ViewHolder>
{

    /**
     * Replaced by the list passed to either constructor, so the adapter reads from and appends to
     * the caller's own list; the initial empty list is discarded.
     */
    private ArrayList<EvleliaRidesVO> rides = new ArrayList<>();
    private Context context;
    private boolean isNotTodayRide;
    /**
     * Sent to RidesDetailActivity as an extra and compared with EvleliaConstants codes to choose
     * the pagination event.
     */
    private String rideType;
    private int rideGraceTime=0;
    /**
     * Only the six-argument constructor sets this. With the four-argument one it stays false, and
     * the map icon never shows.
     */
    private boolean isParentTracking;

    /**
     * Appends the next page to the shared list without notifying the RecyclerView, so the new rows
     * appear only after the caller signals the change to the adapter.
     */
    public void addRides(ArrayList<EvleliaRidesVO> ridesVOS) {
        this.rides.addAll(ridesVOS);
    }

    /**
     * Leaves rideGraceTime at 0 and isParentTracking false.
     */
    public KidsRideAdapter(ArrayList<EvleliaRidesVO> rides, Context context, boolean isNotTodayRide, String rideType) {
        this.rides = rides;
        this.context = context;
        this.isNotTodayRide = isNotTodayRide;
        this.rideType = rideType;
    }

    public KidsRideAdapter(ArrayList<EvleliaRidesVO> rides, Context context, boolean isNotTodayRide, String rideType, int rideGraceTime, boolean isParentTracking) {
        this.rides = rides;
        this.context = context;
        this.isNotTodayRide = isNotTodayRide;
        this.rideType = rideType;
        this.isParentTracking=isParentTracking;
        this.rideGraceTime = rideGraceTime;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while still
        // applying the parent's layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kids_ride_row, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any exception, such as an unknown status or missing location details, stops binding at
        // that step. The click target and the text fields that can follow a failure are set first,
        // and the pagination post at the end still runs.
        try {
            // The listener captures the position given at bind time and reads the ride from the
            // list only when clicked. It opens the detail screen for whatever ride sits at that
            // index then, passing its ride id and rideType as extras named rideId and rideType.
            holder.mRideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentKidDetail = new Intent(context, RidesDetailActivity.class);
                    intentKidDetail.putExtra("rideId", rides.get(position).getRideId());
                    intentKidDetail.putExtra("rideType", rideType);
                    context.startActivity(intentKidDetail);
                }
            });
            holder.mRideStartLocation.setText("");
            holder.mRideEndLocation.setText("");
            holder.mRideStatus.setText("");
            holder.mPassengerName.setText("");
            // A non-null URL object is loaded as a string and cropped to fill the image view;
            // otherwise the bundled placeholder is loaded. Both show progress_animation while
            // loading.
            if (rides.get(position).getUrl() != null) {
                Picasso.get().load(rides.get(position).getUrl().toString())
                        .placeholder(R.drawable.progress_animation)  .centerCrop().fit().into(holder.mPassengerImage);
            } else {

                Picasso.get().load(R.mipmap.placeholder)
                        .placeholder(R.drawable.progress_animation).fit().into(holder.mPassengerImage);

            }

            // Each text uses the ride value only when it is non-null and non-empty, and an empty
            // string otherwise, so a recycled row does not keep the previous ride's text. The date
            // also goes through EvleliaParentDateUtils with the context.
            holder.mRideDateFront.setText(rides.get(position).getRideDate() != null && !rides.get(position).getRideDate().equals("") ? EvleliaParentDateUtils.getAndroidDateStringToDate(rides.get(position).getRideDate(), context) : "");
            holder.mRideStartTime.setText(rides.get(position).getPickupTime() != null && !rides.get(position).getPickupTime().equals("") ? rides.get(position).getPickupTime() : "");
            holder.mRideEndTime.setText(rides.get(position).getDropTime() != null && !rides.get(position).getDropTime().equals("") ? rides.get(position).getDropTime() : "");
            // Location names are cut by StringsUtilties.getSubString with 35 as the limit. The
            // drop name is checked after trim, so a name of only spaces gives empty text there;
            // the pickup check has no trim.
            holder.mRideStartLocation.setText(rides.get(position).getRideLocationDetails().getPickupLocation().getLocationName() != null && !rides.get(position).getRideLocationDetails().getPickupLocation().getLocationName().equals("") ? StringsUtilties.getSubString(rides.get(position).getRideLocationDetails().getPickupLocation().getLocationName(), 35) : "");
            holder.mRideEndLocation.setText(rides.get(position).getRideLocationDetails().getDropLocation().getLocationName() != null && !rides.get(position).getRideLocationDetails().getDropLocation().getLocationName().trim().equals("") ? StringsUtilties.getSubString(rides.get(position).getRideLocationDetails().getDropLocation().getLocationName(), 35) : "");
            // For a ride awaiting deletion approval that carries a nested ride VO, the times and
            // locations come from that nested ride, overwriting the four texts set just above.
            // getRideStatus must be non-null here; a null status throws and ends binding for the
            // row.
            if((rides.get(position).getRideStatus().equals("Booked-delete") || rides.get(position).getRideStatus().equals("Holiday-delete")) && rides.get(position).getRideVO() != null ){

                holder.mRideStartTime.setText(rides.get(position).getRideVO().getPickupTime() != null && !rides.get(position).getRideVO().getPickupTime().equals("") ? rides.get(position).getRideVO().getPickupTime() : "");
                holder.mRideEndTime.setText(rides.get(position).getRideVO().getDropTime() != null && !rides.get(position).getRideVO().getDropTime().equals("") ? rides.get(position).getRideVO().getDropTime() : "");
                holder.mRideStartLocation.setText(rides.get(position).getRideVO().getRideLocationDetails().getPickupLocation().getLocationName() != null && !rides.get(position).getRideVO().getRideLocationDetails().getPickupLocation().getLocationName().equals("") ? StringsUtilties.getSubString(rides.get(position).getRideVO().getRideLocationDetails().getPickupLocation().getLocationName(), 35) : "");
                holder.mRideEndLocation.setText(rides.get(position).getRideVO().getRideLocationDetails().getDropLocation().getLocationName() != null && !rides.get(position).getRideVO().getRideLocationDetails().getDropLocation().getLocationName().trim().equals("") ? StringsUtilties.getSubString(rides.get(position).getRideVO().getRideLocationDetails().getDropLocation().getLocationName(), 35) : "");
            }

            // Actual pickup and drop times show only for rides not of today, and only when
            // present; today's rides always hide both blocks. Example: isNotTodayRide true with an
            // actual pickup time but an empty drop time shows the picked block and hides the
            // dropped block.
            if (isNotTodayRide) {
                if (rides.get(position).getActualPickupTime() != null && !rides.get(position).getActualPickupTime().equals("")) {
                    holder.mPickedOnLayout.setVisibility(View.VISIBLE);
                    holder.mRideDepart.setText(rides.get(position).getActualPickupTime());
                } else
                    holder.mPickedOnLayout.setVisibility(View.GONE);
                if (rides.get(position).getActualDropTime() != null && !rides.get(position).getActualDropTime().equals("")) {
                    holder.mDroppedOnLayout.setVisibility(View.VISIBLE);
                    holder.mRideArrives.setText(rides.get(position).getActualDropTime());
                } else
                    holder.mDroppedOnLayout.setVisibility(View.GONE);
            } else {
                holder.mPickedOnLayout.setVisibility(View.GONE);
                holder.mDroppedOnLayout.setVisibility(View.GONE);
            }

            // Pending-deletion statuses get fixed text. Any other status must be a
            // EvleliaRideStatus constant name, or valueOf throws and the rest of the row is not
            // bound.
            if(rides.get(position).getRideStatus().equals("Booked-delete") || rides.get(position).getRideStatus().equals("Holiday-delete")){
                holder.mRideStatus.setText("Pending Approval");
            }else {
                holder.mRideStatus.setText(EvleliaRideStatus.valueOf(rides.get(position).getRideStatus()).getRideStatus());
            }
            holder.mPassengerName.setText(rides.get(position).getRiderName() != null && !rides.get(position).getRiderName().equals("") ? rides.get(position).getRiderName() : "");
            // The background and map icon are reset before the status checks because rows are
            // recycled; the absent branch below swaps the background for the grey variant.
            holder.mRidePassengerLayout.setBackground(context.getResources().getDrawable(R.drawable.folding_leftone_side_rounded));
            holder.mapicon.setVisibility(View.GONE);
            // The live-tracking map icon appears only when tracking is on, the status equals the
            // booked or picked code, the ride has started and a driver is attached. Any other
            // combination keeps it hidden.
            if(isParentTracking && rides.get(position).getRideStatus() != null && (rides.get(position).getRideStatus().equals(EvleliaConstants.STATUS_BOOKED.getCode()) || rides.get(position).getRideStatus().equals(EvleliaConstants.STATUS_PICKED.getCode()))){
                if(rides.get(position).isRideStarted()&& rides.get(position).getDriversVO()!=null) {
                    holder.mapicon.setVisibility(View.VISIBLE);
                }else{
                    holder.mapicon.setVisibility(View.GONE);
                }
            }else{
                holder.mapicon.setVisibility(View.GONE);
            }
            // Update the statuses in recycler view
            if (rides.get(position).getRideStatus() != null && rides.get(position).getRideStatus().equals(EvleliaConstants.STATUS_BOOKED.getCode())) {
                holder.mRideStatus.setTextColor(context.getResources().getColor(R.color.Scheduled));
                Picasso.get().load(R.mipmap.confirm_ic_new).into(holder.mStatusIcon);
            }
            if (rides.get(position).getRideStatus() != null && rides.get(position).getRideStatus().equals(EvleliaConstants.STATUS_ABSENT.getCode())) {
                Picasso.get().load(R.mipmap.absent_ic_new).into(holder.mStatusIcon);
                holder.mRideStatus.setTextColor(context.getResources().getColor(R.color.absent_red));
                holder.mRidePassengerLayout.setBackground(context.getResources().getDrawable(R.drawable.folding_left_onside_rounded_grey));            }
            if (rides.get(position).getRideStatus() != null && rides.get(position).getRideStatus().equals(EvleliaConstants.STATUS_CANCEL.getCode())) {
                Picasso.get().load(R.mipmap.absent_red).into(holder.mStatusIcon);
                holder.mRideStatus.setTextColor(context.getResources().getColor(R.color.cancel_red));
            }
            if (rides.get(position).getRideStatus() != null && rides.get(position).getRideStatus().equals(EvleliaConstants.STATUS_PICKED.getCode())) {
                Picasso.get().load(R.mipmap.picked_ic_new).into(holder.mStatusIcon);
                holder.mRideStatus.setTextColor(context.getResources().getColor(R.color.colorPrimaryX));
            }
            if (rides.get(position).getRideStatus() != null && rides.get(position).getRideStatus().equals(EvleliaConstants.STATUS_DROPPED.getCode())) {
                Picasso.get().load(R.mipmap.dropped_ic_new).into(holder.mStatusIcon);
                holder.mRideStatus.setTextColor(context.getResources().getColor(R.color.red));
            }
            if (rides.get(position).getRideStatus() != null && rides.get(position).getRideStatus().equals(EvleliaConstants.BOOKED_DELETE.getCode())) {
                Picasso.get().load(R.mipmap.pending_approval_icnew).into(holder.mStatusIcon);
                holder.mRideStatus.setTextColor(context.getResources().getColor(R.color.booked_delete));
            }
            if (rides.get(position).getRideStatus() != null && rides.get(position).getRideStatus().equals(EvleliaConstants.HOLIDAY_DELETE.getCode())) {
                Picasso.get().load(R.mipmap.pending_approval_icnew).into(holder.mStatusIcon);
                holder.mRideStatus.setTextColor(context.getResources().getColor(R.color.booked_delete));
            }
            // A past ride whose status is none of absent, cancelled, dropped, picked or the two
            // pending-deletion values shows as Booked, with the confirm icon and Scheduled colour,
            // overriding the text set above. Example: a past ride whose status is the booked code
            // is not excluded, so it ends up here and shows as booked.
            if (EvleliaParentDateUtils.isPastRide(rides.get(position).getRideDate()) && !rides.get(position).getRideStatus().equals(EvleliaConstants.STATUS_ABSENT.getCode()) && !rides.get(position).getRideStatus().equals(EvleliaConstants.STATUS_CANCEL.getCode()) && !rides.get(position).getRideStatus().equals(EvleliaConstants.STATUS_DROPPED.getCode()) && !rides.get(position).getRideStatus().equals(EvleliaConstants.STATUS_PICKED.getCode()) && !rides.get(position).getRideStatus().equals("Booked-delete") && !rides.get(position).getRideStatus().equals("Holiday-delete")) {
                holder.mRideStatus.setText(EvleliaRideStatus.Booked.getRideStatus());
                Picasso.get().load(R.mipmap.confirm_ic_new).into(holder.mStatusIcon);
                holder.mRideStatus.setTextColor(context.getResources().getColor(R.color.Scheduled));
            }
            // Hiding the restore icon and resetting full opacity for every row keeps a dimmed
            // recycled row from staying dimmed.
            holder.mRestoreImg.setVisibility(View.GONE);
            holder.mRideLayout.setAlpha(1);
            // Absent or cancelled rides that cannot be restored are drawn at half opacity;
            // restorable ones stay at 1.
            if(rides.get(position).getRideStatus().equals(EvleliaConstants.STATUS_ABSENT.getCode()) || rides.get(position).getRideStatus().equals(EvleliaConstants.STATUS_CANCEL.getCode())){
                if(!rides.get(position).isAllowRestore()){
                    holder.mRideLayout.setAlpha((float) 0.5);
                }else{
                    holder.mRideLayout.setAlpha(1);

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // Binding the last position asks for the next page. This runs every time that row is
            // bound, including rebinding after scrolling back, so the event can be posted again
            // for the same page.
            if (position == getItemCount() - 1) {
                // Upcoming and today lists share PaginationEvent, and absent and completed lists
                // have their own events. Any other rideType falls through to the cancelled event.
                // A null rideType throws here and is caught, so nothing is posted.
                if (rideType.equals(EvleliaConstants.UPCOMING_RIDES.getCode()) || rideType.equals(EvleliaConstants.TODAY_RIDES.getCode())) {
                    EventBus.getDefault().post(new PaginationEvent());
                } else {
                    if (rideType.equals(EvleliaConstants.ABSENT_RIDES.getCode())) {
                        EventBus.getDefault().post(new AbsentRidePagination());
                    } else {
                        if (rideType.equals(EvleliaConstants.COMPLETED_RIDES.getCode())) {
                            EventBus.getDefault().post(new CompletedRidePagination());
                        } else {
                            EventBus.getDefault().post(new CancellledRidePagination());
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so entries appended by addRides count at once.
        return rides.size();
    }

    /**
     * Fields are package-private and filled by the binding class that ButterKnife.bind finds for
     * this holder. Any field stays null if the inflated row lacks its id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ride_date_show)
        CommonTextRoman mRideDateFront;
        @BindView(R.id.passenger_image)
        AppCompatImageView mPassengerImage;
        @BindView(R.id.ride_stime)
        CommonTextRoman mRideStartTime;
        @BindView(R.id.ride_etime)
        CommonTextRoman mRideEndTime;
        @BindView(R.id.kidName)
        CommonTextHeavy mPassengerName;
        @BindView(R.id.start_location)
        CommonTextBook mRideStartLocation;
        @BindView(R.id.end_location)
        CommonTextBook mRideEndLocation;
        @BindView(R.id.depart)
        CommonTextLight mRideDepart;
        @BindView(R.id.arrive)
        CommonTextLight mRideArrives;
        @BindView(R.id.rideStatus)
        CommonTextLight mRideStatus;
        @BindView(R.id.status_bg)
        LinearLayoutCompat mStatusBackground;
        @BindView(R.id.status_icon)
        AppCompatImageView mStatusIcon;
        @BindView(R.id.pickedon_layout)
        LinearLayoutCompat mPickedOnLayout;
        @BindView(R.id.droppedon_layout)
        LinearLayoutCompat mDroppedOnLayout;
        @BindView(R.id.ride_layout)
        LinearLayoutCompat mRideLayout;
        @BindView(R.id.restore_icon)
        AppCompatImageView mRestoreImg;
        @BindView(R.id.ride_passenger_layout)
        LinearLayoutCompat mRidePassengerLayout;
        @BindView(R.id.mapicon)
        GifImageView mapicon;
        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets every field before onBindViewHolder first uses the
            // holder.
            ButterKnife.bind(this, itemView);
        }
    }

}
