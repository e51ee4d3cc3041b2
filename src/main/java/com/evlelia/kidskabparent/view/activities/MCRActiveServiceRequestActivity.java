/*
 * Lists a parent's service requests, either active or archived, with pull-to-refresh. onResume
 * reads the mode from the intent, sets the title and the empty-list text, and requests a summary
 * for the stored PARENT_USER_ID through the service manager. The reply arrives as a
 * ServiceRequestSummaryEvent, which stops the refresh spinner and shows either the list through
 * ServiceRequestSummaryAdapter or the empty text. The isInActiveServiceRequest field is shared by
 * onResume, the refresh listener and the event handler. The options menu shows the company logo
 * from a stored URL, or the app logo when none is stored.
 */
package com.evlelia.kidskabparent.view.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaParentErrorConstants;
import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.HideDialogEvent;
import com.evlelia.kidskabparent.view.events.ServiceRequestSummaryEvent;
import com.evlelia.kidskabparent.view.presenters.ServiceRequestSummaryAdapter;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class MCRActiveServiceRequestActivity extends CompanySelectionBaseActivity {

  @BindView(R.id.app_bar)
  Toolbar toolbar;
  @BindView(R.id.screen_name)
  CommonTextHeavy mScreenName;
  @BindView(R.id.sr_recyclerview)
  RecyclerView sRRecyclerView;
  @BindView(R.id.sr_empty_text)
  CommonTextLight srEmptyTxt;
  /**
   * This ExpandableListView and the DrawerLayout below are bound as optional, so they are null if
   * the layout lacks those ids. Both are passed to loadMenu.
   */
  @BindView(R.id.RecyclerView)
  ExpandableListView mRecyclerView;
  @BindView(R.id.DrawerLayout)
  DrawerLayout Drawer;
  private ServiceRequestSummaryAdapter serviceRequestSummaryAdapter;
  /**
   * true selects archived (inactive) requests and false selects active ones. The value is read
   * from the intent in onResume.
   */
  private boolean isInActiveServiceRequest;
  @BindView(R.id.sr_recyclerview_swiperefresh)
  SwipeRefreshLayout mSRLeadSwipeRefresh;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_mcractive_service_request);
    ButterKnife.bind(this);
    EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
    // The toolbar must be installed before getSupportActionBar is called, or that call would
    // return null.
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);

    mScreenName.setText(getResources().getString(R.string.active_sr));
    sRRecyclerView.setLayoutManager(new LinearLayoutManager(MCRActiveServiceRequestActivity.this));
    sRRecyclerView.setHasFixedSize(true);
    // A pull reloads using the current mode flag, then posts a HideDialogEvent.
    mSRLeadSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        getKidServiceRequestSummary(isInActiveServiceRequest);
        EventBus.getDefault().post(new HideDialogEvent());

      }
    });

  }

  @Override
  protected void onResume() {
    super.onResume();
    loadMenu(mRecyclerView, Drawer, toolbar);
    // The mode is read on every resume. A missing extra gives false, which means active requests.
    isInActiveServiceRequest = getIntent().getBooleanExtra(
        "isInActiveServiceRequest", false);
    if (!isInActiveServiceRequest) {
      mScreenName.setText(getResources().getString(R.string.active_sr));
      srEmptyTxt.setText("No active service request(s).");
    } else {
      mScreenName.setText(getResources().getString(R.string.archive_sr));
      srEmptyTxt.setText("No archived service request(s).");
    }
    // The summary is requested on every resume, so returning to the screen reloads the list.
    getKidServiceRequestSummary(isInActiveServiceRequest);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.company_logo_menu, menu);
    MenuItem menuItemLogo = menu.findItem(R.id.logo);
    MenuItemCompat.setActionView(menuItemLogo, R.layout.menubar_logo);
    LinearLayoutCompat menuItemView = (LinearLayoutCompat) MenuItemCompat.getActionView(menuItemLogo);
    AppCompatImageView iv = menuItemView.findViewById(R.id.company_logo);
    // A stored logo URL is loaded when one exists; otherwise the bundled app logo is used. In both
    // cases the progress animation shows while loading, and the image is scaled inside the view's
    // bounds.
    if(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL")!=null) {
      Picasso.get().load(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL")).placeholder(R.drawable.progress_animation)
              .centerInside().fit().into(iv);
    }
    else
    {
      Picasso.get().load(R.mipmap.app_logo).placeholder(R.drawable.progress_animation)
              .centerInside().fit().into(iv);
    }
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * The parameter shadows the field of the same name. Callers pass the field, so the request uses
   * the current mode.
   */
  private void getKidServiceRequestSummary(boolean isInActiveServiceRequest) {
    EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
    evleliaUserRequest
        .setUserId(EvleliaParentUtils.getIdFromPreferences("PARENT_USER_ID"));
    evleliaUserRequest.setInactiveRides(isInActiveServiceRequest);
    // No result is returned here; the reply comes later as a ServiceRequestSummaryEvent.
    evleliaParentServiceManager.getLeadsCountByUserId(evleliaUserRequest);
  }

  @Subscribe
  public void onEvent(ServiceRequestSummaryEvent srSummaryEvent) {
    // The spinner is stopped before any checks, so it stops even when the response is null or
    // failed.
    mSRLeadSwipeRefresh.setRefreshing(false);
    if (srSummaryEvent.getKidLeadResponse() != null) {
      if (srSummaryEvent.getKidLeadResponse().getStatus()
          .equals(EvleliaParentErrorConstants.STATUS_SUCCESS.getCode())) {
        // getLeadList must be non-null. An empty list shows the empty text that onResume set for
        // the current mode.
        if (srSummaryEvent.getKidLeadResponse().getLeadList().size() > 0) {
          sRRecyclerView.setVisibility(View.VISIBLE);
          srEmptyTxt.setVisibility(View.GONE);
          // A new adapter is built for each successful response, with the current mode flag.
          serviceRequestSummaryAdapter = new ServiceRequestSummaryAdapter(
              srSummaryEvent.getKidLeadResponse().getLeadList(), isInActiveServiceRequest, this);
          sRRecyclerView.setAdapter(serviceRequestSummaryAdapter);
        } else {
          sRRecyclerView.setVisibility(View.GONE);
          srEmptyTxt.setVisibility(View.VISIBLE);
        }
      }else {
        // On a failed status, visibility is left unchanged, so any list already shown stays on
        // screen.
        handleAppAlerts(srSummaryEvent.getKidLeadResponse().getCode(),
            srSummaryEvent.getKidLeadResponse().getMessage());
      }
    }
  }


}
