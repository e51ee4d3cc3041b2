/*
 * Edits one child rider's profile and saves it through EvleliaParentServiceManager. On each resume
 * it requests the profile for the riderId passed in the launching intent, and the KidsProfileEvent
 * handler fills the form from the first rider returned. The form state shared between steps lives
 * in the fields date, birthDate, kidGender and evleliaRidersServicesVO: the date picker, the
 * gender dialog and the service-icon dialogs write them, and the Save action reads them. Save
 * appears in the options-menu action view, runs isValidForm, and sends editRiderProfile. The
 * UpdateKidProfileEvent handler then shows a success dialog whose OK button closes the screen.
 */
package com.evlelia.kidskabparent.view.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hbb20.CountryCodePicker;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.constants.MCRErrorConstantsIcon;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaParentProfileVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersServicesVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaUserVO;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.DisplayAppAlertEvent;
import com.evlelia.kidskabparent.view.events.HideDialogEvent;
import com.evlelia.kidskabparent.view.events.KidsProfileEvent;
import com.evlelia.kidskabparent.view.events.ShowDialogEvent;
import com.evlelia.kidskabparent.view.events.UpdateKidProfileEvent;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

/**
 * Views come from the activity layout through ButterKnife in onCreate, except the two save-menu
 * views below, which exist only once onCreateOptionsMenu has run. The private fields carry state
 * from the load response and the pickers through to the save click.
 */
public class EvleliaEditKidProfileActivity extends EventedBaseAppCompatActivity {


    @BindView(R.id.first_name)
    MaterialEditText mKidFirstName;
    @BindView(R.id.last_name)
    MaterialEditText mKidLastName;

    @BindView(R.id.cell_phone_code)
    CountryCodePicker mCellPhoneCode;

    @BindView(R.id.set_date)
    CommonTextMedium mSetDate;
    @BindView(R.id.cell_phone)
    MaterialEditText mKidCellPhone;
    @BindView(R.id.grade)
    MaterialEditText mGrade;
    @BindView(R.id.class_room_no)
    MaterialEditText mClassRoomNumber;
    @BindView(R.id.set_gender)
    CommonTextMedium mSetGender;
    @BindView(R.id.kid_notes)
    MaterialEditText mNotes;
    @BindView(R.id.kid_dnotes)
    MaterialEditText mDropNotes;

    @BindView(R.id.class_room_pickup)
    AppCompatImageView mClassRoomPickup;
    @BindView(R.id.booster_req)
    AppCompatImageView mBoosterRequired;
    @BindView(R.id.car_seat_req)
    AppCompatImageView mCarSeatRequired;
    @BindView(R.id.visor_required)
    AppCompatImageView mVisorRequired;
    @BindView(R.id.app_bar)
    Toolbar toolbar;
    @BindView(R.id.screen_name)
    CommonTextHeavy mScreenName;
    @BindView(R.id.tvAge)
    MaterialEditText tvAge;
    @BindView(R.id.gender_layout)
    LinearLayoutCompat select_gender;

