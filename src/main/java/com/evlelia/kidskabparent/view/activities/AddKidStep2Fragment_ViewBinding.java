/*
 * Connects AddKidStep2Fragment to its inflated layout when ButterKnife.bind runs. Each bound field
 * is looked up by id, cast to its declared type and assigned, and the bottom and top bars get
 * click listeners that call the fragment's handlers. unbind undoes all of this once, clearing the
 * fields and listeners, and a second call throws.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

public class AddKidStep2Fragment_ViewBinding extends BaseFragment_ViewBinding {
  private AddKidStep2Fragment target;

  private View bottomLayoutView;
  private View topLayoutView;

  public AddKidStep2Fragment_ViewBinding(final AddKidStep2Fragment target, View source) {
    // The base binding runs first, so whatever BaseFragment_ViewBinding sets up is in place before
    // this class adds its own bindings.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another type; the
    // quoted text names the field in that error.
    target.dob_text = Utils.findRequiredViewAsType(source, R.id.dob_text, "field 'dob_text'", CommonTextMedium.class);
    target.gender_text = Utils.findRequiredViewAsType(source, R.id.gender_text, "field 'gender_text'", CommonTextMedium.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.dateLayout, "field 'dateLayout'", LinearLayoutCompat.class);
    target.dob_err_text = Utils.findRequiredViewAsType(source, R.id.dob_err_text, "field 'dob_err_text'", CommonTextLight.class);
    target.gender_radio_grp = Utils.findRequiredViewAsType(source, R.id.gender_radio_grp, "field 'gender_radio_grp'", RadioGroup.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", CommonTextMedium.class);
    target.male_radio_btn = Utils.findRequiredViewAsType(source, R.id.male_radio_btn, "field 'male_radio_btn'", RadioButton.class);
    target.female_radio_btn = Utils.findRequiredViewAsType(source, R.id.female_radio_btn, "field 'female_radio_btn'", RadioButton.class);
    View view;
    // bottomLayout is both a field and a click target, so it is found once and then cast. The raw
    // view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout' and method 'bottomLayoutClick'");
    target.bottomLayout = Utils.castView(view, R.id.bottomLayout, "field 'bottomLayout'", LinearLayoutCompat.class);
    bottomLayoutView = view;
    // The debouncing listener drops repeat taps that arrive before the previous one is handled, so
    // a quick double tap posts only one page change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomLayoutClick();
      }
    });
    // topLayout has a click handler but no field, so its view is held only in topLayoutView.
    view = Utils.findRequiredView(source, R.id.topLayout, "method 'topLayoutClick'");
    topLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddKidStep2Fragment target = this.target;
    // target doubles as the bound flag: it is nulled first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dob_text = null;
    target.gender_text = null;
    target.dateLayout = null;
    target.dob_err_text = null;
    target.gender_radio_grp = null;
    target.dateText = null;
    target.male_radio_btn = null;
    target.female_radio_btn = null;
    target.bottomLayout = null;

    // Removing the listeners drops their references to the fragment.
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
    topLayoutView.setOnClickListener(null);
    topLayoutView = null;

    super.unbind();
  }
}
