/*
 * Fills the two injected fields of MapStateDelegate, the location manager lm and debugPlugin, by
 * pulling one value from each stored Provider. injectMembers sets both fields together, while the
 * static injectLm and injectDebugPlugin each set one field.
 */
package com.zenvevia.amp.lib.map.gps_map;

import com.zenvevia.amp.lib.locations.AmpLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapStateDelegate_MembersInjector implements MembersInjector<MapStateDelegate> {
  private final Provider<AmpLocationManager> lmProvider;
  private final Provider<GpsMapDebugPlugin> debugPluginProvider;

  public MapStateDelegate_MembersInjector(
      Provider<AmpLocationManager> lmProvider,
      Provider<GpsMapDebugPlugin> debugPluginProvider) {  
    assert lmProvider != null;
    this.lmProvider = lmProvider;
    assert debugPluginProvider != null;
    this.debugPluginProvider = debugPluginProvider;
  }

  public static MembersInjector<MapStateDelegate> create(
      Provider<AmpLocationManager> lmProvider,
      Provider<GpsMapDebugPlugin> debugPluginProvider) {  
    return new MapStateDelegate_MembersInjector(lmProvider, debugPluginProvider);
  }

  @Override
  public void injectMembers(MapStateDelegate instance) {  
    // A null target is rejected with NullPointerException before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection calls get() on the providers again, so whether delegates share one location
    // manager or debug plugin depends on how those providers are scoped.
    instance.lm = lmProvider.get();
    instance.debugPlugin = debugPluginProvider.get();
  }

  public static void injectLm(MapStateDelegate instance, Provider<AmpLocationManager> lmProvider) {
    instance.lm = lmProvider.get();
  }

  public static void injectDebugPlugin(MapStateDelegate instance, Provider<GpsMapDebugPlugin> debugPluginProvider) {
    instance.debugPlugin = debugPluginProvider.get();
  }
}
