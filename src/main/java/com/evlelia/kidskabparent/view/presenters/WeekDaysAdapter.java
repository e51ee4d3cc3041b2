/*
 * Lists weekdays with a check mark on each selected one and lets a tap toggle that day. The
 * adapter's list is shared with the caller. A tap flips the selected flag on the item itself and
 * shows or hides the mark in place without rebinding. It then posts a WeekdaySelectEvent with the
 * whole list and the tapped position on the default EventBus.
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
import com.evlelia.kidskabparent.common.valueobjects.WeekDayVO;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.events.WeekdaySelectEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class WeekDaysAdapter extends  RecyclerView.Adapter<WeekDaysAdapter.ViewHolder>{
    private ArrayList<WeekDayVO> dayVOS = new ArrayList<>();

    public WeekDaysAdapter(ArrayList<WeekDayVO> dayVOList) {
        this.dayVOS = dayVOList;
    }

    @Override
    public WeekDaysAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_row, parent, false);
        return new WeekDaysAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WeekDaysAdapter.ViewHolder holder, int position) {
        // Recycled holders may still show the mark from an earlier row, so it is hidden first and
        // shown again only for selected days.
        holder.mRowSelected.setVisibility(View.GONE);
        if(dayVOS.get(position).isSelected()){
            holder.mRowSelected.setVisibility(View.VISIBLE);
        }
        holder.mWeekName.setText(dayVOS.get(position).getWeekday());
        holder.mWeekRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current flag at tap time, so repeated taps alternate: an unselected
                // day becomes selected with the mark visible, and a second tap reverts both.
                if(dayVOS.get(position).isSelected())
                { dayVOS.get(position).setSelected(false);
                    holder.mRowSelected.setVisibility(View.GONE);
                }
                else {
                    dayVOS.get(position).setSelected(true);
                    holder.mRowSelected.setVisibility(View.VISIBLE);
                }
                // Posted after the flag changes, so listeners see the updated list.
                EventBus.getDefault().post(new WeekdaySelectEvent(dayVOS, position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dayVOS.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.row_text)
        CommonTextMedium mWeekName;

        @Nullable
        @BindView(R.id.kid_row_layout)
        LinearLayoutCompat mWeekRow;

        @Nullable
        @BindView(R.id.selected)
        AppCompatImageView mRowSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
