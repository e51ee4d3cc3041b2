/*
 * Runs a seven-page vertical wizard for entering a new kid's profile and sends it to the parent
 * service as a map of request parts. The step fragments report progress through event-bus events
 * and the step-1 listener, and each report replaces the activity's copy of the rider object and
 * pushes it back into the pager adapter. The draft and the current page are kept in preferences as
 * JSON under ADD_KID and as an index under ADD_KID_POSITION, so a later launch can offer to
 * resume. A successful upload clears the draft and stores the rider list from the response under
 * CHILDREN_LIST.
 */
package com.evlelia.kidskabparent.view.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.constants.MCRErrorConstantsIcon;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.AddKidChangePageEvent;
import com.evlelia.kidskabparent.view.events.AddKidDataCollectEvent;
import com.evlelia.kidskabparent.view.events.AddKidProfileEvent;
import com.evlelia.kidskabparent.view.events.CreateKidEvent;
import com.evlelia.kidskabparent.view.events.ScrollHandlerEvent;
import com.evlelia.kidskabparent.view.layout.VerticalViewPager;
import com.evlelia.kidskabparent.view.presenters.AddKidPagerAdapter;

import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MCRAddNewKidActivity extends CompanySelectionBaseActivity implements ViewPager.OnPageChangeListener, AddKidStep1Fragment.OnAddKidStep1Listener {

    private AddKidPagerAdapter kidPagerAdapter;

    @BindView(R.id.addKidViewPager)
    VerticalViewPager addKidViewPager;
    @BindView(R.id.app_bar)
    Toolbar toolbar;
    @BindView(R.id.screen_name)
    CommonTextHeavy mScreenName;
    @BindView(R.id.RecyclerView)
    ExpandableListView mRecyclerView;
    @BindView(R.id.DrawerLayout)
    DrawerLayout Drawer;

    private AppCompatImageView mSearchPlaces;
    private CommonTextMedium mSaveProfileButton;
    /**
     * Index of the page now shown, kept current by the page-change callbacks; previous/next moves,
     * the stored resume position and the age step all read it.
     */
    private int pageNo;
    /**
     * Built once in onCreate; both the resume path and the fresh-start path build a new adapter
     * around these same fragment instances.
     */
    ArrayList<Fragment> fragments;
    /**
     * The latest rider data from the wizard; this is what saveData writes as the draft.
     */
    private EvleliaRidersVO ridersVO;
    /**
     * The draft read from preferences at creation, or null when there is none; only the resume
     * path uses it.
     */
    private EvleliaRidersVO savedRiderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcradd_new_kid);
        ButterKnife.bind(this);
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        mScreenName.setText("Add Kid");
        // The fragment list must exist before confirmationAlert or addNewKid builds an adapter
        // from it.
        fragments = getPagesList();
        addKidViewPager.addOnPageChangeListener(this);
        ridersVO = new EvleliaRidersVO();
        // If a draft exists, the user must pick resume or start over before any adapter is set;
        // without a draft the wizard starts at once on page 0.
        savedRiderDetail = getSavedData();
        if (savedRiderDetail != null) {
            ridersVO = savedRiderDetail;
            confirmationAlert();
        } else {
            addNewKid();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMenu(mRecyclerView, Drawer, toolbar);
    }

    /**
     * Resumes the stored draft on the stored page. The page is read from ADD_KID_POSITION, which
     * is only ever a saved index of 0 or more while a draft string exists, because saveData writes
     * nothing when the position is negative.
     */
    private void continueWithSavedDetails() {
        pageNo = EvleliaParentUtils.getDataFromInteger("ADD_KID_POSITION");
        kidPagerAdapter = new AddKidPagerAdapter(getSupportFragmentManager(), fragments);
        kidPagerAdapter.updateAdapter(savedRiderDetail);
        addKidViewPager.setAdapter(kidPagerAdapter);
        kidPagerAdapter.notifyDataSetChanged();
        // If the stored page is 0, setCurrentItem does not change the page and no onPageSelected
        // follows, so the next lines give the fragment the same onResume call directly.
        addKidViewPager.setCurrentItem(pageNo);
        Fragment currentFragment = kidPagerAdapter.getFragment(pageNo);
        if (null != currentFragment) {
            currentFragment.onResume();
        }
    }

    /**
     * Starts a blank kid: clears the stored draft, the cached photo and the resume position.
     * Storing -1 keeps onPause and onDestroy from saving again until a step reports data and
     * savePageNo records a real page.
     */
    private void addNewKid() {
        pageNo = 0;
        ridersVO = new EvleliaRidersVO();
        EvleliaParentUtils.saveStringToPreference(null, "ADD_KID");
        EvleliaParentUtils.saveIntegerToPreference(-1, "ADD_KID_POSITION");
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                .getEvleliaParentSharedPreference().storeString("IMAGE_CACHE", null);
        loadMenu(mRecyclerView, Drawer, toolbar);
        kidPagerAdapter = new AddKidPagerAdapter(getSupportFragmentManager(), fragments);
        kidPagerAdapter.updateAdapter(ridersVO);
        addKidViewPager.setAdapter(kidPagerAdapter);
    }

    /**
     * Runs during a drag as well, so pageNo follows the page the pager reports while it scrolls
     * and not only after a page settles.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        pageNo = position;
    }

    @Override
    public void onPageSelected(int position) {
        pageNo = position;
        // Calling onResume by hand gives the newly shown fragment a refresh hook, since the
        // pager's fragments stay resumed while they sit next to the current page.
        Fragment currentFragment = kidPagerAdapter.getFragment(position);
        if (null != currentFragment) {
            currentFragment.onResume();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Moves one page forward or back from pageNo; from page 2, a forward event asks for page 3 and
     * a back event for page 1.
     */
    @Subscribe
    public void onEvent(AddKidChangePageEvent addKidChangePageEvent) {
        if (addKidViewPager != null) {
            addKidViewPager.setCurrentItem(addKidChangePageEvent.isForward() ? pageNo + 1 : pageNo - 1);
        }
    }

    private void savePageNo() {
        EvleliaParentUtils.saveIntegerToPreference(pageNo, "ADD_KID_POSITION");
    }

    /**
     * A step has handed in its data. The current page is stored first, which also lets saveData
     * persist the draft from now on.
     */
    @Subscribe
    public void onEvent(AddKidDataCollectEvent addKidDataCollectEvent) {
        if (addKidDataCollectEvent.getRidersVO()!= null) {
            savePageNo();
            ridersVO = addKidDataCollectEvent.getRidersVO();
            // Index 1 is the second step fragment; only there is the age worked out again from the
            // date of birth string, before the adapter gets the rider.
            if(pageNo == 1){
                int age = EvleliaParentDateUtils.calculateAge(EvleliaParentDateUtils.getDateFromString(addKidDataCollectEvent.getRidersVO().getDob()));
                addKidDataCollectEvent.getRidersVO().setAge(age);
            }
            kidPagerAdapter.updateAdapter(addKidDataCollectEvent.getRidersVO());
            kidPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called from onPause and onDestroy. The stored position doubles as a flag: it is -1 for a
     * fresh or finished wizard, so nothing is written until a step has reported data.
     */
    private void saveData(){
       if( EvleliaParentUtils.getDataFromInteger("ADD_KID_POSITION") < 0){
           return;
       }
        savePageNo();
        Gson gson = new Gson();
        String ridersDetails = gson.toJson(ridersVO);
        EvleliaParentUtils.saveStringToPreference(ridersDetails, "ADD_KID");
    }

    /**
     * Returns the stored draft as a rider, or whatever Gson returns for the stored string;
     * onCreate treats null as no draft.
     */
    private EvleliaRidersVO getSavedData(){
        Type type = new TypeToken<EvleliaRidersVO>() {}.getType();
        Gson gson = new Gson();
        String ridersDetails = EvleliaParentUtils.getDataFromString("ADD_KID");
        return gson.fromJson(ridersDetails, type);
    }

    /**
     * The order here fixes each page index: index 0 is step 1 and index 6 is step 7, and the
     * index-1 age check in the data-collect handler depends on it.
     */
    private ArrayList<Fragment> getPagesList() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new AddKidStep1Fragment());
        fragments.add(new AddKidStep2Fragment());
        fragments.add(new AddKidStep3Fragment());
        fragments.add(new AddKidStep4Fragment());
        fragments.add(new AddKidStep5Fragment());
        fragments.add(new AddKidStep6Fragment());
        fragments.add(new AddKidStep7Fragment());
        return fragments;
    }

    /**
     * Lets a step turn paging on or off in the vertical pager.
     */
    @Subscribe
    public void onEvent(ScrollHandlerEvent scrollHandlerEvent) {
        addKidViewPager.updateViewPager(scrollHandlerEvent.isScroll());
    }

    /**
     * Builds the create-kid upload. The photo comes from IMAGE_CACHE, a Base64 string that is
     * decoded into a file in the cache directory, and every text field becomes its own text/plain
     * body.
     */
    @Subscribe
    public void onEvent(CreateKidEvent createKidEvent) {
        RequestBody requestFileToUpload = null;
        String fileName = getFileName();
        File photoFile = getTempFile(getFileName(), EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                .getEvleliaParentSharedPreference().getString("IMAGE_CACHE"));
        requestFileToUpload = RequestBody.create(
                MediaType.parse("image/*"),
                photoFile);
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"),
                String.valueOf(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                        .getEvleliaParentSharedPreference().getLong("PARENT_USER_ID")));

        RequestBody firstName = RequestBody.create(MediaType.parse("text/plain"),
                createKidEvent.getRidersVO().getFirstName());
        RequestBody lastName = RequestBody.create(MediaType.parse("text/plain"),
                createKidEvent.getRidersVO().getLastName());
        RequestBody DOB = RequestBody.create(MediaType.parse("text/plain"),
                createKidEvent.getRidersVO().getDob());
        RequestBody Gender = RequestBody.create(MediaType.parse("text/plain"),
                createKidEvent.getRidersVO().getGender());
        RequestBody grade = RequestBody.create(MediaType.parse("text/plain"),
                createKidEvent.getRidersVO().getGrade());
        RequestBody classRoomNo = RequestBody.create(MediaType.parse("text/plain"),
                createKidEvent.getRidersVO().getClassRoomNo());
        RequestBody cellPhone = null;
        RequestBody cellPhoneCountry = null;
        RequestBody mobilePhoneCountryCode = null;
        // The phone number, its country and its country code are sent together, and only when a
        // phone number is set; the two country values are not checked on their own.
        if(createKidEvent.getRidersVO().getCellPhone() != null){
            cellPhone = RequestBody.create(MediaType.parse("text/plain"), createKidEvent.getRidersVO().getCellPhone());
            cellPhoneCountry = RequestBody.create(MediaType.parse("text/plain"), createKidEvent.getRidersVO().getCellPhoneCountry());
            mobilePhoneCountryCode = RequestBody.create(MediaType.parse("text/plain"), createKidEvent.getRidersVO().getMobilePhoneCountryCode());
        }
        // The three flags are sent as the strings "true" or "false".
        RequestBody boosterRequired = RequestBody.create(MediaType.parse("text/plain"),
                String.valueOf(createKidEvent.getRidersVO().isBoosterRequired()));
        RequestBody carSeatRequired = RequestBody.create(MediaType.parse("text/plain"),
                String.valueOf(createKidEvent.getRidersVO().isCarSeatRequired()));
        RequestBody visorRequired = RequestBody.create(MediaType.parse("text/plain"),
                String.valueOf(createKidEvent.getRidersVO().isVisorRequired()));

        RequestBody riderNote = null;
        // The notes are left out when null or blank after trimming, so "   " sends no riderNote
        // part.
        if(createKidEvent.getRidersVO().getRiderNote() != null && createKidEvent.getRidersVO().getRiderNote().trim().length() > 0 ) {
            riderNote = RequestBody.create(MediaType.parse("text/plain"), createKidEvent.getRidersVO().getRiderNote());
        }

        RequestBody riderDropNote = null;
        if(createKidEvent.getRidersVO().getRiderDropNote() != null && createKidEvent.getRidersVO().getRiderDropNote().trim().length() > 0) {
            riderDropNote = RequestBody.create(MediaType.parse("text/plain"), createKidEvent.getRidersVO().getRiderDropNote());
        }
        Map<String, RequestBody> map = new HashMap<>();
        // Inside a form-data name="..." header, this key closes the name and adds
        // filename="IMG_….jpg", which gives the photo part a file name.
        map.put("file\";filename=\"" + fileName, requestFileToUpload);
        map.put("userId", userId);
        map.put("firstName", firstName);
        map.put("lastName", lastName);
        map.put("dob", DOB);
        map.put("gender", Gender);
        map.put("grade", grade);
        map.put("classRoomNo", classRoomNo);
        map.put("boosterRequired", boosterRequired);
        map.put("carSeatRequired", carSeatRequired);
        map.put("visorRequired", visorRequired);
        if(cellPhone != null){
            map.put("cellPhone", cellPhone);
            map.put("cellPhoneCountry", cellPhoneCountry);
            map.put("mobilePhoneCountryCode", mobilePhoneCountryCode);
        }
        if(riderNote != null){
            map.put("riderNote", riderNote);
        }
        if(riderDropNote != null){
            map.put("riderDropNote", riderDropNote);
        }

        // The loader shown here is hidden again in the AddKidProfileEvent handler when the service
        // answers.
        if (loadingIndicatorView != null) {
            loaderLayout.setVisibility(View.VISIBLE);
            loadingIndicatorView.show();
        }
        evleliaParentServiceManager.addKidProfile(map);
    }
    @Subscribe
    public void onEvent(AddKidProfileEvent addKidProfileEvent) {
        if (loadingIndicatorView != null) {
            loaderLayout.setVisibility(View.GONE);
            loadingIndicatorView.hide();
        }
        if (EvleliaConstants.STATUS_SUCCESS.getCode().equals(addKidProfileEvent.getResponse().getStatus())) {
            EvleliaParentUtils.saveStringToPreference(null, "ADD_KID");
            EvleliaParentUtils.saveIntegerToPreference(-1, "ADD_KID_POSITION");
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                    .getEvleliaParentSharedPreference().storeString("IMAGE_CACHE", null);
            // The returned riders are sorted by first name, for example Zoe, Adam, Mia stored as
            // Adam, Mia, Zoe, before they are cached as JSON.
            List<EvleliaRidersVO> childrenSortedList = addKidProfileEvent.getResponse().getEvleliaRidersVO().stream()
                    .sorted(Comparator.comparing(EvleliaRidersVO::getFirstName))
                    .collect(Collectors.toList());

            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                    .getEvleliaParentSharedPreference().storeString("CHILDREN_LIST", new Gson().toJson(childrenSortedList));
            // The success dialog's only button closes the activity.
            successAlert();
        } else {
            // On any status other than success the draft is kept and the server's code and message
            // go to the shared alert handling.
            handleAppAlerts(addKidProfileEvent.getResponse().getCode(), addKidProfileEvent.getResponse().getMessage());
        }
    }

    /**
     * Callback from the first step fragment: it sets whether the pager may scroll and hands over
     * the rider data in one call.
     */
    @Override
    public void updateScroll(boolean isScroll, EvleliaRidersVO ridersVO) {
        addKidViewPager.updateViewPager(isScroll);
        kidPagerAdapter.updateAdapter(ridersVO);
        kidPagerAdapter.notifyDataSetChanged();
        this.ridersVO = ridersVO;
    }

    /**
     * Closes without asking; onPause still saves the draft if a step has already reported data.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Resume prompt shown from onCreate when a draft exists. It cannot be dismissed without a
     * choice: OK resumes the draft on its saved page and Cancel throws the draft away and starts
     * on page 0.
     */
    private void confirmationAlert() {
        String title = MCRTextConstants.CONFIRMATION.getText();
        int iconId = MCRErrorConstantsIcon.INFORMATION_ICON.getIcon();
        int color = getResources().getColor(R.color.alert_dialogue_information_bg);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        //Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.custom_error_dialogue, null);
        AppCompatImageView icon = (AppCompatImageView) view.findViewById(R.id.image_icon);
        icon.setImageResource(iconId);

        CommonTextMedium textView = (CommonTextMedium) view.findViewById(R.id.custom_title);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText(title);
        textView.setTextColor(color);
        CommonTextMedium showMessage = (CommonTextMedium) view.findViewById(R.id.custom_description);
        showMessage.setText(MCRTextConstants.ADD_KID_CONTINUE.getText());
        builder.setView(view);
        builder.create();
        final android.app.AlertDialog dialog = builder.show();
        // The buttons are found in the inflated view after show(); this view is the dialog's
        // content, so the listeners act on the visible buttons.
        CommonTextMedium okButton = (CommonTextMedium) view.findViewById(R.id.ok_text);
        okButton.setText(R.string.alert_ok_txt);
        CommonTextMedium cancel = (CommonTextMedium) view.findViewById(R.id.cancel_textORview_details);
        cancel.setText(R.string.cancel);
        cancel.setVisibility(View.VISIBLE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                continueWithSavedDetails();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewKid();
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns true when the rider has at least one of first name, last name, file, grade, gender
     * or classroom number set.
     */
    private boolean validateData(){
        if(ridersVO == null) return false;
        if (ridersVO.getFirstName() != null || ridersVO.getLastName() != null
                || ridersVO.getFile() != null || ridersVO.getGrade() != null
                || ridersVO.getGender() != null || ridersVO.getClassRoomNo() != null) return true;
        return false;
    }
    /**
     * Shown after a successful create; it cannot be dismissed, and OK finishes the activity.
     */
    private void successAlert() {
        String title = MCRTextConstants.SUCCESS.getText();
        int iconId = MCRErrorConstantsIcon.CONFIRMATION_ICON.getIcon();
        int color = getResources().getColor(R.color.alert_dialogue_success_bg);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        //Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.custom_error_dialogue, null);
        AppCompatImageView icon = (AppCompatImageView) view.findViewById(R.id.image_icon);
        icon.setImageResource(iconId);

        CommonTextMedium textView = (CommonTextMedium) view.findViewById(R.id.custom_title);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText(title);
        textView.setTextColor(color);
        CommonTextMedium showMessage = (CommonTextMedium) view.findViewById(R.id.custom_description);
        showMessage.setText(MCRTextConstants.ADD_KID_SUCCESS.getText());
        builder.setView(view);
        builder.create();
        final android.app.AlertDialog dialog = builder.show();
        CommonTextMedium okButton = (CommonTextMedium) view.findViewById(R.id.ok_text);
        okButton.setText(R.string.alert_ok_txt);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                dialog.dismiss();
            }
        });
    }

    /**
     * Writes the decoded bytes to a cache file with the given name, replacing any file of that
     * name. On IOException the stack trace is printed and the File is still returned.
     */
    private File getTempFile(String imageFileName, String base64Str){
        File file = new File(getCacheDir(), imageFileName);
        byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    private String getFileName() {
        // One-second resolution, for example IMG_yyyyMMdd_HHmmss.jpg; the digits are always ASCII.
        String timeStamp =
                new SimpleDateFormat(
                        "yyyyMMdd_HHmmss",
                        Locale.US).format(new Date());
        return "IMG_" + timeStamp + ".jpg";
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Together with onDestroy, keeps the latest draft and page in preferences whenever the
        // screen leaves the foreground.
        saveData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveData();
    }

    /**
     * The toolbar action view, with its edit icon hidden, serves here as a cancel button that
     * opens a confirmation before the draft is thrown away.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_parent_profile, menu);
        MenuItem item = menu.findItem(R.id.edit);
        MenuItemCompat.setActionView(item, R.layout.layout_edit_parent_profile);
        RelativeLayout menuItemView = (RelativeLayout) MenuItemCompat.getActionView(item);
        mSaveProfileButton = (CommonTextMedium) menuItemView.findViewById(R.id.save_profile);
        mSaveProfileButton.setText(getResources().getString(R.string.cancel));
        mSearchPlaces = (AppCompatImageView) menuItemView.findViewById(R.id.edit_profile);
        mSearchPlaces.setVisibility(View.GONE);
        mSaveProfileButton.setVisibility(View.VISIBLE);
        mSaveProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageAlert(MCRTextConstants.ALERT.getText(), MCRTextConstants.ADD_KID_BACK_ALERT.getText());
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Shared confirmation dialog. An ALERT title is shown as CONFIRMATION. OK calls addNewKid,
     * which clears the draft and restarts at page 0, and cancel only closes the dialog.
     */
    private void pageAlert(String title, String message) {
        if(title.equals(MCRTextConstants.ALERT.getText())){
            title = MCRTextConstants.CONFIRMATION.getText();
        }
        int iconId = MCRErrorConstantsIcon.INFORMATION_ICON.getIcon();
        int color = getResources().getColor(R.color.alert_dialogue_information_bg);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.custom_error_dialogue, null);
        AppCompatImageView icon = (AppCompatImageView) view.findViewById(R.id.image_icon);
        icon.setImageResource(iconId);

        CommonTextMedium textView = (CommonTextMedium) view.findViewById(R.id.custom_title);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText(title);
        textView.setTextColor(color);
        CommonTextMedium showMessage = (CommonTextMedium) view.findViewById(R.id.custom_description);
        showMessage.setText(message);
        builder.setView(view);
        builder.create();
        final android.app.AlertDialog dialog = builder.show();
        CommonTextMedium okButton = (CommonTextMedium) view.findViewById(R.id.ok_text);
        okButton.setText(R.string.alert_ok_txt);
        CommonTextMedium cancel = (CommonTextMedium) view.findViewById(R.id.cancel_textORview_details);
        cancel.setText(R.string.cancel);
        cancel.setVisibility(View.VISIBLE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewKid();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
