/*
 * Supplies EvleliaParentServiceManager to RidesDetailActivity from two stored providers of the
 * same type. One feeds the static setter of EventedBaseAppCompatActivity_MembersInjector, and the
 * other feeds the field declared in this activity.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RidesDetailActivity_MembersInjector implements MembersInjector<RidesDetailActivity> {
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2;

  public RidesDetailActivity_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
    this.evleliaParentServiceManagerProvider2 = evleliaParentServiceManagerProvider2;
  }

  public static MembersInjector<RidesDetailActivity> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    return new RidesDetailActivity_MembersInjector(
        evleliaParentServiceManagerProvider, evleliaParentServiceManagerProvider2);
  }

  /**
   * Base-class setter first, then this activity's own field; each get() returns whatever instance
   * its provider is bound to give, shared or new.
   */
  @Override
  public void injectMembers(RidesDetailActivity instance) {
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
    instance.evleliaParentServiceManager = evleliaParentServiceManagerProvider2.get();
  }

  /**
   * Direct assignment to a package-access field, so this class must stay in the same package as
   * RidesDetailActivity.
   */
  public static void injectEvleliaParentServiceManager(
      RidesDetailActivity instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
