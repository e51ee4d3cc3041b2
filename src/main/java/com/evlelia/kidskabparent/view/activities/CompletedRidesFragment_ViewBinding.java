/*
 * Finds the fragment's ride list, pull-to-refresh layout and empty-state text in the inflated view
 * and assigns them to its fields, after the base binding has done its own work; unbind reverses
 * this. Each lookup is required, so a missing view or one of another type fails at bind time with
 * the field name in the message.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextLight;

public class CompletedRidesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CompletedRidesFragment target;

  public CompletedRidesFragment_ViewBinding(CompletedRidesFragment target, View source) {
    super(target, source);
    this.target = target;

    target.ridesListRecyclerView = Utils.findRequiredViewAsType(source, R.id.ridesList, "field 'ridesListRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'errorText'", CommonTextLight.class);
  }

  @Override
  public void unbind() {
    CompletedRidesFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ridesListRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.errorText = null;

    super.unbind();
  }
}
