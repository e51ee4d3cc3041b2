/*
 * Shows the password step of parent sign-in for a company chosen earlier, then reacts to the login
 * result. onCreate fills the header name and logo from intent extras when there are any, otherwise
 * from the shared preference store, and keeps the previous company's url, id, user and token that
 * were passed in. The login button validates the password, copies the intent's domain and company
 * id into preferences, saves the password and calls the inherited parentLogin. The
 * EvleliaParentLoginEvent subscriber then opens franchise selection, finishes sign-in for a single
 * franchise, or posts an alert. Leaving through back or Up writes the previous company's url and
 * id back.
 */
package com.evlelia.kidskabparent.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.balysv.materialripple.MaterialRippleLayout;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaParentErrorConstants;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.DisplayAppAlertEvent;
import com.evlelia.kidskabparent.view.events.EvleliaParentLoginEvent;
import com.evlelia.kidskabparent.view.events.SendOTPEvent;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import javax.inject.Inject;

public class EvleliaParentLoginActivity extends BeforeLoginBase {

    @BindView(R.id.password)
    MaterialEditText mPassword;

    @BindView(R.id.login_button)
    MaterialRippleLayout mLoginButton;

    @BindView(R.id.app_bar)
    Toolbar toolbar;

    @BindView(R.id.screen_name)
    CommonTextHeavy mScreenName;

    @BindView(R.id.logo)
    AppCompatImageView mCompanyLogo;

    @BindView(R.id.email_id)
    CommonTextLight mEmail;

    /**
     * Filled by the component injection in onCreate, not by ButterKnife.
     */
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;

