/*
 * Wires the parent app's screens and fragments to EvleliaParentServiceManager instances through
 * Dagger. A caller builds one component through Builder, handing it an EvleliaModule, then calls
 * the inject overload that matches a screen or fragment. Each non-empty overload forwards to a
 * private helper, which asks the module for a service, builds a manager from it and writes that
 * manager into the target through the matching MembersInjector class. Activities receive a manager
 * for the field declared on EventedBaseAppCompatActivity, and a second one when the subtype has
 * its own injector; the two location fragments do the same through LocationBaseFragment. Several
 * overloads are empty, and the module is the only state shared between calls.
 */
package com.evlelia.kidskabparent.view.context;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.view.activities.AbsentRidesFragment;
import com.evlelia.kidskabparent.view.activities.AbsentRidesFragment_MembersInjector;
import com.evlelia.kidskabparent.view.activities.AddKidStep1Fragment;
import com.evlelia.kidskabparent.view.activities.AddKidStep2Fragment;
import com.evlelia.kidskabparent.view.activities.AddKidStep3Fragment;
import com.evlelia.kidskabparent.view.activities.AddKidStep4Fragment;
import com.evlelia.kidskabparent.view.activities.AddKidStep5Fragment;
import com.evlelia.kidskabparent.view.activities.AddKidStep6Fragment;
import com.evlelia.kidskabparent.view.activities.AddKidStep7Fragment;
import com.evlelia.kidskabparent.view.activities.AppCompatBaseActivity;
import com.evlelia.kidskabparent.view.activities.CancelledRidesFragment;
import com.evlelia.kidskabparent.view.activities.CancelledRidesFragment_MembersInjector;
import com.evlelia.kidskabparent.view.activities.CompanyAndFranchiseSelectionActivity;
import com.evlelia.kidskabparent.view.activities.CompanyAndFranchiseSelectionActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.CompletedRidesFragment;
import com.evlelia.kidskabparent.view.activities.CompletedRidesFragment_MembersInjector;
import com.evlelia.kidskabparent.view.activities.CreateServiceRequestActivity;
import com.evlelia.kidskabparent.view.activities.EventedBaseAppCompatActivity;
import com.evlelia.kidskabparent.view.activities.EventedBaseAppCompatActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.EvleLiaDriverGroupNotificationActivity;
import com.evlelia.kidskabparent.view.activities.EvleLiaDriverGroupNotificationActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.KidsProfileActivity;
import com.evlelia.kidskabparent.view.activities.KidsProfileActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.KidsRideActivity;
import com.evlelia.kidskabparent.view.activities.KidsRideActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.EvleliaEditKidProfileActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaEditKidProfileActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.EvleliaLocalNotificationActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaLocalNotificationActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.EvleliaMyKidsActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaMyKidsActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.EvleliaParentForgotPasswordActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentForgotPasswordActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.EvleliaParentHomeActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentHomeActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.EvleliaParentInfoFragment;
import com.evlelia.kidskabparent.view.activities.EvleliaParentLoginActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentLoginActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.EvleliaParentProfileActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentProfileActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.EvleliaParentSplashScreenActivity;
import com.evlelia.kidskabparent.view.activities.LocationBaseFragment_MembersInjector;
import com.evlelia.kidskabparent.view.activities.MCRActiveServiceRequestActivity;
import com.evlelia.kidskabparent.view.activities.MCRAddNewKidActivity;
import com.evlelia.kidskabparent.view.activities.MCRChangePasswordActivity;
import com.evlelia.kidskabparent.view.activities.MCRChangePasswordActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.MCRForgotPasswordOTPConfirmActivity;
import com.evlelia.kidskabparent.view.activities.MCRForgotPasswordOTPConfirmActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.MCRResetPasswordActivity;
import com.evlelia.kidskabparent.view.activities.MCRResetPasswordActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.MessageActivity;
import com.evlelia.kidskabparent.view.activities.MessageActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.MessageConversationActivity;
import com.evlelia.kidskabparent.view.activities.MessageConversationActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.MyChildRideLoginActivity;
import com.evlelia.kidskabparent.view.activities.MyChildRideLoginActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.NotificationPreferencesActivity;
import com.evlelia.kidskabparent.view.activities.NotificationPreferencesActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.RidesDetailActivity;
import com.evlelia.kidskabparent.view.activities.RidesDetailActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.SRLeadRideDetailsActivity;
import com.evlelia.kidskabparent.view.activities.SRLeadRideDetailsActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.ServiceRequestChooseDateFragment;
import com.evlelia.kidskabparent.view.activities.ServiceRequestChooseDropLocationFragment;
import com.evlelia.kidskabparent.view.activities.ServiceRequestChooseDropLocationFragment_MembersInjector;
import com.evlelia.kidskabparent.view.activities.ServiceRequestChooseDropTimeFragment;
import com.evlelia.kidskabparent.view.activities.ServiceRequestChooseFranchiseFragment;
import com.evlelia.kidskabparent.view.activities.ServiceRequestChooseFranchiseFragment_MembersInjector;
import com.evlelia.kidskabparent.view.activities.ServiceRequestChooseKidFragment;
import com.evlelia.kidskabparent.view.activities.ServiceRequestChooseKidFragment_MembersInjector;
import com.evlelia.kidskabparent.view.activities.ServiceRequestChoosePickupLocationFragment;
import com.evlelia.kidskabparent.view.activities.ServiceRequestChoosePickupLocationFragment_MembersInjector;
import com.evlelia.kidskabparent.view.activities.ServiceRequestChoosePickupTimeFragment;
import com.evlelia.kidskabparent.view.activities.ServiceRequestChooseRideDayFragment;
import com.evlelia.kidskabparent.view.activities.ServiceRequestConfirmationActivity;
import com.evlelia.kidskabparent.view.activities.ServiceRequestConfirmationActivity_MembersInjector;
import com.evlelia.kidskabparent.view.activities.ServiceRequestDetailsActivity;
import com.evlelia.kidskabparent.view.activities.UpcomingRidesFragment;
import com.evlelia.kidskabparent.view.activities.UpcomingRidesFragment_MembersInjector;
import com.evlelia.kidskabparent.view.activities.VehicleTrackingActivity;
import com.evlelia.kidskabparent.view.activities.VehicleTrackingActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Object graph for the parent app. Its single input is a EvleliaModule, and every injected value
 * is a EvleliaParentServiceManager produced through that module. An instance can only be obtained
 * through builder().build(), so the module field is never null.
 */
