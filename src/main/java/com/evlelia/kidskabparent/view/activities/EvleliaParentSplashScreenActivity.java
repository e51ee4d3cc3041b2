/*
 * Launch activity that may first route a push-notification tap to a detail screen, then either
 * logs in again with saved credentials or shows the login screen after a delay. onCreate compares
 * the company and franchise ids in the intent extras with the stored ones and picks a screen from
 * action_type. onResume branches on IS_LOGGED_IN. When logged in, it requests company metadata;
 * the metadata event saves the company list and calls parentLogin, and the login event stores the
 * user data and goes home. When not logged in, a delayed runnable calls redirectToLogin, and
 * onPause cancels it.
 */
package com.evlelia.kidskabparent.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaParentErrorConstants;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.EvleliaParentLoginEvent;
import com.evlelia.kidskabparent.view.events.MyChildRideGetCompanyMetaDataEvent;

import de.greenrobot.event.Subscribe;

public class EvleliaParentSplashScreenActivity extends BeforeLoginBase {
    /**
     * Delay in milliseconds for postDelayed, so 3000 is three seconds.
     */
    private static int SPLASH_TIME_OUT = 3000;
  private String action_type="";
    /**
     * A Handler built with no looper argument uses the looper of the thread that creates it, here
     * the activity's, so the redirect runs on that thread.
     */
    private final Handler splashHandler = new Handler();
    /**
     * One shared instance is used for both posting and cancelling. removeCallbacks matches the
     * exact Runnable object, so a new object would not be cancelled.
     */
    private final Runnable splashRunnable = new Runnable() {
        @Override
        public void run() {
            redirectToLogin();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evlelia_parent_splash_screen);
        ButterKnife.bind(this);
        // Dependencies are injected after the views are bound.
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);

