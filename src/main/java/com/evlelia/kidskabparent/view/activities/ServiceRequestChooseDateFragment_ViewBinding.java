/*
 * Binds the date fragment's views by id and routes their clicks to its handlers. The constructor
 * lets the superclass bind first, then looks up each required view, casts it onto the fragment
 * field and attaches a debounced click listener. Each view is kept in a field so unbind can detach
 * its listener; unbind clears the fragment's fields, removes the listeners and then lets the
 * superclass unbind.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ServiceRequestChooseDateFragment_ViewBinding extends ServiceRequestBaseFragment_ViewBinding {
  private ServiceRequestChooseDateFragment target;

  /**
   * The bound view is held here only so unbind can remove its click listener later.
   */
  private View view7f090350;

  private View view7f090157;

  private View view7f0900aa;

  public ServiceRequestChooseDateFragment_ViewBinding(final ServiceRequestChooseDateFragment target,
      View source) {
    // The base class binds its own views first, so fields it owns are set before this class's
    // lookups run.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws with the quoted field description if the id is missing from the
    // layout, instead of leaving the field null.
    target.mBottomText = Utils.findRequiredViewAsType(source, R.id.bottom_txt, "field 'mBottomText'", CommonTextMedium.class);
    view = Utils.findRequiredView(source, R.id.start_date, "field 'mStartDate' and method 'setStartDate'");
    target.mStartDate = Utils.castView(view, R.id.start_date, "field 'mStartDate'", MaterialEditText.class);
    view7f090350 = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap opens only one date
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date, "field 'mEndDate' and method 'setEndDate'");
    target.mEndDate = Utils.castView(view, R.id.end_date, "field 'mEndDate'", MaterialEditText.class);
    view7f090157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setEndDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout' and method 'triggerViewPagerPosition'");
    target.bottomLayout = Utils.castView(view, R.id.bottom_layout, "field 'bottomLayout'", LinearLayoutCompat.class);
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.triggerViewPagerPosition();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceRequestChooseDateFragment target = this.target;
    // Calling unbind a second time fails here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomText = null;
    target.mStartDate = null;
    target.mEndDate = null;
    target.bottomLayout = null;

    view7f090350.setOnClickListener(null);
    view7f090350 = null;
    view7f090157.setOnClickListener(null);
    view7f090157 = null;
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;

    // The superclass unbinds last, reversing the order used in the constructor.
    super.unbind();
  }
}
