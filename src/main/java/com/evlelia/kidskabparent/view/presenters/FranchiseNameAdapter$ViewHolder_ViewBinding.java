/*
 * Binds the franchise row holder's two fields, the row container and its name text, by id through
 * optional lookups. unbind clears the target and then nulls both fields.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

public class FranchiseNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FranchiseNameAdapter.ViewHolder target;

  public FranchiseNameAdapter$ViewHolder_ViewBinding(FranchiseNameAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mFranchiseRow = Utils.findOptionalViewAsType(source, R.id.kid_row_layout, "field 'mFranchiseRow'", LinearLayoutCompat.class);
    target.mFranchiseName = Utils.findOptionalViewAsType(source, R.id.row_text, "field 'mFranchiseName'", CommonTextMedium.class);
  }

  @Override
  public void unbind() {
    FranchiseNameAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFranchiseRow = null;
    target.mFranchiseName = null;
  }
}
