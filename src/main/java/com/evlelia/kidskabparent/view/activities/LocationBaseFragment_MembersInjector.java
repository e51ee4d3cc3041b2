/*
 * Dagger members injector that fills a LocationBaseFragment's evleliaParentServiceManager field
 * from a provider each time injectMembers runs.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that assigns evleliaParentServiceManager directly, so that field must not be
 * private.
 */
public final class LocationBaseFragment_MembersInjector implements MembersInjector<LocationBaseFragment> {
  /**
   * This provider is asked for a value on every injection. Whether the same instance comes back
   * depends on how the component binds it.
   */
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  public LocationBaseFragment_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
  }

  public static MembersInjector<LocationBaseFragment> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider) {
    return new LocationBaseFragment_MembersInjector(evleliaParentServiceManagerProvider);
  }

  @Override
  public void injectMembers(LocationBaseFragment instance) {
    // The provider is read once per fragment instance being injected.
    injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
  }

  /**
   * Static, so generated component code can inject an already-obtained instance without creating
   * an injector.
   */
  public static void injectEvleliaParentServiceManager(LocationBaseFragment instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
