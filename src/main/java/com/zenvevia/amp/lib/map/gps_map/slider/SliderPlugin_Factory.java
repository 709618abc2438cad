/*
 * Dagger factory that creates a SliderPlugin through its no-argument constructor and runs the
 * members injector on it before returning it; create is the static entry point.
 */
package com.zenvevia.amp.lib.map.gps_map.slider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SliderPlugin_Factory implements Factory<SliderPlugin> {
  private final MembersInjector<SliderPlugin> sliderPluginMembersInjector;

  public SliderPlugin_Factory(MembersInjector<SliderPlugin> sliderPluginMembersInjector) {
    // This null check runs only when JVM assertions are enabled.
    assert sliderPluginMembersInjector != null;
    this.sliderPluginMembersInjector = sliderPluginMembersInjector;
  }

  @Override
  public SliderPlugin get() {
    return MembersInjectors.injectMembers(sliderPluginMembersInjector, new SliderPlugin());
  }

  public static Factory<SliderPlugin> create(
      MembersInjector<SliderPlugin> sliderPluginMembersInjector) {
    return new SliderPlugin_Factory(sliderPluginMembersInjector);
  }
}
