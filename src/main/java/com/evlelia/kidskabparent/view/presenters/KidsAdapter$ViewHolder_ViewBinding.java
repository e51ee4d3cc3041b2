/*
 * Looks up each row view of a KidsAdapter.ViewHolder by resource id inside the given source view
 * and stores it in the matching holder field, then clears those fields again on unbind. The
 * constructor fills all eleven fields in one pass. unbind may run only once after construction,
 * because a second call finds the target already cleared and throws.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

public class KidsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private KidsAdapter.ViewHolder target;

  public KidsAdapter$ViewHolder_ViewBinding(KidsAdapter.ViewHolder target, View source) {
    this.target = target;

    // These lookups are optional, so an id that is absent from the row layout gives null instead
    // of an exception. Every id used here must therefore exist in kids_layout, because
    // onBindViewHolder reads each field without a null check.
    target.kidImage = Utils.findOptionalViewAsType(source, R.id.kidImage, "field 'kidImage'", AppCompatImageView.class);
    target.kidName = Utils.findOptionalViewAsType(source, R.id.kidName, "field 'kidName'", CommonTextMedium.class);
    target.clickLayout = Utils.findOptionalViewAsType(source, R.id.clickLayout, "field 'clickLayout'", RelativeLayout.class);
    // Field names and ids differ from here on: mKidPhone is found by kidPhno and mKidGrade by
    // grade. It is the id, not the field name, that must match the layout.
    target.mKidPhone = Utils.findOptionalViewAsType(source, R.id.kidPhno, "field 'mKidPhone'", CommonTextLight.class);
    target.mKidGrade = Utils.findOptionalViewAsType(source, R.id.grade, "field 'mKidGrade'", CommonTextLight.class);
    target.mKidRoomNo = Utils.findOptionalViewAsType(source, R.id.class_room_no, "field 'mKidRoomNo'", CommonTextLight.class);
    target.classRoomPickUpImage = Utils.findOptionalViewAsType(source, R.id.class_room_pickup, "field 'classRoomPickUpImage'", AppCompatImageView.class);
    target.boosterRequired = Utils.findOptionalViewAsType(source, R.id.booster_req, "field 'boosterRequired'", AppCompatImageView.class);
    target.carSeatRequired = Utils.findOptionalViewAsType(source, R.id.car_seat_req, "field 'carSeatRequired'", AppCompatImageView.class);
    target.visorRequired = Utils.findOptionalViewAsType(source, R.id.visor_required, "field 'visorRequired'", AppCompatImageView.class);
    target.mKidDetailLayout = Utils.findOptionalViewAsType(source, R.id.kid_detail_layout, "field 'mKidDetailLayout'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the member is nulled, so the field clearing below can
    // still reach the holder.
    KidsAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kidImage = null;
    target.kidName = null;
    target.clickLayout = null;
    target.mKidPhone = null;
    target.mKidGrade = null;
    target.mKidRoomNo = null;
    target.classRoomPickUpImage = null;
    target.boosterRequired = null;
    target.carSeatRequired = null;
    target.visorRequired = null;
    target.mKidDetailLayout = null;
  }
}
