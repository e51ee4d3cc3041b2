/*
 * First login step: takes an email address, checks it, asks for company metadata, and chooses the
 * next screen from how many companies the response lists. All shared preferences are cleared on
 * create, so the login starts with nothing stored. A successful response stores the email, the
 * company count and the company list. With more than one company it opens the selection screen.
 * With exactly one it stores that company's domain, image, name and map key, then opens the
 * password login screen. With none it stays here.
 */
package com.evlelia.kidskabparent.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaParentErrorConstants;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.MyChildRideGetCompanyMetaDataEvent;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.Subscribe;

import javax.inject.Inject;

public class MyChildRideLoginActivity extends BeforeLoginBase {
    /**
     * Filled by the inject call in onCreate.
     */
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;
    @BindView(R.id.email_id)
    MaterialEditText mEmail;
    @BindView(R.id.login_button)
    MaterialRippleLayout mLoginButton;
    @BindView(R.id.forgot_pwd)
    CommonTextMedium mForgotPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_child_ride_login);
        ButterKnife.bind(this);
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
        // Runs on every onCreate and erases every stored value, including PARENT_USER_ID, before a
        // new login.
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().clearSharedPreferences();
        mForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MyChildRideLoginActivity.this,EvleliaParentForgotPasswordActivity.class);
                // The next screen receives the boolean extra forgotPassword set to true.
                intent.putExtra("forgotPassword",true);
                startActivity(intent);
            }
        });
        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    // The email is sent as typed, exactly the text isValid has checked.
                    getCompanyMetaData(mEmail.getText().toString(), null);
                }
            }
        });
    }

    /**
     * An empty field gets "Please enter email." Otherwise the text must pass isValidEmailAddress.
     * A failure sets the error on the field and returns false.
     */
    private boolean isValid() {
        if ((mEmail.getText().toString().length() == 0) && (mEmail.getText().toString().equals(""))) {
            mEmail.setError("Please enter email.");
            return false;
        } else if (!EvleliaParentUtils.isValidEmailAddress(mEmail.getText().toString())) {
            mEmail.setError("Please enter a valid email.");
            return false;
        } else {
            return true;
        }
    }

    @Subscribe
    public void onEvent(MyChildRideGetCompanyMetaDataEvent myChildRideCompanyResponseEvent) {
        if (myChildRideCompanyResponseEvent.getMyChildRideCompanyResponse() != null) {
            if (myChildRideCompanyResponseEvent.getMyChildRideCompanyResponse().getStatus().equals(EvleliaParentErrorConstants.STATUS_SUCCESS.getCode())) {
                // initFCMToken runs before anything is stored or any screen is opened.
                initFCMToken();
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("LOGIN_EMAIL", mEmail.getText().toString());
                // COMPANY_SIZE is stored for any count, including 0.
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeInteger("COMPANY_SIZE", myChildRideCompanyResponseEvent.getMyChildRideCompanyResponse().getCompanyVOs().size());
                EvleliaParentUtils.saveCompanyList(myChildRideCompanyResponseEvent.getMyChildRideCompanyResponse().getCompanyVOs());
                // With two or more companies, only the first company's map key is stored here. The
                // domain, image and name are not stored, and the whole list goes to the selection
                // screen as the companyVOs extra.
                if (myChildRideCompanyResponseEvent.getMyChildRideCompanyResponse().getCompanyVOs().size() > 1) {
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("GOOGLE_MAP_API_KEY", myChildRideCompanyResponseEvent.getMyChildRideCompanyResponse().getCompanyVOs().get(0).getAppGoogleMapAPIKey());
                    Intent intent = new Intent(MyChildRideLoginActivity.this, CompanyAndFranchiseSelectionActivity.class);
                    intent.putExtra("companyVOs", myChildRideCompanyResponseEvent.getMyChildRideCompanyResponse().getCompanyVOs());
                    startActivity(intent);
                } else if (myChildRideCompanyResponseEvent.getMyChildRideCompanyResponse().getCompanyVOs().size() > 0) {
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("DOMAIN_URL", myChildRideCompanyResponseEvent.getMyChildRideCompanyResponse().getCompanyVOs().get(0).getDomainUrl());
                    // The image URL is appUrl, or url when appUrl is null.
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("COMPANY_IMAGE_URL", myChildRideCompanyResponseEvent.getMyChildRideCompanyResponse().getCompanyVOs().get(0).getAppUrl() == null ? myChildRideCompanyResponseEvent.getMyChildRideCompanyResponse().getCompanyVOs().get(0).getUrl() : myChildRideCompanyResponseEvent.getMyChildRideCompanyResponse().getCompanyVOs().get(0).getAppUrl());
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("COMPANY_NAME", myChildRideCompanyResponseEvent.getMyChildRideCompanyResponse().getCompanyVOs().get(0).getCompanyName());
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("GOOGLE_MAP_API_KEY", myChildRideCompanyResponseEvent.getMyChildRideCompanyResponse().getCompanyVOs().get(0).getAppGoogleMapAPIKey());
                    startActivity(new Intent(MyChildRideLoginActivity.this, EvleliaParentLoginActivity.class));
                }
            } else {
                // A failed status is passed, with its code and message, to handleAppAlerts.
                handleAppAlerts(myChildRideCompanyResponseEvent.getMyChildRideCompanyResponse().getCode(),
                        myChildRideCompanyResponseEvent.getMyChildRideCompanyResponse().getMessage());
            }
        }
    }
    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }
}