    /**
     * Found inside the menu action view in onCreateOptionsMenu, so it is null until the options
     * menu is created; this screen keeps it hidden.
     */
    AppCompatImageView mSearchPlaces;
    /**
     * Its click listener is the only place in this class that sends the edit request.
     */
    CommonTextMedium mSaveProfileButton;
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;
    /**
     * Birth date as text, in the form EvleliaParentDateUtils produces. It is sent as the rider's
     * dob and must be non-empty for the form to pass. It is set either from the loaded profile or
     * from the date picker.
     */
    private String date;
    /**
     * The first rider from the last successful load response; it is used only to fill the form.
     */
    private EvleliaRidersVO evleliaRidersVO;
    /**
     * Set only by the date picker, so it stays null when the birth date came from the loaded
     * profile; isValidForm skips the under-3 age check while it is null.
     */
    private Date birthDate;
    /**
     * Service flags sent on save: built from the loaded profile, flipped by the icon confirmation
     * dialogs, and replaced by an all-false object at save time if still null.
     */
    private EvleliaRidersServicesVO evleliaRidersServicesVO;
    /**
     * Gender text sent on save, taken from the loaded profile or from the gender dialog's resource
     * strings; it can stay null if neither supplied one.
     */
    private String kidGender;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evlelia_edit_kid_profile);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // it inflates.
        ButterKnife.bind(this);
        // Injection must happen here, before onResume uses evleliaParentServiceManager.
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
        mScreenName.setText("Edit Profile");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Links the country picker to the phone field, so isValidFullNumber in isValidForm checks
        // the typed number against the selected country.
        mCellPhoneCode.registerCarrierNumberEditText(mKidCellPhone);

        mSetDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePicker();
            }
        });
        // The classroom-pickup icon only shows an alert and never flips its flag, so that flag
        // keeps the value loaded from the profile.
        mClassRoomPickup.setOnClickListener(view -> EventBus.getDefault().post(new DisplayAppAlertEvent(MCRTextConstants.WALK_IN_ALERT.getText(), null, false, MCRTextConstants.ALERT_FAILURE.getText(), MCRTextConstants.MESSAGE.getText())));
        // Exactly one of the three booleans is true and picks which flag the dialog's OK button
        // flips; UPDATE_KID_TXT is a MessageFormat pattern filled with the service's display name.
        mBoosterRequired.setOnClickListener(view -> updateBoosterCarseatAlert(true, false, false, MessageFormat.format(MCRTextConstants.UPDATE_KID_TXT.getText(), getResources().getString(R.string.booster))));
        mCarSeatRequired.setOnClickListener(view -> updateBoosterCarseatAlert(false, true, false, MessageFormat.format(MCRTextConstants.UPDATE_KID_TXT.getText(), getResources().getString(R.string.car_seat))));
        mVisorRequired.setOnClickListener(view -> updateBoosterCarseatAlert(false, false, true, MessageFormat.format(MCRTextConstants.UPDATE_KID_TXT.getText(), getResources().getString(R.string.visor))));
        select_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setGenderOption();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow hides the keyboard before finish, while the window token of mKidFirstName
        // is still valid.
        if (item.getItemId() == android.R.id.home) {
            hideSoftKeyboard(EvleliaEditKidProfileActivity.this, mKidFirstName);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Reopens KidsProfileActivity and copies the riderId and oneRider extras only when they are
     * present. CLEAR_TOP brings an existing instance on the back stack to the front and removes
     * the activities above it.
     */
    private void backToProfile() {
        Intent intent = new Intent(EvleliaEditKidProfileActivity.this, KidsProfileActivity.class);
        if(getIntent().getExtras() != null){
            if(getIntent().getExtras().get("riderId") != null){
                intent.putExtra("riderId", getIntent().getExtras().getLong("riderId"));
            }
            if(getIntent().getExtras().get("oneRider") != null){
                intent.putExtra("oneRider", (String)getIntent().getExtras().get("oneRider"));
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared action view holds both a search icon and a save text; this screen hides the
        // icon and shows only save.
        getMenuInflater().inflate(R.menu.menu_edit_parent_profile, menu);
        MenuItem item = menu.findItem(R.id.edit);
        MenuItemCompat.setActionView(item, R.layout.layout_edit_parent_profile);
        RelativeLayout relativeLayout = (RelativeLayout) MenuItemCompat.getActionView(item);
        mSearchPlaces = (AppCompatImageView) relativeLayout.findViewById(R.id.edit_profile);
        mSaveProfileButton = (CommonTextMedium) relativeLayout.findViewById(R.id.save_profile);
        mSearchPlaces.setImageResource(R.mipmap.navbar_search);

        mSearchPlaces.setVisibility(View.GONE);
        mSaveProfileButton.setVisibility(View.VISIBLE);


        mSaveProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard(EvleliaEditKidProfileActivity.this, mKidFirstName);
                // isValidForm stops at the first failing field, so the user sees one error at a
                // time and nothing is sent until every check passes.
                boolean flag = isValidForm();
                if (flag) {
                    // Shows the progress dialog; the UpdateKidProfileEvent handler hides it on a
                    // successful response.
                    EventBus.getDefault().post(new ShowDialogEvent());
                    EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
                    EvleliaUserVO evleliaUserVO = new EvleliaUserVO();
                    // The parent's user id comes from shared preferences and identifies who is
                    // editing; the rider itself is identified by riderId below.
                    evleliaUserVO.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));

                    EvleliaParentProfileVO evleliaParentProfileVO = new EvleliaParentProfileVO();
                    EvleliaRidersVO evleliaRider1VO = new EvleliaRidersVO();
                    // The same intent extra that onResume used to load the profile, so the save
                    // targets the rider that was shown.
                    evleliaRider1VO.setRiderId(getIntent().getExtras().getLong("riderId"));
                    evleliaRider1VO.setFirstName(mKidFirstName.getText().toString());
                    evleliaRider1VO.setLastName(mKidLastName.getText().toString());
                    evleliaRider1VO.setDob(date);
                    // The phone and both country fields are set only when a number was typed; an
                    // empty field leaves all three unset on the new VO.
                    if (!mKidCellPhone.getText().toString().isEmpty()) {
                        evleliaRider1VO.setCellPhone(mKidCellPhone.getText().toString());
                        evleliaRider1VO.setCellPhoneCountry(mCellPhoneCode.getSelectedCountryNameCode());
                        evleliaRider1VO.setMobilePhoneCountryCode(mCellPhoneCode.getSelectedCountryCode());
                    }
                    evleliaRider1VO.setGrade(mGrade.getText().toString());
                    evleliaRider1VO.setClassRoomNo(mClassRoomNumber.getText().toString());
                    // Covers a save before any load response arrived; all four services then go
                    // out as false.
                    if (evleliaRidersServicesVO == null) {
                        evleliaRidersServicesVO = new EvleliaRidersServicesVO(false,false, false, false);
                    }
                    evleliaRider1VO.setBoosterRequired(evleliaRidersServicesVO.isBoosterRequired());
                    evleliaRider1VO.setClassRoomPickup(evleliaRidersServicesVO.isClassRoomPickupRequired());
                    evleliaRider1VO.setCarSeatRequired(evleliaRidersServicesVO.isCarSeatRequired());
                    evleliaRider1VO.setVisorRequired(evleliaRidersServicesVO.isVisorRequired());
                    evleliaRider1VO.setRiderNote(mNotes.getText().toString());
                    evleliaRider1VO.setRiderDropNote(mDropNotes.getText().toString());
                    evleliaRider1VO.setGender(kidGender);
                    evleliaParentProfileVO.setEvleliaRidersVO(evleliaRider1VO);

                    evleliaUserVO.setParentProfileVO(evleliaParentProfileVO);
                    evleliaUserRequest.setEvleLiaUserVO(evleliaUserVO);
                    // The reply is handled by onEvent(UpdateKidProfileEvent) below.
                    evleliaParentServiceManager.editRiderProfile(evleliaUserRequest);
                }
            }

        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning to the screen refetches the profile and refills
        // the form over unsaved edits. A missing riderId reads as 0 from getLong and skips the
        // request, as does any non-positive id.
        if(getIntent().getExtras()!=null && getIntent().getExtras().getLong("riderId") > 0){
            EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
            EvleliaParentProfileVO evleliaParentProfileVO = new EvleliaParentProfileVO();
            EvleliaRidersVO evleliaRidersVO = new EvleliaRidersVO();
            evleliaRidersVO.setRiderId(getIntent().getExtras().getLong("riderId"));
            evleliaParentProfileVO.setEvleliaRidersVO(evleliaRidersVO);
            // The load request puts the profile VO straight on the request, while the save nests
            // it inside an EvleliaUserVO.
            evleliaUserRequest.setEvleLiaParentProfileVO(evleliaParentProfileVO);
            evleliaParentServiceManager.getKidProfile(evleliaUserRequest);
        }

    }

    @Subscribe
    public void onEvent(KidsProfileEvent kidsProfileEvent) {
        // Events without a response are ignored; a non-success status goes to handleAppAlerts with
        // the server's code and message.
        if (kidsProfileEvent.getEvleliaUserResponse() != null) {
            if (EvleliaConstants.STATUS_SUCCESS.getCode().equals(kidsProfileEvent.getEvleliaUserResponse().getStatus())) {
                if (kidsProfileEvent.getEvleliaUserResponse().getEvleliaRidersVO() != null) {

                    // Only the first rider in the returned list is shown and kept.
                    evleliaRidersVO = kidsProfileEvent.getEvleliaUserResponse().getEvleliaRidersVO().get(0);
                    mKidFirstName.setText(evleliaRidersVO.getFirstName());
                    mKidLastName.setText(evleliaRidersVO.getLastName());
                    // The stored dob text goes into date unchanged, so a save without touching the
                    // picker resends the same text. If the age calculation throws, the stack trace
                    // is printed and the age field keeps its previous text.
                    if (evleliaRidersVO.getDob() != null) {
                        try {
                            date = evleliaRidersVO.getDob();
                            mSetDate.setText(evleliaRidersVO.getDob());
                            final String userDOB = evleliaRidersVO.getDob();
                            long age = EvleliaParentDateUtils.getCalculateAge(userDOB);
                            tvAge.setText(String.valueOf(age));
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                    // The country is set by dialing code first and then narrowed by ISO name code
                    // when one is stored, because several countries share one dialing code, for
                    // example +1.
                    if (evleliaRidersVO.getCellPhone() != null && !evleliaRidersVO.getCellPhone().trim().equals("")) {
                        if (evleliaRidersVO.getMobilePhoneCountryCode() != null && !evleliaRidersVO.getMobilePhoneCountryCode().trim().equals("")) {
                            mCellPhoneCode.setCountryForPhoneCode(Integer.parseInt(evleliaRidersVO.getMobilePhoneCountryCode()));
                            if(evleliaRidersVO.getCellPhoneCountry()!=null && !evleliaRidersVO.getCellPhoneCountry().isEmpty()){
                                mCellPhoneCode.setCountryForNameCode(evleliaRidersVO.getCellPhoneCountry());
                            }
                        }
                        mKidCellPhone.setText(evleliaRidersVO.getCellPhone());
                    }
                    mGrade.setText("" + evleliaRidersVO.getGrade() != null ? evleliaRidersVO.getGrade() : "");
                    String cls = evleliaRidersVO.getClassRoomNo();
                    mClassRoomNumber.setText(cls);
                    // The constructor argument order is classroom pickup, booster, car seat,
                    // visor.
                    evleliaRidersServicesVO = new EvleliaRidersServicesVO(evleliaRidersVO.isClassRoomPickup(),evleliaRidersVO.isBoosterRequired(),evleliaRidersVO.isCarSeatRequired(),evleliaRidersVO.isVisorRequired());

                    // Tints the icons from the freshly built flags, so the screen matches what a
                    // save would send.
                    handleServiceIconTintColors(evleliaRidersServicesVO);
                    kidGender=evleliaRidersVO.getGender();
                    // When the profile has no gender, placeholder text is shown but kidGender
                    // stays null.
                    mSetGender.setText(evleliaRidersVO.getGender()!=null?evleliaRidersVO.getGender():"Select a gender");

                    // Notes that are null or only whitespace are shown as an empty field.
                    mNotes.setText((evleliaRidersVO.getRiderNote() != null && !evleliaRidersVO.getRiderNote().trim().equals("")?evleliaRidersVO.getRiderNote():""));
                    mDropNotes.setText((evleliaRidersVO.getRiderDropNote() != null && !evleliaRidersVO.getRiderDropNote().trim().equals("")?evleliaRidersVO.getRiderDropNote():""));


                }
            } else {
                handleAppAlerts(kidsProfileEvent.getEvleliaUserResponse().getCode(), kidsProfileEvent.getEvleliaUserResponse().getMessage());
            }
        }
    }


    /**
     * Black marks a service as on and greyish marks it off. Call this after every change to
     * evleliaRidersServicesVO so the icons match what will be saved.
     */
    private void handleServiceIconTintColors(EvleliaRidersServicesVO evleliaRidersServicesVO) {
        // With no services object the icons keep whatever tint they already have.
        if (evleliaRidersServicesVO == null) {
            return;
        }
        if (evleliaRidersServicesVO.isClassRoomPickupRequired()) {
            mClassRoomPickup.setColorFilter(ContextCompat.getColor(this, R.color.black));
        } else {
            mClassRoomPickup.setColorFilter(ContextCompat.getColor(this, R.color.greyish));
        }
        if (evleliaRidersServicesVO.isBoosterRequired()) {
            mBoosterRequired.setColorFilter(ContextCompat.getColor(this, R.color.black));
        } else {
            mBoosterRequired.setColorFilter(ContextCompat.getColor(this, R.color.greyish));
        }
        if (evleliaRidersServicesVO.isCarSeatRequired()) {
            mCarSeatRequired.setColorFilter(ContextCompat.getColor(this, R.color.black));
        } else {
            mCarSeatRequired.setColorFilter(ContextCompat.getColor(this, R.color.greyish));
        }

        if (evleliaRidersServicesVO.isVisorRequired()) {
            mVisorRequired.setColorFilter(ContextCompat.getColor(this, R.color.black));
        } else {
            mVisorRequired.setColorFilter(ContextCompat.getColor(this, R.color.greyish));
        }

    }

    /**
     * The dialog opens on the current birth date, or on today when date is null or cannot be
     * parsed; in that case the exception is printed and the Calendar keeps the current time.
     */
    private void datePicker() {
        final Calendar c = Calendar.getInstance();
        try {
            c.setTime(EvleliaParentDateUtils.getDateFromString(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, as the dialog expects, so the value is passed on
        // unchanged.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(EvleliaEditKidProfileActivity.this, R.style.datepickerCustom, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                // A fresh Calendar keeps the current time of day; only year, month and day are
                // replaced from the picked values.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, i);
                calendar.set(Calendar.MONTH, i1);
                calendar.set(Calendar.DAY_OF_MONTH, i2);

                try {
                    mSetDate.setText(EvleliaParentDateUtils.getDateString(calendar.getTime()));
                    long age = EvleliaParentDateUtils.getCalculateAge(EvleliaParentDateUtils.getDateString(calendar.getTime()));
                    tvAge.setText(String.valueOf(age));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // birthDate and date are set even if the display update threw, so the values used
                // by isValidForm and by save still follow the pick.
                birthDate = calendar.getTime();
                date = EvleliaParentDateUtils.getDateString(calendar.getTime());
            }
        }, year, month, day);

        DatePicker datePicker = dialog.getDatePicker();
        // The empty custom title view, together with FEATURE_NO_TITLE and a blank title, removes
        // the dialog's header area.
        dialog.setCustomTitle(new LinearLayoutCompat(getApplicationContext()));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle("");

        // The maximum is today at midnight, so days after today cannot be picked as a birth date.
        datePicker.setMaxDate(EvleliaParentDateUtils.getDateWithoutTime(new Date()).getTime());
        dialog.show();
    }


    /**
     * Checks run in a fixed order and stop at the first failure: first name, last name, a birth
     * date, age of at least 3, a phone that is valid if given, grade, classroom, then pickup notes
     * and dropoff notes. Field failures set an error on that field; date failures show a toast.
     */
    private boolean isValidForm() {
        boolean flag = true;
        if (mKidFirstName.getText().toString().trim().equals("")) {
            flag = false;
            mKidFirstName.setError("Please enter first name.");
        } else if (mKidLastName.getText().toString().trim().equals("")) {
            flag = false;
            mKidLastName.setError("Please enter last name.");
        } else if (date == null || date.equals("")) {
            flag = false;
            Toast.makeText(EvleliaEditKidProfileActivity.this, "Please select date.", Toast.LENGTH_SHORT).show();
        } else if ((date != null) && (birthDate != null && EvleliaParentDateUtils.calculateAge(birthDate) < 3)) {
            flag = false;
            Toast.makeText(EvleliaEditKidProfileActivity.this, "Passenger age must be 3 and above.", Toast.LENGTH_SHORT).show();
        } else if (!mKidCellPhone.getText().toString().trim().isEmpty() && !mCellPhoneCode.isValidFullNumber()) {
            flag = false;
            mKidCellPhone.setError("Please enter a valid mobile number.");
        } else if (mGrade.getText().toString().trim().equals("")) {
            flag = false;
            mGrade.setError("Please enter grade.");

        } else if (mClassRoomNumber.getText().toString().trim().equals("")) {
            flag = false;
            mClassRoomNumber.setError("Please enter class room number.");
        } else if (mNotes.getText().toString().length() > 0 && mNotes.getText().toString().trim().length() == 0) {
            flag = false;
            mNotes.setError("Pickup notes should not contain whitespace characters.");
        } else if (!(mNotes.getText().toString().trim().equals("")) && mNotes.getText().toString().length() > 250) {
            flag = false;
            mNotes.setError("Pickup notes maximum characters exceed.");
        } else if (mDropNotes.getText().toString().length() > 0 && mDropNotes.getText().toString().trim().length() == 0) {
            flag = false;
            mDropNotes.setError("Dropoff notes should not contain whitespace characters.");
        } else if (!(mDropNotes.getText().toString().trim().equals("")) && mDropNotes.getText().toString().length() > 250) {
            flag = false;
            mDropNotes.setError("Dropoff notes maximum characters exceed.");
        }
        return flag;
    }


    /**
     * The dialog cannot be cancelled, so the user can leave it only through OK, which dismisses it
     * and also finishes the activity.
     */
    public void displayAppSuccessMsg(String message) {
        String mAlertTitle = MCRTextConstants.SUCCESS.getText();

        int iconId = MCRErrorConstantsIcon.CONFIRMATION_ICON.getIcon();
        int alertBackgroundColor = getResources().getColor(R.color.alert_dialogue_success_bg);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(false);
        View mCustomErrorDialog = getLayoutInflater().inflate(R.layout.custom_error_dialogue, null);
        AppCompatImageView mImageView = (AppCompatImageView) mCustomErrorDialog.findViewById(R.id.image_icon);
        mImageView.setImageResource(iconId);
        CommonTextMedium custom_title = (CommonTextMedium) mCustomErrorDialog.findViewById(R.id.custom_title);
        custom_title.setGravity(Gravity.CENTER_HORIZONTAL);
        custom_title.setText(mAlertTitle);
        custom_title.setTextColor(alertBackgroundColor);
        CommonTextMedium custom_description = (CommonTextMedium) mCustomErrorDialog.findViewById(R.id.custom_description);
        custom_description.setText(message);
        alertBuilder.setView(mCustomErrorDialog);
        alertBuilder.create();
        // The OK view is looked up in the inflated layout after show, and its listener uses the
        // dialog returned by show.
        AlertDialog alertDialog = alertBuilder.show();
        CommonTextMedium mOkButton = (CommonTextMedium) mCustomErrorDialog.findViewById(R.id.ok_text);
        mOkButton.setText(R.string.alert_ok_txt);
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mCustomSuccessClickedView) {
                alertDialog.dismiss();
                finish();
            }
        });
    }

    @Subscribe
    public void onEvent(UpdateKidProfileEvent updateKidProfileEvent) {
        // The progress dialog is hidden and the success message shown only for a success status
        // with a non-null rider list; any other status goes to handleAppAlerts.
        if (updateKidProfileEvent.getEvleliaUserResponse() != null) {
            if (EvleliaConstants.STATUS_SUCCESS.getCode().equals(updateKidProfileEvent.getEvleliaUserResponse().getStatus())) {
                if (updateKidProfileEvent.getEvleliaUserResponse().getEvleliaRidersVO() != null) {
                    EventBus.getDefault().post(new HideDialogEvent());
                    final String  SUCCESS_MSG = "Kid profile updated successfully.";
                displayAppSuccessMsg(SUCCESS_MSG);
                }
            } else {
                handleAppAlerts(updateKidProfileEvent.getEvleliaUserResponse().getCode(), updateKidProfileEvent.getEvleliaUserResponse().getMessage());
            }
        }
    }

    /**
     * Offers male, female and cancel in a list dialog. The stored gender is the localized resource
     * text, so the value sent on save depends on the device language. A choice that matches none
     * of the gender strings changes neither the label nor kidGender.
     */
    protected void setGenderOption() {
        final String[] items = new String[]{getResources().getString(R.string.male), getResources().getString(R.string.female), getResources().getString(R.string.cancel)};
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(EvleliaEditKidProfileActivity.this);
        builder.setTitle(getResources().getString(R.string.select_gender));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (items[which].equals(getResources().getString(R.string.male))) {
                    mSetGender.setText(getResources().getString(R.string.male));
                    kidGender = getResources().getString(R.string.male);
                } else if (items[which].equals(getResources().getString(R.string.female))) {
                    mSetGender.setText(getResources().getString(R.string.female));
                    kidGender = getResources().getString(R.string.female);
                }else if (items[which].equals(getResources().getString(R.string.other))) {
                    mSetGender.setText(getResources().getString(R.string.other));
                    kidGender = getResources().getString(R.string.other);
                }
            }
        });
        builder.show();
    }

    /**
     * Works with the window token of the given view, so any view attached to the activity's window
     * can be passed.
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                view.getWindowToken(), 0);
    }

    /**
     * Shows a confirm and cancel dialog. On OK the flag picked by the three booleans is flipped in
     * evleliaRidersServicesVO and the icons are retinted; cancel only dismisses. Nothing reaches
     * the server until Save is pressed.
     */
    private void updateBoosterCarseatAlert(boolean isKabUpdate, boolean iscar, boolean isvisor, String message) {
        String mAlertTitle = MCRTextConstants.CONFIRMATION.getText();

        int iconId = MCRErrorConstantsIcon.INFORMATION_ICON.getIcon();
        int alertBackgroundColor = getResources().getColor(R.color.alert_dialogue_information_bg);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(false);
        View mCustomErrorDialog = getLayoutInflater().inflate(R.layout.custom_error_dialogue, null);
        AppCompatImageView mImageView = (AppCompatImageView) mCustomErrorDialog.findViewById(R.id.image_icon);
        mImageView.setImageResource(iconId);
        CommonTextMedium custom_title = (CommonTextMedium) mCustomErrorDialog.findViewById(R.id.custom_title);
        custom_title.setGravity(Gravity.CENTER_HORIZONTAL);
        custom_title.setText(mAlertTitle);
        custom_title.setTextColor(alertBackgroundColor);
        CommonTextMedium custom_description = (CommonTextMedium) mCustomErrorDialog.findViewById(R.id.custom_description);
        custom_description.setText(message);
        alertBuilder.setView(mCustomErrorDialog);
        alertBuilder.create();
        AlertDialog alertDialog = alertBuilder.show();
        CommonTextMedium mOkButton = (CommonTextMedium) mCustomErrorDialog.findViewById(R.id.ok_text);
        mOkButton.setText(R.string.alert_ok_txt);
        CommonTextMedium viewDetails = (CommonTextMedium) mCustomErrorDialog.findViewById(R.id.cancel_textORview_details);
        viewDetails.setText(R.string.cancel);
        viewDetails.setVisibility(View.VISIBLE);
        // Booster and car seat exclude each other: turning one on clears the other.
        mOkButton.setOnClickListener(mCustomSuccessClickedView -> {
            // Worked case: booster off and car seat on; OK on booster clears car seat, then flips
            // booster on. With booster already on, OK turns it off and car seat stays off.
            if (isKabUpdate) {
                // When no profile has loaded the services object is null, so OK changes nothing
                // and the retint returns early.
                if (evleliaRidersServicesVO != null) {
                    if (evleliaRidersServicesVO.isCarSeatRequired()) {
                        evleliaRidersServicesVO.setCarSeatRequired(!evleliaRidersServicesVO.isCarSeatRequired());
                    }
                    evleliaRidersServicesVO.setBoosterRequired(!evleliaRidersServicesVO.isBoosterRequired());
                }
                handleServiceIconTintColors(evleliaRidersServicesVO);

            }
            else if(iscar){
                // Mirrors the booster branch: an active booster is cleared before car seat is
                // flipped.
                if (evleliaRidersServicesVO != null) {
                    if (evleliaRidersServicesVO.isBoosterRequired()) {
                        evleliaRidersServicesVO.setBoosterRequired(!evleliaRidersServicesVO.isBoosterRequired());
                    }
                    evleliaRidersServicesVO.setCarSeatRequired(!evleliaRidersServicesVO.isCarSeatRequired());
                }
                handleServiceIconTintColors(evleliaRidersServicesVO);
            }
            else if(isvisor){
                if (evleliaRidersServicesVO != null) {
                    // Visor is independent of the other flags and simply flips.
                    evleliaRidersServicesVO.setVisorRequired(!evleliaRidersServicesVO.isVisorRequired());
                }
                handleServiceIconTintColors(evleliaRidersServicesVO);
            }
            // The dialog closes after every OK, whether or not a flag changed.
            alertDialog.dismiss();
        });
        viewDetails.setOnClickListener(mCustomSuccessClickedView -> {
            alertDialog.dismiss();
        });
    }
}
