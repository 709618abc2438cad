/*
 * Builds PostLoadingService objects. Each get() runs the no-argument constructor and then passes
 * the new object through the members injector, which fills its fields before it is returned.
 */
package com.zenvevia.amp.lib;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PostLoadingService_Factory implements Factory<PostLoadingService> {
  private final MembersInjector<PostLoadingService> postLoadingServiceMembersInjector;

  public PostLoadingService_Factory(
      MembersInjector<PostLoadingService> postLoadingServiceMembersInjector) {
    assert postLoadingServiceMembersInjector != null;
    this.postLoadingServiceMembersInjector = postLoadingServiceMembersInjector;
  }

  /**
   * Nothing is cached here, so two calls to get() return two distinct, separately injected
   * services.
   */
  @Override
  public PostLoadingService get() {
    return MembersInjectors.injectMembers(
        postLoadingServiceMembersInjector, new PostLoadingService());
  }

  public static Factory<PostLoadingService> create(
      MembersInjector<PostLoadingService> postLoadingServiceMembersInjector) {
    return new PostLoadingService_Factory(postLoadingServiceMembersInjector);
  }
}
