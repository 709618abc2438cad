/*
 * Fills the messageManager field of a NotificationActivity from a Provider, taking a new get() on
 * each injection. The constructor asserts that the provider is non-null, and injectMembers rejects
 * a null activity with a NullPointerException.
 */
package com.zenvevia.amp.lib.messaging;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationActivity_MembersInjector
    implements MembersInjector<NotificationActivity> {
  private final Provider<MessageManager> messageManagerProvider;

  public NotificationActivity_MembersInjector(
      Provider<MessageManager> messageManagerProvider) {
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
  }

  public static MembersInjector<NotificationActivity> create(
      Provider<MessageManager> messageManagerProvider) {
    return new NotificationActivity_MembersInjector(messageManagerProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.messageManager = messageManagerProvider.get();
  }

  /**
   * Per-field static form; unlike injectMembers it makes no null check on instance.
   */
  public static void injectMessageManager(
      NotificationActivity instance, Provider<MessageManager> messageManagerProvider) {
    instance.messageManager = messageManagerProvider.get();
  }
}
