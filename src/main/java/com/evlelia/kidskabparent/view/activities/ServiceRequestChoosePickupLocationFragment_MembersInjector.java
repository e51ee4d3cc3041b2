/*
 * Supplies the pickup-location fragment with an EvleliaParentServiceManager through Dagger's
 * MembersInjector contract. The injector holds two providers, and injectMembers uses both in turn:
 * the first value goes through LocationBaseFragment_MembersInjector, and the second goes through
 * this class's own static method, which writes the fragment's field directly.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class ServiceRequestChoosePickupLocationFragment_MembersInjector implements MembersInjector<ServiceRequestChoosePickupLocationFragment> {
  /**
   * Provider whose value is handed to LocationBaseFragment_MembersInjector.
   */
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  /**
   * Provider whose value injectEvleliaParentServiceManager assigns; this is the last write in
   * injectMembers.
   */
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2;

  public ServiceRequestChoosePickupLocationFragment_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
    this.evleliaParentServiceManagerProvider2 = evleliaParentServiceManagerProvider2;
  }

  public static MembersInjector<ServiceRequestChoosePickupLocationFragment> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    return new ServiceRequestChoosePickupLocationFragment_MembersInjector(evleliaParentServiceManagerProvider, evleliaParentServiceManagerProvider2);
  }

  @Override
  public void injectMembers(ServiceRequestChoosePickupLocationFragment instance) {
    // Each line calls get() on its own provider, so the two writes may receive different
    // instances, depending on how the providers are scoped.
    LocationBaseFragment_MembersInjector.injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
    injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider2.get());
  }

  public static void injectEvleliaParentServiceManager(
      ServiceRequestChoosePickupLocationFragment instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
