/*
 * Supplies the fragment's service manager: create wraps a provider, and each injectMembers call
 * takes one instance from it and assigns it straight to the fragment's package-visible
 * evleliaParentServiceManager field, which getFranchiseList later uses.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceRequestChooseFranchiseFragment_MembersInjector
    implements MembersInjector<ServiceRequestChooseFranchiseFragment> {
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  public ServiceRequestChooseFranchiseFragment_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
  }

  public static MembersInjector<ServiceRequestChooseFranchiseFragment> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider) {
    return new ServiceRequestChooseFranchiseFragment_MembersInjector(evleliaParentServiceManagerProvider);
  }

  @Override
  public void injectMembers(ServiceRequestChooseFranchiseFragment instance) {
    injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
  }

  /**
   * Sets the field directly, with no injector instance needed, so the field must stay non-private
   * and in this package.
   */
  public static void injectEvleliaParentServiceManager(
      ServiceRequestChooseFranchiseFragment instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
