/*
 * Shows the parent's notification preferences as a three-column grid, fetching them from the
 * service manager on every resume and sending edits back. Results come in through greenrobot event
 * handlers. A preference-load event fills or refreshes the grid, a change event sends the chosen
 * notification ids, and a successful edit event starts another load. The fields selectedPosition
 * and isPreferenceUpdated carry state from the change request to the load that follows it, so that
 * load patches one grid cell instead of replacing the adapter. Service calls use
 * evleliaParentServiceManager, which is injected in onCreate before onResume first runs.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.request.MyChildRideCompanyRequest;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaUserVO;
import com.evlelia.kidskabparent.common.valueobjects.NotificationTypeVO;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextRoman;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.EditNotificationPreferenceForParentEvent;
import com.evlelia.kidskabparent.view.events.NotificationPreferenceForParentEvent;
import com.evlelia.kidskabparent.view.events.ParentNotificationPreferencesEvent;
import com.evlelia.kidskabparent.view.presenters.NotificationPreferencesAdapter;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

public class NotificationPreferencesActivity extends CompanySelectionBaseActivity{

    @BindView(R.id.app_bar)
    Toolbar toolbar;
    @BindView(R.id.screen_name)
    CommonTextHeavy mScreenName;
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;
    @BindView(R.id.RecyclerView)
    ExpandableListView mRecyclerView;
    @BindView(R.id.DrawerLayout)
    DrawerLayout Drawer;
    @BindView(R.id.preferences)
    RecyclerView mPreferencesRecyclerView;
    @BindView(R.id.empty_text)
    CommonTextLight mEmptyMsg;
    RecyclerView.Adapter mAdapter;
    private NotificationPreferencesAdapter notificationPreferencesAdapter;
    /**
     * Lists from the most recent successful load; each successful load overwrites both, even when
     * the type list comes back empty.
     */
    private ArrayList<NotificationTypeVO> notificationTypeVOs;
    private ArrayList<NotificationTypeVO> parentNotificationVOs;
    /**
     * Grid position taken from the last change event; after the following reload, only this item
     * is re-bound through notifyItemChanged.
     */
    private int selectedPosition = 0;
    /**
     * Set from the change event and read by the next successful non-empty load, which then patches
     * the existing adapter and resets this to false; while false, a load builds a new adapter.
     */
    private boolean isPreferenceUpdated = false;
    @BindView(R.id.note_content)
    CommonTextRoman mNoteContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_preferences);
        // setContentView must come first because binding looks views up in the decor view.
        // Injection must finish before onResume uses evleliaParentServiceManager.
        ButterKnife.bind(this);
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);

        setSupportActionBar(toolbar);
        // The toolbar's own title and up arrow are turned off; the visible title comes from
        // mScreenName.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        mScreenName.setText("Preferences");
        mNoteContent.setText("You can enable/disable notification for below events.");
        // Three columns filled top to bottom and not reversed, so position n sits in row n / 3,
        // column n % 3; for example, position 4 is row 1, column 1.
        mPreferencesRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL,false));
        // Tells the RecyclerView that adapter changes never alter its own size, so it can skip
        // relaying out itself when items change.
        mPreferencesRecyclerView.setHasFixedSize(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so returning to this screen always
        // refetches the preferences.
        getPreferences();
        // mRecyclerView and Drawer are optional bindings and can be null if the layout lacks those
        // ids; loadMenu receives them as they are.
        loadMenu(mRecyclerView, Drawer, toolbar);
    }

    /**
     * Builds a request holding only a user of type PARENT with the id stored under PARENT_USER_ID.
     * The change handler builds the same request before adding ids. The service call returns
     * nothing, so this method never touches the views itself.
     */
    private void getPreferences(){
        MyChildRideCompanyRequest myChildRideCompanyRequest = new MyChildRideCompanyRequest();
        EvleliaUserVO evleliaUserVO = new EvleliaUserVO();
        evleliaUserVO.setUserType("PARENT");
        evleliaUserVO.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
        myChildRideCompanyRequest.setUserVO(evleliaUserVO);
        evleliaParentServiceManager.getNotificationPreferenceForParent(myChildRideCompanyRequest);
    }


    /**
     * Swaps the logo item's view for a custom layout and loads an image into it. It uses the
     * stored COMPANY_IMAGE_URL when that is non-null, otherwise the bundled app logo, and shows an
     * animated placeholder while loading.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.company_logo_menu, menu);
        MenuItem item = menu.findItem(R.id.logo);
        AppCompatImageView mlogoImage;
        /*- below line is used to change layout of menu item.*/
        MenuItemCompat.setActionView(item, R.layout.menubar_logo);
        // The menubar_logo layout's root must be a LinearLayoutCompat, or this cast throws
        // ClassCastException.
        LinearLayoutCompat menuItemView = (LinearLayoutCompat)MenuItemCompat.getActionView(item);
        mlogoImage = menuItemView.findViewById(R.id.company_logo);
        if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().
                getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL") != null) {
            // fit() waits until the image view is measured and scales the image to that size;
            // centerInside keeps the whole image visible within those bounds.
            Picasso.get().load(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().
                    getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL")).placeholder(R.drawable.progress_animation).centerInside().fit()
                    .into(mlogoImage);
        } else {
            Picasso.get().load(R.mipmap.app_logo).placeholder(R.drawable.progress_animation).centerInside().fit()
                    .into(mlogoImage);
        }
        // The logo item is already in the menu, so the base class's result decides whether the
        // menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handles a preference-load result. A null response is ignored and leaves the grid as it was.
     * A non-success status goes to handleAppAlerts with the response's code and message.
     */
    @Subscribe
    public void onEvent(NotificationPreferenceForParentEvent notificationPreferenceForParentEvent) {
        if (notificationPreferenceForParentEvent.getMyChildRideCompanyResponse() != null) {
            if (notificationPreferenceForParentEvent.getMyChildRideCompanyResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {
               /*- setting adapter to attached recycler view.*/
                notificationTypeVOs = notificationPreferenceForParentEvent.getMyChildRideCompanyResponse().getNotificationTypeVOs();
                parentNotificationVOs = notificationPreferenceForParentEvent.getMyChildRideCompanyResponse().getParentNotificationVos();
                // Sized from the notification type list; zero hides the grid and shows the empty
                // message, and in that case isPreferenceUpdated keeps its current value.
                final int groupCount = notificationPreferenceForParentEvent.getMyChildRideCompanyResponse().getNotificationTypeVOs().size();
                if (groupCount > 0) {
                    mPreferencesRecyclerView.setVisibility(View.VISIBLE);
                    mEmptyMsg.setVisibility(View.GONE);
                    // Reload after an edit: the existing adapter gets the new parent list and only
                    // the cell at selectedPosition is refreshed, keeping the rest of the grid in
                    // place. Example: a change event at position 4 with changes true leads here,
                    // cell 4 is re-bound, and the flag returns to false. The flag is cleared even
                    // when no adapter exists yet.
                    if(isPreferenceUpdated){
                        if (notificationPreferencesAdapter != null) {
                            notificationPreferencesAdapter.removeNotificationPreferencesChanges(notificationPreferenceForParentEvent.getMyChildRideCompanyResponse().getParentNotificationVos());
                            notificationPreferencesAdapter.notifyItemChanged(selectedPosition);
                        }
                        isPreferenceUpdated = false;
                    }else {
                        // Any other load builds a fresh adapter from both lists, with this
                        // activity as its third argument, and replaces whatever adapter the grid
                        // had.
                        notificationPreferencesAdapter = new NotificationPreferencesAdapter(notificationPreferenceForParentEvent.getMyChildRideCompanyResponse().getNotificationTypeVOs(),
                                notificationPreferenceForParentEvent.getMyChildRideCompanyResponse().getParentNotificationVos(), NotificationPreferencesActivity.this);
                        mPreferencesRecyclerView.setAdapter(notificationPreferencesAdapter);
                    }
                } else {
                    mPreferencesRecyclerView.setVisibility(View.GONE);
                    mEmptyMsg.setVisibility(View.VISIBLE);
/*- setting dynamic data to text view in activity.*/
                    mEmptyMsg.setText("No preferences available!");
                }

            } else {
               /*-  response failure, handling app specific status alerts.*/
                handleAppAlerts(notificationPreferenceForParentEvent.getMyChildRideCompanyResponse().getCode(),
                        notificationPreferenceForParentEvent.getMyChildRideCompanyResponse().getMessage());
            }
        }
    }

    /**
     * Handles a change to the parent's choices. Position and change flag are stored before the
     * request goes out, so they are in place when the successful edit triggers the next load. The
     * request matches getPreferences plus the event's notification ids. If isChanges is false,
     * that later load rebuilds the whole adapter.
     */
    @Subscribe
    public void onEvent(ParentNotificationPreferencesEvent parentNotificationPreferencesEvent){

        selectedPosition = parentNotificationPreferencesEvent.getPosition();
        isPreferenceUpdated = parentNotificationPreferencesEvent.isChanges();
        MyChildRideCompanyRequest myChildRideCompanyRequest = new MyChildRideCompanyRequest();
        EvleliaUserVO evleliaUserVO = new EvleliaUserVO();
        evleliaUserVO.setUserType("PARENT");
        evleliaUserVO.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
        myChildRideCompanyRequest.setUserVO(evleliaUserVO);
        myChildRideCompanyRequest.setNotificationIds(parentNotificationPreferencesEvent.getNotificationIds());
        evleliaParentServiceManager.editNotificationPreferenceForParent(myChildRideCompanyRequest);
    }

    /**
     * Handles the result of an edit; success starts a fresh load, which is where selectedPosition
     * and isPreferenceUpdated are consumed. A null response does nothing, so a flag set by the
     * change event stays for a later load.
     */
    @Subscribe
    public void onEvent(EditNotificationPreferenceForParentEvent editNotificationPreferenceForParentEvent){
        if (editNotificationPreferenceForParentEvent.getMyChildRideCompanyResponse() != null) {
            if (editNotificationPreferenceForParentEvent.getMyChildRideCompanyResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {
               /*- reloading preferences after a successful update.*/
                getPreferences();

            } else {
               /*-  response failure, handling app specific status alerts.*/
                handleAppAlerts(editNotificationPreferenceForParentEvent.getMyChildRideCompanyResponse().getCode(),
                        editNotificationPreferenceForParentEvent.getMyChildRideCompanyResponse().getMessage());

            }
        }
    }
}
