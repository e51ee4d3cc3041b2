/*
 * Binds the container, round profile image and name text of a
 * KidsListForPickupNotificationAdapter.ViewHolder from a row view by id, and nulls them on unbind.
 * Calling unbind a second time throws.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextLight;

import de.hdodenhof.circleimageview.CircleImageView;

public class KidsListForPickupNotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KidsListForPickupNotificationAdapter.ViewHolder target;

  public KidsListForPickupNotificationAdapter$ViewHolder_ViewBinding(
      KidsListForPickupNotificationAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookups are optional, so an id that is not found leaves its field null. onBindViewHolder
    // first touches the container, when it sets the click listener.
    target.kidsListContainerNotificationRide = Utils.findOptionalViewAsType(source, R.id.kids_list_container_notification_ride, "field 'kidsListContainerNotificationRide'", LinearLayoutCompat.class);
    target.kidProfileNotificationRide = Utils.findOptionalViewAsType(source, R.id.kid_profile_notification_ride, "field 'kidProfileNotificationRide'", CircleImageView.class);
    target.kidNameNotificationRide = Utils.findOptionalViewAsType(source, R.id.kid_name_notification_ride, "field 'kidNameNotificationRide'", CommonTextLight.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the holder reachable after the member is cleared.
    KidsListForPickupNotificationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kidsListContainerNotificationRide = null;
    target.kidProfileNotificationRide = null;
    target.kidNameNotificationRide = null;
  }
}
