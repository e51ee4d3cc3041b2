/*
 * Lists kids by full name in a RecyclerView, marks the currently chosen rider, and reports
 * selection and paging through the default EventBus. onCreateViewHolder inflates a text row whose
 * views the inner ViewHolder binds with ButterKnife, and onBindViewHolder fills it from the rider
 * at that position. Tapping a row posts a ServiceRequestKidSelectEvent. Binding the last row posts
 * a KidsPaginationEvent, so a subscriber can load more kids and pass them to addKids.
 */
package com.evlelia.kidskabparent.view.presenters;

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
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.events.KidsPaginationEvent;
import com.evlelia.kidskabparent.view.events.ServiceRequestKidSelectEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class KidNameAdapter extends RecyclerView.Adapter<KidNameAdapter.ViewHolder> {
    private ArrayList<EvleliaRidersVO> ridersVOS = new ArrayList<>();
    /**
     * Id of the rider whose row shows the selected image; it is compared against each rider's
     * getRiderId during binding.
     */
    private long riderId;

    public KidNameAdapter(ArrayList<EvleliaRidersVO> ridersVOS, long riderId) {
        this.ridersVOS = ridersVOS;
        this.riderId = riderId;
    }

    /**
     * Appends to the same list the constructor received and does not notify the RecyclerView, so
     * the caller must do that.
     */
    public void addKids(ArrayList<EvleliaRidersVO> ridersVOS) {
        this.ridersVOS.addAll( ridersVOS );
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.row_text)
        CommonTextMedium mKidName;
        @Nullable
        @BindView(R.id.kid_row_layout)
        LinearLayoutCompat mKidRow;

        @BindView(R.id.selected)
        AppCompatImageView selected;

        public ViewHolder(View v) {
            super( v );
            ButterKnife.bind( this, v );
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from( parent.getContext() )
                .inflate( R.layout.text_row, parent, false );

        ViewHolder viewHolder = new ViewHolder( v );
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.mKidName.setText( ridersVOS.get( position ).getFirstName() + " " + ridersVOS.get( position ).getLastName() );
        // An inactive rider gets " (Inactive)" after the first and last name, which overwrites the
        // text set just above.
        if (ridersVOS.get( position ).getStatus().equals( EvleliaConstants.STATUS_INACTIVE.getCode() )) {
            viewHolder.mKidName.setText( ridersVOS.get( position ).getFirstName() + " " + ridersVOS.get( position ).getLastName() + " " + "(Inactive)" );
        }
        viewHolder.mKidRow.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event carries the rider object and its list index. No selection state
                // changes inside the adapter.
                EventBus.getDefault().post( new ServiceRequestKidSelectEvent( ridersVOS.get( position ), position ) );
            }
        } );
        // Hidden by default because a recycled holder may still show the mark from another rider.
        viewHolder.selected.setVisibility( View.GONE );
        if (riderId == ridersVOS.get( position ).getRiderId()) {
            viewHolder.selected.setVisibility( View.VISIBLE );
        }
        // Reaching the last row requests the next page of kids
        if (position == getItemCount() - 1) {
            // Fires on every bind of the last row, for example position 9 of 10, including
            // re-binds after scrolling back, so the same request can be posted more than once.
            EventBus.getDefault().post( new KidsPaginationEvent() );
        }
    }

    @Override
    public int getItemCount() {
        return ridersVOS.size();
    }
}
