/*
 * Connects each view field of a MenuParentAdapter to its view in the row layout, and clears the
 * fields again on unbind. ButterKnife.bind in the holder's constructor finds this class by its
 * name, and the constructor here does the lookups. unbind is the only way back and can succeed
 * just once for each instance.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

public class MenuParentAdapter_ViewBinding implements Unbinder {
  private MenuParentAdapter target;

  @UiThread
  public MenuParentAdapter_ViewBinding(MenuParentAdapter target, View source) {
    this.target = target;

    // Each lookup is optional: a layout without that id leaves the field null instead of failing,
    // while a view of another type makes the cast fail. The quoted string names the field in that
    // error message.
    target.arrowImage = Utils.findOptionalViewAsType(source, R.id.arrow_image, "field 'arrowImage'", AppCompatImageView.class);
    target.mProfileImage = Utils.findOptionalViewAsType(source, R.id.profile_image, "field 'mProfileImage'", AppCompatImageView.class);
    target.parentName = Utils.findOptionalViewAsType(source, R.id.parent_name, "field 'parentName'", CommonTextMedium.class);
    target.mProfileLayout = Utils.findOptionalViewAsType(source, R.id.profile_layout, "field 'mProfileLayout'", RelativeLayout.class);
    target.companyName = Utils.findOptionalViewAsType(source, R.id.companyName, "field 'companyName'", CommonTextMedium.class);
    target.companyImage = Utils.findOptionalViewAsType(source, R.id.companyImage, "field 'companyImage'", AppCompatImageView.class);
    target.textView = Utils.findOptionalViewAsType(source, R.id.row_title, "field 'textView'", CommonTextMedium.class);
    target.imageView = Utils.findOptionalViewAsType(source, R.id.row_icon, "field 'imageView'", AppCompatImageView.class);
    target.companyRow = Utils.findOptionalViewAsType(source, R.id.menuRow, "field 'companyRow'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuParentAdapter target = this.target;
    // Clearing target before the fields makes a second unbind throw here rather than null the
    // fields twice.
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
  }
}
