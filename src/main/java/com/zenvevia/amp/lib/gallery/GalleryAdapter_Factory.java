/*
 * Supplies GalleryAdapter instances. Each get call builds a new adapter from the Activity that the
 * context provider returns. It then runs the members injector on that adapter, so its injected
 * fields are set before the caller sees it. create is a static shortcut to the constructor.
 */
package com.zenvevia.amp.lib.gallery;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GalleryAdapter_Factory implements Factory<GalleryAdapter> {
  private final MembersInjector<GalleryAdapter> galleryAdapterMembersInjector;
  private final Provider<Activity> contextProvider;

  public GalleryAdapter_Factory(
      MembersInjector<GalleryAdapter> galleryAdapterMembersInjector,
      Provider<Activity> contextProvider) {
    // These null checks run only when Java assertions are enabled.
    assert galleryAdapterMembersInjector != null;
    this.galleryAdapterMembersInjector = galleryAdapterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GalleryAdapter get() {
    return MembersInjectors.injectMembers(
        galleryAdapterMembersInjector, new GalleryAdapter(contextProvider.get()));
  }

  public static Factory<GalleryAdapter> create(
      MembersInjector<GalleryAdapter> galleryAdapterMembersInjector,
      Provider<Activity> contextProvider) {
    return new GalleryAdapter_Factory(galleryAdapterMembersInjector, contextProvider);
  }
}
