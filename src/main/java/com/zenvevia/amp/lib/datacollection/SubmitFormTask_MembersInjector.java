/*
 * Sets SubmitFormTask.host from a HostProvider provider. SubmitFormTask.init starts this through
 * the application component, and getUrl reads host, so a task must be injected before it runs.
 */
package com.zenvevia.amp.lib.datacollection;

import com.zenvevia.amp.lib.host.HostProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubmitFormTask_MembersInjector implements MembersInjector<SubmitFormTask> {
  private final Provider<HostProvider> hostProvider;

  public SubmitFormTask_MembersInjector(Provider<HostProvider> hostProvider) {  
    assert hostProvider != null;
    this.hostProvider = hostProvider;
  }

  public static MembersInjector<SubmitFormTask> create(Provider<HostProvider> hostProvider) {  
    return new SubmitFormTask_MembersInjector(hostProvider);
  }

  @Override
  public void injectMembers(SubmitFormTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() once per task, so the provider decides whether every task shares one
    // HostProvider.
    instance.host = hostProvider.get();
  }

  /**
   * Static form that sets only host.
   */
  public static void injectHost(SubmitFormTask instance, Provider<HostProvider> hostProvider) {
    instance.host = hostProvider.get();
  }
}
