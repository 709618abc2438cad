/*
 * Dagger factory whose get builds a new WeatherHelper on every call, while create always returns
 * the one shared factory instance.
 */
package com.zenvevia.amp.lib.weather;

import dagger.internal.Factory;

public final class WeatherHelper_Factory implements Factory<WeatherHelper> {
  private static final WeatherHelper_Factory INSTANCE = new WeatherHelper_Factory();

  @Override
  public WeatherHelper get() {  
    return new WeatherHelper();
  }

  public static Factory<WeatherHelper> create() {  
    return INSTANCE;
  }
}
