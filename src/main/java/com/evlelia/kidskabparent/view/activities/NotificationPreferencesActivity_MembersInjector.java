/*
 * Supplies EvleliaParentServiceManager to NotificationPreferencesActivity from two providers of
 * the same type. injectMembers passes one instance to the static setter of
 * EventedBaseAppCompatActivity_MembersInjector, then assigns the second provider's instance to the
 * field declared in this activity. create is a static factory that does the same as the
 * constructor.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationPreferencesActivity_MembersInjector implements MembersInjector<NotificationPreferencesActivity> {
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2;

  public NotificationPreferencesActivity_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
    this.evleliaParentServiceManagerProvider2 = evleliaParentServiceManagerProvider2;
  }

  public static MembersInjector<NotificationPreferencesActivity> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    return new NotificationPreferencesActivity_MembersInjector(
        evleliaParentServiceManagerProvider, evleliaParentServiceManagerProvider2);
  }

  /**
   * Order is base-class setter first, then this activity's own field. Each get() yields whatever
   * instance its provider is bound to give, shared or new.
   */
  @Override
  public void injectMembers(NotificationPreferencesActivity instance) {
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
    instance.evleliaParentServiceManager = evleliaParentServiceManagerProvider2.get();
  }

  /**
   * Writes the field directly; that field has package access, so this class must stay in the
   * activity's package to compile.
   */
  public static void injectEvleliaParentServiceManager(
      NotificationPreferencesActivity instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
