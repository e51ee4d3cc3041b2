/*
 * Supplies Dagger field injection for the kid-profile edit activity. The constructor and create
 * only store two providers of the same service-manager type. injectMembers then calls get on each
 * provider: the first value goes to the superclass's injector and the second to this class's own
 * field. Whether the two values are the same object depends on how the providers are bound.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvleliaEditKidProfileActivity_MembersInjector
    implements MembersInjector<EvleliaEditKidProfileActivity> {
  private final Provider<EvleliaParentServiceManager>
      evleliaParentServiceManagerProvider;

  private final Provider<EvleliaParentServiceManager> activityServiceManagerProvider;

  public EvleliaEditKidProfileActivity_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> activityServiceManagerProvider) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
    this.activityServiceManagerProvider = activityServiceManagerProvider;
  }

  public static MembersInjector<EvleliaEditKidProfileActivity> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> activityServiceManagerProvider) {
    return new EvleliaEditKidProfileActivity_MembersInjector(
        evleliaParentServiceManagerProvider, activityServiceManagerProvider);
  }

  @Override
  public void injectMembers(EvleliaEditKidProfileActivity instance) {
    // The superclass's field is injected before the subclass's own field. This matches the order
    // in which the class hierarchy is built.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(
        instance, evleliaParentServiceManagerProvider.get());
    // The second provider fills the field declared on the kid-profile activity itself, through the
    // static helper below.
    injectEvleliaParentServiceManager(instance, activityServiceManagerProvider.get());
  }

  public static void injectEvleliaParentServiceManager(
      EvleliaEditKidProfileActivity instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    // The field is written directly, so it must not be private on the activity. Code in the same
    // package can also call this helper to inject a single instance without building the injector.
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
