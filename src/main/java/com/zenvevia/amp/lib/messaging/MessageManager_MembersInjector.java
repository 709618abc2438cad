/*
 * Sets MessageManager's navManager field from a NavigationManager provider. injectMembers rejects
 * a null instance with a NullPointerException before asking the provider for a value. The static
 * injectNavManager does the same assignment with a provider passed in by the caller, and skips the
 * null check.
 */
package com.zenvevia.amp.lib.messaging;

import com.zenvevia.amp.lib.NavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageManager_MembersInjector
    implements MembersInjector<MessageManager> {
  private final Provider<NavigationManager> navManagerProvider;

  public MessageManager_MembersInjector(Provider<NavigationManager> navManagerProvider) {  
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<MessageManager> create(Provider<NavigationManager> navManagerProvider) {    
    return new MessageManager_MembersInjector(navManagerProvider);
  }

  @Override
  public void injectMembers(MessageManager instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every call, so each injected instance receives whatever the
    // binding hands out at that moment.
    instance.navManager = navManagerProvider.get();
  }

  public static void injectNavManager(
      MessageManager instance, Provider<NavigationManager> navManagerProvider) {    
    instance.navManager = navManagerProvider.get();
  }
}
