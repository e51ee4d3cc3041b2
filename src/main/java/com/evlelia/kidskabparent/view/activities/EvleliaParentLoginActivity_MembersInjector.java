/*
 * Fills the injected fields of EvleliaParentLoginActivity from two providers of
 * EvleliaParentServiceManager. create, or the constructor, keeps both providers. For each
 * activity, injectMembers calls get once on each provider. The first result is passed to the base
 * activity's injector and the second is written to the activity's own field.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvleliaParentLoginActivity_MembersInjector
    implements MembersInjector<EvleliaParentLoginActivity> {
  /**
   * Source of the value handed to EventedBaseAppCompatActivity_MembersInjector.
   */
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  /**
   * Source of the value written to this activity's own evleliaParentServiceManager field.
   */
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2;

  public EvleliaParentLoginActivity_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
    this.evleliaParentServiceManagerProvider2 = evleliaParentServiceManagerProvider2;
  }

  public static MembersInjector<EvleliaParentLoginActivity> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    return new EvleliaParentLoginActivity_MembersInjector(
        evleliaParentServiceManagerProvider, evleliaParentServiceManagerProvider2);
  }

  @Override
  public void injectMembers(EvleliaParentLoginActivity instance) {
    // The two get calls are separate, so whether both steps receive the same instance depends on
    // how the providers are scoped.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(
        instance, evleliaParentServiceManagerProvider.get());
    injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider2.get());
  }

  /**
   * Writes the field directly with no null check; being static, it needs no injector instance.
   */
  public static void injectEvleliaParentServiceManager(
      EvleliaParentLoginActivity instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
