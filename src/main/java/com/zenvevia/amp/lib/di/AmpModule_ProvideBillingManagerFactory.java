/*
 * Turns AmpModule.provideBillingManager() into a Factory, where each get() calls it on the module
 * captured at construction and returns the BillingManager it builds.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.billing.BillingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideBillingManagerFactory implements Factory<BillingManager> {
  private final AmpModule module;

  public AmpModule_ProvideBillingManagerFactory(AmpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BillingManager get() {
    // A null from the module becomes a NullPointerException with this text, so consumers never see
    // a null BillingManager through get().
    return Preconditions.checkNotNull(
        module.provideBillingManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillingManager> create(AmpModule module) {
    return new AmpModule_ProvideBillingManagerFactory(module);
  }

  /** Proxies {@link AmpModule#provideBillingManager()}. */
  public static BillingManager proxyProvideBillingManager(AmpModule instance) {
    return instance.provideBillingManager();
  }
}
