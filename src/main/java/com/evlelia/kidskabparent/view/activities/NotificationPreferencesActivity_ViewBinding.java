/*
 * Connects NotificationPreferencesActivity's view fields to views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view, so the content view must
 * already be in place. The binding for CompanySelectionBaseActivity runs first. Required lookups
 * throw IllegalStateException when an id is absent or of the wrong type, with the string argument
 * naming the field in the message. The ExpandableListView and DrawerLayout lookups are optional,
 * so those two fields may be null.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextRoman;

public class NotificationPreferencesActivity_ViewBinding extends CompanySelectionBaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks this binding as cleared.
   */
  private NotificationPreferencesActivity target;

  @UiThread
  public NotificationPreferencesActivity_ViewBinding(NotificationPreferencesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationPreferencesActivity_ViewBinding(NotificationPreferencesActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'toolbar'", Toolbar.class);
    target.mScreenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
    // Optional lookup: an absent id leaves the field null instead of throwing, so the activity can
    // run with a layout that has no drawer.
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", ExpandableListView.class);
    target.Drawer = Utils.findOptionalViewAsType(source, R.id.DrawerLayout, "field 'Drawer'", DrawerLayout.class);
    target.mPreferencesRecyclerView = Utils.findRequiredViewAsType(source, R.id.preferences, "field 'mPreferencesRecyclerView'", RecyclerView.class);
    target.mEmptyMsg = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyMsg'", CommonTextLight.class);
    target.mNoteContent = Utils.findRequiredViewAsType(source, R.id.note_content, "field 'mNoteContent'", CommonTextRoman.class);
  }

  /**
   * Clears each field bound above so the activity no longer holds these views, then lets the base
   * binding clear its own. A second call throws IllegalStateException because target was already
   * set to null.
   */
  @Override
  public void unbind() {
    NotificationPreferencesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mScreenName = null;
    target.mRecyclerView = null;
    target.Drawer = null;
    target.mPreferencesRecyclerView = null;
    target.mEmptyMsg = null;
    target.mNoteContent = null;

    super.unbind();
  }
}
