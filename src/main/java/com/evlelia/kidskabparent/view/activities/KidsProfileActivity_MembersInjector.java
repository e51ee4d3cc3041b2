/*
 * Sets the service-manager fields of a KidsProfileActivity under Dagger's MembersInjector
 * contract. The instance is built with two providers. injectMembers gives the first provider's
 * instance to the base activity's injector, then stores the second provider's instance in the
 * activity's own field. The static setter lets a caller assign that field directly without
 * providers.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KidsProfileActivity_MembersInjector implements MembersInjector<KidsProfileActivity> {
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  /**
   * Kept apart from the first provider, so the base-class field and this class's field each come
   * from their own get() call. Whether both calls return the same object depends on how the
   * binding is scoped.
   */
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2;

  public KidsProfileActivity_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
    this.evleliaParentServiceManagerProvider2 = evleliaParentServiceManagerProvider2;
  }

  public static MembersInjector<KidsProfileActivity> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    return new KidsProfileActivity_MembersInjector(
        evleliaParentServiceManagerProvider, evleliaParentServiceManagerProvider2);
  }

  @Override
  public void injectMembers(KidsProfileActivity instance) {
    // The base-class field is filled first and the subclass field second. Both providers are asked
    // for an instance on every injectMembers call.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(
        instance, evleliaParentServiceManagerProvider.get());
    instance.evleliaParentServiceManager = evleliaParentServiceManagerProvider2.get();
  }

  public static void injectEvleliaParentServiceManager(
      KidsProfileActivity instance, EvleliaParentServiceManager evleliaParentServiceManager) {
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
