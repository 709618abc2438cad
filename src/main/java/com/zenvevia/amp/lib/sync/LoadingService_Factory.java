/*
 * Each get() builds a new LoadingService, whose constructor already runs component injection, then
 * applies the injector supplied at creation. Nothing is cached, so every call returns a separate
 * service.
 */
package com.zenvevia.amp.lib.sync;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoadingService_Factory implements Factory<LoadingService> {
  private final MembersInjector<LoadingService> loadingServiceMembersInjector;

  public LoadingService_Factory(MembersInjector<LoadingService> loadingServiceMembersInjector) {  
    assert loadingServiceMembersInjector != null;
    this.loadingServiceMembersInjector = loadingServiceMembersInjector;
  }

  @Override
  public LoadingService get() {  
    return MembersInjectors.injectMembers(loadingServiceMembersInjector, new LoadingService());
  }

  public static Factory<LoadingService> create(MembersInjector<LoadingService> loadingServiceMembersInjector) {  
    return new LoadingService_Factory(loadingServiceMembersInjector);
  }
}
