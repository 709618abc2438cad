/*
 * Builds a DailyTabsFragment.ScheduleAdapter on demand: get() takes an Activity from its provider,
 * passes it to the adapter's constructor, then runs the adapter's members injector on the new
 * object so its fields are filled before it is returned. Each get() call produces a new adapter.
 */
package com.zenvevia.amp.lib.schedule;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DailyTabsFragment_ScheduleAdapter_Factory implements Factory<DailyTabsFragment.ScheduleAdapter> {
  private final MembersInjector<DailyTabsFragment.ScheduleAdapter> scheduleAdapterMembersInjector;
  private final Provider<Activity> activityProvider;

  public DailyTabsFragment_ScheduleAdapter_Factory(MembersInjector<DailyTabsFragment.ScheduleAdapter> scheduleAdapterMembersInjector, Provider<Activity> activityProvider) {  
    assert scheduleAdapterMembersInjector != null;
    this.scheduleAdapterMembersInjector = scheduleAdapterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public DailyTabsFragment.ScheduleAdapter get() {  
    // Constructor injection comes first and field injection second, since the fields can only be
    // written once the object exists.
    return MembersInjectors.injectMembers(scheduleAdapterMembersInjector, new DailyTabsFragment.ScheduleAdapter(activityProvider.get()));
  }

  public static Factory<DailyTabsFragment.ScheduleAdapter> create(MembersInjector<DailyTabsFragment.ScheduleAdapter> scheduleAdapterMembersInjector, Provider<Activity> activityProvider) {  
      return new DailyTabsFragment_ScheduleAdapter_Factory(scheduleAdapterMembersInjector, activityProvider);
  }
}
