/*
 * Fills one ride row of a sticky-header list from a LeadVO: pickup and drop names, addresses and
 * times, the ride number and the weekdays the ride runs. setDaysOfWeek hides all six day views,
 * then shows and outlines the selected ones. Tapping a row opens SRLeadRideDetailsActivity with
 * the ride ids and both indices, unless the binder was built for an active service request, in
 * which case taps do nothing.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.LeadVO;
import com.evlelia.kidskabparent.utilities.DaysOfWeekUtil;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.activities.SRLeadRideDetailsActivity;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;
import tellh.com.stickyheaderview_rv.adapter.ViewBinder;

public class LeadRidesViewBinder extends ViewBinder<LeadVO,LeadRidesViewBinder.ViewHolder> {


    private Context context;
    /**
     * Set at construction and never changed; true turns every row tap into a no-op.
     */
    private boolean isInActiveServiceRequest = false;
    public LeadRidesViewBinder(Context context,boolean isInActiveServiceRequest) {
        this.context = context;
        this.isInActiveServiceRequest = isInActiveServiceRequest;
    }

    /**
     * Wraps the row view in a holder whose constructor binds its views with ButterKnife.
     */
    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(final StickyHeaderViewAdapter adapter, final ViewHolder holder, int position, final LeadVO model) {
        // Every getter in these chains is dereferenced, so each must return an object; the address
        // lines come from EvleliaParentUtils.constructAddressVO with both flags false.
        holder.mPLocationName.setText(model.getRidesVO().getRideLocationDetails().getPickupLocation().getLocationName());
        holder.pickup_address.setText(EvleliaParentUtils.constructAddressVO(model.getRidesVO().getRideLocationDetails().getPickupLocation(),false,false));

        holder.mDLocationName.setText(model.getRidesVO().getRideLocationDetails().getDropLocation().getLocationName());
        holder.drop_address.setText(EvleliaParentUtils.constructAddressVO(model.getRidesVO().getRideLocationDetails().getDropLocation(),false,false));

        holder.pickup_time.setText(model.getRidesVO().getRideLocationDetails().getPickupTime());
        holder.drop_time.setText(model.getRidesVO().getRideLocationDetails().getDropTime());

        // Only the selected days are made visible and outlined. Every day is hidden first, as the
        // layout inflates it, so a recycled row shows no day of its earlier model.
        setDaysOfWeek(holder.daysOfWeek,model.getRidesVO().getDaysOfWeek());

        // For a model whose ride index is 2 this shows "Ride #2".
        holder.rideIndex.setText("Ride #"+model.getRideIndex());

        holder.service_req_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isInActiveServiceRequest) {
                    Intent i = new Intent(context, SRLeadRideDetailsActivity.class);
                    // The detail screen receives the lead ride ids, this ride's index and the
                    // lead's index under these three keys.
                    i.putExtra("leadRideIds", model.getRidesVO().getLeadRideIds());
                    i.putExtra("rideIndex", model.getRideIndex());
                    i.putExtra("leadIndex", model.getIndex());
                    context.startActivity(i);
                }
            }
        });
    }

    /**
     * Each entry must be the name of a DaysOfWeekUtil constant, or valueOf throws
     * IllegalArgumentException. getValue() indexes the Monday-to-Saturday list, so it must fall
     * between 0 and the list size minus one. A null list throws; an empty one leaves every day hidden.
     */
    private void setDaysOfWeek(List<CommonTextMedium> daysOfWeek,ArrayList<String> selectedDays) {

        for (CommonTextMedium dayOfWeek : daysOfWeek) {
            dayOfWeek.setVisibility(View.GONE);
        }
        for (String day : selectedDays) {
            CommonTextMedium textView = daysOfWeek.get(DaysOfWeekUtil.valueOf(day).getValue());
            textView.setVisibility(View.VISIBLE);

            //Outline the selected day with a grey stroke on a mutated copy of its background.
            GradientDrawable drawable = (GradientDrawable) textView.getBackground().mutate();
            // Text and stroke use the same grey_89 colour, and the stroke is 2 pixels wide.
            textView.setTextColor(ContextCompat.getColor(this.context, R.color.grey_89));
            drawable.setStroke(2, ContextCompat.getColor(this.context, R.color.grey_89)); // set stroke width and stroke color
            drawable.invalidateSelf();
        }
    }


    /**
     * The layout returned here must hold every id the ViewHolder binds, or those fields stay null.
     */
    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.service_req_ride_item;
    }

    /**
     * Fields are package-private so the binding class in this package can assign them; the six day
     * views arrive as one list in Monday-to-Saturday order.
     */
    static class ViewHolder extends ViewBinder.ViewHolder {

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

        @BindView(R.id.service_req_item_layout)
        @Nullable
        LinearLayoutCompat service_req_item_layout;

        @BindView(R.id.ride_index)
        @Nullable
        CommonTextHeavy rideIndex;

        @BindView(R.id.pLocationName)
        @Nullable
        CommonTextHeavy mPLocationName;


        @BindView(R.id.dLocationName)
        @Nullable
        CommonTextHeavy mDLocationName;

        @BindViews({R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday, R.id.friday, R.id.saturday})
        @Nullable
        List<CommonTextMedium> daysOfWeek;


        public ViewHolder(View fragmentItem) {
            super(fragmentItem);
            ButterKnife.bind(this, fragmentItem);
        }
    }
}
