/*
 * Binds the upcoming rides fragment's list, refresh layout and empty-message view by id after the
 * base class binds its own views. unbind clears those three fields and then hands off to the base
 * class unbind.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextLight;

public class UpcomingRidesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UpcomingRidesFragment target;

  public UpcomingRidesFragment_ViewBinding(UpcomingRidesFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ridesListRecyclerView = Utils.findRequiredViewAsType(source, R.id.ridesList, "field 'ridesListRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'errorText'", CommonTextLight.class);
  }

  @Override
  public void unbind() {
    UpcomingRidesFragment target = this.target;
    // A second unbind throws here, before the base class unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ridesListRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.errorText = null;

    // Called last, so the base class clears its bindings only after this subclass has nulled its
    // own fields.
    super.unbind();
  }
}
