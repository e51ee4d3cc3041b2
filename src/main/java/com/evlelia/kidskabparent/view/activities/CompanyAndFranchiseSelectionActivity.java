/*
 * Shows a list of companies or franchises for a parent to choose from, and stores the chosen entry
 * in shared preferences before moving on. Intent extras decide the mode: "companyVOs" or
 * "franchiseVOs" lists are shown directly in onCreate, while a "switch" extra makes onResume
 * either re-fetch company metadata with the stored login email and password or call parentLogin().
 * Server responses and row taps arrive as EventBus events handled by the onEvent methods. Choosing
 * a company stores its domain and leads to an OTP request, a login or the login screen, while
 * choosing a franchise marks the user logged in and goes home. isCompanyInit records which list is
 * shown, and Back and Up read it to decide whether to step back to the company list or finish.
 */
package com.evlelia.kidskabparent.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaParentErrorConstants;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.valueobjects.CompanyFranchiseCommonVO;
import com.evlelia.kidskabparent.common.valueobjects.CompanyVO;
import com.evlelia.kidskabparent.common.valueobjects.FranchiseVO;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextRoman;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.CompanyFranchiseSelectionEvent;
import com.evlelia.kidskabparent.view.events.DisplayAppAlertEvent;
import com.evlelia.kidskabparent.view.events.EvleliaParentForgotPasswordEvent;
import com.evlelia.kidskabparent.view.events.EvleliaParentLoginEvent;
import com.evlelia.kidskabparent.view.events.MyChildRideGetCompanyMetaDataEvent;
import com.evlelia.kidskabparent.view.events.SendOTPEvent;
import com.evlelia.kidskabparent.view.presenters.CompanyAdapter;
import com.evlelia.kidskabparent.view.presenters.CompanyFranchiseCommonAdapter;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The unchecked warning comes from casting untyped Bundle values to ArrayList<CompanyVO> and
 * ArrayList<FranchiseVO> in onCreate, onOptionsItemSelected and onBackPressed.
 */
@SuppressWarnings("unchecked")
public class CompanyAndFranchiseSelectionActivity extends BeforeLoginBase {

    /**
     * One list view serves both modes; initCompanyList and initFranchiseList each replace its
     * adapter, so whichever ran last decides what is shown.
     */
    @BindView(R.id.company_franchise_recyclerview)
    RecyclerView mCompaniesFranchiseRecyclerView;

    @BindView(R.id.app_bar)
    Toolbar toolbar;

    @BindView(R.id.note_content)
    CommonTextRoman mNoteContent;

    @BindView(R.id.screen_name)
    CommonTextHeavy mScreenName;

    /**
     * Adapter for company rows. It receives this activity as well as the rows, unlike the
     * franchise adapter below.
     */
    private CompanyAdapter companyAdapter;
    private CompanyFranchiseCommonAdapter companyFranchiseCommonAdapter;

    /**
     * Filled by the inject call in onCreate, so it is null until that call has run.
     */
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;

