/*
 * Shows the parent's kids as a paged list and reloads the first page on every resume and on every
 * pull-to-refresh. getKids sends a request for ten items for the stored parent id through the
 * injected service manager. The reply arrives as a KidsListEvent. Its handler builds a new
 * KidsAdapter, appends to the existing adapter, shows an empty message, or opens the profile of a
 * lone kid. A PaginationEvent asks for the next page until a reply reports the last page. The
 * options menu shows the company logo, or the app logo if no company image is stored.
 */
package com.evlelia.kidskabparent.view.activities;

import android.content.Intent;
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
import butterknife.OnClick;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.HideDialogEvent;
import com.evlelia.kidskabparent.view.events.KidsListEvent;
import com.evlelia.kidskabparent.view.events.PaginationEvent;
import com.evlelia.kidskabparent.view.presenters.KidsAdapter;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import javax.inject.Inject;

public class EvleliaMyKidsActivity extends CompanySelectionBaseActivity {
	/**
	 * Set by the injection call in onCreate. getKids uses it, so no request can be sent before
	 * onCreate has run.
	 */
	@Inject
	EvleliaParentServiceManager evleliaParentServiceManager;

	@BindView(R.id.app_bar)
	Toolbar toolbar;
	@BindView(R.id.kids)
	RecyclerView mKidsView;
	@BindView(R.id.screen_name)
	CommonTextHeavy mScreenName;
	@BindView(R.id.RecyclerView)
	ExpandableListView mRecyclerView;
	@BindView(R.id.DrawerLayout)
	DrawerLayout Drawer;
	@BindView(R.id.empty_text)
	CommonTextLight mEmptyMsg;
	@BindView(R.id.swipeRefreshLayoutKids)
	SwipeRefreshLayout mSwipeRefreshLayoutKids;
	RecyclerView.Adapter mAdapter;
	private KidsAdapter kidsListAdapter;
	
