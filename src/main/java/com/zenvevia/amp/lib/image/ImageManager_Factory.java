/*
 * Dagger factory that constructs an ImageManager, whose constructor already injects it through the
 * application component, and then applies the members injector, so httpAmpService is assigned
 * twice. create wraps an injector in a new factory.
 */
package com.zenvevia.amp.lib.image;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ImageManager_Factory implements Factory<ImageManager> {
  private final MembersInjector<ImageManager> imageManagerMembersInjector;

  public ImageManager_Factory(MembersInjector<ImageManager> imageManagerMembersInjector) {
    assert imageManagerMembersInjector != null;
    this.imageManagerMembersInjector = imageManagerMembersInjector;
  }

  @Override
  public ImageManager get() {
    return MembersInjectors.injectMembers(imageManagerMembersInjector, new ImageManager());
  }

  public static Factory<ImageManager> create(
      MembersInjector<ImageManager> imageManagerMembersInjector) {
    return new ImageManager_Factory(imageManagerMembersInjector);
  }
}
