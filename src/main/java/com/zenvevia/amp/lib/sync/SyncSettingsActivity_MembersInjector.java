/*
 * Sets the two injected fields of a SyncSettingsActivity: the activity helper, through the base
 * activity injector's static method, and the loading service. A caller builds it with create and
 * then calls injectMembers on a non-null activity. injectLoadingService sets only the loading
 * service, for callers that handle the helper themselves.
 */
package com.zenvevia.amp.lib.sync;

import com.zenvevia.amp.lib.base.AMPActivity_MembersInjector;
import com.zenvevia.amp.lib.base.BaseActivityHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncSettingsActivity_MembersInjector
    implements MembersInjector<SyncSettingsActivity> {
  private final Provider<BaseActivityHelper> helperProvider;

  private final Provider<LoadingService> loadingServiceProvider;

  public SyncSettingsActivity_MembersInjector(Provider<BaseActivityHelper> helperProvider,
      Provider<LoadingService> loadingServiceProvider) {
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert loadingServiceProvider != null;
    this.loadingServiceProvider = loadingServiceProvider;
  }

  public static MembersInjector<SyncSettingsActivity> create(
      Provider<BaseActivityHelper> helperProvider,
      Provider<LoadingService> loadingServiceProvider) {
    return new SyncSettingsActivity_MembersInjector(helperProvider, loadingServiceProvider);
  }

  @Override
  public void injectMembers(SyncSettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helper is set through the base activity's own injector method, so that field is filled
    // the same way as for any activity of that base type.
    AMPActivity_MembersInjector.injectHelper(instance, helperProvider);
    instance.loadingService = loadingServiceProvider.get();
  }

  public static void injectLoadingService(
      SyncSettingsActivity instance, Provider<LoadingService> loadingServiceProvider) {
    instance.loadingService = loadingServiceProvider.get();
  }
}
