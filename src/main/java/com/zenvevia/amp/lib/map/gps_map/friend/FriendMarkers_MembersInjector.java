package com.zenvevia.amp.lib.map.gps_map.friend;

import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a FriendMarkers; each injection asks every provider again.
 */
public final class FriendMarkers_MembersInjector implements MembersInjector<FriendMarkers> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public FriendMarkers_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<FriendMarkers> create(Provider<ImageLoader> imageLoaderProvider) {
    return new FriendMarkers_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(FriendMarkers instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = imageLoaderProvider.get();
  }

  public static void injectImageLoader(FriendMarkers instance, Provider<ImageLoader> imageLoaderProvider) {
    instance.imageLoader = imageLoaderProvider.get();
  }
}
