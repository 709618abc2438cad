package com.zenvevia.amp.lib.beacon;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;

import java.util.ArrayList;
import java.util.List;

/**
 * Beacon detections kept in a local table of the user database until they can be reported; the
 * loading screen reports them through the analytics manager at the next start.
 */
public class BeaconCacheDBManager {

	private static final String CACHE_TABLE = "BeaconAnalyticsCache";

	/**
	 * One cached detection.
	 */
	public static class BeaconAnalytics {
		private final String beaconId;
		private final String beaconName;
		private final long timestamp;

		public BeaconAnalytics(String beaconId, String beaconName, long timestamp) {
			this.beaconId = beaconId;
			this.beaconName = beaconName;
			this.timestamp = timestamp;
		}

		public String getBeaconId() {
			return beaconId;
		}

		public String getBeaconName() {
			return beaconName;
		}

		public long getTimestamp() {
			return timestamp;
		}
	}

	private static DatabaseService getDatabase() {
		DatabaseService database = DatabaseManager.getUserDatabase();
		database.lock();
		try {
			database.execSQL("CREATE TABLE IF NOT EXISTS " + CACHE_TABLE + " (BeaconId TEXT, BeaconName TEXT, Timestamp INTEGER)");
		} finally {
			database.unlock();
		}
		return database;
	}

	public static List<BeaconAnalytics> getValuesFromBeaconCacheTable() {
		List<BeaconAnalytics> list = new ArrayList<BeaconAnalytics>();
		DatabaseService database = getDatabase();
		try {
			database.lock();
			Cursor cursor = database.rawQuery("SELECT BeaconId, BeaconName, Timestamp FROM " + CACHE_TABLE + " ORDER BY Timestamp");
			while (cursor.moveToNext()) {
				list.add(new BeaconAnalytics(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
			}
			cursor.close();
		} finally {
			database.unlock();
		}
		return list;
	}

	public static void deleteBeaconCacheTable() {
		DatabaseService database = getDatabase();
		try {
			database.lock();
			database.deleteAll(CACHE_TABLE);
		} finally {
			database.unlock();
		}
	}

	/**
	 * Reports the cached detections; with init(true) the cache is emptied afterwards.
	 */
	public static class UploadCachedBeaconAnalyticsTask extends AsyncTask<List<BeaconAnalytics>, Void, Void> {
		private boolean clearCache;

		public void init(boolean clearCache) {
			this.clearCache = clearCache;
		}

		@Override
		protected Void doInBackground(List<BeaconAnalytics>... params) {
			AnalyticsManager analyticsManager = ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();
			for (BeaconAnalytics beacon : params[0]) {
				analyticsManager.trackBeaconDetected(LibraryApplication.context, beacon.getBeaconId(), beacon.getBeaconName());
			}
			if (clearCache) {
				deleteBeaconCacheTable();
			}
			return null;
		}
	}
}