    /**
     * The previous company's url, id, user id and auth token come from intent extras, and the ids
     * default to 0 when absent. The url and id are restored to preferences when the user leaves.
     * All four are forwarded to franchise selection only when each is set.
     */
    private String previousCompanyUrl;
    private long previousCompanyId;
    private long previousUserId;
    /**
     * Logo url from the intent, or the stored COMPANY_IMAGE_URL when the intent has none; it is
     * written back to COMPANY_IMAGE_URL after a successful login.
     */
    private String imageURL;
    private String previousAuthToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evlelia_parent_login);
        // Views must be bound before the header setup and listeners below touch them.
        ButterKnife.bind(this);
        // evleliaParentServiceManager stays null until this injection runs, after the layout is
        // set and bound.
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so this call has
        // to come first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Any extras at all switch the header to intent values. A missing companyName falls back
        // to the app title, not to the stored COMPANY_NAME, and a missing imageURL falls back to
        // the bundled app logo.
        if(getIntent().getExtras()!=null){
            mScreenName.setText(getIntent().getExtras().get("companyName")!=null&&!getIntent().getExtras().getString("companyName").isEmpty()?getIntent().getExtras().getString("companyName"):getString(R.string.app_title));
            if(getIntent().getExtras().get("imageURL")!=null&&!getIntent().getExtras().getString("imageURL").isEmpty()){
                Picasso.get().load(getIntent().getStringExtra("imageURL")).placeholder(R.drawable.progress_animation).into(mCompanyLogo);
            }else{
                Picasso.get().load(R.mipmap.app_logo).placeholder(R.drawable.progress_animation).into(mCompanyLogo);
            }
        }else{
            // With no extras, the stored COMPANY_NAME and COMPANY_IMAGE_URL are used, with the
            // same fallbacks for null or empty values.
            mScreenName.setText(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                    .getString("COMPANY_NAME")!=null&&!EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                    .getString("COMPANY_NAME").isEmpty()?EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                    .getString("COMPANY_NAME"):getString(R.string.app_title));
            if(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                    .getString("COMPANY_IMAGE_URL")!=null&&!EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                    .getString("COMPANY_IMAGE_URL").isEmpty()){
                Picasso.get().load(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                        .getString("COMPANY_IMAGE_URL")).placeholder(R.drawable.progress_animation).into(mCompanyLogo);
            }else{
                Picasso.get().load(R.mipmap.app_logo).placeholder(R.drawable.progress_animation).into(mCompanyLogo);
            }
        }
        // The stored email is bolded through boldString and rendered with Html.fromHtml after the
        // "Password for " prefix. Only a null value skips this; an empty one still shows the
        // prefix.
        if(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                .getString("LOGIN_EMAIL")!=null){
            mEmail.setText(Html.fromHtml("Password for "+ EvleliaParentUtils.boldString(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                    .getEvleliaParentSharedPreference().getString("LOGIN_EMAIL"))));
        }
        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isValid()){
                    // The intent's company is written to preferences only here, after validation
                    // passes. Backing out without logging in therefore leaves the stored domain
                    // and company id unchanged.
                    if(getIntent().getExtras()!=null&&getIntent().getExtras().get("domainURL")!=null&&getIntent().getExtras().get("companyId")!=null) {
                        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                                .storeString("DOMAIN_URL", getIntent().getExtras().getString("domainURL"));
                        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                                .storeLong("COMPANY_ID", getIntent().getExtras().getLong("companyId"));
                        if(getIntent().getExtras().getString("imageURL")!=null) {
                            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                                    .storeString("COMPANY_IMAGE_URL", getIntent().getExtras().getString("imageURL"));
                        }
                    }
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("LOGIN_PWD", mPassword.getText().toString());
                    parentLogin();
                }
            }
        });
        previousCompanyUrl = getIntent().getStringExtra("previousCompanyUrl");
        previousCompanyId = getIntent().getLongExtra("previousCompanyId",0L);
        previousAuthToken = getIntent().getStringExtra("previousAuthToken");
        previousUserId = getIntent().getLongExtra("previousUserId",0L);
        imageURL = getIntent().getStringExtra("imageURL");
        // When the intent carries imageURL, it replaces the stored COMPANY_IMAGE_URL at once,
        // before any login. Otherwise the field takes the stored value, so the write after login
        // leaves it unchanged.
        if(imageURL==null){
            imageURL = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                    .getString("COMPANY_IMAGE_URL");
        }else{
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                    .storeString("COMPANY_IMAGE_URL",getIntent().getStringExtra("imageURL"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up restores the previous company's domain and id when a previous url was passed, then
        // finishes. The super call still runs and its result is returned.
        if(item.getItemId()==android.R.id.home){
           if(previousCompanyUrl!=null){
               EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                       .storeString("DOMAIN_URL", previousCompanyUrl);
               EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                       .storeLong("COMPANY_ID", previousCompanyId);
           }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Same restore as Up; super is not called, so finish is the only exit taken.
        if(previousCompanyUrl!=null){
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                    .storeString("DOMAIN_URL", previousCompanyUrl);
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                    .storeLong("COMPANY_ID", previousCompanyId);
        }
        finish();
    }

    @Override
    @OnClick(R.id.forgot_pwd)
    public void forgotPassword() {
        if(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                .getString("LOGIN_EMAIL")!=null&&!EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                .getString("LOGIN_EMAIL").equals("")) {
            if(getIntent().getExtras()!=null&&getIntent().getExtras().get("domainURL")!=null&&getIntent().getExtras().get("companyId")!=null) {
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                        .storeString("DOMAIN_URL", getIntent().getExtras().getString("domainURL"));
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                        .storeLong("COMPANY_ID", getIntent().getExtras().getLong("companyId"));
            }
            sendOTP();
        }
    }

    /**
     * Checks only the password field and sets its inline error. A value that is blank after
     * trimming fails first. Otherwise the untrimmed length must be at least 6, so "  ab  " (six
     * characters including spaces) passes while "abc" fails.
     */
    private boolean isValid() {
        boolean isValid = true;
        if(mPassword.getText().toString().trim().equals("")){
            isValid = false;
            mPassword.setError("Please enter password.");
        }else {
            if (mPassword.getText().toString().length() < 6) {
                isValid = false;
                mPassword.setError("Password length should be minimum 6 characters.");
            }
        }
        return isValid;
    }

    @Subscribe
    public void onEvent(EvleliaParentLoginEvent event) {
        // A null response is ignored, with no alert and no navigation.
        if(event.getEvleliaUserResponse() != null){
            // Success means the status equals STATUS_SUCCESS's code. Login data and the company
            // user are saved before the franchise list is examined.
            if(event.getEvleliaUserResponse().getStatus().equals(EvleliaParentErrorConstants.STATUS_SUCCESS.getCode())) {
                initParentLoginData(event);
                EvleliaParentUtils.saveCompanyUser();
                // With more than one franchise, the whole list goes to
                // CompanyAndFranchiseSelectionActivity. This activity stays open, and IS_LOGGED_IN
                // is not set here.
                if (event.getEvleliaUserResponse().getFrList().size() > 1) {
                    Intent intent = new Intent(EvleliaParentLoginActivity.this, CompanyAndFranchiseSelectionActivity.class);
                    // The switch extras are added only when all four previous values are present.
                    // For example, a previousCompanyId of 0 (the default when the extra is absent)
                    // skips all of them.
                    if(previousCompanyUrl!=null&&previousCompanyId>0&&previousUserId>0&&previousAuthToken!=null){
                        intent.putExtra("switched", "Franchise");
                        intent.putExtra("previousCompanyUrl",previousCompanyUrl);
                        intent.putExtra("previousCompanyId",previousCompanyId);
                        intent.putExtra("previousUserId",previousUserId);
                        intent.putExtra("previousAuthToken",previousAuthToken);
                    }
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                            .storeString("COMPANY_IMAGE_URL", imageURL);
                    intent.putExtra("franchiseVOs", event.getEvleliaUserResponse().getFrList());
                    startActivity(intent);
                } else if (event.getEvleliaUserResponse().getFrList().size() > 0) {
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                            .storeBoolean("IS_LOGGED_IN", true);
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                            .storeLong("FRANCHISE_ID", event.getEvleliaUserResponse().getFrList().get(0).getFranchiseId());
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                            .storeBoolean("NOTIFICATION_PREFERENCES", event.getEvleliaUserResponse().getFrList().get(0).isNotificationPreference());
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                            .storeBoolean("BIRTHDAY_NOTIFICATION_PREFERENCES", event.getEvleliaUserResponse().getFrList().get(0).isBirthdayNotificationEnabled());
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                            .storeString("COMPANY_IMAGE_URL", imageURL);
                    registerAndRedirectToHome();
                }
            }else if(event.getEvleliaUserResponse().getCode()!=null){
                if(event.getEvleliaUserResponse().getCode().equals("EC_003")){
                    EventBus.getDefault().post(new DisplayAppAlertEvent("Password is incorrect.", null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                }else{
                    EventBus.getDefault().post(new DisplayAppAlertEvent(event.getEvleliaUserResponse().getMessage(), null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                }
            }else{
                // With no code at all, the alert text is SERVER_ERROR's code value.
                EventBus.getDefault().post(new DisplayAppAlertEvent(EvleliaParentErrorConstants.SERVER_ERROR.getCode(), null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The logo item gets the menubar_logo layout as its action view. Its company_logo image is
        // filled from the stored COMPANY_IMAGE_URL, which onCreate has already replaced if the
        // intent carried imageURL.
        getMenuInflater().inflate(R.menu.company_logo_menu, menu);
        MenuItem item = menu.findItem(R.id.logo);
        MenuItemCompat.setActionView(item, R.layout.menubar_logo);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat)MenuItemCompat.getActionView(item);
        AppCompatImageView logo = (AppCompatImageView)linearLayoutCompat.findViewById(R.id.company_logo);
        if(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                .getString("COMPANY_IMAGE_URL")!=null&&!EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                .getString("COMPANY_IMAGE_URL").isEmpty()) {
            // centerInside with fit scales the image to the view's measured size without cropping.
            Picasso.get().load(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                    .getString("COMPANY_IMAGE_URL"))
                    .placeholder(R.drawable.progress_animation).centerInside().fit().into(logo);
        }else{
            Picasso.get().load(R.mipmap.app_logo).placeholder(R.drawable.progress_animation).centerInside().fit().into(logo);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Subscribe
    public void onEvent(SendOTPEvent event) {
        handleOTPEvents(event);
    }

}
