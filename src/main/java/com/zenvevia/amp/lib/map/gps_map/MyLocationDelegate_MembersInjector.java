/*
 * Sets the two injected fields of MyLocationDelegate. mapSource gets a value drawn from its
 * provider at injection time, while providerForImageLoader gets the Provider itself, so the
 * delegate only obtains an ImageLoader when it later calls get(). The static methods inject one
 * field each, following the same rules.
 */
package com.zenvevia.amp.lib.map.gps_map;

import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyLocationDelegate_MembersInjector implements MembersInjector<MyLocationDelegate> {  
  private final Provider<CustomMapSource> mapSourceProvider;
  private final Provider<ImageLoader> providerForImageLoaderProvider;

  public MyLocationDelegate_MembersInjector(
      Provider<CustomMapSource> mapSourceProvider,
      Provider<ImageLoader> providerForImageLoaderProvider) {  
    assert mapSourceProvider != null;
    this.mapSourceProvider = mapSourceProvider;
    assert providerForImageLoaderProvider != null;
    this.providerForImageLoaderProvider = providerForImageLoaderProvider;
  }

  public static MembersInjector<MyLocationDelegate> create(
      Provider<CustomMapSource> mapSourceProvider,
      Provider<ImageLoader> providerForImageLoaderProvider) {  
    return new MyLocationDelegate_MembersInjector(
      mapSourceProvider,
      providerForImageLoaderProvider);
  }

  @Override
  public void injectMembers(MyLocationDelegate instance) {  
    // A null target is rejected before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mapSource = mapSourceProvider.get();
    // The provider is stored here rather than its value, which defers creating the ImageLoader.
    // Each later get() follows that provider's scoping, so repeated calls may return the same
    // instance or different ones.
    instance.providerForImageLoader = providerForImageLoaderProvider;
  }

  public static void injectMapSource(MyLocationDelegate instance, Provider<CustomMapSource> mapSourceProvider) {
    instance.mapSource = mapSourceProvider.get();
  }

  public static void injectProviderForImageLoader(MyLocationDelegate instance, Provider<ImageLoader> providerForImageLoaderProvider) {
    instance.providerForImageLoader = providerForImageLoaderProvider;
  }
}