    /**
     * True while the company list is shown and false once the franchise list is shown; it starts
     * false. Back and Up finish the activity when it is true, and otherwise try to return to the
     * company list first.
     */
    private boolean isCompanyInit = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before the toolbar and the RecyclerView are used.
        // setSupportActionBar must run before the getSupportActionBar calls so that they act on
        // the bound toolbar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_and_franchise_selection);
        ButterKnife.bind(this);
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mCompaniesFranchiseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCompaniesFranchiseRecyclerView.setHasFixedSize(true);
        // Extras are read in this order: "splashed" hides the Up arrow, then a company list and a
        // franchise list are shown if present. When both lists are supplied the franchise list is
        // built second, so it replaces the company rows and leaves isCompanyInit false.
        if(getIntent().getExtras()!=null) {
            if(getIntent().getExtras().get("splashed")!=null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
            }
            if (getIntent().getExtras().get("companyVOs")!=null) {
                getCompanyInit((ArrayList<CompanyVO>) getIntent().getExtras().get("companyVOs"));
            }
            if (getIntent().getExtras().get("franchiseVOs")!=null) {
                getFranchiseInit((ArrayList<FranchiseVO>) getIntent().getExtras().get("franchiseVOs"));
            }
        }
    }

    /**
     * Sets the title even for a null or empty list. Only a non-empty list rebuilds the adapter and
     * sets isCompanyInit, so an empty list leaves the previous rows and flag unchanged.
     */
    private void getCompanyInit(ArrayList<CompanyVO> companyVOS) {
        mScreenName.setText("Choose Company");
        if(companyVOS!=null&&companyVOS.size()>0) {
            initCompanyList(companyVOS);
        }
    }

    /**
     * Follows the same rule as getCompanyInit: the title is always set, while the rows and flag
     * change only when there is at least one franchise.
     */
    private void getFranchiseInit(ArrayList<FranchiseVO> franchiseVOS) {
        mScreenName.setText("Choose Franchise");
        if(franchiseVOS!=null&&franchiseVOS.size()>0) {
            initFranchiseList(franchiseVOS);
        }
    }

    /**
     * Runs on every resume, not just the first, so each return to this screen with a "switch"
     * extra repeats the request. "Company" re-fetches company metadata with the stored credentials
     * and is skipped if either is missing. Any other value calls parentLogin() directly.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(getIntent().getExtras()!=null&&getIntent().getExtras().get("switch")!=null) {
            if(getIntent().getExtras().get("switch").equals("Company")) {
                mScreenName.setText("Choose Company");
                if(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("LOGIN_EMAIL")!=null&&
                        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("LOGIN_PWD")!=null) {
                    getCompanyMetaData(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("LOGIN_EMAIL"),
                            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("LOGIN_PWD"));
                }
            } else {
                mScreenName.setText("Choose Franchise");
                parentLogin();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the Up item is handled here, and super is called for every item afterwards. While
        // the franchise list shows, Up steps back: a "companyVOs" extra rebuilds the company list
        // in place, "switch" of "Company" re-fetches it, and "switched" of "Franchise" restores
        // the previous company session and then finishes. With the company list showing, Up
        // finishes.
        if (item.getItemId() == android.R.id.home) {
            if (!this.isCompanyInit) {
                if (getIntent().getExtras()!=null&&getIntent().getExtras().get("companyVOs")!=null) {
                    getCompanyInit((ArrayList<CompanyVO>) getIntent().getExtras().get("companyVOs"));
                } else if(getIntent().getExtras()!=null&&getIntent().getExtras().get("switch")!=null&&getIntent().getExtras().get("switch").equals("Company")) {
                    mScreenName.setText("Choose Company");
                    if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("LOGIN_EMAIL") != null &&
                            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("LOGIN_PWD") != null) {
                        getCompanyMetaData(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("LOGIN_EMAIL"),
                                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("LOGIN_PWD"));
                    }
                } else if(getIntent().getExtras()!=null&&getIntent().getExtras().get("switched")!=null&&getIntent().getExtras().get("switched").equals("Franchise")) {
                    // Bundle.getLong returns 0 for a missing key, so all four values must be
                    // present, with both ids positive, before anything is written. For example, a
                    // missing "previousUserId" reads as 0, so nothing is restored, yet finish()
                    // still runs.
                    if(getIntent().getExtras().getString("previousCompanyUrl") != null && getIntent().getExtras().getLong("previousCompanyId") > 0L && getIntent().getExtras().getString("previousAuthToken") != null && getIntent().getExtras().getLong("previousUserId") > 0L) {
                        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("DOMAIN_URL", getIntent().getExtras().getString("previousCompanyUrl"));
                        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeLong("COMPANY_ID", getIntent().getExtras().getLong("previousCompanyId"));
                        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeLong("PARENT_USER_ID", getIntent().getExtras().getLong("previousUserId"));
                        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("AUTH_TOKEN", getIntent().getExtras().getString("previousAuthToken"));
                    }
                    finish();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Mirrors the Up handling, but does nothing when there are no extras or a "splashed" extra
        // is present. super.onBackPressed() is never called, so Back closes the activity only
        // through the finish() calls below.
        if(getIntent().getExtras()!=null&&getIntent().getExtras().get("splashed")==null) {
            if (!this.isCompanyInit) {
                if (getIntent().getExtras()!=null&&getIntent().getExtras().get("companyVOs")!=null) {
                    getCompanyInit((ArrayList<CompanyVO>) getIntent().getExtras().get("companyVOs"));
                } else if(getIntent().getExtras()!=null&&getIntent().getExtras().get("switch")!=null&&getIntent().getExtras().get("switch").equals("Company")) {
                    mScreenName.setText("Choose Company");
                    if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("LOGIN_EMAIL") != null &&
                            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("LOGIN_PWD") != null) {
                        getCompanyMetaData(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("LOGIN_EMAIL"),
                                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("LOGIN_PWD"));
                    }
                } else if(getIntent().getExtras()!=null&&getIntent().getExtras().get("switched")!=null&&getIntent().getExtras().get("switched").equals("Franchise")) {
                    // Applies the same four-value check as in onOptionsItemSelected: the previous
                    // domain, company id, user id and auth token are written back only when all
                    // are usable.
                    if(getIntent().getExtras().getString("previousCompanyUrl") != null && getIntent().getExtras().getLong("previousCompanyId") > 0L && getIntent().getExtras().getString("previousAuthToken") != null && getIntent().getExtras().getLong("previousUserId") > 0L) {
                        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("DOMAIN_URL", getIntent().getExtras().getString("previousCompanyUrl"));
                        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeLong("COMPANY_ID", getIntent().getExtras().getLong("previousCompanyId"));
                        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeLong("PARENT_USER_ID", getIntent().getExtras().getLong("previousUserId"));
                        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("AUTH_TOKEN", getIntent().getExtras().getString("previousAuthToken"));
                    }
                    finish();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Turns each CompanyVO into a CompanyFranchiseCommonVO with isFranchise false. Each row keeps
     * its domain URL, app URL and URL so that a tap can store them, then a CompanyAdapter is
     * swapped in.
     */
    private void initCompanyList(ArrayList<CompanyVO> myChildRideCompanyResponse) {
        mNoteContent.setText("Tap on the below available companies to set franchise.");
        this.isCompanyInit = true;
        mScreenName.setText("Choose Company");
        // Rows follow the order of the response list; an empty input gives an empty adapter here,
        // though the callers skip empty lists.
        ArrayList<CompanyFranchiseCommonVO> companyFranchiseCommonVOArrayList = new ArrayList<>();
        for (CompanyVO companyVO : myChildRideCompanyResponse) {
            CompanyFranchiseCommonVO companyFranchiseCommonVO = new CompanyFranchiseCommonVO();
            companyFranchiseCommonVO.setDomainUrl(companyVO.getDomainUrl());
            companyFranchiseCommonVO.setTitleName(companyVO.getCompanyName());
            companyFranchiseCommonVO.setId(companyVO.getCompanyId());
            companyFranchiseCommonVO.setUrl(companyVO.getUrl());
            companyFranchiseCommonVO.setFranchise(false);
            companyFranchiseCommonVO.setAppUrl(companyVO.getAppUrl());
            companyFranchiseCommonVOArrayList.add(companyFranchiseCommonVO);
        }
        this.companyAdapter = new CompanyAdapter(companyFranchiseCommonVOArrayList, this);
        mCompaniesFranchiseRecyclerView.setAdapter(this.companyAdapter);
        // Reset the stored second-ride pickup locations
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("SECOUND_RIDE_PICKUP_LOCATION", new Gson().toJson(new ArrayList<>()));
    }

    /**
     * Franchise rows carry the id, name, notification and birthday flags, and location. They are
     * marked as franchises so the selection handler takes the franchise branch, and no domain or
     * image URLs are set on them.
     */
    private void initFranchiseList(ArrayList<FranchiseVO> franchiseVOS) {
        mNoteContent.setText("Tap on the below available franchise to set details.");
        this.isCompanyInit = false;
        mScreenName.setText("Choose Franchise");
        ArrayList<CompanyFranchiseCommonVO> companyFranchiseCommonVOArrayList = new ArrayList<>();
        for (FranchiseVO franchiseVO : franchiseVOS) {
            CompanyFranchiseCommonVO companyFranchiseCommonVO = new CompanyFranchiseCommonVO();
            companyFranchiseCommonVO.setId(franchiseVO.getFranchiseId());
            companyFranchiseCommonVO.setNotificationPreference(franchiseVO.isNotificationPreference());
            companyFranchiseCommonVO.setFranchise(true);
            companyFranchiseCommonVO.setBirthdayPreference(franchiseVO.isBirthdayNotificationEnabled());
            companyFranchiseCommonVO.setTitleName(franchiseVO.getFranchiseName());
            // Name shown on the row. It stays an empty string when there is no user or no parent
            // profile; otherwise first and last names are joined by one space, so "Ann" and "Lee"
            // give "Ann Lee".
            String userName = "";
            if(franchiseVO.getUserVO()!=null&&franchiseVO.getUserVO().getParentProfileVO()!=null) {
                userName = franchiseVO.getUserVO().getParentProfileVO().getFirstName() + " " + franchiseVO.getUserVO().getParentProfileVO().getLastName();
            }
            companyFranchiseCommonVO.setUserName(userName);
            companyFranchiseCommonVO.setEvleliaLocationVO(franchiseVO.getFranchiseLocation());
            companyFranchiseCommonVOArrayList.add(companyFranchiseCommonVO);
        }
        this.companyFranchiseCommonAdapter = new CompanyFranchiseCommonAdapter(companyFranchiseCommonVOArrayList);
        mCompaniesFranchiseRecyclerView.setAdapter(this.companyFranchiseCommonAdapter);
        // Reset the stored second-ride pickup locations
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("SECOUND_RIDE_PICKUP_LOCATION", new Gson().toJson(new ArrayList<>()));
    }

    /**
     * Company metadata response. A null response is ignored, and a non-success status is passed to
     * handleAppAlerts with the server code and message.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(MyChildRideGetCompanyMetaDataEvent myChildRideCompanyResponse) {
        if(myChildRideCompanyResponse.getMyChildRideCompanyResponse()!=null) {
            if (myChildRideCompanyResponse.getMyChildRideCompanyResponse().getStatus().equals(EvleliaParentErrorConstants.STATUS_SUCCESS.getCode())) {
                // On success the count and the list are saved first, then the count picks the
                // path. Two or more companies show the chooser, and exactly one is chosen
                // automatically and logged into. Zero leaves the screen unchanged with a stored
                // size of 0.
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeInteger("COMPANY_SIZE", myChildRideCompanyResponse.getMyChildRideCompanyResponse().getCompanyVOs().size());
                EvleliaParentUtils.saveCompanyList(myChildRideCompanyResponse.getMyChildRideCompanyResponse().getCompanyVOs());
                if (myChildRideCompanyResponse.getMyChildRideCompanyResponse().getCompanyVOs().size() > 1) {
                    initCompanyList(myChildRideCompanyResponse.getMyChildRideCompanyResponse().getCompanyVOs());
                } else if (myChildRideCompanyResponse.getMyChildRideCompanyResponse().getCompanyVOs().size()>0) {
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("DOMAIN_URL", myChildRideCompanyResponse.getMyChildRideCompanyResponse().getCompanyVOs().get(0).getDomainUrl());
                    // The app URL is preferred over the plain URL. For example, appUrl null with
                    // url set stores url, and both set stores appUrl.
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("COMPANY_IMAGE_URL", myChildRideCompanyResponse.getMyChildRideCompanyResponse().getCompanyVOs().get(0).getAppUrl() == null ? myChildRideCompanyResponse.getMyChildRideCompanyResponse().getCompanyVOs().get(0).getUrl() : myChildRideCompanyResponse.getMyChildRideCompanyResponse().getCompanyVOs().get(0).getAppUrl());
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("COMPANY_NAME", myChildRideCompanyResponse.getMyChildRideCompanyResponse().getCompanyVOs().get(0).getCompanyName());
                    parentLogin();
                }
            } else {
                handleAppAlerts(myChildRideCompanyResponse.getMyChildRideCompanyResponse().getCode(), myChildRideCompanyResponse.getMyChildRideCompanyResponse().getMessage());
            }
        }
    }

    /**
     * Login response; a null response is ignored. On success initParentLoginData runs first, then
     * the franchise count decides: two or more show the franchise chooser, exactly one becomes the
     * active franchise and goes home, and none does nothing further.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(EvleliaParentLoginEvent evleliaParentLoginEvent) {
        if(evleliaParentLoginEvent.getEvleliaUserResponse()!=null) {
            if (evleliaParentLoginEvent.getEvleliaUserResponse().getStatus().equals(EvleliaParentErrorConstants.STATUS_SUCCESS.getCode())) {
                initParentLoginData(evleliaParentLoginEvent);
                if (evleliaParentLoginEvent.getEvleliaUserResponse().getFrList().size() > 1) {
                    initFranchiseList(evleliaParentLoginEvent.getEvleliaUserResponse().getFrList());
                } else if (evleliaParentLoginEvent.getEvleliaUserResponse().getFrList().size() > 0 ) {
                    // The single franchise is stored the same way a tapped franchise row is stored
                    // in the selection handler, so both paths leave the same preference keys set.
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeBoolean("IS_LOGGED_IN",true);
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeLong("FRANCHISE_ID", evleliaParentLoginEvent.getEvleliaUserResponse().getFrList().get(0).getFranchiseId());
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeBoolean("NOTIFICATION_PREFERENCES", evleliaParentLoginEvent.getEvleliaUserResponse().getFrList().get(0).isNotificationPreference());
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeBoolean("BIRTHDAY_NOTIFICATION_PREFERENCES", evleliaParentLoginEvent.getEvleliaUserResponse().getFrList().get(0).isBirthdayNotificationEnabled());
                    registerAndRedirectToHome();
                }
            } else if (evleliaParentLoginEvent.getEvleliaUserResponse().getCode() != null) {
                // The failure alerts are posted on the default EventBus rather than shown here.
                // Code "EC_003" gets a fixed wrong-credentials message, any other code shows the
                // server message, and a missing code shows SERVER_ERROR's code as the text.
                if (evleliaParentLoginEvent.getEvleliaUserResponse().getCode().equals("EC_003")) {
                    EventBus.getDefault().post(new DisplayAppAlertEvent("Email (or) Password is incorrect.", null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                } else {
                    EventBus.getDefault().post(new DisplayAppAlertEvent(evleliaParentLoginEvent.getEvleliaUserResponse().getMessage(), null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                }
            } else {
                EventBus.getDefault().post(new DisplayAppAlertEvent(EvleliaParentErrorConstants.SERVER_ERROR.getCode(), null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
            }
        }
    }

    /**
     * Row tap from either adapter. The isFranchise flag set in initCompanyList or
     * initFranchiseList picks the branch, and a null row is ignored.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(CompanyFranchiseSelectionEvent companyFranchiseSelectionEvent) {
        if(companyFranchiseSelectionEvent.getCompanyFranchiseCommonVO()!=null) {
            if (companyFranchiseSelectionEvent.getCompanyFranchiseCommonVO().isFranchise()) {
                // Choosing a franchise completes login: the logged-in flag, franchise id and both
                // notification flags are stored before going home.
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeBoolean("IS_LOGGED_IN", true);
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeLong("FRANCHISE_ID", companyFranchiseSelectionEvent.getCompanyFranchiseCommonVO().getId());
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeBoolean("NOTIFICATION_PREFERENCES", companyFranchiseSelectionEvent.getCompanyFranchiseCommonVO().isNotificationPreference());
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeBoolean("BIRTHDAY_NOTIFICATION_PREFERENCES", companyFranchiseSelectionEvent.getCompanyFranchiseCommonVO().isBirthdayPreference());
                // COMPANY_IMAGE_URL is overwritten only when the row carries a URL, so when both
                // URLs are null the image stored at company selection is kept.
                if (companyFranchiseSelectionEvent.getCompanyFranchiseCommonVO().getAppUrl() != null || companyFranchiseSelectionEvent.getCompanyFranchiseCommonVO().getUrl() != null) {
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("COMPANY_IMAGE_URL", companyFranchiseSelectionEvent.getCompanyFranchiseCommonVO().getAppUrl() == null ? companyFranchiseSelectionEvent.getCompanyFranchiseCommonVO().getUrl() : companyFranchiseSelectionEvent.getCompanyFranchiseCommonVO().getAppUrl());
                }
                registerAndRedirectToHome();
            } else {
                // Choosing a company stores its domain, name and image (app URL first) before
                // branching.
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("DOMAIN_URL", companyFranchiseSelectionEvent.getCompanyFranchiseCommonVO().getDomainUrl());
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("COMPANY_NAME", companyFranchiseSelectionEvent.getCompanyFranchiseCommonVO().getTitleName());
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("COMPANY_IMAGE_URL", companyFranchiseSelectionEvent.getCompanyFranchiseCommonVO().getAppUrl() == null ? companyFranchiseSelectionEvent.getCompanyFranchiseCommonVO().getUrl() : companyFranchiseSelectionEvent.getCompanyFranchiseCommonVO().getAppUrl());
                // A "forgotPassword" extra sends an OTP for the chosen company. Otherwise, an
                // existing session for that domain leads to parentLogin(), and a new domain opens
                // the login screen on top of this one.
                if(getIntent().getExtras()!=null&&getIntent().getExtras().get("forgotPassword")!=null) {
                    sendOTP();
                } else if(EvleliaParentUtils.checkIfUserAlreadyLoggedInCompany(companyFranchiseSelectionEvent.getCompanyFranchiseCommonVO().getDomainUrl())) {
                    parentLogin();
                } else {
                    Intent intent = new Intent(this, EvleliaParentLoginActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Forgot-password response. A success status, which is checked for null first, shows a success
     * alert with "LOGIN" passed along and stores null as DOMAIN_URL, clearing the chosen company.
     * Anything else goes to handleAppAlerts.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(EvleliaParentForgotPasswordEvent evleliaParentForgotPasswordEvent) {
        if(evleliaParentForgotPasswordEvent.getEvleliaUserResponse()!=null) {
            if (evleliaParentForgotPasswordEvent.getEvleliaUserResponse().getStatus()!=null&&evleliaParentForgotPasswordEvent.getEvleliaUserResponse().getStatus().equals(EvleliaParentErrorConstants.STATUS_SUCCESS.getCode())) {
                displayAppSuccessAlerts("We have sent password reset instructions to your email address.It will arrive shortly.", "LOGIN", true, MCRTextConstants.ALERT_SUCCESS.getText(), null);
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("DOMAIN_URL", null);
            }  else {
                handleAppAlerts(evleliaParentForgotPasswordEvent.getEvleliaUserResponse().getCode(), evleliaParentForgotPasswordEvent.getEvleliaUserResponse().getMessage());
            }
        }
    }

    /**
     * OTP response, passed unchanged to handleOTPEvents in the base class.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(SendOTPEvent sendOTPEvent) {
        handleOTPEvents(sendOTPEvent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.company_logo_menu, menu);
        // Replaces the logo item's view with the menubar_logo layout so that the image inside it
        // can be loaded.
        MenuItem logoMenuItem = menu.findItem(R.id.logo);
        MenuItemCompat.setActionView(logoMenuItem, R.layout.menubar_logo);
        LinearLayoutCompat logoActionView =
                (LinearLayoutCompat) MenuItemCompat.getActionView(logoMenuItem);
        AppCompatImageView companyLogo = logoActionView.findViewById(R.id.company_logo);
        // Loads the stored company image if one is stored, otherwise the app logo, with a progress
        // placeholder fitted inside the view.
        if(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL") != null) {
            Picasso.get().load(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL")).placeholder(R.drawable.progress_animation).centerInside().fit().into(companyLogo);
        } else {
            Picasso.get().load(R.mipmap.app_logo).placeholder(R.drawable.progress_animation).centerInside().fit().into(companyLogo);
        }
        // The logo is hidden by default and shown only when the activity was launched with
        // "switch" set to "Franchise" or with a "franchiseVOs" list.
        companyLogo.setVisibility(View.GONE);
        // Because && binds tighter than ||, the extras null check guards both alternatives: a
        // "switch" equal to "Franchise", or a non-null "franchiseVOs" extra.
        if(getIntent().getExtras()!=null&&(getIntent().getExtras().get("switch")!=null&&getIntent().getExtras().get("switch").equals("Franchise") || getIntent().getExtras().get("franchiseVOs") != null)) {
            companyLogo.setVisibility(View.VISIBLE);
        }
        return super.onCreateOptionsMenu(menu);
    }

}
