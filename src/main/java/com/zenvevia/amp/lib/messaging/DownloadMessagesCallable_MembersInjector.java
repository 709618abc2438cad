/*
 * Fills the hostProvider and messageManager fields of an existing DownloadMessagesCallable, taking
 * a fresh value from each provider at injection time. injectMembers sets both fields at once,
 * while the two static helpers each set one field from a provider passed in.
 */
package com.zenvevia.amp.lib.messaging;

import com.zenvevia.amp.lib.host.HostProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadMessagesCallable_MembersInjector implements MembersInjector<DownloadMessagesCallable> {
  private final Provider<HostProvider> hostProvider;
  private final Provider<MessageManager> messageManagerProvider;

  public DownloadMessagesCallable_MembersInjector(Provider<HostProvider> hostProvider, Provider<MessageManager> messageManagerProvider) {  
    // These null checks are Java assertions, so they run only when assertions are enabled;
    // otherwise a null provider fails later, at get().
    assert hostProvider != null;
    this.hostProvider = hostProvider;
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
  }

  public static MembersInjector<DownloadMessagesCallable> create(Provider<HostProvider> hostProvider, Provider<MessageManager> messageManagerProvider) {  
      return new DownloadMessagesCallable_MembersInjector(hostProvider, messageManagerProvider);
  }

  @Override
  public void injectMembers(DownloadMessagesCallable instance) {  
    // A null target is refused with a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.hostProvider = hostProvider.get();
    instance.messageManager = messageManagerProvider.get();
    
  }

  public static void injectHostProvider(DownloadMessagesCallable instance, Provider<HostProvider> hostProvider) {  
    instance.hostProvider = hostProvider.get();
  }

  public static void injectMessageManager(DownloadMessagesCallable instance, Provider<MessageManager> messageManagerProvider) {  
    instance.messageManager = messageManagerProvider.get();
  }

}
