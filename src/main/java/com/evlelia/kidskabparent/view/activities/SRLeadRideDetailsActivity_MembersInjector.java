/*
 * Fills the service-manager fields of SRLeadRideDetailsActivity under Dagger's MembersInjector
 * contract. It holds two providers of the same type. injectMembers first sets the field declared
 * on EventedBaseAppCompatActivity through that class's injector, then sets this activity's own
 * field from the second provider, in that order.
 */
package com.evlelia.kidskabparent.view.activities;

import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SRLeadRideDetailsActivity_MembersInjector implements MembersInjector<SRLeadRideDetailsActivity> {
  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider;

  private final Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2;

  public SRLeadRideDetailsActivity_MembersInjector(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    this.evleliaParentServiceManagerProvider = evleliaParentServiceManagerProvider;
    this.evleliaParentServiceManagerProvider2 = evleliaParentServiceManagerProvider2;
  }

  public static MembersInjector<SRLeadRideDetailsActivity> create(
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider,
      Provider<EvleliaParentServiceManager> evleliaParentServiceManagerProvider2) {
    // Passes both providers to the constructor unchanged and in the same order.
    return new SRLeadRideDetailsActivity_MembersInjector( evleliaParentServiceManagerProvider, evleliaParentServiceManagerProvider2);
  }

  @Override
  public void injectMembers(SRLeadRideDetailsActivity instance) {
    EventedBaseAppCompatActivity_MembersInjector.injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider.get());
    injectEvleliaParentServiceManager(instance, evleliaParentServiceManagerProvider2.get());
  }

  /**
   * Writes straight to the activity's field and stores whatever value it is given, including null.
   */
  public static void injectEvleliaParentServiceManager(
      SRLeadRideDetailsActivity instance, EvleliaParentServiceManager evleliaParentServiceManager) {
    instance.evleliaParentServiceManager = evleliaParentServiceManager;
  }
}
