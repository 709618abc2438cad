/*
 * Delegates to AmpModule.provideSubmitStartupValues() to hand SubmitStartupValues to the component
 * as a Factory, checking each returned value for null.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.sync.SubmitStartupValues;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideSubmitStartupValuesFactory implements Factory<SubmitStartupValues> {
  private final AmpModule module;
  
  public AmpModule_ProvideSubmitStartupValuesFactory(AmpModule module) {  
    // This check depends on the JVM assertion flag. With it off, a null module is accepted and the
    // failure moves to the first get().
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public SubmitStartupValues get() {  
    return Preconditions.checkNotNull(
        module.provideSubmitStartupValues(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubmitStartupValues> create(AmpModule module) {  
    return new AmpModule_ProvideSubmitStartupValuesFactory(module);
  }

  /** Proxies {@link AmpModule#provideSubmitStartupValues()}. */
  public static SubmitStartupValues proxyProvideSubmitStartupValues(AmpModule instance) {
    return instance.provideSubmitStartupValues();
  }
}
