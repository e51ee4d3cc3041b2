/*
 * Binds the four row views of CompanyFranchiseCommonAdapter.ViewHolder by ID and clears them
 * again. The constructor fills the holder's fields from the row view, and unbind releases them. A
 * second unbind throws IllegalStateException because the target reference is cleared first.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

public class CompanyFranchiseCommonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompanyFranchiseCommonAdapter.ViewHolder target;

  public CompanyFranchiseCommonAdapter$ViewHolder_ViewBinding(
      CompanyFranchiseCommonAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is optional, so a row without a view for that ID leaves the field null instead
    // of failing.
    target.mTitle = Utils.findOptionalViewAsType(source, R.id.titleName, "field 'mTitle'", CommonTextHeavy.class);
    target.mUser = Utils.findOptionalViewAsType(source, R.id.userName, "field 'mUser'", CommonTextMedium.class);
    target.mUserLocation = Utils.findOptionalViewAsType(source, R.id.userLocation, "field 'mUserLocation'", CommonTextLight.class);
    target.mLayout = Utils.findOptionalViewAsType(source, R.id.layoutbg, "field 'mLayout'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    CompanyFranchiseCommonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mUser = null;
    target.mUserLocation = null;
    target.mLayout = null;
  }
}
