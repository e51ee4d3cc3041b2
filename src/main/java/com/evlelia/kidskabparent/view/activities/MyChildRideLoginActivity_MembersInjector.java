/*
 * Supplies MyChildRideLoginActivity with its service manager from two providers. injectMembers
 * writes the field declared on EventedBaseAppCompatActivity through that class's injector, then
 * the field this activity declares. Each field is filled from its own provider's get() call.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyChildRideLoginActivity_MembersInjector implements MembersInjector<MyChildRideLoginActivity>
{
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2;

  public MyChildRideLoginActivity_MembersInjector(Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider, Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
    this.evleliaParentServiceManagerProvider2 = evleliaParentServiceManagerProvider2;
  }

  public static MembersInjector<MyChildRideLoginActivity> create(Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider, Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    return new MyChildRideLoginActivity_MembersInjector(evleliaParentServiceManagerProvider, evleliaParentServiceManagerProvider2);
  }

  @Override
  public void injectMembers(MyChildRideLoginActivity instance) {
    // The base field is written before the subclass field. Whether both hold one object depends on
    // the two providers.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
    injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider2.get());
  }

  /**
   * Static, and writes the package-visible field directly, which is why it sits in the activity's
   * package.
   */
  public static void injectEvleliaParentServiceManager(MyChildRideLoginActivity instance, EvleliaParentServiceManager evleliaParentServiceManager) {
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
