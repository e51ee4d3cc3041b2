/*
 * Binds the views of the parent-profile edit screen to fields on its activity, using Butter Knife.
 * Construction first lets the base binding wire its fields, then looks up each view by id under
 * the source root and casts it to the field's type. unbind nulls those same fields once, then
 * calls the base unbind. The screen holds three phone inputs, each paired with its own
 * country-code picker, along with address and map views, a place-search field and a login switch.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.hbb20.CountryCodePicker;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.rengwuxian.materialedittext.MaterialEditText;

public class EvleliaEditParentProfileActivity_ViewBinding extends EventedBaseAppCompatActivity_ViewBinding {
  /**
   * The stored activity is cleared on unbind, so the binding can only be released once.
   */
  private EvleliaEditParentProfileActivity target;

  public EvleliaEditParentProfileActivity_ViewBinding(EvleliaEditParentProfileActivity target) {
    // With no root given, the decor view is searched, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public EvleliaEditParentProfileActivity_ViewBinding(
      EvleliaEditParentProfileActivity target, View source) {
    // The superclass binding runs first so the base activity's views are ready before the subclass
    // fields.
    super(target, source);

    this.target = target;

    // Every lookup here is required. A missing id or a view of the wrong class throws an
    // IllegalStateException that names the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'toolbar'", Toolbar.class);
    target.mScreenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
    target.mParentFirstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'mParentFirstName'", MaterialEditText.class);
    target.mParentLastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'mParentLastName'", MaterialEditText.class);
    // The cell, home and work phone text fields are each paired with a picker bound further down:
    // cell_phone_code, home_phone_code and work_phone_code.
    target.mParentCellPhone = Utils.findRequiredViewAsType(source, R.id.cell_phone, "field 'mParentCellPhone'", MaterialEditText.class);
    target.mParentHomePhone = Utils.findRequiredViewAsType(source, R.id.home_phone, "field 'mParentHomePhone'", MaterialEditText.class);
    target.mParentWorkPhone = Utils.findRequiredViewAsType(source, R.id.work_phone, "field 'mParentWorkPhone'", MaterialEditText.class);
    // The address is shown in a text component, while the location row bound next, with id
    // loaction_layout, is a LinearLayoutCompat container.
    target.mSetAddress = Utils.findRequiredViewAsType(source, R.id.set_address, "field 'mSetAddress'", CommonTextMedium.class);
    target.mSetLocation = Utils.findRequiredViewAsType(source, R.id.loaction_layout, "field 'mSetLocation'", LinearLayoutCompat.class);
    // The secondary email is bound both as its container and as its text field, so the activity
    // can show or hide the whole row.
    target.mSecondaryEmailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'mSecondaryEmailLayout'", LinearLayoutCompat.class);
    target.mSecondaryEmail = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'mSecondaryEmail'", MaterialEditText.class);
    target.mCellPhoneCode = Utils.findRequiredViewAsType(source, R.id.cell_phone_code, "field 'mCellPhoneCode'", CountryCodePicker.class);
    target.mWorkPhoneCode = Utils.findRequiredViewAsType(source, R.id.work_phone_code, "field 'mWorkPhoneCode'", CountryCodePicker.class);
    target.mHomePhoneCode = Utils.findRequiredViewAsType(source, R.id.home_phone_code, "field 'mHomePhoneCode'", CountryCodePicker.class);
    target.mSetGender = Utils.findRequiredViewAsType(source, R.id.set_gender, "field 'mSetGender'", CommonTextMedium.class);
    target.mSetRelationShip = Utils.findRequiredViewAsType(source, R.id.set_relationship, "field 'mSetRelationShip'", CommonTextMedium.class);
    // addressInMap and mapLayout are the text and the container that belong to the map part of the
    // screen.
    target.addressInMap = Utils.findRequiredViewAsType(source, R.id.addressInMap, "field 'addressInMap'", CommonTextMedium.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.mapLayout, "field 'mapLayout'", RelativeLayout.class);
    target.mProfileEditLayout = Utils.findRequiredViewAsType(source, R.id.edit_profile_layout, "field 'mProfileEditLayout'", LinearLayoutCompat.class);
    // The update-address control is bound as a MaterialRippleLayout wrapper, so clicks are handled
    // on the ripple container.
    target.mUpdateLocation = Utils.findRequiredViewAsType(source, R.id.update_address_button, "field 'mUpdateLocation'", MaterialRippleLayout.class);
    target.mGenderEditLayout = Utils.findRequiredViewAsType(source, R.id.gender_layout, "field 'mGenderEditLayout'", LinearLayoutCompat.class);
    target.mRelationshipEditLayout = Utils.findRequiredViewAsType(source, R.id.relationship_layout, "field 'mRelationshipEditLayout'", LinearLayoutCompat.class);
    // The allow-login row and its Switch are bound separately, letting the row be hidden as a unit
    // while the switch carries the on/off state.
    target.allowLoginLayout = Utils.findRequiredViewAsType(source, R.id.allow_login_layout, "field 'allowLoginLayout'", LinearLayoutCompat.class);
    target.allowLoginSwitch = Utils.findRequiredViewAsType(source, R.id.allow_login_switch, "field 'allowLoginSwitch'", Switch.class);
    // The place-search input is an AppCompatAutoCompleteTextView. googleSearchField is the layout
    // that contains it.
    target.mAutocompleteTextView = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextViewProfile, "field 'mAutocompleteTextView'", AppCompatAutoCompleteTextView.class);
    target.googleSearchField = Utils.findRequiredViewAsType(source, R.id.googleSearchLayout, "field 'googleSearchField'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    EvleliaEditParentProfileActivity target = this.target;
    // Calling unbind again throws instead of silently clearing an activity that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here. A new bound field needs a matching
    // line, or the activity keeps a reference to its view.
    target.toolbar = null;
    target.mScreenName = null;
    target.mParentFirstName = null;
    target.mParentLastName = null;
    target.mParentCellPhone = null;
    target.mParentHomePhone = null;
    target.mParentWorkPhone = null;
    target.mSetAddress = null;
    target.mSetLocation = null;
    target.mSecondaryEmailLayout = null;
    target.mSecondaryEmail = null;
    target.mCellPhoneCode = null;
    target.mWorkPhoneCode = null;
    target.mHomePhoneCode = null;
    target.mSetGender = null;
    target.mSetRelationShip = null;
    target.addressInMap = null;
    target.mapLayout = null;
    target.mProfileEditLayout = null;
    target.mUpdateLocation = null;
    target.mGenderEditLayout = null;
    target.mRelationshipEditLayout = null;
    target.allowLoginLayout = null;
    target.allowLoginSwitch = null;
    target.mAutocompleteTextView = null;
    target.googleSearchField = null;

    // The superclass's views are released after this class's own, the reverse of the binding
    // order.
    super.unbind();
  }
}
