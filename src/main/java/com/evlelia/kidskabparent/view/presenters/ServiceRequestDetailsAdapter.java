/*
 * Shows the rides of one service request as list rows and lets the parent delete or cancel an
 * individual ride. onCreateViewHolder inflates sr_detail_item_layout, and the ViewHolder fills its
 * widget fields through ButterKnife. onBindViewHolder then writes addresses, times and the ride
 * day for the ride at that position. It chooses the action button and status display from the
 * ride's status combined with the lead's status. Clicks do not change data here; they post
 * CancelDeleteLeadRideEvent or CancelReasonDialogEvent on the default EventBus for a subscriber to
 * act on.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;
import com.evlelia.kidskabparent.common.valueobjects.LeadVO;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.utilities.LeadStatusConstants;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.events.CancelDeleteLeadRideEvent;
import com.evlelia.kidskabparent.view.events.CancelReasonDialogEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class ServiceRequestDetailsAdapter extends RecyclerView.Adapter<ServiceRequestDetailsAdapter.ViewHolder> {
    /**
     * The constructor replaces this with the caller's list reference, so getItemCount and every
     * binding read the caller's list directly.
     */
    private ArrayList<EvleliaRidesVO> ridesVO = new ArrayList<>();
    private Context context;
    private LeadVO leadVO;
    /**
     * A single index for the whole adapter, so every row shows the same ride name rather than one
     * per position.
     */
    private int rideIndex;

    public ServiceRequestDetailsAdapter(Context context, ArrayList<EvleliaRidesVO> ridesVO,LeadVO leadVO,int rideIndex) {
        this.context = context;
        this.ridesVO = ridesVO;
        this.leadVO=leadVO;
        this.rideIndex=rideIndex;
    }

    @NonNull
    @Override
    public ServiceRequestDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sr_detail_item_layout, parent, false);
        return new ServiceRequestDetailsAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pickup_address)
        @Nullable
        CommonTextMedium pickup_address;
        @BindView(R.id.drop_address)
        @Nullable
        CommonTextMedium drop_address;
        @BindView(R.id.pickup_time)
        @Nullable
        CommonTextMedium pickup_time;
        @BindView(R.id.drop_time)
        @Nullable
        CommonTextMedium drop_time;
        @BindView(R.id.ride_day)
        @Nullable
        CommonTextMedium rideDay;
        @BindView(R.id.rideDayLayout)
        @Nullable
        RelativeLayout rideDayLayout;
        @BindView(R.id.lead_ride_layout)
        @Nullable
        LinearLayoutCompat mLeadRideLayout;
        @BindView(R.id.action_btn)
        @Nullable
        CommonTextMedium mActionBtn;
        @BindView(R.id.status)
        CommonTextMedium mLeadRideStatusView;
        @BindView(R.id.view_reason)
        AppCompatImageView mViewReasonView;
        @BindView(R.id.ride_index)
        CommonTextHeavy rideIndex;
        @BindView(R.id.reason)
        CommonTextLight reason_txt;
        @BindView(R.id.divider_bottom)
        LinearLayoutCompat divider_bottom;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before onBindViewHolder reads any field. The optional fields stay null if
            // their ids are absent from the row layout.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        // The address string is passed through Html.fromHtml, so any markup in the text built by
        // constructFullAddress is rendered as formatting instead of shown literally.
        viewHolder.pickup_address.setText(Html.fromHtml(EvleliaParentUtils.constructFullAddress(ridesVO.get(position).getRideLocationDetails().getPickupLocation())));
        viewHolder.drop_address.setText(Html.fromHtml((EvleliaParentUtils.constructFullAddress(ridesVO.get(position).getRideLocationDetails().getDropLocation()))));

        viewHolder.pickup_time.setText(ridesVO.get(position).getRideLocationDetails().getPickupTime());
        viewHolder.drop_time.setText(ridesVO.get(position).getRideLocationDetails().getDropTime());

        setRideDay(viewHolder.rideDay, ridesVO.get(position).getRideDay(),viewHolder.rideDayLayout);

        // Rows are recycled, so a holder may still show views made visible for an earlier ride.
        // Hiding these four first leaves it to the branches below to turn on only what the current
        // ride needs.
        viewHolder.mViewReasonView.setVisibility(View.GONE);
        viewHolder.reason_txt.setVisibility(View.GONE);
        viewHolder.mLeadRideStatusView.setVisibility(View.GONE);
        viewHolder.divider_bottom.setVisibility(View.GONE);

        viewHolder.rideIndex.setText(EvleliaParentUtils.getRideName(rideIndex));

        // Branch choice: an open ride in a new lead gets a Delete button. An approved or
        // re-approved ride in an approved lead gets a Cancel button. Anything else, for example an
        // open ride in an approved lead, gets no button. A null ride or lead status throws
        // NullPointerException at these equals calls.
        if(ridesVO.get(position).getLeadRideStatus().equals(LeadStatusConstants.LEAD_RIDE_OPEN_STATUS.getKey())
                && leadVO.getLeadStatus().equals(LeadStatusConstants.STATUS_NEW_LEAD.getKey())){
            viewHolder.divider_bottom.setVisibility(View.VISIBLE);
            viewHolder.mActionBtn.setVisibility(View.VISIBLE);
            viewHolder.mActionBtn.setText(context.getResources().getString(R.string.delete));
            // The listener reads the ride at the position captured at bind time. The first event
            // argument is false here and true for the Cancel button, so the subscriber can tell
            // the two actions apart.
            viewHolder.mActionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new CancelDeleteLeadRideEvent( false,ridesVO.get(position).getRideId()));
                }
            });

        }else if((ridesVO.get(position).getLeadRideStatus().equals(LeadStatusConstants.LEAD_RIDE_APPROVED_STATUS.getKey())
                || ridesVO.get(position).getLeadRideStatus().equals(LeadStatusConstants.LEAD_RIDE_RE_APPROVED_STATUS.getKey()))
                &&  leadVO.getLeadStatus().equals(LeadStatusConstants.STATUS_APPROVED.getKey())){
            viewHolder.mActionBtn.setVisibility(View.VISIBLE);
            viewHolder.divider_bottom.setVisibility(View.VISIBLE);
            viewHolder.mActionBtn.setText(context.getResources().getString(R.string.cancel));
            viewHolder.mActionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new CancelDeleteLeadRideEvent(true,ridesVO.get(position).getRideId()));
                }
            });

        }else{
            // Each remaining row hides the button but shows the divider. The status chip and
            // reason text appear only for cancelled rides.
            viewHolder.mActionBtn.setVisibility(View.GONE);
            viewHolder.divider_bottom.setVisibility(View.VISIBLE);
            if(ridesVO.get(position).getLeadRideStatus().equals(LeadStatusConstants.LEAD_CANCELLED_STATUS.getKey())){
                viewHolder.mLeadRideStatusView.setVisibility(View.VISIBLE);
                // mutate gives this view its own drawable state, so changing the stroke does not
                // recolour other views sharing the same background. The cast throws
                // ClassCastException if the background is not a GradientDrawable.
                GradientDrawable drawable = (GradientDrawable) viewHolder.mLeadRideStatusView.getBackground().mutate();
                viewHolder.mLeadRideStatusView.setTextColor(ContextCompat.getColor(context, R.color.red_500));
                viewHolder.mLeadRideStatusView.setText("Cancelled");
                // GradientDrawable stroke width is in pixels, so the border is 2 px on every
                // screen density.
                drawable.setStroke(2, ContextCompat.getColor(context, R.color.red_500));
                drawable.invalidateSelf();
                viewHolder.reason_txt.setVisibility(View.VISIBLE);

                // Any exception while building the text, such as a null action record or a failure
                // formatting the date, hides the reason line instead of breaking the row.
                try{
                    // A "PARENT" actor is shown as "You"; any other actor is named by getActionBy.
                    // " with " plus the notes is appended only when delete notes are non-null. For
                    // example, a parent cancellation with notes reads "Cancelled by You on <date>
                    // with <notes>".
                    if(ridesVO.get(position).getActionByVO().getActionByType().equals("PARENT")){
                        if(ridesVO.get(position).getDeleteNotes()!=null){
                            viewHolder.reason_txt.setText("Cancelled by You on "+ EvleliaParentDateUtils.getMonthDateYear(ridesVO.get(position).getActionByVO().getActionDate())+" with "+ridesVO.get(position).getDeleteNotes());
                        }else{
                            viewHolder.reason_txt.setText("Cancelled by You on "+ EvleliaParentDateUtils.getMonthDateYear(ridesVO.get(position).getActionByVO().getActionDate()));
                        }
                    }else{
                        if(ridesVO.get(position).getDeleteNotes()!=null){
                            viewHolder.reason_txt.setText("Cancelled by "+ridesVO.get(position).getActionByVO().getActionBy()
                                    +" on "
                                    + EvleliaParentDateUtils.getMonthDateYear(ridesVO.get(position).getActionByVO().getActionDate())
                                    +" with "+ridesVO.get(position).getDeleteNotes());
                        }else{
                            viewHolder.reason_txt.setText("Cancelled by "+ridesVO.get(position).getActionByVO().getActionBy()
                                    +" on "
                                    + EvleliaParentDateUtils.getMonthDateYear(ridesVO.get(position).getActionByVO().getActionDate()));
                        }
                    }
                }catch (Exception e){
                    viewHolder.reason_txt.setVisibility(View.GONE);
                }
                viewHolder.mViewReasonView.setVisibility(View.GONE);
                // A click posts the whole ride object, so the subscriber has every field it needs
                // to show the cancellation reason.
                viewHolder.mViewReasonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new CancelReasonDialogEvent(ridesVO.get(position)));
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so an empty list yields no rows.
        return this.ridesVO.size();
    }

    /**
     * Writes the day text, then colours both the text and the container's outline grey_89. mutate
     * keeps each row's outline separate, as with the cancelled status chip.
     */
    private void setRideDay(CommonTextMedium rideDayTxt, String rideDay,RelativeLayout rideDayLayout) {
        rideDayTxt.setText(rideDay);
        GradientDrawable drawable = (GradientDrawable) rideDayLayout.getBackground().mutate();
        rideDayTxt.setTextColor(ContextCompat.getColor(context, R.color.grey_89));
        drawable.setStroke(2, ContextCompat.getColor(context, R.color.grey_89));
        drawable.invalidateSelf();
    }
}
