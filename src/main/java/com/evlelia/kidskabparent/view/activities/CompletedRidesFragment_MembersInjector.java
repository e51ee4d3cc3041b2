/*
 * Sets the service-manager field of a CompletedRidesFragment through Dagger's MembersInjector
 * contract. The provider passed to create or to the constructor is kept, and each injectMembers
 * call asks it for a value and hands that value to the static setter, which writes the field.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompletedRidesFragment_MembersInjector implements MembersInjector<CompletedRidesFragment> {
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  public CompletedRidesFragment_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
  }

  public static MembersInjector<CompletedRidesFragment> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider) {
    return new CompletedRidesFragment_MembersInjector(evleliaParentServiceManagerProvider);
  }

  @Override
  public void injectMembers(CompletedRidesFragment instance) {
    injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
  }

  public static void injectEvleliaParentServiceManager(CompletedRidesFragment instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    // Plain field assignment, so the field cannot be private; the static form lets a ready
    // instance be injected without a Provider.
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
