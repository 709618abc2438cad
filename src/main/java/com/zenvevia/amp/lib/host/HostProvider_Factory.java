/*
 * Dagger factory that builds a new HostProvider on each get(); create() always returns one shared
 * factory instance.
 */
package com.zenvevia.amp.lib.host;

import dagger.internal.Factory;

public final class HostProvider_Factory implements Factory<HostProvider> {
  private static final HostProvider_Factory INSTANCE = new HostProvider_Factory();

  @Override
  public HostProvider get() {
    return new HostProvider();
  }

  public static Factory<HostProvider> create() {
    return INSTANCE;
  }
}
