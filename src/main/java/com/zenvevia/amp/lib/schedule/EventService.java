/*
 * Declares the schedule-event operations that the schedule screens depend on; it holds no logic of
 * its own. As the method names and signatures show, the methods fall into groups: date bounds and
 * per-item start and end dates, lists of days that have events, event lists filtered by day, item,
 * location, category, keyword or text, My Schedule state, and builders that return query strings
 * for the same filters as the list methods. MultipleDaysFragment receives an implementation by
 * injection. It calls getEventDays from a background task and getHeaderRow on the main thread.
 */
package com.zenvevia.amp.lib.schedule;

import android.app.Activity;
import android.content.Context;

import com.zenvevia.amp.lib.appdomainaccess.ChildApp;
import com.zenvevia.amp.lib.item.Item;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public interface EventService {

	/**
	 * Interface fields are implicitly public static final, so every implementation and caller
	 * shares this log tag.
	 */
	public final static String TAG = "EventManager";
	
	/**
	 * Returned as a plain long, unlike the Calendar values the other date methods use.
	 */
	public long getMinDate();

	public long getMaxDate();

	/**
	 * Start and end dates are looked up by an int item id, the same kind of id that
	 * getEventsForItemId takes.
	 */
	public Calendar getCalendarStartDate(int itemId);

	public Calendar getCalendarEndDate(int itemId);
	
	/**
	 * The getEventDays overloads add filters in turn: first a single data source int, then
	 * category ids, keyword strings and data strings, and last a firstDayOfEndDay int.
	 * MultipleDaysFragment calls this first form with a null month, selected day -1 and data
	 * source 0.
	 */
	public List<Calendar> getEventDays(Calendar eventDaysInAMonth, int selectedDay, int eventId, boolean isUnifiedSchedule, int dataSource);
	
	public List<Calendar> getEventDays(Calendar eventDaysInAMonth, int selectedDay, int eventId, boolean isUnifiedSchedule, int[] categorieInts, String[] keywordStrings, List<String> dataStrings);
	
	public List<Calendar> getEventDays(Calendar eventDaysInAMonth, int selectedDay, int eventId, boolean isUnifiedSchedule, int[] categoryInts, String[] strings, List<String> dataStrings, int firstDayOfEndDay);
	
	/**
	 * The two getKeywordEvents forms differ only in the trailing limit argument.
	 */
	public ArrayList<Event> getKeywordEvents(Calendar eventOfTheDay, boolean isUnifiedSchedule, int selectedDay, int scheduleItemIdFromSchedule, int dataSource, int offset, String[] keywordString);
	
	public ArrayList<Event> getKeywordEvents(Calendar eventOfTheDay, boolean isUnifiedSchedule, int selectedDay, int scheduleItemIdFromSchedule, int dataSource, int offset, String[] keywordString, int limit);
	
	public ArrayList<Item> getEventsAndItemsAtLocation(Integer lId, String title);
	
	/**
	 * The location lookups take the location id as either int or Integer, and the Integer-only
	 * form returns a List rather than an ArrayList.
	 */
	public ArrayList<Event> getEventsAtLocation(int lId, int i,	Calendar eventOfTheDay, int dataSource);
	
	public ArrayList<Event> getEventsAtLocation(int lId, Calendar eventOfTheDay, int selectedDay);

	public List<Event> getEventsAtLocation(Integer lId);
	
	/**
	 * There are four getEvents overloads. Three share the leading isUnifiedSchedule, day,
	 * selectedDay, itemId, numdays, dataSource and allEvent2 arguments and add keywords and then a
	 * limit. The fourth takes a categoryId instead of those filters.
	 */
	public ArrayList<Event> getEvents(boolean isUnifiedSchedule, Calendar eventOfTheDay, int selectedDay, int itemId, int numdays, int dataSource, boolean allEvent2,  String[] keywords, int limit);

	public List<Event> getEvents(boolean isUnifiedSchedule, Calendar eventOfTheDay, int selectedDay, int categoryId, boolean allEvent2);
	
	public List<Event> getEvents(boolean isUnifiedSchedule, Calendar eventOfTheDay, int selectedDay, int itemId, int numdays, int dataSource, boolean allEvent2,  String[] keywords);
	
	public ArrayList<Event> getAlphabetEvents(Calendar eventOfTheDay, boolean isUnifiedSchedule, int selectedDay, int scheduleItemIdFromSchedule, int dataSource, int offset, boolean showAllEventDays);

	public List<Event> getEventsForCategory(Calendar eventOfTheDay,	boolean isUnifiedSchedule, int selectedDay, int dataSource, int categoryId);
	
	public List<Item> getCategoriesForEvents(Calendar e, boolean isUnifiedSchedule, int selectedDay, int itemId);
	
	public List<ChildApp> populateChildAppNames(List<ChildApp> childApps);
	
	public ArrayList<Event> searchEvents(String textToSearch, Calendar minDate, Calendar maxDate, boolean contentSearch, String[] endDate);

	public Item getHeaderRow(int dataSource);

	/**
	 * The My Schedule group works as follows: getMySchedule reads a boolean for an id, the two
	 * updateMySchedule forms write an event's state with different flags, and
	 * changeMyScheduleState also needs a Context and returns a boolean.
	 */
	public boolean getMySchedule(int id);
	
	public void updateMySchedule(Event event, boolean myScheduleSort);
	
	public void updateMySchedule(Event event, boolean addEventToCalendar, boolean allowAddToEventList);
	
	public boolean changeMyScheduleState(Context context, Event event);
	
	public ArrayList<Event> getMyScheduleEvents();

	public ArrayList<Event> getEventsForSync();

	public List<Event> getEventsForItemId(int infoItemId, Calendar eventOfTheDay, int selectedDay);
	
	public List<Event> getEventsForScheduleId(int infoItemId, boolean isUnifiedSchedule, int[] categoryInts, String[] keywordStrings, List<String> dataStrings);
	
	public List<Event> getEvents(boolean isUnifiedSchedule, Calendar eventOfTheDay, int selectedDay, int itemId, int numdays, int dataSource, boolean allEvent2);
	
	/**
	 * The query-string methods take the same leading arguments as the matching list methods but
	 * return a String instead of results.
	 */
	public String getCollapseEventsQuery(boolean isUnifiedSchedule, Calendar eventOfTheDay, int selectedDay, int itemId, boolean allEvent2);

	public String getCollapseEventsQuery(boolean isUnifiedSchedule,	Calendar eventOfTheDay, int selectedDay, int itemId, boolean allEvent2, String[] keywordString);

	public String getEventDaysQuery(Calendar eventDaysInAMonth, int selectedDay, int eventId, boolean isUnifiedSchedule, int[] categorieInts, String[] keywordStrings, List<String> dataStrings);

	public String getEventDaysQuery(Calendar eventDaysInAMonth, int selectedDay, int eventId, boolean isUnifiedSchedule, int[] categoryInts, String[] strings, List<String> dataStrings, int firstDayOfEndDay);

	public String getEventsQuery(boolean isUnifiedSchedule,	Calendar eventOfTheDay, int selectedDay, int itemId, int numdays, int dataSource, boolean allEvent2);

	public String getEventsQuery(boolean isUnifiedSchedule,	Calendar eventOfTheDay, int selectedDay, int itemId, int numdays, int dataSource, boolean allEvent2, String[] keywordString);

	public String getEventsQuery(boolean isUnifiedSchedule,	Calendar eventOfTheDay, int selectedDay, int itemId, int numdays, int dataSource, boolean allEvent2, String[] keywordString, int limit);

	/**
	 * This is the only method here that takes an Item as input and returns an Event for it.
	 */
	public Event getEvent(Item item);

	public void handleExternalCalendarAdd(Activity activity, Event event);
}
