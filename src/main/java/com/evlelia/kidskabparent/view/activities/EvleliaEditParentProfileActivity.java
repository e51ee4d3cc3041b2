/*
 * Lets a parent edit a profile and pick a home address on a map. The profile is either their own
 * or, when the passed profile has an authorized person id, a secondary parent's. onCreate fills
 * the form from the serialized parentInfo extra and sets up the map, the geocoder and Places
 * autocomplete. Map taps, marker drags and autocomplete picks all end in constructAddress, which
 * rebuilds the shared addressVO and addressBuilder that the update-address button sends. The save
 * button in the action-bar view validates the form and sends a primary or secondary profile
 * request. Replies come back as EventBus events whose handlers show alerts and, for the address,
 * switch from the map view back to the form.
 */
package com.evlelia.kidskabparent.view.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.hbb20.CountryCodePicker;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.constants.MCRErrorConstantsIcon;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaLocationVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaParentProfileVO;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.DisplayAppAlertEvent;
import com.evlelia.kidskabparent.view.events.ParentAddressUpdateEvent;
import com.evlelia.kidskabparent.view.events.ParentInfoUpdateEvent;
import com.evlelia.kidskabparent.view.events.ParentTwoInfoUpdateEvent;
import com.evlelia.kidskabparent.view.presenters.GooglePlacesAutoCompleteAdapter;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Implements the map-ready, map-click, marker-drag and autocomplete item-click callbacks itself,
 * so the map and the suggestion dropdown report straight back into this activity's address state.
 */
public class EvleliaEditParentProfileActivity extends EventedBaseAppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerDragListener ,AdapterView.OnItemClickListener {

