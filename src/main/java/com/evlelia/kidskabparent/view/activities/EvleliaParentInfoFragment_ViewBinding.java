/*
 * Binds the six parent-detail text views of EvleliaParentInfoFragment from an inflated layout and
 * clears them again. The constructor lets BaseFragment_ViewBinding bind first, then finds each
 * view by id and assigns it straight into the fragment's fields. unbind reverses this, nulling
 * those fields before the base unbind runs.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextLight;

public class EvleliaParentInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set from construction until unbind; a null value marks the binding as already cleared.
   */
  private EvleliaParentInfoFragment target;

  public EvleliaParentInfoFragment_ViewBinding(EvleliaParentInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the source view
    // or the view is not a CommonTextLight.
    target.mParentGender = Utils.findRequiredViewAsType(source, R.id.parent_gender, "field 'mParentGender'", CommonTextLight.class);
    target.mParentEmail = Utils.findRequiredViewAsType(source, R.id.parent_email, "field 'mParentEmail'", CommonTextLight.class);
    target.mParentMobilePhone = Utils.findRequiredViewAsType(source, R.id.parent_mphone, "field 'mParentMobilePhone'", CommonTextLight.class);
    target.mParentHomePhone = Utils.findRequiredViewAsType(source, R.id.parent_hphone, "field 'mParentHomePhone'", CommonTextLight.class);
    target.mParentWorkPhone = Utils.findRequiredViewAsType(source, R.id.parent_wphone, "field 'mParentWorkPhone'", CommonTextLight.class);
    target.mParentAddress = Utils.findRequiredViewAsType(source, R.id.parent_address, "field 'mParentAddress'", CommonTextLight.class);
  }

  @Override
  public void unbind() {
    EvleliaParentInfoFragment target = this.target;
    // A second unbind call fails here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentGender = null;
    target.mParentEmail = null;
    target.mParentMobilePhone = null;
    target.mParentHomePhone = null;
    target.mParentWorkPhone = null;
    target.mParentAddress = null;

    super.unbind();
  }
}
