/*
 * Shows a rider's rides in four bottom-bar tabs: upcoming, completed, absent and cancelled. Each
 * tab is a fragment placed in the fragment container with the rider id from the intent extras. A
 * calendar, opened from an icon in the action bar, narrows the current list by date. It does this
 * by posting an EventBus event whose type depends on the current tab position. isFiltered and
 * isDateSelected are shared between the date listener, the icon's click handler and tab selection,
 * which decide together whether a date is sent or reset.
 */
package com.evlelia.kidskabparent.view.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.view.components.CalendarEventSelectionDecorator;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.GetAbsentRideEvent;
import com.evlelia.kidskabparent.view.events.GetCancelledRideEvent;
import com.evlelia.kidskabparent.view.events.GetCompletedRideEvent;
import com.evlelia.kidskabparent.view.events.GetUpcomingRidesEvent;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import javax.inject.Inject;

public class KidsRideActivity extends EventedBaseAppCompatActivity implements OnTabSelectListener, OnTabReselectListener {

    /**
     * Filled by the component call in onCreate, so it is null before that line runs.
     */
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;

    @BindView(R.id.DrawerLayout)
    DrawerLayout Drawer;
    @BindView(R.id.screen_name)
    CommonTextHeavy mScreenName;
    @BindView(R.id.app_bar)
    Toolbar toolbar;
    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ride_calander)
    MaterialCalendarView mRideCalander;
    @BindView(R.id.bottomBar)
    BottomBar bottomBar;
    /**
     * isFiltered records whether the calendar is shown. isDateSelected records whether the user
     * has picked a date since the last reset.
     */
    private boolean isFiltered = false;
    private boolean isDateSelected = false;
    /**
     * Assigned only in onCreateOptionsMenu, so both are null until the menu is built. This is why
     * onTabSelected checks mFilter for null.
     */
    AppCompatImageView mFilter;
    CommonTextMedium mFilterText;
    RecyclerView.Adapter mAdapter;
    /**
     * Kept so setCurrentDateInCalendar can remove the previous decorator before adding a new one.
     */
    private CalendarEventSelectionDecorator calendarCurrentDayDecorator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kids_ride);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // onTabSelected is the only place that adds a ride fragment, so a fragment appears once
        // tab selection is reported to this activity.
        bottomBar.setOnTabSelectListener(this);
        bottomBar.setOnTabReselectListener(this);
        bottomBar.setDefaultTabPosition(0);
        // Today is preselected on the calendar, but isDateSelected stays false. Tab fragments
        // therefore get no rideDate until the user picks a date.
        mRideCalander.setCurrentDate(Calendar.getInstance());
        mRideCalander.setSelectedDate(Calendar.getInstance());
        setCurrentDateInCalendar();
        // Sends the picked date to the list for the current tab. Positions 0, 1 and 2 map to
        // upcoming, completed and absent, and any other position maps to cancelled. For example,
        // picking a date while position 2 is current posts a GetAbsentRideEvent with that date
        // formatted as a string.
        mRideCalander.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                isDateSelected = true;
                if (bottomBar.getCurrentTabPosition() == 0)
                    EventBus.getDefault().post(new GetUpcomingRidesEvent(EvleliaParentDateUtils.calendarDateToString(date)));
                else if (bottomBar.getCurrentTabPosition() == 1)
                    EventBus.getDefault().post(new GetCompletedRideEvent(EvleliaParentDateUtils.calendarDateToString(date)));
                else if (bottomBar.getCurrentTabPosition() == 2)
                    EventBus.getDefault().post(new GetAbsentRideEvent(EvleliaParentDateUtils.calendarDateToString(date)));
                else
                    EventBus.getDefault().post(new GetCancelledRideEvent(EvleliaParentDateUtils.calendarDateToString(date)));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow finishes the activity. With no break, control still reaches the call
            // to super below, but the switch has only this one case.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_parent_profile, menu);
        MenuItem item = menu.findItem(R.id.edit);
        // The menu item's action view is replaced by a custom layout. The cast below needs that
        // layout's root to be a RelativeLayout, or it throws ClassCastException.
        MenuItemCompat.setActionView(item, R.layout.layout_edit_parent_profile);
        RelativeLayout filterActionView = (RelativeLayout) MenuItemCompat.getActionView(item);

        mFilter = filterActionView.findViewById(R.id.edit_profile);
        mFilterText = filterActionView.findViewById(R.id.save_profile);
        // The edit and save views are reused as a calendar toggle: the icon is shown with a
        // calendar image and the text is hidden.
        mFilter.setImageResource(R.mipmap.ic_calendar_img);
        mFilter.setVisibility(View.VISIBLE);
        mFilterText.setVisibility(View.GONE);
        mFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the calendar resets the current tab's list only when a date was picked.
                // It posts the same event type with an empty date and clears the selection.
                // Closing it without a picked date just hides it.
                if (isFiltered) {
                    isFiltered = false;
                    if (isDateSelected) {
                        if (bottomBar.getCurrentTabPosition() == 0)
                            EventBus.getDefault().post(new GetUpcomingRidesEvent(""));
                        else if (bottomBar.getCurrentTabPosition() == 1)
                            EventBus.getDefault().post(new GetCompletedRideEvent(""));
                        else if (bottomBar.getCurrentTabPosition() == 2)
                            EventBus.getDefault().post(new GetAbsentRideEvent(""));
                        else
                            EventBus.getDefault().post(new GetCancelledRideEvent(""));
                        isDateSelected = false;
                        mRideCalander.clearSelection();
                    }
                    mRideCalander.setVisibility(View.GONE);
                } else {
                    // Opening the calendar posts nothing. Events are sent only when a date is
                    // picked.
                    isFiltered = true;
                    mRideCalander.setVisibility(View.VISIBLE);
                }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // finish() runs first, so back closes the activity rather than stepping through the
        // back-stack entries each tab change adds.
        finish();
        super.onBackPressed();
    }

    @Override
    public void onTabSelected(@IdRes int tabId) {
        Bundle bundle = new Bundle();
        // getExtras() must not be null here. A missing riderId extra reads as 0.
        bundle.putLong("riderId", getIntent().getExtras().getLong("riderId"));
        // The date is attached only when the user has picked one, so the new tab's fragment opens
        // already narrowed to that date.
        if (isDateSelected)
            bundle.putString("rideDate", EvleliaParentDateUtils.calendarDateToString(mRideCalander.getSelectedDate()));
        // The bundle is already built before the filter state is cleared. If a date was picked on
        // another tab and the user then switches to completed, rideDate is still passed to the
        // completed fragment, while the calendar and its icon are hidden.
        if (tabId == R.id.completedRides) {
            isFiltered = false;
            isDateSelected = false;
            mRideCalander.clearSelection();
            mRideCalander.setVisibility(View.GONE);
            if (mFilter != null) {
                mFilter.setVisibility(View.GONE);
            }
            mScreenName.setText("Completed Rides");
            CompletedRidesFragment completedRidesFragment = new CompletedRidesFragment();
            completedRidesFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The fragment is added with a tag and placed into the container in one transaction,
            // which is pushed on the back stack. commit() applies it asynchronously.
            fragmentTransaction.add(completedRidesFragment, "Completed Rides Fragment").replace(R.id.fragmentView, completedRidesFragment).addToBackStack("Completed Rides Fragment").commit();
        } else if (tabId == R.id.upcomingRides) {
            // The other tabs show the icon again but keep isFiltered and isDateSelected, so a
            // picked date carries over to the next tab's bundle.
            if (mFilter != null) {
                mFilter.setVisibility(View.VISIBLE);
            }
            UpcomingRidesFragment upcomingRidesFragment = new UpcomingRidesFragment();
            upcomingRidesFragment.setArguments(bundle);
            mScreenName.setText("Upcoming Rides");
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(upcomingRidesFragment, "Upcoming Rides Fragment").replace(R.id.fragmentView, upcomingRidesFragment).addToBackStack("Upcoming Rides Fragment").commit();
        } else if (tabId == R.id.absentRides) {
            if (mFilter != null) {
                mFilter.setVisibility(View.VISIBLE);
            }
            AbsentRidesFragment absentRidesFragment = new AbsentRidesFragment();
            absentRidesFragment.setArguments(bundle);
            mScreenName.setText("Absent Rides");
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(absentRidesFragment, "Absent Rides Fragment").replace(R.id.fragmentView, absentRidesFragment).addToBackStack("Absent Rides Fragment").commit();
        } else if (tabId == R.id.cancelRides) {
            if (mFilter != null) {
                mFilter.setVisibility(View.VISIBLE);
            }
            CancelledRidesFragment cancelledRidesFragment = new CancelledRidesFragment();
            cancelledRidesFragment.setArguments(bundle);
            mScreenName.setText("Cancel Rides");
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(cancelledRidesFragment, "Cancelled Rides Fragment").replace(R.id.fragmentView, cancelledRidesFragment).addToBackStack("Cancelled Rides Fragment").commit();
        }
    }

    /**
     * Removing the old decorator first stops repeat calls from stacking highlights. The new one
     * marks CalendarDay.today() with the round drawable.
     */
    private void setCurrentDateInCalendar() {
        if (calendarCurrentDayDecorator != null) {
            mRideCalander.removeDecorator(calendarCurrentDayDecorator);
        }
        calendarCurrentDayDecorator = new CalendarEventSelectionDecorator(R.drawable.calendar_currentday_round, CalendarDay.today(), this);
        mRideCalander.addDecorator(calendarCurrentDayDecorator);
    }

    /**
     * Reselecting the current tab does nothing, so its fragment is not rebuilt.
     */
    @Override
    public void onTabReSelected(@IdRes int tabId) {

    }

}
