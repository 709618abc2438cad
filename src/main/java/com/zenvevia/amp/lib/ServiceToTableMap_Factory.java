/*
 * Hands out one shared factory whose get() creates a fresh ServiceToTableMap on every call;
 * nothing is cached between calls.
 */
package com.zenvevia.amp.lib;

import dagger.internal.Factory;

public final class ServiceToTableMap_Factory implements Factory<ServiceToTableMap> {
  private static final ServiceToTableMap_Factory INSTANCE = new ServiceToTableMap_Factory();

  @Override
  public ServiceToTableMap get() {  
    return new ServiceToTableMap();  }

  public static Factory<ServiceToTableMap> create() {
    return INSTANCE;
  }
}
