/*
 * Each get() runs the ContentSyncer constructor, then applies the members injector given at
 * creation, and returns the injected instance. Nothing is cached, so two calls give two separate
 * syncers.
 */
package com.zenvevia.amp.lib.sync;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ContentSyncer_Factory implements Factory<ContentSyncer> {
  private final MembersInjector<ContentSyncer> contentSyncerMembersInjector;

  public ContentSyncer_Factory(MembersInjector<ContentSyncer> contentSyncerMembersInjector) {  
    assert contentSyncerMembersInjector != null;
    this.contentSyncerMembersInjector = contentSyncerMembersInjector;
  }

  @Override
  public ContentSyncer get() {  
    return MembersInjectors.injectMembers(contentSyncerMembersInjector, new ContentSyncer());
  }

  public static Factory<ContentSyncer> create(MembersInjector<ContentSyncer> contentSyncerMembersInjector) {  
    return new ContentSyncer_Factory(contentSyncerMembersInjector);
  }
}
