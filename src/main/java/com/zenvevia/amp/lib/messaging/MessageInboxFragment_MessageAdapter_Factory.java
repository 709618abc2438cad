/*
 * Builds MessageAdapter instances. Each get() takes an Activity from its provider, constructs the
 * adapter with it, and runs the new object through the members injector before returning it.
 * create() is a static shortcut for the constructor.
 */
package com.zenvevia.amp.lib.messaging;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessageInboxFragment_MessageAdapter_Factory implements Factory<MessageInboxFragment.MessageAdapter> {
  private final MembersInjector<MessageInboxFragment.MessageAdapter> messageAdapterMembersInjector;
  private final Provider<Activity> activityProvider;

  public MessageInboxFragment_MessageAdapter_Factory(MembersInjector<MessageInboxFragment.MessageAdapter> messageAdapterMembersInjector, Provider<Activity> activityProvider) {  
    assert messageAdapterMembersInjector != null;
    this.messageAdapterMembersInjector = messageAdapterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public MessageInboxFragment.MessageAdapter get() {  
    // Construction comes before member injection, so the injected fields are still unset while the
    // MessageAdapter constructor runs.
    return MembersInjectors.injectMembers(messageAdapterMembersInjector, new MessageInboxFragment.MessageAdapter(activityProvider.get()));
  }

  public static Factory<MessageInboxFragment.MessageAdapter> create(MembersInjector<MessageInboxFragment.MessageAdapter> messageAdapterMembersInjector, Provider<Activity> activityProvider) {  
      return new MessageInboxFragment_MessageAdapter_Factory(messageAdapterMembersInjector, activityProvider);
  }
}
