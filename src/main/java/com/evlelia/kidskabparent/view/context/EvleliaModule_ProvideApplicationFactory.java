/*
 * Exposes the application held by the module through the Factory interface.
 */
package com.evlelia.kidskabparent.view.context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EvleliaModule_ProvideApplicationFactory implements Factory<EvleliaParentApplication> {
  private final EvleliaModule module;

  public EvleliaModule_ProvideApplicationFactory(EvleliaModule module) {
    this.module = module;
  }

  @Override
  public EvleliaParentApplication get() {
    return provideApplication(module);
  }

  public static EvleliaModule_ProvideApplicationFactory create(EvleliaModule module) {
    return new EvleliaModule_ProvideApplicationFactory(module);
  }

  /**
   * Returns the same object on every call, since the module stores it in a final field; the null
   * check fails only if the module was built with null.
   */
  public static EvleliaParentApplication provideApplication(EvleliaModule instance) {
    return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
