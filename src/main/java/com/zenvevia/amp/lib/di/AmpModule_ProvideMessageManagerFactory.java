/*
 * Hands MessageManager instances from AmpModule.provideMessageManager() to the component through a
 * Factory, keeping only the module reference as state.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.messaging.MessageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideMessageManagerFactory implements Factory<MessageManager> {
  private final AmpModule module;
  
  public AmpModule_ProvideMessageManagerFactory(AmpModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public MessageManager get() {  
    // checkNotNull throws NullPointerException with this text if the module returns null, because
    // the provider method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideMessageManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageManager> create(AmpModule module) {  
    return new AmpModule_ProvideMessageManagerFactory(module);
  }

  /** Proxies {@link AmpModule#provideMessageManager()}. */
  public static MessageManager proxyProvideMessageManager(AmpModule instance) {
    return instance.provideMessageManager();
  }
}
