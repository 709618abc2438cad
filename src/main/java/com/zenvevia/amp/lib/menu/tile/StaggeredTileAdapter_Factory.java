/*
 * Creates a new StaggeredTileAdapter on each get() call. It constructs the adapter with the
 * Activity from its provider, then runs the members injector on it before returning it.
 */
package com.zenvevia.amp.lib.menu.tile;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StaggeredTileAdapter_Factory implements Factory<StaggeredTileAdapter> {
  private final MembersInjector<StaggeredTileAdapter> staggeredTileAdapterMembersInjector;
  private final Provider<Activity> activityProvider;

  public StaggeredTileAdapter_Factory(
      MembersInjector<StaggeredTileAdapter> staggeredTileAdapterMembersInjector,
      Provider<Activity> activityProvider) {  
    assert staggeredTileAdapterMembersInjector != null;
    this.staggeredTileAdapterMembersInjector = staggeredTileAdapterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public StaggeredTileAdapter get() {  
    // Construction happens before injection, so the constructor cannot use any injected field.
    return MembersInjectors.injectMembers(staggeredTileAdapterMembersInjector, new StaggeredTileAdapter(activityProvider.get()));
  }

  public static Factory<StaggeredTileAdapter> create(
      MembersInjector<StaggeredTileAdapter> staggeredTileAdapterMembersInjector,
      Provider<Activity> activityProvider) {  
    return new StaggeredTileAdapter_Factory(staggeredTileAdapterMembersInjector, activityProvider);
  }
}
