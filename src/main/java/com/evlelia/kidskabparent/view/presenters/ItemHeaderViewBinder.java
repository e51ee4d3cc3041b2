/*
 * Binds one service request header row in a sticky-header RecyclerView: a date range, a status
 * label and a withdraw button. bindView formats the dates, shows the withdraw button only for new
 * leads that have no reference lead, and wires its click to a WithDrawSREvent. A parent edit
 * request on a lead that is not inactive replaces the status with change-request text. Otherwise
 * setServiceRequestStatus maps the lead status through ServiceRequestStatusUtil to a label and
 * colour. The ride index view is hidden on every bind.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.ItemHeader;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.utilities.LeadStatusConstants;
import com.evlelia.kidskabparent.utilities.ServiceRequestStatusUtil;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.events.WithDrawSREvent;

import de.greenrobot.event.EventBus;

import javax.annotation.Nullable;

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;
import tellh.com.stickyheaderview_rv.adapter.ViewBinder;

public class ItemHeaderViewBinder extends ViewBinder<ItemHeader, ItemHeaderViewBinder.ViewHolder> {

    /**
     * Supplies resources and colours for the status label.
     */
    private Context context;
    public ItemHeaderViewBinder(Context context) {
        super();
        this.context = context;
    }

    @Override
    public ItemHeaderViewBinder.ViewHolder provideViewHolder(View itemView) {
        return new ItemHeaderViewBinder.ViewHolder(itemView);
    }

    @Override
    public void bindView(final StickyHeaderViewAdapter adapter, ItemHeaderViewBinder.ViewHolder holder, final int position, final ItemHeader leadVO) {
        holder.service_req_date.setText(EvleliaParentDateUtils
                .getServiceRequestDate(leadVO.getStartDate(),leadVO.getEndDate()));
        // Both conditions are needed. A new lead with referenceLeadId 0 shows the button, while a
        // new lead whose reference id is non-zero hides it.
        if (LeadStatusConstants.STATUS_NEW_LEAD.getKey().equals(leadVO.getLeadStatus()) &&
                leadVO.getReferenceLeadId() == 0)
        {
            holder.withdrawButton.setVisibility(View.VISIBLE);
            holder.service_req_status.setVisibility(View.VISIBLE);
            holder.withdrawButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click posts the lead id and the row index from the captured leadVO, so
                    // the subscriber can act on the matching item.
                    EventBus.getDefault().post(new WithDrawSREvent(leadVO.getLeadId(),leadVO.getIndex()));
                }
            });
        }else {
            holder.withdrawButton.setVisibility(View.GONE);
            // The status is made visible in both branches because setServiceRequestStatus may have
            // hidden it on a recycled holder.
            holder.service_req_status.setVisibility(View.VISIBLE);
        }
        // An edit request overrides the normal status text unless the lead is inactive, in which
        // case the inactive status is shown.
        if(leadVO.isParentEditRequest() &&
                !LeadStatusConstants.LEAD_INACTIVE_STATUS.getKey().equals(leadVO.getLeadStatus()))
        {
            holder.service_req_status.setVisibility(View.VISIBLE);
            holder.service_req_status.setText(R.string.change_request_text);
            holder.service_req_status.setTextColor(context
                    .getResources().getColor(R.color.booked_delete));
        }else {
            setServiceRequestStatus(holder.service_req_status,leadVO.getLeadStatus());
        }

        // The ride index view is always hidden in this header row.
        holder.rideIndex.setVisibility(View.GONE);
    }


    /**
     * Two lead status keys are rewritten to the names ServiceRequestStatusUtil.valueOf is given.
     * Every other status string is passed to valueOf unchanged.
     */
    private void setServiceRequestStatus(AppCompatTextView leadStatusText,String leadStatus)
    {
        if(LeadStatusConstants.STATUS_UNDER_PROCESSSING
                .getKey().equals(leadStatus))
        {
            leadStatus = "UNDERPROCESSING";
        } else if(LeadStatusConstants.LEAD_INACTIVE_STATUS
                .getKey().equals(leadStatus))
        {
            leadStatus="INACTIVELEAD";
        }
        String leadStatusVal = ServiceRequestStatusUtil.valueOf(leadStatus).getStatus();
        // A status entry without text hides the label instead of showing an empty one.
        if(leadStatusVal == null)
        {
            leadStatusText.setVisibility(View.GONE);
        }else {
            leadStatusText.setText(leadStatusVal);
            // The entry's colour is a resource id, resolved through ContextCompat with the
            // binder's context.
            int colorResId = ServiceRequestStatusUtil.valueOf(leadStatus).getColor();
            leadStatusText.setTextColor(ContextCompat.getColor(context,colorResId));
        }
    }
    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.service_request_date_item_layout;
    }

    static class ViewHolder extends ViewBinder.ViewHolder {
        @BindView(R.id.withdrawButton) @Nullable RelativeLayout withdrawButton;
        @BindView(R.id.service_req_date) @Nullable CommonTextHeavy service_req_date;
        @BindView(R.id.service_req_status) @Nullable CommonTextHeavy service_req_status;
        @BindView(R.id.ride_index) @Nullable CommonTextHeavy rideIndex;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
