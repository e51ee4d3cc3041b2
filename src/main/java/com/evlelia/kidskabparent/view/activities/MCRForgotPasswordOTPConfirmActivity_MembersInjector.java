/*
 * Sets the OTP confirmation activity's service manager from two providers. The first provider's
 * value is handed to EventedBaseAppCompatActivity_MembersInjector, and the second is assigned to
 * the activity's own evleliaParentServiceManager field. The constructor and create only keep the
 * providers; values are fetched from them on every injectMembers call, in the order base field
 * first, own field second.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MCRForgotPasswordOTPConfirmActivity_MembersInjector
    implements MembersInjector<MCRForgotPasswordOTPConfirmActivity> {
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2;

  public MCRForgotPasswordOTPConfirmActivity_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
    this.evleliaParentServiceManagerProvider2 = evleliaParentServiceManagerProvider2;
  }

  public static MembersInjector<MCRForgotPasswordOTPConfirmActivity> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    return new MCRForgotPasswordOTPConfirmActivity_MembersInjector(evleliaParentServiceManagerProvider, evleliaParentServiceManagerProvider2);
  }

  @Override
  public void injectMembers(MCRForgotPasswordOTPConfirmActivity instance) {
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
    // The activity declares a field of the same name, so this second assignment is what the
    // activity's own methods read.
    injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider2.get());
  }

  /**
   * Plain field assignment that relies on the field being package-private in the same package.
   */
  public static void injectEvleliaParentServiceManager(
      MCRForgotPasswordOTPConfirmActivity instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
