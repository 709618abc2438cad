/*
 * Keeps a local SQLite table of per-event schedule transactions and posts JSON reports over HTTP.
 * Rows are seeded from an event list with updated set to "0". After that, addOrUpdateTransaction
 * looks up rows by event id and either rewrites timestamp and value with updated forced to "1", or
 * inserts a new row. getMyScheduleTransactions gathers rows whose updated flag is 1 into JSONSync
 * objects, and getStoredEvents returns every stored event id as an integer. sendReportHTTPData is
 * static, uses no database state and POSTs the body held in a TaskParams.
 */
package com.zenvevia.amp.c3_library.schedule;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenvevia.amp.lib.schedule.Event;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * As a SQLiteOpenHelper, the framework calls onCreate the first time the named database is opened
 * and onUpgrade when DATABASE_VERSION rises.
 */
public class MyScheduleTrackDBHelper extends SQLiteOpenHelper {
	/**
	* 
	* Table name: transactions
	* 
	* Database Columns names:	
	* id (int)
	* eventid (str)
	* timestamp (str)
	* value (str)
	* updated (str)
	*/
	
	private static final String TAG = "MyScheduleTrackerDB";
	
	/**
	 * Raising this value makes the framework call onUpgrade, which drops and recreates the table,
	 * discarding every stored row.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "MyScheduleTrackerDB";
	
	private static final String TABLE_TRANSACTIONS = "transactions";
	
	private static final String KEY_ID = "id";
	public static final String KEY_EVENT_ID = "eventid";
	private static final String KEY_TIMESTAMP = "timestamp";
	private static final String KEY_VALUE = "value";
	private static final String KEY_UPDATED = "updated";
	
	/**
	 * The id column is INTEGER PRIMARY KEY, so SQLite assigns it on insert, and every other
	 * column, including the value and updated flags, is stored as text; IF NOT EXISTS lets both
	 * onCreate and createDatabase run this against a database that already has the table.
	 */
	private static final String CREATE_TABLE_TRANSACTIONS ="CREATE TABLE IF NOT EXISTS "
            + TABLE_TRANSACTIONS + "(" + KEY_ID + " INTEGER PRIMARY KEY,"+ KEY_EVENT_ID + " TEXT,"
            + KEY_TIMESTAMP + " TEXT," + KEY_VALUE + " TEXT," + KEY_UPDATED + " TEXT)";

	
	public MyScheduleTrackDBHelper(final Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * Formats the current instant in GMT, so the zone suffix is always +0000; for example, 14:30
	 * local time in a UTC+2 zone comes out with hour 12. It also prints the local time to standard
	 * output.
	 */
	private static String getC3Timestamp(){
		Calendar c = Calendar.getInstance();
		System.out.println("Current time => "+c.getTime());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z"); 
		df.setTimeZone(TimeZone.getTimeZone("GMT"));
		return df.format(c.getTime());
	}
	
	@Override
	public void onCreate(final SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_TRANSACTIONS);
	}
	
