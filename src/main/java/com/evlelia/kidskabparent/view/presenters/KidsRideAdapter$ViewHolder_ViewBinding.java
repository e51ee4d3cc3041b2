/*
 * Binds the views of one kids_ride_row item to the fields of a KidsRideAdapter.ViewHolder and
 * clears them again. The constructor runs once, when ButterKnife.bind is called from the
 * ViewHolder constructor. It looks up each view id in the row and writes the view into the
 * matching holder field. unbind later nulls the same eighteen fields. Between the two calls the
 * binding keeps the holder in target, and a second unbind fails instead of clearing twice.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextBook;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextRoman;

import pl.droidsonroids.gif.GifImageView;

public class KidsRideAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, and is null afterwards; that null is how unbind detects a
   * repeated call.
   */
  private KidsRideAdapter.ViewHolder target;

  /**
   * Every lookup uses the optional form, so a row layout without one of these ids leaves that
   * field null instead of failing. A view of the wrong class makes ButterKnife throw, and the
   * quoted description names the field in the error.
   */
  public KidsRideAdapter$ViewHolder_ViewBinding(KidsRideAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRideDateFront = Utils.findOptionalViewAsType(source, R.id.ride_date_show, "field 'mRideDateFront'", CommonTextRoman.class);
    target.mPassengerImage = Utils.findOptionalViewAsType(source, R.id.passenger_image, "field 'mPassengerImage'", AppCompatImageView.class);
    target.mRideStartTime = Utils.findOptionalViewAsType(source, R.id.ride_stime, "field 'mRideStartTime'", CommonTextRoman.class);
    target.mRideEndTime = Utils.findOptionalViewAsType(source, R.id.ride_etime, "field 'mRideEndTime'", CommonTextRoman.class);
    target.mPassengerName = Utils.findOptionalViewAsType(source, R.id.kidName, "field 'mPassengerName'", CommonTextHeavy.class);
    target.mRideStartLocation = Utils.findOptionalViewAsType(source, R.id.start_location, "field 'mRideStartLocation'", CommonTextBook.class);
    target.mRideEndLocation = Utils.findOptionalViewAsType(source, R.id.end_location, "field 'mRideEndLocation'", CommonTextBook.class);
    target.mRideDepart = Utils.findOptionalViewAsType(source, R.id.depart, "field 'mRideDepart'", CommonTextLight.class);
    target.mRideArrives = Utils.findOptionalViewAsType(source, R.id.arrive, "field 'mRideArrives'", CommonTextLight.class);
    target.mRideStatus = Utils.findOptionalViewAsType(source, R.id.rideStatus, "field 'mRideStatus'", CommonTextLight.class);
    target.mStatusBackground = Utils.findOptionalViewAsType(source, R.id.status_bg, "field 'mStatusBackground'", LinearLayoutCompat.class);
    target.mStatusIcon = Utils.findOptionalViewAsType(source, R.id.status_icon, "field 'mStatusIcon'", AppCompatImageView.class);
    target.mPickedOnLayout = Utils.findOptionalViewAsType(source, R.id.pickedon_layout, "field 'mPickedOnLayout'", LinearLayoutCompat.class);
    target.mDroppedOnLayout = Utils.findOptionalViewAsType(source, R.id.droppedon_layout, "field 'mDroppedOnLayout'", LinearLayoutCompat.class);
    target.mRideLayout = Utils.findOptionalViewAsType(source, R.id.ride_layout, "field 'mRideLayout'", LinearLayoutCompat.class);
    target.mRestoreImg = Utils.findOptionalViewAsType(source, R.id.restore_icon, "field 'mRestoreImg'", AppCompatImageView.class);
    target.mRidePassengerLayout = Utils.findOptionalViewAsType(source, R.id.ride_passenger_layout, "field 'mRidePassengerLayout'", LinearLayoutCompat.class);
    target.mapicon = Utils.findOptionalViewAsType(source, R.id.mapicon, "field 'mapicon'", GifImageView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before clearing means a second call sees
    // null and throws IllegalStateException. The holder's view fields no longer reference the row
    // views after this.
    KidsRideAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRideDateFront = null;
    target.mPassengerImage = null;
    target.mRideStartTime = null;
    target.mRideEndTime = null;
    target.mPassengerName = null;
    target.mRideStartLocation = null;
    target.mRideEndLocation = null;
    target.mRideDepart = null;
    target.mRideArrives = null;
    target.mRideStatus = null;
    target.mStatusBackground = null;
    target.mStatusIcon = null;
    target.mPickedOnLayout = null;
    target.mDroppedOnLayout = null;
    target.mRideLayout = null;
    target.mRestoreImg = null;
    target.mRidePassengerLayout = null;
    target.mapicon = null;
  }
}
