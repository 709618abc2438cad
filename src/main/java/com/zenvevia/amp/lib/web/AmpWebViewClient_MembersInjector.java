/*
 * Fills the two injected fields of an AmpWebViewClient from providers. injectMembers sets
 * locationManager and then navManager, asking each provider for a value on every call, while the
 * static helpers each set a single field.
 */
package com.zenvevia.amp.lib.web;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmpWebViewClient_MembersInjector implements MembersInjector<AmpWebViewClient> {
  private final Provider<AmpLocationManager> locationManagerProvider;
  private final Provider<NavigationManager> navManagerProvider;

  /**
   * The assert statements run only when assertions are enabled; otherwise a null provider is
   * accepted here and fails later at get().
   */
  public AmpWebViewClient_MembersInjector(Provider<AmpLocationManager> locationManagerProvider, Provider<NavigationManager> navManagerProvider) {  
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<AmpWebViewClient> create(Provider<AmpLocationManager> locationManagerProvider, Provider<NavigationManager> navManagerProvider) {  
    return new AmpWebViewClient_MembersInjector(locationManagerProvider, navManagerProvider);
  }

  @Override
  public void injectMembers(AmpWebViewClient instance) {  
    // A null instance is rejected with an exception instead of being ignored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.locationManager = locationManagerProvider.get();
    instance.navManager = navManagerProvider.get();
  }

  /**
   * The static helpers do no null check, so a null instance fails on the field write.
   */
  public static void injectLocationManager(AmpWebViewClient instance, Provider<AmpLocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectNavManager(AmpWebViewClient instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
