/*
 * Fills the home activity's injected service-manager references when Dagger injects it, taking one
 * instance from each of two providers. injectMembers first sets the base activity's field through
 * the base injector, then this activity's own field through the static helper below. Both the base
 * class and this activity therefore hold a manager, and with two separate providers they may be
 * different instances.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvleliaParentHomeActivity_MembersInjector implements MembersInjector<EvleliaParentHomeActivity> {
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2;

  public EvleliaParentHomeActivity_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
    this.evleliaParentServiceManagerProvider2 = evleliaParentServiceManagerProvider2;
  }

  public static MembersInjector<EvleliaParentHomeActivity> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    return new EvleliaParentHomeActivity_MembersInjector(evleliaParentServiceManagerProvider, evleliaParentServiceManagerProvider2);
  }

  @Override
  public void injectMembers(EvleliaParentHomeActivity instance) {
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
    injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider2.get());
  }

  /**
   * The direct assignment works because the field is package-private and both classes share a
   * package.
   */
  public static void injectEvleliaParentServiceManager(EvleliaParentHomeActivity instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