public final class DaggerEvleLiaApplicationComponent implements EvleLiaApplicationComponent {
  /**
   * Set once in the constructor and read on every provider call. It is the only state the
   * component holds, so every manager written by any inject call comes from this one module
   * object.
   */
  private final EvleliaModule evleliaModule;

  /**
   * Private, so the only way to obtain an instance is Builder.build(), which has already rejected
   * a missing module. The parameter is therefore stored without a further null check.
   */
  private DaggerEvleLiaApplicationComponent(EvleliaModule evleliaModuleParam) {
    this.evleliaModule = evleliaModuleParam;
  }

  /**
   * Returns a new, empty Builder on each call. The caller must pass a module to evleliaModule(...)
   * before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is held in this component. Each call goes back to the module's two provider methods,
   * first for the service and then for the manager built on it. Whether two callers end up with
   * the same manager therefore depends only on what EvleliaModule returns. A type injected at two
   * levels below triggers this twice per inject call.
   */
  private EvleliaParentServiceManager getEvleliaParentServiceManager() {
    // The inner call runs first and gets the service from the module. That service is then passed,
    // with the module, to the manager factory, so the order cannot be swapped: the manager factory
    // takes the service as an argument.
    return EvleliaModule_EvleliaParentServiceManagerFactory.evleliaParentServiceManager(evleliaModule, EvleliaModule_EvleliaParentServiceFactory.evleliaParentService(evleliaModule));
  }

  @Override
  public void inject(EventedBaseAppCompatActivity activity) {
    // Sets only the field declared on EventedBaseAppCompatActivity, using one provider call.
    injectEventedBaseAppCompatActivity(activity);
  }

  /**
   * Java picks an overload by the argument's static type. An EvleliaEditKidProfileActivity held in
   * a variable of type EventedBaseAppCompatActivity would reach the one-field overload above, and
   * the field on EvleliaEditKidProfileActivity would stay unset.
   */
  @Override
  public void inject(EvleliaEditKidProfileActivity activity) {
    injectEvleliaEditKidProfileActivity(activity);
  }

  @Override
  public void inject(EvleliaParentSplashScreenActivity activity) {
    // The splash screen gets only the base-class field, so its helper makes a single provider
    // call.
    injectEvleliaParentSplashScreenActivity(activity);
  }

