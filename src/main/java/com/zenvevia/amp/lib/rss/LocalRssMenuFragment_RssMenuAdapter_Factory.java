/*
 * Builds RssMenuAdapter objects on demand. Each get call constructs a fresh adapter around the
 * Activity supplied at that moment, then runs the stored members injector over it before returning
 * it.
 */
package com.zenvevia.amp.lib.rss;

import android.app.Activity;

import com.zenvevia.amp.lib.rss.LocalRssMenuFragment.RssMenuAdapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocalRssMenuFragment_RssMenuAdapter_Factory implements Factory<RssMenuAdapter> {
  private final MembersInjector<RssMenuAdapter> rssMenuAdapterMembersInjector;
  private final Provider<Activity> contextProvider;

  public LocalRssMenuFragment_RssMenuAdapter_Factory(
      MembersInjector<RssMenuAdapter> rssMenuAdapterMembersInjector, 
      Provider<Activity> contextProvider) {
    // This check is active only when assertions are enabled. Without it, a null argument surfaces
    // as a NullPointerException on the first get call.
    assert rssMenuAdapterMembersInjector != null;
    this.rssMenuAdapterMembersInjector = rssMenuAdapterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RssMenuAdapter get() {
    // The constructor argument comes first and the injected fields second, so the adapter's
    // constructor cannot yet use those fields. Writing new RssMenuAdapter without an enclosing
    // instance means it is a static nested class of LocalRssMenuFragment.
    return MembersInjectors.injectMembers(rssMenuAdapterMembersInjector, new RssMenuAdapter(contextProvider.get()));
  }

  public static Factory<RssMenuAdapter> create(
      MembersInjector<RssMenuAdapter> rssMenuAdapterMembersInjector, 
      Provider<Activity> contextProvider) {    
    return new LocalRssMenuFragment_RssMenuAdapter_Factory(rssMenuAdapterMembersInjector, contextProvider);
  }
}
