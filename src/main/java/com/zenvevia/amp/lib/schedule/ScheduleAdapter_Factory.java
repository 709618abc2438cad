/*
 * Builds ScheduleAdapter instances on demand. Each get() call pulls an Activity from the provider,
 * constructs a new adapter with it and runs the members injector on it before returning it, so no
 * instance is cached or shared between calls.
 */
package com.zenvevia.amp.lib.schedule;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScheduleAdapter_Factory implements Factory<ScheduleAdapter> {
  private final MembersInjector<ScheduleAdapter> scheduleAdapterMembersInjector;
  private final Provider<Activity> activityProvider;

  public ScheduleAdapter_Factory(MembersInjector<ScheduleAdapter> scheduleAdapterMembersInjector, Provider<Activity> activityProvider) {  
    // These checks run only when Java assertions are enabled.
    assert scheduleAdapterMembersInjector != null;
    this.scheduleAdapterMembersInjector = scheduleAdapterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public ScheduleAdapter get() {  
    // Constructor injection comes first and member injection second, so injected fields are not
    // yet set while the ScheduleAdapter constructor runs.
    return MembersInjectors.injectMembers(scheduleAdapterMembersInjector, new ScheduleAdapter(activityProvider.get()));
  }

  public static Factory<ScheduleAdapter> create(MembersInjector<ScheduleAdapter> scheduleAdapterMembersInjector, Provider<Activity> activityProvider) {  
      return new ScheduleAdapter_Factory(scheduleAdapterMembersInjector, activityProvider);
  }

  
}