	/**
	 * Holds the start echoed by the last non-empty reply, or 0 after an empty first page. The next
	 * page request uses this value plus one.
	 */
	private int  start;
	/**
	 * Taken from the last non-empty reply. While it is true, PaginationEvent sends no request.
	 */
	private boolean isLastPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evlelia_my_kids);
		ButterKnife.bind(this);
		// Injection runs after ButterKnife.bind and before onResume, so the service manager is set
		// by the time onResume calls getKids(0).
		EvleliaParentApplication.get(this).applicationComponent(this)
				.inject(this);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		mScreenName.setText("Kids Profile");
		mKidsView.setHasFixedSize(true);
		mKidsView
				.setLayoutManager(new LinearLayoutManager(EvleliaMyKidsActivity.this));
		// A pull-to-refresh requests page 0 again. The reply handler then rebuilds the adapter
		// instead of appending to it.
		mSwipeRefreshLayoutKids.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				getKids(0);
				// HideDialogEvent is posted only while the swipe indicator is showing, right after
				// the request is sent.
				if (mSwipeRefreshLayoutKids.isRefreshing()) {
					EventBus.getDefault().post(new HideDialogEvent());
				}
			}
        });
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The first page is requested on every resume, so the list reflects changes made on other
		// screens, such as an added kid.
		getKids(0);
		loadMenu(mRecyclerView, Drawer, toolbar);
	}

	private void getKids(int start) {
		EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
		evleliaUserRequest.setStart(start);
		// Each page asks for ten kids. The userId comes from the PARENT_USER_ID preference.
		evleliaUserRequest.setLength(10);
		evleliaUserRequest.setUserId(EvleliaParentSharedPreferenceManager
				.getEvleliaParentSharedPreferenceManager()
				.getEvleliaParentSharedPreference()
				.getLong("PARENT_USER_ID"));
		evleliaParentServiceManager.getKidsList(evleliaUserRequest);
	}

	@OnClick(R.id.addKids)
	public void addKid() {
		Intent kidProfile = new Intent(EvleliaMyKidsActivity.this,
				MCRAddNewKidActivity.class);
		startActivity(kidProfile);
	}

	/**
	 * Handles each list reply. A null response skips straight to stopping the refresh indicator.
	 */
	@Subscribe
	public void onEvent(KidsListEvent kidsListEvent){
		if(kidsListEvent.getResponse() != null){
			if (EvleliaConstants.STATUS_SUCCESS.getCode().equals(kidsListEvent.getResponse().getStatus())) {
                // The birthday preference is stored only when the reply carries franchise data;
                // otherwise the earlier stored value stays.
                if (kidsListEvent.getResponse().getFranchiseVO() != null) {
                    EvleliaParentSharedPreferenceManager
                            .getEvleliaParentSharedPreferenceManager()
                            .getEvleliaParentSharedPreference()
                            .storeBoolean(
                                    "BIRTHDAY_NOTIFICATION_PREFERENCES",
                                    kidsListEvent.getResponse().getFranchiseVO()
                                            .isBirthdayNotificationEnabled());
                }
                if (kidsListEvent.getResponse().getEvleliaRidersVO().size() > 0) {
					mKidsView.setVisibility(View.VISIBLE);
					mEmptyMsg.setVisibility(View.GONE);
					// isLastPage changes only for non-empty replies; start also resets on an empty first page.
					start = kidsListEvent.getResponse().getStart();
					isLastPage = kidsListEvent.getResponse().isLastPage();
					if (start == 0) {
						// Example: a first-page reply with three kids sets a new adapter. A
						// first-page reply with exactly one kid sets no adapter and starts
						// KidsProfileActivity with that kid's riderId and oneRider "Yes". Since
						// every resume requests page 0, coming back to this screen with one kid
						// starts the profile again.
						if (kidsListEvent.getResponse().getEvleliaRidersVO().size()>1) {
							kidsListAdapter = new KidsAdapter(this, kidsListEvent.getResponse().getEvleliaRidersVO());
							mKidsView.setAdapter(kidsListAdapter);
						} else {
							// A single kid opens that kid's profile directly
							Intent profile = new Intent(EvleliaMyKidsActivity.this,
									KidsProfileActivity.class);
							profile.putExtra("riderId", kidsListEvent.getResponse().getEvleliaRidersVO().get(0).getRiderId());
							profile.putExtra("oneRider", "Yes");
							startActivity(profile);
						}
					} else {
						// Later pages are appended to the adapter created by an earlier first
						// page. Example: after a reply with start 0, a PaginationEvent requests
						// start 1, and its kids are added here.
						kidsListAdapter.addKids(kidsListEvent.getResponse().getEvleliaRidersVO());
						kidsListAdapter.notifyDataSetChanged();
					}
				} else {
					// An empty first page resets start and shows the empty message; an empty later
					// page leaves the shown list untouched.
					if (kidsListEvent.getResponse().getStart() == 0) {
						start = 0;
						mEmptyMsg.setVisibility(View.VISIBLE);
						mEmptyMsg.setText("No kids found.");
						mKidsView.setVisibility(View.GONE);
					}
				}
			} else {
				// A non-success status passes the reply's code and message to handleAppAlerts and
				// leaves the shown list as it is.
				handleAppAlerts(kidsListEvent.getResponse().getCode(), kidsListEvent.getResponse()
						.getMessage());
			}
		}
		// The refresh indicator is stopped for every reply, including null and failed ones.
		mSwipeRefreshLayoutKids.setRefreshing(false);
	}

	@Subscribe
	public void onEvent(PaginationEvent paginationEvent){

		// start is incremented on every event, even when isLastPage blocks the request.
		int nextStart = ++start;

		if (!isLastPage) {
			getKids(nextStart);

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.company_logo_menu, menu);
		MenuItem item = menu.findItem(R.id.logo);

		MenuItemCompat.setActionView(item, R.layout.menubar_logo);
		LinearLayoutCompat linLayout = (LinearLayoutCompat) MenuItemCompat
				.getActionView(item);
		AppCompatImageView imageView = (AppCompatImageView) linLayout.findViewById(R.id.company_logo);
		// A stored COMPANY_IMAGE_URL is loaded into the logo view. Without one, the bundled app
		// logo is used, with the progress animation as placeholder in both cases.
		if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL") != null) {
			Picasso.get().load(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL"))
					.placeholder(R.drawable.progress_animation).centerInside().fit().into(imageView);
		} else {
			Picasso.get().load(R.mipmap.app_logo)
					.placeholder(R.drawable.progress_animation).centerInside().fit().into(imageView);
		}

		return super.onCreateOptionsMenu(menu);
	}


}
