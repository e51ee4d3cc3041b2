/*
 * Sets the fragment's @Inject service-manager field. injectMembers takes one instance from the
 * provider and passes it to the static setter, which assigns it directly to the package-visible
 * field.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbsentRidesFragment_MembersInjector implements MembersInjector<AbsentRidesFragment> {
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  public AbsentRidesFragment_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
  }

  public static MembersInjector<AbsentRidesFragment> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider) {
    return new AbsentRidesFragment_MembersInjector(evleliaParentServiceManagerProvider);
  }

  @Override
  public void injectMembers(AbsentRidesFragment instance) {
    // Each call to injectMembers calls get() on the provider once.
    injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
  }

  public static void injectEvleliaParentServiceManager(AbsentRidesFragment instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    // Works because the field is package-private and this class is in the same package.
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
