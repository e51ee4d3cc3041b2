/*
 * Wires AddKidStep4Fragment to its inflated layout for ButterKnife: the constructor looks up each
 * view by id, stores it in the fragment's fields and attaches debounced click listeners that call
 * bottomLayoutClick and topLayoutClick. unbind undoes all of this, and it may run only once.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.rengwuxian.materialedittext.MaterialEditText;

public class AddKidStep4Fragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind; a second unbind call then throws.
   */
  private AddKidStep4Fragment target;

  /**
   * Kept so unbind can detach the bottomLayout click listener.
   */
  private View view7f0900a8;

  /**
   * Holds the topLayout view, which has no fragment field and is bound only for its click handler.
   */
  private View view7f09039b;

  public AddKidStep4Fragment_ViewBinding(final AddKidStep4Fragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or of another type, naming the field in
    // its message.
    target.mCellPhoneCode = Utils.findRequiredViewAsType(source, R.id.cell_phone_code, "field 'mCellPhoneCode'", CountryCodePicker.class);
    target.cell_phone_txt = Utils.findRequiredViewAsType(source, R.id.cell_phone_txt, "field 'cell_phone_txt'", CommonTextMedium.class);
    target.mKidCellPhone = Utils.findRequiredViewAsType(source, R.id.cell_phone, "field 'mKidCellPhone'", MaterialEditText.class);
    // bottomLayout is both a field and a click target, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout' and method 'bottomLayoutClick'");
    target.bottomLayout = Utils.castView(view, R.id.bottomLayout, "field 'bottomLayout'", LinearLayoutCompat.class);
    view7f0900a8 = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomLayoutClick();
      }
    });
    target.bottomPageText = Utils.findRequiredViewAsType(source, R.id.bottomPageText, "field 'bottomPageText'", CommonTextLight.class);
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
    AddKidStep4Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a failure later in this method still leaves the binding marked as
    // released.
    this.target = null;

    target.mCellPhoneCode = null;
    target.cell_phone_txt = null;
    target.mKidCellPhone = null;
    target.bottomLayout = null;
    target.bottomPageText = null;

    // Removing the listeners stops the views from holding the fragment after unbind.
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
    view7f09039b.setOnClickListener(null);
    view7f09039b = null;

    // The parent binding is released last.
    super.unbind();
  }
}
