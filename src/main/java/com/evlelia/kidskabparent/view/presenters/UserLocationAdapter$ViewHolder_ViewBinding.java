/*
 * Binds and releases the two views of a location row holder: the constructor looks each one up by
 * id in the row view and stores it on the holder, and unbind clears both fields and the held
 * target.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

public class UserLocationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserLocationAdapter.ViewHolder target;

  public UserLocationAdapter$ViewHolder_ViewBinding(UserLocationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mLocationLayout = Utils.findOptionalViewAsType(source, R.id.location_layout, "field 'mLocationLayout'", LinearLayoutCompat.class);
    target.mLocations = Utils.findOptionalViewAsType(source, R.id.locations, "field 'mLocations'", CommonTextMedium.class);
  }

  @Override
  public void unbind() {
    UserLocationAdapter.ViewHolder target = this.target;
    // A second unbind call finds the target already null and fails here rather than silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationLayout = null;
    target.mLocations = null;
  }
}
