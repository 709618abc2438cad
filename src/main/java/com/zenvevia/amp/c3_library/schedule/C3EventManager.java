/*
 * Extends the shared event manager so its queries mostly pass straight to the parent with a debug
 * log. Changes the user makes to the My Schedule flag are also recorded in a local tracking store
 * for a later server sync. updateMySchedule lets the parent store the flag first, then
 * handleTracking writes a transaction keyed by the item's GUID on a new thread. getEvent looks an
 * event up by GUID across the main database and the attached user database.
 */
package com.zenvevia.amp.c3_library.schedule;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.schedule.Event;
import com.zenvevia.amp.lib.schedule.EventManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class C3EventManager extends EventManager {

	private static final String TAG = C3EventManager.class.getName();

	@Inject
	public C3EventManager(Context ctx) {
		super(ctx);
		Log.d(TAG, "C3EventManager called");
	}

	@Override
	public List<Event> getEventsForScheduleId(int scheduleId, boolean shouldAggregrateResults, 
			int[] secondaryScheduleIds, String[] selectedDays, List<String> myScheduleFilteredResultIds) {
		Log.d(TAG, "C3EventManager called getEventsForScheduleId");
		return super.getEventsForScheduleId(scheduleId, shouldAggregrateResults, 
				secondaryScheduleIds, selectedDays, myScheduleFilteredResultIds);
	}
	
	@Override
	public ArrayList<Event> getEventsForSync() {
		Log.d(TAG, "C3EventManager called getEventsForSync my schedule Query:");
		return super.getEventsForSync();
	}
	
	 @Override
	 public ArrayList<Event> getMyScheduleEvents()
	 {
		 Log.d(TAG, "C3EventManager called getMyScheduleEvents my schedule Query:");
		 return super.getMyScheduleEvents();
	 }
	 
	 @Override
	 public void updateMySchedule(Event e, boolean isMyScheduleStatus, boolean fromSync)
	 {
		Log.d(TAG, "C3EventManager called updateMySchedule fromSync=" + fromSync);
		super.updateMySchedule(e, isMyScheduleStatus, fromSync);
		// Sync-driven updates skip tracking, so applying server state does not queue it again as a
		// new local change.
		if (!fromSync)
			handleTracking(e, isMyScheduleStatus);
	 }
	 
	 public void handleTracking(final Event e, final boolean isMyScheduleStatus)
	 {
		    Log.d(TAG, "C3EventManager called handleTracking");
			// Runs on a plain background thread so the item lookup and database write stay off the
			// caller's thread; nothing joins or waits for it.
			new Thread(new Runnable() {
				@Override
				public void run() {
					MyScheduleTrackDBHelper mst = new MyScheduleTrackDBHelper(LibraryApplication.context);

				    //Track it.
				    int id = e.getId();
				    // An Event's id is its item's id (the event queries read Item._id as _id and
				    // the Event row's own id as EventId); the item's GUID becomes the transaction key.
				    Item item = ItemManager.getItemForId(id);
				    String guid = item.getItemExtraProperty("GUID");
				    // The tracked value is "1" when the event is added to My Schedule and "0" when
				    // it is removed, and every transaction written here has updated set to "1".
				    String value = "0";
				    if (isMyScheduleStatus)
				    {
				    	value = "1";
				    }
				    String updated = "1";
				    MyScheduleTrackDBHelper.MyScheduleJSON msj = new MyScheduleTrackDBHelper.MyScheduleJSON(guid, value, updated);
				    mst.addOrUpdateTransaction(msj);
				}
			}).start();		    
	 }
	 
	@Override
	public Event getEvent(String guid) {
		Log.d(TAG, "C3EventManager called getEvent");
		Event event = null;
		database = DatabaseManager.getMainDatabase();
		// Start and end times take the 13 characters starting at the 7th position of the stored
		// date strings and cast them to integers. trim strips the brackets from LocationIds, so a
		// single id such as "[42]" becomes "42" and can join Location.ItemId.
		String query = 
				"SELECT CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER), Event.StartTimeWithOffsetOffsetMinutes, CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER), Event.EndTimeWithOffsetOffsetMinutes, Event._id as EventId, UserEvent._id as UserEventId, Event.ItemId as ItemId, trim(Event.LocationIds, '[]') as LocationId, Location.ItemId as RealLocationId, Location.Longitude as Longitude, Location.Latitude as Latitude,Location.Name as LocationName FROM Event " +
				"LEFT OUTER JOIN Location on LocationId = Location.ItemId " +
				"LEFT OUTER JOIN " + DatabaseManager.getUserDbName() + ".UserEvent on UserEvent._id = EventId " +
				"WHERE Event.GUID = ?";
		Cursor cursor = null;
		try {
			if (query.contains("UserEvent")) {
				// The user database must be attached before the query so that the joined UserEvent
				// table resolves; the finally block detaches it again and releases the lock.
				database.attachDatabase(DatabaseManager.getUserDatabase());
			}
			database.lock();
			cursor = database.rawQuery(query, guid);
			Log.d(TAG + "-getEvent():", "cursor.getCount()=" + cursor.getCount());
			// If several events share the GUID, the last parsed row wins; if no row matches, the
			// method returns null.
			while (cursor.moveToNext()) {
				event = parseEvent(cursor);
            }
			cursor.close();
		}
		finally {
			database.detachDatabase(DatabaseManager.getUserDatabase());
			database.unlock();
		}
		return event;
	}	 
	 

}
