/*
 * Wires AddKidStep5Fragment to its inflated layout for ButterKnife: the constructor finds each
 * layout, radio group, radio button and prompt text by id, stores it in the fragment's fields, and
 * attaches debounced click listeners that call bottomLayoutClick and topLayoutClick. unbind nulls
 * those fields, detaches both listeners and then releases the parent binding; it may run only
 * once.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

public class AddKidStep5Fragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind; a second unbind call then throws IllegalStateException.
   */
  private AddKidStep5Fragment target;

  /**
   * Holds the bottomLayout view only so unbind can detach its listener; the fragment keeps no
   * field for it.
   */
  private View view7f0900a8;

  /**
   * Holds the topLayout view for the same reason.
   */
  private View view7f09039b;

  public AddKidStep5Fragment_ViewBinding(final AddKidStep5Fragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, and the message names the field, so every bound view must exist in
    // fragment_add_kid_step5.
    target.carSeatLayout = Utils.findRequiredViewAsType(source, R.id.car_seat_layout, "field 'carSeatLayout'", LinearLayoutCompat.class);
    target.car_seat_radio_grp = Utils.findRequiredViewAsType(source, R.id.car_seat_radio_grp, "field 'car_seat_radio_grp'", RadioGroup.class);
    target.car_seat_yes = Utils.findRequiredViewAsType(source, R.id.car_seat_yes, "field 'car_seat_yes'", RadioButton.class);
    target.car_seat_no = Utils.findRequiredViewAsType(source, R.id.car_seat_no, "field 'car_seat_no'", RadioButton.class);
    target.booster_layout = Utils.findRequiredViewAsType(source, R.id.booster_layout, "field 'booster_layout'", LinearLayoutCompat.class);
    target.booster_radio_grp = Utils.findRequiredViewAsType(source, R.id.booster_radio_grp, "field 'booster_radio_grp'", RadioGroup.class);
    target.booster_yes = Utils.findRequiredViewAsType(source, R.id.booster_yes, "field 'booster_yes'", RadioButton.class);
    target.booster_no = Utils.findRequiredViewAsType(source, R.id.booster_no, "field 'booster_no'", RadioButton.class);
    target.car_seat_txt = Utils.findRequiredViewAsType(source, R.id.car_seat_txt, "field 'car_seat_txt'", CommonTextMedium.class);
    target.booster_txt = Utils.findRequiredViewAsType(source, R.id.booster_txt, "field 'booster_txt'", CommonTextMedium.class);
    // Looked up only for its click handler, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.bottomLayout, "method 'bottomLayoutClick'");
    view7f0900a8 = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.topLayout, "method 'topLayoutClick'");
    view7f09039b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddKidStep5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.carSeatLayout = null;
    target.car_seat_radio_grp = null;
    target.car_seat_yes = null;
    target.car_seat_no = null;
    target.booster_layout = null;
    target.booster_radio_grp = null;
    target.booster_yes = null;
    target.booster_no = null;
    target.car_seat_txt = null;
    target.booster_txt = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbind.
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
    view7f09039b.setOnClickListener(null);
    view7f09039b = null;

    // The parent binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
