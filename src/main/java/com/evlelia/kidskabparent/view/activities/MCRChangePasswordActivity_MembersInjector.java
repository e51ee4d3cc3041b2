/*
 * Sets the change-password activity's service manager from two providers. The first provider's
 * value goes through EventedBaseAppCompatActivity_MembersInjector, and the second goes into the
 * activity's own evleliaParentServiceManager field. The constructor and create only store the
 * providers; a value is fetched from each one every time injectMembers runs.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MCRChangePasswordActivity_MembersInjector
    implements MembersInjector<MCRChangePasswordActivity> {
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2;

  public MCRChangePasswordActivity_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
    this.evleliaParentServiceManagerProvider2 = evleliaParentServiceManagerProvider2;
  }

  public static MembersInjector<MCRChangePasswordActivity> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    return new MCRChangePasswordActivity_MembersInjector(evleliaParentServiceManagerProvider, evleliaParentServiceManagerProvider2);
  }

  @Override
  public void injectMembers(MCRChangePasswordActivity instance) {
    // The superclass's injection runs first and this class's field is set second, each from its
    // own provider.
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
    injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider2.get());
  }

  /**
   * Writes the package-private field directly, which works only while the injector stays in the
   * same package and the field is not private.
   */
  public static void injectEvleliaParentServiceManager(
      MCRChangePasswordActivity instance, EvleliaParentServiceManager evleliaParentServiceManager) {
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
