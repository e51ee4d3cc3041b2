/*
 * Binds the views of the kid-profile edit screen to fields on its activity, using Butter Knife. A
 * binding is made once, with either the activity's window or a given root view. Its super call
 * binds the base activity's fields first, then each view is found by id and cast to the type of
 * its field. unbind nulls every field once and then hands over to the base binding's unbind. A
 * second call to unbind throws.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.rengwuxian.materialedittext.MaterialEditText;

public class EvleliaEditKidProfileActivity_ViewBinding extends EventedBaseAppCompatActivity_ViewBinding {
  /**
   * unbind uses the stored target to know which activity to clear. Setting it to null afterwards
   * marks the binding as used up.
   */
  private EvleliaEditKidProfileActivity target;

  public EvleliaEditKidProfileActivity_ViewBinding(EvleliaEditKidProfileActivity target) {
    // The decor view of the window is the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public EvleliaEditKidProfileActivity_ViewBinding(EvleliaEditKidProfileActivity target,
      View source) {
    // The base binding wires its own fields first, so the base class's views are ready before this
    // class's fields are assigned.
    super(target, source);

    this.target = target;

    // Each required lookup throws an IllegalStateException if the id is missing or the view has
    // another type. The quoted field text is only used to build that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'toolbar'", Toolbar.class);
    target.mScreenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
    target.mKidFirstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'mKidFirstName'", MaterialEditText.class);
    target.mKidLastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'mKidLastName'", MaterialEditText.class);
    target.mKidCellPhone = Utils.findRequiredViewAsType(source, R.id.cell_phone, "field 'mKidCellPhone'", MaterialEditText.class);
    target.mSetDate = Utils.findRequiredViewAsType(source, R.id.set_date, "field 'mSetDate'", CommonTextMedium.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", MaterialEditText.class);
    target.mGrade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'mGrade'", MaterialEditText.class);
    target.mClassRoomNumber = Utils.findRequiredViewAsType(source, R.id.class_room_no, "field 'mClassRoomNumber'", MaterialEditText.class);
    // The four flag views below (booster, classroom pickup, car seat and visor) are bound as image
    // views, not checkboxes.
    target.mBoosterRequired = Utils.findRequiredViewAsType(source, R.id.booster_req, "field 'mBoosterRequired'", AppCompatImageView.class);
    target.mClassRoomPickup = Utils.findRequiredViewAsType(source, R.id.class_room_pickup, "field 'mClassRoomPickup'", AppCompatImageView.class);
    target.mCarSeatRequired = Utils.findRequiredViewAsType(source, R.id.car_seat_req, "field 'mCarSeatRequired'", AppCompatImageView.class);
    target.mVisorRequired = Utils.findRequiredViewAsType(source, R.id.visor_required, "field 'mVisorRequired'", AppCompatImageView.class);
    target.mNotes = Utils.findRequiredViewAsType(source, R.id.kid_notes, "field 'mNotes'", MaterialEditText.class);
    target.mDropNotes = Utils.findRequiredViewAsType(source, R.id.kid_dnotes, "field 'mDropNotes'", MaterialEditText.class);
    // This picker supplies the country code that goes with the cell-phone text field bound above.
    target.mCellPhoneCode = Utils.findRequiredViewAsType(source, R.id.cell_phone_code, "field 'mCellPhoneCode'", CountryCodePicker.class);
    target.mSetGender = Utils.findRequiredViewAsType(source, R.id.set_gender, "field 'mSetGender'", CommonTextMedium.class);
    // The gender container is bound separately from the mSetGender text, so the activity can
    // attach behaviour to the whole row.
    target.select_gender = Utils.findRequiredViewAsType(source, R.id.gender_layout, "field 'select_gender'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    EvleliaEditKidProfileActivity target = this.target;
    // A second call fails fast instead of nulling the fields of an activity that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above trips even if a later step throws.
    this.target = null;

    target.toolbar = null;
    target.mScreenName = null;
    target.mKidFirstName = null;
    target.mKidLastName = null;
    target.mKidCellPhone = null;
    target.mSetDate = null;
    target.tvAge = null;
    target.mGrade = null;
    target.mClassRoomNumber = null;
    target.mBoosterRequired = null;
    target.mClassRoomPickup = null;
    target.mCarSeatRequired = null;
    target.mVisorRequired = null;
    target.mNotes = null;
    target.mDropNotes = null;
    target.mCellPhoneCode = null;
    target.mSetGender = null;
    target.select_gender = null;

    // The base fields are cleared last, which reverses the order used in the constructor.
    super.unbind();
  }
}
