/*
 * Sets the navManager field of a CustomCameraView from a NavigationManager provider, through
 * either injectMembers, which rejects a null view, or the static injectNavManager.
 */
package com.zenvevia.amp.lib.map.ar;

import com.zenvevia.amp.lib.NavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomCameraView_MembersInjector implements MembersInjector<CustomCameraView> {
  private final Provider<NavigationManager> navManagerProvider;
  
  public CustomCameraView_MembersInjector(
      Provider<NavigationManager> navManagerProvider) {  
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<CustomCameraView> create(
      Provider<NavigationManager> navManagerProvider) {  
    return new CustomCameraView_MembersInjector(navManagerProvider);
  }

  @Override
  public void injectMembers(CustomCameraView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, and its binding decides whether views share
    // one NavigationManager.
    instance.navManager = navManagerProvider.get();
  }
  
  /**
   * Unlike injectMembers, this has no null check on the view.
   */
  public static void injectNavManager(CustomCameraView instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
