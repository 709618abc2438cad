/*
 * Supplies HeaderFactory instances: each get() builds a new HeaderFactory with its no-argument
 * constructor and runs the stored members injector on it, so webClient, navManager and the
 * image-loader provider are set before it is returned.
 */
package com.zenvevia.amp.lib.menu;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HeaderFactory_Factory implements Factory<HeaderFactory> {
  private final MembersInjector<HeaderFactory> headerFactoryMembersInjector;

  public HeaderFactory_Factory(MembersInjector<HeaderFactory> headerFactoryMembersInjector) {  
    assert headerFactoryMembersInjector != null;
    this.headerFactoryMembersInjector = headerFactoryMembersInjector;
  }

  @Override
  public HeaderFactory get() {
    return MembersInjectors.injectMembers(headerFactoryMembersInjector, new HeaderFactory());
  }

  public static Factory<HeaderFactory> create(MembersInjector<HeaderFactory> headerFactoryMembersInjector) {  
    return new HeaderFactory_Factory(headerFactoryMembersInjector);
  }
}
