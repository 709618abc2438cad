/*
 * Loads events whose start falls in a one-day window, joined with their location and item. It
 * relies on the inherited start/end calculation and the inherited row parser, and it holds the
 * main database lock while the cursor is read.
 */
package com.zenvevia.amp.ar_library.schedule;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.schedule.Event;
import com.zenvevia.amp.lib.schedule.EventManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AREventManager extends EventManager {

	public AREventManager(Context context){
		super(context);
	}

	public List<Event> getLocationsFromItemWithEvents(){

		Calendar currentTime = Calendar.getInstance();
		boolean isFullDay = false;
		int numberOfDays = 1;

		// The window bounds come from the inherited calculateStart and calculateEnd, given the
		// current time, a non-full-day flag and one day.
		long start = calculateStart(isFullDay, currentTime);
		long end = calculateEnd(start, numberOfDays);

		List<Event> events = new ArrayList<Event>();
		Log.d("Cal-EventManager", "start getLocationsFromItemWithEvents");
		// Start times are cut from characters 7 to 19 of the stored text and cast to integers for
		// the BETWEEN test. Rows need a location whose ItemId matches the event's LocationIds and
		// an item with a name, and they are sorted by location name.
		String query = "SELECT CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER),Event.StartTimeWithOffsetOffsetMinutes, CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER),Event.EndTimeWithOffsetOffsetMinutes, Event._id as EventId, Event.LocationIds as LocationId, Location._id as RealLocationId, Location.Name as LocationName,Item.ItemType, Event._id as EventId,Event.ItemId as ItemId,* FROM Event JOIN Location on LocationId = Location.ItemId JOIN Item on Item._id = Event.ItemId WHERE Item.Name NOT NULL AND CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER)  BETWEEN " +
				start + " AND " + end +
				" ORDER BY Location.Name";

		Log.d("Cal-EventManager", "Query:" + query);

		DatabaseService databaseService = DatabaseManager.getMainDatabase();
		try {
			// The outer finally releases the lock even if rawQuery or parsing throws, and the
			// inner finally closes the cursor first.
			databaseService.lock();
			Cursor query_result = databaseService.rawQuery(query);
			try {
				while (query_result.moveToNext()) {
					Event event = parseEvent(query_result);
					events.add(event);
				}
			} finally {
				query_result.close();
			}
		} finally {
			databaseService.unlock();
		}

		return events;
	}

}
