/*
 * Static helpers used across the library: formatting and parsing dates, reading and writing shared
 * preferences, copying database files, joining and splitting comma-separated lists, turning
 * drawables into bitmaps, and making launch-time decisions. Several methods read process-wide
 * state through LibraryApplication.context and LibraryApplication settings, so that context must
 * be set before they run. syncSettingIntervals and getUserDataCollection combine stored
 * preferences with item data to return a decision. syncSettingIntervals also sets
 * LoadingActivity's offline-check flag, which a later call reads and clears. The comma-joining
 * overloads pass lists and sets through the array converters into one builder loop per element
 * type.
 */
package com.zenvevia.amp.lib.util;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.Patterns;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.LoadingActivity;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

public class Utils {

	/**
	 * Log tag used by most of the logging in this class; getPrefInt and setPrefInt log under their
	 * own tag.
	 */
	private static String TAG = "Utils";

	/**
	 * One shared instance with a slash-separated year/month/day and 24-hour time pattern.
	 * getCalendarString(long) uses it, and so does getCalendarString(Calendar) through that
	 * method; the format uses the default locale and time zone.
	 */
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	public static String getCalendarString(long timeInMillis) {
		return dateFormat.format(timeInMillis);
	}

	/**
	 * Same fields as getCalendarString but with dashes between the date parts, which suits
	 * SQL-style datetime text; a new formatter is built on each call.
	 */
	public static String getCalendarStringInFormat(long timeInMillis) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(timeInMillis);
	}

	public static String getCalendarString(Calendar c) {
		// A null calendar gives the literal text "NULL" rather than throwing, so the result can go
		// straight into log lines.
		return (c == null) ? "NULL" : getCalendarString(c.getTimeInMillis());
	}

	/**
	 * Returns null when the text does not match the pattern; the ParseException is printed, not
	 * rethrown, so callers must check for null.
	 */
	public static Date getDate(String format, String dateString) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		Date date = null;
		try {
			date = dateFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	public static String getDayOfMonth(Date date) {
		// Always two digits, so the fifth of a month gives "05".
		return (String) android.text.format.DateFormat.format("dd", date);
	}

	public static String getFullMonthName(Date date) {
		// The full month name in the device's current language, not an abbreviation.
		return (String) android.text.format.DateFormat.format("MMMM", date);
	}

	/**
	 * Closes the stream or reader, logging a failure instead of throwing it. A null one is skipped.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable == null)
			return;
		try {
			closeable.close();
		} catch (IOException e) {
			Log.w(TAG, "Could not close " + closeable, e);
		}
	}

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.isEmpty();
	}
	
	/**
	 * Will attempt to get a color for an item.  It will look for the _iep app domain setting.  If not found, it falls back to the _default app domain setting.
	 * @param _iep appsettings default
	 * @param _default global default
	 * @return color in string format
	 */
	public static String getItemColor(String _iep, String _default) {
		// Only a null result triggers the fallback; an empty string stored under the first key is
		// returned as it is.
		String ret = LibraryApplication.getAppDomainSetting(_iep);
		if(ret == null) {
			ret = LibraryApplication.getAppDomainSetting(_default);
		}
		return ret;
	}
	
	/**
	 * Turns a color integer into a hex string
	 * @param i
	 * @return
	 */
	public static String getColorHexFromInt(int i) {
		// The result is not zero-padded and keeps the sign, so 255 gives "ff" and an opaque red
		// 0xFFFF0000 (the int -65536) gives "-10000".
		return Integer.toString(i, 16);
	}
	
	public static int getPrefInt(Context _ctx, String _fileName, String _key, int _default) {
		SharedPreferences settings = _ctx.getSharedPreferences(_fileName, Context.MODE_PRIVATE);
		int value = settings.getInt(_key, _default);
		Log.i("AmpFragTAG", "value=" + value);
		Log.i("AmpFragTAG", "settings.getAll()=" + settings.getAll());
		// A stored or default value of -1 marks a first launch; the flag is only ever set to true
		// here, never cleared.
		if(value ==-1){
			LibraryApplication.IS_FIRST_LAUNCH=true;
		}
		Log.i("AmpFragTAG", "isf=" + LibraryApplication.IS_FIRST_LAUNCH);
		
		return value;
	}
	
	public static void setPrefInt(Context _ctx, String _fileName, String _key, int _value) {
		SharedPreferences settings = _ctx.getSharedPreferences(_fileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor settingsEditor = settings.edit();
		settingsEditor.putInt(_key, _value);
		// commit writes synchronously, so the value is on disk before the first-launch flag is
		// updated below.
		settingsEditor.commit();
		if(_value ==-1){
			LibraryApplication.IS_FIRST_LAUNCH=true;
		}
		Log.i("AmpFragTAG", "isf=" + LibraryApplication.IS_FIRST_LAUNCH);
	}
	
	public static void copyDBToExternal(String _currentDBPath, String _backupDBPath) {
		// fixed paths are used; the parameters are ignored
		String currentDBPath = "//data//com.zenvevia.amp.sample_client/databases//amp";
        String backupDBPath = "sample_client";
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();

            // The copy is skipped without any log when external storage is not writable.
            if (sd.canWrite()) {
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, backupDBPath);

                if (currentDB.exists()) {
                    FileChannel src = null;
                    FileChannel dst = null;
                    try {
                        src = new FileInputStream(currentDB).getChannel();
                        dst = new FileOutputStream(backupDB).getChannel();
                        dst.transferFrom(src, 0, src.size());
                    } finally {
                        // The nested finally closes the destination channel even if closing the
                        // source channel throws.
                        try {
                            if (src != null) src.close();
                        } finally {
                            if (dst != null) dst.close();
                        }
                    }
                    Log.i(TAG, "xx copyDBToExternal xx=" + data.getAbsolutePath());
                }
            }
        } catch (Exception e) {
        	Log.i(TAG, "e=" + e);
        }
	}
	
	public static boolean copyDBToNewName(String currentDBName, String newDBName) {
		try {
			Log.i(TAG, "Copying: " + currentDBName + "; to: " + newDBName);
			File currentDB = new File(currentDBName);
			InputStream myInput = null;
			OutputStream myOutput = null;
			try {
				myInput = new FileInputStream(currentDB);
				myOutput = new FileOutputStream(newDBName);
				byte[] buffer = new byte[1024];
				int length;
				// Copies in 1 KB chunks. If an exception occurs mid-copy, both streams are closed
				// and false is returned.
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}

				myOutput.flush();
			} finally {
				try {
					if (myInput != null) myInput.close();
				} finally {
					if (myOutput != null) myOutput.close();
				}
			}
			Log.i(TAG, "Copying complete.");
			return true;

		} catch (Exception e) {
			Log.i(TAG, "e=" + e);
		}
		return false;
	}

	public static Pair<Integer, Integer> getLocationIdForMapButton(Item item) {
		Pair<Integer, Integer> ret = null;
		// Walks up the parent chain: if item 12 has no location but its parent 7 maps to location
		// 3, the result is (3, 7). The walk stops with null at a null item or an id of 0.
		if (item != null && item.getId() != 0) {
			int locationId = LocationInfoManager.getLocationIdForId(item.getId());
			if (locationId != -1) {
				ret = new Pair<Integer, Integer>(locationId, item.getId());
			} else {
				// Recursion depth equals the number of ancestors without a location.
				Item parent = ItemManager.getItemForId(item.getParentId());
				ret = getLocationIdForMapButton(parent);
			}
		}
		return ret;
	}

	public static String getCommaSeparatedStringFromStringArray(
			String[] array) {
		return getCommaSeparatedStringFromStringArray(array, true);
	}

	/**
	 * Takes a string array such as ["a","b","c"] and makes it into a comma separated string.  It will add quotes if that flag is true and make sure inner quotes are escaped.
	 *
	 * @param array
	 * @param withQuotes
	 * @return
	 */
	public static String getCommaSeparatedStringFromStringArray(
			String[] array, boolean withQuotes) {
		String s;
		if (array != null && array.length > 0) {
			StringBuilder nameBuilder = new StringBuilder();

			for (int i = 0; i < array.length; i++) {
				String currentString = array[i];
				if(withQuotes)
					nameBuilder.append("'").append(currentString.replace("'", "''").trim()).append("'");
				else
					nameBuilder.append(currentString.replace("'", "''").trim());

				//If not the last item, add a comma
				if(i < array.length-1){
					nameBuilder.append(",");
				}
			}

			s = nameBuilder.toString();

		} else {
			s = "";
		}
		return s;
	}

	public static String getCommaSeparatedStringFromIntegerArray(
			Integer[] array, boolean withQuotes) {
		String s;
		if (array != null && array.length > 0) {
			StringBuilder nameBuilder = new StringBuilder();

			for (int i = 0; i < array.length; i++) {
				Integer currentInt = array[i];
				if(withQuotes)
					nameBuilder.append("'").append(currentInt).append("'");
				else
					nameBuilder.append(currentInt);

				//If not the last item, add a comma
				if(i < array.length-1){
					nameBuilder.append(",");
				}
			}

			s = nameBuilder.toString();

		} else {
			s = "";
		}
		return s;
	}

	public static String getCommaSeparatedStringFromIntArray(int[] array) {
		return getCommaSeparatedStringFromIntArray(array, true);
	}

	public static String getCommaSeparatedStringFromIntArray(int[] array,
															 boolean withQuotes) {
		String s;
		if (array != null && array.length > 0) {
			StringBuilder nameBuilder = new StringBuilder();

			for (int i = 0; i < array.length; i++) {
				// Each int is boxed only to be turned into text; [1, 2] with the default quoting
				// gives '1','2'.
				Integer currentInt = array[i];
				if(withQuotes)
					nameBuilder.append("'").append(String.valueOf(currentInt)).append("'");
				else
					nameBuilder.append(String.valueOf(currentInt));

				//If not the last item, add a comma
				if (i < array.length-1)
					nameBuilder.append(",");
			}

			s = nameBuilder.toString();

		} else {
			s = "";
		}
		return s;
	}
	
	public static Integer[] getIntegerArrayFromSet(Set<Integer> intList){
		//Converting set of Integers to Integer Array.
		Integer[] newArray = new Integer[intList.size()];
		// The array follows the set's iteration order, so the order of a joined string depends on
		// the set type.
		return intList.toArray(newArray);
	}
	
	public static String[] getStringArrayFromlist(List<String> stringList){
		//Converting list of Strings to String Array.
		String[] newArray = new String[stringList.size()];
		return stringList.toArray(newArray);
	}
	public static int[] getIntArrayFromlist(List<Integer> intList){
		// Unboxing in the loop below throws NullPointerException if the list holds a null element.
		Integer intermediaryArray[] = new Integer[intList.size()];
		intermediaryArray= intList.toArray(intermediaryArray);
		int[] newArray = new int[intList.size()];

		// An empty list returns a zero-length array, never null.
		if(intList.size()>0){
			for(int i=0; i<intList.size(); i++) {
				newArray[i]=intermediaryArray[i];
			}
		}else{
			newArray = new int[0];
		}

		return newArray;

	}

	/**
	 * Converts an int set into a comma delimited string.  Has quote option
	 * @param arraylist
	 * @return
	 */
	public static String getCommaSeparatedStringFromIntegerSet(
			Set<Integer> arraylist, boolean withQuotes) {
		// A null set throws NullPointerException in getIntegerArrayFromSet instead of producing
		// "".
		return getCommaSeparatedStringFromIntegerArray(getIntegerArrayFromSet(arraylist), withQuotes);
	}

	/**
	 * Converts an array list into a comma delimited string.  Has quote option
	 * @param arraylist
	 * @return
	 */
	public static String getCommaSeparatedStringFromArrayList(
			List<String> arraylist, boolean withQuotes) {
		return getCommaSeparatedStringFromStringArray(getStringArrayFromlist(arraylist), withQuotes);
	}

	/**
	 * Converts an array list into a comma delimited string.
	 * @param arraylist
	 * @return
	 */
	public static String getCommaSeparatedStringFromArrayList(
			List<String> arraylist) {
		// Uses the quoting default, so ["x"] gives 'x'.
		return getCommaSeparatedStringFromStringArray(getStringArrayFromlist(arraylist));
	}

	public static ArrayList<String> getStringArrayListFromCommaSeparatedString(String commaSeparatedString){
		// Elements are not trimmed, and String.split drops trailing empty parts: "a,,b," gives [a,
		// "", b], while "" gives one empty element.
		String[] keywords = commaSeparatedString.split(",");
		return new ArrayList<String>(Arrays.asList(keywords));
	}

	public static Bitmap convertDrawableToBitmap(Drawable drawable){
		Bitmap bitmap;
		// A BitmapDrawable that already holds a bitmap returns that bitmap without drawing.
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			if (bitmapDrawable.getBitmap() != null) {
				bitmap = bitmapDrawable.getBitmap();
				return bitmap;
			}
		}
		// Drawables reporting a non-positive intrinsic size, such as plain color drawables, are
		// drawn onto a 1x1 bitmap instead.
		if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		} else {
			bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(bitmap);
		// The drawable's bounds are set to the canvas size so it fills the whole bitmap; this
		// changes the drawable's bounds for later use.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;

	}


	@SuppressWarnings({ "deprecation"})
	public static boolean foreground(Context appContext) {
		boolean isActivityFound = false;

		// getRunningTasks lists only this app's own tasks on current Android, so this process's
		// importance tells instead: it is foreground only while one of the app's screens is on top.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		ActivityManager.getMyMemoryState(process);
		if(process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
		{  
			isActivityFound = true;
		}

		return isActivityFound;
	}

	public static String[] extractImageLinks(String input) {
		List<String> links = new ArrayList<String>();
		// Every substring matching Patterns.WEB_URL is collected in order, whether or not it
		// points to an image. A null input throws.
		Matcher m = Patterns.WEB_URL.matcher(input);
		while (m.find()) {
			String url = m.group();
			Log.d(TAG, "URL extracted: " + url);
			links.add(url);
		}
		return links.toArray(new String[links.size()]);
	}

	public static String getStringFromEnglishRes(int id) {
		Resources oldResources = LibraryApplication.context.getResources();
		Configuration oldConfiguration = oldResources.getConfiguration();
		DisplayMetrics metrics = oldResources.getDisplayMetrics();
		// A copy is changed so the app's live configuration object is not edited in place.
		Configuration configuration = new Configuration(oldConfiguration);
		configuration.locale = new Locale("en", "en");
		Resources resources = new Resources(oldResources.getAssets(), metrics, configuration);
		String result = resources.getString(id);
		// The new Resources shares the app's AssetManager, so the original configuration is
		// applied again to make later lookups use the user's locale.
		oldResources.updateConfiguration(oldConfiguration, metrics);
		return result;
	}
	
	public static long checkDBSize() {
		String dbNameFromResEN = "amp";
		Log.d(TAG,"dbNameFromRes dbNameFromResAMP="+dbNameFromResEN);
		// File.length returns 0 for a database file that does not exist, so a missing temp
		// database gives 0.
		File fEN = LibraryApplication.context.getDatabasePath(dbNameFromResEN);
		Log.d(TAG,"dbNameFromRes dbSizeAMP="+fEN.length());
		
		String dbNameFromResTemp = "temp_amp";
		Log.d(TAG,"dbNameFromRes dbNameFromResTemp="+dbNameFromResTemp);
		File fTemp = LibraryApplication.context.getDatabasePath(dbNameFromResTemp);
		Log.d(TAG,"dbNameFromRes dbSizeTEMP="+fTemp.length());
		
		return fTemp.length();
	}

	/**
	 * Decides from the sync interval settings what to do on launch and returns it as a status code
	 *
	 * @param intent
	 * @param alreadyLaunched
	 */
	public static int syncSettingIntervals(Intent intent, boolean alreadyLaunched) {
		// Status codes returned: 0 = already launched, 1 = sync now, 2 = offline check pending
		// while in connected mode, 3 = interval not yet reached or interval only just recorded, 4 = more
		// data pending or interval elapsed, 5 = interval not elapsed. Offline mode leaves the status at
		// 0 and flags an offline check for the next call.
		int status = 0;
		Log.d(TAG + "-doLaunch()", "syncSettingIntervals called");
		ConnectionModeService.determineConnectionMode();
		Log.d(TAG + "-doLaunch()", "determineConnectionMode called");

		SharedPreferences mSettings = LibraryApplication.context.getSharedPreferences("PREFS_SYNC_LAST_MOD", android.content.Context.MODE_PRIVATE);
		// The flag defaults to true, so a missing preference is treated as more data pending and
		// gives status 4 without checking any interval.
		final boolean hasMore = mSettings.getBoolean("PREFS_SYNC_LAST_HAS_MORE", true);
		if (hasMore) {
			status = 4;
		}
		else {

			SharedPreferences settings = LibraryApplication.context.getSharedPreferences("LaunchPrefs", Context.MODE_PRIVATE);
			long dateInPrefs = settings.getLong("LastSync", 0L);

			long now = new Date().getTime();

			// check counts:
			List<Item> itemList = ItemManager.getRootItems();
			// An empty root item list forces an immediate sync by treating the last sync time as
			// unset; a null list leaves the stored time alone.
			if (itemList != null) {
				if (itemList.size() == 0) {
					dateInPrefs = 0L;
				}
			}

			if (dateInPrefs != 0L) {

				long diff = now - dateInPrefs;
				// These are running totals: 2h 5m elapsed gives diffMinutes=125,
				// diffHours=2, diffDays=0.
				long diffMinutes = diff / (60 * 1000);
				// diffHours does not wrap, so 25 hours elapsed gives diffHours=25.
				long diffHours = diff / (60 * 60 * 1000);
				// With 23 hours elapsed, diffDays is 0, so "Once Per Day" waits; at 24 hours it
				// becomes 1.
				long diffDays = diff / (24 * 60 * 60 * 1000);

				Log.d(TAG + "-doLaunch()", "diffMinutes=" + diffMinutes);

				// don't do if they just launched:
				if (!alreadyLaunched) {
					SharedPreferences sharedPreferences = LibraryApplication.context
							.getSharedPreferences("MobileSyncIntervalSettings",
									Context.MODE_PRIVATE);

					String mobileSyncInterval = sharedPreferences.getString(
							"MobileSyncInterval", "Default");

					Log.d(TAG + "-doLaunch()", "mobileSyncInterval="
							+ mobileSyncInterval);

					// Intent extras take precedence over any interval setting.
					if (intent.getBooleanExtra("ResetDatabase", false)) {
						status = 1;
					} else if (intent.getBooleanExtra("ForceSync", false)) {
						status = 1;
					} else if (!mobileSyncInterval.equalsIgnoreCase("Default")) {
						if (mobileSyncInterval
								.equalsIgnoreCase("EveryTime")) {
							status = 1;
						} else if (mobileSyncInterval
								.equalsIgnoreCase("Every Hour")) {
							// diffHours > 0 means at least 60 whole minutes have passed; 59
							// minutes gives status 3.
							if (diffHours > 0) {
								status = 1;
							} else {
								status = 3;
							}
						} else if (mobileSyncInterval
								.equalsIgnoreCase("Every 6 Hours")) {
							if (diffHours >= 6) {
								status = 1;
							} else {
								status = 3;
							}
						} else if (mobileSyncInterval
								.equalsIgnoreCase("Once Per Day")) {
							if (diffDays > 0) {
								status = 1;
							} else {
								status = 3;
							}
						} else {
							// unknown value: sync
							status = 1;
						}
					} else {
						String syncInterval = LibraryApplication
								.getAppDomainSetting("SyncInterval");
						// in minutes:
						if (syncInterval != null && syncInterval.trim().length() > 0) {
							// A non-numeric setting throws NumberFormatException out of this
							// method.
							int syncIntervalInMinutes = Integer
									.parseInt(syncInterval);
							Log.d(TAG + "-doLaunch()", "syncInterval"
									+ " InMinutesADS=" + syncIntervalInMinutes);
							// The three standard intervals are saved as a named mobile setting, so
							// the next call takes the named-interval branch above.
							if (syncIntervalInMinutes == 60) {
								LoadingActivity.setMobileSyncSettingsPrefs("Every Hour");
								status = 3;
							} else if (syncIntervalInMinutes == 360) {
								LoadingActivity.setMobileSyncSettingsPrefs("Every 6 Hours");
								status = 3;
							} else if (syncIntervalInMinutes == 24 * 60) {
								LoadingActivity.setMobileSyncSettingsPrefs("Once Per Day");
								status = 3;
							} else {
								// syncIntervalInMinutes is compared against diffMinutes, the total
								// minutes elapsed.
								Log.d(TAG, "diffMinutes=" + diffMinutes
										+ "--syncIntervalInMinutes="
										+ syncIntervalInMinutes);

								if (LoadingActivity.isOfflineCheckForSyncInterval &&
										ConnectionModeService.isConnectedMode()) {

									// The flag is cleared on use, so status 2 is returned at most
									// once per time the flag is set by the offline-mode branches below.
									LoadingActivity.isOfflineCheckForSyncInterval = false;
									status = 2;

								} else {

									Log.d(TAG, "diffMinutes=" + diffMinutes
											+ "--syncIntervalInMinutes="
											+ syncIntervalInMinutes);

									// For example, with a 30-minute interval, 45 minutes elapsed
									// in connected mode gives 4, and 20 minutes gives 5.
									if (diffMinutes >= syncIntervalInMinutes) {
										if (ConnectionModeService
												.getCurrentMode() != ConnectionModeService.MODE_OFFLINE) {
											status = 4;
										} else {
											// In offline mode the status stays 0, and the flag
											// makes the next call return 2 once the app is
											// connected.
											LoadingActivity.isOfflineCheckForSyncInterval = true;
										}
									} else {
										if (ConnectionModeService
												.getCurrentMode() != ConnectionModeService.MODE_OFFLINE) {
											status = 5;
										}
										else {
											LoadingActivity.isOfflineCheckForSyncInterval = true;
										}
									}


								}
							}
						}
						else {
							// An empty or missing domain interval falls back to the hourly
							// setting.
							LoadingActivity.setMobileSyncSettingsPrefs("Every Hour");
							status = 3;
						}

					}

				}
				else {
					status = 0;
				}
			} else {

				Log.d(TAG + "-doLaunch()",
						"syncSettingIntervals else called");

				status = 1;
			}

		}

		return status;
	}

	public static void checkForCrash(Context context) {
		SharedPreferences mPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		boolean hasCrashed = mPrefs.getBoolean("Crashed", false);

		if (hasCrashed) {
			// The flag is cleared before the dialog is shown, so each recorded crash produces the
			// notice only once.
			SharedPreferences.Editor mPrefEditor = mPrefs.edit();
			mPrefEditor.putBoolean("Crashed", false); //If it's crashed, place it back as false.
			mPrefEditor.commit();

			// The context must be able to host a dialog for show() to work.
			AlertDialog forceClose = new AlertDialog.Builder(context).create();
			String appName = context.getApplicationInfo()
					.loadLabel(context.getPackageManager()).toString();
			forceClose.setMessage(appName + " has recovered from a crash.");
			forceClose.setButton(DialogInterface.BUTTON_POSITIVE, context
							.getResources().getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			forceClose.show();
		}
	}

	/**
	 * Each constant maps to the location name that getUserDataCollection looks for in the item's
	 * location list.
	 */
	public enum UDCLocation {
		STARTOFCHALLENGE, PRERESULT, ENDOFCHALLENGE, AFTERINTROSCREEN
	}

	public static boolean getUserDataCollection(Item item, UDCLocation location) {
		boolean ret = false;
		String UDC = "";
		switch (location) {
			case STARTOFCHALLENGE:
				UDC = "StartOfChallenge";
				break;
			case PRERESULT:
				UDC = "BeforeResultsScreen";
				break;
			case ENDOFCHALLENGE:
				UDC = "CompletionOfChallenge";
				break;
			case AFTERINTROSCREEN:
				UDC = "AfterIntroScreen";
				break;
		}

		// A non-numeric form id throws NumberFormatException; an empty or missing id leaves the
		// form id at 0, which makes the result false.
		boolean udc = item.getItemExtraPropertyBool("DisplayUserDataCollection", false);
		String userDataCollectionFormIdString = item.getItemExtraProperty("UserDataCollectionFormId");
		int userDataCollectionFormId = 0;
		if(!isNullOrEmpty(userDataCollectionFormIdString))
			userDataCollectionFormId = Integer.parseInt(userDataCollectionFormIdString);
		boolean udcAtLocation = false;

		if (udc && userDataCollectionFormId > 0) {
			String udcList = item.getItemExtraProperty("DisplayUserDataCollectionLocation");
			if(!isNullOrEmpty(udcList)) {
				// Entries are compared without trimming, so "StartOfChallenge,
				// BeforeResultsScreen" does not match PRERESULT because of the leading space.
				String[] udcLocations = udcList.split(",");
				for (int i = 0; i < udcLocations.length; i++) {
					if (udcLocations[i].equalsIgnoreCase(UDC)) {
						udcAtLocation = true;
						break;
					}
				}
			}
			SharedPreferences submittedPrefs = LibraryApplication.context.getSharedPreferences("DataCollectionSubmitted", Context.MODE_PRIVATE);
			// Submission is recorded per form id string, so two items sharing a form are shown the
			// form only until one submits it.
			boolean dataCollected = submittedPrefs.getBoolean(userDataCollectionFormIdString, false);

			// For example, PRERESULT with the list "StartOfChallenge,BeforeResultsScreen" and
			// nothing submitted gives true.
			ret = udcAtLocation && !dataCollected;
		}
		return ret;
	}

	public static String convertDurationToTime(long durationInMillis) {
		String duration = "";

		// Leading zero-valued fields are left out. 3 600 000 ms gives "1:0:0", 61 000 ms gives
		// "1:1", and 5 000 ms gives "0:5". Seconds are not zero-padded, so 3 661 000 ms gives
		// "1:1:1".
		long hours = TimeUnit.MILLISECONDS.toHours(durationInMillis);
		if (hours != 0) {
			duration = hours + ":";
		}
		long minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis) % 60;
		if (minutes != 0 || hours != 0) {
			duration = duration + minutes + ":";
		}
		long seconds = TimeUnit.MILLISECONDS.toSeconds(durationInMillis) % 60;
		// Seconds are shown when nonzero or when a larger field came first, so 60 000 ms gives
		// "1:0" and 0 ms gives an empty string.
		if (seconds != 0 || !duration.equalsIgnoreCase("")) {
			if (duration.equalsIgnoreCase("")) {
				duration = "0:";
			}
			duration = duration + seconds;
		}
		return duration;
	}

}
