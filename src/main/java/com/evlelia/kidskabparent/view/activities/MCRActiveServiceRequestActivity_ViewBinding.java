/*
 * Binds the active service request screen's fields to views under the source view, and nulls them
 * on unbind, with the parent binding handling inherited fields before and after. Most lookups are
 * required and make ButterKnife throw when an id is missing or has another type. The expandable
 * list and the drawer are optional, so a layout without them still binds and those two fields stay
 * null.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;

public class MCRActiveServiceRequestActivity_ViewBinding
        extends CompanySelectionBaseActivity_ViewBinding {
  private MCRActiveServiceRequestActivity target;

  /**
   * The window's decor view is used as the root, so this must run after setContentView.
   */
  public MCRActiveServiceRequestActivity_ViewBinding(MCRActiveServiceRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MCRActiveServiceRequestActivity_ViewBinding(MCRActiveServiceRequestActivity target,
                                                     View source) {
    super(target, source);

    this.target = target;

    target.toolbar =
            Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'toolbar'", Toolbar.class);
    target.mScreenName =
            Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'",
                    CommonTextHeavy.class);
    target.sRRecyclerView =
            Utils.findRequiredViewAsType(source, R.id.sr_recyclerview, "field 'sRRecyclerView'",
                    RecyclerView.class);
    target.srEmptyTxt =
            Utils.findRequiredViewAsType(source, R.id.sr_empty_text, "field 'srEmptyTxt'",
                    CommonTextLight.class);
    // findOptionalViewAsType returns null instead of throwing when the id is absent, but a view of
    // the wrong type still fails.
    target.mRecyclerView =
            Utils.findOptionalViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'",
                    ExpandableListView.class);
    target.Drawer =
            Utils.findOptionalViewAsType(source, R.id.DrawerLayout, "field 'Drawer'", DrawerLayout.class);
    target.mSRLeadSwipeRefresh =Utils
            .findRequiredViewAsType(source,
                    R.id.sr_recyclerview_swiperefresh, "field 'mSRLeadSwipeRefresh'",
                    SwipeRefreshLayout.class);
  }

  /**
   * A second call throws because target is already null. Fields are cleared before the parent
   * binding's unbind runs.
   */
  @Override
  public void unbind() {
    MCRActiveServiceRequestActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.mScreenName = null;
    target.sRRecyclerView = null;
    target.srEmptyTxt = null;
    target.mRecyclerView = null;
    target.Drawer = null;
    target.mSRLeadSwipeRefresh = null;

    super.unbind();
  }
}
