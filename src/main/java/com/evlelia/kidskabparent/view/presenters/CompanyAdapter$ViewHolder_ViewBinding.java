/*
 * Binds the three row views of CompanyAdapter.ViewHolder by ID and clears them again. The
 * constructor fills the holder's fields from the row view, and unbind nulls both the holder
 * reference and those fields.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;

public class CompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompanyAdapter.ViewHolder target;

  public CompanyAdapter$ViewHolder_ViewBinding(CompanyAdapter.ViewHolder target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the row has no view with that ID, instead of
    // failing.
    target.mTitle = Utils.findOptionalViewAsType(source, R.id.titleName, "field 'mTitle'", CommonTextHeavy.class);
    target.mCompanyImg = Utils.findOptionalViewAsType(source, R.id.company_img, "field 'mCompanyImg'", AppCompatImageView.class);
    target.mLayout = Utils.findOptionalViewAsType(source, R.id.layoutbg, "field 'mLayout'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    CompanyAdapter.ViewHolder target = this.target;
    // Because target is nulled first, a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCompanyImg = null;
    target.mLayout = null;
  }
}
