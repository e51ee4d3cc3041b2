/*
 * Attaches the three views of a notification-preference row to a
 * NotificationPreferencesAdapter.ViewHolder, and sets them back to null on unbind. The constructor
 * does every lookup, so the holder's fields are ready as soon as it returns.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.varunest.sparkbutton.SparkButton;

public class NotificationPreferencesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationPreferencesAdapter.ViewHolder target;

  public NotificationPreferencesAdapter$ViewHolder_ViewBinding(
      NotificationPreferencesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is optional, so a layout without one of these ids leaves that field null instead
    // of failing.
    target.mNotificationPIcon = Utils.findOptionalViewAsType(source, R.id.notification_icon, "field 'mNotificationPIcon'", SparkButton.class);
    target.mNotificationPText = Utils.findOptionalViewAsType(source, R.id.notification_text, "field 'mNotificationPText'", CommonTextLight.class);
    target.mPreferencesLayout = Utils.findOptionalViewAsType(source, R.id.preferences_layout, "field 'mPreferencesLayout'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    NotificationPreferencesAdapter.ViewHolder target = this.target;
    // target is cleared on the next line, so a second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationPIcon = null;
    target.mNotificationPText = null;
    target.mPreferencesLayout = null;
  }
}
