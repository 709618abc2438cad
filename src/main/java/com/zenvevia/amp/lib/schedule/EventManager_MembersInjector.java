/*
 * Sets EventManager's three injected fields (host provider, factory and syncer) from providers
 * stored at construction. injectMembers makes all three assignments inline. The three static
 * helpers do the same work one field at a time for callers that hold only a single provider.
 * EventManager_Factory accepts a MembersInjector of this type and applies it right after building
 * each EventManager.
 */
package com.zenvevia.amp.lib.schedule;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.sync.ContentSyncer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventManager_MembersInjector implements MembersInjector<EventManager> {
  public EventManager_MembersInjector(Provider<HostProvider> hostProvider, Provider<Factory> factoryProvider, Provider<ContentSyncer> syncerProvider) {
    assert hostProvider != null;
    this.hostProvider = hostProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
    assert syncerProvider != null;
    this.syncerProvider = syncerProvider;
  }

  /**
   * get() runs on each call, so the field receives whatever the provider yields at that moment.
   */
  public static  void injectHostProvider(EventManager instance, Provider<HostProvider> hostProvider) {
    instance.hostProvider = hostProvider.get();
  }

  public static  void injectFactory(EventManager instance, Provider<Factory> factoryProvider) {
    instance.factory = factoryProvider.get();
  }

  public static  void injectSyncer(EventManager instance, Provider<ContentSyncer> syncerProvider) {
    instance.syncer = syncerProvider.get();
  }

  /**
   * Injects members into the given {@code EventManager} reference.
   */
  @Override
  public final  void injectMembers(EventManager instance) {
    // Rejects null explicitly, so the error message names the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own get() call at injection time, so the three values come from their
    // providers only when injection runs.
    instance.hostProvider = hostProvider.get();
    instance.factory = factoryProvider.get();
    instance.syncer = syncerProvider.get();
  }

  /**
   * Static factory, equivalent to calling the constructor.
   */
  public static  MembersInjector<EventManager> create(Provider<HostProvider> hostProvider, Provider<Factory> factoryProvider, Provider<ContentSyncer> syncerProvider) {
    return new EventManager_MembersInjector(hostProvider, factoryProvider, syncerProvider);
  }

  private final Provider<HostProvider> hostProvider;

  private final Provider<Factory> factoryProvider;

  private final Provider<ContentSyncer> syncerProvider;
}
