/*
 * Fills the fragment's service-manager field from a Provider, calling the provider once for each
 * injectMembers call.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation that injects dependencies into
 * instances of {@link CancelledRidesFragment}.
 *
 */
public final class CancelledRidesFragment_MembersInjector implements MembersInjector<CancelledRidesFragment> {
  /**
   * A provider is held instead of a resolved instance, so every injection asks it again.
   */
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  public CancelledRidesFragment_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<CancelledRidesFragment> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider) {
    return new CancelledRidesFragment_MembersInjector(evleliaParentServiceManagerProvider);
  }

  @Override
  public void injectMembers(CancelledRidesFragment instance) {
    injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
  }

  /**
   * Injects the {@code evleliaParentServiceManager} field of {@code instance}.
   */
  public static void injectEvleliaParentServiceManager(CancelledRidesFragment instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    // Direct field write, which works only because the field is not private and this class shares
    // its package.
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
