/*
 * Shows the signed-in parent's profile and lets the user replace the shown parent's photo or open
 * the edit screen. Each onResume requests the profile by the stored PARENT_PROFILE_ID. The
 * ParentProfileEvent reply stores both parents, and renderParent picks one from the switch and
 * posts a render event that this activity's own handlers pass to showParent. showParent records
 * which parent is shown and whether it is primary; that pair decides what the edit screen receives
 * and which upload call a picked photo goes to. Either kind of upload reply hides the loading
 * state and, on success, fetches the profile again.
 */
package com.evlelia.kidskabparent.view.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaParentProfileVO;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentImageUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.DisplayAppAlertEvent;
import com.evlelia.kidskabparent.view.events.ImageUploadHideLoadingEvent;
import com.evlelia.kidskabparent.view.events.ImageUploadShowLoadingEvent;
import com.evlelia.kidskabparent.view.events.ParentOneImageUploadEvent;
import com.evlelia.kidskabparent.view.events.ParentProfileEvent;
import com.evlelia.kidskabparent.view.events.ParentTwoImageUpload;
import com.evlelia.kidskabparent.view.events.RenderPrimaryParentInfoEvent;
import com.evlelia.kidskabparent.view.events.RenderSecondaryParentInfoEvent;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Profile of the logged-in parent and, when there is one, the secondary parent. The profile is
 * fetched on every resume; the switch shows one parent at a time through the render events, and
 * the photo and edit icons act on the parent shown.
 */
public class EvleliaParentProfileActivity extends EventedBaseAppCompatActivity {

    /**
     * Provided by the application component in onCreate. All profile and upload requests go
     * through it, and their replies come back as bus events.
     */
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;
    /**
     * Views that showParent fills for whichever parent is shown.
     */
    Toolbar toolbar;
    CommonTextHeavy mScreenName;
    CircleImageView mKidProfileImage;
    CommonTextMedium mKidName;
    CommonTextMedium genderText;
    CommonTextMedium relationshipText;
    CommonTextLight mParentEmail;
    CommonTextMedium mParentMobilePhone;
    CommonTextMedium mParentHomePhone;
    CommonTextMedium mParentWorkPhone;
    CommonTextMedium mParentAddress;
    CommonTextMedium mRelationShip;
    CommonTextMedium mGender;
    LinearLayoutCompat allowLoginLayout;
    CommonTextMedium allowLogin;
    AppCompatImageView uploadProfileImage;
    AppCompatImageView meditProfile;

