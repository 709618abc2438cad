package com.zenvevia.amp.lib.datacollection;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the values of submitted forms, and of forms filled in while offline, in a local table of the
 * user database: one row per form field.
 */
public class DataCollectionDBManager {

	private static final String CACHE_TABLE = "DataCollectionCache";

	private static DatabaseService getDatabase() {
		DatabaseService database = DatabaseManager.getUserDatabase();
		database.lock();
		try {
			database.execSQL("CREATE TABLE IF NOT EXISTS " + CACHE_TABLE + " (FormId INTEGER, FieldName TEXT, FieldValue TEXT, Timestamp INTEGER)");
		} finally {
			database.unlock();
		}
		return database;
	}

	public static void insertValuesIntoDataCollectionTable(int formId, Map<String, String> fields) {
		if (fields == null) {
			return;
		}
		DatabaseService database = getDatabase();
		long now = System.currentTimeMillis();
		try {
			database.lock();
			for (Map.Entry<String, String> field : fields.entrySet()) {
				ContentValues values = new ContentValues();
				values.put("FormId", formId);
				values.put("FieldName", field.getKey());
				values.put("FieldValue", field.getValue());
				values.put("Timestamp", now);
				database.insert(CACHE_TABLE, values);
			}
		} finally {
			database.unlock();
		}
	}

	/**
	 * The stored fillings of each form, by form id: the values of one filling share its timestamp.
	 */
	public static Map<Integer, List<List<DataCollectionForm.SubmitObjectTO>>> getValuesFromDataCollectionTable() {
		Map<Integer, List<List<DataCollectionForm.SubmitObjectTO>>> forms = new LinkedHashMap<Integer, List<List<DataCollectionForm.SubmitObjectTO>>>();
		DatabaseService database = getDatabase();
		try {
			database.lock();
			Cursor cursor = database.rawQuery("SELECT FormId, FieldName, FieldValue, Timestamp FROM " + CACHE_TABLE + " ORDER BY Timestamp");
			long timestamp = -1;
			while (cursor.moveToNext()) {
				if (!forms.containsKey(cursor.getInt(0))) {
					forms.put(cursor.getInt(0), new ArrayList<List<DataCollectionForm.SubmitObjectTO>>());
				}
				List<List<DataCollectionForm.SubmitObjectTO>> fillings = forms.get(cursor.getInt(0));
				if (fillings.isEmpty() || cursor.getLong(3) != timestamp) {
					fillings.add(new ArrayList<DataCollectionForm.SubmitObjectTO>());
				}
				timestamp = cursor.getLong(3);
				fillings.get(fillings.size() - 1).add(new DataCollectionForm.SubmitObjectTO(cursor.getString(1), cursor.getString(2)));
			}
			cursor.close();
		} finally {
			database.unlock();
		}
		return forms;
	}

	public static void deleteDataCollectionCacheTable() {
		DatabaseService database = getDatabase();
		try {
			database.lock();
			database.deleteAll(CACHE_TABLE);
		} finally {
			database.unlock();
		}
	}
}
