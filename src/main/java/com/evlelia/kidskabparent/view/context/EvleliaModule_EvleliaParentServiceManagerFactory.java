/*
 * Builds a manager on each get by first pulling a service from the held provider and then passing
 * it to the module's manager method. The static create and evleliaParentServiceManager methods let
 * the component build the factory or call the module directly.
 */
package com.evlelia.kidskabparent.view.context;

import com.evlelia.kidskabparent.model.services.EvleliaParentService;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EvleliaModule_EvleliaParentServiceManagerFactory implements Factory<EvleliaParentServiceManager> {
  private final EvleliaModule module;

  /**
   * Held as a Provider rather than a service, so the service is fetched at each get call, not once
   * at construction.
   */
  private final Provider<EvleliaParentService> evleliaParentServiceProvider;

  public EvleliaModule_EvleliaParentServiceManagerFactory(EvleliaModule module,
      Provider<EvleliaParentService> evleliaParentServiceProvider) {
    this.module = module;
    this.evleliaParentServiceProvider = evleliaParentServiceProvider;
  }

  @Override
  public EvleliaParentServiceManager get() {
    return evleliaParentServiceManager(module, evleliaParentServiceProvider.get());
  }

  public static EvleliaModule_EvleliaParentServiceManagerFactory create(EvleliaModule module,
      Provider<EvleliaParentService> evleliaParentServiceProvider) {
    return new EvleliaModule_EvleliaParentServiceManagerFactory(module, evleliaParentServiceProvider);
  }

  public static EvleliaParentServiceManager evleliaParentServiceManager(EvleliaModule instance,
      EvleliaParentService evleliaParentService) {
    return Preconditions.checkNotNull(instance.evleliaParentServiceManager(evleliaParentService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
