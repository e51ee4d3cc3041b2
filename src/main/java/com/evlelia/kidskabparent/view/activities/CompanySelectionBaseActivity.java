/*
 * Handles choosing a company and logging in for the parent app, plus the shared side menu for the
 * activities built on it. Selecting a company first snapshots the current session (company,
 * domain, user, token) from shared preferences. It then either re-logs into a company the user is
 * already signed into, or opens the login screen, with a confirmation dialog first when service
 * requests are pending. The login result event then routes to franchise selection or home, or
 * shows an error. Menu clicks arrive as events and start the matching activity. Expanded menu
 * groups are stored as JSON in a preference so the drawer reopens the same way.
 */
package com.evlelia.kidskabparent.view.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaParentErrorConstants;
import com.evlelia.kidskabparent.common.constants.MCRErrorConstantsIcon;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.utilities.MenuConstants;
import com.evlelia.kidskabparent.view.components.CommonTextLightItalic;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.events.CompanyFranchiseSelectionEvent;
import com.evlelia.kidskabparent.view.events.DisplayAppAlertEvent;
import com.evlelia.kidskabparent.view.events.HandleMenuEvent;
import com.evlelia.kidskabparent.view.events.EvleliaParentLoginEvent;
import com.evlelia.kidskabparent.view.events.MenuRedirectionEvent;
import com.evlelia.kidskabparent.view.presenters.ExpandableMenuAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CompanySelectionBaseActivity extends BeforeLoginBase {

    /**
     * Snapshot of the session held before the latest company selection. It is passed to the
     * franchise and login screens as the "previous*" extras.
     */
    private long previousCompanyId;
    private String previousDomainUrl;

    @BindView(R.id.build_version)
    CommonTextLightItalic mBuildVersion;

    /**
     * Set by the company-selection handler. It is true when the chosen company's domain already
     * has a login. The login-event handler reads it to pick between a retry dialog and a plain
     * alert.
     */
    private boolean isSwitch;
    /**
     * Kept only on the switch path, so the error dialog's OK button can open the login screen for
     * the same company.
     */
    private CompanyFranchiseSelectionEvent companyFranchiseSelectionEvent;
    private long previousUserId;
    private String previousAuthToken;
    private ExpandableMenuAdapter expandableMenuAdapter;

    /**
     * The build-version view is bound as optional, so it is null on layouts without it. The null
     * check lets every subclass share this onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mBuildVersion != null) {
            mBuildVersion.setText("Version - 1.3.15, Build - 40 ");
        }
    }

    @Subscribe
    public void onEvent(final EvleliaParentLoginEvent parentLoginEvent) {
        // A null response is ignored. On success, the number of franchises decides the route. On
        // failure, the error code and isSwitch decide which alert is shown.
        if (parentLoginEvent.getEvleliaUserResponse() != null) {
            if (parentLoginEvent.getEvleliaUserResponse().getStatus().equals(EvleliaParentErrorConstants.STATUS_SUCCESS.getCode())) {

                initParentLoginData(parentLoginEvent);

                // More than one franchise opens the selection screen with the list and the
                // previous-session snapshot. Exactly one franchise is stored directly and the user
                // goes home. An empty list does nothing.
                if (parentLoginEvent.getEvleliaUserResponse().getFrList().size() > 1) {
                    Intent franchiseIntent = new Intent(this, CompanyAndFranchiseSelectionActivity.class);
                    franchiseIntent.putExtra("switched", "Franchise");
                    franchiseIntent.putExtra("franchiseVOs", parentLoginEvent.getEvleliaUserResponse().getFrList());
                    franchiseIntent.putExtra("previousCompanyUrl", previousDomainUrl);
                    franchiseIntent.putExtra("previousCompanyId", previousCompanyId);
                    franchiseIntent.putExtra("previousUserId", previousUserId);
                    franchiseIntent.putExtra("previousAuthToken", previousAuthToken);
                    startActivity(franchiseIntent);
                } else if (parentLoginEvent.getEvleliaUserResponse().getFrList().size() > 0) {
                    // With a single franchise, the login flag, the franchise id and both
                    // notification preferences are saved before the inherited
                    // registerAndRedirectToHome runs, so they are already set for the next step.
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().
                            getEvleliaParentSharedPreference().storeBoolean("IS_LOGGED_IN", true);
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().
                            storeLong("FRANCHISE_ID", parentLoginEvent.getEvleliaUserResponse().getFrList().get(0).getFranchiseId());
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().
                            storeBoolean("NOTIFICATION_PREFERENCES", parentLoginEvent.getEvleliaUserResponse().getFrList().get(0).isNotificationPreference());
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().
                            storeBoolean("BIRTHDAY_NOTIFICATION_PREFERENCES",
                                    parentLoginEvent.getEvleliaUserResponse().getFrList().get(0).isBirthdayNotificationEnabled());
                    registerAndRedirectToHome();
                }
            } else {
                if (parentLoginEvent.getEvleliaUserResponse().getCode() != null) {
                    // For "EC_003", a normal login shows a fixed wrong-credentials message. During
                    // a switch, the server's own message is shown in the retry dialog instead.
                    if (parentLoginEvent.getEvleliaUserResponse().getCode().equals("EC_003")) {
                        if (isSwitch) {
                            displayErrorAlerts(parentLoginEvent.getEvleliaUserResponse().getMessage(), false);
                        } else {
                            EventBus.getDefault().post(new DisplayAppAlertEvent("Email (or) Password is incorrect.", null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                        }
                    } else {
                        if (isSwitch) {
                            displayErrorAlerts(parentLoginEvent.getEvleliaUserResponse().getMessage(), false);
                        } else {
                            EventBus.getDefault().post(new DisplayAppAlertEvent(parentLoginEvent.getEvleliaUserResponse().getMessage(), null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                        }
                    }
                } else {
                    // When the failure response has no code, the server-error constant's code
                    // string is used as the alert text.
                    EventBus.getDefault().post(new DisplayAppAlertEvent(EvleliaParentErrorConstants.SERVER_ERROR.getCode(), null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                }
            }
        }
    }


    /**
     * Builds a non-cancellable dialog from the custom_error_dialogue layout. isSuccess true gives
     * a SUCCESS title. Otherwise the title is MESSAGE, with the error icon and color set as
     * defaults above.
     */
    private void displayErrorAlerts(String message, boolean isSuccess) {
        String mTitle = MCRTextConstants.MESSAGE.getText();
        int mIcon = MCRErrorConstantsIcon.ALERT_ICON.getIcon();
        int mColor = getResources().getColor(R.color.alert_dialogue_error_bg);

        if (isSuccess) {
            mTitle = MCRTextConstants.SUCCESS.getText();
        }

        // Icon and color follow the title text. The defaults set above stay in place unless the
        // title matches SUCCESS or ALERT_FAILURE.
        if (mTitle.equals(MCRTextConstants.SUCCESS.getText())) {
            mIcon = MCRErrorConstantsIcon.CONFIRMATION_ICON.getIcon();
            mColor = getResources().getColor(R.color.alert_dialogue_success_bg);
        } else if (mTitle.equals(MCRTextConstants.ALERT_FAILURE.getText())) {
            mIcon = MCRErrorConstantsIcon.ALERT_ICON.getIcon();
            mColor = getResources().getColor(R.color.alert_dialogue_error_bg);
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Back and outside taps cannot close this dialog, so the OK button is its only exit.
        builder.setCancelable(false);

        View view = getLayoutInflater().inflate(R.layout.custom_error_dialogue, null);


        AppCompatImageView imageIcon = (AppCompatImageView) view.findViewById(R.id.image_icon);
        imageIcon.setImageResource(mIcon);

        CommonTextMedium textTitle = view.findViewById(R.id.custom_title);
        textTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        textTitle.setText(mTitle);
        textTitle.setTextColor(mColor);

        CommonTextMedium subTitle = view.findViewById(R.id.custom_description);
        subTitle.setText(message);

        builder.setView(view);

        builder.create();


        final android.app.AlertDialog dialog = builder.show();

        CommonTextMedium okTitle = (CommonTextMedium) view.findViewById(R.id.ok_text);

        okTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // This dialog is only shown while isSwitch is true, and that same branch sets
                // companyFranchiseSelectionEvent. So the retry opens the login screen for the
                // company that failed.
                initParentLogin(companyFranchiseSelectionEvent, false);
                dialog.dismiss();
            }
        });

    }

    @Subscribe
    public void onEvent(final CompanyFranchiseSelectionEvent companyAndFranchiseEvent) {
        if (companyAndFranchiseEvent.getCompanyVO() != null) {
            previousCompanyId = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().
                    getEvleliaParentSharedPreference().getLong("COMPANY_ID");

            previousDomainUrl = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().
                    getEvleliaParentSharedPreference().
                    getString("DOMAIN_URL");

            previousUserId = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().
                    getEvleliaParentSharedPreference().getLong("PARENT_USER_ID");

            previousAuthToken = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().
                    getEvleliaParentSharedPreference().getString("AUTH_TOKEN");

            // The company image prefers the app URL and falls back to the plain URL when the app
            // URL is null.
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().
                    getEvleliaParentSharedPreference().
                    storeString("COMPANY_IMAGE_URL", companyAndFranchiseEvent.getCompanyVO().getAppUrl() == null ? companyAndFranchiseEvent.getCompanyVO().getUrl() :
                            companyAndFranchiseEvent.getCompanyVO().getAppUrl());
            
            // Both branches check the shared service-request map. When it is non-null and
            // non-empty, the user must confirm before switching. Otherwise the switch proceeds at
            // once.
            if(EvleliaParentUtils.checkIfUserAlreadyLoggedInCompany(companyAndFranchiseEvent.getCompanyVO().getDomainUrl())){
                isSwitch = true;
                companyFranchiseSelectionEvent = companyAndFranchiseEvent;
                if(EvleliaParentUtils.getServiceRequestMap() != null && EvleliaParentUtils.getServiceRequestMap().size() > 0){
                    displaySRSwitchCompanyAlert(companyAndFranchiseEvent, true);
                }else{
                    // Already logged into this company: store its domain and id, then call the
                    // inherited parentLogin without showing the login screen.
                    saveAndLogin(companyAndFranchiseEvent);
                }
            }else{
                isSwitch = false;
                if(EvleliaParentUtils.getServiceRequestMap() != null && EvleliaParentUtils.getServiceRequestMap().size() > 0){
                    displaySRSwitchCompanyAlert(companyAndFranchiseEvent, false);
                }else{
                    initParentLogin(companyAndFranchiseEvent, false);
                }
            }
        }

    }

    @Subscribe
    public void onEvent(MenuRedirectionEvent menuRedirectionEvent){
        if(menuRedirectionEvent.getTitle() != null) {
            closeDrawers(menuRedirectionEvent.getmDrawerLayout());
            // Manage services has no action here apart from closing the drawer above.
            if(MenuConstants.MANAGE_SERVICES.getTitle().equals(menuRedirectionEvent.getTitle())){
                // Manage services has no screen to open from here
            }else if(MenuConstants.CREATE_SR.getTitle().equals(menuRedirectionEvent.getTitle())){
                // Already on the create screen, so no second copy is started.
                if (this instanceof CreateServiceRequestActivity) {
                    closeDrawers(menuRedirectionEvent.getmDrawerLayout());
                    return;
                }
                final Intent intent = new Intent(this, CreateServiceRequestActivity.class);
                startActivity(intent);
            }else if(MenuConstants.ACTIVE_SR.getTitle().equals(menuRedirectionEvent.getTitle())){
                // Active and archived lists share one activity, told apart by the
                // isInActiveServiceRequest extra (false or true). If that activity is current, it
                // is finished so the new instance with the new flag replaces it in the back stack.
                if (this instanceof MCRActiveServiceRequestActivity) {
                    finish();
                }
                final Intent intent = new Intent(this, MCRActiveServiceRequestActivity.class);
                intent.putExtra("isInActiveServiceRequest", false);
                startActivity(intent);
            }else if(MenuConstants.ARCHIVE_SR.getTitle().equals(menuRedirectionEvent.getTitle())){
                if (this instanceof MCRActiveServiceRequestActivity) {
                    finish();
                }
                final Intent intent = new Intent(this, MCRActiveServiceRequestActivity.class);
                intent.putExtra("isInActiveServiceRequest", true);
                startActivity(intent);
            }else{
                // Any other title is passed to EvleliaParentUtils, which uses the static context
                // and drawer set in loadMenu.
                EvleliaParentUtils.getToActivityFromMenu(menuRedirectionEvent.getTitle(), this);
            }
        }
    }

    /**
     * The activity, drawer and service manager are published into static fields of
     * EvleliaParentUtils for the menu code there. Previously expanded groups are then restored.
     */
    protected void loadMenu(ExpandableListView mLvExp, final DrawerLayout mDrawerLayout1, Toolbar toolbar) {
        EvleliaParentUtils.mEvleliaContext = this;
        EvleliaParentUtils.mDrawerLayout = mDrawerLayout1;
        expandableMenuAdapter = new ExpandableMenuAdapter(this, EvleliaParentUtils.getMenuList(), mDrawerLayout1);
        mLvExp.setAdapter(expandableMenuAdapter);
        // expandGroup works on the adapter's groups, so restoring the saved expansion has to come
        // after setAdapter.
        handleMenuExpandCollapse(mLvExp);
        EvleliaParentUtils.evleliaParentServiceManager = evleliaParentServiceManager;
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout1, toolbar, R.string.open, R.string.close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

        };
        // syncState makes the toolbar's drawer indicator match whether the drawer is open right
        // now.
        mDrawerLayout1.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    private void closeDrawers(DrawerLayout mDrawerLayout) {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawers();
        }
    }

    /**
     * Writes the chosen company's domain and id so that the inherited parentLogin runs against
     * that company.
     */
    private void saveAndLogin(CompanyFranchiseSelectionEvent companyAndFranchiseEvent){
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().
                getEvleliaParentSharedPreference().
                storeString("DOMAIN_URL", companyAndFranchiseEvent.getCompanyVO().getDomainUrl());
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().
                storeLong("COMPANY_ID", companyAndFranchiseEvent.getCompanyVO().getCompanyId());
        parentLogin();
    }

    /**
     * Sends the chosen company's details and the previous-session snapshot to the login screen.
     * When called from CreateServiceRequestActivity, that activity also closes itself.
     */
    private void initParentLogin(CompanyFranchiseSelectionEvent companyAndFranchiseEvent, boolean checkIsSR){
        final Intent loginIntent = new Intent(this, EvleliaParentLoginActivity.class);
        loginIntent.putExtra("imageURL", companyAndFranchiseEvent.getCompanyVO().getUrl());
        loginIntent.putExtra("companyName", companyAndFranchiseEvent.getCompanyVO().getCompanyName());
        loginIntent.putExtra("companyId", companyAndFranchiseEvent.getCompanyVO().getCompanyId());
        loginIntent.putExtra("domainURL", companyAndFranchiseEvent.getCompanyVO().getDomainUrl());

        loginIntent.putExtra("previousCompanyUrl", previousDomainUrl);
        loginIntent.putExtra("previousCompanyId", previousCompanyId);
        loginIntent.putExtra("previousUserId", previousUserId);
        loginIntent.putExtra("previousAuthToken", previousAuthToken);

        startActivity(loginIntent);

        if(this instanceof CreateServiceRequestActivity){
            finish();
        }
    }

    /**
     * Read-modify-write of the expansion map for one group position. Example: stored {"0":true}
     * and an event for position 2 with expand false gives {"0":true,"2":false}. Gson writes the
     * integer keys as JSON strings.
     */
    @Subscribe
    public void onEvent(HandleMenuEvent menuEvent){
        HashMap<Integer, Boolean> menuExpandMap;
        if (EvleliaParentUtils.getDataFromString("SET_MENU_EXPANDED") == null) {
            menuExpandMap = new HashMap<>();
        } else {
            menuExpandMap = getExpandedMenuItems();
        }
        menuExpandMap.put(menuEvent.getPosition(), menuEvent.isExpand());
        Gson gson = new Gson();
        String expandMenuList = gson.toJson(menuExpandMap);
        EvleliaParentUtils.saveStringToPreference(expandMenuList, "SET_MENU_EXPANDED");
    }

    /**
     * With nothing stored, the menu keeps its default collapsed groups. Entries saved as false are
     * skipped, because they are already collapsed.
     */
    private void handleMenuExpandCollapse(ExpandableListView mLvExp) {
        if (EvleliaParentUtils.getDataFromString("SET_MENU_EXPANDED") == null) {
            return;
        }
        HashMap<Integer, Boolean> menuData = getExpandedMenuItems();
        for (Map.Entry<Integer, Boolean> menuEntry : menuData.entrySet()) {
            if (menuEntry.getValue()) {
                mLvExp.expandGroup(menuEntry.getKey());
            }
        }
    }

    /**
     * Parses the stored JSON back into integer group positions mapped to expanded flags.
     */
    private HashMap<Integer, Boolean> getExpandedMenuItems() {
        Type type = new TypeToken<HashMap<Integer, Boolean>>() {
        }.getType();
        Gson gson = new Gson();
        HashMap<Integer, Boolean> hashMap = new HashMap<>();
        return gson.fromJson(EvleliaParentUtils.getDataFromString("SET_MENU_EXPANDED"), type);
    }

    /**
     * Asks for confirmation before switching company while service requests exist. isExist selects
     * re-login versus the login screen, the same split as when there are no requests.
     */
    private void displaySRSwitchCompanyAlert(CompanyFranchiseSelectionEvent companyAndFranchiseEvent, boolean isExist) {

        String mTitle = MCRTextConstants.CONFIRMATION.getText();
        int mIcon = MCRErrorConstantsIcon.INFORMATION_ICON.getIcon();
        int mColor = getResources().getColor(R.color.alert_dialogue_information_bg);


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        View view = getLayoutInflater().inflate(R.layout.custom_error_dialogue, null);

        AppCompatImageView imageIcon = (AppCompatImageView) view.findViewById(R.id.image_icon);
        imageIcon.setImageResource(mIcon);

        CommonTextMedium textTitle = view.findViewById(R.id.custom_title);
        textTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        textTitle.setText(mTitle);
        textTitle.setTextColor(mColor);

        CommonTextMedium subTitle = view.findViewById(R.id.custom_description);
        subTitle.setText(getResources().getString(R.string.switch_company_sr));

        builder.setView(view);

        builder.create();


        final android.app.AlertDialog dialog = builder.show();

        CommonTextMedium okTitle = (CommonTextMedium) view.findViewById(R.id.ok_text);
        okTitle.setText(R.string.alert_ok_txt);

        CommonTextMedium cancelTitle = (CommonTextMedium) view.findViewById(R.id.cancel_textORview_details);
        cancelTitle.setText(R.string.cancel);
        cancelTitle.setVisibility(View.VISIBLE);

        okTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Confirming clears the stored franchise-wise service requests before the switch
                // goes ahead.
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("FRANCHISE_WISE_SR", null);
                if(isExist) {
                    saveAndLogin(companyAndFranchiseEvent);
                }else{
                    initParentLogin(companyAndFranchiseEvent, true);
                }
                dialog.dismiss();
            }
        });

        // Cancel only closes the dialog. The snapshot fields, isSwitch and COMPANY_IMAGE_URL
        // written during the selection stay as they were set.
        cancelTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

    }
}
