/*
 * Supplies BillingManager objects to Dagger: one shared factory, returned by create(), builds a
 * new BillingManager on every get() call.
 */
package com.zenvevia.amp.lib.billing;

import dagger.internal.Factory;

public final class BillingManager_Factory implements Factory<BillingManager> {

  private static final BillingManager_Factory INSTANCE = new BillingManager_Factory();

  @Override
  public BillingManager get() {
    return new BillingManager();
  }

  public static Factory<BillingManager> create() {
    return INSTANCE;
  }
}
