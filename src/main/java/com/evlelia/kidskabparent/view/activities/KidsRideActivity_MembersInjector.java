/*
 * Sets a KidsRideActivity's service-manager fields for Dagger. One provider's instance goes to the
 * base activity's injector, then another provider's instance is stored in the activity's own
 * field. A static setter is also offered for direct assignment.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KidsRideActivity_MembersInjector implements MembersInjector<KidsRideActivity> {
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2;

  public KidsRideActivity_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
    this.evleliaParentServiceManagerProvider2 = evleliaParentServiceManagerProvider2;
  }

  public static MembersInjector<KidsRideActivity> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    return new KidsRideActivity_MembersInjector(
        evleliaParentServiceManagerProvider, evleliaParentServiceManagerProvider2);
  }

  @Override
  public void injectMembers(KidsRideActivity instance) {
    // The base-class field is set before the subclass field. Each call invokes both providers, so
    // whether the two fields share an instance depends on the binding's scope.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(
        instance, evleliaParentServiceManagerProvider.get());
    instance.evleliaParentServiceManager = evleliaParentServiceManagerProvider2.get();
  }

  public static void injectEvleliaParentServiceManager(
      KidsRideActivity instance, EvleliaParentServiceManager evleliaParentServiceManager) {
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
