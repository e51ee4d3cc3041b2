/*
 * Shows the parent's message conversations in a paged, pull-to-refresh list, with a navigation
 * drawer and a company logo in the toolbar. Each page is requested through the injected service
 * manager with a length of 10. The reply arrives as a MessageEvent on the EventBus, which stores
 * the response's start and last-page flag. A start of 0 builds a fresh adapter and any other start
 * appends to the existing one, so refresh and onResume rebuild the list from the first page. A
 * PaginationEvent bumps start and requests the next page until the last page is reported.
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
import com.evlelia.kidskabparent.common.request.MyChildRideMessageRequest;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.MyChildRideComparatorUtil;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextRoman;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.HideDialogEvent;
import com.evlelia.kidskabparent.view.events.MessageEvent;
import com.evlelia.kidskabparent.view.events.PaginationEvent;
import com.evlelia.kidskabparent.view.presenters.MessageAdapter;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.Collections;

import javax.inject.Inject;

public class MessageActivity extends CompanySelectionBaseActivity {
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;
    @BindView(R.id.app_bar)
    Toolbar toolbar;
    @BindView(R.id.screen_name)
    CommonTextHeavy mScreenName;
    @BindView(R.id.RecyclerView)
    ExpandableListView mRecyclerView;
    @BindView(R.id.DrawerLayout)
    DrawerLayout Drawer;
    @BindView(R.id.msgList)
    RecyclerView mMessageRecyclerView;
    RecyclerView.Adapter mAdapter;
    @BindView(R.id.empty_text)
    CommonTextLight mEmptyMsg;
    @BindView(R.id.swipeRefreshLayoutMsg)
    SwipeRefreshLayout messageSwipeRefreshLayout;
    @BindView(R.id.note_content)
    CommonTextRoman mNoteContent;
    private MessageAdapter messageAdapter;
    /**
     * Start of the last page received, copied from the response; PaginationEvent adds one before
     * requesting more.
     */
    private int start=0;
    /**
     * Set from each successful response; while true, PaginationEvent sends no further request.
     */
    private boolean isLastPage=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        mScreenName.setText("Messages");
        mNoteContent.setText("You can only respond to message(s), however you cannot send new message from here.");
        mMessageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMessageRecyclerView.setHasFixedSize(true);
        messageSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloading from 0 makes onEvent replace the adapter rather than append to it.
                getMessages(0);
                // Posted only while the swipe spinner is showing; the spinner itself is turned off
                // later in onEvent.
                if(messageSwipeRefreshLayout.isRefreshing()){
                    EventBus.getDefault().post(new HideDialogEvent());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground reloads the first page, which drops any pages appended
        // earlier.
        getMessages(0);
        loadMenu(mRecyclerView, Drawer,toolbar);
    }

    /**
     * Builds a request for 10 conversations at start i, for the user id stored in shared
     * preferences under PARENT_USER_ID, and passes it to the service manager; the results are
     * handled in onEvent(MessageEvent).
     */
    private void getMessages(int i) {
        MyChildRideMessageRequest myChildRideMessageRequest = new MyChildRideMessageRequest();
        myChildRideMessageRequest.setLength(10);
        myChildRideMessageRequest.setStart(i);
        myChildRideMessageRequest.setFromUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
        evleliaParentServiceManager.getParentConversationListByUserId(myChildRideMessageRequest);
    }

    @Subscribe
    public void onEvent(final MessageEvent message) {
        // With a null response, nothing changes except that the refresh spinner is stopped below.
        if (message.getMyChildRideConversationResponse() != null) {
            if((message.getMyChildRideConversationResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode()))) {
                start=message.getMyChildRideConversationResponse().getStart();
                isLastPage=message.getMyChildRideConversationResponse().isLastPage();
                // An empty page after the first leaves the list and empty text untouched; only an
                // empty first page shows "No messages found.".
                if (message.getMyChildRideConversationResponse().getConversationList().size() > 0) {
                    mEmptyMsg.setVisibility(View.GONE);
                    mMessageRecyclerView.setVisibility(View.VISIBLE);
                    // Each page is sorted on its own before display, so appended pages are not
                    // merged into the earlier order.
                    Collections.sort(message.getMyChildRideConversationResponse().getConversationList(), new MyChildRideComparatorUtil.MessageComparator());
                    // For example, a first reply with start 0 and 3 conversations builds a new
                    // adapter of 3; a later reply with start 1 and 5 conversations appends them,
                    // giving 8 rows.
                    if (start == 0) {
                        messageAdapter = new MessageAdapter(this, message.getMyChildRideConversationResponse().getConversationList());
                        mMessageRecyclerView.setAdapter(messageAdapter);
                    } else {
                        messageAdapter.addConversations(message.getMyChildRideConversationResponse().getConversationList());
                        messageAdapter.notifyDataSetChanged();
                    }
                } else if (start == 0) {
                    mEmptyMsg.setVisibility(View.VISIBLE);
                    mEmptyMsg.setText("No messages found.");
                    mMessageRecyclerView.setVisibility(View.GONE);
                }
            }else {
                // Any non-success status goes to handleAppAlerts with the response's code and
                // message, and the list stays as it was.
                handleAppAlerts(message.getMyChildRideConversationResponse().getCode(), message.getMyChildRideConversationResponse().getMessage());
            }
        }
        // Runs for every event, including null and failed responses, so the spinner does not stay
        // on.
        messageSwipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void onEvent(final PaginationEvent paginationEvent){
        // Example: after a reply with start 2 and isLastPage false, start becomes 3 and
        // getMessages(3) is sent; once isLastPage is true, start still rises but no request goes
        // out.
        start++;
        if(!isLastPage){
            getMessages(start);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.company_logo_menu, menu);
        MenuItem logo = menu.findItem(R.id.logo);
        MenuItemCompat.setActionView(logo, R.layout.menubar_logo);
        LinearLayoutCompat linearLayout = (LinearLayoutCompat) MenuItemCompat.getActionView(logo);
        AppCompatImageView companyLogo=(AppCompatImageView)linearLayout.findViewById(R.id.company_logo);
        // Loads the logo from the URL stored under COMPANY_IMAGE_URL when one is present,
        // otherwise the bundled app logo; either way progress_animation shows while loading and
        // the image is scaled to fit inside the view.
        if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL")!=null)
        Picasso.get().load(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL")).placeholder(R.drawable.progress_animation).centerInside().fit().into(companyLogo);
        else
            Picasso.get().load(R.mipmap.app_logo).placeholder(R.drawable.progress_animation).centerInside().fit().into(companyLogo);
        // Call super so that menu is shown
        return super.onCreateOptionsMenu(menu);
    }


}
