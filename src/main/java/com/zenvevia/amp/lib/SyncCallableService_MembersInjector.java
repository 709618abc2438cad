package com.zenvevia.amp.lib;

import com.zenvevia.amp.lib.sync.AbstractContentSyncer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the content syncer into a SyncCallableService; its constructor sets the same field from
 * the application component first, and this replaces it.
 */
public final class SyncCallableService_MembersInjector
    implements MembersInjector<SyncCallableService> {
  private final Provider<AbstractContentSyncer> contentSyncerProvider;

  public SyncCallableService_MembersInjector(
      Provider<AbstractContentSyncer> contentSyncerProvider) {
    assert contentSyncerProvider != null;
    this.contentSyncerProvider = contentSyncerProvider;
  }

  public static MembersInjector<SyncCallableService> create(
      Provider<AbstractContentSyncer> contentSyncerProvider) {
    return new SyncCallableService_MembersInjector(contentSyncerProvider);
  }

  @Override
  public void injectMembers(SyncCallableService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.contentSyncer = contentSyncerProvider.get();
  }

  public static void injectContentSyncer(SyncCallableService instance,
      Provider<AbstractContentSyncer> contentSyncerProvider) {
    instance.contentSyncer = contentSyncerProvider.get();
  }
}
