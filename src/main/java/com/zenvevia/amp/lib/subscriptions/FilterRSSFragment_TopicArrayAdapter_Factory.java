/*
 * Builds a FilterRSSFragment.TopicArrayAdapter on each get() call. It takes an Activity from its
 * provider and passes it to the adapter's constructor. Then the stored members injector fills the
 * new adapter's fields before the adapter is returned.
 */
package com.zenvevia.amp.lib.subscriptions;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FilterRSSFragment_TopicArrayAdapter_Factory implements Factory<FilterRSSFragment.TopicArrayAdapter> {
  private final MembersInjector<FilterRSSFragment.TopicArrayAdapter> topicArrayAdapterMembersInjector;
  private final Provider<Activity> activityProvider;

  public FilterRSSFragment_TopicArrayAdapter_Factory(
      MembersInjector<FilterRSSFragment.TopicArrayAdapter> topicArrayAdapterMembersInjector, 
      Provider<Activity> activityProvider) {  
    assert topicArrayAdapterMembersInjector != null;
    this.topicArrayAdapterMembersInjector = topicArrayAdapterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public FilterRSSFragment.TopicArrayAdapter get() {
   // The constructor runs before injection, so the injected fields are still unset while the
   // constructor executes; MembersInjectors.injectMembers returns the same adapter after injecting
   // it.
   return MembersInjectors.injectMembers(topicArrayAdapterMembersInjector, new FilterRSSFragment.TopicArrayAdapter(activityProvider.get()));
  }

  public static Factory<FilterRSSFragment.TopicArrayAdapter> create(
      MembersInjector<FilterRSSFragment.TopicArrayAdapter> topicArrayAdapterMembersInjector, 
      Provider<Activity> activityProvider) {  
    // Static entry point that does the same as the constructor, with the members injector first
    // and then the Activity provider.
    return new FilterRSSFragment_TopicArrayAdapter_Factory(topicArrayAdapterMembersInjector, activityProvider);
  }
}
