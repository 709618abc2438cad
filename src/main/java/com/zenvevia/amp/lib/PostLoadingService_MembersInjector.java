/*
 * Fills the four injected fields of a PostLoadingService: the service-to-table map, the sync
 * callable service, the message manager and the message download callable. injectMembers calls
 * get() on every stored provider and assigns each result to its field. The static inject methods
 * set one field each from a provider given by the caller. PostLoadingService_Factory uses this
 * injector on every object it builds.
 */
package com.zenvevia.amp.lib;

import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.messaging.MessageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostLoadingService_MembersInjector
    implements MembersInjector<PostLoadingService> {
  private final Provider<ServiceToTableMap> serviceToTableMapProvider;

  private final Provider<SyncCallableService> callableSvcProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<DownloadMessagesCallable> downloadMessagesCallableProvider;

  public PostLoadingService_MembersInjector(
      Provider<ServiceToTableMap> serviceToTableMapProvider,
      Provider<SyncCallableService> callableSvcProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<DownloadMessagesCallable> downloadMessagesCallableProvider) {
    // These asserts are checked only with assertions enabled; with them off, a null provider is
    // stored and fails only when injectMembers calls get() on it.
    assert serviceToTableMapProvider != null;
    this.serviceToTableMapProvider = serviceToTableMapProvider;
    assert callableSvcProvider != null;
    this.callableSvcProvider = callableSvcProvider;
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
    assert downloadMessagesCallableProvider != null;
    this.downloadMessagesCallableProvider = downloadMessagesCallableProvider;
  }

  public static MembersInjector<PostLoadingService> create(
      Provider<ServiceToTableMap> serviceToTableMapProvider,
      Provider<SyncCallableService> callableSvcProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<DownloadMessagesCallable> downloadMessagesCallableProvider) {
    return new PostLoadingService_MembersInjector(
        serviceToTableMapProvider,
        callableSvcProvider,
        messageManagerProvider,
        downloadMessagesCallableProvider);
  }

  @Override
  public void injectMembers(PostLoadingService instance) {
    // Rejects a null target before any provider runs, so no value is created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks each provider again, so whether instances are shared between services is
    // decided by the providers, not here.
    instance.serviceToTableMap = serviceToTableMapProvider.get();
    instance.callableSvc = callableSvcProvider.get();
    instance.messageManager = messageManagerProvider.get();
    instance.downloadMessagesCallable = downloadMessagesCallableProvider.get();
  }

  /**
   * Sets this single field from the given provider and leaves the other three fields unchanged.
   */
  public static void injectServiceToTableMap(PostLoadingService instance,
      Provider<ServiceToTableMap> serviceToTableMapProvider) {
    instance.serviceToTableMap = serviceToTableMapProvider.get();
  }

  public static void injectCallableSvc(PostLoadingService instance,
      Provider<SyncCallableService> callableSvcProvider) {
    instance.callableSvc = callableSvcProvider.get();
  }

  public static void injectMessageManager(PostLoadingService instance,
      Provider<MessageManager> messageManagerProvider) {
    instance.messageManager = messageManagerProvider.get();
  }

  public static void injectDownloadMessagesCallable(PostLoadingService instance,
      Provider<DownloadMessagesCallable> downloadMessagesCallableProvider) {
    instance.downloadMessagesCallable = downloadMessagesCallableProvider.get();
  }
}
