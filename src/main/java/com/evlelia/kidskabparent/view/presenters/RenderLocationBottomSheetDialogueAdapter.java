/*
 * Lists LocationPopupVO entries as bottom-sheet rows, each with a header, an optional sub header
 * and a separator line, and reports taps on a row to the ItemClickListener given at construction.
 * Whether an item has a sub header decides how its row looks: plain header text, or an underlined
 * header rendered from HTML with the sub text shown below it.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.LocationPopupVO;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLightItalic;

import java.util.ArrayList;

public class RenderLocationBottomSheetDialogueAdapter extends RecyclerView.Adapter<RenderLocationBottomSheetDialogueAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header_text)
        CommonTextHeavy headerText;

        @BindView(R.id.header_sub_text)
        CommonTextLightItalic headerSubText;

        @BindView(R.id.view_seperation)
        View viewSeperation;

        @BindView(R.id.loc_name_row_layout)
        ConstraintLayout locNameRowLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    ItemClickListener itemClickListener;
    /**
     * The constructor replaces this with the caller's list, kept by reference, and the row count
     * follows that list's size.
     */
    ArrayList<LocationPopupVO> bottomMenuList = new ArrayList<>();
    private Context context;

    int selectedPosition = -1;

    /**
     * The listener is called on every row tap, so it must be non-null before any row is tapped.
     */
    public RenderLocationBottomSheetDialogueAdapter(Context context, ArrayList<LocationPopupVO> bottomMenuList,
                                                    ItemClickListener itemClickListener) {
        this.context = context;
        this.bottomMenuList = bottomMenuList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RenderLocationBottomSheetDialogueAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contactView = inflater.inflate(R.layout.bottom_sheet_row_view, parent, false);
        RenderLocationBottomSheetDialogueAdapter.ViewHolder viewHolder = new RenderLocationBottomSheetDialogueAdapter.ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RenderLocationBottomSheetDialogueAdapter.ViewHolder holder, int position) {

        // Rows are reused, so the underline flag is cleared here explicitly; otherwise a row that
        // last showed an item with a sub header would keep its underline.
        if(bottomMenuList.get(position).getSubHeader() == null ){
            holder.headerSubText.setVisibility(View.GONE);
            holder.headerText.setPaintFlags(holder.headerText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            holder.headerText.setText(bottomMenuList.get(position).getHeader());
        }else{
            // Rows with a sub header show an underlined, HTML-formatted header
            holder.headerText.setPaintFlags(holder.headerText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.headerSubText.setVisibility(View.VISIBLE);
            // The header is parsed as HTML.
            holder.headerText.setText(Html.fromHtml(bottomMenuList.get(position).getHeader()));
            holder.headerSubText.setText(bottomMenuList.get(position).getSubHeader());
        }

        // Hides the separator only on the last row. With 3 items, position 2 gives 2 + 1 == 3, so
        // the line is hidden, while positions 0 and 1 keep it visible.
        if(bottomMenuList.size() == position+1){
            holder.viewSeperation.setVisibility(View.GONE);
        }else holder.viewSeperation.setVisibility(View.VISIBLE);

        // The listener receives the bound position and the raw header string, not the
        // HTML-rendered text shown in the row.
        holder.locNameRowLayout.setOnClickListener(v -> itemClickListener.onClick(position,bottomMenuList.get(position).getHeader()));
    }

    @Override
    public int getItemCount() {
        return bottomMenuList.size();
    }

}
