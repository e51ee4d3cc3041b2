/*
 * Fills MenuChildAdapter's five view fields from a child row and nulls them on unbind, which
 * succeeds only once.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

public class MenuChildAdapter_ViewBinding implements Unbinder {
  private MenuChildAdapter target;

  public MenuChildAdapter_ViewBinding(MenuChildAdapter target, View source) {
    this.target = target;

    // Each lookup leaves its field null when the row has no view with that id and throws when the
    // view has another type; the order of these lookups does not matter.
    target.companyName = Utils.findOptionalViewAsType(source, R.id.companyName, "field 'companyName'", CommonTextMedium.class);
    target.companyImage = Utils.findOptionalViewAsType(source, R.id.companyImage, "field 'companyImage'", AppCompatImageView.class);
    target.companyRow = Utils.findOptionalViewAsType(source, R.id.menuRow, "field 'companyRow'", LinearLayoutCompat.class);
    target.textView = Utils.findOptionalViewAsType(source, R.id.row_title, "field 'textView'", CommonTextMedium.class);
    target.imageView = Utils.findOptionalViewAsType(source, R.id.row_icon, "field 'imageView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    MenuChildAdapter target = this.target;
    // A second call finds target cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyName = null;
    target.companyImage = null;
    target.companyRow = null;
    target.textView = null;
    target.imageView = null;
  }
}