  @Override
  public void inject(EvleliaParentLoginActivity activity) {
    // Routed to a two-step helper. Two managers are requested, one for the base-class field and
    // one for the login activity's own field.
    injectEvleliaParentLoginActivity(activity);
  }

  @Override
  public void inject(EvleliaParentForgotPasswordActivity activity) {
    injectEvleliaParentForgotPasswordActivity(activity);
  }

  @Override
  public void inject(EvleliaParentHomeActivity activity) {
    injectEvleliaParentHomeActivity(activity);
  }

  /**
   * Empty. No member of AddKidStep1Fragment is filled, and the same holds for the overloads for
   * steps 2 through 7 below, so calling any of these seven leaves the fragment as it was.
   */
  @Override
  public void inject(AddKidStep1Fragment fragment) {
  }

  @Override
  public void inject(AddKidStep2Fragment fragment) {
  }

  @Override
  public void inject(AddKidStep3Fragment fragment) {
  }

  @Override
  public void inject(AddKidStep4Fragment fragment) {
  }

  @Override
  public void inject(AddKidStep5Fragment fragment) {
  }

  @Override
  public void inject(AddKidStep6Fragment fragment) {
  }

  @Override
  public void inject(AddKidStep7Fragment fragment) {
  }

  /**
   * Also empty, so an AppCompatBaseActivity passed here receives no manager. Only the types routed
   * to a helper that calls EventedBaseAppCompatActivity_MembersInjector get the base-class field.
   */
  @Override
  public void inject(AppCompatBaseActivity activity) {
  }

  @Override
  public void inject(CompletedRidesFragment fragment) {
    // Fragments have no EventedBaseAppCompatActivity step. CompletedRidesFragment gets exactly one
    // manager, written through its own injector.
    injectCompletedRidesFragment(fragment);
  }

  /**
   * Does nothing; no member of EvleliaParentInfoFragment is filled by this component.
   */
  @Override
  public void inject(EvleliaParentInfoFragment fragment) {
  }

  @Override
  public void inject(KidsRideActivity activity) {
    // Two-step helper: the base-class field first, then the field on KidsRideActivity.
    injectKidsRideActivity(activity);
  }

  @Override
  public void inject(UpcomingRidesFragment fragment) {
    // One provider call, written through UpcomingRidesFragment's own injector.
    injectUpcomingRidesFragment(fragment);
  }

  @Override
  public void inject(AbsentRidesFragment fragment) {
    // One provider call, written through AbsentRidesFragment's own injector.
    injectAbsentRidesFragment(fragment);
  }

  @Override
  public void inject(EvleliaLocalNotificationActivity activity) {
    injectEvleliaLocalNotificationActivity(activity);
  }

  @Override
  public void inject(VehicleTrackingActivity activity) {
    // Two-step helper, so this activity ends up with two manager references set.
    injectVehicleTrackingActivity(activity);
  }

  @Override
  public void inject(CompanyAndFranchiseSelectionActivity activity) {
    injectCompanyAndFranchiseSelectionActivity(activity);
  }

  @Override
  public void inject(CancelledRidesFragment fragment) {
    // Like the other ride-list fragments, this makes one provider call and has no base-class step.
    injectCancelledRidesFragment(fragment);
  }

  @Override
  public void inject(NotificationPreferencesActivity activity) {
    injectNotificationPreferencesActivity(activity);
  }

  @Override
  public void inject(MessageActivity activity) {
    injectMessageActivity(activity);
  }

  @Override
  public void inject(MessageConversationActivity activity) {
    injectMessageConversationActivity(activity);
  }

  @Override
  public void inject(MyChildRideLoginActivity activity) {
    // Two-step helper: the base-class field, then the field on MyChildRideLoginActivity.
    injectMyChildRideLoginActivity(activity);
  }

  @Override
  public void inject(MCRChangePasswordActivity activity) {
    injectMCRChangePasswordActivity(activity);
  }

  @Override
  public void inject(MCRForgotPasswordOTPConfirmActivity activity) {
    injectMCRForgotPasswordOTPConfirmActivity(activity);
  }

  @Override
  public void inject(MCRResetPasswordActivity activity) {
    injectMCRResetPasswordActivity(activity);
  }

  @Override
  public void inject(CreateServiceRequestActivity activity) {
    // Only the base-class field is written. Any field that CreateServiceRequestActivity itself may
    // declare for the manager is not touched by this component.
    injectCreateServiceRequestActivity(activity);
  }

