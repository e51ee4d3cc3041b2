/*
 * Shows a kid's calendar rides as RecyclerView rows. Each row has scheduled and actual times,
 * pickup and drop locations, a status label with icon and colour, and cancel, restore or info
 * controls. onCreateViewHolder inflates one row layout, the ViewHolder binds its views through
 * ButterKnife, and onBindViewHolder fills every view from the ride at that position. The ride list
 * is shared with the caller and can grow through addRides. Cancel and restore taps are posted on
 * the default EventBus, while taps on the row or its details button open RidesDetailActivity with
 * the ride id.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;
import com.evlelia.kidskabparent.utilities.EvleliaRideStatus;
import com.evlelia.kidskabparent.utilities.StringsUtilties;
import com.evlelia.kidskabparent.view.activities.RidesDetailActivity;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.events.AbsentRideEvent;
import com.evlelia.kidskabparent.view.events.RestoreRideEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class KidCalendarRideAdapter extends RecyclerView.Adapter<KidCalendarRideAdapter.ViewHolder> {
private int rideGraceTime;
/**
 * The constructor replaces this with the list it receives, so addRides appends to the caller's own
 * list object.
 */
private ArrayList<EvleliaRidesVO> rides = new ArrayList<>();
private Context context;

/**
 * The context must be able to start activities and supply resources, because row clicks and status
 * colours both use it.
 */
public KidCalendarRideAdapter(ArrayList<EvleliaRidesVO> rides, Context context, int rideGraceTime) {
        this.rides = rides;
        this.context = context;
        this.rideGraceTime = rideGraceTime;
        }
/**
 * Holds one row's views. The fields marked Nullable may be absent from the layout, while the three
 * buttons and the info text are required.
 */
public static class ViewHolder extends RecyclerView.ViewHolder {
    @Nullable
    @BindView(R.id.ride_stime)
    CommonTextLight mRideStartTime;
    @Nullable
    @BindView(R.id.ride_etime)
    CommonTextLight mRideEndTime;
    @Nullable
    @BindView(R.id.start_location)
    CommonTextLight mRideStartLocation;
    @Nullable
    @BindView(R.id.end_location)
    CommonTextLight mRideEndLocation;
    @Nullable
    @BindView(R.id.ride_sAtime)
    CommonTextLight mRideDepart;
    @Nullable
    @BindView(R.id.ride_eAtime)
    CommonTextLight mRideArrives;
    @Nullable
    @BindView(R.id.rideStatus)
    CommonTextLight mRideStatus;
    @Nullable
    @BindView(R.id.status_bg)
    LinearLayoutCompat mStatusBackground;
    @Nullable
    @BindView(R.id.status_icon)
    AppCompatImageView mStatusIcon;
    @Nullable
    @BindView(R.id.ride_layout)
    LinearLayoutCompat mRideLayout;
    @BindView(R.id.view_details_button)
    MaterialRippleLayout viewDetails;
    @BindView(R.id.cancel_absent_button)
    MaterialRippleLayout cancelAbsentButton;

    @BindView(R.id.restore_button)
    MaterialRippleLayout restoreButton;
    @BindView(R.id.button_info_text)
    CommonTextLight button_info_text;

    public ViewHolder( View v) {
        super( v );
        ButterKnife.bind( this, v );
    }
}

/**
 * Appends to the shared list without notifying the RecyclerView, so callers must trigger a notify
 * call afterwards before the new rows appear.
 */
public void addRides(ArrayList<EvleliaRidesVO> rides) {
        this.rides.addAll( rides );
        }

@Override
public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
    // passed so the row's layout params resolve against it.
    View v = LayoutInflater.from( parent.getContext() ).inflate( R.layout.kids_calendar_ride_row, parent, false );
    ViewHolder viewHolder = new ViewHolder( v );
    return viewHolder;
}

