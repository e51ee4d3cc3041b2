/*
 * Sets the injected service-manager fields of VehicleTrackingActivity from two providers.
 * injectMembers first passes the first provider's instance to the parent class's injector, then
 * gives this activity's own evleliaParentServiceManager field the second provider's instance, so
 * both class levels are filled before the activity uses them.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleTrackingActivity_MembersInjector implements MembersInjector<VehicleTrackingActivity> {
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2;

  public VehicleTrackingActivity_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
    this.evleliaParentServiceManagerProvider2 = evleliaParentServiceManagerProvider2;
  }

  public static MembersInjector<VehicleTrackingActivity> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    return new VehicleTrackingActivity_MembersInjector(
        evleliaParentServiceManagerProvider, evleliaParentServiceManagerProvider2);
  }

  @Override
  public void injectMembers(VehicleTrackingActivity instance) {
    // The parent class's field is set first, through that class's own static injector.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(
        instance, evleliaParentServiceManagerProvider.get());
    injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider2.get());
  }

  public static void injectEvleliaParentServiceManager(
      VehicleTrackingActivity instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    // The static helper can assign the field directly only because it is not private and is in the
    // same package.
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
