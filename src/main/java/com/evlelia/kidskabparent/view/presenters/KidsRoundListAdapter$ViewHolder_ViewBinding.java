/*
 * Copies the kid image view found in an inflated row into the holder's field, and clears it again
 * on unbind so the holder stops referring to the view.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class KidsRoundListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KidsRoundListAdapter.ViewHolder target;

  public KidsRoundListAdapter$ViewHolder_ViewBinding(KidsRoundListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findOptionalViewAsType yields null when the row has no view with this id, and throws when
    // the view is not a CircleImageView.
    target.kidImage = Utils.findOptionalViewAsType(source, R.id.kidImage, "field 'kidImage'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    KidsRoundListAdapter.ViewHolder target = this.target;
    // unbind succeeds only once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kidImage = null;
  }
}
