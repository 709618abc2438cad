/*
 * Builds AdapterFormatter objects for Dagger. Each get() call creates a new instance with the
 * no-argument constructor, hands it to the supplied members injector to fill its fields, and
 * returns the injected object.
 */
package com.zenvevia.amp.lib.menu;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AdapterFormatter_Factory implements Factory<AdapterFormatter> {
  private final MembersInjector<AdapterFormatter> adapterFormatterMembersInjector;

  public AdapterFormatter_Factory(MembersInjector<AdapterFormatter> adapterFormatterMembersInjector) {  
    // The assert runs only when assertions are enabled; otherwise a null injector is stored as
    // given.
    assert adapterFormatterMembersInjector != null;
    this.adapterFormatterMembersInjector = adapterFormatterMembersInjector;
  }

  @Override
  public AdapterFormatter get() {  
    return MembersInjectors.injectMembers(
        adapterFormatterMembersInjector, new AdapterFormatter());
  }

  public static Factory<AdapterFormatter> create(MembersInjector<AdapterFormatter> adapterFormatterMembersInjector) {  
    return new AdapterFormatter_Factory(adapterFormatterMembersInjector);
  }
}
