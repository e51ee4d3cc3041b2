package com.evlelia.kidskabparent.view.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaParentErrorConstants;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.valueobjects.CompanyVO;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.EvleliaParentForgotPasswordEvent;
import com.evlelia.kidskabparent.view.events.MyChildRideGetCompanyMetaDataEvent;
import com.evlelia.kidskabparent.view.events.SendOTPEvent;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.Subscribe;

import javax.inject.Inject;

/**
 * Forgot-password screen. A valid email triggers a company lookup; with one company the OTP is
 * sent straight away, with several the user must pick one first. Replies arrive as event-bus
 * events handled below.
 */
public class EvleliaParentForgotPasswordActivity extends BeforeLoginBase {


    /**
     * The Butterknife binding for the  send button.
     */
    @BindView(R.id.send_button )
    MaterialRippleLayout mSendButton ;

    /**
     * The Butterknife binding for the  email address.
     */
    @BindView(R.id.email_id )
    MaterialEditText mEmail ;

    /**
     * ToolBar variable is used to hold the application toolbar
     */
    @BindView(R.id.app_bar )
    Toolbar toolbar ;

    /**
     * Set by Dagger in onCreate and null before that call.
     */
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evlelia_parent_forgot_password );
        // Must follow setContentView so the views exist, and must precede setSupportActionBar
        // because toolbar stays null until bound.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        /** Inject the Dagger Components to the Activity **/
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this );
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isValid()){
                    // Only an address that passed isValid reaches the lookup; its reply comes back
                    // as MyChildRideGetCompanyMetaDataEvent.
                    getCompanyMetaData(mEmail.getText().toString() , "");
                }
            }
        });

    }

    /**
     * Handles action bar item clicks.
     *
     * @param item The MenuItem that was selected.
     * @return boolean Return false to allow normal menu processing to proceed,
     *         true to consume it here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        /**
         * The Home/Up button closes this screen.
         */
        if (item.getItemId() == android.R.id.home)
        {

            // The call still falls through to super, so the result comes from the superclass.
            finish ( );
        }

        return super.onOptionsItemSelected(item );
    }
    /**
     * Method to check if the email address is valid.
     * @return true if the email field holds a valid email address, false otherwise.
     */
    private boolean isValid() {
        // An empty field gets its own message; whitespace-only input has non-zero length and falls
        // through to the format check.
        if (mEmail.getText().toString().length() == 0 && mEmail.getText().toString().equals("")) {
            mEmail.setError("Please enter email."  ) ;

            return false ;
        }   else if (!EvleliaParentUtils.isValidEmailAddress(mEmail.getText().toString())) {


            mEmail.setError("Please enter a valid email."  ) ;
            return false ;
        }
        else {
            return true ;
        }
    }

    @Subscribe
    public void onEvent(SendOTPEvent event)
    {
        handleOTPEvents ( event) ;
    }

    /** Event will be subscribed when forgot password web service call is executed.
     *
     * @param event contains the response object from forgot password facility.
     */
    @Subscribe
    public void onEvent(EvleliaParentForgotPasswordEvent event)
    {
        if(event.getEvleliaUserResponse() != null){
            // On success the field is cleared and DOMAIN_URL is reset to null, so the chosen
            // company's domain does not outlast a completed request.
            if(event.getEvleliaUserResponse().getStatus().equals(EvleliaParentErrorConstants.STATUS_SUCCESS.getCode())){
                mEmail.setText("");
                displayAppSuccessAlerts("We have sent password reset instructions to your email. Please follow the instructions." , "LOGIN" , true , MCRTextConstants.ALERT_SUCCESS.getText(), null);
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("DOMAIN_URL", null) ;
            } else{
                handleAppAlerts(event.getEvleliaUserResponse().getCode() , event.getEvleliaUserResponse().getMessage());
            }
        }
    }

    /** Event will be subscribed when get company meta data service call is executed.
     *
     * @param event contains the response object from get company meta data.
     */
    @Subscribe
    public void onEvent(MyChildRideGetCompanyMetaDataEvent event)
    {
        // A null response is ignored, and no alert is shown.
        if(event.getMyChildRideCompanyResponse() != null){
            if(event.getMyChildRideCompanyResponse().getStatus().equals(EvleliaParentErrorConstants.STATUS_SUCCESS.getCode())){

                // The email and company list are stored before branching, so both are in place
                // when the company dialog or sendOTP runs.
                initFCMToken();
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("LOGIN_EMAIL", mEmail.getText().toString() ) ;
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeInteger("COMPANY_SIZE" , event.getMyChildRideCompanyResponse().getCompanyVOs().size()) ;
                EvleliaParentUtils.saveCompanyList(event.getMyChildRideCompanyResponse().getCompanyVOs() );
                // More than one company means the user picks one. Exactly one means its domain is
                // stored and the OTP is sent. Zero companies means nothing further happens.
                if(event.getMyChildRideCompanyResponse().getCompanyVOs().size() > 1){
                    displayMultipleCompanyAlertForResetPassword(event.getMyChildRideCompanyResponse().getCompanyVOs());
                } else if(event.getMyChildRideCompanyResponse().getCompanyVOs().size() > 0){
                    // The single company's domain is stored before the OTP request is made.
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("DOMAIN_URL", ((CompanyVO) event.getMyChildRideCompanyResponse().getCompanyVOs().get(0)).getDomainUrl() );
                    sendOTP();

                }
            } else{
                handleAppAlerts(event.getMyChildRideCompanyResponse().getCode() , event.getMyChildRideCompanyResponse().getMessage());
            }
        }
    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.company_logo_menu, menu);

        MenuItem logoMenuItem = menu.findItem(R.id.logo);
        MenuItemCompat.setActionView(logoMenuItem, R.layout.menubar_logo);
        LinearLayoutCompat view = (LinearLayoutCompat) MenuItemCompat.getActionView(logoMenuItem);
        AppCompatImageView logo = (AppCompatImageView) view.findViewById(R.id.company_logo);


        // With no stored company image URL the bundled app logo is shown instead; the progress
        // drawable shows while either one loads.
        if(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL") != null){
            Picasso.get().load(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL")).placeholder(R.drawable.progress_animation).centerInside().fit().into(logo) ;
        } else {
            Picasso.get().load(R.mipmap.app_logo).placeholder(R.drawable.progress_animation).centerInside().fit().into(logo) ;
        }
        return super.onCreateOptionsMenu(menu);
    }
}
