/*
 * Shows the rides of one kid's service request (lead) and lets the parent cancel or delete a
 * single ride with a note. The ride ids come from the intent. Each resume or pull to refresh sends
 * a LeadRequest to the injected service manager, and the answer arrives later on the EventBus as a
 * LeadRideDetailEvent that fills the header and the list. A CancelDeleteLeadRideEvent stores the
 * ride id and the mode in fields and opens the note dialog. Confirming the note sends the cancel
 * or delete call, and its result event shows an alert that either reloads the details or closes
 * the screen. leadId, referenceLeadId, refundableDate and ridesSize hold whatever the last
 * successful detail load set, and each cancel or delete request reads them.
 */
package com.evlelia.kidskabparent.view.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.constants.EvleliaParentErrorConstants;
import com.evlelia.kidskabparent.common.constants.MCRErrorConstantsIcon;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.request.LeadRequest;
import com.evlelia.kidskabparent.common.valueobjects.LeadVO;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.utilities.LeadStatusConstants;
import com.evlelia.kidskabparent.utilities.ServiceRequestStatusUtil;
import com.evlelia.kidskabparent.view.components.CommonTextBook;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextLightItalic;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.CancelDeleteLeadRideEvent;
import com.evlelia.kidskabparent.view.events.CancelLeadRideEvent;
import com.evlelia.kidskabparent.view.events.CancelReasonDialogEvent;
import com.evlelia.kidskabparent.view.events.DeleteLeadRideEvent;
import com.evlelia.kidskabparent.view.events.HideDialogEvent;
import com.evlelia.kidskabparent.view.events.LeadRideDetailEvent;
import com.evlelia.kidskabparent.view.presenters.ServiceRequestDetailsAdapter;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * View fields are bound by ButterKnife in onCreate. The plain dialog view fields further down are
 * reassigned each time a dialog is built.
 */
public class SRLeadRideDetailsActivity extends EventedBaseAppCompatActivity
{
    @BindView(R.id.app_bar)
    Toolbar toolbar;
    @BindView(R.id.screen_name)
    CommonTextHeavy mScreenName;
    @BindView(R.id.sr_kid_layout)
    LinearLayoutCompat mKidLayout;
    @BindView(R.id.kidImage)
    CircleImageView mKidImage;
    @BindView(R.id.rider_name)
    CommonTextHeavy mKidName;
    @BindView(R.id.service_req_date)
    CommonTextHeavy mSRDate;
    @BindView(R.id.service_req_status)
    CommonTextHeavy serviceRequestStatus;
    @BindView(R.id.sr_recyclerview)
    RecyclerView sr_recyclerview;
    @BindView(R.id.sr_recyclerview_swiperefresh)
    SwipeRefreshLayout mSRLeadSwipeRefresh;
    @BindView(R.id.sr_empty_text)
    CommonTextLight sr_empty_text;


