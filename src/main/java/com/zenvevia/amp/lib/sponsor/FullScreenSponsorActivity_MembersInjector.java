/*
 * Fills the two injected fields of FullScreenSponsorActivity from a NavigationManager provider and
 * a SponsorService provider. injectMembers asks each provider for a value at the moment it runs,
 * so the activity gets whatever instances the providers hand out then. The static inject methods
 * set one field each in the same way, using a provider passed as an argument.
 */
package com.zenvevia.amp.lib.sponsor;

import com.zenvevia.amp.lib.NavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullScreenSponsorActivity_MembersInjector implements
    MembersInjector<FullScreenSponsorActivity> {
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<SponsorService> sponsorServiceProvider;

  public FullScreenSponsorActivity_MembersInjector(
      Provider<NavigationManager> navManagerProvider,
      Provider<SponsorService> sponsorServiceProvider) {  
    // These asserts are checked only when Java assertions are enabled; otherwise a null provider
    // is stored and fails later, at get().
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;  
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
  }

  public static MembersInjector<FullScreenSponsorActivity> create(
      Provider<NavigationManager> navManagerProvider,
      Provider<SponsorService> sponsorServiceProvider) {  
    return new FullScreenSponsorActivity_MembersInjector(navManagerProvider, sponsorServiceProvider);
  }

  @Override
  public void injectMembers(FullScreenSponsorActivity instance) {  
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navManager = navManagerProvider.get();
    instance.sponsorService = sponsorServiceProvider.get();
  }

  public static void injectNavManager(
      FullScreenSponsorActivity instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }

  public static void injectSponsorService(
      FullScreenSponsorActivity instance, Provider<SponsorService> sponsorServiceProvider) {
    instance.sponsorService = sponsorServiceProvider.get();
  }
}
