/*
 * Wires a ServiceRequestInfoFragment to its inflated layout. The constructor looks up the bottom
 * text, bottom layout and continue-info views by id and stores them in the fragment's fields. It
 * also attaches debounced click listeners that call the fragment's triggerViewPagerPosition and
 * continueToNextViewPagerPosition. The two clicked views are kept here so unbind can detach their
 * listeners and clear the fragment's fields.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

public class ServiceRequestInfoFragment_ViewBinding implements Unbinder {
  private ServiceRequestInfoFragment target;

  /**
   * Held only so unbind can remove the click listener that the constructor set on this view.
   */
  private View bottomLayoutView;

  private View continueBtnView;

  public ServiceRequestInfoFragment_ViewBinding(final ServiceRequestInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.mBottomText = Utils.findRequiredViewAsType(source, R.id.bottom_txt, "field 'mBottomText'", CommonTextMedium.class);
    // One view both fills the field and receives the click listener, so it is looked up once, with
    // a description naming both uses that appears in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout' and method 'triggerViewPagerPosition'");
    target.mBottomLayout = Utils.castView(view, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayoutCompat.class);
    bottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.triggerViewPagerPosition();
      }
    });
    target.mContinueInfo = Utils.findRequiredViewAsType(source, R.id.continue_info, "field 'mContinueInfo'", CommonTextMedium.class);
    // The continue button has no field on the fragment; only its listener is bound, and the view
    // is held in continueBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.continue_btn, "method 'continueToNextViewPagerPosition'");
    continueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueToNextViewPagerPosition();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceRequestInfoFragment target = this.target;
    // Clearing target first makes a second call throw instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomText = null;
    target.mBottomLayout = null;
    target.mContinueInfo = null;

    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
  }
}
