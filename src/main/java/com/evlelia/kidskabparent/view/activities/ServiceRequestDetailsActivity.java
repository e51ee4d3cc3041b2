/*
 * Shows one rider's service requests, either the active list or the archived list as chosen by an
 * intent flag, as lead headers each followed by its rides, loaded page by page from the service
 * manager. getRiderServiceRequestDetails sends the fields start and length, and the reply arrives
 * as a ServiceRequestListEvent on the event bus. That handler takes start back from the response:
 * a start of 0 builds a fresh sticky-header adapter, and any other start appends to the current
 * one. The field index numbers leads across appended pages, and it is reset to 1 together with
 * start on resume and on swipe refresh. A withdrawal runs WithDrawSREvent, then a confirmation
 * dialog, then withdrawRequestByParentApp, then ServiceRequestWithdrawEvent, then a result dialog
 * whose OK closes the screen.
 */
package com.evlelia.kidskabparent.view.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaParentErrorConstants;
import com.evlelia.kidskabparent.common.constants.MCRErrorConstantsIcon;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.common.request.LeadRequest;
import com.evlelia.kidskabparent.common.valueobjects.ItemHeader;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;
import com.evlelia.kidskabparent.common.valueobjects.LeadVO;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.HideDialogEvent;
import com.evlelia.kidskabparent.view.events.ServiceReqPaginationEvent;
import com.evlelia.kidskabparent.view.events.ServiceRequestListEvent;
import com.evlelia.kidskabparent.view.events.ServiceRequestWithdrawEvent;
import com.evlelia.kidskabparent.view.events.WithDrawSREvent;
import com.evlelia.kidskabparent.view.presenters.ItemHeaderViewBinder;
import com.evlelia.kidskabparent.view.presenters.LeadRidesViewBinder;
import com.evlelia.kidskabparent.view.presenters.ServiceRequestHeaderAdapter;
import com.evlelia.kidskabparent.view.presenters.ServiceRequestListAdapter;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import tellh.com.stickyheaderview_rv.adapter.DataBean;
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

public class ServiceRequestDetailsActivity extends EventedBaseAppCompatActivity {

    @BindView(R.id.app_bar)
    Toolbar toolbar;
    @BindView(R.id.screen_name)
    CommonTextHeavy mScreenName;
    @BindView(R.id.kidImage)
    CircleImageView kidImage;
    @BindView(R.id.sr_recyclerview)
    RecyclerView sr_recyclerview;
    @BindView(R.id.sr_empty_text)
    CommonTextLight sr_empty_text;
    @BindView(R.id.rider_name)
    CommonTextHeavy rider_name;
    @BindView(R.id.service_req_date)
    CommonTextHeavy service_req_date;
    @BindView(R.id.sr_recyclerview_swiperefresh)
    SwipeRefreshLayout mSRLeadSwipeRefresh;
    @BindView(R.id.sr_kid_layout)
    LinearLayoutCompat mKidLayout;
    @BindView(R.id.sr_status_layout)
    LinearLayoutCompat sr_status_layout;

