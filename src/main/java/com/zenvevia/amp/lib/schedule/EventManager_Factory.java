/*
 * Builds EventManager instances on demand. Each get() constructs a new EventManager with the
 * current Context from its provider, runs the members injector over it, and returns it.
 */
package com.zenvevia.amp.lib.schedule;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EventManager_Factory implements Factory<EventManager> {
  public EventManager_Factory(MembersInjector<EventManager> eventManagerMembersInjector, Provider<Context> ctxProvider) {
    assert eventManagerMembersInjector != null;
    this.eventManagerMembersInjector = eventManagerMembersInjector;
    assert ctxProvider != null;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public EventManager get() {
    // Construction comes before injection, so the EventManager constructor cannot use
    // hostProvider, factory or syncer; those fields are assigned only after it returns.
    return MembersInjectors.injectMembers(eventManagerMembersInjector, new EventManager(ctxProvider.get()));
  }

  public static  Factory<EventManager> create(MembersInjector<EventManager> eventManagerMembersInjector, Provider<Context> ctxProvider) {
    return new EventManager_Factory(eventManagerMembersInjector, ctxProvider);
  }

  private final MembersInjector<EventManager> eventManagerMembersInjector;

  private final Provider<Context> ctxProvider;
}
