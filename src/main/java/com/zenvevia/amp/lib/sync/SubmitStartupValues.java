package com.zenvevia.amp.lib.sync;

import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.http.HttpAmpService;

/**
 * After a connected launch, tells the data service which device and app version started, off the
 * main thread.
 */
public class SubmitStartupValues {

	private static final String TAG = "SubmitStartupValues";

	/** The values posted; UPPER_CAMEL_CASE names them "DeviceId", "AppVersion", ... */
	static class StartupValuesTO {
		String deviceId;
		String appVersion;
		String platform = "android";
		String osVersion = Build.VERSION.RELEASE;
		String deviceModel = Build.MODEL;
	}

	public void submitAll() {
		final StartupValuesTO values = new StartupValuesTO();
		values.deviceId = Settings.Secure.getString(LibraryApplication.context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		try {
			values.appVersion = LibraryApplication.context.getPackageManager()
					.getPackageInfo(LibraryApplication.context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			values.appVersion = "";
		}
		final String url = new HostProvider().getDataServiceUrl() + "eventservice.svc/startupvalues/app/"
				+ AppDomain.getAppDomainID();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					new HttpAmpService(url).sendRequestOnly(values);
				} catch (RuntimeException e) {
					Log.e(TAG, "submitting startup values failed", e);
				}
			}
		}).start();
	}
}
