/*
 * Stateless Dagger factory; create shares one instance, and each get builds a new Factory.
 */
package com.zenvevia.amp.lib;

public final class Factory_Factory implements dagger.internal.Factory<Factory> {
  private static final Factory_Factory INSTANCE = new Factory_Factory();

  @Override
  public Factory get() {
    return new Factory();
  }

  public static dagger.internal.Factory<Factory> create() {
    return INSTANCE;
  }
}
