/*
 * Sets the user field of a ScoreButtonManager to the RegisterUser returned by the injected
 * provider. injectMembers throws on a null target before calling the provider. The static
 * injectUser does the same assignment, with no null check, for any provider passed in.
 */
package com.zenvevia.amp.lib.score;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoreButtonManager_MembersInjector implements MembersInjector<ScoreButtonManager> {
  private final Provider<RegisterUser> userProvider;

  public ScoreButtonManager_MembersInjector(Provider<RegisterUser> userProvider) {  
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<ScoreButtonManager> create(Provider<RegisterUser> userProvider) {  
    return new ScoreButtonManager_MembersInjector(userProvider);
  }

  @Override public void injectMembers(ScoreButtonManager instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.user = userProvider.get();
  }

  public static void injectUser(ScoreButtonManager instance, Provider<RegisterUser> userProvider) {
    instance.user = userProvider.get();
  }
}
