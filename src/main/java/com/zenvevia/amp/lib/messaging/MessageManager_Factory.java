/*
 * Builds MessageManager instances for Dagger. Each get() call creates a new MessageManager with
 * its no-argument constructor and runs the held members injector on it, so its injected fields are
 * set before the caller receives it.
 */
package com.zenvevia.amp.lib.messaging;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MessageManager_Factory implements Factory<MessageManager> {
  private final MembersInjector<MessageManager> messageManagerMembersInjector;

  public MessageManager_Factory(MembersInjector<MessageManager> messageManagerMembersInjector) {  
    // Java checks the assert only when assertions are enabled; otherwise a null injector is stored
    // and fails on the first get().
    assert messageManagerMembersInjector != null;
    this.messageManagerMembersInjector = messageManagerMembersInjector;
  }

  @Override
  public MessageManager get() {  
    return MembersInjectors.injectMembers(
        messageManagerMembersInjector, new MessageManager());
  }

  public static Factory<MessageManager> create(
      MembersInjector<MessageManager> messageManagerMembersInjector) {    
    return new MessageManager_Factory(messageManagerMembersInjector);
  }
}
