/*
 * Fills AMPListActivity's two injected fields, the service manager and the helper, each from its
 * own provider. The static methods set one field each, for callers that need only one.
 */
package com.zenvevia.amp.lib.base;

import com.zenvevia.amp.lib.ServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AMPListActivity_MembersInjector implements MembersInjector<AMPListActivity> {
  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<BaseActivityHelper> helperProvider;

  public AMPListActivity_MembersInjector(
      Provider<ServiceManager> serviceManagerProvider, Provider<BaseActivityHelper> helperProvider) {
    // Each provider is checked only by assert, which runs only when assertions are enabled.
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<AMPListActivity> create(
      Provider<ServiceManager> serviceManagerProvider, Provider<BaseActivityHelper> helperProvider) {
    return new AMPListActivity_MembersInjector(serviceManagerProvider, helperProvider);
  }

  /**
   * Rejects a null target, then sets serviceManager before helper with one get() per provider.
   */
  @Override
  public void injectMembers(AMPListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.serviceManager = serviceManagerProvider.get();
    instance.helper = helperProvider.get();
  }

  /**
   * No null check here, so a null instance throws only when the field is written.
   */
  public static void injectServiceManager(
      AMPListActivity instance, Provider<ServiceManager> serviceManagerProvider) {
    instance.serviceManager = serviceManagerProvider.get();
  }

  public static void injectHelper(
      AMPListActivity instance, Provider<BaseActivityHelper> helperProvider) {
    instance.helper = helperProvider.get();
  }
}
