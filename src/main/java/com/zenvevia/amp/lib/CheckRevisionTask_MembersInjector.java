/*
 * Dagger members injector that sets CheckRevisionTask's loadingService field from a provider.
 * injectMembers does this for a whole instance, and injectLoadingService does the same for that
 * single field.
 */
package com.zenvevia.amp.lib;

import com.zenvevia.amp.lib.sync.LoadingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckRevisionTask_MembersInjector
    implements MembersInjector<CheckRevisionTask> {
  private final Provider<LoadingService> loadingServiceProvider;

  public CheckRevisionTask_MembersInjector(Provider<LoadingService> loadingServiceProvider) {
    assert loadingServiceProvider != null;
    this.loadingServiceProvider = loadingServiceProvider;
  }

  public static MembersInjector<CheckRevisionTask> create(
      Provider<LoadingService> loadingServiceProvider) {
    return new CheckRevisionTask_MembersInjector(loadingServiceProvider);
  }

  @Override
  public void injectMembers(CheckRevisionTask instance) {
    // A null target fails fast with a clear message instead of a bare field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingService = loadingServiceProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check on the instance.
   */
  public static void injectLoadingService(
      CheckRevisionTask instance, Provider<LoadingService> loadingServiceProvider) {
    instance.loadingService = loadingServiceProvider.get();
  }
}
