/*
 * Dagger factory that builds an AmpImageDownloader through its no-argument constructor and then
 * runs the members injector on it. The constructor's own component injection and this injector
 * both assign httpAmpService. create wraps a given injector in a new factory.
 */
package com.zenvevia.amp.lib.image;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AmpImageDownloader_Factory implements Factory<AmpImageDownloader> {
  private final MembersInjector<AmpImageDownloader> ampImageDownloaderMembersInjector;

  public AmpImageDownloader_Factory(
      MembersInjector<AmpImageDownloader> ampImageDownloaderMembersInjector) {
    assert ampImageDownloaderMembersInjector != null;
    this.ampImageDownloaderMembersInjector = ampImageDownloaderMembersInjector;
  }

  @Override
  public AmpImageDownloader get() {
    return MembersInjectors.injectMembers(
        ampImageDownloaderMembersInjector, new AmpImageDownloader());
  }

  public static Factory<AmpImageDownloader> create(
      MembersInjector<AmpImageDownloader> ampImageDownloaderMembersInjector) {
    return new AmpImageDownloader_Factory(ampImageDownloaderMembersInjector);
  }
}
