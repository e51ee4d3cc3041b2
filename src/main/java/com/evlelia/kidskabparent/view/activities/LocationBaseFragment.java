/*
 * Lets a parent pick a pickup or dropoff location in one of three ways: from personal or public
 * locations fetched from the server, or by dropping a new pin on a map. addLocationBottomSheetView
 * or addLocationOnOption opens a chooser. The choice either builds the map picker dialog or calls
 * getUserLocations, whose answer arrives as a UserLocationListEvent that fills and shows the list
 * dialog. On the map picker, taps, marker drags and Places autocomplete picks all pass through
 * constructAddress, which reverse-geocodes the point into addressVO. Confirming sends addressVO to
 * validateLocation, and the reply comes back as a ValidateLocationEvent that stores the location
 * and posts UserLocationSelectedEvent. Fields such as franchiseId, isPrivate, isAddNewloc and the
 * location lists are shared across these asynchronous steps, so each request's flags are set
 * before its event arrives.
 */
package com.evlelia.kidskabparent.view.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.constants.EvleliaParentErrorConstants;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.common.request.LeadRequest;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaLocationVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaUserVO;
import com.evlelia.kidskabparent.common.valueobjects.LocationPopupVO;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.events.DisplayAppAlertEvent;
import com.evlelia.kidskabparent.view.events.HideDialogLoaderEvent;
import com.evlelia.kidskabparent.view.events.ShowDialogLoaderEvent;
import com.evlelia.kidskabparent.view.events.UserLocationListEvent;
import com.evlelia.kidskabparent.view.events.UserLocationSelectedEvent;
import com.evlelia.kidskabparent.view.events.ValidateLocationEvent;
import com.evlelia.kidskabparent.view.presenters.GooglePlacesAutoCompleteAdapter;
import com.evlelia.kidskabparent.view.presenters.ItemClickListener;
import com.evlelia.kidskabparent.view.presenters.RenderLocationBottomSheetDialogueAdapter;
import com.evlelia.kidskabparent.view.presenters.UserLocationAdapter;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class LocationBaseFragment extends ServiceRequestBaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Map picker dialog, rebuilt from scratch each time showLocationPickerDialog runs and visible
     * to subclasses.
     */
    protected Dialog newLocationDialog;
    /**
     * Assigned only in the onMapReady callback, so it stays null until the map has loaded;
     * gMapSetLatLngOnMap does nothing while it is null.
     */
    private GoogleMap mMap;
    private GoogleApiClient mGoogleApiClient;
    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(
            new LatLng(37.398160, -122.180831), new LatLng(37.430610, -121.972090));
    /**
     * Camera position built from the start coordinates when the picker opens; gMapSetLatLngOnMap
     * applies it only when called with move set to true, which happens for the first pin.
     */
    private CameraPosition INIT;
    /**
     * Created with the device's default locale each time the picker opens; every reverse-geocoding
     * call in constructAddress uses it.
     */
    private Geocoder geocoder;
    private StringBuilder addressBuilder;
    /**
     * Replaced by a new object on every constructAddress call, so it describes only the last
     * geocoded point; its latitude is set only when the geocoder returned at least one address,
     * and isMapFetched relies on that.
     */
    protected EvleliaLocationVO addressVO;
    private AppCompatAutoCompleteTextView mAutocompleteTextView;
    private AppCompatTextView mNameView;
    private CommonTextMedium mNewLocationTitle;
    RecyclerView mUserLocationViews;
    MaterialEditText mLocationName;
    MaterialEditText mAptNumber;
    MapView mMapView;
    MaterialRippleLayout mCloseButton;
    MaterialRippleLayout mConfirmButton;
    CommonTextLight mSelectedLocation;
    AppCompatImageView mCloseDialog;
    protected UserLocationAdapter userLocationAdapter;
    CommonTextLight mLocationEmpty;
    Dialog userLocationDialog;
    private SearchView mSearchView;
    PlacesClient placesClient;
    LinearLayoutCompat googleMapSearchLayout;
    private static final int REQUEST_CODE_AUTOCOMPLETE = 1;
    ItemClickListener itemClickListener;
    GooglePlacesAutoCompleteAdapter googlePlacesAutoCompleteAdapter;
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;
    boolean pickupstatus=true;
    private static final String TAG = "MainActivity";
    /**
     * Default map start coordinates; setCompanyLatLng overwrites them from stored company
     * coordinates when both values are stored.
     */
    protected double startLat = 37.3231197;
    protected double startLong = -122.0244969;
    String GetLocationArea = "";
    /**
     * Set by getUserLocations and read later when UserLocationListEvent arrives, because the event
     * handler has no other way to know which list was requested.
     */
    private boolean isPrivate;
    /**
     * True while the map picker is in use, and false after a list dialog is requested;
     * onEvent(ValidateLocationEvent) writes the validated location to local storage only when this
     * is true.
     */
    private boolean isAddNewloc;
    /**
     * Stays 0 until a chooser method copies it from the LeadRequest; both the list request and the
     * validation request carry it.
     */
    private long franchiseId = 0;
    /**
     * Private locations from the last list response, with locally saved locations merged in; the
     * confirm button also appends the stored saved list here before checking names.
     */
    ArrayList<EvleliaLocationVO> evleliaLocationVOArrayList = new ArrayList<>();
    ArrayList<EvleliaLocationVO> evleliaCommonLocationVOArrayList = new ArrayList<>();
    /**
     * Location names used for duplicate checks: the confirm button compares against the private
     * names, and the list handler uses both lists to decide which saved locations to merge.
     */
    ArrayList<String> privateLocationNames=new ArrayList<>();
    ArrayList<String> commonLocationNames=new ArrayList<>();
    /**
     * Working copy of the stored saved-locations JSON, reloaded on each successful validation.
     */
    ArrayList<EvleliaLocationVO>list=new ArrayList<>();
    ArrayList<EvleliaLocationVO> savedLocationList = new ArrayList<>();
    /**
     * Gson needs this token because generic element types are erased at runtime, so
     * ArrayList.class alone would not yield EvleliaLocationVO elements.
     */
    Type type = new TypeToken<ArrayList<EvleliaLocationVO>>() {
    }.getType();
    Gson gson = new Gson();
    private BottomSheetDialog bottomSheetDialog = null;
    private RecyclerView bottomSheetRecyclerView = null;
    private RenderLocationBottomSheetDialogueAdapter locationOptionsAdapter = null;
    private CommonTextMedium mSavedLocationTitle;
    /**
     * locationDetailListCopy holds the full list shown when the list dialog opens; filter rebuilds
     * locationDetailList from it on every query change.
     */
    ArrayList<EvleliaLocationVO> locationDetailList = new ArrayList<>();
    ArrayList<EvleliaLocationVO> locationDetailListCopy = new ArrayList<>();
    /**
     * Loader overlay inside the map picker; it is null until the picker is first shown, so loader
     * events before that are ignored.
     */
    RelativeLayout dialogLoader;
    RecyclerView recyclerView;
    EditText SearchMap;
    /**
     * Shows the picker's loader; bringToFront draws it above the map and input fields that share
     * its parent.
     */
    @Subscribe
    public void onEvent(ShowDialogLoaderEvent showDialogLoaderEvent) {
        if (dialogLoader != null) {
            dialogLoader.bringToFront();
            dialogLoader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the picker's loader; does nothing if the picker has never been built.
     */
    @Subscribe
    public void onEvent(HideDialogLoaderEvent hideDialogLoaderEvent) {
        if (dialogLoader != null)
            dialogLoader.setVisibility(View.GONE);
    }
    /**
     * Builds and shows a full-width map dialog where the user searches, taps or drags a pin to a
     * point, names it, and confirms. The confirm button starts server validation, whose result is
     * handled in onEvent(ValidateLocationEvent).
     */
    protected void showLocationPickerDialog(boolean isPickupLocation, int suffix) {
        // Marks this flow as adding a new location, so a successful validation is persisted to the
        // saved list.
        isAddNewloc = true;
        newLocationDialog = new Dialog(getActivity());
        newLocationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        newLocationDialog.setContentView(R.layout.map_location_picker_dialog);
        // Dims the screen behind the dialog and makes it as wide as the screen, with height
        // wrapping its content.
        newLocationDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        newLocationDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // A stray tap outside the dialog does not discard a typed name or a placed pin; only the
        // close button dismisses it.
        newLocationDialog.setCanceledOnTouchOutside(false);
        mNewLocationTitle = newLocationDialog.findViewById(R.id.new_address_title);
        mMapView = newLocationDialog.findViewById(R.id.map);
        mCloseButton = newLocationDialog.findViewById(R.id.close_btn);
        mConfirmButton = newLocationDialog.findViewById(R.id.confirm_btn);
        mSelectedLocation = newLocationDialog.findViewById(R.id.selected_location);
        mLocationName = newLocationDialog.findViewById(R.id.location_name);
        mAutocompleteTextView = newLocationDialog.findViewById(R.id.autoCompleteTextView);
        googleMapSearchLayout = newLocationDialog.findViewById(R.id.googleMapSearchLayout);
        dialogLoader = newLocationDialog.findViewById(R.id.dialog_loader);
        mAptNumber = newLocationDialog.findViewById(R.id.apt_number);
        final AppCompatImageView search_cancel = newLocationDialog.findViewById(R.id.search_cancel);
        if (isPickupLocation) {
            mNewLocationTitle.setText("New Pickup Location");
        } else {
            mNewLocationTitle.setText("New Dropoff Location");
        }
        // Moving focus to the search layout keeps the autocomplete field from starting focused
        // when the dialog appears.
        mAutocompleteTextView.clearFocus();
        googleMapSearchLayout.requestFocus();
        // Places is initialized once per process with the API key kept in shared preferences. The
        // client must exist before initAutoCompleteTextView, which hands it to the suggestion
        // adapter.
        if (!Places.isInitialized()) {
            Places.initialize(getActivity(), EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("GOOGLE_MAP_API_KEY"));
        }
        placesClient = Places.createClient(getActivity());
        initAutoCompleteTextView();
        // Initializes the Maps library before the map and CameraUpdateFactory are used.
        MapsInitializer.initialize(getActivity());
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAutocompleteTextView.setText("");
            }
        });
        // A MapView inside a Dialog is not driven by the fragment's lifecycle, so onCreate and
        // onResume are forwarded here by hand, and onPause and onDestroy are forwarded on dismiss.
        mMapView.onCreate(newLocationDialog.onSaveInstanceState());
        mMapView.onResume();
        // A final local copy makes the dismiss listener release this dialog's map even if mMapView
        // is later reassigned by another picker.
        final MapView dialogMapView = mMapView;
        newLocationDialog.setOnDismissListener(dialogInterface -> {
            dialogMapView.onPause();
            dialogMapView.onDestroy();
        });
        // The start point is resolved and geocoded before the map loads, so the address text and
        // addressVO are filled at once even if the user confirms without touching the map.
        geocoder = new Geocoder(getActivity(), Locale.getDefault());
        setCompanyLatLng();
        LatLng startLatLng = new LatLng(startLat, startLong);
        constructAddress(startLatLng, geocoder, mSelectedLocation);
        // First-view camera: the start point at zoom 17.5, bearing 300 degrees and no tilt.
        INIT = new CameraPosition.Builder().target(startLatLng)
                .zoom(17.5f)
                .bearing(300)
                .tilt(0)
                .build();
        // Once the map is ready, the first pin uses move set to true, which jumps to INIT and then
        // animates. Later taps replace the pin without the jump, and a finished drag re-geocodes
        // the marker's new position.
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;
                gMapSetLatLngOnMap(new LatLng(startLat, startLong), "Your Location", true);
                mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng point) {
                        gMapSetLatLngOnMap(point, "Tapped Location", false);
                    }
                });
                mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
                    @Override
                    public void onMarkerDragStart(Marker marker) {

                    }
                    @Override
                    public void onMarkerDrag(Marker marker) {

                    }
                    @Override
                    public void onMarkerDragEnd(Marker marker) {
                        constructAddress(marker.getPosition(), geocoder, mSelectedLocation);
                    }
                });
            }
        });
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newLocationDialog.dismiss();
            }
        });
        // Confirm flow: validate the name, require a geocoded point, reject names already used by
        // private or saved locations, then send addressVO for server validation.
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared on each click because the loop below rebuilds it from the current lists.
                privateLocationNames.clear();
                // The name check runs first, so an empty name shows its field error before any
                // missing-location alert.
                if (isValid() && isMapFetched()) {

                    Type type = new TypeToken<ArrayList<EvleliaLocationVO>>() {

                    }.getType();
                    // Locally saved locations are appended to the private list so that their names
                    // are checked too.
                    ArrayList<EvleliaLocationVO>savedLocations=new Gson().fromJson(EvleliaParentUtils.getDataFromString("SECOUND_RIDE_PICKUP_LOCATION"), type);
                    if(savedLocations!=null&&savedLocations.size()>0){
                        for(EvleliaLocationVO evleliaLocationVO:savedLocations){
                            if(savedLocations!=null&&evleliaLocationVOArrayList!=null)
                            evleliaLocationVOArrayList.add(evleliaLocationVO);

                        }}
                    if(evleliaLocationVOArrayList.size()>0)
                    for (EvleliaLocationVO location : evleliaLocationVOArrayList) {
                        privateLocationNames.add(location.getLocationName());
                    }
                    // The comparison is exact and case-sensitive: if "Home" exists, "Home" is
                    // rejected but "home" or "Home " passes. A match shows an alert and sends no
                    // request.
                    for (String str : privateLocationNames) {
                        if (str.equals(mLocationName.getText().toString())) {
                            EventBus.getDefault().post(new DisplayAppAlertEvent("Location already exists in the name of " + mLocationName.getText().toString(), null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                            return;
                        }
                    }
                    // Name and apartment number are copied onto addressVO only here, because
                    // constructAddress replaces addressVO on every tap or drag.
                    addressVO.setApartmentNo(mAptNumber.getText().toString());
                    addressVO.setLocationName(mLocationName.getText().toString());
                    EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
                    evleliaUserRequest.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
                    evleliaUserRequest.setFromParentApp(true);
                    evleliaUserRequest.setFranchiseId(franchiseId);
                    evleliaUserRequest.setEvleliaLocationVO(addressVO);
                    // The reply arrives asynchronously as a ValidateLocationEvent; the dialog
                    // stays open meanwhile.
                    evleliaParentServiceManager.validateLocation(evleliaUserRequest);
                }
            }
        });
        newLocationDialog.show();
    }
    /**
     * Suggestions start after one typed character. This fragment receives the item clicks, and the
     * adapter queries the same placesClient created by the picker.
     */
    private void initAutoCompleteTextView() {
        mAutocompleteTextView.setThreshold(1);
        mAutocompleteTextView.setOnItemClickListener(this);
        googlePlacesAutoCompleteAdapter = new GooglePlacesAutoCompleteAdapter(getContext(), placesClient);
        mAutocompleteTextView.setAdapter(googlePlacesAutoCompleteAdapter);
    }
    /**
     * Turns a chosen autocomplete suggestion into a pin. The suggestion at position i gives a
     * place ID, and fetchPlace asks for its coordinates. On success, the map gets a marker and the
     * camera moves to zoom 14. Then moveMarker clears the map again and places a draggable pin
     * through gMapSetLatLngOnMap, which also geocodes the point into addressVO. A failed fetch
     * shows an alert.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            final AutocompletePrediction item = googlePlacesAutoCompleteAdapter.getItem(i);
            InputMethodManager inputManager =(InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard so the map is visible once a suggestion is picked.
            inputManager.hideSoftInputFromWindow(mAutocompleteTextView.getWindowToken(), 0);
            String PlaceID = null;
            if (item != null) {
                PlaceID = item.getPlaceId();
            }
            // LAT_LNG is the field the success path depends on, for the marker, the camera and the
            // geocoding.
            final List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
            FetchPlaceRequest request = null;
            if (PlaceID != null) {
                request = FetchPlaceRequest.builder(PlaceID, placeFields)
                        .build();
            }
            // When the suggestion or its ID is missing, no request is built and the tap does
            // nothing.
            if (request != null) {
                placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                    @Override
                    public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                        Place place = fetchPlaceResponse.getPlace();
                        mMap.clear();
                        mMap.addMarker(new MarkerOptions()
                                .position(place.getLatLng())
                                .title("Marker in Sydney"));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 14));
                        moveMarker(place.getLatLng());
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        EventBus.getDefault().post(new DisplayAppAlertEvent("Unable to load the selected place. Please try again.", null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while handling the click is printed and swallowed, leaving the map
            // unchanged.
            e.printStackTrace();
        }
    }
    /**
     * Shows a bottom sheet with three rows: personal, public, and add new. The title shows the
     * ride number as ridePosition plus one, so position 0 reads as ride 1. It also stores the
     * lead's franchise ID for the requests that follow. A row tap closes the sheet and dispatches
     * on the row's text.
     */
    protected void addLocationBottomSheetView(LeadRequest leadRequest, boolean isPickupLocation, int suffix) {
        franchiseId = leadRequest.getFranchiseId();
        bottomSheetDialog = new BottomSheetDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_view_layout, null);
        bottomSheetRecyclerView = view.findViewById(R.id.bottom_sheet_list_view);
        CommonTextMedium view_text = view.findViewById(R.id.bottom_view_title);
        CommonTextMedium cancel_button = view.findViewById(R.id.cancel_button);
        if (isPickupLocation) {
            view_text.setText(getString(R.string.pickup_location_header, leadRequest.getRidePosition() + 1));
        } else {
            view_text.setText(getString(R.string.dropoff_location_header, leadRequest.getRidePosition() + 1));
        }
        bottomSheetRecyclerView.setAdapter(locationOptionsAdapter);
        bottomSheetDialog.setContentView(view);
        bottomSheetRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bottomSheetRecyclerView.setHasFixedSize(true);
        ArrayList<LocationPopupVO> dataModelArrayListLocation = new ArrayList<>();
        dataModelArrayListLocation.add(new LocationPopupVO(getString(R.string.personal_location), getString(R.string.personal_location_sub_text), isPickupLocation));
        dataModelArrayListLocation.add(new LocationPopupVO(getString(R.string.public_location), getString(R.string.public_location_sub_text), isPickupLocation));
        dataModelArrayListLocation.add(new LocationPopupVO(getString(R.string.add_new_location), null, isPickupLocation));
        // The switch compares the text passed back by the adapter with literal strings, so the
        // personal and public rows only work if their text matches these exactly; any other text,
        // including the add-new row, opens the map picker. The row position is passed along as
        // suffix.
        itemClickListener = (position, holderText) -> {
            bottomSheetDialog.dismiss();
            switch (holderText) {
                case "PUBLIC LOCATION(S)":
                    showUserLocationDialog(isPickupLocation, position, false, false);
                    break;
                case "PERSONAL LOCATION(S)":
                    showUserLocationDialog(isPickupLocation, position, true, false);
                    break;
                default:
                    showLocationPickerDialog(isPickupLocation, position);
                    break;
            }
        };
        locationOptionsAdapter = new RenderLocationBottomSheetDialogueAdapter(getContext(), dataModelArrayListLocation, itemClickListener);
        bottomSheetRecyclerView.setAdapter(locationOptionsAdapter);
        bottomSheetDialog.show();
        cancel_button.setOnClickListener(view1 -> bottomSheetDialog.dismiss());
    }
    /**
     * Offers the same choices through a plain alert list, with an extra Cancel item. Items are
     * identified by comparing their text with the same string resources, and Cancel matches no
     * branch, so choosing it only closes the dialog.
     */
    protected void addLocationOnOption(LeadRequest leadRequest, final boolean isPickupLocation, final int suffix) {
        franchiseId = leadRequest.getFranchiseId();
        String[] items = {getResources().getString(R.string.saved_location), getResources().getString(R.string.common_location), getResources().getString(R.string.add_new_location),
                getResources().getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (isPickupLocation) {
            builder.setTitle("Choose #" + (leadRequest.getRidePosition() + 1) + " Pickup Location");
        } else {
            builder.setTitle("Choose #" + (leadRequest.getRidePosition() + 1) + " Dropoff Location");
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (items[which].equals(getResources().getString(R.string.add_new_location))) {
                    showLocationPickerDialog(isPickupLocation, suffix);
                } else if (items[which].equals(getResources().getString(R.string.saved_location))) {
                    showUserLocationDialog(isPickupLocation, suffix, true, false);
                } else if (items[which].equals(getResources().getString(R.string.common_location))) {
                    showUserLocationDialog(isPickupLocation, suffix, false, false);
                }
            }
        });
        builder.show();
    }
    /**
     * Builds the personal or public location list dialog but does not show it;
     * onEvent(UserLocationListEvent) shows it once the server list has arrived and been bound.
     */
    private void showUserLocationDialog(boolean isPickupLocation, int suffix, boolean isPrivate, boolean isAddNewloc) {
        userLocationDialog = new Dialog(getActivity());
        userLocationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        userLocationDialog.setContentView(R.layout.user_locations_dialog);
        mSavedLocationTitle = userLocationDialog.findViewById(R.id.saved_location_title);
        mUserLocationViews = userLocationDialog.findViewById(R.id.user_locations);
        mLocationEmpty = userLocationDialog.findViewById(R.id.location_empty);
        mCloseDialog = userLocationDialog.findViewById(R.id.close_dialog);
        mSearchView = userLocationDialog.findViewById(R.id.search_view);
        mSearchView.setQueryHint(getString(R.string.search_place_hint));
        // Expands the search field at once, and the click listener expands it again if it has
        // collapsed.
        mSearchView.setIconified(false);
        mSearchView.setOnClickListener((v) -> mSearchView.setIconified(false));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters the shown list on every keystroke; returning false leaves default
                // handling in place.
                filter(newText);
                return false;
            }
        });
        // Hides the keyboard when the search field loses focus.
        mSearchView.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                hideKeyboard(view);
            }
        });
        // Builds titles such as "Personal Pickup Location" or "Public Dropoff Location".
        String text = "Public";
        if (isPrivate) {
            text = "Personal";
        }
        if (isPickupLocation) {
            mSavedLocationTitle.setText(text + " Pickup Location");
        } else {
            mSavedLocationTitle.setText(text + " Dropoff Location");
        }
        mUserLocationViews.setLayoutManager(new LinearLayoutManager(getActivity()));
        mUserLocationViews.setHasFixedSize(true);
        mCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userLocationDialog.dismiss();
            }
        });
        // The request goes out last, because its response handler writes into the views looked up
        // above.
        getUserLocations(isPrivate, isAddNewloc);
    }
    /**
     * Saves the flags for the response handler, then requests the parent's locations using the
     * user ID from shared preferences. One response carries both the private and public lists, and
     * isPrivate later chooses which one to show.
     */
    private void getUserLocations(boolean isPrivate, boolean isAddNewloc) {
        this.isPrivate = isPrivate;
        this.isAddNewloc = isAddNewloc;
        EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
        evleliaUserRequest.setFromParentApp(true);
        evleliaUserRequest.setFranchiseId(franchiseId);
        EvleliaUserVO evleliaUserVO = new EvleliaUserVO();
        evleliaUserVO.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
        evleliaUserRequest.setEvleLiaUserVO(evleliaUserVO);
        evleliaParentServiceManager.getParentPrivateLocations(evleliaUserRequest);
    }

    /**
     * Rejects an empty name and a name made only of whitespace, each with a field error. For
     * example, "   " has length 3 but trims to 0. Names with surrounding spaces, such as " Home",
     * pass unchanged.
     */
    private boolean isValid() {
        if (mLocationName.getText().toString().length() == 0) {
            mLocationName.setError("Please enter location name.");
            return false;
        } else {
            if (mLocationName.getText().toString().length() > 0) {
                if (mLocationName.getText().toString().trim().length() == 0) {
                    mLocationName.setError("Location name should not contain whitespace characters.");
                    return false;
                }
            }
        }
        return true;
    }
    private void moveMarker(LatLng latLng) {
        gMapSetLatLngOnMap(latLng, "Tapped Location", false);
    }
    /**
     * The latitude is set only when geocoding returned an address, so a geocoder failure or an
     * empty result blocks confirmation with an alert.
     */
    private boolean isMapFetched() {
        if (addressVO == null || addressVO.getLatitude() == null) {
            EventBus.getDefault().post(new DisplayAppAlertEvent("Please select/search and add a location.", null, true, MCRTextConstants.ALERT_FAILURE.getText(), null));
            return false;
        }
        return true;
    }
    /**
     * Clears the map so that only one pin exists, geocodes the point, and places a draggable pin,
     * which the drag listener depends on. When move is true the camera first snaps to INIT, then
     * animates to the point. Nothing happens before the map is ready.
     */
    private void gMapSetLatLngOnMap(LatLng point, String title, boolean move) {
        if (mMap != null) {
            mMap.clear();
            constructAddress(point, geocoder, mSelectedLocation);
            if (move)
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(INIT));
            mMap.animateCamera(CameraUpdateFactory.newLatLng(point));
            Marker marker = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(point.latitude, point.longitude))
                    .title(title));
            marker.setDraggable(true);
        }
    }
    protected void constructAddress(LatLng point, Geocoder geocoder, CommonTextLight addressTextView) {
        List<Address> addresses = new ArrayList<>();
        addressVO = new EvleliaLocationVO();
        try {
            // An IOException leaves the list empty. In that case addressVO gets no coordinates and
            // the text view keeps its previous address.
            addresses = geocoder.getFromLocation(point.latitude, point.longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        addressBuilder = new StringBuilder();
        for (Address address : addresses) {
            if (address.getSubThoroughfare() != null && !address.getSubThoroughfare().trim().isEmpty()) {
                addressBuilder.append(address.getSubThoroughfare()).append(", ");
                addressVO.setAddressLine1(address.getSubThoroughfare());
            }
            if (address.getThoroughfare() != null && !address.getThoroughfare().trim().isEmpty()) {
                addressBuilder.append(address.getThoroughfare()).append(", ");
                if (addressVO.getAddressLine1() != null && !addressVO.getAddressLine1().isEmpty())
                    addressVO.setAddressLine1(addressVO.getAddressLine1() + ", " + address.getThoroughfare());
                else
                    addressVO.setAddressLine1(address.getThoroughfare());
            }

            if (address.getSubLocality() != null && !address.getSubLocality().trim().isEmpty()) {
                addressBuilder.append(address.getSubLocality()).append(", ");
                addressVO.setAddressLine2(address.getSubLocality());
            }
            if (address.getLocality() != null && !address.getLocality().trim().isEmpty()) {
                addressBuilder.append(address.getLocality()).append(", ");
                addressVO.setCity(address.getLocality());
            }
            if (address.getAdminArea() != null && !address.getAdminArea().trim().isEmpty()) {
                addressBuilder.append(address.getAdminArea()).append(" ");
                addressVO.setStateOrProvince(address.getAdminArea());
            }
            if (address.getPostalCode() != null && !address.getPostalCode().trim().isEmpty()) {
                addressBuilder.append(address.getPostalCode()).append(", ");
                addressVO.setZipcode(address.getPostalCode());
                // The numeric postal code is set only for all-digit codes: "90000" becomes 90000,
                // while "K1A 0B1" is kept only as the zipcode string.
                if (address.getPostalCode() != null && address.getPostalCode().length() > 0)
                    if (TextUtils.isDigitsOnly(address.getPostalCode())) {
                        addressVO.setPostalCode(Long.parseLong(address.getPostalCode()));
                    }
            }
            if (address.getCountryName() != null && !address.getCountryName().trim().isEmpty()) {
                addressBuilder.append(address.getCountryName());
                addressVO.setCountry(address.getCountryName());
            }
            // Coordinates are stored inside the loop, so they are present only when at least one
            // address came back.
            addressVO.setLatitude(String.valueOf(point.latitude));
            addressVO.setLongitude(String.valueOf(point.longitude));
        }
        // The text view is updated only when some address text was built, so an empty result keeps
        // the old text.
        if (!addressBuilder.toString().isEmpty())
            if (addressTextView != null)
                addressTextView.setText(addressBuilder.toString());
    }
    /**
     * Uses the stored company coordinates as the map start point when both are present; they are
     * parsed with Double.valueOf, so they are expected as decimal strings. Otherwise the field
     * defaults stay.
     */
    protected void setCompanyLatLng() {
        if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_LAT") != null && EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_LONG") != null) {
            startLat = Double.valueOf(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_LAT"));
            startLong = Double.valueOf(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_LONG"));
        }
    }

    /**
     * Handles the server's answer to the picker's validation. On success the returned location is
     * added to the stored saved list unless a saved entry already has its name, and the list is
     * written back only in the add-new flow. new is false while the list is serialized and is set
     * to true only afterwards, so the stored copy keeps false while the posted
     * UserLocationSelectedEvent carries true. A failure with a code shows the server's message;
     * otherwise a generic server error is shown.
     */
    @Subscribe
    public void onEvent(ValidateLocationEvent validateLocationEvent) {
        if (validateLocationEvent.getEvleliaUserResponse() != null) {
            if (validateLocationEvent.getEvleliaUserResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {
                if (validateLocationEvent.getEvleliaUserResponse().getEvleliaLocationVO() != null) {
                    validateLocationEvent.getEvleliaUserResponse().getEvleliaLocationVO().setNew(false);
                    list = new Gson().fromJson(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("SECOUND_RIDE_PICKUP_LOCATION"), type);
                    if (list != null) {
                        if (list.size() > 0) {
                            if (!isLocationExists(list, validateLocationEvent.getEvleliaUserResponse().getEvleliaLocationVO())) {
                                list.add(validateLocationEvent.getEvleliaUserResponse().getEvleliaLocationVO());
                            }
                        } else {
                            list.add(validateLocationEvent.getEvleliaUserResponse().getEvleliaLocationVO());
                        }
                    } else {
                        list = new ArrayList<>();
                        list.add(validateLocationEvent.getEvleliaUserResponse().getEvleliaLocationVO());
                    }
                    if (isAddNewloc) {
                        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("SECOUND_RIDE_PICKUP_LOCATION", new Gson().toJson(list));
                    }
                    validateLocationEvent.getEvleliaUserResponse().getEvleliaLocationVO().setNew(true);
                    EventBus.getDefault().post(new UserLocationSelectedEvent(validateLocationEvent.getEvleliaUserResponse().getEvleliaLocationVO(), isAddNewloc));
                }
            } else if (validateLocationEvent.getEvleliaUserResponse().getCode() != null) {
                EventBus.getDefault().post(new DisplayAppAlertEvent(validateLocationEvent.getEvleliaUserResponse().getMessage(), null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
            } else {
                EventBus.getDefault().post(new DisplayAppAlertEvent(EvleliaParentErrorConstants.SERVER_ERROR.getCode(), null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
            }
        }
    }
    private EvleliaRidersVO getSavedData() {
        return gson.fromJson(EvleliaParentUtils.getDataFromString("ADD_KID"), type);
    }
    /**
     * Handles the location list response for the dialog built by showUserLocationDialog. It
     * replaces both server lists and rebuilds their name lists. It merges in locally saved
     * locations whose names appear in neither server list, then binds either the merged private
     * list or the server's public list. Merged entries therefore appear only in personal mode. The
     * bound data becomes the baseline for filter, and the dialog is shown only at this point.
     */
    @Subscribe
    public void onEvent(UserLocationListEvent userLocationListEvent) {
        if (userLocationListEvent.getEvleliaUserResponse() != null) {
            if (userLocationListEvent.getEvleliaUserResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {
                evleliaLocationVOArrayList.clear();
                evleliaCommonLocationVOArrayList.clear();
                evleliaLocationVOArrayList = userLocationListEvent.getEvleliaUserResponse().getPrivateLocations();
                evleliaCommonLocationVOArrayList = userLocationListEvent.getEvleliaUserResponse().getPublicLocations();
                commonLocationNames.clear();
                privateLocationNames.clear();
                for (EvleliaLocationVO evleliaLocationVO : evleliaCommonLocationVOArrayList) {
                    commonLocationNames.add(evleliaLocationVO.getLocationName());
                }
                for (EvleliaLocationVO evleliaLocationVO : evleliaLocationVOArrayList) {
                    privateLocationNames.add(evleliaLocationVO.getLocationName());
                }
                // This branch runs when the requested server list is non-empty, so the list view
                // is shown before binding.
                if ((isPrivate && userLocationListEvent.getEvleliaUserResponse().getPrivateLocations().size() > 0) || (!isPrivate && userLocationListEvent.getEvleliaUserResponse().getPublicLocations().size() > 0)) {
                    mLocationEmpty.setVisibility(View.GONE);
                    mUserLocationViews.setVisibility(View.VISIBLE);
                    ArrayList<EvleliaLocationVO>savedLocations= gson.fromJson(EvleliaParentUtils.getDataFromString("SECOUND_RIDE_PICKUP_LOCATION"), type);
                    savedLocationList = savedLocations;
                    // merge locally saved locations whose names the server lists don't already contain
                    if(savedLocations!=null&&savedLocations.size()>0){
                        for(EvleliaLocationVO evleliaLocationVO:savedLocations){
                            if(savedLocations!=null&&evleliaLocationVOArrayList!=null)
                                if(!privateLocationNames.contains(evleliaLocationVO.getLocationName())&&!commonLocationNames.contains(evleliaLocationVO.getLocationName())) {
                                    evleliaLocationVOArrayList.add(evleliaLocationVO);
                                }

                        }}
                    userLocationAdapter = new UserLocationAdapter(isPrivate ? evleliaLocationVOArrayList : userLocationListEvent.getEvleliaUserResponse().getPublicLocations(), isAddNewloc);
                    mUserLocationViews.setAdapter(userLocationAdapter);
                    if (mUserLocationViews != null) {
                        mUserLocationViews.setAdapter(userLocationAdapter);
                    }
                } else {

                    // The requested server list is empty, yet saved locations can still fill the
                    // personal list. For example, if the server has no private locations and one
                    // saved location named "Grandma" is in neither list, the dialog shows one row.
                    // Visibility is therefore decided from the adapter's final count.
                    ArrayList<EvleliaLocationVO>savedLocations= gson.fromJson(EvleliaParentUtils.getDataFromString("SECOUND_RIDE_PICKUP_LOCATION"), type);
                    savedLocationList = savedLocations;
                    if(savedLocations!=null&&savedLocations.size()>0){
                        for(EvleliaLocationVO evleliaLocationVO:savedLocations) {
                            if (savedLocations != null&&evleliaLocationVOArrayList!=null)

                                if (!privateLocationNames.contains(evleliaLocationVO.getLocationName()) && !commonLocationNames.contains(evleliaLocationVO.getLocationName())) {
                                    evleliaLocationVOArrayList.add(evleliaLocationVO);
                                }

                        }
                    }
                    userLocationAdapter = new UserLocationAdapter(isPrivate ? evleliaLocationVOArrayList : userLocationListEvent.getEvleliaUserResponse().getPublicLocations(), isAddNewloc);
                    mUserLocationViews.setAdapter(userLocationAdapter);
                    if (mUserLocationViews != null) {
                        mUserLocationViews.setAdapter(userLocationAdapter);
                    }
                    if (userLocationAdapter.getItemCount() > 0) {
                        mLocationEmpty.setVisibility(View.GONE);
                        mUserLocationViews.setVisibility(View.VISIBLE);
                    } else {
                        mUserLocationViews.setVisibility(View.GONE);
                        mLocationEmpty.setVisibility(View.VISIBLE);
                    }
                }
                // Snapshot that filter restores when the query is cleared and searches within
                // otherwise.
                locationDetailListCopy = userLocationAdapter.getAdapterData();
                userLocationDialog.show();
            } else if (userLocationListEvent.getEvleliaUserResponse().getCode() != null) {
                EventBus.getDefault().post(new DisplayAppAlertEvent(userLocationListEvent.getEvleliaUserResponse().getMessage(), null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
            } else {
                EventBus.getDefault().post(new DisplayAppAlertEvent(EvleliaParentErrorConstants.SERVER_ERROR.getCode(), null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
            }
        }
    }
    /**
     * Case-insensitive substring filter over the snapshot, using Locale.ROOT on both sides: "sch"
     * matches "High School". An empty query restores the full snapshot. The empty message is
     * hidden first and shown again only when a non-empty query matches nothing. A new adapter is
     * bound on each call.
     */
    void filter(String text) {
        text = text.toLowerCase(Locale.ROOT);
        locationDetailList.clear();
        mLocationEmpty.setVisibility(View.GONE);
        if (text.length() == 0) {
            locationDetailList.addAll(locationDetailListCopy);
        } else {
            for (EvleliaLocationVO evleliaLocationVO : locationDetailListCopy) {
                if (evleliaLocationVO.getLocationName().toLowerCase(Locale.ROOT).contains(text)) {
                    locationDetailList.add(evleliaLocationVO);
                }
            }
            if (locationDetailList.size() < 1) {
                mLocationEmpty.setVisibility(View.VISIBLE);
            }
        }
        userLocationAdapter = new UserLocationAdapter(locationDetailList, isAddNewloc);
        mUserLocationViews.setAdapter(userLocationAdapter);
    }
    /**
     * Reports whether any entry has the same location name, compared exactly. A location with a
     * null name never matches, so it is always treated as new and added.
     */
    private boolean isLocationExists(ArrayList<EvleliaLocationVO> list, EvleliaLocationVO evleliaLocationVO) {
        boolean isExist = false;
        for (EvleliaLocationVO evleliaLocationVO1 : list) {
            if (evleliaLocationVO.getLocationName() != null && evleliaLocationVO1.getLocationName().equals(evleliaLocationVO.getLocationName())) {
                isExist = true;
            }
        }
        return isExist;
    }
    private static int GOOGLE_API_CLIENT_ID = 0;
}
