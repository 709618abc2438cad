/*
 * Populates the injected fields of a LocationsActivity after it has been constructed.
 * injectMembers first passes the inherited serviceManager and helper fields to the static helpers
 * of AMPListActivity_MembersInjector. It then assigns the activity's own adapter and navManager
 * fields. All four providers are captured once in the constructor and reused for every injection.
 */
package com.zenvevia.amp.lib.locations;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.ServiceManager;
import com.zenvevia.amp.lib.base.AMPListActivity_MembersInjector;
import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.zenvevia.amp.lib.menu.MenuAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationsActivity_MembersInjector implements MembersInjector<LocationsActivity> {
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<BaseActivityHelper> helperProvider;
  private final Provider<MenuAdapter> adapterProvider;
  private final Provider<NavigationManager> navManagerProvider;

  public LocationsActivity_MembersInjector(Provider<ServiceManager> serviceManagerProvider, Provider<BaseActivityHelper> helperProvider, Provider<MenuAdapter> adapterProvider, Provider<NavigationManager> navManagerProvider) {  
    // Each assertion runs only with assertions enabled; otherwise a null provider is kept and
    // surfaces as a NullPointerException at its first get() call.
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<LocationsActivity> create(Provider<ServiceManager> serviceManagerProvider, Provider<BaseActivityHelper> helperProvider, Provider<MenuAdapter> adapterProvider, Provider<NavigationManager> navManagerProvider) {  
    return new LocationsActivity_MembersInjector(serviceManagerProvider, helperProvider, adapterProvider, navManagerProvider);
  }

  @Override
  public void injectMembers(LocationsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are written first and the activity's own fields afterwards. The parent's
    // static helpers receive the provider itself, not a value, and call get() on their own.
    AMPListActivity_MembersInjector.injectServiceManager(instance, serviceManagerProvider);
    AMPListActivity_MembersInjector.injectHelper(instance, helperProvider);
    instance.adapter = adapterProvider.get();
    instance.navManager = navManagerProvider.get();
  }

  /**
   * The static helpers set one field each and do no null check on the instance. A null instance
   * therefore fails at the field write, not with the explicit message in injectMembers.
   */
  public static void injectAdapter(LocationsActivity instance, Provider<MenuAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectNavManager(LocationsActivity instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
