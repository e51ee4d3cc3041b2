/*
 * Connects the pickup-time fragment's mBottomText and mPickTime to its layout. It routes clicks on
 * the time field to setPickUpTime and clicks on the bottom bar to triggerViewPagerPosition.
 * Base-class views are bound first through the super constructor. unbind clears this class's
 * fields and listeners before calling the base unbind.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.rengwuxian.materialedittext.MaterialEditText;

@SuppressWarnings("WeakerAccess")
public class ServiceRequestChoosePickupTimeFragment_ViewBinding extends ServiceRequestBaseFragment_ViewBinding {
  private ServiceRequestChoosePickupTimeFragment target;

  /**
   * Held so unbind can clear the listener that calls setPickUpTime.
   */
  private View view7f0a0501;

  /**
   * Held so unbind can clear the listener that calls triggerViewPagerPosition.
   */
  private View view7f0a0151;

  public ServiceRequestChoosePickupTimeFragment_ViewBinding(
      final ServiceRequestChoosePickupTimeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mBottomText = Utils.findRequiredViewAsType(source, R.id.bottom_txt, "field 'mBottomText'", CommonTextMedium.class);
    view = Utils.findRequiredView(source, R.id.pick_time, "field 'mPickTime' and method 'setPickUpTime'");
    target.mPickTime = Utils.castView(view, R.id.pick_time, "field 'mPickTime'", MaterialEditText.class);
    view7f0a0501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPickUpTime();
      }
    });
    // The bottom bar is looked up only to attach its listener; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'triggerViewPagerPosition'");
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
    ServiceRequestChoosePickupTimeFragment target = this.target;
    // unbind may run only once; target is nulled just below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomText = null;
    target.mPickTime = null;

    view7f0a0501.setOnClickListener(null);
    view7f0a0501 = null;
    view7f0a0151.setOnClickListener(null);
    view7f0a0151 = null;

    super.unbind();
  }
}
