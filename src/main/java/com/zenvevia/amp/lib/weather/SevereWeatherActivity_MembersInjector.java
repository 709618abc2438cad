/*
 * Dagger members injector for SevereWeatherActivity. It keeps one provider per dependency, and on
 * injectMembers it fills the inherited AMPActivity helper through AMPActivity_MembersInjector,
 * then sets sponsorService. Each injection asks the providers for a value, so whether instances
 * are shared depends on how they are scoped.
 */
package com.zenvevia.amp.lib.weather;

import com.zenvevia.amp.lib.base.AMPActivity_MembersInjector;
import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SevereWeatherActivity_MembersInjector implements MembersInjector<SevereWeatherActivity> {
  private final Provider<BaseActivityHelper> helperProvider;
  private final Provider<SponsorService> sponsorServiceProvider;

  public SevereWeatherActivity_MembersInjector(Provider<BaseActivityHelper> helperProvider,
      Provider<SponsorService> sponsorServiceProvider) {  
    // Asserts run only when assertions are enabled; otherwise a null provider shows up as a
    // NullPointerException at injection.
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
  }

  public static MembersInjector<SevereWeatherActivity> create(Provider<BaseActivityHelper> helperProvider,
      Provider<SponsorService> sponsorServiceProvider) {  
      return new SevereWeatherActivity_MembersInjector(helperProvider, sponsorServiceProvider);
  }

  @Override
  public void injectMembers(SevereWeatherActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's own field.
    AMPActivity_MembersInjector.injectHelper(instance, helperProvider);
    instance.sponsorService = sponsorServiceProvider.get();
  }

  /**
   * Sets only sponsorService and leaves the base helper untouched.
   */
  public static void injectSponsorService(
      SevereWeatherActivity instance, Provider<SponsorService> sponsorServiceProvider) {
    instance.sponsorService = sponsorServiceProvider.get();
  }
}
