/*
 * Supplies SponsorService objects by constructing a new one on each get() and running the members
 * injector over it. The host provider, navigation manager and image loader provider are therefore
 * set before the caller sees the object.
 */
package com.zenvevia.amp.lib.sponsor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SponsorService_Factory implements Factory<SponsorService> {
  private final MembersInjector<SponsorService> sponsorServiceMembersInjector;

  public SponsorService_Factory(
      MembersInjector<SponsorService> sponsorServiceMembersInjector) {  
    assert sponsorServiceMembersInjector != null;
    this.sponsorServiceMembersInjector = sponsorServiceMembersInjector;
  }

  @Override
  public SponsorService get() {  
    return MembersInjectors.injectMembers(sponsorServiceMembersInjector, new SponsorService());
  }

  public static Factory<SponsorService> create(
      MembersInjector<SponsorService> sponsorServiceMembersInjector) {  
    return new SponsorService_Factory(sponsorServiceMembersInjector);
  }
}
