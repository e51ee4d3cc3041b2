/*
 * Shows the logged-in parent's notifications as a paged list. Each resume and each
 * swipe-to-refresh asks the service manager for the page that starts at 0. A request returns
 * nothing directly: the reply arrives later as a LocalNotificationEvent. That handler builds a new
 * adapter for a first page, appends to the current adapter for later pages, and saves the reply's
 * start and last-page flag. A PaginationEvent uses those saved values to ask for the next page.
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
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaUserVO;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.HideDialogEvent;
import com.evlelia.kidskabparent.view.events.LocalNotificationEvent;
import com.evlelia.kidskabparent.view.events.PaginationEvent;
import com.evlelia.kidskabparent.view.presenters.LocalNotificationAdapter;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import javax.inject.Inject;

public class EvleliaLocalNotificationActivity extends CompanySelectionBaseActivity {


    /**
     * This is filled by the component injection in onCreate. getNotifications depends on it, so it
     * must not run before that call.
     */
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;

    @BindView(R.id.notifications)
    RecyclerView mNotifications;

    @BindView(R.id.empty_text)
    CommonTextLight mEmptyMsg;

    /**
     * Holds the start value echoed by the last successful reply. The value 0 tells onEvent to
     * replace the list; any other value makes it append.
     */
    private int start=0;
    /**
     * Set from each successful reply. It stops PaginationEvent from sending further requests once
     * the server reports the final page.
     */
    private boolean isLastPage = false;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evlelia_local_notification);
        // Binding must follow setContentView so the ids exist, and injection must precede any use
        // of evleliaParentServiceManager.
        ButterKnife.bind(this);
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
        // getSupportActionBar returns the bar only after setSupportActionBar, so the two calls
        // below depend on this line.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        mScreenName.setText("Notifications");
        mNotifications.setHasFixedSize(true);
        mNotifications.setLayoutManager(new LinearLayoutManager(EvleliaLocalNotificationActivity.this));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
           @Override
           public void onRefresh() {
               // A refresh always reloads from start 0, so the reply rebuilds the adapter instead
               // of appending duplicates.
               EvleliaLocalNotificationActivity.this.getNotifications(0);
               /** Ask for any visible progress dialog to be hidden */
               EventBus.getDefault().post(new HideDialogEvent());
           }
       });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume replaces the list with a fresh first page, even when several
        // pages had been loaded before.
        getNotifications(0);
        // Hands the bound drawer list, drawer layout and toolbar to the base class's loadMenu.
        loadMenu(mRecyclerView , Drawer,toolbar);
    }

    /**
     * Get Notifications for the parent
     */
    private void getNotifications(int startInt){

        // The request stamps the current date and time, and takes the parent id from the stored
        // PARENT_USER_ID preference.
        EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
        evleliaUserRequest.setCurrentTime(EvleliaParentDateUtils.getCurrentTime());
        evleliaUserRequest.setCurrentDate(EvleliaParentDateUtils.getCurrentDate());
        EvleliaUserVO evleliaUserVO = new EvleliaUserVO();
        evleliaUserVO.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                .getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
        evleliaUserRequest.setEvleLiaUserVO(evleliaUserVO);
        evleliaUserRequest.setStart(startInt);
        // Page size is fixed at 10 items for both first and later pages.
        evleliaUserRequest.setLength(10);
        // The call returns nothing here. The result arrives through
        // onEvent(LocalNotificationEvent).
        evleliaParentServiceManager.getUserNotifications(evleliaUserRequest);
    }

    /**
     * Local Notification Event For Showing Parent - Notifications
     */

    @Subscribe
    public void onEvent(LocalNotificationEvent localNotificationEvent) {

        // A null response changes nothing except stopping the refresh spinner at the end of this
        // method.
        if (localNotificationEvent.getEvleliaUserResponse() != null) {
            if (localNotificationEvent.getEvleliaUserResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {
                // start comes from the reply, not from the request. The branches below therefore
                // follow what the server says it returned.
                start=localNotificationEvent.getEvleliaUserResponse().getStart();
                isLastPage = localNotificationEvent.getEvleliaUserResponse().isLastPage();
                if (localNotificationEvent.getEvleliaUserResponse().getUserNotifications().size() > 0) {
                    mEmptyMsg.setVisibility(View.GONE);
                    // A reply with start 0 means a first page, so a new adapter replaces whatever
                    // list was shown.
                    if (start==0) {

                        localNotificationAdapter = new LocalNotificationAdapter(this, localNotificationEvent.getEvleliaUserResponse().getUserNotifications());
                        mNotifications.setAdapter(localNotificationAdapter);
                    } else {

                        // Appending relies on an earlier reply with start 0 having created
                        // localNotificationAdapter.
                        localNotificationAdapter.addNotifications(localNotificationEvent.getEvleliaUserResponse().getUserNotifications());
                        localNotificationAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty first page still installs an empty adapter, which clears old rows
                    // before the empty message is shown. An empty later page leaves the screen
                    // unchanged.
                    if (start==0) {
                        localNotificationAdapter = new LocalNotificationAdapter(this, localNotificationEvent.getEvleliaUserResponse().getUserNotifications());
                        mNotifications.setAdapter(localNotificationAdapter);
                        mEmptyMsg.setVisibility(View.VISIBLE);
                        mEmptyMsg.setText("No notifications available!");
                        mEmptyMsg.setTextColor(getResources().getColor(R.color.textMedium));
                    }
                }
            } else {
                // A non-success status passes the reply's code and message to the base class's
                // alert handling, and the list is left as it was.
                handleAppAlerts(localNotificationEvent.getEvleliaUserResponse().getCode(), localNotificationEvent.getEvleliaUserResponse().getMessage());
            }
        }
        // This runs for every event, whether it succeeded, failed or was null, so the swipe
        // spinner always stops.
        swipeRefreshLayout.setRefreshing(false);
    }


    @Subscribe
    public void onEvent(PaginationEvent paginationEvent) {
            // The next start is one past the saved start. For example, after a reply with start 0,
            // the next request asks for start 1.
            int nextStart = ++start;
            if (!isLastPage) {
                getNotifications(nextStart);
            }
    }

    /**
     * Replaced on each first-page reply and extended in place for later pages.
     */
    private LocalNotificationAdapter localNotificationAdapter;

    RecyclerView.Adapter mAdapter;
    /**
     * Bound as an ExpandableListView and passed to loadMenu together with the drawer layout and
     * toolbar.
     */
    @BindView(R.id.RecyclerView)
    ExpandableListView mRecyclerView;

    @BindView(R.id.screen_name)
    CommonTextHeavy mScreenName;

    @BindView(R.id.app_bar)
    Toolbar toolbar;

    @BindView(R.id.DrawerLayout)
    DrawerLayout Drawer;



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.company_logo_menu, menu);
        MenuItem companyLogo = menu.findItem(R.id.logo);
        // The logo menu item shows the menubar_logo layout as its action view. The cast below
        // requires that layout's root to be a LinearLayoutCompat containing company_logo.
        MenuItemCompat.setActionView(companyLogo, R.layout.menubar_logo);

        AppCompatImageView companyImage = (AppCompatImageView) ((LinearLayoutCompat) MenuItemCompat.getActionView(companyLogo)).findViewById(R.id.company_logo);

        // A stored company image URL takes priority. With no stored value, the bundled app logo is
        // loaded instead. Both paths show the progress animation while loading.
        if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                .getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL") != null) {
            Picasso.get().load(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                    .getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL"))
                    .placeholder(R.drawable.progress_animation).centerInside().fit().into(companyImage);
        } else {
            Picasso.get().load(R.mipmap.app_logo).placeholder(R.drawable.progress_animation).centerInside().fit().into(companyImage);
        }
        // The base class's result is returned so its own menu handling still applies.
        return super.onCreateOptionsMenu(menu);
    }
}
