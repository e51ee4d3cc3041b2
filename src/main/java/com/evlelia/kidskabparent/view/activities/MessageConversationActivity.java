/*
 * Shows one message conversation as a list, loads it page by page through the service manager, and
 * sends replies. Requests go out from getConversations and sendPost. Responses come back later as
 * EventBus events, and the onEvent methods use them to update the header, the list and the empty
 * text. The fields start, isLastPage and toUserId carry state from one response to the next
 * request. For example, toUserId is filled only from a conversation response, so a reply sent
 * before any response has arrived goes out with toUserId 0. Resuming the screen, pull-to-refresh
 * and a successful send all reload from offset 0, which rebuilds the adapter.
 */
package com.evlelia.kidskabparent.view.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.request.MyChildRideMessageRequest;
import com.evlelia.kidskabparent.common.valueobjects.MessageVO;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.HideDialogEvent;
import com.evlelia.kidskabparent.view.events.MessageConversationEvent;
import com.evlelia.kidskabparent.view.events.MessageSendEvent;
import com.evlelia.kidskabparent.view.events.PaginationEvent;
import com.evlelia.kidskabparent.view.presenters.MessageConversationAdapter;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

public class MessageConversationActivity extends EventedBaseAppCompatActivity {
    /**
     * Set by the Dagger inject call in onCreate, which runs before onResume first calls
     * getConversations.
     */
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;
    @BindView(R.id.app_bar)
    Toolbar toolbar;
    @BindView(R.id.screen_name)
    CommonTextHeavy mScreenName;
    @BindView(R.id.msgThreads)
    RecyclerView mMessageThreads;
    @BindView(R.id.proImg)
    CircleImageView mAdminToolBarImage;
    @BindView(R.id.messageText)
    MaterialEditText mMessageMaterialEditText;
    @BindView(R.id.send_button)
    AppCompatImageView mSendButton;
    @BindView(R.id.empty_text)
    CommonTextLight mEmptyMsg;
    @BindView(R.id.swipeRefreshMsgConversation)
    SwipeRefreshLayout mSwipeRefreshMsgConversation;
    /**
     * Null until the first response with start 0 and a non-empty list arrives. After that, pages
     * with a later start are appended to this same adapter.
     */
    private MessageConversationAdapter messageConversationAdapter;
    /**
     * Paging offset. Each successful response overwrites it with the server's start value, and
     * each PaginationEvent increments it.
     */
    private int start = 0;
    /**
     * Taken from the latest successful response. While it is true, a PaginationEvent sends no
     * request.
     */
    private boolean isLastPage = false;
    /**
     * Recipient for sendPost, copied from the conversation user of a response. It stays 0 until
     * such a response arrives.
     */
    private long toUserId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_conversation);
        ButterKnife.bind(this);
        // Injection comes after ButterKnife binding and before any listener or onResume can use
        // evleliaParentServiceManager.
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A reversed layout draws adapter position 0 at the bottom, next to the input box, and
        // later positions stack upward.
        layoutManager.setReverseLayout(true);
        mMessageThreads.setLayoutManager(layoutManager);
        mMessageThreads.setHasFixedSize(true);
        mSwipeRefreshMsgConversation.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads from offset 0. The spinner is switched off in
                // onEvent(MessageConversationEvent) once a response arrives.
                getConversations(0);
                if (mSwipeRefreshMsgConversation.isRefreshing()) {
                    EventBus.getDefault().post(new HideDialogEvent());
                }
            }
        });
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isValid trims only for its check, so input of only spaces sends nothing, while
                // valid text is sent as typed.
                if (isValid())
                    sendPost();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The keyboard is hidden before finish() using the send button's window token; any
            // view attached to this window would do.
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(mSendButton.getWindowToken(), 0);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen refetches the first page and
        // replaces the adapter.
        getConversations(0);
    }

    /**
     * Asks for 10 messages from the given offset. If the intent has no conversationId extra, no
     * request is made and the screen is left unchanged.
     */
    private void getConversations(int start) {
        // The extra is checked for presence first, so the getLong default of 0 below is never used
        // here.
        if (getIntent().getExtras()!=null && getIntent().getExtras().get("conversationId")!=null) {
            MyChildRideMessageRequest myChildRideMessageRequest = new MyChildRideMessageRequest();
            myChildRideMessageRequest.setLength(10);
            myChildRideMessageRequest.setStart(start);
            myChildRideMessageRequest.setConversationId(getIntent().getExtras().getLong("conversationId", 0));
            // The sender is the parent id stored under PARENT_USER_ID in shared preferences.
            myChildRideMessageRequest.setFromUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
            evleliaParentServiceManager.getParentMessageListByConversationId(myChildRideMessageRequest);
        }
    }

    /**
     * Builds a reply stamped with the current date and time and sends it to toUserId. Unlike
     * getConversations, it reads the conversationId extra without checking that extras exist.
     */
    private void sendPost() {
        MyChildRideMessageRequest myChildRideMessageRequest = new MyChildRideMessageRequest();
        MessageVO messageVO = new MessageVO();
        messageVO.setTime(EvleliaParentDateUtils.getCurrentTime());
        messageVO.setMessage(mMessageMaterialEditText.getText().toString());
        messageVO.setMessageDate(EvleliaParentDateUtils.getCurrentDate());
        myChildRideMessageRequest.setMessageVO(messageVO);
        myChildRideMessageRequest.setConversationId(getIntent().getExtras().getLong("conversationId", 0));
        myChildRideMessageRequest.setToUserId(toUserId);
        myChildRideMessageRequest.setFromUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
        evleliaParentServiceManager.parentReplyMessage(myChildRideMessageRequest);
    }

    private boolean isValid() {
        // Returns true only when the text has at least one non-whitespace character. For example,
        // "  hi " passes and "   " fails.
        return !mMessageMaterialEditText.getText().toString().trim().isEmpty();
    }

    /**
     * Handles a page response. A null response changes nothing except stopping the refresh spinner
     * at the end.
     */
    @Subscribe
    public void onEvent(MessageConversationEvent messageConversationEvent) {
        if (messageConversationEvent.getMyChildRideConversationResponse() != null) {
            if (messageConversationEvent.getMyChildRideConversationResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {
                // start takes the server's value, so the next PaginationEvent increments from what
                // the server reported, not from the local count.
                start = messageConversationEvent.getMyChildRideConversationResponse().getStart();
                isLastPage = messageConversationEvent.getMyChildRideConversationResponse().isLastPage();
                // The header and toUserId are updated only when the response names a conversation
                // user.
                if(messageConversationEvent.getMyChildRideConversationResponse().getConversationUser()!=null) {
                    toUserId = messageConversationEvent.getMyChildRideConversationResponse().getConversationUser().getUserId();
                    // A null or empty URL falls back to the placeholder mipmap. Both branches show
                    // the progress animation while the image loads.
                    if (messageConversationEvent.getMyChildRideConversationResponse().getConversationUser().getUrl() != null &&
                            !messageConversationEvent.getMyChildRideConversationResponse().getConversationUser().getUrl().isEmpty()) {
                        Picasso.get().load(messageConversationEvent.getMyChildRideConversationResponse().getConversationUser().getUrl()).
                                placeholder(R.drawable.progress_animation).
                                centerInside().
                                fit().
                                into(mAdminToolBarImage);
                    } else {
                        Picasso.get().load(R.mipmap.placeholder).
                                placeholder(R.drawable.progress_animation).
                                centerInside().
                                fit().
                                into(mAdminToolBarImage);
                    }
                    // Shows "First Last" from the parent profile, or "-" when the profile is null.
                    mScreenName.setText(messageConversationEvent.getMyChildRideConversationResponse().getConversationUser().getParentProfileVO() != null ? messageConversationEvent.getMyChildRideConversationResponse().getConversationUser().getParentProfileVO().getFirstName() + " " + messageConversationEvent.getMyChildRideConversationResponse().getConversationUser().getParentProfileVO().getLastName() : "-");
                }
                if (messageConversationEvent.getMyChildRideConversationResponse().getConversationList().size() > 0) {
                    mEmptyMsg.setVisibility(View.GONE);
                    mMessageThreads.setVisibility(View.VISIBLE);
                    // start 0 replaces the adapter and drops any earlier pages. A later start
                    // appends to the existing adapter, which an earlier first-page response must
                    // have created.
                    if (start == 0) {
                        messageConversationAdapter = new MessageConversationAdapter(messageConversationEvent.getMyChildRideConversationResponse().getConversationList(), this);
                        mMessageThreads.setAdapter(messageConversationAdapter);
                    } else {
                        messageConversationAdapter.addMessageConversation(messageConversationEvent.getMyChildRideConversationResponse().getConversationList());
                        messageConversationAdapter.notifyDataSetChanged();
                    }
                } else if (start == 0) {
                    // An empty first page hides the list. An empty later page leaves the earlier pages showing.
                    mEmptyMsg.setVisibility(View.VISIBLE);
                    mEmptyMsg.setText("No conversations found.");
                    mMessageThreads.setVisibility(View.GONE);
                }
            } else {
                // A non-success status is passed, with its code and message, to handleAppAlerts.
                handleAppAlerts(messageConversationEvent.getMyChildRideConversationResponse().getCode(),
                        messageConversationEvent.getMyChildRideConversationResponse().getMessage());
            }
        }
        // Runs whatever the outcome, including a null response or a failure, so the swipe spinner
        // always stops.
        mSwipeRefreshMsgConversation.setRefreshing(false);
    }
    /**
     * start is incremented before isLastPage is checked, so it grows even on the last page. For
     * example, with start 0 and more pages, the request is sent with start 1.
     */
    @Subscribe
    public void onEvent(PaginationEvent paginationEvent) {
        start++;
        if (!isLastPage)
            getConversations(start);
    }

    /**
     * On success the input is cleared and the first page is reloaded so the new message shows. On
     * failure the typed text stays for another try.
     */
    @Subscribe
    public void onEvent(MessageSendEvent messageSendEvent) {
        if (messageSendEvent.getMyChildRideConversationResponse() != null) {
            if (messageSendEvent.getMyChildRideConversationResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {
                mMessageMaterialEditText.setText("");
                getConversations(0);
            } else {
                handleAppAlerts(messageSendEvent.getMyChildRideConversationResponse().getCode(),
                        messageSendEvent.getMyChildRideConversationResponse().getMessage());
            }
        }
    }
}