  @Override
  public void inject(MCRAddNewKidActivity activity) {
    // Only the base-class field is written, the same as for the splash screen and
    // CreateServiceRequestActivity.
    injectMCRAddNewKidActivity(activity);
  }

  @Override
  public void inject(ServiceRequestChooseKidFragment fragment) {
    // One provider call through ServiceRequestChooseKidFragment's own injector, with no base-class
    // step.
    injectServiceRequestChooseKidFragment(fragment);
  }

  @Override
  public void inject(ServiceRequestChooseFranchiseFragment fragment) {
    injectServiceRequestChooseFranchiseFragment(fragment);
  }

  /**
   * Empty, like the pickup-time, drop-time and ride-day overloads further down. These
   * service-request fragments receive nothing from this component.
   */
  @Override
  public void inject(ServiceRequestChooseDateFragment fragment) {
  }

  @Override
  public void inject(ServiceRequestChoosePickupLocationFragment fragment) {
    // Routed to a helper that fills the LocationBaseFragment field before the subtype's own field.
    injectServiceRequestChoosePickupLocationFragment(fragment);
  }

  @Override
  public void inject(ServiceRequestChooseDropLocationFragment fragment) {
    // Same route as the pickup location fragment: the LocationBaseFragment field first, then the
    // field on ServiceRequestChooseDropLocationFragment.
    injectServiceRequestChooseDropLocationFragment(fragment);
  }

  @Override
  public void inject(MCRActiveServiceRequestActivity activity) {
    // Only the base-class field is written, in a single provider call.
    injectMCRActiveServiceRequestActivity(activity);
  }

  @Override
  public void inject(ServiceRequestConfirmationActivity activity) {
    injectServiceRequestConfirmationActivity(activity);
  }

  /**
   * Empty: calling it changes nothing on the fragment.
   */
  @Override
  public void inject(ServiceRequestChoosePickupTimeFragment fragment) {
  }

  @Override
  public void inject(ServiceRequestChooseDropTimeFragment fragment) {
  }

  /**
   * Empty, like the other time and day selection overloads.
   */
  @Override
  public void inject(ServiceRequestChooseRideDayFragment fragment) {
  }

  @Override
  public void inject(ServiceRequestDetailsActivity activity) {
    // Only the base-class field is written, in a single provider call.
    injectServiceRequestDetailsActivity(activity);
  }

  @Override
  public void inject(SRLeadRideDetailsActivity activity) {
    // Two-step helper: the base-class field, then the field on SRLeadRideDetailsActivity.
    injectSRLeadRideDetailsActivity(activity);
  }

  @Override
  public void inject(EvleLiaDriverGroupNotificationActivity activity) {
    injectEvleLiaDriverGroupNotificationActivity(activity);
  }

  @Override
  public void inject(RidesDetailActivity activity) {
    injectRidesDetailActivity(activity);
  }

  @Override
  public void inject(EvleliaMyKidsActivity activity) {
    injectEvleliaMyKidsActivity(activity);
  }

  @Override
  public void inject(KidsProfileActivity activity) {
    injectKidsProfileActivity(activity);
  }

  @Override
  public void inject(EvleliaParentProfileActivity activity) {
    injectEvleliaParentProfileActivity(activity);
  }

