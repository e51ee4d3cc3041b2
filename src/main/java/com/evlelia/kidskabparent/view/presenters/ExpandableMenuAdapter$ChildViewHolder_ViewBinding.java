/*
 * Binds the child-row views of the expandable menu. The constructor looks each view up by id in
 * the inflated row and stores it in the holder's fields, and unbind clears the holder reference
 * and then every field. Each lookup is optional, so an id the inflated layout lacks leaves its
 * field null instead of failing. That lets one holder serve both the company row and the menu
 * child row.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

public class ExpandableMenuAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private ExpandableMenuAdapter.ChildViewHolder target;

  public ExpandableMenuAdapter$ChildViewHolder_ViewBinding(ExpandableMenuAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    target.companyName = Utils.findOptionalViewAsType(source, R.id.companyName, "field 'companyName'", CommonTextMedium.class);
    target.companyImage = Utils.findOptionalViewAsType(source, R.id.companyImage, "field 'companyImage'", AppCompatImageView.class);
    target.companyRow = Utils.findOptionalViewAsType(source, R.id.menuRow, "field 'companyRow'", LinearLayoutCompat.class);
    target.textView = Utils.findOptionalViewAsType(source, R.id.row_title, "field 'textView'", CommonTextMedium.class);
    target.imageView = Utils.findOptionalViewAsType(source, R.id.row_icon, "field 'imageView'", AppCompatImageView.class);
    target.mDotIcon = Utils.findOptionalViewAsType(source, R.id.row_dot_icon, "field 'mDotIcon'", AppCompatImageView.class);
    target.mPrefIcon = Utils.findOptionalViewAsType(source, R.id.pref_icon, "field 'mPrefIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ExpandableMenuAdapter.ChildViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once. Clearing this.target before the fields is what marks it released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyName = null;
    target.companyImage = null;
    target.companyRow = null;
    target.textView = null;
    target.imageView = null;
    target.mDotIcon = null;
    target.mPrefIcon = null;
  }
}
