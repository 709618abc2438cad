/*
 * Sets MessageReceiver's hostProvider and messageManager fields from two providers. injectMembers
 * throws a NullPointerException for a null receiver, then assigns hostProvider first and
 * messageManager second, fetching a fresh value from each provider on every call. The two static
 * helpers each set one field on its own, without a null check on the instance.
 */
package com.zenvevia.amp.lib.messaging;

import com.zenvevia.amp.lib.host.HostProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageReceiver_MembersInjector
    implements MembersInjector<MessageReceiver> {
  private final Provider<HostProvider> hostProvider;

  private final Provider<MessageManager> messageManagerProvider;

  public MessageReceiver_MembersInjector(
      Provider<HostProvider> hostProvider,
      Provider<MessageManager> messageManagerProvider) {  
    // Both asserts run only with assertions enabled; otherwise a null provider is stored and fails
    // at the first injection.
    assert hostProvider != null;
    this.hostProvider = hostProvider;
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
  }

  public static MembersInjector<MessageReceiver> create(
      Provider<HostProvider> hostProvider,
      Provider<MessageManager> messageManagerProvider) {    
    return new MessageReceiver_MembersInjector(
        hostProvider, messageManagerProvider);
  }

  @Override
  public void injectMembers(MessageReceiver instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.hostProvider = hostProvider.get();
    instance.messageManager = messageManagerProvider.get();
  }

  public static void injectHostProvider(
      MessageReceiver instance, Provider<HostProvider> hostProvider) {    
    instance.hostProvider = hostProvider.get();
  }

  public static void injectMessageManager(
      MessageReceiver instance, Provider<MessageManager> messageManagerProvider) {    
    instance.messageManager = messageManagerProvider.get();
  }
}
