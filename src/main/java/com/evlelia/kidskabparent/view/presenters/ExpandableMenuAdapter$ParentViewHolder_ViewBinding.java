/*
 * Fills the fields of a menu group-row holder from the views of an inflated row and clears them
 * again on unbind. The constructor resolves all ten fields by id through optional lookups, so the
 * profile header and the plain menu row can share one holder type. Each layout leaves the ids it
 * lacks as null fields. unbind nulls the stored target first and then every field, dropping the
 * holder's references to the views.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExpandableMenuAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  private ExpandableMenuAdapter.ParentViewHolder target;

  public ExpandableMenuAdapter$ParentViewHolder_ViewBinding(ExpandableMenuAdapter.ParentViewHolder target,
      View source) {
    this.target = target;

    target.arrowImage = Utils.findOptionalViewAsType(source, R.id.arrow_image, "field 'arrowImage'", AppCompatImageView.class);
    target.mProfileImage = Utils.findOptionalViewAsType(source, R.id.profile_image, "field 'mProfileImage'", CircleImageView.class);
    target.parentName = Utils.findOptionalViewAsType(source, R.id.parent_name, "field 'parentName'", CommonTextMedium.class);
    target.mProfileLayout = Utils.findOptionalViewAsType(source, R.id.profile_layout, "field 'mProfileLayout'", LinearLayoutCompat.class);
    target.companyName = Utils.findOptionalViewAsType(source, R.id.companyName, "field 'companyName'", CommonTextMedium.class);
    target.companyImage = Utils.findOptionalViewAsType(source, R.id.companyImage, "field 'companyImage'", AppCompatImageView.class);
    target.textView = Utils.findOptionalViewAsType(source, R.id.row_title, "field 'textView'", CommonTextMedium.class);
    target.imageView = Utils.findOptionalViewAsType(source, R.id.row_icon, "field 'imageView'", AppCompatImageView.class);
    // The holder field companyRow is bound to the menuRow id, the clickable row container the
    // adapter attaches listeners to.
    target.companyRow = Utils.findOptionalViewAsType(source, R.id.menuRow, "field 'companyRow'", LinearLayoutCompat.class);
    target.mPrefIcon = Utils.findOptionalViewAsType(source, R.id.pref_icon, "field 'mPrefIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ExpandableMenuAdapter.ParentViewHolder target = this.target;
    // Calling unbind twice is an error: the first call sets target to null, so the second reaches
    // this check and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrowImage = null;
    target.mProfileImage = null;
    target.parentName = null;
    target.mProfileLayout = null;
    target.companyName = null;
    target.companyImage = null;
    target.textView = null;
    target.imageView = null;
    target.companyRow = null;
    target.mPrefIcon = null;
  }
}
