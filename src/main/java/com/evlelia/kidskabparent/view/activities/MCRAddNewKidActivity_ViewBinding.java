/*
 * Butter Knife binding for the add-kid activity: it finds the drawer list and the drawer layout as
 * optional views and the title, toolbar and vertical pager as required views in the window's decor
 * view, then sets them on the activity's fields. unbind clears those fields before the base class
 * clears its own.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.layout.VerticalViewPager;

public class MCRAddNewKidActivity_ViewBinding extends CompanySelectionBaseActivity_ViewBinding {
  private MCRAddNewKidActivity target;

  public MCRAddNewKidActivity_ViewBinding(MCRAddNewKidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MCRAddNewKidActivity_ViewBinding(MCRAddNewKidActivity target, View source) {
    super(target, source);

    this.target = target;

    // An optional lookup leaves the field null when the layout has no such view; a required lookup
    // fails instead.
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", ExpandableListView.class);
    target.Drawer = Utils.findOptionalViewAsType(source, R.id.DrawerLayout, "field 'Drawer'", DrawerLayout.class);
    target.mScreenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'toolbar'", Toolbar.class);
    target.addKidViewPager = Utils.findRequiredViewAsType(source, R.id.addKidViewPager, "field 'addKidViewPager'", VerticalViewPager.class);
  }

  @Override
  public void unbind() {
    MCRAddNewKidActivity target = this.target;
    // A second unbind call throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.Drawer = null;
    target.mScreenName = null;
    target.toolbar = null;
    target.addKidViewPager = null;

    super.unbind();
  }
}
