/*
 * Injects EvleLiaDriverGroupNotificationActivity in two steps: first through
 * EventedBaseAppCompatActivity_MembersInjector's static setter, then through this class's own
 * setter. Each step draws from its own provider, both of type EvleliaParentServiceManager, and the
 * constructor and create only store the pair.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvleLiaDriverGroupNotificationActivity_MembersInjector implements MembersInjector<EvleLiaDriverGroupNotificationActivity> {
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  /**
   * Serves the second step; it may be a different provider from the first even though the type is
   * the same.
   */
  private final Provider<EvleliaParentServiceManager> secondEvleliaParentServiceManagerProvider;

  public EvleLiaDriverGroupNotificationActivity_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> secondEvleliaParentServiceManagerProvider) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
    this.secondEvleliaParentServiceManagerProvider = secondEvleliaParentServiceManagerProvider;
  }

  public static MembersInjector<EvleLiaDriverGroupNotificationActivity> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> secondEvleliaParentServiceManagerProvider) {
    return new EvleLiaDriverGroupNotificationActivity_MembersInjector(evleliaParentServiceManagerProvider, secondEvleliaParentServiceManagerProvider);
  }

  @Override
  public void injectMembers(EvleLiaDriverGroupNotificationActivity instance) {
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
    // Runs after the base assignment, so if both setters reach the same inherited field, the
    // instance from secondEvleliaParentServiceManagerProvider is the one left in place.
    injectEvleliaParentServiceManager(instance, secondEvleliaParentServiceManagerProvider.get());
  }

  /**
   * Assigns evleliaParentServiceManager as seen from EvleLiaDriverGroupNotificationActivity's
   * type. Which field that resolves to depends on that class's declarations.
   */
  public static void injectEvleliaParentServiceManager(
      EvleLiaDriverGroupNotificationActivity instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
