/*
 * Exposes AmpModule's ImageLoader() method to the injector; every get() calls that method, which
 * both configures and returns the library's shared ImageLoader instance.
 */
package com.zenvevia.amp.lib.di;

import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ImageLoaderFactory implements Factory<ImageLoader> {
  private final AmpModule module;

  public AmpModule_ImageLoaderFactory(AmpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageLoader get() {
    // A null result is rejected here with a NullPointerException, while the proxy below skips this
    // check.
    return Preconditions.checkNotNull(
        module.ImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageLoader> create(AmpModule module) {
    return new AmpModule_ImageLoaderFactory(module);
  }

  /** Proxies {@link AmpModule#ImageLoader()}. */
  public static ImageLoader proxyImageLoader(AmpModule instance) {
    return instance.ImageLoader();
  }
}
