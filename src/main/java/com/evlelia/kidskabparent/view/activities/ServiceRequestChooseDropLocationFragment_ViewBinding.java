/*
 * Binds the drop-location fragment's views from the inflated layout and wires two clicks to
 * fragment methods, then undoes both on unbind. The constructor lets the base binding bind its own
 * views first, looks up each required view by id, and keeps the two clickable views so unbind can
 * detach their listeners. unbind clears this class's fields and listeners and only then hands off
 * to the base class.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

public class ServiceRequestChooseDropLocationFragment_ViewBinding extends ServiceRequestBaseFragment_ViewBinding {
  private ServiceRequestChooseDropLocationFragment target;

  private View view2131296840;

  private View view2131296426;

  public ServiceRequestChooseDropLocationFragment_ViewBinding(
      final ServiceRequestChooseDropLocationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mBottomText = Utils.findRequiredViewAsType(source, R.id.bottom_txt, "field 'mBottomText'", CommonTextMedium.class);
    target.mSelectedAddress = Utils.findRequiredViewAsType(source, R.id.selected_address, "field 'mSelectedAddress'", CommonTextMedium.class);
    // findRequiredView fails if the id is absent from the layout, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.open_map, "field 'mOpenLocation' and method 'chooseLocation'");
    target.mOpenLocation = Utils.castView(view, R.id.open_map, "field 'mOpenLocation'", CommonTextMedium.class);
    view2131296840 = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // moved on, so a fast double tap does not call chooseLocation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout' and method 'triggerViewPagerPosition'");
    target.bottomLayout = Utils.castView(view, R.id.bottom_layout, "field 'bottomLayout'", LinearLayoutCompat.class);
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.triggerViewPagerPosition();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceRequestChooseDropLocationFragment target = this.target;
    // A second unbind throws, because the first call sets target to null before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomText = null;
    target.mSelectedAddress = null;
    target.mOpenLocation = null;
    target.bottomLayout = null;

    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;

    super.unbind();
  }
}
