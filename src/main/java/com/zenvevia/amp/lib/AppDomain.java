package com.zenvevia.amp.lib;

import android.app.Activity;
import android.content.Context;

import com.zenvevia.amp.lib.debug.MyLog;
import com.zenvevia.amp.lib.util.Utils;

/**
 * This AppDomain class needs to be used primarily for app domain settings and setting resource values
 * for specific domain related resources (images and text).
 */
public class AppDomain {
	public static final String DRAWABLE = "drawable";
	public static final String STRING = "string";

	private static String mAppDomainID = null;

	private static String mParentAppDomainID = null;

	public static final String TAG = "AppDomain";

	private AppDomain() {

	}

	/**
	 * Used to retrieve a resource id for a specify resource string (resName) and resource type
	 * (resType). Example: resourceID = AppDomain.getResID("my_image", AppDomain.DRAWABLE); which
	 * will return the id for the resource name "my_image_AppDomainID".
	 * 
	 * @param resName
	 *            Resource string name.
	 * @param resType
	 *            Resource type.
	 * @return Resource id.
	 */
	public static int getResID(String resName, String resType) {
		return getResID(LibraryApplication.context, resName, resType);
	}

	/**
	 * Used to retrieve a resource id for a specify resource string (resName) and resource type
	 * (resType). Example: resourceID = AppDomain.getResID(getApplicationContext(), "my_image",
	 * AppDomain.DRAWABLE); which will return the id for the resource name "my_image_AppDomainID".
	 * 
	 * @param applicationContext
	 *            The application context.
	 * @param resName
	 *            Resource string name.
	 * @param resType
	 *            Resource type.
	 * @return Resource id.
	 */
	public static int getResID(Context applicationContext, String resName, String resType) {
		int resId;

		boolean hasMultipleDomains = applicationContext.getResources().getBoolean(
				R.bool.has_multiple_domains);

		// The start domain is read once and cached, so a later setAppDomainID value wins over the
		// resource on every following call.
		if (mAppDomainID == null) {
			mAppDomainID = applicationContext.getResources().getString(R.string.start_app_domain);
		}

		// The suffixed name is tried only when the multiple-domains flag is on; otherwise the bare
		// name is looked up directly.
		if (hasMultipleDomains && mAppDomainID != null) {
			String domainID = mAppDomainID;
			resId = applicationContext.getResources().getIdentifier(
					resName + "_" + domainID, resType, applicationContext.getPackageName());

			// getIdentifier returns 0 when no resource matches, so a missing "name_domainID" falls
			// back to the unsuffixed name, e.g. "my_image_12" then "my_image".
			if (resId == 0) {
				MyLog.d(TAG, "Didn't find " + resType);
				resId = applicationContext.getResources().getIdentifier(resName, resType,
						applicationContext.getPackageName());
			}
		}
		else {
			resId = applicationContext.getResources().getIdentifier(resName, resType,
					applicationContext.getPackageName());
		}

		// Still 0 when neither name exists; callers must check before using it as a resource id.
		return resId;
	}

	/**
	 * Retrieves a resource id for a string based off of the appDomainID of the current application
	 * using the Activity to get the application context.
	 * 
	 * @param activity
	 *            The activity to get the current application context from.
	 * @param resName
	 *            The name of the resource to be retrieved. Make sure to exclude the "_appDomainID"
	 *            from the name. i.e. for R.string.tandcfollow_1 pass tandcfollow as the resource
	 *            name.
	 * @return The resource id for this resource.
	 */
	public static int getResID(Activity activity, String resName) {
		return getResID(activity.getApplicationContext(), resName, STRING);
	}

	/**
	 * Retrieves a resource id for a string based off of the appDomainID of the current application
	 * using the given context.
	 * 
	 * @param context
	 *            The context.
	 * @param resName
	 *            The name of the resource to be retrieved. Make sure to exclude the "_appDomainID"
	 *            from the name. i.e. for R.string.tandcfollow_1 pass tandcfollow as the resource
	 *            name.
	 * @return The resource id for this resource.
	 */
	public static int getResID(Context context, String resName) {
		return getResID(context, resName, STRING);
	}

	/**
	 * Gets the parentAppDomainID of the current application.
	 * 
	 * @return The parent appDomainID of the current application.
	 */
	public static String getParentAppDomainID() {
		// Re-read from resources on every call, overwriting whatever getAppDomainID stored in the
		// shared field.
		mParentAppDomainID = LibraryApplication.context.getResources().getString(R.string.app_domain_id);

		// A value of "0" means the localized resource holds no usable id, so the English resource
		// is used instead.
		if (mParentAppDomainID.equalsIgnoreCase("0")) {
			mParentAppDomainID = Utils.getStringFromEnglishRes(R.string.app_domain_id);
		}

		return mParentAppDomainID;
	}

	/**
	 * Gets the appDomainID of the current application.
	 * 
	 * @return The appDomainID of the current application.
	 */
	public static String getAppDomainID() {
		String domainIdFromStringResources = LibraryApplication.context.getResources().getString(
				R.string.app_domain_id);
		if (domainIdFromStringResources.equalsIgnoreCase("0")) {
			domainIdFromStringResources = Utils.getStringFromEnglishRes(R.string.app_domain_id);
		}

		// The cached id is replaced when unset, or when the resource value no longer matches the
		// remembered parent, which also resets the parent to match.
		if (mAppDomainID == null
				|| (mParentAppDomainID != null && !domainIdFromStringResources
						.equalsIgnoreCase(mParentAppDomainID))) {
			mAppDomainID = domainIdFromStringResources;
			mParentAppDomainID = mAppDomainID;
		}

		// Same "0" fallback to the English string resource as for the parent id.
		if (mAppDomainID.equalsIgnoreCase("0")) {
			mAppDomainID = Utils.getStringFromEnglishRes(R.string.app_domain_id);
		}

		return mAppDomainID;
	}

	/**
	 * Sets the appDomainID for the application.
	 * 
	 * @param appDomainID
	 *            The appDomainID of the application to be set.
	 */
	public static void setAppDomainID(String appDomainID) {
		mAppDomainID = appDomainID;
	}

	/**
	 * Checks if the current domain is the default domain of the app.
	 * 
	 * @return True if the current domain is the parent domain, false otherwise.
	 */
	public static boolean amCurrentlyInParentApp() {
		// Compared case-insensitively; getParentAppDomainID runs second and rewrites the parent
		// field after getAppDomainID has read it.
		return getAppDomainID().equalsIgnoreCase(getParentAppDomainID());
	}

	/**
	 * Checks if the current domain is a child domain (not the default app domain).
	 * 
	 * @return True if the current domain is a child domain, false otherwise.
	 */
	public static boolean amCurrentlyInChildApp() {
		return !amCurrentlyInParentApp();
	}
}