@Override
public void onBindViewHolder(ViewHolder viewHolder, final int position) {
    // A null or empty pickup or drop time both end up as an empty string, which also clears text
    // left over from a recycled row.
    viewHolder.mRideStartTime.setText( rides.get( position ).getPickupTime() != null && !rides.get( position ).getPickupTime().equals( "" ) ? rides.get( position ).getPickupTime() : "" );
    viewHolder.mRideEndTime.setText( rides.get( position ).getDropTime() != null && !rides.get( position ).getDropTime().equals( "" ) ? rides.get( position ).getDropTime() : "" );
    if (rides.get( position ).getRideLocationDetails() != null) {
        viewHolder.mRideStartLocation.setText( (rides.get( position ).getRideLocationDetails().getPickupLocation() != null
                && rides.get( position ).getRideLocationDetails().getPickupLocation().getLocationName() != null &&
                !rides.get( position ).getRideLocationDetails().getPickupLocation().getLocationName().equals( "" )) ?
                StringsUtilties.getSubString( rides.get( position ).getRideLocationDetails().getPickupLocation().getLocationName(), 30 ) : "" );
        // Unlike the pickup name, the drop name is trimmed before the emptiness check, so a name
        // made only of spaces shows as blank. A non-empty name goes through
        // StringsUtilties.getSubString with 30.
        viewHolder.mRideEndLocation.setText( (rides.get( position ).getRideLocationDetails().getDropLocation() != null
                && rides.get( position ).getRideLocationDetails().getDropLocation().getLocationName() != null &&
                !rides.get( position ).getRideLocationDetails().getDropLocation().getLocationName().trim().equals( "" )) ?
                StringsUtilties.getSubString( rides.get( position ).getRideLocationDetails().getDropLocation().getLocationName(), 30 ) : "" );
    } else {
        // Without location details both labels are cleared, so a recycled row does not keep
        // another ride's places.
        viewHolder.mRideStartLocation.setText( "" );
        viewHolder.mRideEndLocation.setText( "" );
    }

    // Hidden first and shown only when an actual pickup time exists, because a recycled holder may
    // still show it for a previous ride. For example, "08:10" is shown as "(08:10)".
    viewHolder.mRideDepart.setVisibility( View.GONE );
    if (rides.get( position ).getActualPickupTime() != null && !rides.get( position ).getActualPickupTime().equals( "" )) {
        viewHolder.mRideDepart.setVisibility( View.VISIBLE );
        viewHolder.mRideDepart.setText( "(" + rides.get( position ).getActualPickupTime() + ")" );
    }
    viewHolder.mRideArrives.setVisibility( View.GONE );
    if (rides.get( position ).getActualDropTime() != null && !rides.get( position ).getActualDropTime().equals( "" )) {
        viewHolder.mRideArrives.setVisibility( View.VISIBLE );
        viewHolder.mRideArrives.setText( "(" + rides.get( position ).getActualDropTime() + ")" );
    }
    // The raw status code is the lookup key for the display text. Pending-deletion codes cannot be
    // constant names and get fixed text, as on the other ride screens.
    if (rides.get( position ).getRideStatus().equals( "Booked-delete" ) || rides.get( position ).getRideStatus().equals( "Holiday-delete" )) {
        viewHolder.mRideStatus.setText( "Pending Approval" );
    } else {
        // EvleliaRideStatus.valueOf throws IllegalArgumentException for any code that is not one
        // of its constant names. Every other status must therefore match a constant exactly, case
        // included.
        viewHolder.mRideStatus.setText( EvleliaRideStatus.valueOf( rides.get( position ).getRideStatus() ).getRideStatus() );
    }
    // Only the booked, picked, dropped, absent and cancelled codes change the icon and the status
    // text colour here.
    if (rides.get( position ).getRideStatus() != null) {
        if (rides.get( position ).getRideStatus().equals( EvleliaConstants.STATUS_BOOKED.getCode() )) {
            viewHolder.mStatusIcon.setImageResource( R.mipmap.confirm_ic_new );
            viewHolder.mRideStatus.setTextColor( context.getResources().getColor( R.color.Scheduled ) );
        } else if (rides.get( position ).getRideStatus().equals( EvleliaConstants.STATUS_PICKED.getCode() )) {
            viewHolder.mStatusIcon.setImageResource( R.mipmap.picked_ic_new );
            viewHolder.mRideStatus.setTextColor( context.getResources().getColor( R.color.colorPrimaryX ) );
        } else if (rides.get( position ).getRideStatus().equals( EvleliaConstants.STATUS_DROPPED.getCode() )) {
            viewHolder.mStatusIcon.setImageResource( R.mipmap.dropped_ic_new );
            viewHolder.mRideStatus.setTextColor( context.getResources().getColor( R.color.red ) );
        } else if (rides.get( position ).getRideStatus().equals( EvleliaConstants.STATUS_ABSENT.getCode() )) {
            viewHolder.mStatusIcon.setImageResource( R.mipmap.absent_ic_new );
            viewHolder.mRideStatus.setTextColor( context.getResources().getColor( R.color.absent_red ) );
        } else if (rides.get( position ).getRideStatus().equals( EvleliaConstants.STATUS_CANCEL.getCode() )) {
            viewHolder.mStatusIcon.setImageResource( R.mipmap.absent_red );
            viewHolder.mRideStatus.setTextColor( context.getResources().getColor( R.color.cancel_red ) );
        }
    }

    // position is captured when the row is bound, so at click time the listener reads whatever
    // ride sits at that index in the list.
    viewHolder.mRideLayout.setOnClickListener( new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent rideDetailsIntent = new Intent( context, RidesDetailActivity.class );
            rideDetailsIntent.putExtra( "rideId", rides.get( position ).getRideId() );
            context.startActivity( rideDetailsIntent );
        }
    } );
    // The details button opens the same RidesDetailActivity as a tap on the row, with the ride id
    // in the "rideId" extra.
    viewHolder.viewDetails.setOnClickListener(view -> {
        Intent rideDetailsIntent = new Intent( context, RidesDetailActivity.class );
        rideDetailsIntent.putExtra( "rideId", rides.get( position ).getRideId() );
        context.startActivity( rideDetailsIntent );
    });

    // The branches are tried in order: cancellable, then restorable, then booked rides with a
    // disabled cancel button, then everything else. Each branch sets button visibility, alpha and
    // listener itself because the holder may keep settings from another ride.
    if(rides.get(position).isCancellable()){
        viewHolder.cancelAbsentButton.setVisibility(View.VISIBLE);
        // Alpha goes back to full because the disabled-cancel branch may have left this recycled
        // button at 0.2.
        viewHolder.cancelAbsentButton.setAlpha(1f);
        viewHolder.button_info_text.setVisibility(View.GONE);
        viewHolder.restoreButton.setVisibility(View.GONE);
        viewHolder.cancelAbsentButton.setOnClickListener(view -> {
            // The adapter only posts the request. The event carries the ride id, ride date, refund
            // day, the refund flag and false, and a subscriber acts on it.
            EventBus.getDefault().post( new AbsentRideEvent(rides.get(position).getRideId(),rides.get(position).getRideDate(),rides.get(position).getCancellationRefundDay(),rides.get(position).isRideCancelRefund(),false) );

        });
    }
    else if (rides.get(position).isAllowRestore()){
        viewHolder.cancelAbsentButton.setVisibility(View.GONE);
        viewHolder.restoreButton.setVisibility(View.VISIBLE);
        viewHolder.restoreButton.setAlpha(1f);
        viewHolder.button_info_text.setVisibility(View.GONE);
        viewHolder.restoreButton.setOnClickListener(view -> {
            // Posts only the ride id; restoring is left to whatever subscribes to
            // RestoreRideEvent.
            EventBus.getDefault().post( new RestoreRideEvent(rides.get(position).getRideId()));
        });
    }
    else if(rides.get(position).isCancelButtonDisable() && rides.get(position).getRideStatus().equals(EvleliaConstants.STATUS_BOOKED.getCode())){
        viewHolder.cancelAbsentButton.setVisibility(View.VISIBLE);
        viewHolder.restoreButton.setVisibility(View.GONE);
        // In this branch the cancel button is dimmed to 0.2 and shown with an absent info text,
        // and its click listener is cleared here.
        viewHolder.cancelAbsentButton.setAlpha(0.2f);
        viewHolder.cancelAbsentButton.setOnClickListener(null);
        viewHolder.button_info_text.setVisibility(View.VISIBLE);
        viewHolder.button_info_text.setText(MCRTextConstants.ABSENT_INFO_TXT.getText());
    }
    else if(!rides.get(position).isAllowRestore())
    {

        // If the ride is neither completed nor past its pickup time, the restore button is shown
        // dimmed, with no listener, next to a restore info text. Picked or dropped rides then have
        // all three controls hidden just below.
        if(!rides.get(position).isRideCompletedOrPastPickupTime()){
            viewHolder.cancelAbsentButton.setVisibility(View.GONE);
            viewHolder.restoreButton.setVisibility(View.VISIBLE);
            viewHolder.restoreButton.setAlpha(0.2f);
            viewHolder.restoreButton.setOnClickListener(null);
            viewHolder.button_info_text.setVisibility(View.VISIBLE);
            viewHolder.button_info_text.setText(MCRTextConstants.RESTORE_INFO_TXT.getText());

            if(rides.get(position).getRideStatus().equals(EvleliaConstants.STATUS_PICKED.getCode())
                    || rides.get(position).getRideStatus().equals(EvleliaConstants.STATUS_DROPPED.getCode()))
            { viewHolder.cancelAbsentButton.setVisibility(View.GONE);
                viewHolder.restoreButton.setVisibility(View.GONE);
                viewHolder.button_info_text.setVisibility(View.GONE);

            }
        }
            else if(rides.get(position).isRideCompletedOrPastPickupTime()){
            viewHolder.cancelAbsentButton.setVisibility(View.GONE);
            viewHolder.restoreButton.setVisibility(View.GONE);
            viewHolder.button_info_text.setVisibility(View.GONE);

        }

            // Runs after the two checks above and overrides them: both buttons hide and the info
            // text switches to SR_CANCEL_RESTORE_INFO_TXT.
            if(rides.get(position).isCancelLeadRide()){
                viewHolder.cancelAbsentButton.setVisibility(View.GONE);
                viewHolder.restoreButton.setVisibility(View.GONE);
                viewHolder.button_info_text.setVisibility(View.VISIBLE);
                viewHolder.button_info_text.setText(MCRTextConstants.SR_CANCEL_RESTORE_INFO_TXT.getText());

            }


        // Checked last, so pending-deletion rides override the lead-cancel text. They show no
        // buttons, and the edit-pending info text only while the ride is neither completed nor
        // past pickup.
        if(rides.get(position).getRideStatus().equals("Booked-delete") ||
                rides.get(position).getRideStatus().equals("Holiday-delete"))
        {
            viewHolder.cancelAbsentButton.setVisibility(View.GONE);
            viewHolder.restoreButton.setVisibility(View.GONE);
            if(!rides.get(position).isRideCompletedOrPastPickupTime()){

                viewHolder.button_info_text.setVisibility(View.VISIBLE);
                viewHolder.button_info_text.setText(MCRTextConstants.EDIT_RIDE_BOOKED_DELETE_STATUS.getText());
            }
            else{
                viewHolder.button_info_text.setVisibility(View.GONE);

            }
        }
    }
    else{
        viewHolder.cancelAbsentButton.setVisibility(View.GONE);
        viewHolder.restoreButton.setVisibility(View.GONE);
    }




    // Alpha is reset before the check because holders are reused. Absent or cancelled rides that
    // cannot be restored fade to 0.5; for example, an absent ride with isAllowRestore false.
    viewHolder.mRideLayout.setAlpha(1f);
    if (rides.get( position ).getRideStatus().equals( EvleliaConstants.STATUS_ABSENT.getCode() ) ||
            rides.get( position ).getRideStatus().equals( EvleliaConstants.STATUS_CANCEL.getCode() )) {
        if(!rides.get( position ).isAllowRestore()){
            viewHolder.mRideLayout.setAlpha(0.5f);
        }else{
            viewHolder.mRideLayout.setAlpha(1f);
        }

    }
    getItemCount();
}

@Override
public int getItemCount() {
        // The row count is the size of the shared list, so rides added through addRides are
        // counted once the RecyclerView is notified.
        return rides.size();
        }


}
