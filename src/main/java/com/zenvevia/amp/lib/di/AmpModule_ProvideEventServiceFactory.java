/*
 * Provides EventService by forwarding each get() to AmpModule.provideEventService(), whose default
 * implementation returns an EventManager built with the application.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.schedule.EventService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideEventServiceFactory implements Factory<EventService> {
  private final AmpModule module;

  public AmpModule_ProvideEventServiceFactory(AmpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventService get() {
    // A null from the module is rejected with NullPointerException and this message rather than
    // returned.
    return Preconditions.checkNotNull(
        module.provideEventService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventService> create(AmpModule module) {
    return new AmpModule_ProvideEventServiceFactory(module);
  }

  /** Proxies {@link AmpModule#provideEventService()}. */
  public static EventService proxyProvideEventService(AmpModule instance) {
    return instance.provideEventService();
  }
}
