/*
 * Fills the injected fields of a TileMapActivity from two providers. injectMembers sets the
 * base-class helper through AMPActivity_MembersInjector, then sets sponsorService.
 */
package com.zenvevia.amp.lib.map.tiled;

import com.zenvevia.amp.lib.base.AMPActivity_MembersInjector;
import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TileMapActivity_MembersInjector implements MembersInjector<TileMapActivity> {
  private final Provider<BaseActivityHelper> helperProvider;
  private final Provider<SponsorService> sponsorServiceProvider;

  public TileMapActivity_MembersInjector(Provider<BaseActivityHelper> helperProvider, Provider<SponsorService> sponsorServiceProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails at its first get() call.
    assert helperProvider != null;
    this.helperProvider = helperProvider;  
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
  }

  public static MembersInjector<TileMapActivity> create(Provider<BaseActivityHelper> helperProvider, Provider<SponsorService> sponsorServiceProvider) {  
      return new TileMapActivity_MembersInjector(helperProvider, sponsorServiceProvider);
  }

  @Override
  public void injectMembers(TileMapActivity instance) {  
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AMPActivity_MembersInjector.injectHelper(instance, helperProvider);    
    instance.sponsorService = sponsorServiceProvider.get();  
  }

  /**
   * Sets only sponsorService and leaves the base-class helper untouched.
   */
  public static void injectSponsorService(TileMapActivity instance, Provider<SponsorService> sponsorServiceProvider) {    
    instance.sponsorService = sponsorServiceProvider.get();  
  }
}
