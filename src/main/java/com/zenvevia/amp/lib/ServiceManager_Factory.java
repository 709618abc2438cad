/*
 * Hands out one shared factory whose get() builds a new ServiceManager on every call, so the
 * factory is shared but the managers are not.
 */
package com.zenvevia.amp.lib;

import dagger.internal.Factory;

public final class ServiceManager_Factory implements Factory<ServiceManager> {
  private static final ServiceManager_Factory INSTANCE = new ServiceManager_Factory();

  @Override
  public ServiceManager get() {  
    return new ServiceManager();  }

  public static Factory<ServiceManager> create() {
    return INSTANCE;
  }
}
