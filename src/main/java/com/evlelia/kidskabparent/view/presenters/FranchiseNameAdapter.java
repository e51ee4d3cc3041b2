/*
 * Lists franchise names in a RecyclerView and turns a tap on a row into a FranchiseSelectEvent on
 * the default EventBus carrying that franchise. ButterKnife fills each holder's name and row
 * fields from the inflated text_row layout.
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
import com.evlelia.kidskabparent.common.valueobjects.FranchiseVO;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.events.FranchiseSelectEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class FranchiseNameAdapter extends RecyclerView.Adapter<FranchiseNameAdapter.ViewHolder> {
    /**
     * The empty initial list is replaced by the constructor argument, which is kept as passed.
     */
    private ArrayList<FranchiseVO> franchiseVOS = new ArrayList<>();

    public FranchiseNameAdapter(ArrayList<FranchiseVO> franchiseVOS) {
        this.franchiseVOS = franchiseVOS;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself while the parent's layout
        // params still apply.
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.text_row, viewGroup, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(FranchiseNameAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.mFranchiseName.setText(franchiseVOS.get(position).getFranchiseName());

        viewHolder.mFranchiseRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the position given at bind time, so row 2 posts
                // franchiseVOS.get(2) when tapped.
                EventBus.getDefault().post(new FranchiseSelectEvent(franchiseVOS.get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return franchiseVOS.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row_text)
        @Nullable
        CommonTextMedium mFranchiseName;

        @BindView(R.id.kid_row_layout)
        @Nullable
        LinearLayoutCompat mFranchiseRow;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