    /**
     * riderStatus is used only to set the kid image's alpha; leadStatus comes from the intent and
     * is sent in the LeadVO of every list request.
     */
    private String riderStatus, leadStatus;
    private ServiceRequestListAdapter serviceRequestListAdapter;
    /**
     * When isInActiveServiceRequest is true the archived endpoint, title and empty text are used.
     * isSrLastPage holds the last-page flag of the latest non-empty reply and stops further
     * pagination requests.
     */
    private boolean isInActiveServiceRequest, isSrLastPage;
    private long riderId;
    /**
     * start is the paging position sent with each request and is then overwritten by the start in
     * the reply; length is a fixed page size of 10; index is the next lead number that
     * constructLeadBean assigns.
     */
    private int start, length = 10, index = 1;
    /**
     * Replaced when a reply has start 0 and appended to otherwise, so it must already exist before
     * any reply with a non-zero start arrives.
     */
    private StickyHeaderViewAdapter stickyHeaderViewAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_request_details);
        // Views are bound before any of them is touched below, and injection runs before onResume
        // makes the first request.
        ButterKnife.bind(this);
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // riderId falls back to 0 when the intent has no "riderId" extra.
        riderId = getIntent().getLongExtra("riderId", 0);
        // The title always starts as the active one; onResume switches it to the archive title
        // when the flag is set.
        mScreenName.setText(getResources().getString(R.string.active_sr));
        rider_name.setText(getIntent().getStringExtra("riderName"));
        isInActiveServiceRequest = getIntent().getBooleanExtra("isInActiveServiceRequest", false);
        riderId = getIntent().getLongExtra("riderId", 0);
        leadStatus = getIntent().getStringExtra("leadStatus");

        // The kid image is loaded only when a URL extra is present, with the progress drawable
        // shown while it loads.
        if (getIntent().getStringExtra("riderUrl") != null) {
            Picasso.get().load(getIntent().getStringExtra("riderUrl")).placeholder(R.drawable.progress_animation)
                    .centerInside().fit().into(kidImage);
        }
        service_req_date.setVisibility(View.GONE);
        sr_status_layout.setVisibility(View.GONE);
        riderStatus = getIntent().getStringExtra("riderStatus");
        EvleliaParentUtils.setLayoutAlphaBasedOnStatus(riderStatus, kidImage, 0.2f);
        sr_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        sr_recyclerview.setHasFixedSize(true);

        // A pull-to-refresh goes back to the first page, so the reply rebuilds the adapter instead
        // of appending to it, and lead numbering restarts at 1.
        mSRLeadSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                start = 0;
                index = 1;
                getRiderServiceRequestDetails();
                EventBus.getDefault().post(new HideDialogEvent());
            }
        });
    }

    /**
     * The list is refetched from the first page every time the screen resumes, including on first
     * launch after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isInActiveServiceRequest)
            mScreenName.setText(getResources().getString(R.string.archive_sr));
        start = 0;
        index = 1;
        getRiderServiceRequestDetails();
    }

    /**
     * Sends the parent profile id from preferences, the rider id, the lead status, the current
     * date and the paging window. Nothing is returned here: the result comes back through the
     * ServiceRequestListEvent handler.
     */
    private void getRiderServiceRequestDetails() {

        EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();

        EvleliaRidersVO ridersVO = new EvleliaRidersVO();
        ridersVO.setParentProfileId(EvleliaParentUtils.getIdFromPreferences("PARENT_PROFILE_ID"));
        ridersVO.setRiderId(riderId);
        LeadVO leadVO=new LeadVO();
        leadVO.setLeadStatus(leadStatus);
        evleliaUserRequest.setLeadVO(leadVO);
        evleliaUserRequest.setRidersVO(ridersVO);
        evleliaUserRequest.setCurrentDate(EvleliaParentDateUtils.getCurrentDate());
        evleliaUserRequest.setStart(start);
        evleliaUserRequest.setLength(length);
        if (!isInActiveServiceRequest) {
            evleliaParentServiceManager.getActiveRiderRequest(evleliaUserRequest);
        } else {
            evleliaParentServiceManager.getArchivedRiderRequest(evleliaUserRequest);
        }
    }

    /**
     * The refresh spinner is stopped before the status check, so it stops on failure too. A reply
     * with start 0 and three leads builds a new adapter numbered 1 to 3; a following reply with
     * start 1 appends its leads starting at 4.
     */
    @Subscribe
    public void onEvent(ServiceRequestListEvent serviceRequestListEvent) {
        mSRLeadSwipeRefresh.setRefreshing(false);
        if (EvleliaParentErrorConstants.STATUS_SUCCESS.getCode().equals(serviceRequestListEvent.getResponse().getStatus())) {
            if (serviceRequestListEvent.getResponse().getLeadVOs().size() > 0) {
                // The last-page flag and start are only updated from non-empty replies.
                isSrLastPage = serviceRequestListEvent.getResponse().isLastPage();
                start = serviceRequestListEvent.getResponse().getStart();
                sr_empty_text.setVisibility(View.GONE);
                sr_recyclerview.setVisibility(View.VISIBLE);
                if (start == 0) {

                    stickyHeaderViewAdapter = new ServiceRequestHeaderAdapter(constructLeadBean(serviceRequestListEvent.getResponse().getLeadVOs())).
                            RegisterItemType(new LeadRidesViewBinder(this, isInActiveServiceRequest)).
                            RegisterItemType(new ItemHeaderViewBinder(this));
                    sr_recyclerview.setAdapter(stickyHeaderViewAdapter);
                } else
                    stickyHeaderViewAdapter.append(constructLeadBean(serviceRequestListEvent.getResponse().getLeadVOs()));

            } else {
                // An empty reply for a later page leaves the rows already shown in place; only an
                // empty first page switches to the empty message.
                if (start == 0) {
                    sr_empty_text.setVisibility(View.VISIBLE);
                    if (!isInActiveServiceRequest)
                        sr_empty_text.setText("No active service request(s).");
                    else
                        sr_empty_text.setText("No archived service request(s).");
                    sr_recyclerview.setVisibility(View.GONE);
                }
            }
        } else handleAppAlerts(serviceRequestListEvent.getResponse().getCode(), serviceRequestListEvent.getResponse().getMessage());
    }

    /**
     * Moves start forward by one, not by length, and requests the next page only while the last
     * reply was not marked as the last page. For example, start 0 becomes 1, and the request goes
     * out with start 1 and length 10.
     */
    @Subscribe
    public void onEvent(ServiceReqPaginationEvent serviceReqPaginationEvent) {
        start = start + 1;
        if (!isSrLastPage)
            getRiderServiceRequestDetails();
    }

    /**
     * The withdraw request carries only the lead id and the parent user id read from preferences.
     */
    private LeadRequest getLeadRequest(long leadId) {
        LeadVO leadVO = new LeadVO();
        leadVO.setLeadId(leadId);
        LeadRequest leadRequest = new LeadRequest();
        leadRequest.setLeadVO(leadVO);
        leadRequest.setUserId(EvleliaParentUtils.getIdFromPreferences("PARENT_USER_ID"));
        return leadRequest;
    }

    /**
     * The logo action view shows the stored company image URL when one exists, and the bundled app
     * logo otherwise.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.company_logo_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.logo);
        MenuItemCompat.setActionView(menuItem, R.layout.menubar_logo);
        LinearLayoutCompat view = (LinearLayoutCompat) MenuItemCompat.getActionView(menuItem);
        AppCompatImageView companyLogo = (AppCompatImageView) view.findViewById(R.id.company_logo);
        if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL") != null)
            Picasso.get().load(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL"))
                    .placeholder(R.drawable.progress_animation).centerInside().fit().into(companyLogo);
        else Picasso.get().load(R.mipmap.app_logo)
                .placeholder(R.drawable.progress_animation).centerInside().fit().into(companyLogo);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Builds a non-cancelable confirmation dialog from the shared custom layout. OK sends the
     * withdrawal and dismisses the dialog; Cancel only dismisses it.
     */
    private void withdrawConfirmationAlert(final long leadId, final int index) {
        int icon = MCRErrorConstantsIcon.INFORMATION_ICON.getIcon();
        int colorId = getResources().getColor(R.color.alert_dialogue_information_bg);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.custom_error_dialogue, null);
        AppCompatImageView alertIcon = (AppCompatImageView) view.findViewById(R.id.image_icon);
        alertIcon.setImageResource(icon);
        CommonTextMedium customTitle = view.findViewById(R.id.custom_title);
        customTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        customTitle.setText("Confirmation");
        customTitle.setTextColor(colorId);
        CommonTextMedium customDescription = view.findViewById(R.id.custom_description);
        customDescription.setText(MCRTextConstants.WITHDRAW_ALERT.getText());
        alertDialogBuilder.setView(view);
        alertDialogBuilder.create();
        // The buttons below dismiss the dialog returned by show(), and their listeners are set
        // after it is shown, on the same inflated view.
        final AlertDialog alertDialog = alertDialogBuilder.show();
        CommonTextMedium okText = view.findViewById(R.id.ok_text);
        okText.setText(R.string.alert_ok_txt);
        CommonTextMedium cancelText = view.findViewById(R.id.cancel_textORview_details);
        cancelText.setText(R.string.cancel);
        cancelText.setVisibility(View.VISIBLE);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawServiceRequest(leadId);
                alertDialog.dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    private void withdrawServiceRequest(long leadId) {
        evleliaParentServiceManager.withdrawRequestByParentApp(getLeadRequest(leadId));
    }

    /**
     * A null response is ignored. On success a success dialog is shown. Code "EC_30" is shown with
     * the ADMIN_WITHDRAW code and key, and any other failure is shown with its own code and
     * message.
     */
    @Subscribe
    public void onEvent(ServiceRequestWithdrawEvent serviceRequestWithdrawEvent) {
        if (serviceRequestWithdrawEvent.getResponse() != null) {
            if (EvleliaParentErrorConstants.STATUS_SUCCESS.getCode().equals(serviceRequestWithdrawEvent.getResponse().getStatus()))
                withdrawSuccessMessage(MCRTextConstants.WITHDRAW_SUCCESS_ALERT.getText(), true);
            else if (serviceRequestWithdrawEvent.getResponse().getCode().equals("EC_30"))
                handleAppAlerts(EvleliaParentErrorConstants.ADMIN_WITHDRAW.getCode(), EvleliaParentErrorConstants.ADMIN_WITHDRAW.getKey());
            else handleAppAlerts(serviceRequestWithdrawEvent.getResponse().getCode(), serviceRequestWithdrawEvent.getResponse().getMessage());
        }
    }

    /**
     * The dialog starts with the message title, the alert icon and the error colour. When
     * isSuccess is true it switches to the success title, the confirmation icon and the success
     * colour. Its OK button resets start and finishes the activity, so the list is not reloaded on
     * this screen after a withdrawal.
     */
    private void withdrawSuccessMessage(String text, boolean isSuccess) {
        String title = MCRTextConstants.MESSAGE.getText();
        int icon = MCRErrorConstantsIcon.ALERT_ICON.getIcon();
        int colorId = getResources().getColor(R.color.alert_dialogue_error_bg);
        if (isSuccess)
            title = MCRTextConstants.SUCCESS.getText();

        if (title.equals(MCRTextConstants.SUCCESS.getText())) {
            title = MCRTextConstants.SUCCESS.getText();
            icon = MCRErrorConstantsIcon.CONFIRMATION_ICON.getIcon();
            colorId = getResources().getColor(R.color.alert_dialogue_success_bg);
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.custom_error_dialogue, null);
        AppCompatImageView alertIcon = (AppCompatImageView) view.findViewById(R.id.image_icon);
        alertIcon.setImageResource(icon);
        CommonTextMedium customTitle = view.findViewById(R.id.custom_title);
        customTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        customTitle.setText(title);
        customTitle.setTextColor(colorId);
        CommonTextMedium customDescription = view.findViewById(R.id.custom_description);
        customDescription.setText(text);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.create();
        final AlertDialog alertDialog = alertDialogBuilder.show();
        CommonTextMedium okText = view.findViewById(R.id.ok_text);
        okText.setText(R.string.alert_ok_txt);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start = 0;
                ServiceRequestDetailsActivity.this.finish();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * The toolbar's up arrow closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * The lead id from the event goes to the confirmation dialog, which withdraws that lead only
     * if the user confirms.
     */
    @Subscribe
    public void onEvent(WithDrawSREvent withDrawSREvent) {
        withdrawConfirmationAlert(withDrawSREvent.getLeadId(), withDrawSREvent.getIndex());
    }

    /**
     * Flattens the leads into the adapter's rows: for each lead, one ItemHeader numbered with
     * index, then one LeadVO per ride with the same index and a ride number starting at 1. With
     * index 1, lead A with two rides and lead B with one ride give HeaderA#1, A/1, A/2, HeaderB#2,
     * B/1, and index ends at 3. Because index is a field, numbering carries over to appended
     * pages.
     */
    private List<DataBean> constructLeadBean(ArrayList<LeadVO> leadVOS) {
        List<DataBean> dataBeans = new ArrayList<>();
        for (LeadVO leadVO : leadVOS) {
            ItemHeader itemHeader = new ItemHeader();
            itemHeader.setStartDate(leadVO.getStartDate());
            itemHeader.setEndDate(leadVO.getEndDate());
            itemHeader.setLeadStatus(leadVO.getLeadStatus());
            itemHeader.setLeadId(leadVO.getLeadId());
            itemHeader.setIndex(index);
            itemHeader.setReferenceLeadId(leadVO.getReferenceLeadId());
            // The parent-edit flag is copied onto the header row.
            itemHeader.setParentEditRequest(leadVO.isParentEditRequest());
            dataBeans.add(itemHeader);
            int i = 1; //ride index within the lead
            for (EvleliaRidesVO evleliaRidesVO : leadVO.getRides()) {
                LeadVO leadVO1 = new LeadVO();
                leadVO1.setLeadId(leadVO.getLeadId());
                leadVO1.setRidesVO(evleliaRidesVO);
                leadVO1.setIndex(index);
                leadVO1.setRideIndex(i);
                dataBeans.add(leadVO1);
                i++;
            }
            index++;
        }
        return dataBeans;
    }

    /**
     * Produces the same header-then-rides shape as constructLeadBean, but every row is a LeadVO.
     * Numbering uses a local index that restarts at 1 on each call, and the parent-edit flag is
     * not copied.
     */
    private ArrayList<LeadVO> constructLeadVO(ArrayList<LeadVO> leadVOS) {
        int index = 1;

        ArrayList<LeadVO> leadVOArrayList = new ArrayList<>();
        for (LeadVO leadVO : leadVOS) {
            LeadVO paymentSummaryLeadVO = new LeadVO();
            paymentSummaryLeadVO.setStartDate(leadVO.getStartDate());
            paymentSummaryLeadVO.setEndDate(leadVO.getEndDate());
            paymentSummaryLeadVO.setLeadStatus(leadVO.getLeadStatus());
            paymentSummaryLeadVO.setLeadId(leadVO.getLeadId());
            paymentSummaryLeadVO.setIndex(index);
            paymentSummaryLeadVO.setReferenceLeadId(leadVO.getReferenceLeadId());

            leadVOArrayList.add(paymentSummaryLeadVO);
            int i = 1; //ride index within the lead
            for (EvleliaRidesVO evleliaRidesVO : leadVO.getRides()) {
                LeadVO leadVO1 = new LeadVO();
                leadVO1.setLeadId(leadVO.getLeadId());
                leadVO1.setRidesVO(evleliaRidesVO);
                leadVO1.setIndex(index);
                leadVO1.setRideIndex(i);
                leadVOArrayList.add(leadVO1);
                i++;
            }
            index++;
        }
        return leadVOArrayList;
    }
}
