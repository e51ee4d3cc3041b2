/*
 * Assigns the notification row's badge letter, text, date and both layouts into the
 * LocalNotificationAdapter holder, and nulls them on unbind.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

public class LocalNotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocalNotificationAdapter.ViewHolder target;

  public LocalNotificationAdapter$ViewHolder_ViewBinding(LocalNotificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup gives null for an id the row lacks and throws for a view of the wrong type.
    target.mNotificationStartText = Utils.findOptionalViewAsType(source, R.id.noti_stext, "field 'mNotificationStartText'", CommonTextMedium.class);
    target.getmNotificationText = Utils.findOptionalViewAsType(source, R.id.noti_text, "field 'getmNotificationText'", CommonTextMedium.class);
    target.mDateTime = Utils.findOptionalViewAsType(source, R.id.noti_date, "field 'mDateTime'", CommonTextLight.class);
    target.mNotificationLayout = Utils.findOptionalViewAsType(source, R.id.notification_layout, "field 'mNotificationLayout'", LinearLayoutCompat.class);
    // This layoutbg view is the badge whose background the adapter tints on every bind.
    target.mNotificationStartLayout = Utils.findOptionalViewAsType(source, R.id.layoutbg, "field 'mNotificationStartLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LocalNotificationAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationStartText = null;
    target.getmNotificationText = null;
    target.mDateTime = null;
    target.mNotificationLayout = null;
    target.mNotificationStartLayout = null;
  }
}
