/*
 * Builds SponsorLoadingService objects. Each get() call constructs a new instance with the
 * no-argument constructor and passes it through the members injector before returning it, so
 * callers receive it with its injected fields already set.
 */
package com.zenvevia.amp.lib.sponsor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SponsorLoadingService_Factory implements Factory<SponsorLoadingService> {
  private final MembersInjector<SponsorLoadingService> sponsorLoadingServiceMembersInjector;

  public SponsorLoadingService_Factory(
      MembersInjector<SponsorLoadingService> sponsorLoadingServiceMembersInjector) {  
    assert sponsorLoadingServiceMembersInjector != null;
    this.sponsorLoadingServiceMembersInjector = sponsorLoadingServiceMembersInjector;
  }

  @Override
  public SponsorLoadingService get() {  
    // Nothing is cached here, so two calls return two separate instances.
    return MembersInjectors.injectMembers(
        sponsorLoadingServiceMembersInjector, new SponsorLoadingService());
  }

  public static Factory<SponsorLoadingService> create(
      MembersInjector<SponsorLoadingService> sponsorLoadingServiceMembersInjector) {  
    return new SponsorLoadingService_Factory(sponsorLoadingServiceMembersInjector);
  }
}
