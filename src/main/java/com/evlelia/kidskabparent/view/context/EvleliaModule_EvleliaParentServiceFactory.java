/*
 * Wraps the module's evleliaParentService method as a Factory so the component can request a
 * service on demand; each get call reaches the module again and returns a new instance.
 */
package com.evlelia.kidskabparent.view.context;

import com.evlelia.kidskabparent.model.services.EvleliaParentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EvleliaModule_EvleliaParentServiceFactory implements Factory<EvleliaParentService> {
  private final EvleliaModule module;

  public EvleliaModule_EvleliaParentServiceFactory(EvleliaModule module) {
    this.module = module;
  }

  @Override
  public EvleliaParentService get() {
    return evleliaParentService(module);
  }

  public static EvleliaModule_EvleliaParentServiceFactory create(EvleliaModule module) {
    return new EvleliaModule_EvleliaParentServiceFactory(module);
  }

  public static EvleliaParentService evleliaParentService(EvleliaModule instance) {
    // A null from the module fails here with this message instead of being injected.
    return Preconditions.checkNotNull(instance.evleliaParentService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
