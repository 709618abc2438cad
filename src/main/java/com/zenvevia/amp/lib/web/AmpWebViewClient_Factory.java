/*
 * Builds AmpWebViewClient instances for injection. get creates a new client with the no-arg
 * constructor on every call and passes it through the members injector, so navManager and
 * locationManager are filled before it is returned.
 */
package com.zenvevia.amp.lib.web;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AmpWebViewClient_Factory implements Factory<AmpWebViewClient> {
  private final MembersInjector<AmpWebViewClient> ampWebViewClientMembersInjector;

  public AmpWebViewClient_Factory(MembersInjector<AmpWebViewClient> ampWebViewClientMembersInjector) {  
    assert ampWebViewClientMembersInjector != null;
    this.ampWebViewClientMembersInjector = ampWebViewClientMembersInjector;
  }

  @Override
  public AmpWebViewClient get() {  
    return MembersInjectors.injectMembers(ampWebViewClientMembersInjector, new AmpWebViewClient());
  }

  public static Factory<AmpWebViewClient> create(MembersInjector<AmpWebViewClient> ampWebViewClientMembersInjector) {  
    return new AmpWebViewClient_Factory(ampWebViewClientMembersInjector);
  }
}
