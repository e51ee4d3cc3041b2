/*
 * Shows riders as round photos in a RecyclerView, outlines the selected one, and reports taps and
 * the end of the list through EventBus. The rider list comes from the caller and grows through
 * addKids. The selection is kept both as a row index and as a rider id, and either one outlines a
 * row. Each bind of the last row posts a KidsPaginationEvent, so a subscriber can fetch the next
 * page and hand it to addKids.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.events.KidsPaginationEvent;
import com.evlelia.kidskabparent.view.events.ServiceRequestKidSelectEvent;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class KidsRoundListAdapter extends RecyclerView.Adapter<KidsRoundListAdapter.ViewHolder> {

    /**
     * Both constructors replace this with the caller's list, so addKids and the caller share one
     * list.
     */
    private ArrayList<EvleliaRidersVO> ridersList = new ArrayList<>();
    private Context context;
    /**
     * -1 matches no position, so until updateSelectedKid runs only riderId can select a row.
     */
    private int index = -1;
    private long riderId = 0;


    public KidsRoundListAdapter(Context context, ArrayList<EvleliaRidersVO> ridersList) {
        this.context = context;
        this.ridersList = ridersList;
    }

    public KidsRoundListAdapter(Context context, ArrayList<EvleliaRidersVO> ridersList, long riderId) {
        this.context = context;
        this.ridersList = ridersList;
        this.riderId = riderId;
    }

    /**
     * Appends without notifying the RecyclerView, so the new rows show only after the caller
     * triggers a notify.
     */
    public void addKids(ArrayList<EvleliaRidersVO> evleliaRidersVOs) {
        ridersList.addAll(evleliaRidersVOs);
    }

    /**
     * Both setters only store the value; the outline changes when rows are next bound.
     */
    public void updateSelectedKid(int index) {
        this.index = index;
    }

    public void updateSelectedKidId(long riderId) {
        this.riderId = riderId;
    }

    /**
     * Returns null past the end, for example position 3 in a list of three; a negative position
     * still throws from ArrayList.get.
     */
    public EvleliaRidersVO getRiderVO(int position) {
        if (position < ridersList.size()) {
            return ridersList.get(position);
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kid_round_row, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {

        // Reset first because holders are recycled, so a row reused from an outlined kid loses its
        // border unless this kid is selected.
        holder.kidImage.setBorderWidth(0);

        if (index == position || ridersList.get(position).getRiderId() == riderId) {
            holder.kidImage.setBorderWidth(2);
        }

        if (ridersList.get(position).getUrl() != null)
            Picasso.get().load(ridersList.get(position).getUrl().toString()).placeholder(R.drawable.progress_animation).centerCrop().fit().into(holder.kidImage);
        else {
            Picasso.get().load(R.mipmap.placeholder).centerCrop().fit().into(holder.kidImage);
        }

        EvleliaParentUtils.setLayoutAlphaBasedOnStatus(ridersList.get(position).getStatus(),holder.kidImage,0.3F);
        holder.kidImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time, so the event carries that row's rider
                // and index.
                EventBus.getDefault().post(new ServiceRequestKidSelectEvent(ridersList.get(position), position));
            }
        });

        // With ten riders, binding position 9 posts the event, and it posts again each time that
        // row is rebound.
        if (position == getItemCount() - 1)
            EventBus.getDefault().post(new KidsPaginationEvent());
    }


    @Override
    public int getItemCount() {
        return ridersList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.kidImage)
        @Nullable
        CircleImageView kidImage;

        public ViewHolder(View itemView, int viewType) {

            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }

}