    private RadioGroup mParentSwitch;
    private File photoFile;
    /**
     * Set from each successful profile reply; renderParent posts nothing while it is still null.
     */
    private EvleliaParentProfileVO primaryParentVO;
    /**
     * First entry of the response's secondParentList, or null when there is no secondary parent.
     */
    private EvleliaParentProfileVO secondaryParentVO;
    /**
     * The parent on screen, handed to the edit screen as "parentInfo".
     */
    private EvleliaParentProfileVO shownParentVO;
    /**
     * Which parent showParent last displayed; uploadImage uses it to choose between the user-id
     * upload and the authorized-person-id upload.
     */
    private boolean isPrimaryParent = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evlelia_parent_profile);
        ButterKnife.bind(this);
        // Injection runs here, before onResume's first fetch needs the service manager.
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mScreenName.setText("Profile");
        mParentSwitch = (RadioGroup) findViewById(R.id.parent_switch);
        // Flipping the switch only re-renders from the parents already held; it does not fetch
        // again.
        mParentSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the primary button asks for the secondary parent, and
                // renderParent falls back to the primary one when no secondary parent is held.
                renderParent(checkedId == R.id.primary_parent_btn);
            }
        });
        uploadProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to upload against until the profile has loaded.
                if (shownParentVO == null) return;
                if (EvleliaParentImageUtils.checkCameraPermission(EvleliaParentProfileActivity.this)) {
                    selectImage();
                } else {
                    // Asks for both permissions with request code 1; this tap opens no picker.
                    ActivityCompat.requestPermissions(EvleliaParentProfileActivity.this,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });
        meditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A secondary parent carries its authorizedPersonId, which puts the edit screen
                // in its secondary-parent mode.
                if (shownParentVO != null) {
                    Intent intent = new Intent(EvleliaParentProfileActivity.this, EvleliaEditParentProfileActivity.class);
                    intent.putExtra("parentInfo", shownParentVO);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means that returning from the edit screen or the picker shows
        // the server's latest data.
        getParentProfile();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getParentProfile() {
        EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
        EvleliaParentProfileVO evleliaParentProfileVO = new EvleliaParentProfileVO();
        // An id that was never stored reads as 0 from preferences.
        evleliaParentProfileVO.setParentProfileId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                .getEvleliaParentSharedPreference().getLong("PARENT_PROFILE_ID"));
        evleliaUserRequest.setEvleLiaParentProfileVO(evleliaParentProfileVO);
        evleliaParentServiceManager.getParentProfile(evleliaUserRequest);
    }

    /**
     * Keeps both parents and shows the one the switch points at. The switch appears only when a
     * secondary parent exists.
     */
    @Subscribe
    public void onEvent(ParentProfileEvent parentProfileEvent) {
        EvleliaUserResponse response = parentProfileEvent.getEvleliaUserResponse();
        if (response != null) {
            // Only a success reply replaces the held parents; a failure keeps what is shown and
            // raises the server's alert.
            if (EvleliaConstants.STATUS_SUCCESS.getCode().equals(response.getStatus())) {
                primaryParentVO = response.getEvleLiaParentProfileVO();
                // Only the first secondary parent is kept; a null list and an empty list both mean
                // none.
                secondaryParentVO = (response.getSecondParentList() != null && !response.getSecondParentList().isEmpty())
                        ? response.getSecondParentList().get(0) : null;
                mParentSwitch.setVisibility(secondaryParentVO != null ? View.VISIBLE : View.GONE);
                // The switch's current choice is kept across fetches. getCheckedRadioButtonId
                // gives -1 when nothing is checked, which counts as primary, and a secondary
                // choice stays on the secondary parent after a resume or upload.
                renderParent(mParentSwitch.getCheckedRadioButtonId() != R.id.secondary_parent_btn);
            } else {
                handleAppAlerts(response.getCode(), response.getMessage());
            }
        }
    }

    private void renderParent(boolean primary) {
        // The secondary parent is shown only when it is asked for and held; otherwise the primary
        // one is, e.g. when a new fetch drops the secondary parent while its button is still
        // checked.
        if (primary || secondaryParentVO == null) {
            if (primaryParentVO != null) {
                // Rendering goes through the bus, so showParent runs in this activity's render
                // handler rather than directly here.
                EventBus.getDefault().post(new RenderPrimaryParentInfoEvent(primaryParentVO));
            }
        } else {
            EventBus.getDefault().post(new RenderSecondaryParentInfoEvent(secondaryParentVO));
        }
    }

    @Subscribe
    public void onEvent(RenderPrimaryParentInfoEvent renderPrimaryParentInfoEvent) {
        showParent(renderPrimaryParentInfoEvent.getEvleliaParentProfileVO(), true);
    }

    @Subscribe
    public void onEvent(RenderSecondaryParentInfoEvent renderSecondaryParentInfoEvent) {
        showParent(renderSecondaryParentInfoEvent.getEvleliaParentProfileVO(), false);
    }

    /**
     * Empty values show " - ". The allow-login row belongs to the secondary parent only.
     */
    private void showParent(EvleliaParentProfileVO parentVO, boolean primary) {
        // These two fields drive the edit and upload icons, so each render must update them.
        shownParentVO = parentVO;
        isPrimaryParent = primary;
        // With no URL, a bundled placeholder is loaded through Picasso so the previous parent's
        // photo is replaced.
        if (parentVO.getUrl() != null) {
            Picasso.get().load(parentVO.getUrl()).placeholder(R.drawable.progress_animation).centerInside().fit().into(mKidProfileImage);
        } else {
            Picasso.get().load(R.mipmap.placeholder).into(mKidProfileImage);
        }
        // Missing names become empty text rather than "null"; e.g. a first name "Sam" with no last
        // name shows "Sam ".
        mKidName.setText((parentVO.getFirstName() != null ? parentVO.getFirstName() : "") + " "
                + (parentVO.getLastName() != null ? parentVO.getLastName() : ""));
        mGender.setText(orDash(parentVO.getGender()));
        mRelationShip.setText(orDash(parentVO.getRelationship()));
        // email is preferred and emailId is the fallback; when both are missing or blank the dash
        // is shown.
        mParentEmail.setText(parentVO.getEmail() != null && !parentVO.getEmail().isEmpty() ? parentVO.getEmail() : orDash(parentVO.getEmailId()));
        mParentMobilePhone.setText(EvleliaParentUtils.setPhoneNumberWithCode(parentVO.getCellPhone(), parentVO.getCellPhoneCountryCode()));
        mParentHomePhone.setText(EvleliaParentUtils.setPhoneNumberWithCode(parentVO.getHomePhone(), parentVO.getHomePhoneCountryCode()));
        mParentWorkPhone.setText(EvleliaParentUtils.setPhoneNumberWithCode(parentVO.getWorkPhone(), parentVO.getWorkPhoneCountryCode()));
        if (parentVO.getEvleliaParentAddressVO() != null) {
            // The address helper's text is rendered as HTML.
            mParentAddress.setText(Html.fromHtml(EvleliaParentUtils.constructFullAddress(parentVO.getEvleliaParentAddressVO())));
        } else {
            mParentAddress.setText(" - ");
        }
        // The allow-login value is set for both parents, but its row is hidden for the primary
        // one.
        allowLoginLayout.setVisibility(primary ? View.GONE : View.VISIBLE);
        allowLogin.setText(parentVO.isAllowLogin() ? "Yes" : "No");
    }

    private String orDash(String value) {
        // Whitespace-only text counts as empty, so "  " also shows " - ".
        return value != null && !value.trim().isEmpty() ? value : " - ";
    }

    private void selectImage() {
        EvleliaParentImageUtils.selectImage(this, new EvleliaParentImageUtils.OnImageSourceListener() {
            @Override
            public void startImageSource(Intent intent, int requestCode, File file) {
                // Held for onActivityResult, where getPickedImage needs the camera's output file.
                photoFile = file;
                startActivityForResult(intent, requestCode);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick neither uploads nor alerts.
        if (resultCode != RESULT_OK) return;
        File image;
        try {
            image = EvleliaParentImageUtils.getPickedImage(this, requestCode, data, photoFile);
        } catch (Exception e) {
            e.printStackTrace();
            // Copy failures from the gallery stream end here with an alert and no upload.
            EventBus.getDefault().post(new DisplayAppAlertEvent("Sorry! Failed to load image", null, false,
                    MCRTextConstants.ALERT_FAILURE.getText(), null));
            return;
        }
        // image is null when the request code belongs to neither picker, and uploadImage ignores
        // it.
        uploadImage(image);
    }

    /**
     * The primary parent's photo goes with its user id, the secondary parent's with its
     * authorized person id.
     */
    private void uploadImage(File file) {
        if (file == null || shownParentVO == null) return;
        // Loading is shown before the request; imageUploaded hides it whichever upload reply
        // arrives.
        EventBus.getDefault().post(new ImageUploadShowLoadingEvent());
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // Both uploads use the form field name "image" and send the file's own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        if (isPrimaryParent) {
            // The user id comes from preferences and reads as 0 if it was never stored.
            RequestBody userId = RequestBody.create(MediaType.parse("text/plain"),
                    String.valueOf(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                            .getEvleliaParentSharedPreference().getLong("PARENT_USER_ID")));
            evleliaParentServiceManager.uploadParentProfileImage(body, userId);
        } else {
            // The shown parent's authorizedPersonId is sent as plain text.
            RequestBody authId = RequestBody.create(MediaType.parse("text/plain"),
                    String.valueOf(shownParentVO.getAuthorizedPersonId()));
            evleliaParentServiceManager.uploadSecondParentProfileImage(body, authId);
        }
    }

    @Subscribe
    public void onEvent(ParentOneImageUploadEvent parentOneImageUploadEvent) {
        // Both upload replies share one handler, since the two uploads differ only in the request.
        imageUploaded(parentOneImageUploadEvent.getEvleliaUserResponse());
    }

    @Subscribe
    public void onEvent(ParentTwoImageUpload parentTwoImageUpload) {
        imageUploaded(parentTwoImageUpload.getEvleliaUserResponse());
    }

    /**
     * Success refetches the profile so the new photo is shown.
     */
    private void imageUploaded(EvleliaUserResponse response) {
        // Hidden before the null check, so even a missing reply ends the loading state.
        EventBus.getDefault().post(new ImageUploadHideLoadingEvent());
        if (response != null) {
            if (EvleliaConstants.STATUS_SUCCESS.getCode().equals(response.getStatus())) {
                displayAppSuccessAlerts("Image uploaded successfully.", null, false,
                        MCRTextConstants.ALERT_SUCCESS.getText(), null);
                // The new fetch keeps the switch's choice, so the same parent is shown again with
                // its new photo.
                getParentProfile();
            } else {
                handleAppAlerts(response.getCode(), response.getMessage());
            }
        }
    }
}
