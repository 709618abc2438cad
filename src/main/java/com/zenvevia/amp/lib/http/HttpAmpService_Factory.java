/*
 * Dagger factory that builds a new HttpAmpService on each get(), whose constructor injects itself
 * through the application component; create() returns one shared factory instance.
 */
package com.zenvevia.amp.lib.http;

import dagger.internal.Factory;

public final class HttpAmpService_Factory implements Factory<HttpAmpService> {
  private static final HttpAmpService_Factory INSTANCE = new HttpAmpService_Factory();

  @Override
  public HttpAmpService get() {
    return new HttpAmpService();
  }

  public static Factory<HttpAmpService> create() {
    return INSTANCE;
  }
}
