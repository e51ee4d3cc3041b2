/*
 * Holds the views of one child row in the expandable menu: an icon and a title, plus a company row
 * with its image and name, all bound from the row view by ButterKnife when the holder is
 * constructed.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.expandablerecyclerview.ChildViewHolder;

public class MenuChildAdapter extends ChildViewHolder {

    @BindView(R.id.row_icon)
    AppCompatImageView imageView;

    @BindView(R.id.row_title)
    CommonTextMedium textView;

    @BindView(R.id.menuRow)
    LinearLayoutCompat companyRow;

    /**
     * All five fields are bound on every row, and each one is null if the row lacks its id.
     */
    @BindView(R.id.companyImage)
    AppCompatImageView companyImage;

    @BindView(R.id.companyName)
    CommonTextMedium companyName;

    public MenuChildAdapter(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
