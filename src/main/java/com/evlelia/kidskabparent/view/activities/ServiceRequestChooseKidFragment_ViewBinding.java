/*
 * Connects the fragment's view fields to the views in its inflated layout and wires the bottom
 * bar's click handler. The constructor looks up each id in source and fails if a required view is
 * missing or of the wrong type. unbind reverses this: it clears every field and the listener, then
 * lets the base class unbind its own bindings.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

import de.hdodenhof.circleimageview.CircleImageView;

public class ServiceRequestChooseKidFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ServiceRequestChooseKidFragment target;

  /**
   * Holds the bottom bar view so unbind can remove the click listener it was given.
   */
  private View view7f0900aa;

  public ServiceRequestChooseKidFragment_ViewBinding(final ServiceRequestChooseKidFragment target,
      View source) {
    super(target, source);
    this.target = target;

    target.kidsRecyclerview = Utils.findRequiredViewAsType(source, R.id.kids_recyclerview, "field 'kidsRecyclerview'", RecyclerView.class);
    target.mKidEmptyText = Utils.findRequiredViewAsType(source, R.id.kid_empty, "field 'mKidEmptyText'", CommonTextLight.class);
    target.mKidImage = Utils.findRequiredViewAsType(source, R.id.selected_kid_img, "field 'mKidImage'", CircleImageView.class);
    target.mKidName = Utils.findRequiredViewAsType(source, R.id.kid_name, "field 'mKidName'", CommonTextMedium.class);
    target.mBottomText = Utils.findRequiredViewAsType(source, R.id.bottom_txt, "field 'mBottomText'", CommonTextMedium.class);
    target.mKidSelectInfo = Utils.findRequiredViewAsType(source, R.id.kid_select_info, "field 'mKidSelectInfo'", CommonTextMedium.class);
    target.mKidInfoTitle = Utils.findRequiredViewAsType(source, R.id.kid_info_title, "field 'mKidInfoTitle'", CommonTextHeavy.class);
    target.mKidListLayout = Utils.findRequiredViewAsType(source, R.id.kids_recyclerview_layout, "field 'mKidListLayout'", RelativeLayout.class);
    // The bottom bar is found once and used both as the field and as the click source.
    View view = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout' and method 'triggerViewPagerPosition'");
    target.bottomLayout = Utils.castView(view, R.id.bottom_layout, "field 'bottomLayout'", LinearLayoutCompat.class);
    view7f0900aa = view;
    // DebouncingOnClickListener drops rapid repeated taps before calling triggerViewPagerPosition.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.triggerViewPagerPosition();
      }
    });
    target.mKidSTitle = Utils.findRequiredViewAsType(source, R.id.skidtitle, "field 'mKidSTitle'", CommonTextHeavy.class);
  }

  @Override
  public void unbind() {
    ServiceRequestChooseKidFragment target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kidsRecyclerview = null;
    target.mKidEmptyText = null;
    target.mKidImage = null;
    target.mKidName = null;
    target.mBottomText = null;
    target.mKidSelectInfo = null;
    target.mKidInfoTitle = null;
    target.mKidListLayout = null;
    target.bottomLayout = null;
    target.mKidSTitle = null;

    // The listener is removed so the view no longer holds a reference to the fragment after
    // unbinding.
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;

    super.unbind();
  }
}
