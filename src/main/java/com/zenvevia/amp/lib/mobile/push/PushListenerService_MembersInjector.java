/*
 * Sets the two injected fields of PushListenerService from Dagger providers. The constructor
 * stores the providers and create wraps it. injectMembers throws NullPointerException for a null
 * instance, then calls get() on each provider once per injection. Whether a new object is made
 * each time depends on how the provider is bound. The static per-field methods set a single field
 * and do not check the instance first.
 */
package com.zenvevia.amp.lib.mobile.push;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.messaging.MessageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushListenerService_MembersInjector implements MembersInjector<PushListenerService> {
  private final Provider<MessageManager> messageManagerProvider;
  private final Provider<NavigationManager> navManagerProvider;

  public PushListenerService_MembersInjector(
      Provider<MessageManager> messageManagerProvider,
      Provider<NavigationManager> navManagerProvider) {
    // These asserts run only when JVM assertions are on; otherwise a null provider fails later, at
    // get().
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<PushListenerService> create(
      Provider<MessageManager> messageManagerProvider,
      Provider<NavigationManager> navManagerProvider) {
    return new PushListenerService_MembersInjector(messageManagerProvider, navManagerProvider);
  }

  @Override
  public void injectMembers(PushListenerService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.messageManager = messageManagerProvider.get();
    instance.navManager = navManagerProvider.get();
  }

  /**
   * Unlike injectMembers, a null instance here fails on the field write, with no custom message.
   */
  public static void injectMessageManager(
      PushListenerService instance, Provider<MessageManager> messageManagerProvider) {
    instance.messageManager = messageManagerProvider.get();
  }

  public static void injectNavManager(
      PushListenerService instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