    /**
     * Camera used the first time a marker is placed. It is built in onCreate from
     * startLat/startLong with zoom 17.5, bearing 300 and no tilt.
     */
    private CameraPosition INIT;
    /**
     * Null until onMapReady runs; gMapSetLatLngOnMap does nothing, not even geocoding, while it is
     * null.
     */
    private GoogleMap mMap;
    private static final String TAG = "MainActivity";
    private GoogleApiClient mGoogleApiClient;
    private static final int GOOGLE_API_CLIENT_ID = 0;
    private static final int REQUEST_CODE_AUTOCOMPLETE = 1;
    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(
            new LatLng(37.398160, -122.180831), new LatLng(37.430610, -121.972090));
    /**
     * Fallback map centre; setCompanyLatLng replaces both values whenever COMPANY_LAT and
     * COMPANY_LONG are both stored in preferences.
     */
    private double startLat = 37.3231197;
    private double startLong = -122.0244969;
    /**
     * Readable text of the last geocoded position, rebuilt on every constructAddress call and
     * copied into mSetAddress once an address update succeeds.
     */
    private StringBuilder addressBuilder;
    private Geocoder geocoder;
    GooglePlacesAutoCompleteAdapter googlePlacesAutoCompleteAdapter;
    /**
     * Set by the showAlert buttons, and cleared before a direct save.
     */
    private boolean sendEmail;
    @BindView(R.id.autoCompleteTextViewProfile)
    AppCompatAutoCompleteTextView mAutocompleteTextView;
    @BindView(R.id.first_name)
    MaterialEditText mParentFirstName;
    @BindView(R.id.allow_login_switch)
    Switch allowLoginSwitch;
    @BindView(R.id.last_name)
    MaterialEditText mParentLastName;
    @BindView(R.id.set_gender)
    CommonTextMedium mSetGender;
    @BindView(R.id.cell_phone)
    MaterialEditText mParentCellPhone;
    @BindView(R.id.home_phone)
    MaterialEditText mParentHomePhone;
    @BindView(R.id.work_phone)
    MaterialEditText mParentWorkPhone;
    @BindView(R.id.set_address)
    CommonTextMedium mSetAddress;
    @BindView(R.id.loaction_layout)
    LinearLayoutCompat mSetLocation;
    @BindView(R.id.addressInMap)
    CommonTextMedium addressInMap;
    @BindView(R.id.screen_name)
    CommonTextHeavy mScreenName;
    @BindView(R.id.cell_phone_code)
    CountryCodePicker mCellPhoneCode;
    @BindView(R.id.home_phone_code)
    CountryCodePicker mHomePhoneCode;
    @BindView(R.id.work_phone_code)
    CountryCodePicker mWorkPhoneCode;
    @BindView(R.id.update_address_button)
    MaterialRippleLayout mUpdateLocation;
    SupportMapFragment mapFragment;
    AppCompatImageView mSearchPlaces;
    CommonTextMedium mSaveProfileButton;
    @BindView(R.id.set_relationship)
    CommonTextMedium mSetRelationShip;
    @BindView(R.id.edit_profile_layout)
    LinearLayoutCompat mProfileEditLayout;
    @BindView(R.id.gender_layout)
    LinearLayoutCompat mGenderEditLayout;
    @BindView(R.id.allow_login_layout)
    LinearLayoutCompat allowLoginLayout;
    @BindView(R.id.email_id)
    MaterialEditText mSecondaryEmail;
    @BindView(R.id.email_layout)
    LinearLayoutCompat mSecondaryEmailLayout;
    @BindView(R.id.relationship_layout)
    LinearLayoutCompat mRelationshipEditLayout;
    /**
     * Address the update-address button sends. It is replaced with a fresh object on every
     * constructAddress call and gets coordinates only when the geocoder returned a result.
     */
    private EvleliaLocationVO addressVO;
    @BindView(R.id.app_bar)
    Toolbar toolbar;
    @BindView(R.id.googleSearchLayout)
    LinearLayoutCompat googleSearchField;
    @BindView(R.id.mapLayout)
    RelativeLayout mapLayout;
    /**
     * True while the map and search field replace the form. Back and Up check it to return to the
     * form instead of finishing.
     */
    private boolean isMapView = false;
    /**
     * Allow-login value as loaded, kept so the save can tell whether the switch was turned on
     * during this edit.
     */
    private boolean allowedLogin;
    /**
     * Copied into each addressVO so the request names the existing address; it stays 0 when the
     * loaded profile had no address.
     */
    private long parentAddressId = 0;
    /**
     * A value above zero marks the screen as editing a secondary parent. The visible rows,
     * validation and the save path all branch on it.
     */
    private long authorizedPersonId = 0;
    /**
     * Email as loaded, compared with the email field on save to detect a change.
     */
    private String previousEmail;
    /**
     * Created in onCreate after Places is initialized and shared by the autocomplete adapter and
     * the place fetch in onItemClick.
     */
    PlacesClient placesClient;
    /**
     * Account status as loaded. A null value selects the invitation success message, and a
     * non-null value is required for the resend prompt on save.
     */
    private String secondaryParentUserStatus;
    private EvleliaParentProfileVO evleliaParentProfileVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evlelia_edit_parent_profile);
        ButterKnife.bind(this);// ButterKnife Initialisation
        mScreenName.setText("Edit Profile");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Linking each picker to its number field lets isValidFullNumber check the typed number
        // against the country selected in that picker.
        mCellPhoneCode.registerCarrierNumberEditText(mParentCellPhone);
        mHomePhoneCode.registerCarrierNumberEditText(mParentHomePhone);
        mWorkPhoneCode.registerCarrierNumberEditText(mParentWorkPhone);
        EvleliaParentApplication.get(this)
                .applicationComponent(this)
                .inject(this);

        // Without extras or a parentInfo entry the form stays empty and every row keeps its layout
        // visibility.
        if (getIntent().getExtras() != null) {
            evleliaParentProfileVO = (EvleliaParentProfileVO) getIntent().getExtras().getSerializable("parentInfo");
            if (evleliaParentProfileVO != null) {
                if (evleliaParentProfileVO.getEvleliaParentAddressVO() != null) {
                    parentAddressId = evleliaParentProfileVO.getEvleliaParentAddressVO().getParentAddressId();
                }
                // Email and allow-login rows start hidden and are shown only for a secondary
                // parent. For a secondary parent the location row is hidden instead, so their
                // address cannot be opened from this screen.
                mSecondaryEmailLayout.setVisibility(View.GONE);
                allowLoginLayout.setVisibility(View.GONE);
                if (evleliaParentProfileVO.getAuthorizedPersonId() > 0) {
                    authorizedPersonId = evleliaParentProfileVO.getAuthorizedPersonId();
                    allowLoginLayout.setVisibility(View.VISIBLE);
                    mSecondaryEmailLayout.setVisibility(View.VISIBLE);
                    mSecondaryEmail.setText(evleliaParentProfileVO.getEmail() != null ? evleliaParentProfileVO.getEmail() : "");
                    previousEmail = evleliaParentProfileVO.getEmail();
                    mSetLocation.setVisibility(View.GONE);
                }
                if (evleliaParentProfileVO.isAllowLogin()) {
                    allowLoginSwitch.setChecked(true);
                } else {
                    allowLoginSwitch.setChecked(false);
                }
                allowedLogin = evleliaParentProfileVO.isAllowLogin();
                secondaryParentUserStatus = evleliaParentProfileVO.getSecondaryParentUserStatus();
                mParentFirstName.setText((evleliaParentProfileVO.getFirstName() != null ? evleliaParentProfileVO.getFirstName() : ""));
                mParentLastName.setText((evleliaParentProfileVO.getLastName() != null ? evleliaParentProfileVO.getLastName() : ""));
                mParentCellPhone.setText((evleliaParentProfileVO.getCellPhone() != null ? evleliaParentProfileVO.getCellPhone() : ""));
                // The stored dialing code must be digits for Integer.parseInt. The name-code call
                // runs after it, so when both are stored the name code decides the final country,
                // which matters for a dialing code shared by several countries.
                if (evleliaParentProfileVO.getCellPhoneCountryCode() != null && !evleliaParentProfileVO.getCellPhoneCountryCode().isEmpty()) {
                    mCellPhoneCode.setCountryForPhoneCode(Integer.parseInt(evleliaParentProfileVO.getCellPhoneCountryCode()));
                }
                if (evleliaParentProfileVO.getCellPhoneCountry() != null && !evleliaParentProfileVO.getCellPhoneCountry().isEmpty()) {
                    mCellPhoneCode.setCountryForNameCode(evleliaParentProfileVO.getCellPhoneCountry());
                }
                if (evleliaParentProfileVO.getWorkPhoneCountryCode() != null && !evleliaParentProfileVO.getWorkPhoneCountryCode().isEmpty()) {
                    mWorkPhoneCode.setCountryForPhoneCode(Integer.parseInt(evleliaParentProfileVO.getWorkPhoneCountryCode()));
                }
                if (evleliaParentProfileVO.getWorkPhoneCountry() != null && !evleliaParentProfileVO.getWorkPhoneCountry().isEmpty()) {
                    mWorkPhoneCode.setCountryForNameCode(evleliaParentProfileVO.getWorkPhoneCountry());
                }
                if (evleliaParentProfileVO.getHomePhoneCountryCode() != null && !evleliaParentProfileVO.getHomePhoneCountryCode().isEmpty()) {
                    mHomePhoneCode.setCountryForPhoneCode(Integer.parseInt(evleliaParentProfileVO.getHomePhoneCountryCode()));
                }
                if (evleliaParentProfileVO.getHomePhoneCountry() != null && !evleliaParentProfileVO.getHomePhoneCountry().isEmpty()) {
                    mHomePhoneCode.setCountryForNameCode(evleliaParentProfileVO.getHomePhoneCountry());
                }
                mParentHomePhone.setText((evleliaParentProfileVO.getHomePhone() != null ? evleliaParentProfileVO.getHomePhone() : ""));
                mParentWorkPhone.setText((evleliaParentProfileVO.getWorkPhone() != null ? evleliaParentProfileVO.getWorkPhone() : ""));
                // Shows the formatted stored address, or a prompt to add one when the profile has
                // none.
                mSetAddress.setText((evleliaParentProfileVO.getEvleliaParentAddressVO() != null ? EvleliaParentUtils.constructFullAddress(evleliaParentProfileVO.getEvleliaParentAddressVO()) : "Click to add location"));
                // An absent or empty gender or relationship shows as -, and that text is what a
                // save sends if the user never picks a value.
                mSetGender.setText((evleliaParentProfileVO.getGender() != null && !evleliaParentProfileVO.getGender().equals("") ? evleliaParentProfileVO.getGender() : "-"));
                mSetRelationShip.setText((evleliaParentProfileVO.getRelationship() != null && !evleliaParentProfileVO.getRelationship().equals("") ? evleliaParentProfileVO.getRelationship() : "-"));
            }
        }
        // The geocoder uses the device locale, so address parts come back in that language.
        geocoder = new Geocoder(this, Locale.getDefault());
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Order matters here: the company coordinates must be loaded before the first geocode and
        // before INIT is built from them.
        setCompanyLatLng();
        LatLng currentLatLng = new LatLng(startLat, startLong);
        // Geocodes the start point at once, so addressVO and addressInMap hold an address even
        // before the map is ready.
        constructAddress(currentLatLng);
        INIT = new CameraPosition.Builder()
                .target(currentLatLng)
                .zoom(17.5F)
                .bearing(300F) // orientation
                .tilt(0F) // viewing angle
                .build();
        // onMapReady runs later; it places the initial marker and registers the click and drag
        // listeners.
        mapFragment.getMapAsync(this);
        // Opening the map view recentres on the company position, which geocodes it again. It then
        // hides the form and the two action-bar views; those views exist only after
        // onCreateOptionsMenu has run.
        mSetLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCompanyLatLng();
                gMapSetLatLngOnMap(new LatLng(startLat, startLong), "Tapped Location", true);
                isMapView = true;
                mapLayout.setVisibility(View.VISIBLE);
                googleSearchField.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mAutocompleteTextView.getWindowToken(), 0);
                mProfileEditLayout.setVisibility(View.GONE);
                mScreenName.setVisibility(View.GONE);
                mSearchPlaces.setVisibility(View.GONE);
                mSaveProfileButton.setVisibility(View.GONE);
            }
        });

        // Sends only the address and the profile id; the form fields are not included.
        // isMapFetched blocks the request when the last geocode found nothing, and the map view
        // stays open until ParentAddressUpdateEvent reports success.
        mUpdateLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMapFetched()) {
                    mScreenName.setVisibility(View.VISIBLE);
                    googleSearchField.setVisibility(View.GONE);
                    mAutocompleteTextView.setText("");
                    // update address to database
                    EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
                    // This local profile object shadows the one loaded from the intent, which
                    // stays untouched.
                    EvleliaParentProfileVO evleliaParentProfileVO = new EvleliaParentProfileVO();
                    evleliaParentProfileVO.setEvleliaParentAddressVO(addressVO);
                    // The profile id always comes from shared preferences, never from the passed
                    // profile.
                    long parentProfileId = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_PROFILE_ID");
                    evleliaParentProfileVO.setParentProfileId(parentProfileId);
                    evleliaUserRequest.setEvleLiaParentProfileVO(evleliaParentProfileVO);
                    evleliaParentServiceManager.editParentAddress(evleliaUserRequest);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mScreenName.getWindowToken(), 0);
                }
            }
        });

        mGenderEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGenderOption();
            }
        });

        mRelationshipEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRelationShipOption();
            }
        });

        // Places must be initialized once per process with the stored key before createClient. The
        // check skips a second initialization when the activity is created again.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("GOOGLE_MAP_API_KEY"));
        }
        placesClient = Places.createClient(this);
        // Runs last because the adapter is built with placesClient.
        initAutoCompleteTextView();
    }

    /**
     * A threshold of 1 asks the adapter for suggestions from the first typed character. The
     * adapter receives placesClient, and item clicks come back to onItemClick.
     */
    private void initAutoCompleteTextView() {
        mAutocompleteTextView.setThreshold(1);
        mAutocompleteTextView.setOnItemClickListener(this);
        googlePlacesAutoCompleteAdapter = new GooglePlacesAutoCompleteAdapter(this, placesClient);
        mAutocompleteTextView.setAdapter(googlePlacesAutoCompleteAdapter);
    }

    /**
     * Resolves a tapped prediction to coordinates by fetching its place id with the id, name,
     * address and lat/lng fields. On success the map is cleared, the camera zooms to level 14, and
     * moveMarker places the draggable marker and geocodes the point into addressVO. A prediction
     * without a place id does nothing, a failed fetch posts an alert, and any other exception is
     * only printed.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        try {
            // Position i indexes the adapter's current list of predictions.
            final AutocompletePrediction item = googlePlacesAutoCompleteAdapter.getItem(i);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mAutocompleteTextView.getWindowToken(), 0);
            String placeId = null;
            if (item != null) {
                placeId = item.getPlaceId();
            }
            List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
            FetchPlaceRequest request = null;
            if (placeId != null) {
                request = FetchPlaceRequest.builder(placeId, placeFields)
                        .build();
            }
            if (request != null) {
                placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                    @Override
                    public void onSuccess(FetchPlaceResponse response) {
                        mMap.clear();
                        mMap.addMarker(new MarkerOptions().position(response.getPlace().getLatLng()).title("Marker in Sydney"));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(response.getPlace().getLatLng(), 14));
                        // moveMarker clears the map again and re-adds the marker as draggable with
                        // the Tapped Location title, so the marker added two lines above is
                        // replaced.
                        moveMarker(response.getPlace().getLatLng());
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        exception.printStackTrace();
                        EventBus.getDefault().post(new DisplayAppAlertEvent("Unable to load the selected place. Please try again.", null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Inflate the menu; this adds items to the action bar if it is present.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_parent_profile, menu);
        MenuItem item = menu.findItem(R.id.edit);
        // The menu item shows a custom layout holding the search icon and the save button. The two
        // fields are assigned only here, so every other handler that shows or hides them depends
        // on this having run.
        MenuItemCompat.setActionView(item, R.layout.layout_edit_parent_profile);
        RelativeLayout updateProfile = (RelativeLayout) MenuItemCompat.getActionView(item);
        mSearchPlaces = (AppCompatImageView) updateProfile.findViewById(R.id.edit_profile);
        mSaveProfileButton = (CommonTextMedium) updateProfile.findViewById(R.id.save_profile);
        mSearchPlaces.setImageResource(R.mipmap.navbar_search);
        mSearchPlaces.setVisibility(View.GONE);
        mSaveProfileButton.setVisibility(View.VISIBLE);
        mSearchPlaces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Tapping the map layout background only dismisses the keyboard.
        mapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchPlaces.getWindowToken(), 0);
            }
        });
        // Validation stops at the first bad field. A secondary parent is saved through
        // updateSecondParent, sometimes after a dialog, while a primary parent's request is built
        // here and sent to editParentProfile.
        mSaveProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard(EvleliaEditParentProfileActivity.this, view);
                if (isValidForm()) {
                    EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
                    // Used only on the primary path; the secondary path builds its own request in
                    // updateSecondParent.
                    EvleliaParentProfileVO evleliaParentProfileVO = new EvleliaParentProfileVO();
                    long parentProfileId = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_PROFILE_ID");
                    evleliaParentProfileVO.setParentProfileId(parentProfileId);
                    if (authorizedPersonId > 0) {
                        if (allowLoginSwitch.isChecked() && previousEmail != null && !(mSecondaryEmail.getText().toString()).equals(previousEmail)) {
                            showAlert("You are about to change the Email of your secondary parent. When Email is changed a new invitation mail is send to the secondary parent email along with their login credentials.", true, true);
                        } else if (allowedLogin == false && allowLoginSwitch.isChecked() && secondaryParentUserStatus != null) {
                            showAlert("Do you want to resend email notification?", false, false);
                        } else {
                            // This path saves directly, always with sendEmail false.
                            sendEmail = false;
                            updateSecondParent();
                        }
                    } else {
                        // Names, gender and relationship always go. Each phone goes with its
                        // lowercased country name code and its dialing code only when its field is
                        // non-empty, so a cleared home or work number is left unset in the
                        // request.
                        evleliaParentProfileVO.setFirstName((mParentFirstName.getText().toString()));
                        evleliaParentProfileVO.setLastName((mParentLastName.getText().toString()));
                        if (mParentCellPhone.getText().toString() != null && !mParentCellPhone.getText().toString().isEmpty()) {
                            evleliaParentProfileVO.setCellPhone((mParentCellPhone.getText().toString()));
                            evleliaParentProfileVO.setCellPhoneCountry(mCellPhoneCode.getSelectedCountryNameCode().toLowerCase());
                            evleliaParentProfileVO.setCellPhoneCountryCode(mCellPhoneCode.getSelectedCountryCode());
                        }
                        if (mParentHomePhone.getText().toString() != null && !mParentHomePhone.getText().toString().isEmpty()) {
                            evleliaParentProfileVO.setHomePhoneCountry(mHomePhoneCode.getSelectedCountryNameCode().toLowerCase());
                            evleliaParentProfileVO.setHomePhoneCountryCode(mHomePhoneCode.getSelectedCountryCode());
                            evleliaParentProfileVO.setHomePhone((mParentHomePhone.getText().toString()));
                        }
                        if (mParentWorkPhone.getText().toString() != null && !mParentWorkPhone.getText().toString().isEmpty()) {
                            evleliaParentProfileVO.setWorkPhoneCountry(mWorkPhoneCode.getSelectedCountryNameCode().toLowerCase());
                            evleliaParentProfileVO.setWorkPhoneCountryCode(mWorkPhoneCode.getSelectedCountryCode());
                            evleliaParentProfileVO.setWorkPhone((mParentWorkPhone.getText().toString()));
                        }
                        evleliaParentProfileVO.setGender(mSetGender.getText().toString());
                        evleliaParentProfileVO.setRelationship(mSetRelationShip.getText().toString());
                        evleliaUserRequest.setEvleLiaParentProfileVO(evleliaParentProfileVO);
                        evleliaParentServiceManager.editParentProfile(evleliaUserRequest);
                    }
                }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    // Home/Up leaves the map view if it is shown, otherwise closes the screen.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The cell phone field is used only for its window token to hide the keyboard.
            hideSoftKeyboard(EvleliaEditParentProfileActivity.this, mParentCellPhone);
            if (isMapView) {
                isMapView = false;
                mapLayout.setVisibility(View.GONE);
                mProfileEditLayout.setVisibility(View.VISIBLE);
                // Restores the form layout that the location row click replaced.
                mSearchPlaces.setVisibility(View.GONE);
                mScreenName.setVisibility(View.VISIBLE);
                googleSearchField.setVisibility(View.GONE);
                mSaveProfileButton.setVisibility(View.VISIBLE);
                mAutocompleteTextView.setText("");
            } else {
                finish();
            }
        }
        // super still runs after either finish or the view switch.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the given view's window token, so the view must be attached to the activity's window.
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Mirrors the Home/Up handling: it leaves the map view if open, otherwise finishes, and
        // never calls super.
        hideSoftKeyboard(EvleliaEditParentProfileActivity.this, mParentCellPhone);
        if (isMapView) {
            isMapView = false;
            mapLayout.setVisibility(View.GONE);
            mProfileEditLayout.setVisibility(View.VISIBLE);
            mSearchPlaces.setVisibility(View.GONE);
            mScreenName.setVisibility(View.VISIBLE);
            googleSearchField.setVisibility(View.GONE);
            mAutocompleteTextView.setText("");
            mSaveProfileButton.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    /**
     * A tap moves the marker and geocodes the point without resetting the camera to INIT.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        gMapSetLatLngOnMap(latLng, "Tapped Location", false);
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    /**
     * Only the end of a drag geocodes, so addressVO matches where the marker was dropped and not
     * the positions during the drag.
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        constructAddress(marker.getPosition());
    }

    /**
     * Places the first marker at the start position with the INIT camera, then registers this
     * activity for taps and drags.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        gMapSetLatLngOnMap(new LatLng(startLat, startLong), "Your Location", true);
        mMap.setOnMapClickListener(this);
        mMap.setOnMarkerDragListener(this);
    }

    private void moveMarker(LatLng latLng) {
        gMapSetLatLngOnMap(latLng, "Tapped Location", false);
    }

    /**
     * Clears the map, geocodes latLng into addressVO and addressInMap, and adds one draggable
     * marker. When isInitial is set, the camera first jumps to INIT at zoom 17.5 and bearing 300,
     * and the animation then pans to latLng keeping that zoom; otherwise it only pans.
     */
    private void gMapSetLatLngOnMap(LatLng latLng, String sMarkerTitle, boolean isInitial) {
        if (mMap != null) {
            mMap.clear();
            constructAddress(latLng);
            if (isInitial) {
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(INIT));
            }
            mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
            mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latLng.latitude, latLng.longitude))
                    .title(sMarkerTitle)).setDraggable(true);
        }
    }

    /**
     * Both preferences must be present, or the defaults stay, and each stored value must parse as
     * a double.
     */
    private void setCompanyLatLng() {
        if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_LAT") != null && EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_LONG") != null) {
            startLat = Double.valueOf(EvleliaParentSharedPreferenceManager
                    .getEvleliaParentSharedPreferenceManager()
                    .getEvleliaParentSharedPreference().getString("COMPANY_LAT"));
            startLong = Double.valueOf(EvleliaParentSharedPreferenceManager
                    .getEvleliaParentSharedPreferenceManager()
                    .getEvleliaParentSharedPreference().getString("COMPANY_LONG"));
        }
    }

    /**
     * Reverse-geocodes at most one result into a fresh addressVO and addressBuilder. Example:
     * number 12, street Main St, locality Springfield, admin area IL, postal code 62701 and
     * country United States give the text "12, Main St, Springfield, IL 62701, United States",
     * addressLine1 "12, Main St" and postalCode 62701.
     */
    private void constructAddress(LatLng latLng) {
        List<Address> addresses = new ArrayList<>();
        addressVO = new EvleliaLocationVO();
        try {
            // On IOException the list stays empty. addressVO then has no coordinates, so
            // isMapFetched rejects it, and addressInMap keeps its previous text.
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        addressBuilder = new StringBuilder();
        for (Address addr : addresses) {
            if (addr.getSubThoroughfare() != null && !addr.getSubThoroughfare().trim().isEmpty()) {
                addressBuilder.append(addr.getSubThoroughfare()).append(", ");
                addressVO.setAddressLine1(addr.getSubThoroughfare());
            }
            if (addr.getThoroughfare() != null && !addr.getThoroughfare().trim().isEmpty()) {
                addressBuilder.append(addr.getThoroughfare()).append(", ");
                // The street number, when present, is joined in front of the street in
                // addressLine1.
                if (addressVO.getAddressLine1() != null && !addressVO.getAddressLine1().isEmpty()) {
                    addressVO.setAddressLine1(addressVO.getAddressLine1() + ", " + addr.getThoroughfare());
                } else {
                    addressVO.setAddressLine1(addr.getThoroughfare());
                }
            }
            if (addr.getSubLocality() != null && !addr.getSubLocality().trim().isEmpty()) {
                addressBuilder.append(addr.getSubLocality()).append(", ");
                addressVO.setAddressLine2(addr.getSubLocality());
            }
            if (addr.getLocality() != null && !addr.getLocality().trim().isEmpty()) {
                addressBuilder.append(addr.getLocality()).append(", ");
                addressVO.setCity(addr.getLocality());
            }
            if (addr.getAdminArea() != null && !addr.getAdminArea().trim().isEmpty()) {
                // The state is followed by a space, not a comma, so the postal code sits right
                // after it.
                addressBuilder.append(addr.getAdminArea()).append(" ");
                addressVO.setStateOrProvince(addr.getAdminArea());
            }
            if (addr.getPostalCode() != null && !addr.getPostalCode().trim().isEmpty()) {
                addressBuilder.append(addr.getPostalCode()).append(", ");
                addressVO.setZipcode(addr.getPostalCode());
                // zipcode keeps any text, but the numeric postalCode is set only for digit-only
                // codes. A code with letters or spaces leaves postalCode unset.
                if (addr.getPostalCode() != null && addr.getPostalCode().length() > 0 && TextUtils.isDigitsOnly(addr.getPostalCode())) {
                    addressVO.setPostalCode(Long.parseLong(addr.getPostalCode()));
                }
            }
            if (addr.getCountryName() != null && !addr.getCountryName().trim().isEmpty()) {
                addressBuilder.append(addr.getCountryName());
                addressVO.setCountry(addr.getCountryName());
            }
            // Coordinates are stored as text, and only when a result exists; this is what
            // isMapFetched tests.
            addressVO.setLatitude(String.valueOf(latLng.latitude));
            addressVO.setLongitude(String.valueOf(latLng.longitude));
            addressVO.setParentAddressId(parentAddressId);
        }
        // An empty result leaves the previous address text on the map screen.
        if (!addressBuilder.toString().isEmpty()) {
            addressInMap.setText(addressBuilder.toString());
        }
    }

    /**
     * Checks in order and stops at the first failure, marking only that field. The order is names,
     * the secondary email, the required cell number, then home and work numbers only when filled.
     * Example: a blank last name together with a bad cell number shows only the last-name error.
     */
    private boolean isValidForm() {
        if ((mParentFirstName.getText().toString()).trim().isEmpty()) {
            mParentFirstName.setError("Please enter first name.");
            return false;
        }
        if ((mParentLastName.getText().toString()).trim().isEmpty()) {
            mParentLastName.setError("Please enter last name.");
            return false;
        }
        if (authorizedPersonId > 0) {
            if (mSecondaryEmail.getText().toString().trim().isEmpty()) {
                mSecondaryEmail.setError("Please enter email.");
                return false;
            } else if (!EvleliaParentUtils.isValidEmailAddress(mSecondaryEmail.getText().toString())) {
                mSecondaryEmail.setError("Please enter a valid email.");
                return false;
            }
        }
        if ((mParentCellPhone.getText().toString()).trim().isEmpty()) {
            mParentCellPhone.setError("Please enter cell number.");
            return false;
        } else if (!mCellPhoneCode.isValidFullNumber()) {
            mParentCellPhone.setError("Please enter a valid cell number.");
            return false;
        }
        if (!(mParentHomePhone.getText().toString()).trim().isEmpty() && !mHomePhoneCode.isValidFullNumber()) {
            mParentHomePhone.setError("Please enter a valid home number.");
            return false;
        }
        if (!(mParentWorkPhone.getText().toString()).trim().isEmpty() && !mWorkPhoneCode.isValidFullNumber()) {
            mParentWorkPhone.setError("Please enter a valid work number.");
            return false;
        }
        return true;
    }

    /**
     * Shows the alert through EventBus and blocks the address update when there is no addressVO
     * or it has no coordinates.
     */
    private boolean isMapFetched() {
        if (addressVO == null || addressVO.getLatitude() == null) {
            EventBus.getDefault().post(new DisplayAppAlertEvent("Please select/search and add a location.", null, true,
                    MCRTextConstants.ALERT_FAILURE.getText(), null));
            return false;
        }
        return true;
    }

    /**
     * A null response is ignored. On success the form's address text is taken from addressBuilder,
     * which holds the last geocoded position, and the map view closes. Otherwise handleAppAlerts
     * shows the error built from the response code and message.
     */
    @Subscribe
    public void onEvent(ParentAddressUpdateEvent parentAddressUpdateEvent) {
        if (parentAddressUpdateEvent.getEvleliaUserResponse() != null) {
            if (parentAddressUpdateEvent.getEvleliaUserResponse().getStatus() != null
                    && parentAddressUpdateEvent.getEvleliaUserResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {
                EventBus.getDefault().post(new DisplayAppAlertEvent("Profile updated successfully.", null, true,
                        MCRTextConstants.ALERT_SUCCESS.getText(), null));
                mSetAddress.setText(addressBuilder.toString());
                isMapView = false;
                mapLayout.setVisibility(View.GONE);
                mSearchPlaces.setVisibility(View.GONE);
                mProfileEditLayout.setVisibility(View.VISIBLE);
                mSaveProfileButton.setVisibility(View.VISIBLE);
            } else {
                handleAppAlerts(parentAddressUpdateEvent.getEvleliaUserResponse().getCode(), parentAddressUpdateEvent.getEvleliaUserResponse().getMessage());
            }
        }
    }

    /**
     * Primary and secondary profile replies share one handler; the flag tells it which profile was
     * saved.
     */
    @Subscribe
    public void onEvent(ParentInfoUpdateEvent parentInfoUpdateEvent) {
        parentInfoUpdateHandler(parentInfoUpdateEvent.getEvleliaUserResponse(), true);
    }

    @Subscribe
    public void onEvent(ParentTwoInfoUpdateEvent parentTwoInfoUpdateEvent) {
        parentInfoUpdateHandler(parentTwoInfoUpdateEvent.getEvleliaUserResponse(), false);
    }

    /**
     * On success, a secondary save shows the invitation message when the account had no status as
     * loaded and login is on. Every other success shows the generic message. Example: a secondary
     * parent with null status and the switch on gets the invitation text.
     */
    private void parentInfoUpdateHandler(EvleliaUserResponse evleliaUserResponse, boolean _isPrimaryParent) {
        if (evleliaUserResponse != null) {
            if (evleliaUserResponse.getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {
                if (!_isPrimaryParent && secondaryParentUserStatus == null && allowLoginSwitch.isChecked()) {
                    displayAppSuccessAlerts("Invitation Email sent successfully to secondary parent.", "PROFILE", true,
                            MCRTextConstants.ALERT_SUCCESS.getText(), null);
                } else {
                    displayAppSuccessAlerts("Profile updated successfully.", "PROFILE", true,
                            MCRTextConstants.ALERT_SUCCESS.getText(), null);
                }
            } else {
                handleAppAlerts(evleliaUserResponse.getCode(), evleliaUserResponse.getMessage());
            }
        }
    }

    /**
     * method to set Gender option
     */
    protected void setGenderOption() {
        // The fourth item, cancel, matches no branch, so choosing it only closes the dialog and
        // keeps the current value. Matching is by resource text, so the items and the comparisons
        // must use the same strings.
        final String[] items = new String[]{getResources().getString(R.string.male),
                getResources().getString(R.string.female),
                getResources().getString(R.string.other),
                getResources().getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select a gender");
        builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (items[which].equals(getResources().getString(R.string.male))) {
                            mSetGender.setText(getResources().getString(R.string.male));
                        } else if (items[which].equals(getResources().getString(R.string.female))) {
                            mSetGender.setText(getResources().getString(R.string.female));
                        } else if (items[which].equals(getResources().getString(R.string.other))) {
                            mSetGender.setText(getResources().getString(R.string.other));
                        }
                    }
                }
        );
        builder.show();
    }

    /**
     * method to set relationship option
     */
    protected void setRelationShipOption() {
        // Works like setGenderOption: the cancel item matches no branch and keeps the current
        // relationship.
        final String[] items = new String[]{getResources().getString(R.string.father),
                getResources().getString(R.string.mother),
                getResources().getString(R.string.other),
                getResources().getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.select_relationship));
        builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (items[which].equals(getResources().getString(R.string.father))) {
                            mSetRelationShip.setText(getResources().getString(R.string.father));
                        } else if (items[which].equals(getResources().getString(R.string.mother))) {
                            mSetRelationShip.setText(getResources().getString(R.string.mother));
                        } else if (items[which].equals(getResources().getString(R.string.other))) {
                            mSetRelationShip.setText(getResources().getString(R.string.other));
                        }
                    }
                }
        );
        builder.show();
    }

    /**
     * Builds the request from the current form. The primary profile carries only the profile id
     * from preferences, while the authorized person carries the names, phones, switch, email,
     * gender, relationship and authorizedPersonId. The sendEmail field must be set before this
     * call, since it is read here.
     */
    private void updateSecondParent() {
        EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
        EvleliaParentProfileVO evleliaParentProfileVO = new EvleliaParentProfileVO();
        long parentProfileId = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_PROFILE_ID");
        evleliaParentProfileVO.setParentProfileId(parentProfileId);
        EvleliaParentProfileVO authorisedPersonVO = new EvleliaParentProfileVO();
        authorisedPersonVO.setFirstName((mParentFirstName.getText().toString()));
        authorisedPersonVO.setLastName((mParentLastName.getText().toString()));
        // Phones follow the same rule as the primary save: each goes with its country codes only
        // when its field is non-empty.
        if (mParentCellPhone.getText().toString() != null && !mParentCellPhone.getText().toString().isEmpty()) {
            authorisedPersonVO.setCellPhone((mParentCellPhone.getText().toString()));
            authorisedPersonVO.setCellPhoneCountry(mCellPhoneCode.getSelectedCountryNameCode().toLowerCase());
            authorisedPersonVO.setCellPhoneCountryCode(mCellPhoneCode.getSelectedCountryCode());
        }
        if (mParentHomePhone.getText().toString() != null && !mParentHomePhone.getText().toString().isEmpty()) {
            authorisedPersonVO.setHomePhoneCountry(mHomePhoneCode.getSelectedCountryNameCode().toLowerCase());
            authorisedPersonVO.setHomePhoneCountryCode(mHomePhoneCode.getSelectedCountryCode());
            authorisedPersonVO.setHomePhone((mParentHomePhone.getText().toString()));
        }
        if (mParentWorkPhone.getText().toString() != null && !mParentWorkPhone.getText().toString().isEmpty()) {
            authorisedPersonVO.setWorkPhoneCountry(mWorkPhoneCode.getSelectedCountryNameCode().toLowerCase());
            authorisedPersonVO.setWorkPhoneCountryCode(mWorkPhoneCode.getSelectedCountryCode());
            authorisedPersonVO.setWorkPhone((mParentWorkPhone.getText().toString()));
        }
        authorisedPersonVO.setAllowLogin(allowLoginSwitch.isChecked());
        authorisedPersonVO.setEmail(mSecondaryEmail.getText().toString());
        authorisedPersonVO.setGender(mSetGender.getText().toString());
        authorisedPersonVO.setRelationship(mSetRelationShip.getText().toString());
        authorisedPersonVO.setAuthorizedPersonId(authorizedPersonId);
        evleliaUserRequest.setEvleliaAuthorisedPersonVO(authorisedPersonVO);
        evleliaUserRequest.setEvleLiaParentProfileVO(evleliaParentProfileVO);
        evleliaUserRequest.setSendEmail(sendEmail);
        evleliaParentServiceManager.editSecondParentProfile(evleliaUserRequest);
    }

    /**
     * isError switches to the message title, the alert icon and the error colour instead of the
     * confirmation look. isCancelBtn true hides Cancel, leaving only OK. The dialog cannot be
     * cancelled by Back or an outside tap, so the only way out is a button, and both buttons save.
     */
    private void showAlert(String messageToDisplay, boolean isCancelBtn, boolean isError) {
        String customTitle = MCRTextConstants.CONFIRMATION.getText();
        int iconToPass = MCRErrorConstantsIcon.INFORMATION_ICON.getIcon();
        int color = getResources().getColor(R.color.alert_dialogue_information_bg);
        if (isError) {
            customTitle = MCRTextConstants.MESSAGE.getText();
            iconToPass = MCRErrorConstantsIcon.ALERT_ICON.getIcon();
            color = getResources().getColor(R.color.alert_dialogue_error_bg);
        }
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);
        LayoutInflater li = getLayoutInflater();
        @SuppressLint("InflateParams") View view = li.inflate(R.layout.custom_error_dialogue, null);
        AppCompatImageView imageIcon = (AppCompatImageView) view.findViewById(R.id.image_icon);
        imageIcon.setImageResource(iconToPass);
        CommonTextMedium customTitleText = (CommonTextMedium) view.findViewById(R.id.custom_title);
        customTitleText.setGravity(Gravity.CENTER_HORIZONTAL);
        customTitleText.setText(customTitle);
        customTitleText.setTextColor(color);
        CommonTextMedium messageTextView = (CommonTextMedium) view.findViewById(R.id.custom_description);
        messageTextView.setText(messageToDisplay);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.create();
        // create and show alert dialog
        final android.app.AlertDialog alertDialog = alertDialogBuilder.show();
        CommonTextMedium okBtn = (CommonTextMedium) view.findViewById(R.id.ok_text);
        okBtn.setText(R.string.alert_ok_txt);
        CommonTextMedium cancelBtn = (CommonTextMedium) view.findViewById(R.id.cancel_textORview_details);
        cancelBtn.setText(R.string.cancel);
        if (isCancelBtn) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
        }
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK sets sendEmail true before saving, because updateSecondParent reads the
                // field.
                sendEmail = true;
                updateSecondParent();
                alertDialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel still saves the form, only with sendEmail false.
                sendEmail = false;
                updateSecondParent();
                alertDialog.dismiss();
            }
        });
    }
}
