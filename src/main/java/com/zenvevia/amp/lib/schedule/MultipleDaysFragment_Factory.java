/*
 * Supplies MultipleDaysFragment instances for dependency injection. Each get call builds a new
 * fragment with the no-argument constructor and fills its injected fields through the members
 * injector given at creation. create is a static shortcut for the constructor.
 */
package com.zenvevia.amp.lib.schedule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MultipleDaysFragment_Factory implements Factory<MultipleDaysFragment> {
  private final MembersInjector<MultipleDaysFragment> multipleDaysFragmentMembersInjector;

  public MultipleDaysFragment_Factory(MembersInjector<MultipleDaysFragment> multipleDaysFragmentMembersInjector) {
    assert multipleDaysFragmentMembersInjector != null;
    this.multipleDaysFragmentMembersInjector = multipleDaysFragmentMembersInjector;
  }

  @Override
  public MultipleDaysFragment get() {
    return MembersInjectors.injectMembers(
        multipleDaysFragmentMembersInjector, new MultipleDaysFragment());
  }

  public static Factory<MultipleDaysFragment> create(
      MembersInjector<MultipleDaysFragment> multipleDaysFragmentMembersInjector) {
    return new MultipleDaysFragment_Factory(multipleDaysFragmentMembersInjector);
  }
}
