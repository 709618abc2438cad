/*
 * Provides MessagingBroadcastReceiver to the component by delegating to
 * AmpModule.provideMessagingBroadcastReceiver(). get() repeats the call each time, so the module,
 * not this class, decides whether the same receiver comes back.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.messaging.MessagingBroadcastReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideMessagingBroadcastReceiverFactory implements Factory<MessagingBroadcastReceiver> {
  private final AmpModule module;
  
  public AmpModule_ProvideMessagingBroadcastReceiverFactory(AmpModule module) {  
    assert module != null;
    // The module is the factory's only state, and because the field is final it never changes
    // after this assignment.
    this.module = module;
  }
  
  @Override 
  public MessagingBroadcastReceiver get() {  
    return Preconditions.checkNotNull(
        module.provideMessagingBroadcastReceiver(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessagingBroadcastReceiver> create(AmpModule module) {  
    return new AmpModule_ProvideMessagingBroadcastReceiverFactory(module);
  }

  /** Proxies {@link AmpModule#provideMessagingBroadcastReceiver()}. */
  public static MessagingBroadcastReceiver proxyProvideMessagingBroadcastReceiver(AmpModule instance) {
    return instance.provideMessagingBroadcastReceiver();
  }
}