        getIntent().getExtras();
         // The && order lets the null checks run before any value is parsed. Both ids must be
         // decimal strings, because Long.parseLong reads them. For example, company_id "12"
         // matches only when the stored COMPANY_ID is 12, and the franchise id must also match.
         // Without a match, no detail screen is opened.
         if(getIntent().getExtras()!=null && getIntent().getExtras().get("company_id")!=null && getIntent().getExtras().get("franchise_id")!=null&&
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                .getEvleliaParentSharedPreference().getLong(
                "COMPANY_ID") == Long.parseLong(getIntent().getExtras().getString("company_id") )
            &&EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                .getEvleliaParentSharedPreference().getLong(
                "FRANCHISE_ID") == Long.parseLong(getIntent().getExtras().getString("franchise_id") ) && getIntent().getExtras().getString("action_type")!=null && getIntent().getExtras().getString("action_id")!=null ) {
            // action_type is known to be non-null here. A birthday action opens the kid profile
            // with action_id parsed into a long riderId.
            if (getIntent().getExtras().getString("action_type").equals("BIRTHDAY_NOTIFICATION_TO_PARENT")) {
                Intent intent = new Intent(this, KidsProfileActivity.class);
                intent.putExtra("riderId", Long.parseLong(getIntent().getExtras().getString("action_id")));
                startActivity(intent);
            } else if (getIntent().getExtras().getString("action_type").equals("DRIVER_ARRIVAL_NOTIFICATION") || getIntent().getExtras().getString("action_type").equals("DRIVER_ARRIVED_NOTIFICATION") || getIntent().getExtras().getString("action_type").equals("RESTORE_BY_PARENT")|| getIntent().getExtras().getString("action_type").equals("ABSENT_BY_PARENT")) {
                // An action_id of "0" means there is no single ride. For example, "57" opens
                // RidesDetailActivity with rideId 57, while "0" falls through to ride_ids.
                if (Long.parseLong(getIntent().getExtras().getString("action_id")) != 0) {
                    Intent intent = new Intent(this, RidesDetailActivity.class);
                    intent.putExtra("rideId", Long.valueOf(getIntent().getExtras().getString("action_id")));
                    intent.putExtra("action_type", getIntent().getExtras().getString("action_type"));
                    startActivity(intent);
                }
                else {
                    // If action_id is 0 and ride_ids is missing, no screen is started.
                    if (getIntent().getExtras().getString("ride_ids") != null) {
                        Intent intent = new Intent(this, EvleLiaDriverGroupNotificationActivity.class);
                        // ride_ids is passed as an unparsed String under the key riderId.
                        // KidsProfileActivity receives a long under the same key.
                        intent.putExtra("riderId", getIntent().getExtras().getString("ride_ids"));
                        intent.putExtra("action_type", getIntent().getExtras().getString("action_type"));
                        startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored IS_LOGGED_IN flag chooses between automatic login and the timed redirect to
        // login.
        if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().
                getEvleliaParentSharedPreference().getBoolean("IS_LOGGED_IN")) {
            // The saved email and password are reused. Company metadata is fetched first, and
            // login starts only after its event succeeds.
            getCompanyMetaData(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("LOGIN_EMAIL"),
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("LOGIN_PWD"));
        } else {
            // Any pending redirect is removed before a new one is posted, so repeated resumes
            // never queue two redirects, and each resume waits the full delay again.
            splashHandler.removeCallbacks(splashRunnable);
            splashHandler.postDelayed(splashRunnable, SPLASH_TIME_OUT);
        }
        // The tracked ride id is overwritten with an empty string, not removed. This happens only
        // when a value is present.
        if(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().
                getEvleliaParentSharedPreference().getString("RIDE_IDTRACKING")!= null) {
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().
                    getEvleliaParentSharedPreference().storeString("RIDE_IDTRACKING", "");
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending login redirect while the activity is paused. onResume posts it
        // again.
        splashHandler.removeCallbacks(splashRunnable);
    }

    @Subscribe
    public void onEvent(MyChildRideGetCompanyMetaDataEvent getCompanyMetaDataEvent) {

        // A null response is ignored. On this path no timer was posted, so nothing else happens.
        if (getCompanyMetaDataEvent.getMyChildRideCompanyResponse() != null) {
            if (getCompanyMetaDataEvent.getMyChildRideCompanyResponse().getStatus()
                    .equals(EvleliaParentErrorConstants.STATUS_SUCCESS.getCode())) {
                // The company count is stored before the list is saved. This step needs
                // getCompanyVOs to be non-null.
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().
                        getEvleliaParentSharedPreference()
                        .storeInteger("COMPANY_SIZE",getCompanyMetaDataEvent.getMyChildRideCompanyResponse().getCompanyVOs().size());
                EvleliaParentUtils.saveCompanyList(getCompanyMetaDataEvent.getMyChildRideCompanyResponse().getCompanyVOs());
                // Login is requested only after the company list has been saved.
                parentLogin();

            }
            else {
                // On a failed status, the error is shown with the "LOGIN" context, and no login is
                // attempted.
                handleAppErrorAlerts(getCompanyMetaDataEvent.getMyChildRideCompanyResponse().getCode(),
                        getCompanyMetaDataEvent.getMyChildRideCompanyResponse().getMessage(),"LOGIN");
            }
        }
    }

    @Subscribe
    public void onEvent(EvleliaParentLoginEvent parentLoginEvent) {

        if (parentLoginEvent.getEvleliaUserResponse() != null) {
            if (parentLoginEvent.getEvleliaUserResponse().getStatus()
                    .equals(EvleliaParentErrorConstants.STATUS_SUCCESS.getCode())) {

                // Login data is stored before the redirect, so the home screen starts with it
                // already saved.
                initParentLoginData(parentLoginEvent);
                redirectToHome();

            }
            else {
                handleAppErrorAlerts(parentLoginEvent.getEvleliaUserResponse().getCode(),
                        parentLoginEvent.getEvleliaUserResponse().getMessage(),"LOGIN");
            }
        }
    }

}
