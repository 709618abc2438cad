/*
 * Supplies DownloadMessagesCallable instances. Each get() constructs a new one and then runs the
 * members injector on it. The constructor already injects through the application component, so
 * the @Inject fields are assigned by that call and then again by the injector.
 */
package com.zenvevia.amp.lib.messaging;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DownloadMessagesCallable_Factory implements Factory<DownloadMessagesCallable> {
  private final MembersInjector<DownloadMessagesCallable> downloadMessagesCallableMembersInjector;

  public DownloadMessagesCallable_Factory(
      MembersInjector<DownloadMessagesCallable> downloadMessagesCallableMembersInjector) {  
    assert downloadMessagesCallableMembersInjector != null;
    this.downloadMessagesCallableMembersInjector = downloadMessagesCallableMembersInjector;
  }

  @Override
  public DownloadMessagesCallable get() {  
    return MembersInjectors.injectMembers(
        downloadMessagesCallableMembersInjector, new DownloadMessagesCallable());
  }

  public static Factory<DownloadMessagesCallable> create(
      MembersInjector<DownloadMessagesCallable> downloadMessagesCallableMembersInjector) {    
    return new DownloadMessagesCallable_Factory(downloadMessagesCallableMembersInjector);
  }
}
