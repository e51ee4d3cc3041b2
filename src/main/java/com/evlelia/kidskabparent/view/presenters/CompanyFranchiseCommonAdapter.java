/*
 * Lists companies or franchises with a title, a user name and an address, each row on a gradient
 * background from ColorUtils. A tap posts a CompanyFranchiseSelectionEvent with that row's item.
 * The adapter uses the caller's list directly, so edits to it appear only after a notify call
 * rebinds the rows.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.CompanyFranchiseCommonVO;
import com.evlelia.kidskabparent.utilities.ColorUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.events.CompanyFranchiseSelectionEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CompanyFranchiseCommonAdapter extends RecyclerView.Adapter<CompanyFranchiseCommonAdapter.ViewHolder> {


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleName)
        CommonTextHeavy mTitle;
        @BindView(R.id.userName)
        CommonTextMedium mUser;
        @BindView(R.id.userLocation)
        CommonTextLight mUserLocation;
        @BindView(R.id.layoutbg)
        LinearLayoutCompat mLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    private ArrayList<CompanyFranchiseCommonVO> companyFranchiseCommonVOs = new ArrayList<>();

    public CompanyFranchiseCommonAdapter(ArrayList<CompanyFranchiseCommonVO> companyFranchiseCommonVOs) {
        this.companyFranchiseCommonVOs = companyFranchiseCommonVOs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.company_franchise_row, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A gradient is fetched and set on every bind, so recycled rows get it again rather than
        // keeping an old background.
        GradientDrawable gradientDrawable = ColorUtils.getGradientColor();
        holder.mLayout.setBackground(gradientDrawable);

        // Missing title and user name values each show "-".
        holder.mTitle.setText(companyFranchiseCommonVOs.get(position).getTitleName() != null ? companyFranchiseCommonVOs.get(position).getTitleName() : "-");
        holder.mUser.setText(companyFranchiseCommonVOs.get(position).getUserName() != null ? companyFranchiseCommonVOs.get(position).getUserName() : "-");
        // The address is built as an HTML string and rendered through Html.fromHtml. A null
        // location shows "-".
        holder.mUserLocation.setText(companyFranchiseCommonVOs.get(position).getEvleliaLocationVO() != null ? Html.fromHtml(EvleliaParentUtils.constructFullAddress(companyFranchiseCommonVOs.get(position).getEvleliaLocationVO())) : "-");

        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read at the position captured when the row was bound.
                EventBus.getDefault().post(new CompanyFranchiseSelectionEvent(companyFranchiseCommonVOs.get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return companyFranchiseCommonVOs.size();
    }
}
