/*
 * Declares the single dependency graph through which screens receive their fields: each inject
 * overload takes one activity or fragment and fills its @Inject members from the bindings in
 * EvleliaModule. EvleliaParentApplication builds one instance of this component at start-up and
 * hands it out, so every screen draws from the same graph. A screen must call its overload before
 * it reads any injected field, because those fields stay null until then. Unscoped bindings give
 * each injected screen new service objects, while the scoped application binding is shared.
 */
package com.evlelia.kidskabparent.view.context;

import com.evlelia.kidskabparent.view.activities.AbsentRidesFragment;
import com.evlelia.kidskabparent.view.activities.AddKidStep1Fragment;
import com.evlelia.kidskabparent.view.activities.AddKidStep2Fragment;
import com.evlelia.kidskabparent.view.activities.AddKidStep3Fragment;
import com.evlelia.kidskabparent.view.activities.AddKidStep4Fragment;
import com.evlelia.kidskabparent.view.activities.AddKidStep5Fragment;
import com.evlelia.kidskabparent.view.activities.AddKidStep6Fragment;
import com.evlelia.kidskabparent.view.activities.AddKidStep7Fragment;
import com.evlelia.kidskabparent.view.activities.AppCompatBaseActivity;
import com.evlelia.kidskabparent.view.activities.CancelledRidesFragment;
import com.evlelia.kidskabparent.view.activities.CompanyAndFranchiseSelectionActivity;
import com.evlelia.kidskabparent.view.activities.CompletedRidesFragment;
import com.evlelia.kidskabparent.view.activities.CreateServiceRequestActivity;
import com.evlelia.kidskabparent.view.activities.EventedBaseAppCompatActivity;
import com.evlelia.kidskabparent.view.activities.EvleLiaDriverGroupNotificationActivity;
import com.evlelia.kidskabparent.view.activities.KidsProfileActivity;
import com.evlelia.kidskabparent.view.activities.KidsRideActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaEditKidProfileActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaLocalNotificationActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaMyKidsActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentForgotPasswordActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentHomeActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentInfoFragment;
import com.evlelia.kidskabparent.view.activities.EvleliaParentLoginActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentProfileActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentSplashScreenActivity;
import com.evlelia.kidskabparent.view.activities.MCRActiveServiceRequestActivity;
import com.evlelia.kidskabparent.view.activities.MCRAddNewKidActivity;
import com.evlelia.kidskabparent.view.activities.MCRChangePasswordActivity;
import com.evlelia.kidskabparent.view.activities.MCRForgotPasswordOTPConfirmActivity;
import com.evlelia.kidskabparent.view.activities.MCRResetPasswordActivity;
import com.evlelia.kidskabparent.view.activities.MessageActivity;
import com.evlelia.kidskabparent.view.activities.MessageConversationActivity;
import com.evlelia.kidskabparent.view.activities.MyChildRideLoginActivity;
import com.evlelia.kidskabparent.view.activities.NotificationPreferencesActivity;
import com.evlelia.kidskabparent.view.activities.RidesDetailActivity;
import com.evlelia.kidskabparent.view.activities.SRLeadRideDetailsActivity;
import com.evlelia.kidskabparent.view.activities.ServiceRequestChooseDateFragment;
import com.evlelia.kidskabparent.view.activities.ServiceRequestChooseDropLocationFragment;
import com.evlelia.kidskabparent.view.activities.ServiceRequestChooseDropTimeFragment;
import com.evlelia.kidskabparent.view.activities.ServiceRequestChooseFranchiseFragment;
import com.evlelia.kidskabparent.view.activities.ServiceRequestChooseKidFragment;
import com.evlelia.kidskabparent.view.activities.ServiceRequestChoosePickupLocationFragment;
import com.evlelia.kidskabparent.view.activities.ServiceRequestChoosePickupTimeFragment;
import com.evlelia.kidskabparent.view.activities.ServiceRequestChooseRideDayFragment;
import com.evlelia.kidskabparent.view.activities.ServiceRequestConfirmationActivity;
import com.evlelia.kidskabparent.view.activities.ServiceRequestDetailsActivity;
import com.evlelia.kidskabparent.view.activities.UpcomingRidesFragment;
import com.evlelia.kidskabparent.view.activities.VehicleTrackingActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {EvleliaModule.class})
public interface EvleLiaApplicationComponent {
    // Overloads are chosen at compile time by the argument's static type, so calling inject(this)
    // from code inside a base class such as this one fills only the fields declared in that base
    // class, not those added by a subclass.
    void inject(EventedBaseAppCompatActivity eventedBaseAppCompatActivity);
    // A subclass that declares its own @Inject fields needs its own overload below and must call
    // it with its own type.
    void inject(AppCompatBaseActivity appCompatBaseActivity);
    void inject(EvleliaParentSplashScreenActivity evleliaParentSplashScreenActivity);
    void inject(EvleliaLocalNotificationActivity evleliaLocalNotificationActivity);
    void inject(RidesDetailActivity ridesDetailActivity);
    void inject(EvleliaParentLoginActivity evleliaParentLoginActivity);
    void inject(EvleliaParentForgotPasswordActivity evleliaParentForgotPasswordActivity);
    void inject(MCRForgotPasswordOTPConfirmActivity mcrForgotPasswordOTPConfirmActivity);
    void inject(MCRResetPasswordActivity mcrResetPasswordActivity);
    void inject(EvleliaEditKidProfileActivity evleliaEditKidProfileActivity);
    void inject(EvleliaMyKidsActivity evleliaMyKidsActivity);
    void inject(KidsProfileActivity kidsProfileActivity);
    // Fragments are injected through the same graph as activities, but the component takes no part
    // in the fragment lifecycle, so the fragment decides when to call this and its fields are
    // usable only afterward.
    void inject(EvleliaParentInfoFragment evleliaParentInfoFragment);
    void inject(EvleliaParentProfileActivity evleliaParentProfileActivity);
    void inject(NotificationPreferencesActivity notificationPreferencesActivity);
    void inject(MyChildRideLoginActivity myChildRideLoginActivity);
    void inject(MCRAddNewKidActivity mcrAddNewKidActivity);
    void inject(MCRChangePasswordActivity mcrChangePasswordActivity);
    void inject(CompanyAndFranchiseSelectionActivity companyAndFranchiseSelectionActivity);
    void inject(EvleliaParentHomeActivity evleliaParentHomeActivity);
    void inject(KidsRideActivity kidsRideActivity);
    // Each of these four fragments needs its own overload because Dagger writes a separate members
    // injector per concrete class; one overload for a shared supertype would skip fields declared
    // in the subclasses.
    void inject(UpcomingRidesFragment upcomingRidesFragment);
    void inject(CompletedRidesFragment completedRidesFragment);
    void inject(CancelledRidesFragment cancelledRidesFragment);
    void inject(AbsentRidesFragment absentRidesFragment);
    void inject(SRLeadRideDetailsActivity srLeadRideDetailsActivity);
    // The service-request fragments each get their own overload for the same reason; a new
    // fragment with @Inject fields needs a line here, otherwise its fields are never set.
    void inject(ServiceRequestChooseKidFragment serviceRequestChooseKidFragment);
    void inject(ServiceRequestChooseFranchiseFragment serviceRequestChooseFranchiseFragment);
    void inject(ServiceRequestChoosePickupLocationFragment serviceRequestChoosePickupLocationFragment);
    void inject(ServiceRequestChooseDropLocationFragment serviceRequestChooseDropLocationFragment);
    void inject(ServiceRequestChoosePickupTimeFragment serviceRequestChoosePickupTimeFragment);
    void inject(ServiceRequestChooseDropTimeFragment serviceRequestChooseDropTimeFragment);
    void inject(ServiceRequestChooseDateFragment serviceRequestChooseDateFragment);
    void inject(ServiceRequestChooseRideDayFragment serviceRequestChooseRideDayFragment);
    void inject(CreateServiceRequestActivity createServiceRequestActivity);
    void inject(ServiceRequestConfirmationActivity serviceRequestConfirmationActivity);
    void inject(MCRActiveServiceRequestActivity mcrActiveServiceRequestActivity);
    void inject(ServiceRequestDetailsActivity serviceRequestDetailsActivity);
    // The seven step fragments share the parameter name fragment, but their types differ, so each
    // call still resolves to its own overload.
    void inject(AddKidStep1Fragment fragment);
    void inject(AddKidStep2Fragment fragment);
    void inject(AddKidStep3Fragment fragment);
    void inject(AddKidStep4Fragment fragment);
    void inject(AddKidStep5Fragment fragment);
    void inject(AddKidStep6Fragment fragment);
    void inject(AddKidStep7Fragment fragment);
    // Adding or removing an overload changes only which classes may be injected; the bindings they
    // draw from stay in EvleliaModule.
    void inject(EvleLiaDriverGroupNotificationActivity evleLiaDriverGroupNotificationActivity);
    void inject(VehicleTrackingActivity vehicleTrackingActivity);
    void inject(MessageActivity messageActivity);
    void inject(MessageConversationActivity messageConversationActivity);
}
