/*
 * Dagger factory that builds a CheckRevisionTask and then runs the members injector on it, so each
 * get returns a new task with loadingService filled in.
 */
package com.zenvevia.amp.lib;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class CheckRevisionTask_Factory implements dagger.internal.Factory<CheckRevisionTask> {
  private final MembersInjector<CheckRevisionTask> checkRevisionTaskMembersInjector;

  public CheckRevisionTask_Factory(
      MembersInjector<CheckRevisionTask> checkRevisionTaskMembersInjector) {
    assert checkRevisionTaskMembersInjector != null;
    this.checkRevisionTaskMembersInjector = checkRevisionTaskMembersInjector;
  }

  @Override
  public CheckRevisionTask get() {
    // The constructor already injects through the component, so loadingService is assigned there
    // and again by the injector.
    return MembersInjectors.injectMembers(
        checkRevisionTaskMembersInjector, new CheckRevisionTask());
  }

  public static dagger.internal.Factory<CheckRevisionTask> create(
      MembersInjector<CheckRevisionTask> checkRevisionTaskMembersInjector) {
    return new CheckRevisionTask_Factory(checkRevisionTaskMembersInjector);
  }
}
