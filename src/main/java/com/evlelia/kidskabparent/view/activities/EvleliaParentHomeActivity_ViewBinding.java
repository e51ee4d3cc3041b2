/*
 * Connects the home activity's view fields to the views in its layout and clears them again. The
 * constructor lets the base binding fill its fields first, then looks up each id in the given
 * root, by default the window's decor view. Required lookups throw if a view is missing or of
 * another type, while mRecyclerView and Drawer are optional and stay null when absent from the
 * layout.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;

public class EvleliaParentHomeActivity_ViewBinding extends CompanySelectionBaseActivity_ViewBinding {
  private EvleliaParentHomeActivity target;

  public EvleliaParentHomeActivity_ViewBinding(EvleliaParentHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvleliaParentHomeActivity_ViewBinding(EvleliaParentHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'toolbar'", Toolbar.class);
    // Optional lookup, so loadMenu can receive null for this field and for Drawer.
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", ExpandableListView.class);
    target.Drawer = Utils.findOptionalViewAsType(source, R.id.DrawerLayout, "field 'Drawer'", DrawerLayout.class);
    target.kidsRecyclerview = Utils.findRequiredViewAsType(source, R.id.kidsList, "field 'kidsRecyclerview'", RecyclerView.class);
    target.mTodayRides = Utils.findRequiredViewAsType(source, R.id.ride_list, "field 'mTodayRides'", RecyclerView.class);
    target.mTodayDate = Utils.findRequiredViewAsType(source, R.id.today_date, "field 'mTodayDate'", CommonTextLight.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", CommonTextLight.class);
    target.mKidEmptyText = Utils.findRequiredViewAsType(source, R.id.kid_empty, "field 'mKidEmptyText'", CommonTextLight.class);
    target.mScreenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
    target.mTodayRideText = Utils.findRequiredViewAsType(source, R.id.today_ride_text, "field 'mTodayRideText'", CommonTextHeavy.class);
  }

  @Override
  public void unbind() {
    EvleliaParentHomeActivity target = this.target;
    // unbind may run only once: target is cleared here, so a second call throws, and this class's
    // fields are nulled before the base binding clears its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.Drawer = null;
    target.kidsRecyclerview = null;
    target.mTodayRides = null;
    target.mTodayDate = null;
    target.mEmptyText = null;
    target.mKidEmptyText = null;
    target.mScreenName = null;
    target.mTodayRideText = null;

    super.unbind();
  }
}
