/*
 * Fills the forgot-password activity's injected service-manager field from Dagger providers.
 * injectMembers takes one instance from each of its two providers and hands the first to the base
 * class's static setter and the second to this class's own static setter.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvleliaParentForgotPasswordActivity_MembersInjector implements MembersInjector<EvleliaParentForgotPasswordActivity> {
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  private final Provider<EvleliaParentServiceManager> serviceManagerProvider;

  public EvleliaParentForgotPasswordActivity_MembersInjector(Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider, Provider<EvleliaParentServiceManager> serviceManagerProvider) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  public static MembersInjector<EvleliaParentForgotPasswordActivity> create(Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider, Provider<EvleliaParentServiceManager> serviceManagerProvider) {
    return new EvleliaParentForgotPasswordActivity_MembersInjector(evleliaParentServiceManagerProvider, serviceManagerProvider);
  }

  @Override
  public void injectMembers(EvleliaParentForgotPasswordActivity instance) {
    // The base class's field is filled first, then this class's own field, each from its own
    // provider.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
    injectEvleliaParentServiceManager(instance, serviceManagerProvider.get());
  }

  public static void injectEvleliaParentServiceManager(EvleliaParentForgotPasswordActivity instance, EvleliaParentServiceManager evleliaParentServiceManager) {
    // Assigns the activity's @Inject field directly, which is why that field is package-visible
    // rather than private.
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
