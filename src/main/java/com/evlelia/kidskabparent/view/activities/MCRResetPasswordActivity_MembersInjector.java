/*
 * Supplies a reset-password activity with its service manager under Dagger's MembersInjector
 * contract. It keeps two providers of the same type. injectMembers passes the first provider's
 * instance to the base activity's static injector, then assigns the second to the field the
 * activity declares itself, so the base field is set before the subclass one. create is a static
 * factory over the constructor.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MCRResetPasswordActivity_MembersInjector implements MembersInjector<MCRResetPasswordActivity> {
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  /**
   * Feeds the activity's own evleliaParentServiceManager field, which is separate from the one set
   * through the base-class injector.
   */
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerAndEvleliaParentServiceManagerProvider;

  public MCRResetPasswordActivity_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerAndEvleliaParentServiceManagerProvider) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
    this.evleliaParentServiceManagerAndEvleliaParentServiceManagerProvider = evleliaParentServiceManagerAndEvleliaParentServiceManagerProvider;
  }

  public static MembersInjector<MCRResetPasswordActivity> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerAndEvleliaParentServiceManagerProvider) {
    return new MCRResetPasswordActivity_MembersInjector(evleliaParentServiceManagerProvider, evleliaParentServiceManagerAndEvleliaParentServiceManagerProvider);
  }

  @Override
  public void injectMembers(MCRResetPasswordActivity instance) {
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
    injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerAndEvleliaParentServiceManagerProvider.get());
  }

  /**
   * Static, so other injectors can set this field without holding an injector instance; it only
   * assigns and does no null check.
   */
  public static void injectEvleliaParentServiceManager(MCRResetPasswordActivity instance,
      EvleliaParentServiceManager evleliaParentServiceManager) {
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
