/*
 * Binds the ride screen's views to fields on its activity, using Butter Knife, after the base
 * binding has wired its own fields. The toolbar, title, calendar and bottom bar are required, so a
 * missing one throws. The drawer list and drawer layout are optional and may be left null. unbind
 * clears all six fields once and then calls the base unbind.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.roughike.bottombar.BottomBar;

public class KidsRideActivity_ViewBinding extends EventedBaseAppCompatActivity_ViewBinding {
  private KidsRideActivity target;

  public KidsRideActivity_ViewBinding(KidsRideActivity target) {
    // Looks up views under the window's decor view, so the layout must be set before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  public KidsRideActivity_ViewBinding(KidsRideActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'toolbar'", Toolbar.class);
    target.mScreenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
    // Optional lookups return null when the id is absent, so code using mRecyclerView and Drawer
    // must allow for null on layouts without a drawer.
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.Drawer = Utils.findOptionalViewAsType(source, R.id.DrawerLayout, "field 'Drawer'", DrawerLayout.class);
    // The calendar is required, and a wrong view type throws an IllegalStateException that names
    // mRideCalander.
    target.mRideCalander = Utils.findRequiredViewAsType(source, R.id.ride_calander, "field 'mRideCalander'", MaterialCalendarView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
  }

  @Override
  public void unbind() {
    KidsRideActivity target = this.target;
    // A repeated unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mScreenName = null;
    target.mRecyclerView = null;
    target.Drawer = null;
    target.mRideCalander = null;
    target.bottomBar = null;

    // The base binding's fields are cleared only after this class's own fields.
    super.unbind();
  }
}
