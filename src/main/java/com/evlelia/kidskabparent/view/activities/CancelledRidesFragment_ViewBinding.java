/*
 * Finds the fragment's list, refresh layout and empty-state text by id in a view tree and assigns
 * them to its fields. On unbind it nulls them, then lets the parent binding release its own
 * fields.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextLight;

public class CancelledRidesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CancelledRidesFragment target;

  public CancelledRidesFragment_ViewBinding(CancelledRidesFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message uses the quoted field name.
    target.ridesListRecyclerView = Utils.findRequiredViewAsType(source, R.id.ridesList, "field 'ridesListRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'errorText'", CommonTextLight.class);
  }

  @Override
  public void unbind() {
    CancelledRidesFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ridesListRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.errorText = null;

    super.unbind();
  }
}
