/*
 * Shows one row per company or franchise, each with a title, a logo and a tinted background. A tap
 * posts a CompanyFranchiseSelectionEvent carrying that row's item. The adapter holds the caller's
 * list itself, so changes to that list appear once rows are rebound after a notify call.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.CompanyFranchiseCommonVO;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.events.CompanyFranchiseSelectionEvent;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.ViewHolder> {
    private Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleName)
        CommonTextHeavy mTitle;
        @BindView(R.id.company_img)
        AppCompatImageView mCompanyImg;
        @BindView(R.id.layoutbg)
        LinearLayoutCompat mLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private ArrayList<CompanyFranchiseCommonVO> companyFranchiseCommonVOs = new ArrayList<>();

    public CompanyAdapter(ArrayList<CompanyFranchiseCommonVO> companyFranchiseCommonVOs, Context context) {
        // The empty list from the field initializer is replaced at once by the caller's list.
        this.companyFranchiseCommonVOs = companyFranchiseCommonVOs;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.company_row, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //Color
        int color = EvleliaParentUtils.getMaterializedColor(context);
        // ADD mode adds the color's channels to the background pixels, which lightens the
        // background rather than replacing its color.
        holder.mLayout.getBackground().setColorFilter(color, PorterDuff.Mode.ADD);

        // A null title shows "-".
        holder.mTitle.setText(companyFranchiseCommonVOs.get(position).getTitleName() != null ? companyFranchiseCommonVOs.get(position).getTitleName() : "-");

        // The bundled logo is loaded first as a fallback. A later into() on the same ImageView
        // cancels this request, so the logo stays only when neither URL below is set.
        Picasso.get()
                .load(R.mipmap.app_logo)
                .placeholder(R.mipmap.loading)
                .into(holder.mCompanyImg);

        // appUrl wins over url, and an empty string counts the same as null.
        if (companyFranchiseCommonVOs.get(position).getAppUrl() != null && !companyFranchiseCommonVOs.get(position).getAppUrl().isEmpty()) {
            Picasso.get()
                    .load(companyFranchiseCommonVOs.get(position).getAppUrl())
                    .placeholder(R.mipmap.loading)
                    .into(holder.mCompanyImg);
        } else if (companyFranchiseCommonVOs.get(position).getUrl() != null && !companyFranchiseCommonVOs.get(position).getUrl().isEmpty()) {
            Picasso.get()
                    .load(companyFranchiseCommonVOs.get(position).getUrl())
                    .placeholder(R.mipmap.loading)
                    .into(holder.mCompanyImg);
        }

        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event carries the item found at the position captured when the row was
                // bound.
                EventBus.getDefault().post(new CompanyFranchiseSelectionEvent(companyFranchiseCommonVOs.get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return companyFranchiseCommonVOs.size();
    }
}
