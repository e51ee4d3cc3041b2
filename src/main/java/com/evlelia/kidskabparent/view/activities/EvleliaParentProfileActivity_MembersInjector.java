/*
 * Fills the service manager fields of the parent profile activity from two providers.
 * injectMembers sets the base activity's field through
 * EventedBaseAppCompatActivity_MembersInjector, then the profile activity's own field through the
 * static helper here.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets the service manager fields on the parent profile activity.
 */
public final class EvleliaParentProfileActivity_MembersInjector
    implements MembersInjector<EvleliaParentProfileActivity> {
  /**
   * Supplies the field inherited from the base activity.
   */
  private final Provider<EvleliaParentServiceManager>
      evleliaParentServiceManagerProvider;

  /**
   * Supplies the field declared on the profile activity itself.
   */
  private final Provider<EvleliaParentServiceManager> activityServiceManagerProvider;

  public EvleliaParentProfileActivity_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> activityServiceManagerProvider) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
    this.activityServiceManagerProvider = activityServiceManagerProvider;
  }

  /**
   * Only wraps the two providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<EvleliaParentProfileActivity> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> activityServiceManagerProvider) {
    return new EvleliaParentProfileActivity_MembersInjector(
        evleliaParentServiceManagerProvider, activityServiceManagerProvider);
  }

  @Override
  public void injectMembers(EvleliaParentProfileActivity instance) {
    // Each provider's get() is called once per injection, so the two fields may hold different
    // instances unless the providers return a shared one.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(
        instance, evleliaParentServiceManagerProvider.get());
    injectEvleliaParentServiceManager(instance, activityServiceManagerProvider.get());
  }

  /**
   * The profile activity's field must not be private for this direct assignment to compile.
   */
  public static void injectEvleliaParentServiceManager(
      EvleliaParentProfileActivity instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
