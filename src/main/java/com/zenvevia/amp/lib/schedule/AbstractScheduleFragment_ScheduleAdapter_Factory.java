/*
 * Produces ScheduleAdapter objects, the nested adapter type of AbstractScheduleFragment. Each get
 * call constructs a new one around the current Activity and returns it only after the stored
 * members injector has filled its fields.
 */
package com.zenvevia.amp.lib.schedule;

import android.app.Activity;

import com.zenvevia.amp.lib.schedule.AbstractScheduleFragment.ScheduleAdapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AbstractScheduleFragment_ScheduleAdapter_Factory implements Factory<ScheduleAdapter> {
  private final MembersInjector<ScheduleAdapter> scheduleAdapterMembersInjector;
  private final Provider<Activity> activityProvider;

  public AbstractScheduleFragment_ScheduleAdapter_Factory(
      MembersInjector<ScheduleAdapter> scheduleAdapterMembersInjector, 
      Provider<Activity> activityProvider) {
    // Active only with assertions enabled. Without them, a null injector or provider fails at the
    // first get call instead.
    assert scheduleAdapterMembersInjector != null;
    this.scheduleAdapterMembersInjector = scheduleAdapterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public ScheduleAdapter get() {
    // Because new ScheduleAdapter(...) needs no enclosing AbstractScheduleFragment,
    // ScheduleAdapter is a static nested class. Two get calls never return the same object, since
    // each one constructs anew.
    return MembersInjectors.injectMembers(scheduleAdapterMembersInjector, new ScheduleAdapter(activityProvider.get()));
  }

  public static Factory<ScheduleAdapter> create(
      MembersInjector<ScheduleAdapter> scheduleAdapterMembersInjector, 
      Provider<Activity> activityProvider) {    
    return new AbstractScheduleFragment_ScheduleAdapter_Factory(scheduleAdapterMembersInjector, activityProvider);
  }
}
