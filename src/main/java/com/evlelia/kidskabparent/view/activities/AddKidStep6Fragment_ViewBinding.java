/*
 * Connects an AddKidStep6Fragment to its inflated layout. The constructor fills the fragment's
 * four visor view fields and attaches click handlers on the bottom and top areas that call
 * bottomLayoutClick and topLayoutClick; unbind undoes all of it. The two view fields keep the
 * clicked views so their listeners can be removed later.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

public class AddKidStep6Fragment_ViewBinding extends BaseFragment_ViewBinding {
  private AddKidStep6Fragment target;

  private View view2131296424;

  private View view2131297179;

  public AddKidStep6Fragment_ViewBinding(final AddKidStep6Fragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field or method in that error.
    target.visor_txt = Utils.findRequiredViewAsType(source, R.id.visor_txt, "field 'visor_txt'", CommonTextMedium.class);
    target.visor_radio_grp = Utils.findRequiredViewAsType(source, R.id.visor_radio_grp, "field 'visor_radio_grp'", RadioGroup.class);
    target.visor_yes = Utils.findRequiredViewAsType(source, R.id.visor_yes, "field 'visor_yes'", RadioButton.class);
    target.visor_no = Utils.findRequiredViewAsType(source, R.id.visor_no, "field 'visor_no'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.bottomLayout, "method 'bottomLayoutClick'");
    view2131296424 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap posts one page-change event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.topLayout, "method 'topLayoutClick'");
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddKidStep6Fragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.visor_txt = null;
    target.visor_radio_grp = null;
    target.visor_yes = null;
    target.visor_no = null;

    // Removing the listeners stops the views from reaching the fragment through the anonymous
    // handlers; super.unbind runs last.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;

    super.unbind();
  }
}
