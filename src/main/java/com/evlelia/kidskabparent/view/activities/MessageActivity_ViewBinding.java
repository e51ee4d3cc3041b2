/*
 * Wires the message activity's toolbar, lists, empty-state text, refresh layout and note text
 * through ButterKnife, after the base binding has bound its own fields. Six views are required,
 * and binding fails if any is absent. The drawer list and drawer layout are optional and stay null
 * in layouts that lack them. unbind nulls all eight fields, then delegates to the base binding,
 * and may be called only once.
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
import com.evlelia.kidskabparent.view.components.CommonTextRoman;

public class MessageActivity_ViewBinding extends CompanySelectionBaseActivity_ViewBinding {
  private MessageActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must run before this.
   */
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'toolbar'", Toolbar.class);
    target.mScreenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
    // Optional lookups return null instead of throwing, so mRecyclerView and Drawer can reach
    // loadMenu as null.
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", ExpandableListView.class);
    target.Drawer = Utils.findOptionalViewAsType(source, R.id.DrawerLayout, "field 'Drawer'", DrawerLayout.class);
    target.mMessageRecyclerView = Utils.findRequiredViewAsType(source, R.id.msgList, "field 'mMessageRecyclerView'", RecyclerView.class);
    target.mEmptyMsg = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyMsg'", CommonTextLight.class);
    target.messageSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutMsg, "field 'messageSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNoteContent = Utils.findRequiredViewAsType(source, R.id.note_content, "field 'mNoteContent'", CommonTextRoman.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // target doubles as the bound flag: it is nulled here, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mScreenName = null;
    target.mRecyclerView = null;
    target.Drawer = null;
    target.mMessageRecyclerView = null;
    target.mEmptyMsg = null;
    target.messageSwipeRefreshLayout = null;
    target.mNoteContent = null;

    // The base binding is released last, after this class's fields are cleared.
    super.unbind();
  }
}
