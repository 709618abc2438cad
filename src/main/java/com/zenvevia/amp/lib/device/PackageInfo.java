package com.zenvevia.amp.lib.device;

import com.zenvevia.amp.lib.LibraryApplication;

/**
 * Where the app was installed from.
 */
public class PackageInfo {

	public static boolean installedFromAmazonAppStore() {
		String installer = null;
		try {
			installer = LibraryApplication.context.getPackageManager()
					.getInstallerPackageName(LibraryApplication.context.getPackageName());
		} catch (IllegalArgumentException e) {
			// not installed through a package manager
		}
		return installer != null && installer.startsWith("com.amazon");
	}
}
