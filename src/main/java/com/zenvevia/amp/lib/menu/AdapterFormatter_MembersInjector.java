/*
 * Fills the injectable fields of an AdapterFormatter that already exists, using two providers. The
 * image-loader field receives the provider itself, so the formatter decides later when to obtain a
 * loader. The billing field receives one value, taken from its provider during injection. The
 * static helpers each set a single field for callers working outside injectMembers.
 */
package com.zenvevia.amp.lib.menu;

import com.zenvevia.amp.lib.billing.BillingManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdapterFormatter_MembersInjector implements MembersInjector<AdapterFormatter> {
  private final Provider<ImageLoader> providerForImageLoaderProvider;
  private final Provider<BillingManager> billingManagerProvider;

  public AdapterFormatter_MembersInjector(Provider<ImageLoader> providerForImageLoaderProvider, Provider<BillingManager> billingManagerProvider) {  
    assert providerForImageLoaderProvider != null;
    this.providerForImageLoaderProvider = providerForImageLoaderProvider;
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<AdapterFormatter> create(Provider<ImageLoader> providerForImageLoaderProvider, Provider<BillingManager> billingManagerProvider) {  
    return new AdapterFormatter_MembersInjector(providerForImageLoaderProvider, billingManagerProvider);
  }

  @Override
  public void injectMembers(AdapterFormatter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Provider is stored without calling it, so no ImageLoader is obtained during injection.
    instance.providerForImageLoader = providerForImageLoaderProvider;
    // The provider is called once here, and the field keeps that object; nothing asks this
    // provider again for this instance.
    instance.billingManager = billingManagerProvider.get();
  }

  public static void injectProviderForImageLoader(AdapterFormatter instance, Provider<ImageLoader> providerForImageLoader) {
    instance.providerForImageLoader = providerForImageLoader;
  }

  /**
   * Like the billing step in injectMembers, this calls get() once and stores the result, not the
   * provider.
   */
  public static void injectBillingManager(AdapterFormatter instance, Provider<BillingManager> billingManager) {
    instance.billingManager = billingManager.get();
  }
}
