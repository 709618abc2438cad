/*
 * Adapts AmpModule.provideWeatherHelper() to Dagger's Factory interface, so the module produces a
 * WeatherHelper on every get() and the result is checked for null.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.weather.WeatherHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideWeatherHelperFactory implements Factory<WeatherHelper> {
  private final AmpModule module;
  
  public AmpModule_ProvideWeatherHelperFactory(AmpModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public WeatherHelper get() {  
    return Preconditions.checkNotNull(
        module.provideWeatherHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory typed as Factory<WeatherHelper>. The module must be non-null, since get()
   * dereferences it without a further check.
   */
  public static Factory<WeatherHelper> create(AmpModule module) {  
    return new AmpModule_ProvideWeatherHelperFactory(module);
  }

  /** Proxies {@link AmpModule#provideWeatherHelper()}. */
  public static WeatherHelper proxyProvideWeatherHelper(AmpModule instance) {
    return instance.provideWeatherHelper();
  }
}
