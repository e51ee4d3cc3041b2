/*
 * Fills the five view fields of a KidsListAdapter.ViewHolder from the given source view by
 * resource id, and nulls them again on unbind. unbind may run only once for each binding.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextLight;

public class KidsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KidsListAdapter.ViewHolder target;

  public KidsListAdapter$ViewHolder_ViewBinding(KidsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is optional, so an id missing from kid_item_layout leaves its field null. The
    // holder marks these fields @Nullable to match.
    target.kidImage = Utils.findOptionalViewAsType(source, R.id.kidImage, "field 'kidImage'", AppCompatImageView.class);
    target.kidName = Utils.findOptionalViewAsType(source, R.id.kidName, "field 'kidName'", CommonTextLight.class);
    target.clickLayout = Utils.findOptionalViewAsType(source, R.id.clickLayout, "field 'clickLayout'", CardView.class);
    target.mKidStatusIcon = Utils.findOptionalViewAsType(source, R.id.kid_status, "field 'mKidStatusIcon'", AppCompatImageView.class);
    target.mKidBirthdayIndicator = Utils.findOptionalViewAsType(source, R.id.kid_birthday_img, "field 'mKidBirthdayIndicator'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    KidsListAdapter.ViewHolder target = this.target;
    // The first unbind nulled the target, so this throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kidImage = null;
    target.kidName = null;
    target.clickLayout = null;
    target.mKidStatusIcon = null;
    target.mKidBirthdayIndicator = null;
  }
}
