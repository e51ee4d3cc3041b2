package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceRequestChooseDropLocationFragment_MembersInjector implements MembersInjector<ServiceRequestChooseDropLocationFragment> {
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2;

  public ServiceRequestChooseDropLocationFragment_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
    this.evleliaParentServiceManagerProvider2 = evleliaParentServiceManagerProvider2;
  }

  public static MembersInjector<ServiceRequestChooseDropLocationFragment> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    return new ServiceRequestChooseDropLocationFragment_MembersInjector(evleliaParentServiceManagerProvider, evleliaParentServiceManagerProvider2);
  }

  @Override
  public void injectMembers(ServiceRequestChooseDropLocationFragment instance) {
    // The fragment and its base class each declare a field named evleliaParentServiceManager, so
    // both are filled: the base class field first, then this class's own field, which hides it.
    // Each provider is asked separately; whether both get the same object depends on the binding's
    // scope.
    LocationBaseFragment_MembersInjector.injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
    injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider2.get());
  }

  public static void injectEvleliaParentServiceManager(
      ServiceRequestChooseDropLocationFragment instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    // Direct assignment only works while the field is not private.
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