  /**
   * The base-class write is the first step of every activity helper; here it is the whole job. The
   * same instance is returned, with only the field changed.
   */
  private EventedBaseAppCompatActivity injectEventedBaseAppCompatActivity(
      EventedBaseAppCompatActivity instance) {
    // A fresh provider call on each invocation. Injecting the same activity twice writes a manager
    // twice, and the second write replaces the first.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  /**
   * Two fields are filled, each from a separate provider call. The field declared on
   * EventedBaseAppCompatActivity is set first, then the one on EvleliaEditKidProfileActivity. The
   * same supertype-then-subtype order is used for every two-step activity below. If one of the two
   * calls is dropped, that field stays unset.
   */
  private EvleliaEditKidProfileActivity injectEvleliaEditKidProfileActivity(
      EvleliaEditKidProfileActivity instance) {
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    EvleliaEditKidProfileActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private EvleliaParentSplashScreenActivity injectEvleliaParentSplashScreenActivity(
      EvleliaParentSplashScreenActivity instance) {
    // One of five subtype helpers that write only the base-class field. The others are for
    // CreateServiceRequestActivity, MCRAddNewKidActivity, MCRActiveServiceRequestActivity and
    // ServiceRequestDetailsActivity.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private EvleliaParentLoginActivity injectEvleliaParentLoginActivity(
      EvleliaParentLoginActivity instance) {
    // The base-class field is written before the subtype field. If the module hands out a new
    // manager per call, the two fields hold two distinct objects; if it returns one shared
    // instance, both point at it.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    EvleliaParentLoginActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private EvleliaParentForgotPasswordActivity injectEvleliaParentForgotPasswordActivity(
      EvleliaParentForgotPasswordActivity instance) {
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    EvleliaParentForgotPasswordActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private EvleliaParentHomeActivity injectEvleliaParentHomeActivity(
      EvleliaParentHomeActivity instance) {
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    EvleliaParentHomeActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  /**
   * Fragment helpers skip the EventedBaseAppCompatActivity step and make exactly one provider
   * call, so a fragment never holds two manager references from this component.
   */
  private CompletedRidesFragment injectCompletedRidesFragment(CompletedRidesFragment instance) {
    CompletedRidesFragment_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private KidsRideActivity injectKidsRideActivity(KidsRideActivity instance) {
    // Base first, subtype second, the same order as in every two-step activity helper.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    KidsRideActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private UpcomingRidesFragment injectUpcomingRidesFragment(UpcomingRidesFragment instance) {
    UpcomingRidesFragment_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private AbsentRidesFragment injectAbsentRidesFragment(AbsentRidesFragment instance) {
    // Single write through the fragment's own injector.
    AbsentRidesFragment_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private EvleliaLocalNotificationActivity injectEvleliaLocalNotificationActivity(
      EvleliaLocalNotificationActivity instance) {
    // Two provider calls, so building a service and a manager happens twice for one inject call.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    EvleliaLocalNotificationActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private VehicleTrackingActivity injectVehicleTrackingActivity(VehicleTrackingActivity instance) {
    // Two-step helper for vehicle tracking: base-class field, then subtype field.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    VehicleTrackingActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private CompanyAndFranchiseSelectionActivity injectCompanyAndFranchiseSelectionActivity(
      CompanyAndFranchiseSelectionActivity instance) {
    // Two-step helper: the base-class field, then the field on
    // CompanyAndFranchiseSelectionActivity.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    CompanyAndFranchiseSelectionActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private CancelledRidesFragment injectCancelledRidesFragment(CancelledRidesFragment instance) {
    // Single write through the fragment's own injector.
    CancelledRidesFragment_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private NotificationPreferencesActivity injectNotificationPreferencesActivity(
      NotificationPreferencesActivity instance) {
    // Base-class field first, then the notification preferences field.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    NotificationPreferencesActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private MessageActivity injectMessageActivity(MessageActivity instance) {
    // Two-step helper. MessageConversationActivity below follows the same pattern with its own
    // injector.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    MessageActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private MessageConversationActivity injectMessageConversationActivity(
      MessageConversationActivity instance) {
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    MessageConversationActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private MyChildRideLoginActivity injectMyChildRideLoginActivity(
      MyChildRideLoginActivity instance) {
    // Base-class field first, then the login field on MyChildRideLoginActivity.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    MyChildRideLoginActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private MCRChangePasswordActivity injectMCRChangePasswordActivity(
      MCRChangePasswordActivity instance) {
    // Two-step helper, the same as the other password activities below.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    MCRChangePasswordActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private MCRForgotPasswordOTPConfirmActivity injectMCRForgotPasswordOTPConfirmActivity(
      MCRForgotPasswordOTPConfirmActivity instance) {
    // Base-class field, then the subtype field for the OTP confirmation screen.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    MCRForgotPasswordOTPConfirmActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private MCRResetPasswordActivity injectMCRResetPasswordActivity(
      MCRResetPasswordActivity instance) {
    // Base-class field, then the subtype field for the reset password screen.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    MCRResetPasswordActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private CreateServiceRequestActivity injectCreateServiceRequestActivity(
      CreateServiceRequestActivity instance) {
    // A single step: CreateServiceRequestActivity_MembersInjector is never called here.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private MCRAddNewKidActivity injectMCRAddNewKidActivity(MCRAddNewKidActivity instance) {
    // A single step, as in the helper above. Adding a subtype field later would need a second
    // injector call in this helper.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private ServiceRequestChooseKidFragment injectServiceRequestChooseKidFragment(
      ServiceRequestChooseKidFragment instance) {
    // One write through ServiceRequestChooseKidFragment's injector, with no base-class step.
    ServiceRequestChooseKidFragment_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private ServiceRequestChooseFranchiseFragment injectServiceRequestChooseFranchiseFragment(
      ServiceRequestChooseFranchiseFragment instance) {
    // One write through ServiceRequestChooseFranchiseFragment's injector.
    ServiceRequestChooseFranchiseFragment_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  /**
   * The same two-step pattern as the activities, but the first write goes through
   * LocationBaseFragment's injector. The pickup and drop location helpers are the only ones that
   * use it.
   */
  private ServiceRequestChoosePickupLocationFragment injectServiceRequestChoosePickupLocationFragment(
      ServiceRequestChoosePickupLocationFragment instance) {
    // The base-fragment field is set before the subtype field, and each gets its own provider
    // call.
    LocationBaseFragment_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    ServiceRequestChoosePickupLocationFragment_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private ServiceRequestChooseDropLocationFragment injectServiceRequestChooseDropLocationFragment(
      ServiceRequestChooseDropLocationFragment instance) {
    // Same order as the pickup helper: LocationBaseFragment first, then the drop location
    // fragment's own field.
    LocationBaseFragment_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    ServiceRequestChooseDropLocationFragment_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private MCRActiveServiceRequestActivity injectMCRActiveServiceRequestActivity(
      MCRActiveServiceRequestActivity instance) {
    // Only the base-class field is written.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private ServiceRequestConfirmationActivity injectServiceRequestConfirmationActivity(
      ServiceRequestConfirmationActivity instance) {
    // Two-step helper: the base-class field, then the confirmation activity's field.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    ServiceRequestConfirmationActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private ServiceRequestDetailsActivity injectServiceRequestDetailsActivity(
      ServiceRequestDetailsActivity instance) {
    // Only the base-class field is written, in one provider call.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private SRLeadRideDetailsActivity injectSRLeadRideDetailsActivity(
      SRLeadRideDetailsActivity instance) {
    // Base-class field first, then the lead ride details field.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    SRLeadRideDetailsActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private EvleLiaDriverGroupNotificationActivity injectEvleLiaDriverGroupNotificationActivity(
      EvleLiaDriverGroupNotificationActivity instance) {
    // Two-step helper for the driver group notification screen.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    EvleLiaDriverGroupNotificationActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private RidesDetailActivity injectRidesDetailActivity(RidesDetailActivity instance) {
    // Base-class field, then the field on RidesDetailActivity.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    RidesDetailActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private EvleliaMyKidsActivity injectEvleliaMyKidsActivity(EvleliaMyKidsActivity instance) {
    // Two-step helper: base-class field, then the field on EvleliaMyKidsActivity.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    EvleliaMyKidsActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private KidsProfileActivity injectKidsProfileActivity(KidsProfileActivity instance) {
    // Base-class field, then the field on KidsProfileActivity.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    KidsProfileActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  private EvleliaParentProfileActivity injectEvleliaParentProfileActivity(
      EvleliaParentProfileActivity instance) {
    // Base-class field, then the field on EvleliaParentProfileActivity, the same order as every
    // other two-step activity helper.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    EvleliaParentProfileActivity_MembersInjector.injectEvleliaParentServiceManager(instance, getEvleliaParentServiceManager());
    return instance;
  }

  /**
   * Holds the one module the component needs. Its constructor is private, so builder() is the only
   * way to get one.
   */
  public static final class Builder {
    /**
     * Null until evleliaModule(...) is called, and checked by build().
     */
    private EvleliaModule evleliaModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException at once for a null argument, so a
     * null never reaches build(). Calling this again replaces the earlier module, so the last one
     * set wins. Returns this for chaining.
     */
    public Builder evleliaModule(EvleliaModule evleliaModule) {
      this.evleliaModule = Preconditions.checkNotNull(evleliaModule);
      return this;
    }

    /**
     * Throws IllegalStateException if evleliaModule(...) was never called, because the module has
     * no default. Calling build twice gives two components that share the same module object.
     */
    public EvleLiaApplicationComponent build() {
      // A missing module fails here, during setup, rather than later on the first inject call.
      Preconditions.checkBuilderRequirement(evleliaModule, EvleliaModule.class);
      // The builder keeps its module reference after this call, so a later setter call affects
      // only components built afterwards.
      return new DaggerEvleLiaApplicationComponent(evleliaModule);
    }
  }
}
