/*
 * Connects the pickup-location fragment's text views, map trigger and bottom bar to its layout,
 * and later detaches them. The constructor first lets ServiceRequestBaseFragment_ViewBinding bind
 * the base views. It then looks up each required view, assigns the fragment's fields and attaches
 * debouncing click listeners. unbind clears those fields and listeners before delegating to the
 * base unbind.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

@SuppressWarnings("WeakerAccess")
public class ServiceRequestChoosePickupLocationFragment_ViewBinding extends ServiceRequestBaseFragment_ViewBinding {
  private ServiceRequestChoosePickupLocationFragment target;

  /**
   * Kept so unbind can remove the listener that calls chooseLocation.
   */
  private View view7f0a0316;

  /**
   * Kept so unbind can remove the listener that calls triggerViewPagerPosition.
   */
  private View view7f0a0151;

  public ServiceRequestChoosePickupLocationFragment_ViewBinding(
      final ServiceRequestChoosePickupLocationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mBottomText = Utils.findRequiredViewAsType(source, R.id.bottom_txt, "field 'mBottomText'", CommonTextMedium.class);
    target.mSelectedAddress = Utils.findRequiredViewAsType(source, R.id.selected_address, "field 'mSelectedAddress'", CommonTextMedium.class);
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.open_map, "field 'mOpenLocation' and method 'chooseLocation'");
    target.mOpenLocation = Utils.castView(view, R.id.open_map, "field 'mOpenLocation'", CommonTextMedium.class);
    view7f0a0316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout' and method 'triggerViewPagerPosition'");
    target.bottomLayout = Utils.castView(view, R.id.bottom_layout, "field 'bottomLayout'", LinearLayoutCompat.class);
    view7f0a0151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.triggerViewPagerPosition();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceRequestChoosePickupLocationFragment target = this.target;
    // The first unbind nulls target below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomText = null;
    target.mSelectedAddress = null;
    target.mOpenLocation = null;
    target.bottomLayout = null;

    view7f0a0316.setOnClickListener(null);
    view7f0a0316 = null;
    view7f0a0151.setOnClickListener(null);
    view7f0a0151 = null;

    super.unbind();
  }
}
