/*
 * Hands out one shared, stateless factory from create, whose get builds a new SubmitStartupValues
 * on every call.
 */
package com.zenvevia.amp.lib.sync;

import dagger.internal.Factory;

public final class SubmitStartupValues_Factory implements Factory<SubmitStartupValues> {
  private static final SubmitStartupValues_Factory INSTANCE = new SubmitStartupValues_Factory();

  @Override
  public SubmitStartupValues get() {
    return new SubmitStartupValues();
  }

  public static Factory<SubmitStartupValues> create() {
    return INSTANCE;
  }
}
