/*
 * Does the database side of content syncing for AbstractContentSyncer. It picks the main and temp
 * databases, deletes events that ended before a cutoff, reads a table's highest revision number
 * and records revisions in MaxRevisionNumbers. Each access is wrapped in lock() with unlock() in
 * finally, so the lock is released even on an early return or a caught error. Revision reads use
 * the main database; deletions and revision writes use the temp one.
 */
package com.zenvevia.amp.lib.sync;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.inject.Inject;

public class ContentSyncer extends AbstractContentSyncer {

	private static final String TAG = "ContentSyncer";
	
	/**
	 * Goes through changes and handles old events.
	 * @param oldEventsToCache If this is a positive number, it is the number of days old an event can be before it is deleted.
	 */
	@Override
	public void handleOldEvents(int oldEventsToCache)
	{
		boolean hideOldEvents = LibraryApplication.context.getResources().getBoolean(R.bool.hide_old_events);
		DatabaseService database = getDatabaseTemp();
		try
		{
			database.lock();
			Log.d(TAG, "handleOldEvents oldEventsToCache=" + oldEventsToCache);
			// -1 is replaced by 730 days. 0 returns without deleting unless hide_old_events is
			// true; then the cutoff is today's midnight and events ending before today go.
			if (oldEventsToCache == -1) 
				oldEventsToCache = 730;
			else if (oldEventsToCache == 0 && !hideOldEvents) {
				return;
			}
			// Example: with 30, the cutoff is local midnight 30 days back. Rows whose 13
			// characters from position 7 of EndTimeWithOffsetDateTime, read as an integer, fall
			// below that many epoch milliseconds are deleted.
			Calendar cal = new GregorianCalendar();
				
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
				
			cal.add(Calendar.DAY_OF_YEAR, oldEventsToCache * -1);
		
			int deletedEvents = database.delete("Event", "CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER) < ?", Long.toString(cal.getTimeInMillis()));
			Log.d(TAG, "handleOldEvents Time in millis is " + cal.getTimeInMillis() + "---deletedEvents="+deletedEvents);
		}
		catch (NoClassDefFoundError nex)
		{
			// Only NoClassDefFoundError is caught here, so SQL errors reach the caller after the
			// lock is released.
			Log.d(TAG, "Class not defined", nex);
		}
		finally
		{
			database.unlock();
		}
	}
	
	@Inject
	public ContentSyncer() throws SQLException
	{
		int numItems = LibraryApplication.context.getResources().getInteger(R.integer.num_items_per_page);
		// A resource value of 0 leaves setNumItems uncalled.
		if (numItems != 0)
		{
			this.setNumItems(numItems);
		}
	}
	
	@Override
	public void setupDatabases() {
		DatabaseService databaseMain = DatabaseManager.getMainDatabase();
		setDatabaseMain(databaseMain);
		
		DatabaseService databaseTemp = DatabaseManager.getMainTempDatabase();
		setDatabaseTemp(databaseTemp);
	}

	@Override
	public void syncUserData(String tableName) {}
	
	@Override
	public int getMaxRevNumber(String serviceRevisionName, String tableName, int serviceType)
	{
		int rev = 0;
		if (serviceRevisionName != null && tableName != null)
		{
			DatabaseService database = getDatabaseMain();
			try
			{
				database.lock();
				// Example: table "Session", column "Rev" and the event type give SELECT
				// MAX(Session.Rev) FROM Session INNER JOIN Item ON Item._id=Session.ItemID WHERE
				// Item.ItemType='event'. The names are concatenated into the SQL without escaping.
				String sql = "SELECT MAX(" + tableName + "." + serviceRevisionName + ") FROM " + tableName;
				String sqlEventTable = " INNER JOIN Item ON Item._id=" + tableName + ("ItemSubitem".equalsIgnoreCase(tableName) ? ".ChildId" : ".ItemID");
				// SERVICE_TYPE_EVENT counts event items only; any other nonzero type excludes events.
				String sqlEventTableWhere = " WHERE Item.ItemType" + (serviceType != SERVICE_TYPE_EVENT ? "!" : "") + "='event'";
				StringBuilder sb = new StringBuilder(sql);
				// SERVICE_TYPE_NORMAL takes the plain table maximum with no join or filter.
				if (serviceType != SERVICE_TYPE_NORMAL) 
				{
					// Item is filtered on its own ItemType without a join. ItemSubitem joins
					// through ChildId instead of ItemID.
					if (!"Item".equalsIgnoreCase(tableName)) {
						sb.append(sqlEventTable);
					}
					sb.append(sqlEventTableWhere);
				}
				Cursor results = database.rawQuery(sb.toString());
				// The aggregate returns one row, so the loop keeps that value. rev stays 0 when
				// either name is null or a SQLiteException is caught.
				while (results.moveToNext())
				{
					rev = results.getInt(0);
				}
				results.close();	
			}
			catch (SQLiteException e)
			{
				e.printStackTrace();
			}
			finally
			{
				database.unlock();
			}
		}
		return rev;
	}
	
	@Override
	public void updateMaxRevisionNumber(String table, int maxRevision) {
		ContentValues revisionValue = new ContentValues();
		// Stored lower-cased, matching the lower-cased keys LoadingService.getMaxRevisionsFromDb
		// builds.
		revisionValue.put("[TableName]", table.toLowerCase());
		revisionValue.put("[MaxRevision]", maxRevision);
		DatabaseService db = getDatabaseTemp();
		try {
			db.lock();
			db.insertOrUpdate("MaxRevisionNumbers", revisionValue, "TableName");
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			db.unlock();
		}
		
	}
}
