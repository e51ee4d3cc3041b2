/*
 * Fills the injected evleliaParentServiceManager field of an EventedBaseAppCompatActivity from a
 * Dagger provider. The constructor and create only keep the provider; each injectMembers call asks
 * it for an instance and hands that to the static setter.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventedBaseAppCompatActivity_MembersInjector implements MembersInjector<EventedBaseAppCompatActivity> {
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  public EventedBaseAppCompatActivity_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
  }

  public static MembersInjector<EventedBaseAppCompatActivity> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider) {
    return new EventedBaseAppCompatActivity_MembersInjector(evleliaParentServiceManagerProvider);
  }

  @Override
  public void injectMembers(EventedBaseAppCompatActivity instance) {
    // get is called on every injection, so whether activities share one manager depends on the
    // provider's scope.
    injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
  }

  /**
   * This is static so subclass injectors can fill the inherited field too, as
   * EvleLiaDriverGroupNotificationActivity_MembersInjector does.
   */
  public static void injectEvleliaParentServiceManager(EventedBaseAppCompatActivity instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