    /**
     * Set by injection in onCreate. No call on it here uses a return value, so the screen changes
     * only in the bus event handlers below.
     */
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;
    /**
     * Views of the cancel/delete note dialog. cancelOrDeleteAlertDialog builds a new dialog on
     * every call and reassigns these views, so they always point at the most recent dialog.
     */
    private CommonTextBook cancelTextTitle,mNoteContent;
    private CommonTextMedium mDialogTitle;
    private MaterialRippleLayout cancelButton, confirmButton;
    private AppCompatImageView closeIcon;
    private LinearLayoutCompat timeLayout,mNoteLayout;
    /**
     * Views of the read-only reason dialog, reassigned each time showAbsentReasonDialog runs.
     */
    private CommonTextMedium dMTitle,dMUserName;
    private CircleImageView dMUserImage;
    private CommonTextLightItalic dMUserType;
    private CommonTextLight dMReason,dMDate;
    private ScrollView dMReasonScrollView;
    /**
     * isCancel and leadRideId describe the pending action. They are set when a
     * CancelDeleteLeadRideEvent arrives and read later when the note is confirmed; true means
     * cancel and false means delete.
     */
    private boolean isCancel;
    private long leadRideId;
    /**
     * Note field of the current cancel/delete dialog. closeKeyboard reads its window token, so a
     * dialog must have set it first.
     */
    private MaterialEditText reason;
    /**
     * leadId, referenceLeadId, refundableDate and ridesSize are copied from the last successful
     * detail response. ridesSize decides, after a cancel or delete alert, whether the screen
     * reloads or closes.
     */
    private long leadId;
    private int ridesSize;
    private int leadIndex;
    /**
     * Defaults to 1 when the intent lacks the extra, and is passed to ServiceRequestDetailsAdapter
     * on every load.
     */
    private int rideIndex;
    private long referenceLeadId;
    private String refundableDate;
    /**
     * Sent with every detail request. onCreate replaces it with the intent extra, so it becomes
     * null if that extra is missing.
     */
    private ArrayList<Long> leadRideIds = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_srlead_ride_details);
        // Binding must happen before any bound view is touched, and injection must happen before
        // onResume uses the service manager.
        ButterKnife.bind(this);
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden; the screen name goes into the mScreenName view on the
        // next lines.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mScreenName.setText(getResources().getString(R.string.sr_ride_page));

        // The extra is read as a Serializable and cast without a check, so the caller must have
        // put an ArrayList<Long>.
        leadRideIds = (ArrayList<Long>) getIntent().getSerializableExtra("leadRideIds");
        leadIndex = getIntent().getIntExtra("leadIndex", 1);
        rideIndex =  getIntent().getIntExtra("rideIndex", 1);
        sr_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        sr_recyclerview.setHasFixedSize(true);
        // Pulling to refresh reloads the details and posts HideDialogEvent. The spinner is stopped
        // in the LeadRideDetailEvent handler when the answer arrives.
        mSRLeadSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                getLeadRideDetails();
                EventBus.getDefault().post(new HideDialogEvent());
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Loading here rather than in onCreate refreshes the rides each time the screen comes back
        // to the foreground, including after the first create.
        getLeadRideDetails();
    }

    /**
     * Builds a request from the ride ids and today's date and fires it without waiting.
     * onEvent(LeadRideDetailEvent) handles the response.
     */
    private void getLeadRideDetails()
    {
        LeadRequest leadRequest = new LeadRequest();
        leadRequest.setLeadRideIds(leadRideIds);
        leadRequest.setCurrentDate(EvleliaParentDateUtils.getCurrentDate());
        evleliaParentServiceManager.getLeadRideDetailsForParentApp(leadRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.company_logo_menu, menu);
        final MenuItem profileItem = menu.findItem(R.id.logo);
        MenuItemCompat.setActionView(profileItem, R.layout.menubar_logo);
        final LinearLayoutCompat menubarLayout = (LinearLayoutCompat) MenuItemCompat.getActionView(profileItem);
        AppCompatImageView companyIcon = menubarLayout.findViewById(R.id.company_logo);
        // Uses the company logo URL saved in preferences when one is stored, and the bundled app
        // logo otherwise. Both show the progress animation until the image loads.
        if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL") != null)
        {
            Picasso.get()
                    .load(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL")).placeholder(R.drawable.progress_animation).centerInside().fit()
                    .into(companyIcon);
        }
        else
        {
            Picasso.get().load(R.mipmap.app_logo).placeholder(R.drawable.progress_animation).centerInside().fit().into(companyIcon);
        }
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation closes the screen, and the call still falls through to super.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancel and delete share one request builder. Which fields it fills depends on isCancel at
     * the moment of the call.
     */
    private void cancelLeadRide(String buildReason)
    {
        evleliaParentServiceManager.cancelLeadRidesByParentApp(getLeadRideRequestToDeleteOrCancel(buildReason));
    }
    private void deleteLeadRide(String buildReason)
    {
        evleliaParentServiceManager.deleteLeadRideByParentApp(getLeadRideRequestToDeleteOrCancel(buildReason));

    }
    /**
     * Example: with isCancel true and leadRideId 42, the LeadVO carries ride 42, the note as
     * comments and leadId from the last load, and the request is flagged as parent side. With
     * isCancel false, it carries ride 42, the note as delete notes, and restoreOverride true only
     * when referenceLeadId is above zero. Every request also carries the current date, the 24-hour
     * time and the parent user id from preferences.
     */
    private LeadRequest getLeadRideRequestToDeleteOrCancel(String buildReason)
    {
        LeadRequest leadRequest = new LeadRequest();
        leadRequest.setCurrentDate(EvleliaParentDateUtils.getCurrentDate());
        leadRequest.setCurrentTime(EvleliaParentDateUtils.getCurrentTimeIn24HoursFormat());
        leadRequest.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
        LeadVO leadVO = new LeadVO();
        leadVO.setLeadsRideId(leadRideId);
        if (isCancel) {
            leadVO.setComments(buildReason);
            leadVO.setLeadId(leadId);
            leadRequest.setParentSide(true);
        } else {
            leadVO.setRestoreOverride(referenceLeadId > 0);
            leadVO.setDeleteNotes(buildReason);
        }
        leadRequest.setLeadVO(leadVO);
        return leadRequest;
    }

    /**
     * Handles the detail response. On success with a lead, it fills the header and the ride list.
     * In every other case it hides the list and shows the empty text, and only a non-success
     * status also raises an app alert.
     */
    @Subscribe
    public void onEvent(LeadRideDetailEvent leadRideDetailEvent)
    {
        // Stops the refresh spinner on both success and failure.
        mSRLeadSwipeRefresh.setRefreshing(false);
        if (EvleliaParentErrorConstants.STATUS_SUCCESS.getCode().equals(leadRideDetailEvent.getLeadResponse().getStatus()))
        {
            // The cancel dialog shows the refund note only when this value is non-null.
            refundableDate = leadRideDetailEvent.getLeadResponse().getRefundableDate();
            if (leadRideDetailEvent.getLeadResponse().getLeadVO() != null)
            {
                mKidName.setText(leadRideDetailEvent.getLeadResponse().getLeadVO().getRiderFirstName() + " " + leadRideDetailEvent.getLeadResponse().getLeadVO().getRiderLastName());
                mSRDate.setText(EvleliaParentDateUtils.getServiceRequestDate(leadRideDetailEvent.getLeadResponse().getLeadVO().getStartDate(), leadRideDetailEvent.getLeadResponse().getLeadVO().getEndDate()));
                leadId = leadRideDetailEvent.getLeadResponse().getLeadVO().getLeadId();
                referenceLeadId = leadRideDetailEvent.getLeadResponse().getLeadVO().getReferenceLeadId();
                // When the parent has a pending edit on a lead that is not inactive, the
                // change-request text replaces the normal status label.
                if (leadRideDetailEvent.getLeadResponse().getLeadVO().isParentEditRequest() && !LeadStatusConstants.LEAD_INACTIVE_STATUS.getKey().equals(leadRideDetailEvent.getLeadResponse().getLeadVO().getLeadStatus())) {
                    serviceRequestStatus.setVisibility(View.VISIBLE);
                    serviceRequestStatus.setText(R.string.change_request_text);
                    serviceRequestStatus.setTextColor(getResources().getColor(R.color.booked_delete));
                } else {
                    setLeadStatus(leadRideDetailEvent.getLeadResponse().getLeadVO().getLeadStatus());
                }
                sr_recyclerview.setVisibility(View.VISIBLE);
                sr_empty_text.setVisibility(View.GONE);
                if (leadRideDetailEvent.getLeadResponse().getLeadVO().getRiderUrl() != null)
                {
                    Picasso.get().load(leadRideDetailEvent.getLeadResponse().getLeadVO().getRiderUrl()).placeholder(R.drawable.progress_animation).fit().centerCrop().into(mKidImage);
                }
                else
                {
                    Picasso.get().load(R.mipmap.placeholder).into(mKidImage);
                }
                // Stored before the empty check, so an empty ride list leaves ridesSize at 0 and a
                // later cancel or delete alert closes the screen.
                ridesSize = leadRideDetailEvent.getLeadResponse().getRides().size();
                // Passes 0.2 as the alpha that the helper uses for the kid image, depending on the
                // rider status.
                EvleliaParentUtils.setLayoutAlphaBasedOnStatus(leadRideDetailEvent.getLeadResponse().getLeadVO().getLeadRiderStatus(), mKidImage, 0.2f);
                if (leadRideDetailEvent.getLeadResponse().getRides().size() > 0)
                {
                    // A new adapter is created on every load, so a refresh replaces the list
                    // contents instead of merging them.
                    ServiceRequestDetailsAdapter serviceRequestDetailsAdapter =
                            new ServiceRequestDetailsAdapter(this, leadRideDetailEvent.getLeadResponse().getRides(), leadRideDetailEvent.getLeadResponse().getLeadVO(),rideIndex);
                    sr_recyclerview.setAdapter(serviceRequestDetailsAdapter);
                }
                else
                {
                    sr_recyclerview.setVisibility(View.GONE);
                    sr_empty_text.setVisibility(View.VISIBLE);
                    sr_empty_text.setText("No data found.");
                }
            }
            else
            {
                sr_recyclerview.setVisibility(View.GONE);
                sr_empty_text.setVisibility(View.VISIBLE);
                sr_empty_text.setText("No data found.");
            }

        }
        else
        {
            sr_recyclerview.setVisibility(View.GONE);
            sr_empty_text.setVisibility(View.VISIBLE);
            sr_empty_text.setText("No data found.");
            handleAppAlerts(leadRideDetailEvent.getLeadResponse().getCode(),leadRideDetailEvent.getLeadResponse().getMessage());
        }

    }

    /**
     * Result of a cancel call. A null response is ignored and shows no alert. Success shows the
     * fixed success text; any other status shows the server message as an error-styled alert.
     */
    @Subscribe
    public void onEvent(CancelLeadRideEvent cancelLeadRideEvent)
    {
        if (cancelLeadRideEvent.getLeadResponse() != null)
        {
            if (cancelLeadRideEvent.getLeadResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode()))
            {
                displaySuccessAlerts(getResources().getString(R.string.ride_cancel_success), true);
            }
            else
            {
                displaySuccessAlerts(cancelLeadRideEvent.getLeadResponse().getMessage(), false);
            }
        }
    }

    /**
     * Works the same as the cancel handler but uses the delete success text.
     */
    @Subscribe
    public void onEvent(DeleteLeadRideEvent deleteLeadRideEvent)
    {
        if (deleteLeadRideEvent.getLeadResponse() != null)
        {
            if (deleteLeadRideEvent.getLeadResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode()))
            {
                displaySuccessAlerts(getResources().getString(R.string.ride_delete_success), true);
            }
            else
            {
                displaySuccessAlerts(deleteLeadRideEvent.getLeadResponse().getMessage(), false);
            }
        }
    }

    @Subscribe
    public void onEvent(CancelDeleteLeadRideEvent cancelDeleteLeadRide)
    {
        // These fields are stored before the dialog opens because its confirm button reads them
        // later.
        isCancel = cancelDeleteLeadRide.isCancel();
        leadRideId = cancelDeleteLeadRide.getLeadRideId();
        if (isCancel)
        {
            cancelOrDeleteAlertDialog(getResources().getString(R.string.cancel_confirmation));
        }
        else
        {
            cancelOrDeleteAlertDialog(getResources().getString(R.string.delete_confirmation));
        }

    }
    /**
     * Builds a fresh modal dialog on each call. Back and outside touches do not dismiss it; only
     * its two buttons do.
     */
    private void cancelOrDeleteAlertDialog(String title)
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.not_picked_reason_layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        confirmButton = (MaterialRippleLayout) dialog.findViewById(R.id.save_button);
        cancelButton = (MaterialRippleLayout) dialog.findViewById(R.id.cancel_button);
        cancelTextTitle = (CommonTextBook) dialog.findViewById(R.id.cancelText);
        mDialogTitle = (CommonTextMedium) dialog.findViewById(R.id.dialog_title);
        mNoteContent = (CommonTextBook) dialog.findViewById(R.id.note_content);
        mNoteLayout = (LinearLayoutCompat) dialog.findViewById(R.id.note_layout);
        // The refund note appears only for a cancel, and only when the last detail load supplied a
        // refundable date.
        if (isCancel && refundableDate != null) {
            mNoteLayout.setVisibility(View.VISIBLE);
            mNoteContent.setText(getResources().getString(R.string.refundable_note) + " "+ EvleliaParentDateUtils.getAndroidDateStringToDate(refundableDate, this));
        }
        mDialogTitle.setText(getResources().getString(R.string.confirmation));
        reason = (MaterialEditText) dialog.findViewById(R.id.reasonText);
        reason.setFloatingLabelText(getResources().getString(R.string.note));
        reason.setHint(getResources().getString(R.string.note));
        cancelTextTitle.setText(title);
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                closeKeyboard();
                dialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The checks run in order: empty, whitespace only, then longer than 250
                // characters. For example, "   " fails the second check and a 251-character note
                // fails the third. A note that passes all three is sent untrimmed.
                if (reason.getText().toString().isEmpty())
                {
                    reason.setError(getResources().getString(R.string.note_valid));
                }
                else if (!reason.getText().toString().isEmpty() && reason.getText().toString().trim().isEmpty())
                {
                    reason.setError(getResources().getString(R.string.note_empty_valid));
                }
                else if (!reason.getText().toString().isEmpty() && reason.getText().length() > 250)
                {
                    reason.setError(getResources().getString(R.string.note_char_valid));
                }
                else
                {

                    if (isCancel) {
                        cancelLeadRide(reason.getText().toString());

                    } else {
                        deleteLeadRide(reason.getText().toString());

                    }

                    // The dialog closes right after the request is sent, before its result event
                    // arrives. After a validation error it stays open for editing.
                    closeKeyboard();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Relies on reason having been set by cancelOrDeleteAlertDialog.
     */
    private void closeKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(reason.getWindowToken(), 0);
    }

    /**
     * importantType true gives the success title, confirmation icon and success colour. False
     * switches the title to the message text, and the next check turns that title into the alert
     * icon and the error colour.
     */
    private void displaySuccessAlerts(String message, boolean importantType)
    {
        String custom = MCRTextConstants.SUCCESS.getText();
        int customImage = MCRErrorConstantsIcon.CONFIRMATION_ICON.getIcon();
        int color = getResources().getColor(R.color.alert_dialogue_success_bg);
        if (!importantType)
        {
            custom = MCRTextConstants.MESSAGE.getText();
        }
        if (custom.equals(MCRTextConstants.MESSAGE.getText()))
        {
            customImage = MCRErrorConstantsIcon.ALERT_ICON.getIcon();
            color = getResources().getColor(R.color.alert_dialogue_error_bg);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(SRLeadRideDetailsActivity.this);
        // The alert can only be closed through its OK text.
        builder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        final View alertLayout = inflater.inflate(R.layout.custom_error_dialogue, null);
        AppCompatImageView customIcon = (AppCompatImageView) alertLayout.findViewById(R.id.image_icon);
        customIcon.setImageResource(customImage);
        CommonTextMedium title = (CommonTextMedium) alertLayout.findViewById(R.id.custom_title);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setText(custom);
        title.setTextColor(color);
        CommonTextMedium description = (CommonTextMedium) alertLayout.findViewById(R.id.custom_description);
        description.setText(message);
        builder.setView(alertLayout);
        builder.create();
        final AlertDialog dialog = builder.show();
        CommonTextMedium okText = (CommonTextMedium) alertLayout.findViewById(R.id.ok_text);
        okText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                // Runs after both success and failure alerts. If the last load had more than one
                // ride, the details reload; with one ride or none the screen closes, so cancelling
                // the only ride finishes the activity.
                if (ridesSize > 1)
                {
                    getLeadRideDetails();
                }
                else
                {
                    finish();
                }
            }
        });
    }

    /**
     * Shows who cancelled a ride and why. getActionByVO() must be non-null, because four of its
     * fields are read.
     */
    @Subscribe
    public void onEvent(CancelReasonDialogEvent cancelReasonDialogEvent)
    {
        showAbsentReasonDialog(cancelReasonDialogEvent.getRidesVO().getDeleteNotes(), cancelReasonDialogEvent.getRidesVO().getActionByVO().getActionBy(), cancelReasonDialogEvent.getRidesVO().getActionByVO().getUrl(), cancelReasonDialogEvent.getRidesVO().getActionByVO().getActionByType(), getResources().getString(R.string.cancelled_by), cancelReasonDialogEvent.getRidesVO().getActionByVO().getActionDate());
    }

    /**
     * Builds a fresh read-only modal dialog that only its close icon dismisses. A null user type
     * or reason is shown as "-".
     */
    private void showAbsentReasonDialog(String mReason, String byUserName, final String byUrl,
                                        String byUserType, String dialogTitle, String datetime)
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.reason_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        closeIcon = (AppCompatImageView) dialog.findViewById(R.id.closeIcon);
        // This title view is looked up with an id from the com.hbb20 library's R class, not the
        // app's own R.
        dMTitle = (CommonTextMedium) dialog.findViewById(com.hbb20.R.id.title);
        dMUserName = (CommonTextMedium) dialog.findViewById(R.id.by_user_name);
        dMUserType = (CommonTextLightItalic) dialog.findViewById(R.id.by_user_type);
        dMReason = (CommonTextLight) dialog.findViewById(R.id.user_reason);
        dMUserImage = (CircleImageView) dialog.findViewById(R.id.by_user_img);
        dMDate = (CommonTextLight) dialog.findViewById(R.id.reason_date);
        dMReasonScrollView = (ScrollView) dialog.findViewById(R.id.user_reason_view);
        timeLayout = (LinearLayoutCompat) dialog.findViewById(R.id.timeLayout);

        closeIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        dMTitle.setText(dialogTitle);
        dMUserName.setText(byUserName);
        dMUserType.setText(byUserType != null ? byUserType : "-");
        dMReason.setText(mReason != null ? mReason : "-");
        // A null or empty date hides the whole time row instead of leaving it blank.
        if (datetime != null && !datetime.isEmpty())
        {
            dMDate.setText(EvleliaParentDateUtils.getAndroidDateStringToDate(datetime, SRLeadRideDetailsActivity.this));
        }
        else
        {
            timeLayout.setVisibility(View.GONE);
        }
        // The placeholder is set first so the image is never empty. A non-empty URL then replaces
        // it and shows the progress animation while loading.
        Picasso.get().load(R.mipmap.placeholder).into(dMUserImage);
        if (byUrl != null && !byUrl.isEmpty())
        {
            Picasso.get().load(byUrl).placeholder(R.drawable.progress_animation).centerCrop().fit().into(dMUserImage);
        }
        dialog.show();
    }

    /**
     * Two backend keys are renamed before the lookup; for example, the inactive-lead key becomes
     * INACTIVELEAD. Any other status must already match a constant name for valueOf to find it.
     */
    private void setLeadStatus(String status) {
    // Map backend status keys onto the names of the ServiceRequestStatusUtil constants
    if (LeadStatusConstants.STATUS_UNDER_PROCESSSING.getKey().equals(status)) {
        status = "UNDERPROCESSING";
    } else if (LeadStatusConstants.LEAD_INACTIVE_STATUS.getKey().equals(status)) {
        status = "INACTIVELEAD";
    }
    String leadStatus = ServiceRequestStatusUtil.valueOf(status).getStatus();
    // A constant whose status text is null hides the label instead of showing an empty one.
    if (leadStatus == null) {
        serviceRequestStatus.setVisibility(View.GONE);
    } else {
        serviceRequestStatus.setVisibility(View.VISIBLE);
        serviceRequestStatus.setText(leadStatus);
        // getColor() returns a colour resource id, which ContextCompat turns into the colour value
        // for this context.
        int color = ServiceRequestStatusUtil.valueOf(status).getColor();
        serviceRequestStatus.setTextColor(ContextCompat.getColor(this, color));
    }
}
}
