/*
 * Builds RegisterUser objects for Dagger. Every get() call constructs a new RegisterUser with its
 * no-argument constructor and passes it through the supplied members injector before returning it.
 * Callers therefore receive an injected, unshared instance unless the binding is scoped elsewhere.
 */
package com.zenvevia.amp.lib.score;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RegisterUser_Factory implements Factory<RegisterUser> {
  private final MembersInjector<RegisterUser> registerUserMembersInjector;

  public RegisterUser_Factory(MembersInjector<RegisterUser> registerUserMembersInjector) {  
    assert registerUserMembersInjector != null;
    this.registerUserMembersInjector = registerUserMembersInjector;
  }

  @Override public RegisterUser get() {  
    return MembersInjectors.injectMembers(registerUserMembersInjector, new RegisterUser());
  }

  public static Factory<RegisterUser> create(MembersInjector<RegisterUser> registerUserMembersInjector) {  
    return new RegisterUser_Factory(registerUserMembersInjector);
  }
}
