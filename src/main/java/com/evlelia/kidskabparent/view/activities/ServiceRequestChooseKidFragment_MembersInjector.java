/*
 * Fills the fragment's @Inject service-manager field from a Dagger Provider. create wraps the
 * provider, and injectMembers takes one instance from it on each call and assigns it through the
 * static setter.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceRequestChooseKidFragment_MembersInjector
    implements MembersInjector<ServiceRequestChooseKidFragment> {
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  public ServiceRequestChooseKidFragment_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
  }

  public static MembersInjector<ServiceRequestChooseKidFragment> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider) {
    return new ServiceRequestChooseKidFragment_MembersInjector(
        evleliaParentServiceManagerProvider);
  }

  @Override
  public void injectMembers(ServiceRequestChooseKidFragment instance) {
    injectEvleliaParentServiceManager(
        instance, evleliaParentServiceManagerProvider.get());
  }

  public static void injectEvleliaParentServiceManager(
      ServiceRequestChooseKidFragment instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    // Writes the field directly, so it has to stay non-private and in this package.
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
