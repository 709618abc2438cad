/*
 * Supplies FavoritableMenuFragment.FavoritableMenuAdapter objects for Dagger. Each get() takes an
 * Activity from its provider, passes it to the adapter's constructor, then runs the members
 * injector on the new adapter and returns it. The constructor argument and the injected fields
 * therefore come from two separate sources: the constructor gets the activity, and the members
 * injector fills the fields.
 */
package com.zenvevia.amp.lib.menu;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FavoritableMenuFragment_FavoritableMenuAdapter_Factory implements Factory<FavoritableMenuFragment.FavoritableMenuAdapter> {
  private final MembersInjector<FavoritableMenuFragment.FavoritableMenuAdapter> favoritableMenuAdapterMembersInjector;

  /**
   * Called on every get(), so each adapter is built with whatever Activity the provider returns at
   * that moment.
   */
  private final Provider<Activity> activityProvider;

  public FavoritableMenuFragment_FavoritableMenuAdapter_Factory(MembersInjector<FavoritableMenuFragment.FavoritableMenuAdapter> favoritableMenuAdapterMembersInjector, Provider<Activity> activityProvider) {  
    assert favoritableMenuAdapterMembersInjector != null;
    this.favoritableMenuAdapterMembersInjector = favoritableMenuAdapterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public FavoritableMenuFragment.FavoritableMenuAdapter get() {  
    // Construction has to come first, because field injection works on an object that already
    // exists.
    return MembersInjectors.injectMembers(
        favoritableMenuAdapterMembersInjector, new FavoritableMenuFragment.FavoritableMenuAdapter(activityProvider.get()));
  }

  public static Factory<FavoritableMenuFragment.FavoritableMenuAdapter> create(MembersInjector<FavoritableMenuFragment.FavoritableMenuAdapter> favoritableMenuAdapterMembersInjector, Provider<Activity> activityProvider) {  
    return new FavoritableMenuFragment_FavoritableMenuAdapter_Factory(favoritableMenuAdapterMembersInjector, activityProvider);
  }
}
