/*
 * Finds the activity's toolbar, screen-name text, driver image, driver-name text and vehicle text
 * by resource id and stores them in its annotated fields, after the parent binding has bound its
 * own views. unbind clears them again and can run only once per binding.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

public class VehicleTrackingActivity_ViewBinding extends EventedBaseAppCompatActivity_ViewBinding {
  private VehicleTrackingActivity target;

  public VehicleTrackingActivity_ViewBinding(VehicleTrackingActivity target) {
    // With no explicit root, views are searched for under the window's decor view, which covers
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public VehicleTrackingActivity_ViewBinding(VehicleTrackingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception that names the quoted field if its id is missing from
    // the layout or has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'toolbar'", Toolbar.class);
    target.mScreenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
    target.mDriverImage = Utils.findRequiredViewAsType(source, R.id.driver_image, "field 'mDriverImage'", AppCompatImageView.class);
    target.mDriverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'mDriverName'", CommonTextMedium.class);
    target.mVehicleInfo = Utils.findRequiredViewAsType(source, R.id.vehicle, "field 'mVehicleInfo'", CommonTextLight.class);
  }

  @Override
  public void unbind() {
    VehicleTrackingActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mScreenName = null;
    target.mDriverImage = null;
    target.mDriverName = null;
    target.mVehicleInfo = null;

    // The parent binding's views are released last, after this class's own fields.
    super.unbind();
  }
}
