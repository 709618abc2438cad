/*
 * Fills the four injected fields of a PostLaunchTask from providers held since construction.
 * injectMembers asks every provider for a value on each call and writes it straight into the
 * task's fields. The static inject methods do the same for a single field, with a provider the
 * caller passes in.
 */
package com.zenvevia.amp.lib;

import com.zenvevia.amp.lib.ff.FriendFinderManager;
import com.zenvevia.amp.lib.sponsor.SponsorLoadingService;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostLaunchTask_MembersInjector implements MembersInjector<PostLaunchTask> {
  private final Provider<FriendFinderManager> ffManagerProvider;

  private final Provider<SponsorService> sponsorServiceProvider;

  private final Provider<SponsorLoadingService> sponsorLoadingServiceProvider;

  private final Provider<PostLoadingService> postLoadingServiceProvider;

  public PostLaunchTask_MembersInjector(
      Provider<FriendFinderManager> ffManagerProvider,
      Provider<SponsorService> sponsorServiceProvider,
      Provider<SponsorLoadingService> sponsorLoadingServiceProvider,
      Provider<PostLoadingService> postLoadingServiceProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and the failure comes later, from get() inside injectMembers.
    assert ffManagerProvider != null;
    this.ffManagerProvider = ffManagerProvider;
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
    assert sponsorLoadingServiceProvider != null;
    this.sponsorLoadingServiceProvider = sponsorLoadingServiceProvider;
    assert postLoadingServiceProvider != null;
    this.postLoadingServiceProvider = postLoadingServiceProvider;
  }

  public static MembersInjector<PostLaunchTask> create(
      Provider<FriendFinderManager> ffManagerProvider,
      Provider<SponsorService> sponsorServiceProvider,
      Provider<SponsorLoadingService> sponsorLoadingServiceProvider,
      Provider<PostLoadingService> postLoadingServiceProvider) {
    return new PostLaunchTask_MembersInjector(
        ffManagerProvider,
        sponsorServiceProvider,
        sponsorLoadingServiceProvider,
        postLoadingServiceProvider);
  }

  @Override
  public void injectMembers(PostLaunchTask instance) {
    // The null check comes before any provider is asked, so a rejected call leaves every provider
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes fresh values from get(), so whether two tasks share a FriendFinderManager or
    // a service depends on how the provider is scoped, not on this class.
    instance.ffManager = ffManagerProvider.get();
    instance.sponsorService = sponsorServiceProvider.get();
    instance.sponsorLoadingService = sponsorLoadingServiceProvider.get();
    instance.postLoadingService = postLoadingServiceProvider.get();
  }

  /**
   * Sets only the one field and leaves the other three as they were; the provider passed in is
   * used instead of the stored one.
   */
  public static void injectFfManager(PostLaunchTask instance,
      Provider<FriendFinderManager> ffManagerProvider) {
    instance.ffManager = ffManagerProvider.get();
  }

  public static void injectSponsorService(PostLaunchTask instance,
      Provider<SponsorService> sponsorServiceProvider) {
    instance.sponsorService = sponsorServiceProvider.get();
  }

  public static void injectSponsorLoadingService(PostLaunchTask instance,
      Provider<SponsorLoadingService> sponsorLoadingServiceProvider) {
    instance.sponsorLoadingService = sponsorLoadingServiceProvider.get();
  }

  public static void injectPostLoadingService(PostLaunchTask instance,
      Provider<PostLoadingService> postLoadingServiceProvider) {
    instance.postLoadingService = postLoadingServiceProvider.get();
  }
}
