/*
 * A Dagger members injector for KindleLocationManager whose only work is the host provider field,
 * set through AmpLocationManager's injector.
 */
package com.zenvevia.amp.lib.locations.kindle;

import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.locations.AmpLocationManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KindleLocationManager_MembersInjector implements
    MembersInjector<KindleLocationManager> {
  private final Provider<HostProvider> hostProvider;

  public KindleLocationManager_MembersInjector(
      Provider<HostProvider> hostProvider) {
    assert hostProvider != null;
    this.hostProvider = hostProvider;
  }

  public static MembersInjector<KindleLocationManager> create(
      Provider<HostProvider> hostProvider) {
    return new KindleLocationManager_MembersInjector(hostProvider);
  }

  @Override
  public void injectMembers(KindleLocationManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Reuses AmpLocationManager_MembersInjector's static helper, so the field is set the same way
    // as for the parent type.
    AmpLocationManager_MembersInjector.injectHostProvider(instance, hostProvider);
  }
}
