/*
 * Supplies TileAdapter instances for injection. Each get() builds a new adapter with an Activity
 * from the provider and then runs the members injector on it before returning. The constructor
 * only stores the two arguments, and its asserts reject null when assertions are enabled.
 */
package com.zenvevia.amp.lib.menu.tile;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TileAdapter_Factory implements Factory<TileAdapter> {
  private final MembersInjector<TileAdapter> tileAdapterMembersInjector;
  private final Provider<Activity> activityProvider;

  public TileAdapter_Factory(
      MembersInjector<TileAdapter> tileAdapterMembersInjector,
      Provider<Activity> activityProvider) {  
    assert tileAdapterMembersInjector != null;
    this.tileAdapterMembersInjector = tileAdapterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public TileAdapter get() {  
    // The provider is queried on each call, so every adapter gets the Activity current at that
    // time.
    return MembersInjectors.injectMembers(
        tileAdapterMembersInjector, new TileAdapter(activityProvider.get()));
  }

  public static Factory<TileAdapter> create(
      MembersInjector<TileAdapter> tileAdapterMembersInjector,
      Provider<Activity> activityProvider) {    
    return new TileAdapter_Factory(tileAdapterMembersInjector, activityProvider);
  }
}
