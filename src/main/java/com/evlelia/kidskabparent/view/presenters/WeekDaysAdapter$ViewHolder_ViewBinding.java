/*
 * Binds the three views of a weekday row holder by id on construction and nulls them again on
 * unbind. Each lookup is optional, so a layout without that id leaves the field null instead of
 * failing.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

public class WeekDaysAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeekDaysAdapter.ViewHolder target;

  public WeekDaysAdapter$ViewHolder_ViewBinding(WeekDaysAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mWeekRow = Utils.findOptionalViewAsType(source, R.id.kid_row_layout, "field 'mWeekRow'", LinearLayoutCompat.class);
    target.mWeekName = Utils.findOptionalViewAsType(source, R.id.row_text, "field 'mWeekName'", CommonTextMedium.class);
    target.mRowSelected = Utils.findOptionalViewAsType(source, R.id.selected, "field 'mRowSelected'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    WeekDaysAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice. The target is dropped before the views are cleared, so the
    // binding keeps no reference to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeekRow = null;
    target.mWeekName = null;
    target.mRowSelected = null;
  }
}
