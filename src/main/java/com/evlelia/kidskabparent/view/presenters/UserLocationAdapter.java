/*
 * Shows a list of locations in a RecyclerView, one inflated row per entry showing the location's
 * name, and reports a tapped row by posting a UserLocationSelectedEvent on the default EventBus.
 * The event carries the tapped location together with the isAddNewloc flag given at construction,
 * so listeners receive both from a single tap.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaLocationVO;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.events.UserLocationSelectedEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class UserLocationAdapter extends  RecyclerView.Adapter<UserLocationAdapter.ViewHolder> {

    private ArrayList<EvleliaLocationVO> locationVOS = new ArrayList<>();
    boolean isAddNewloc ;
    /**
     * Keeps the caller's list itself rather than a copy, so the initial empty list is replaced,
     * and later changes to that list are what getAdapterData returns and getItemCount counts.
     */
    public UserLocationAdapter( ArrayList<EvleliaLocationVO> locations , boolean isAddNewloc) {
        this.locationVOS = locations;
        this.isAddNewloc = isAddNewloc;

    }
    public ArrayList<EvleliaLocationVO> getAdapterData() {
        return locationVOS;
    }
    @Override
    public UserLocationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false leaves attaching the row to the RecyclerView, which does that itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_row, parent, false);
        return new UserLocationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserLocationAdapter.ViewHolder holder, int position) {
        holder.mLocations.setText(locationVOS.get(position).getLocationName());
        holder.mLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the location up at tap time, using the position captured when this row was
                // bound.
                EventBus.getDefault().post(new UserLocationSelectedEvent(locationVOS.get(position), isAddNewloc));
            }
        });
    }



    @Override
    public int getItemCount() {
        return this.locationVOS.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.locations)
        CommonTextMedium mLocations;
        @Nullable
        @BindView(R.id.location_layout)
        LinearLayoutCompat mLocationLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
