/*
 * Binds the ride-day fragment's layout to its fields and wires its callbacks. The constructor
 * first lets the base binding attach its own views, then looks up six day checkboxes, the bottom
 * text, the segmented day group, two arrow images and the submit button, and stores them in the
 * fragment's fields. Each checkbox change and each submit click is forwarded to a no-argument
 * method on the fragment. The views that carry listeners are also kept in this object so unbind
 * can detach them; unbind may run only once and clears this class's fields and listeners before
 * the base binding's.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ServiceRequestChooseRideDayFragment_ViewBinding extends ServiceRequestBaseFragment_ViewBinding {
  /**
   * Holds the fragment so unbind can reach its fields; unbind sets it to null, and that null is
   * how a second call is detected.
   */
  private ServiceRequestChooseRideDayFragment target;

  /**
   * These are kept apart from the fragment's fields because unbind nulls those first and still
   * needs these references to remove the listeners.
   */
  private View monView;
  private View tueView;
  private View wedView;
  private View thuView;
  private View friView;
  private View satView;
  private View submitBtnView;

  public ServiceRequestChooseRideDayFragment_ViewBinding(final ServiceRequestChooseRideDayFragment target,
      View source) {
    // Base views are bound before this class's, so the fragment's base fields are already set when
    // the day views are looked up.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description string only names the missing
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.mon, "field 'mMonCheckBox' and method 'setmMonCheckBox'");
    // castView throws if the found view is not an AppCompatCheckBox, so the layout must use that
    // type for this id.
    target.mMonCheckBox = Utils.castView(view, R.id.mon, "field 'mMonCheckBox'", AppCompatCheckBox.class);
    monView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The new checked state is dropped, so setmMonCheckBox must read mMonCheckBox itself. The
        // listener also fires when code calls setChecked with a changed state, not only on taps.
        target.setmMonCheckBox();
      }
    });
    // Tuesday through Saturday repeat the Monday pattern; no Sunday box is bound.
    view = Utils.findRequiredView(source, R.id.tue, "field 'mTueCheckBox' and method 'setmTueCheckBox'");
    target.mTueCheckBox = Utils.castView(view, R.id.tue, "field 'mTueCheckBox'", AppCompatCheckBox.class);
    tueView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setmTueCheckBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.wed, "field 'mWedCheckBox' and method 'setmWedCheckBox'");
    target.mWedCheckBox = Utils.castView(view, R.id.wed, "field 'mWedCheckBox'", AppCompatCheckBox.class);
    wedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setmWedCheckBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.thu, "field 'mThuCheckBox' and method 'setmThuCheckBox'");
    target.mThuCheckBox = Utils.castView(view, R.id.thu, "field 'mThuCheckBox'", AppCompatCheckBox.class);
    thuView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setmThuCheckBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.fri, "field 'mFriCheckBox' and method 'setmFriCheckBox'");
    target.mFriCheckBox = Utils.castView(view, R.id.fri, "field 'mFriCheckBox'", AppCompatCheckBox.class);
    friView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setmFriCheckBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.sat, "field 'mSatCheckBox' and method 'setmSatCheckBox'");
    target.mSatCheckBox = Utils.castView(view, R.id.sat, "field 'mSatCheckBox'", AppCompatCheckBox.class);
    satView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setmSatCheckBox();
      }
    });
    // These views get no listener, so no reference to them is kept here for unbind.
    target.mBottomText = Utils.findRequiredViewAsType(source, R.id.bottom_txt, "field 'mBottomText'", CommonTextMedium.class);
    target.mDaySegment = Utils.findRequiredViewAsType(source, R.id.day_segment, "field 'mDaySegment'", SegmentedGroup.class);
    target.downArrow = Utils.findRequiredViewAsType(source, R.id.downArrow, "field 'downArrow'", AppCompatImageView.class);
    target.downArrowAnimation = Utils.findRequiredViewAsType(source, R.id.downArrowAnimation, "field 'downArrowAnimation'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'submitRequest'");
    submitBtnView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap does not run submitRequest twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitRequest();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceRequestChooseRideDayFragment target = this.target;
    // A second unbind fails here instead of calling methods on the view fields that were already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields this class set are cleared here; the base class clears its own in
    // super.unbind at the end.
    target.mMonCheckBox = null;
    target.mTueCheckBox = null;
    target.mWedCheckBox = null;
    target.mThuCheckBox = null;
    target.mFriCheckBox = null;
    target.mSatCheckBox = null;
    target.mBottomText = null;
    target.mDaySegment = null;
    target.downArrow = null;
    target.downArrowAnimation = null;

    ((CompoundButton) monView).setOnCheckedChangeListener(null);
    // Passing null to setOnCheckedChangeListener detaches the forwarding listener, so a later
    // check change cannot reach the unbound fragment.
    monView = null;
    ((CompoundButton) tueView).setOnCheckedChangeListener(null);
    tueView = null;
    ((CompoundButton) wedView).setOnCheckedChangeListener(null);
    wedView = null;
    ((CompoundButton) thuView).setOnCheckedChangeListener(null);
    thuView = null;
    ((CompoundButton) friView).setOnCheckedChangeListener(null);
    friView = null;
    ((CompoundButton) satView).setOnCheckedChangeListener(null);
    satView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    // Runs last, the reverse of the constructor, which bound the base views first.
    super.unbind();
  }
}
