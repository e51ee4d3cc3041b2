/*
 * Binds CreateServiceRequestActivity's toolbar, screen title, expandable list, drawer and vertical
 * pager from a view tree, after CompanySelectionBaseActivity_ViewBinding has bound the base views.
 * unbind clears the same five fields and then passes on to the base unbind.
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

public class CreateServiceRequestActivity_ViewBinding extends CompanySelectionBaseActivity_ViewBinding {
  private CreateServiceRequestActivity target;

  public CreateServiceRequestActivity_ViewBinding(CreateServiceRequestActivity target) {
    // The window's decor view is the search root, so each id is looked up across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public CreateServiceRequestActivity_ViewBinding(CreateServiceRequestActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'toolbar'", Toolbar.class);
    target.mScreenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
    // The list and drawer lookups are optional: if the layout has no such id the field is left
    // null instead of binding failing, so code using these two fields must check for null.
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", ExpandableListView.class);
    target.Drawer = Utils.findOptionalViewAsType(source, R.id.DrawerLayout, "field 'Drawer'", DrawerLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.sr_views, "field 'viewPager'", VerticalViewPager.class);
  }

  @Override
  public void unbind() {
    CreateServiceRequestActivity target = this.target;
    // A second unbind throws, because the first call sets target to null; this class's fields are
    // cleared before super.unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mScreenName = null;
    target.mRecyclerView = null;
    target.Drawer = null;
    target.viewPager = null;

    super.unbind();
  }
}
