/*
 * Builds an ImageMenuAdapter for dependency injection. get() constructs the adapter from the
 * Activity the provider returns, then runs the members injector on it so its injected fields are
 * filled before it is returned. create() is a static shortcut for the constructor.
 */
package com.zenvevia.amp.lib.menu;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ImageMenuAdapter_Factory implements Factory<ImageMenuAdapter> {
  private final MembersInjector<ImageMenuAdapter> imageMenuAdapterMembersInjector;

  private final Provider<Activity> activityProvider;

  public ImageMenuAdapter_Factory(
      MembersInjector<ImageMenuAdapter> imageMenuAdapterMembersInjector,
      Provider<Activity> activityProvider) {
    // Java assert only runs when assertions are enabled; otherwise null providers are stored
    // without a check.
    assert imageMenuAdapterMembersInjector != null;
    this.imageMenuAdapterMembersInjector = imageMenuAdapterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public ImageMenuAdapter get() {
    return MembersInjectors.injectMembers(
        imageMenuAdapterMembersInjector, new ImageMenuAdapter(activityProvider.get()));
  }

  public static Factory<ImageMenuAdapter> create(
      MembersInjector<ImageMenuAdapter> imageMenuAdapterMembersInjector,
      Provider<Activity> activityProvider) {
    return new ImageMenuAdapter_Factory(imageMenuAdapterMembersInjector, activityProvider);
  }
}
