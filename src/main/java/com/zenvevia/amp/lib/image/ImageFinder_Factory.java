/*
 * Dagger factory that creates an ImageFinder with its no-argument constructor and passes it
 * through the members injector before returning it. create is the static entry point that wraps a
 * given injector.
 */
package com.zenvevia.amp.lib.image;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ImageFinder_Factory implements Factory<ImageFinder> {
  private final MembersInjector<ImageFinder> imageFinderMembersInjector;

  public ImageFinder_Factory(MembersInjector<ImageFinder> imageFinderMembersInjector) {
    assert imageFinderMembersInjector != null;
    this.imageFinderMembersInjector = imageFinderMembersInjector;
  }

  @Override
  public ImageFinder get() {
    return MembersInjectors.injectMembers(imageFinderMembersInjector, new ImageFinder());
  }

  public static Factory<ImageFinder> create(
      MembersInjector<ImageFinder> imageFinderMembersInjector) {
    return new ImageFinder_Factory(imageFinderMembersInjector);
  }
}
