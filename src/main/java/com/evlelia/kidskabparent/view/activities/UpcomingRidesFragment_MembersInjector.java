/*
 * Sets the upcoming rides fragment's service manager field from a Provider. injectMembers takes
 * one instance from the provider on each call and assigns it through the static
 * injectEvleliaParentServiceManager. That static method can also be called directly with a manager
 * already in hand, and create is a factory equivalent to the constructor.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpcomingRidesFragment_MembersInjector implements
    MembersInjector<UpcomingRidesFragment> {
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  public UpcomingRidesFragment_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
  }

  public static MembersInjector<UpcomingRidesFragment> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider) {
    return new UpcomingRidesFragment_MembersInjector(evleliaParentServiceManagerProvider);
  }

  @Override
  public void injectMembers(UpcomingRidesFragment instance) {
    // get() is called on each injection, so the provider's scoping decides whether fragments share
    // one manager.
    injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
  }

  public static void injectEvleliaParentServiceManager(UpcomingRidesFragment instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