	/**
	 * Opens or creates a database file at the given path through the Context, not the one this
	 * helper manages, creates the table there and closes it again.
	 */
	public void createDatabase(final Context context, final String path) {
		SQLiteDatabase database = context.openOrCreateDatabase(path,
				SQLiteDatabase.OPEN_READWRITE, null);
		database.execSQL(CREATE_TABLE_TRANSACTIONS);
		database.close();
	}
	
	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRANSACTIONS);
		onCreate(db);
	}
	
	/**
	 * When any row has this event id, updateTransactionColumn rewrites every row with that id;
	 * otherwise a single new row is inserted.
	 */
	public void addOrUpdateTransaction(final MyScheduleJSON msj){
		boolean contains = this.checkForColumn(msj.eventId);
		if(contains){
			updateTransactionColumn(msj);
		}else{
			addTransactionColumn(msj);
		}
	}
	
	private boolean checkForColumn(final String eventID){
		boolean contains = false;
		final String selectQuery = "SELECT  * FROM " + TABLE_TRANSACTIONS + " WHERE "+ KEY_EVENT_ID +"=?";

		// Binds the id as a selection argument, and only the number of matching rows is used.
		final Cursor cursor = getReadableDatabase().rawQuery(selectQuery, new String[]{String.valueOf(eventID)});
		contains = cursor.getCount() > 0;
		cursor.close();
		return contains;
	}
	
	public void updateTransactionColumn(final MyScheduleJSON msj){
		final SQLiteDatabase db = this.getWritableDatabase();
		final ContentValues values = new ContentValues();
		values.put(KEY_TIMESTAMP, msj.timeStamp);	
		values.put(KEY_VALUE, msj.value);
		// Forces updated to "1" whatever msj.keyUpdated holds, which makes the row match
		// getMyScheduleTransactions.
		values.put(KEY_UPDATED, "1");
		
		// The count of changed rows lands in l and is not used.
		final long l = db.update(TABLE_TRANSACTIONS, values, KEY_EVENT_ID + "=?", new String[]{String.valueOf(msj.eventId)});
		closeWriteDB();
	}
	
	public void addTransactionColumn(final MyScheduleJSON msj){
		final SQLiteDatabase db = this.getWritableDatabase();
		final ContentValues values = new ContentValues();
		values.put(KEY_EVENT_ID, msj.eventId);	
		values.put(KEY_TIMESTAMP, msj.timeStamp);
		values.put(KEY_VALUE, msj.value);
		// Unlike the update path, the inserted row keeps the caller's updated flag, so
		// getMyScheduleTransactions returns it only when that flag is "1".
		values.put(KEY_UPDATED, msj.keyUpdated);
		
		db.insert(TABLE_TRANSACTIONS, null, values);
		closeWriteDB();
	}
	
	/**
	 * All rows share one timestamp taken before the loop, and each event is inserted without a
	 * lookup, so an event already in the table gets a second row.
	 */
	public void createTransactionTable(final List<Event> mEvents){
		final SQLiteDatabase db = this.getWritableDatabase();
		final ContentValues values = new ContentValues();
		final String timeStamp = getC3Timestamp();
		for(final Event mEvent : mEvents){
			final int id = mEvent.getEventId();
			final String eventid = Integer.toString(id);
			final boolean mSched = mEvent.getMySchedule();
			String value = "0";
			// True maps to "1" and false to "0"; for example, event 42 on the schedule becomes the
			// row "42", timestamp, "1", "0".
			if(mSched){value = "1";}
			
			// The single ContentValues is reused; each put replaces the previous event's value for
			// that key, so every insert carries only the current event's four columns.
			values.put(KEY_EVENT_ID, eventid);	
			values.put(KEY_TIMESTAMP, timeStamp);
			values.put(KEY_VALUE, value);
			values.put(KEY_UPDATED, "0");
			
			db.insert(TABLE_TRANSACTIONS, null, values);
		}
		closeWriteDB();
	}
	
	public void removeTransactionColumn(final String eventID){
		
	}
	
	 public ArrayList<JSONSync> getMyScheduleTransactions(){
	        final ArrayList<JSONSync> myScheduleJSON = new ArrayList<JSONSync>();
	        // The updated column has TEXT affinity, so SQLite compares the literal 1 as the text
	        // "1".
	        final String selectQuery = "SELECT  * FROM " + TABLE_TRANSACTIONS + " WHERE "+ KEY_UPDATED +"=1";
	        
	        final Cursor c = getReadableDatabase().rawQuery(selectQuery, null);
	        while (c.moveToNext()) {

	        	final String id = c.getString(c.getColumnIndex(KEY_EVENT_ID));
	        	final String timestamp = c.getString(c.getColumnIndex(KEY_TIMESTAMP));
	        	final String value = c.getString(c.getColumnIndex(KEY_VALUE));
	        	final String updated = c.getString(c.getColumnIndex(KEY_UPDATED));
	        	
	            myScheduleJSON.add(new JSONSync(id, timestamp, value));
	        }
	        c.close();
	        return myScheduleJSON;
	    }
	 
	 public ArrayList<Integer> getStoredEvents(){
	        final ArrayList<Integer> storedEvents = new ArrayList<Integer>();
	        final String selectQuery = "SELECT  * FROM " + TABLE_TRANSACTIONS;
	        
	        final Cursor c = getReadableDatabase().rawQuery(selectQuery, null);
	        try {
	        while (c.moveToNext()) {

	        	final String id = c.getString(c.getColumnIndex(KEY_EVENT_ID));
	        	// Throws NumberFormatException for an id that is not a decimal integer, and the
	        	// finally block still closes the cursor; ids written by createTransactionTable
	        	// always parse, while ids from addTransactionColumn are stored as given.
	        	final int intID = Integer.parseInt(id);
	            storedEvents.add(intID);
	        }
	        } finally {
	        	c.close();
	        }
	        return storedEvents;
	    }
	
	public void deleteMyScheduleTrackDB(){
		final SQLiteDatabase db = this.getWritableDatabase();	
		// Removes the table and its rows but leaves the database file and its version number in
		// place.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRANSACTIONS);	
	}
	
	public void closeReadDB(){
		final SQLiteDatabase db = this.getReadableDatabase();	
        if (db != null && db.isOpen()) {
        }
	}
	
	public void closeWriteDB(){
		final SQLiteDatabase db = this.getWritableDatabase();	
        if (db != null && db.isOpen()) {
        }
	}
	
	/**
	 * POSTs tParams.jsonParameters as JSON with the given Authorization header and returns the
	 * body only for HTTP 200, with a newline after every line. Any other status, or any exception
	 * such as a null url from a failed TaskParams, is logged and yields null, and the connection
	 * is disconnected in every case.
	 */
	public static String sendReportHTTPData(final TaskParams tParams){
		HttpURLConnection conn = null;
        try {
        	final URL url = tParams.url;
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Authorization", tParams.auth);
            
            final OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(tParams.jsonParameters);
            wr.flush();
            
            final StringBuilder sb = new StringBuilder();
            // Asking for the response message makes the connection send the written body and wait
            // for the server's reply.
            Log.d(TAG, conn.getResponseMessage());
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            	final InputStreamReader isr = new InputStreamReader(conn.getInputStream());
                final BufferedReader br = new BufferedReader(isr);
                String line = null;
                while (true) {
                    line = br.readLine();
                    if (line == null)
                        break;
                    sb.append(line + "\n");
                }
                br.close();

                Log.d(TAG, sb.toString());
                return sb.toString();
            } else {
                Log.d(TAG, conn.getResponseMessage());
            }
        } catch (final Exception e) {
            Log.d(TAG, e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
	}
	
	/**
	 * Bundles body, URL and Authorization value for sendReportHTTPData; a malformed url string is
	 * logged and leaves url null.
	 */
	public static class TaskParams {
		String jsonParameters = "";
		URL url = null;
		String auth = "";
		public TaskParams(final String parameters, final String url, final String authUser){
			jsonParameters = parameters;
			auth = authUser;
			try{
				this.url = new URL(url);
				}catch(final Exception e){
					Log.d(TAG, e.toString());
				}
		}

	}

	/**
	 * Carries one flagged row as public strings: event id, timestamp and value.
	 */
	public static class JSONSync {
		public String id = "";
		public String timestamp = "";
		public String value = "";
		public JSONSync(final String idKey, final String timeStamp, final String evalue){
			id = idKey;
			timestamp = timeStamp;
			value = evalue;
		}
	}
	
	/**
	 * The constructor replaces the default empty list with the caller's list.
	 */
	public static class Structure {
		ArrayList<JSONSync> schedules = new ArrayList<JSONSync>();
		public Structure(final ArrayList<JSONSync> schedule){
			schedules = schedule;
		}
	}
	
	/**
	 * Input to addOrUpdateTransaction and addTransactionColumn, whose code reads these
	 * package-private fields directly.
	 */
	public static class MyScheduleJSON{
		String eventId = "";
		String timeStamp = "";
		String value = "";
		String keyUpdated = "";
		
		/**
		 * Stamps the record with the current GMT time from getC3Timestamp instead of taking one
		 * from the caller.
		 */
		public MyScheduleJSON(final String eventid, final String evalue, final String updated){
			eventId = eventid;
			timeStamp = getC3Timestamp();
			value = evalue;
			keyUpdated = updated;
		}
		
		public MyScheduleJSON(final String eventid, final String timeStamps, final String evalue, final String updated){
			eventId = eventid;
			timeStamp = timeStamps;
			value = evalue;
			keyUpdated = updated;
		}
	}
}
