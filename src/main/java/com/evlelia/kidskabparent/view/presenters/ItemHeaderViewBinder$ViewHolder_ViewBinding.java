/*
 * Implements ButterKnife's Unbinder for ItemHeaderViewBinder.ViewHolder. The constructor looks up
 * four views by id in the source view and stores them on the holder. unbind releases them again
 * and may run only once.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;

public class ItemHeaderViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ItemHeaderViewBinder.ViewHolder target;

  public ItemHeaderViewBinder$ViewHolder_ViewBinding(ItemHeaderViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent instead of throwing, which matches
    // the holder's @Nullable fields.
    target.withdrawButton = Utils.findOptionalViewAsType(source, R.id.withdrawButton, "field 'withdrawButton'", RelativeLayout.class);
    target.service_req_date = Utils.findOptionalViewAsType(source, R.id.service_req_date, "field 'service_req_date'", CommonTextHeavy.class);
    target.service_req_status = Utils.findOptionalViewAsType(source, R.id.service_req_status, "field 'service_req_status'", CommonTextHeavy.class);
    target.rideIndex = Utils.findOptionalViewAsType(source, R.id.ride_index, "field 'rideIndex'", CommonTextHeavy.class);
  }

  @Override
  public void unbind() {
    ItemHeaderViewBinder.ViewHolder target = this.target;
    // Clearing target below makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.withdrawButton = null;
    target.service_req_date = null;
    target.service_req_status = null;
    target.rideIndex = null;
  }
}
