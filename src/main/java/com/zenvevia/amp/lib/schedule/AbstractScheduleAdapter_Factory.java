/*
 * Creates AbstractScheduleAdapter instances for Dagger. Every get builds a new adapter from the
 * Activity supplied at that moment, then passes it through the stored members injector so its
 * fields are set before any caller receives it.
 */
package com.zenvevia.amp.lib.schedule;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AbstractScheduleAdapter_Factory implements Factory<AbstractScheduleAdapter> {
  private final MembersInjector<AbstractScheduleAdapter> abstractScheduleAdapterMembersInjector;
  private final Provider<Activity> activityProvider;

  public AbstractScheduleAdapter_Factory(
      MembersInjector<AbstractScheduleAdapter> abstractScheduleAdapterMembersInjector, 
      Provider<Activity> activityProvider) {
    // This guard runs only with assertions enabled. Otherwise a null argument is caught only when
    // get first uses it.
    assert abstractScheduleAdapterMembersInjector != null;
    this.abstractScheduleAdapterMembersInjector = abstractScheduleAdapterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public AbstractScheduleAdapter get() {
    // Construction and field injection happen in that order, so eventSvc and the other injected
    // fields are still unset while the constructor runs. The Activity is fetched again on each
    // call.
    return MembersInjectors.injectMembers(abstractScheduleAdapterMembersInjector, new AbstractScheduleAdapter(activityProvider.get()));
  }

  public static Factory<AbstractScheduleAdapter> create(
      MembersInjector<AbstractScheduleAdapter> abstractScheduleAdapterMembersInjector, 
      Provider<Activity> activityProvider) {    
    return new AbstractScheduleAdapter_Factory(abstractScheduleAdapterMembersInjector, activityProvider);
  }
}
