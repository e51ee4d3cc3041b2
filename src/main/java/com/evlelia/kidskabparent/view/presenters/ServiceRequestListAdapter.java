/*
 * Shows a paged list of service requests in a RecyclerView, drawing two kinds of row from one
 * shared list of LeadVO entries. An entry with a start date becomes a date row, which shows either
 * a withdraw button or a coloured status badge. Any other entry becomes a ride row with pickup and
 * drop details and weekdays, and a tap on it opens the ride details screen. Actions leave the
 * adapter as EventBus posts: a withdraw request from the button, and a page request each time the
 * last entry is bound. New pages come back through updateAdapter.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.LeadVO;
import com.evlelia.kidskabparent.utilities.DaysOfWeekUtil;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.utilities.LeadStatusConstants;
import com.evlelia.kidskabparent.utilities.ServiceRequestStatusUtil;
import com.evlelia.kidskabparent.view.activities.SRLeadRideDetailsActivity;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.events.ServiceReqPaginationEvent;
import com.evlelia.kidskabparent.view.events.WithDrawSREvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class ServiceRequestListAdapter extends RecyclerView.Adapter<ServiceRequestListAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list is kept, not copied, so appends from updateAdapter also change the
     * caller's list; view types, counts and bindings all read it by position.
     */
    private ArrayList<LeadVO> leadVO;
    /**
     * When true, taps on ride rows do nothing.
     */
    private boolean isInActiveServiceRequest = false;

    public ServiceRequestListAdapter(Context context, ArrayList<LeadVO> leadVO, boolean isInActiveServiceRequest) {
        this.context = context;
        this.leadVO = leadVO;
        this.isInActiveServiceRequest = isInActiveServiceRequest;
    }

    /**
     * Appends a page to the end of the shared list; it does not itself tell the RecyclerView that
     * items were inserted.
     */
    public void updateAdapter(ArrayList<LeadVO> leadVO) {
        this.leadVO.addAll(leadVO);
    }

    @Override
    public ServiceRequestListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view;
        // Type 0 marks an entry with a start date; every other type uses the ride layout.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.service_request_date_item_layout, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.service_req_ride_item, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ServiceRequestListAdapter.ViewHolder holder, final int position) {

        // Each branch touches only the fields its layout is expected to fill; rideIndex is set in
        // both.
        if (holder.getItemViewType() == 0) {
            holder.service_req_date.setText(EvleliaParentDateUtils.getServiceRequestDate(leadVO.get(position).getStartDate(), leadVO.get(position).getEndDate()));
            // Withdrawal is offered only for a lead whose status equals the new-lead key and whose
            // reference lead id is 0; otherwise the status badge shows. Both views' visibility is
            // set in each case because a recycled holder may still carry the other state.
            if (LeadStatusConstants.STATUS_NEW_LEAD.getKey().equals(leadVO.get(position).getLeadStatus()) && leadVO.get(position).getReferenceLeadId()==0) {
                holder.withdrawButton.setVisibility(View.VISIBLE);
                holder.service_req_status.setVisibility(View.GONE);
                holder.withdrawButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The entry is read at the position captured when the row was bound; its
                        // lead id and index go to whoever handles the event.
                        EventBus.getDefault().post(new WithDrawSREvent(leadVO.get(position).getLeadId(),leadVO.get(position).getIndex()));
                    }
                });
            } else {
                holder.withdrawButton.setVisibility(View.GONE);
                holder.service_req_status.setVisibility(View.VISIBLE);
                setServiceRequestStatus(holder.service_req_status, leadVO.get(position).getLeadStatus());
            }
            // For an index of 3 this reads "#3 -".
            holder.rideIndex.setText("#"+leadVO.get(position).getIndex()+" -");
        } else {
            holder.mPLocationName.setText(leadVO.get(position).getRidesVO().getRideLocationDetails().getPickupLocation().getLocationName());
            holder.pickup_address.setText(EvleliaParentUtils.constructAddressVO(leadVO.get(position).getRidesVO().getRideLocationDetails().getPickupLocation(),false, false));
            holder.mDLocationName.setText(leadVO.get(position).getRidesVO().getRideLocationDetails().getDropLocation().getLocationName());
            holder.drop_address.setText(EvleliaParentUtils.constructAddressVO(leadVO.get(position).getRidesVO().getRideLocationDetails().getDropLocation(),false, false));
            holder.pickup_time.setText(leadVO.get(position).getRidesVO().getRideLocationDetails().getPickupTime());
            holder.drop_time.setText(leadVO.get(position).getRidesVO().getRideLocationDetails().getDropTime());
            setDaysOfWeek(holder.daysOfWeek, leadVO.get(position).getRidesVO().getDaysOfWeek());
            // For a ride index of 2 this reads "Ride #2".
            holder.rideIndex.setText("Ride #"+leadVO.get(position).getRideIndex());

            holder.service_req_item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lead ride ids and both indexes travel as extras under the keys
                    // leadRideIds, rideIndex and leadIndex.
                    if(!isInActiveServiceRequest) {
                        Intent i = new Intent(context, SRLeadRideDetailsActivity.class);
                        i.putExtra("leadRideIds", leadVO.get(position).getRidesVO().getLeadRideIds());
                        i.putExtra("rideIndex",leadVO.get(position).getRideIndex());
                        i.putExtra("leadIndex",leadVO.get(position).getIndex());
                        context.startActivity(i);
                    }
                }
            });
        }

        // With 10 entries this fires when position 9 is bound, and again on every rebind of that
        // row, so the receiver can get repeated requests.
        if(position+1 == leadVO.size()){
            //Last item reached, request the next page
            EventBus.getDefault().post(new ServiceReqPaginationEvent());
        }
    }

    @Override
    public int getItemCount() {
        return leadVO.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry without a start date counts as a ride row.
        if (leadVO.get(position).getStartDate() != null)
            return 0;
        return 1;
    }

    private void setDaysOfWeek(List<CommonTextMedium> daysOfWeek, ArrayList<String> daysAvailable) {

        // Every day is hidden first, as the layout inflates it, so a recycled row shows no day of
        // its earlier ride.
        for (CommonTextMedium dayOfWeek : daysOfWeek) {
            dayOfWeek.setVisibility(View.GONE);
        }
        for (String dayAvailable : daysAvailable) {
            // The weekday name is turned into an index into the bound day list, which follows the
            // Monday-to-Saturday order of @BindViews; this holds only when the layout has all six
            // day views.
            CommonTextMedium dayOfWeek = daysOfWeek.get(DaysOfWeekUtil.valueOf(dayAvailable).getValue());
            dayOfWeek.setVisibility(View.VISIBLE);

            // mutate gives this view its own drawable state, so changing the stroke does not
            // recolour other views that share the same background resource. The cast requires the
            // background to be a GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) dayOfWeek.getBackground().mutate();
            dayOfWeek.setTextColor(ContextCompat.getColor(context, (R.color.grey_70)));
            // Each available day gets grey_70 text and a 2-pixel grey_70 border.
            gradientDrawable.setStroke(2, ContextCompat.getColor(context, R.color.grey_70));
            gradientDrawable.invalidateSelf();
        }
    }

    private void setServiceRequestStatus(CommonTextMedium service_req_status, String leadStatus) {
        // Two status keys are renamed to the constant names UNDERPROCESSING and INACTIVELEAD
        // before lookup; any other status is looked up by its key unchanged.
        if(LeadStatusConstants.STATUS_UNDER_PROCESSSING.getKey().equals(leadStatus))
            leadStatus = "UNDERPROCESSING";
        else if(LeadStatusConstants.LEAD_INACTIVE_STATUS.getKey().equals(leadStatus))
            leadStatus = "INACTIVELEAD";

        String serviceReqStatus = ServiceRequestStatusUtil.valueOf(leadStatus).getStatus();
        // A status with no display text hides the badge rather than showing it empty.
        if (serviceReqStatus == null) {
            service_req_status.setVisibility(View.GONE);
        } else {
            service_req_status.setText(serviceReqStatus);

            GradientDrawable gradientDrawable = (GradientDrawable) service_req_status.getBackground().mutate();
            // One colour resource drives both the text and the border, so each status gets a
            // single badge colour.
            int statusStrokeColour = ServiceRequestStatusUtil.valueOf(leadStatus).getColor();
            service_req_status.setTextColor(ContextCompat.getColor(context, statusStrokeColour));
            gradientDrawable.setStroke(2, ContextCompat.getColor(context, statusStrokeColour));
            gradientDrawable.invalidateSelf();
        }
    }

    /**
     * Holds the views of either row layout. Every lookup is optional, so an id missing from the
     * inflated layout leaves its field null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.service_req_date)
        CommonTextHeavy service_req_date;
        @Nullable
        @BindView(R.id.service_req_status)
        CommonTextMedium service_req_status;
        @Nullable
        @BindView(R.id.pickup_address)
        CommonTextMedium pickup_address;
        @Nullable
        @BindView(R.id.drop_address)
        CommonTextMedium drop_address;
        @Nullable
        @BindView(R.id.pickup_time)
        CommonTextMedium pickup_time;
        @Nullable
        @BindView(R.id.drop_time)
        CommonTextMedium drop_time;
        @Nullable
        @BindView(R.id.service_req_item_layout)
        LinearLayoutCompat service_req_item_layout;
        @Nullable
        @BindView(R.id.withdrawButton)
        RelativeLayout withdrawButton;
        @Nullable
        @BindView(R.id.ride_index)
        CommonTextHeavy rideIndex;
        @Nullable
        @BindView(R.id.pLocationName)
        CommonTextHeavy mPLocationName;
        @Nullable
        @BindView(R.id.dLocationName)
        CommonTextHeavy mDLocationName;

        /**
         * Bound in Monday-to-Saturday order with missing views left out; setDaysOfWeek indexes
         * into it by weekday.
         */
        @Nullable
        @BindViews({R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday, R.id.friday, R.id.saturday})
        List<CommonTextMedium> daysOfWeek;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through ServiceRequestListAdapter$ViewHolder_ViewBinding,
            // which ButterKnife finds by this class's name.
            ButterKnife.bind(this, itemView);
        }
    }
}
