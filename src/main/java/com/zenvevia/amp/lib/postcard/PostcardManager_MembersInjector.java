package com.zenvevia.amp.lib.postcard;

import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostcardManager_MembersInjector implements MembersInjector<PostcardManager> {
  private final Provider<ImageLoader> providerForImageLoaderProvider;

  public PostcardManager_MembersInjector(Provider<ImageLoader> providerForImageLoaderProvider) {
    assert providerForImageLoaderProvider != null;
    this.providerForImageLoaderProvider = providerForImageLoaderProvider;
  }

  public static MembersInjector<PostcardManager> create(Provider<ImageLoader> providerForImageLoaderProvider) {
    return new PostcardManager_MembersInjector(providerForImageLoaderProvider);
  }

  @Override
  public void injectMembers(PostcardManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.providerForImageLoader = providerForImageLoaderProvider;
  }

  public static void injectProviderForImageLoader(PostcardManager instance, Provider<ImageLoader> providerForImageLoaderProvider) {
    instance.providerForImageLoader = providerForImageLoaderProvider;
  }
}
