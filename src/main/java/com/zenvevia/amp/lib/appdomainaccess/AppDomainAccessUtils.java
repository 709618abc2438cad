/*
 * Manages the data of child apps kept beside a parent app. Each child has a SQLite database, named
 * by the base database name plus its domain id, and a directory of the same id under the files
 * directory. The code checks for a downloaded database and deletes a child's database, its
 * prefixed companion files and its directory. It also lists child directories with their size on
 * disk and restarts the app in the parent domain. Every path is built from getDBName, so all of
 * these depend on its resource lookup.
 */
package com.zenvevia.amp.lib.appdomainaccess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.widget.Toast;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.schedule.EventService;
import com.zenvevia.amp.lib.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppDomainAccessUtils
{
	public static final String TAG = "AppDomainAccessUtils";

	/**
	 * A domain counts as downloaded only when its database file exists and opens read-only. The
	 * handle is closed straight away; an open failure is logged and reported as false.
	 */
	public static boolean checkIfAppDomainDownloaded(String appDomainId)
	{
		SQLiteDatabase checkDB = null;
		String dbPath = LibraryApplication.context.getDatabasePath(getDBName() + appDomainId).getPath();
		try {
			File dbFile = new File(dbPath);
			if (dbFile.exists()) {
				checkDB = SQLiteDatabase.openDatabase(dbPath, null,
						SQLiteDatabase.OPEN_READONLY);
			}
		} catch (SQLiteException e) {
			Log.d(TAG, "database does't exist:" + dbPath);
		}
		if (checkDB != null) {
			checkDB.close();
			return true;
		}
		return false;
	}

	/**
	 * Picks the base name from resources: when app_domain_id parses to 0 the English-resource
	 * string is used, otherwise db_name is looked up by name. A non-numeric id throws
	 * NumberFormatException. Callers append the domain id, so base "x" with id 42 gives "x42".
	 */
	public static String getDBName(){
		String appDomainId = LibraryApplication.context.getResources().getString(R.string.app_domain_id);
		String dbName;
		if (Integer.parseInt(appDomainId)==0){
			dbName = Utils.getStringFromEnglishRes(R.string.db_name);
		} else {
		    int descID = AppDomain.getResID(LibraryApplication.context, "db_name");
			dbName = LibraryApplication.context.getResources().getString(descID);
		}
		return dbName;
	}

	/**
	 * Removes the domain's database with its temp and user copies. Returns true only when the
	 * database existed and the delete call was made; a missing file returns false.
	 */
	public static boolean deleteDatabase(String appDomainId){
		String dbPath = LibraryApplication.context.getDatabasePath(getDBName() + appDomainId).getPath();
		try {
			File dbFile = new File(dbPath);
			if (dbFile.exists()) {
				SQLiteDatabase.deleteDatabase(dbFile);
				// The companion files sit next to the main database, named by prefixing its file
				// name with the temp prefix, the user prefix, and both combined.
				for (String prefix : new String[] {DatabaseManager.TEMP_DATABASE_PREFIX, DatabaseManager.USER_DATABASE_PREFIX, DatabaseManager.TEMP_DATABASE_PREFIX + DatabaseManager.USER_DATABASE_PREFIX}) {
					SQLiteDatabase.deleteDatabase(new File(dbFile.getParent(), prefix + dbFile.getName()));
				}
				return true;
			}
		} catch (SQLiteException e) {
			Log.d(TAG, "database does't exist:" + dbPath);
		}
		return false;
	}

	/**
	 * True only when both the database and the directory existed and their delete calls ran; a
	 * child with just one of the two returns false even though that part is removed.
	 */
	public static boolean deleteChildApp(String appDomainId)
	{
		boolean dbDeleted = deleteDatabase(appDomainId);
		boolean fileDeleted = false;
		File appDir = new File(LibraryApplication.context.getFilesDir() + "/" + appDomainId);
		if (appDir.exists()) {
			deleteRecursive(appDir);
			fileDeleted = true;
		}
		return dbDeleted && fileDeleted;
	}
	/**
	 * Depth first, so each directory's children are deleted before the directory itself. Delete
	 * results are not checked.
	 */
	public static void deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory()) {
			for(File child : fileOrDirectory.listFiles())
				deleteRecursive(child);
		}
		fileOrDirectory.delete();
	}
	/**
	 * The parent domain is made current before the intent is built, so the restarted loading
	 * activity starts in it. The extras ask it to show the video and to skip a database reset and
	 * a forced sync.
	 */
	public static void goToParentApp(Activity activity)
	{
		String parentAppDomainID = AppDomain.getParentAppDomainID();
		AppDomain.setAppDomainID(parentAppDomainID);

		// create app with new id
		LibraryApplication app = (LibraryApplication) LibraryApplication.context;

		Intent mainIntent = new Intent(activity, app.getLoadingActivityClass());

		mainIntent.putExtra("SHOW_VIDEO_EXTRA", true);
		mainIntent.putExtra("ResetDatabase", false);
		mainIntent.putExtra("ForceSync", false);

		activity.startActivity(mainIntent);
		if (activity != null) activity.finish();
	}
	/**
	 * On failure a short toast is shown.
	 */
	public static void deleteAppAndGoToParent(Activity activity, String appDomainId)
	{
		if (deleteChildApp(appDomainId)){
			goToParentApp(activity);
		} else if (activity != null){
			Toast.makeText(activity, "Unable to delete app", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * One entry per directory in the files directory except the parent domain's (names compared
	 * ignoring case). The size is the directory's bytes plus the matching database file's length,
	 * in units of 1,000,000 bytes with two decimals, so 2,500,000 bytes gives "2.50 MB". Names
	 * start as "Unknown" and the event service fills them in before the list is returned.
	 */
	public static List<ChildApp> getChildApps(Context context, EventService eventManager) {
		List<ChildApp> childAppList = new ArrayList<ChildApp>();
		File filesDir = context.getFilesDir();
		File[] files = filesDir.listFiles();
		for (File inFile : files) {
			if (inFile.isDirectory() && !inFile.getName().equalsIgnoreCase(AppDomain.getParentAppDomainID())) {
				float size = dirSize(inFile);
				//see if we can find the database...
				String dbPath = "/data/data/" + LibraryApplication.context.getPackageName() + "/databases/" + getDBName() + inFile.getName();
				try {
					File dbFile = new File(dbPath);
					if (dbFile.exists()) {
						size += dbFile.length();
					}
				} catch (Exception e) {
				}
				childAppList.add(new ChildApp("Unknown", inFile.getName(), String.format("%.2f MB", size / 1000000)));
			}
		}
		eventManager.populateChildAppNames(childAppList);
		return childAppList;
	}
	/**
	 * Sums file lengths recursively; a directory that does not exist counts as 0.
	 */
	private static long dirSize(File dir) {
		if (dir.exists()) {
			long result = 0;
			File[] fileList = dir.listFiles();
			for(int i = 0; i < fileList.length; i++) {
				// Recursive call if it's a directory
				if(fileList[i].isDirectory()) {
					result += dirSize(fileList[i]);
				} else {
					// Sum the file size in bytes
					result += fileList[i].length();
				}
			}
			return result; // return the file size
		}
		return 0;
	}
}
