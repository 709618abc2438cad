/*
 * Wraps AmpModule.provideMessageReceiver() as a Factory<MessageReceiver>. The module is fixed at
 * construction, and each get() calls it again and rejects a null result.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.messaging.MessageReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideMessageReceiverFactory implements Factory<MessageReceiver> {
  private final AmpModule module;
  
  public AmpModule_ProvideMessageReceiverFactory(AmpModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public MessageReceiver get() {  
    return Preconditions.checkNotNull(
        module.provideMessageReceiver(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static creator that returns the interface type and is equivalent to calling the constructor.
   */
  public static Factory<MessageReceiver> create(AmpModule module) {  
    return new AmpModule_ProvideMessageReceiverFactory(module);
  }

  /** Proxies {@link AmpModule#provideMessageReceiver()}. */
  public static MessageReceiver proxyProvideMessageReceiver(AmpModule instance) {
    return instance.provideMessageReceiver();
  }
}
