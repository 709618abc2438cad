package com.zenvevia.amp.lib.qrcode;

import com.zenvevia.amp.lib.NavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrCaptureActivity_MembersInjector implements MembersInjector<QrCaptureActivity> {
  private final Provider<NavigationManager> navManagerProvider;

  public QrCaptureActivity_MembersInjector(Provider<NavigationManager> navManagerProvider) {
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<QrCaptureActivity> create(Provider<NavigationManager> navManagerProvider) {
    return new QrCaptureActivity_MembersInjector(navManagerProvider);
  }

  @Override
  public void injectMembers(QrCaptureActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navManager = navManagerProvider.get();
  }

  public static void injectNavManager(QrCaptureActivity instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
