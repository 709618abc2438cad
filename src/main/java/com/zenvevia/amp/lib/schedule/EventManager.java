/*
 * Reads scheduled events from the local content database, keeps the user's personal schedule in
 * the user database, creates calendar reminders and downloads missing event days. Most readers
 * build a SQL string whose first four columns are the raw start and end times with their minute
 * offsets. They pass it to processEventResults, which attaches the user database, locks the main
 * one and turns rows into Event objects through parseEvent and parseEventDetails. Date windows
 * come from calculateStart and calculateEnd, which share the cached offset field. runEventService
 * starts parallel EventSyncCallable jobs, and the last job to finish releases the database hold
 * and calls the delegate.
 */
package com.zenvevia.amp.lib.schedule;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.appdomainaccess.ChildApp;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.sync.AbstractContentSyncer;
import com.zenvevia.amp.lib.sync.ContentSyncer;
import com.zenvevia.amp.lib.sync.LoadingDelegate;
import com.zenvevia.amp.lib.util.Utils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Implements EventService. The injected fields below are filled by the application component
 * inside the constructor, so they are usable only once construction has finished.
 */
public class EventManager implements EventService {
    /**
     * Name of the SharedPreferences file that remembers the user's answer to the add-to-calendar
     * dialog, and the key under which that answer is stored.
     */
    public final static String REMINDER_SETTINGS_PREF = "ReminderSettings";
    public final static String ADD_TO_CALENDAR_SETTING = "AddToCalendar";
    public static final String TAG = "Cal-EventManager";
    /**
     * Values stored under ADD_TO_CALENDAR_SETTING. 0 shows the dialog every time, 1 adds to the
     * calendar without asking, and 2 makes handleExternalCalendarAdd do nothing.
     */
    public final static int REMEMBER_NOT_SET = 0;
    public final static int REMEMBER_ADD = 1;
    public final static int REMEMBER_NO_ADD = 2;
    /**
     * Jobs of the current download batch still running. Each job removes itself in
     * updateSyncProgress, and an empty list means the batch is done. runOneCalEventService
     * starts a new list only when no batch is running.
     */
    private List<EventSyncCallable> eventSyncCallables;
    /**
     * Pool created for each download batch and shut down by updateSyncProgress once the last job
     * of the batch has reported back.
     */
    private ExecutorService executorSvc;
    /**
     * Set by runEventService and told through finishedLoading, either at once when no days are
     * missing or after all sync jobs finish.
     */
    private LoadingDelegate delegate;
    /**
     * Latest day already downloaded. It is null until the first runEventService call, which loads
     * it from the newest stored start time. After a download is started it is moved to the
     * requested end date.
     */
    private Calendar maxDate;

    /**
     * Context from the constructor, used to read the has_event_limit resource and to show toasts.
     */
    private Context mCtx;
    /**
     * Event time zone offset in milliseconds; -1 means it has not been looked up yet. getOffset
     * fills it once and reuses it for the life of this instance. If no event matches, it stays -1,
     * and calculateStart then subtracts -1, which adds 1 ms.
     */
    private long offset = -1;

    /**
     * Taken from the application object in the constructor and used to record schedule changes and
     * reminder creation.
     */
    protected AnalyticsManager analyticsManager;

    /**
     * Supplies the data service base URL used to build the download addresses in runEventService.
     */
    @Inject
    HostProvider hostProvider;
    @Inject
    Factory factory;
    /**
     * Shared by every EventSyncCallable; each job calls its syncWebService for one table.
     */
    @Inject
    ContentSyncer syncer;
    /**
     * Overwritten by almost every method with the main or user database. It therefore holds
     * whichever database was used last.
     */
    protected DatabaseService database;

    /**
     * The constructor injects the annotated fields through the application component.
     * LibraryApplication.context must be both a HasApplicationComponent and a LibraryApplication,
     * or one of the casts throws ClassCastException.
     */
    @Inject
    public EventManager(final Context ctx) {
        mCtx = ctx;
        ((HasApplicationComponent) LibraryApplication.context).getComponent().inject(this);
        analyticsManager = ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();
    }

    /**
     * Returns the events of one item that start inside a window of numDays days. The window is
     * built by calculateStart with hideOldEvents false, so it always begins before the start day's
     * midnight.
     */
    public ArrayList<Event> getEventsForItemId(final int id, final Calendar startDate, final int numDays) {
        // Worked example with a zero offset and numDays 1: start is 23:00:00.000 GMT of the day
        // before startDate, and end is start plus 86,400,000 minus 1, which is 22:59:59.999 GMT on
        // the start day.
        final long start = calculateStart(false, startDate);
        final long end = calculateEnd(start, numDays);
        // The first four columns must stay in this order, because parseEventDetails reads them by
        // position. The item id is bound to the ? placeholder, while the window bounds are written
        // in as plain numbers. CAST(substr(..., 7, 13)) takes 13 characters from the 7th and
        // compares them as an integer with those millisecond bounds.
        final String query ="SELECT " +
                "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                "Event.StartTimeWithOffsetOffsetMinutes, " +
                "CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                "Event.EndTimeWithOffsetOffsetMinutes, " +
                "Event._id as EventId, " +
                "UserEvent._id as UserEventId, " +
                "Event.ItemId as ItemId, " +
                "trim(Event.LocationIds, '[]') as LocationId, " +
                "Location.ItemId as RealLocationId, " +
                "Location.Longitude as Longitude, " +
                "Location.Latitude as Latitude," +
                "Location.Name as LocationName, " +
                "Item.* FROM Item " +
                "Inner Join ItemSubItem On ItemSubItem.ChildId = Item._id " +
                "LEFT JOIN Event on Item._id = Event.ItemId " +
                "LEFT OUTER JOIN Location on LocationId = Location.ItemId " +
                "LEFT OUTER JOIN " + DatabaseManager.getUserDbName() + ".UserEvent on UserEvent._id = EventId " +
                "WHERE Item._id=? AND " +
                "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER) " +
                "BETWEEN " + start + " AND " + end + " " +
                "ORDER BY Event.StartTime, Item.Name ";

        // The only bind argument is the item id as a string, which fills the single placeholder in
        // the WHERE clause.
        return processEventResults(query, new String[] {Integer.toString(id)});
    }

    /**
     * Returns events whose item is a child of scheduleId, with no date window. Optional location
     * and keyword filters are appended to the WHERE clause as SQL text.
     */
    public List<Event> getEventsForScheduleId(final int scheduleId,
                                              final boolean unified,
                                              final int[] locationIds,
                                              final String[] keywords,
                                              final List<String> userFilterKeywords) {
        Log.d(TAG + "-getEventsForScheduleId():", " unified=" + unified + " locationId=" +
                Utils.getCommaSeparatedStringFromIntArray(locationIds));

        String whereClause = "WHERE ItemSubItem.ParentId = " + scheduleId;

        // The empty branch skips filtering. A location filter is added only when at least one id
        // is given and the array is not exactly {0}. So {0} means all locations, while {0, 5}
        // becomes IN (0,5).
        if (!(locationIds != null && locationIds.length > 0 && (locationIds.length != 1 || locationIds[0] != 0))) {
        } else {
            whereClause = whereClause +
                    " AND Event.LocationIds IN (" +
                    Utils.getCommaSeparatedStringFromIntArray(locationIds) +
                    ") ";

        }

        // When both keyword lists are present, the same row's Keyword must appear in each list,
        // which keeps only keywords the two lists share. Both lists are lowercased before they are
        // inserted.
        if (userFilterKeywords != null && userFilterKeywords.size() > 0 && keywords != null && keywords.length > 0) {
            whereClause = whereClause +
                    " AND (Keyword IN (" +
                    Utils.getCommaSeparatedStringFromStringArray(keywords).toLowerCase() +
                    ") AND Keyword IN(" +
                    Utils.getCommaSeparatedStringFromArrayList(userFilterKeywords).toLowerCase() +
                    "))";

        }
        else if (keywords != null && keywords.length > 0) {
            whereClause = whereClause +
                    " AND Keyword IN (" +
                    Utils.getCommaSeparatedStringFromStringArray(keywords).toLowerCase() +
                    ") ";

        } else if (userFilterKeywords != null && userFilterKeywords.size() > 0) {
            whereClause = whereClause +
                    " AND Keyword IN (" +
                    Utils.getCommaSeparatedStringFromArrayList(userFilterKeywords).toLowerCase() +
                    " ) ";

        }
        // The inner joins on ItemKeywords and Keywords drop items that have no keyword. An item
        // with several keywords yields one row per keyword. processEventResults merges rows only
        // when the same EventId comes in consecutive rows.
        final String query =
                "SELECT " +
                        "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                        "Event.StartTimeWithOffsetOffsetMinutes, " +
                        "CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                        "Event.EndTimeWithOffsetOffsetMinutes, " +
                        "Item.*, trim(Event.LocationIds, '[]') as LocationId, " +
                        "Location.ItemId as RealLocationId, " +
                        "Event._id as EventId, " +
                        "Event.ItemId as ItemId, " +
                        "Location.Longitude as Longitude, " +
                        "Location.Latitude as Latitude, " +
                        "Location.Name as LocationName " +
                        "FROM Item " +
                        "JOIN Event on Item._id = Event.ItemId " +
                        "JOIN ItemKeywords ON Item._id = ItemKeywords.ItemID " +
                        "JOIN Keywords ON ItemKeywords.KeywordID = Keywords._id " +
                        "Inner Join ItemSubItem On ItemSubItem.ChildId = Item._id " +
                        "LEFT OUTER JOIN Location on LocationId = Location.ItemId " +
                        whereClause;
        Log.d(TAG, "getEventDaysQuery(): query=" + query);
        return processEventResults(query, new String[0]);
    }

    /**
     * Starts from an Event already filled with the item's own fields and adds time, location and
     * schedule details from each matching Event row. When the item has several events, the last
     * row read wins. When it has none, the item-only Event is returned.
     */
    public Event getEvent(final Item item) {
        Event event = new Event(item);

        database = DatabaseManager.getMainDatabase();

        final String query ="SELECT " +
                "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                "Event.StartTimeWithOffsetOffsetMinutes, " +
                "CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                "Event.EndTimeWithOffsetOffsetMinutes, " +
                "Event._id as EventId, " +
                "UserEvent._id as UserEventId, " +
                "Event.ItemId as ItemId, " +
                "trim(Event.LocationIds, '[]') as LocationId, " +
                "Location.ItemId as RealLocationId, " +
                "Location.Longitude as Longitude, " +
                "Location.Latitude as Latitude," +
                "Location.Name as LocationName " +
                "FROM Event " +
                "LEFT OUTER JOIN Location on LocationId = Location.ItemId " +
                "LEFT OUTER JOIN " + DatabaseManager.getUserDbName() + ".UserEvent on UserEvent._id = EventId " +
                "WHERE Event.ItemId = ?";

        Log.d(TAG, "getEvent query=" + query);

        try {

            // The query text here always names UserEvent, so the user database is always attached
            // before the lock is taken.
            if (query.contains("UserEvent")) {
                database.attachDatabase(DatabaseManager.getUserDatabase());
            }
            database.lock();

            final Cursor cursor = database.rawQuery(query, Integer.toString(item.getId()));

            Log.d(TAG + "-getEvent():", "cursor.getCount()=" + cursor.getCount());
            while (cursor.moveToNext()) {
                // parseEventDetails reuses the same Event object, so each later row overwrites the
                // time and location fields written by the previous one.
                event = parseEventDetails(cursor, event);
            }
            cursor.close();

        }  finally {
            // Runs even when rawQuery throws, so the user database is always detached and the lock
            // released.
            database.detachDatabase(DatabaseManager.getUserDatabase());
            database.unlock();
        }
        return event;
    }

    /**
     * Looks up an event by its GUID and returns null when no row matches. When several rows match,
     * only the Event parsed from the last row is returned.
     */
    public Event getEvent(final String guid) {
        Event event = null;

        database = DatabaseManager.getMainDatabase();

        final String query ="SELECT " +
                "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                "Event.StartTimeWithOffsetOffsetMinutes, " +
                "CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                "Event.EndTimeWithOffsetOffsetMinutes, " +
                "Event._id as EventId, " +
                "UserEvent._id as UserEventId, " +
                "Event.ItemId as ItemId, " +
                "trim(Event.LocationIds, '[]') as LocationId, " +
                "Location.ItemId as RealLocationId, " +
                "Location.Longitude as Longitude, " +
                "Location.Latitude as Latitude," +
                "Location.Name as LocationName, " +
                "Item.* " +
                "FROM Event " +
                "JOIN Item on Item._id = Event.ItemId " +
                "LEFT OUTER JOIN Location on LocationId = Location.ItemId " +
                "LEFT OUTER JOIN " + DatabaseManager.getUserDbName() + ".UserEvent on UserEvent._id = EventId " +
                "WHERE Event.GUID = ?";

        try {

            if (query.contains("UserEvent")) {
                database.attachDatabase(DatabaseManager.getUserDatabase());
            }
            database.lock();

            final Cursor cursor = database.rawQuery(query, guid);

            Log.d(TAG + "-getEvent():", "cursor.getCount()=" + cursor.getCount());
            while (cursor.moveToNext()) {
                event = parseEvent(cursor);
            }
            cursor.close();

        }  finally {
            database.detachDatabase(DatabaseManager.getUserDatabase());
            database.unlock();
        }
        return event;
    }

    /**
     * Runs a query and turns consecutive rows that share an EventId into one Event. The first row
     * creates the Event. Every row, the first included, adds its PropertyName and Value to that
     * Event's extra-property map and sets the grouped flag from IsGroup. For example, rows with
     * EventId 7, 7, 9 give two events, and event 7 collects properties from both of its rows.
     * Exceptions from the query are printed and swallowed, so a failing query returns only the
     * events built before the failure.
     */
    private ArrayList<Event> processEventResults(final String query, final String[] args) {
        final ArrayList<Event> events = new ArrayList<>();
        database = DatabaseManager.getMainDatabase();
        // Starts at 0. A first row whose EventId reads as 0 therefore creates no Event, and the
        // null check below skips that row.
        int lastId = 0;
        try {

            Event event = null;

            try {
                if (query.contains("UserEvent")) {
                    database.attachDatabase(DatabaseManager.getUserDatabase());
                }

                database.lock();
                final Cursor cursor = database.rawQuery(query, args);
                while (cursor.moveToNext()) {
                    // Read only for the log line. The Event's own id comes from parseEvent.
                    final int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    int EventId = cursor.getInt(cursor.getColumnIndex("EventId"));
                    Log.d(TAG, "processEventResults " + "id=" + id + "---EventId=" + EventId);

                    // The empty branch is the merge case: the row belongs to the Event created for
                    // the previous row, so only properties and the grouped flag are applied below.
                    if (lastId==EventId) {
                    }
                    else {
                        lastId = EventId;
                        event = parseEvent(cursor);
                        // Each new Event gets a fresh map before properties are added, so
                        // properties from an earlier event are never carried over.
                        event.setItemExtraProps(new HashMap<String, String>());
                        events.add(event);
                    }

                    // event is null only while no row has yet created an Event, which is the
                    // EventId-0 case noted above.
                    if (event != null) {
                        // Only getEventsQuery selects PropertyName and Value. For every other
                        // query both indexes are -1 and this step is skipped.
                        if (cursor.getColumnIndex("PropertyName") != -1 && cursor.getColumnIndex("Value") != -1) {
                            final String propName = cursor.getString(cursor.getColumnIndex("PropertyName"));
                            final String value = cursor.getString(cursor.getColumnIndex("Value"));
                            if (propName != null && value != null) {
                                event.putItemExtraProperty(propName, value);
                            }
                        }
                        // IsGroup exists only in the collapse-mode queries, where it is 1 when an
                        // item has more than one event. Without the column the Event is always
                        // marked as not grouped.
                        int groupIndex = cursor.getColumnIndex("IsGroup");
                        if (groupIndex != -1) {
                            int isGroup = cursor.getInt(groupIndex);
                            if (isGroup > 0)
                                event.setGrouped(true);
                            else
                                event.setGrouped(false);
                        } else
                            event.setGrouped(false);
                    }

                }
                cursor.close();
            } catch (final Exception e) {
                // Only the stack trace is printed. The method still returns the list built so far,
                // which may be empty.
                e.printStackTrace();
            }
        } finally {
            // Detaches the user database even when it was never attached, because
            // processEventResults only attaches when the query names UserEvent.
            database.detachDatabase(DatabaseManager.getUserDatabase());
            database.unlock();
        }

        // The filtered copy replaces the contents of the same list object that is returned.
        ArrayList<Event> eventsToShow = checkIfScheduleIsUnpublished(events);
        events.clear();
        events.addAll(eventsToShow);
        Log.d(TAG, "events.size=" + events.size());
        return events;
    }

    /**
     * Keeps an event only if ItemManager finds a parent item for it, that is, the returned parent
     * has a non-zero id. The loop reads the original list and removes from a copy, so indexes stay
     * valid while elements are removed. remove(Object) drops the first element equal to the event.
     */
    private ArrayList<Event> checkIfScheduleIsUnpublished(ArrayList<Event> scheduleEvents) {
        ArrayList<Event> scheduleEventsToShow = new ArrayList<Event>(scheduleEvents);
        for (int i = 0; i < scheduleEvents.size(); i++) {
            int eventId = scheduleEvents.get(i).getId();
            // Two ItemManager lookups are made per event, so the cost of this filter grows with
            // the number of events returned.
            int eventParentId = ItemManager.getParentIdForItem(eventId);
            Item eventParentItem = ItemManager.getItemForId(eventParentId);
            if (eventParentItem.getId() == 0) {
                scheduleEventsToShow.remove(scheduleEvents.get(i));
            }
        }
        return scheduleEventsToShow;
    }

    //get event from normal columns
    protected Event parseEvent(final Cursor cursor) {
        // Fills the item-level fields by column name and then adds the time and location fields.
        // The query must select Item columns such as _id, Name and ImageUrl, because
        // getColumnIndex gives -1 for a column that is absent.
        final Event event = new Event();
        event.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        event.setItemId(cursor.getInt(cursor.getColumnIndex("ItemId")));
        event.setImageFileName(cursor.getString(cursor.getColumnIndex("ImageFileName")));
        event.setImageFolderName(cursor.getString(cursor.getColumnIndex("ImageFolderName")));
        event.setImageId(cursor.getInt(cursor.getColumnIndex("ImageId")));
        event.setImageUrl(cursor.getString(cursor.getColumnIndex("ImageUrl")));
        event.setItemType(cursor.getString(cursor.getColumnIndex("ItemType")));
        event.setName(cursor.getString(cursor.getColumnIndex("Name")));
        event.setContent(cursor.getString(cursor.getColumnIndex("Content")));

        return parseEventDetails(cursor, event);
    }

    //parse date time info
    protected Event parseEventDetails(final Cursor cursor, Event event) {

        // RealLocationId and LocationName come from the LEFT JOIN on Location, so they describe
        // the event's first location only when the join matched.
        event.setLocationId(cursor.getInt(cursor.getColumnIndex("RealLocationId")));
        event.setLocationName(cursor.getString(cursor.getColumnIndex("LocationName")));

        // Columns 0 to 3 are, by position, raw start milliseconds, start offset minutes, raw end
        // milliseconds and end offset minutes. Example: a raw start of 1,000,000,000 with offset
        // -300 gives 1,000,000,000 minus 18,000,000, which is 982,000,000.
        final Long startDateNum = getDateNum(cursor.getLong(0), cursor.getLong(1));
        final Long endDateNum = getDateNum(cursor.getLong(2), cursor.getLong(3));
        // Computed from the shifted values, so when start and end carry the same offset the offset
        // cancels out. A 90-minute event gives 5,400,000.
        final long eventLengthMSeconds = endDateNum - startDateNum;
        event.setEventLength(eventLengthMSeconds);

        final Date date = new Date(startDateNum);
        final SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy");
        // Every formatter is set to GMT. Because the shifted value already includes the event's
        // offset, the formatted text shows the wall-clock time at the event's location, not the
        // device's time zone.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MMM d, yyyy");
        shortDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        // The epoch holds the offset-shifted value, not the raw instant from column 0.
        event.setEpoch(date.getTime());

        event.setStartDateString(sdf.format(date));
        event.setShortStartDateString(shortDateFormat.format(date));
        event.setStartDate(date);

        Date enddate= new Date(endDateNum);

        event.setEndDateString(sdf.format(enddate));

        // Produces text such as 2:30 PM. addToUserCalendar later parses these start and end
        // strings back into times.
        final SimpleDateFormat sdf1 = new SimpleDateFormat("h:mm a");
        sdf1.setTimeZone(TimeZone.getTimeZone("GMT"));
        event.setStartTimeString(sdf1.format(date));

        event.setEndDate(enddate);
        event.setEndTimeString(sdf1.format(enddate));

        // Set here for every query. The mySchedule check below depends on both this column and
        // UserEventId being selected.
        event.setEventId(cursor.getInt(cursor.getColumnIndex("EventId")));
        //get mySched info
        if(cursor.getColumnIndex("UserEventId") != -1
                && cursor.getColumnIndex("EventId") != -1
                ) {

            // The LEFT JOIN on UserEvent returns the event's own id only when the user saved this
            // event. If either column is missing from the query, mySchedule is left untouched.
            final int mySched = cursor.getInt(cursor.getColumnIndex("UserEventId"));
            final int eventId = cursor.getInt(cursor.getColumnIndex("EventId"));

            if(mySched == eventId) {
                Log.d(TAG, "mySched = event id: " + mySched);
                event.setMySchedule(true);
            }
            else  {
                event.setMySchedule(false);
            }
        }


        //set amp location if available
        if (cursor.getColumnIndex("LocationName") != -1
                && cursor.getColumnIndex("Longitude") != -1
                && cursor.getColumnIndex("Latitude") != -1
                && cursor.getColumnIndex("RealLocationId") != -1) {
            // Built whenever the four columns exist, even when the Location join found no row.
            // Queries that omit Latitude and Longitude leave the location unset.
            final AmpLocation location = new AmpLocation(cursor.getString(cursor.getColumnIndex("LocationName")),
                    cursor.getFloat(cursor
                            .getColumnIndex("Latitude")), cursor.getFloat(cursor
                    .getColumnIndex("Longitude")), cursor.getInt(cursor
                    .getColumnIndex("RealLocationId")));
            event.setLocation(location);
        }

        return event;
    }

    /**
     * Converts an offset in minutes to milliseconds and adds it. Example: date 1,000,000 with
     * offset 90 gives 1,000,000 plus 5,400,000, which is 6,400,000.
     */
    public static long getDateNum(final long date, final long offset) {
        return date + (offset * 60 * 1000);
    }

    /**
     * Returns one Item per distinct keyword used by events under parentID that start inside the
     * window. Each Item carries the keyword's id, not an item id.
     */
    public ArrayList<Item> getCategoriesForEvents(final Calendar startDate, final boolean hideOldEvents, final int numDays, final int parentID) {
        final long start = calculateStart(hideOldEvents, startDate);
        final long end = calculateEnd(start, numDays);
        Log.d(TAG, "Grabbing events for " + numDays + " days.");
        Log.d(TAG, "Start is " + start + " and end is " + end);

        // Keyword rows are made distinct on _id, and the cursor reads them by position: column 0
        // is the id and column 1 the keyword text.
        final String query = "SELECT distinct(Keywords._id), Keywords.Keyword FROM " +
                "Item " +
                "JOIN Event on Item._id = Event.ItemId " +
                "Inner Join ItemSubItem On ItemSubItem.ChildId = Item._id " +
                "JOIN ItemKeywords on ItemKeywords.ItemID = Item._id " +
                "JOIN Keywords on Keywords._id = ItemKeywords.KeywordID " +
                "WHERE " +
                "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER) " +
                "BETWEEN " + start + " AND " + end + " " +
                "AND ParentId = " + parentID + " " +
                "ORDER BY Keywords.Keyword";

        Log.d(TAG, "Query: " + query);
        final ArrayList<Item> keywords = new ArrayList<>();
        database = DatabaseManager.getMainDatabase();
        try {
            database.lock();
            final Cursor cursor = database.rawQuery(query);
            Log.d(TAG, "Found " + cursor.getCount() + " events");
            while (cursor.moveToNext()) {
                Item keyword = new Item();
                String name = cursor.getString(1);
                int id = cursor.getInt(0);
                keyword.setId(id);
                // A leading dollar sign is removed and the first letter is upper-cased, so
                // "$music" becomes "Music" and "art" becomes "Art".
                if (name.length() > 0 && name.charAt(0) == '$')
                    name = name.substring(1);

                final String nameCap = Character.toUpperCase(name.charAt(0))
                        + (name.length() > 1 ? name.substring(1) : "");
                keyword.setName(nameCap);
                // Marked as Keyword with blank image fields so the result can be shown through the
                // same Item list as ordinary content.
                keyword.setItemType("Keyword");
                keyword.setImageFileName("");
                keyword.setImageFolderName("");
                keyword.setImageId(0);
                keyword.setImageUrl("");

                keywords.add(keyword);
            }
            cursor.close();
        } finally {
            database.unlock();
        }
        return keywords;

    }

    /**
     * Returns the events under parentID that carry the keyword categoryId and start inside the
     * window. The two ids are bound to placeholders, while the bounds are written into the SQL.
     */
    public ArrayList<Event> getEventsForCategory(final Calendar startDate, final boolean hideOldEvents, final int numDays, final int parentID, final int categoryId) {
        final long start = calculateStart(hideOldEvents, startDate);
        final long end = calculateEnd(start, numDays);
        Log.d(TAG, "Grabbing events for " + numDays + " days.");
        Log.d(TAG, "Start is " + start + " and end is " + end);
        final String categoryq;
        // In collapse mode the rows are grouped by item. An item with several matching events
        // becomes one row with IsGroup 1, sorted ahead of single events. The event columns of a
        // grouped row come from one of its events, as SQLite picks.
        if (collapseEvents()) {
            categoryq = "SELECT " +
                    "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                    "Event.StartTimeWithOffsetOffsetMinutes, " +
                    "CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                    "Event.EndTimeWithOffsetOffsetMinutes, " +
                    "Event._id as EventId, " +
                    "UserEvent._id as UserEventId, " +
                    "Event.ItemId as ItemId, " +
                    "trim(Event.LocationIds, '[]') as LocationId, " +
                    "Location.ItemId as RealLocationId, " +
                    "Location.Longitude as Longitude, " +
                    "Location.Latitude as Latitude," +
                    "Location.Name as LocationName, " +
                    "(Count(Event._id) >1) as IsGroup, " +
                    "Item.* FROM Item " +
                    "JOIN Event on Item._id = Event.ItemId " +
                    "LEFT OUTER JOIN Location on LocationId = Location.ItemId " +
                    "LEFT OUTER JOIN " + DatabaseManager.getUserDbName() + ".UserEvent on UserEvent._id = EventId " +
                    "Inner Join ItemSubItem On ItemSubItem.ChildId = Item._id " +
                    "JOIN ItemKeywords on ItemKeywords.ItemID = Item._id " +
                    "JOIN Keywords on Keywords._id = ItemKeywords.KeywordID " +
                    "WHERE " +
                    "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER) " +
                    "BETWEEN " + start + " AND " + end + " " +
                    "AND ParentId = ? " +
                    "AND Keywords._id = ? " +
                    "Group By Item._id " +
                    "Order by IsGroup Desc, Event.StartTime, Item.Name";
        } else {
            categoryq = "SELECT " +
                    "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                    "Event.StartTimeWithOffsetOffsetMinutes, " +
                    "CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                    "Event.EndTimeWithOffsetOffsetMinutes, " +
                    "Event._id as EventId, " +
                    "UserEvent._id as UserEventId, " +
                    "Event.ItemId as ItemId, " +
                    "trim(Event.LocationIds, '[]') as LocationId, " +
                    "Location.ItemId as RealLocationId, " +
                    "Location.Longitude as Longitude, " +
                    "Location.Latitude as Latitude," +
                    "Location.Name as LocationName, " +
                    "Item.* FROM Item " +
                    "JOIN Event on Item._id = Event.ItemId " +
                    "LEFT OUTER JOIN Location on LocationId = Location.ItemId " +
                    "LEFT OUTER JOIN " + DatabaseManager.getUserDbName() + ".UserEvent on UserEvent._id = EventId " +
                    "Inner Join ItemSubItem On ItemSubItem.ChildId = Item._id " +
                    "JOIN ItemKeywords on ItemKeywords.ItemID = Item._id " +
                    "JOIN Keywords on Keywords._id = ItemKeywords.KeywordID " +
                    "WHERE " +
                    "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER) " +
                    "BETWEEN " + start + " AND " + end + " " +
                    "AND ParentId = ? " +
                    "AND Keywords._id = ? " +
                    "ORDER BY Event.StartTime, Item.Name";
        }
        // Must stay in placeholder order: ParentId first, then Keywords._id.
        final String[] args = {Integer.toString(parentID), Integer.toString(categoryId)};

        Log.d(TAG, "Query: " + categoryq);
        return processEventResults(categoryq, args);
    }

    /**
     * Flips the event's saved state in the user database and returns the state from before the
     * flip. true means the event was saved and has now been removed.
     */
    public boolean changeMyScheduleState(Context context, Event row) {
        boolean inMySchedule = row.getMySchedule();

        row.getEventId();
        // updateMySchedule also records the change in analytics.
        updateMySchedule(row, !inMySchedule);

        return inMySchedule;
    }

    /**
     * Same as the three-argument form with no end-of-day setting.
     */
    protected long calculateStart(final boolean hideOldEvents, final Calendar startDate) {
        return calculateStart(hideOldEvents, startDate, 0);
    }

    /**
     * Returns the raw stored-instant lower bound for a day window. The startDate's date fields are
     * copied into a GMT calendar, so its wall-clock date is read as GMT. The offset of the first
     * event at or after that moment is then subtracted.
     */
    protected long calculateStart(final boolean hideOldEvents, final Calendar startDate, int scheduleEndOfDayOffsetSetting) {
        final Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        calendar.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH),
                startDate.get(Calendar.DATE));

        // With hideOldEvents false the window opens before the start day, and the lenient calendar
        // rolls hour -1 back to 23:00 of the previous day. With true it keeps startDate's own time
        // of day, so events earlier that day fall outside the window.
        if (!hideOldEvents) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            //start one hour before midnight of the start day
            calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - 1);

        } else {
            calendar.set(Calendar.HOUR_OF_DAY, startDate.get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, startDate.get(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, startDate.get(Calendar.SECOND));
            calendar.set(Calendar.MILLISECOND, startDate.get(Calendar.MILLISECOND));
        }

        // A positive setting moves the day's start to that many minutes after midnight on the same
        // date. Example: 240 is rolled by the lenient calendar to 04:00. HOUR_OF_DAY is
        // overwritten with 0 before the calendar recomputes, so the one-hour step back above does
        // not apply here.
        if(scheduleEndOfDayOffsetSetting > 0) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, scheduleEndOfDayOffsetSetting);
        }

        // getOffset is called for its side effect of filling the offset field. It is looked up
        // with the unadjusted start.
        long start = calendar.getTimeInMillis();
        getOffset(start);
        // Subtracting the offset is the inverse of getDateNum. With offset -300 minutes, a GMT
        // wall-clock midnight becomes 05:00 UTC, which is the raw value stored for local midnight.
        long adjustedStart = start - offset;

        return adjustedStart;
    }

    /**
     * Returns the cached offset, or looks up the offset minutes of the first event starting at or
     * after startTime and stores it in milliseconds. Without a LIMIT ordering, the row returned is
     * whichever SQLite finds first.
     */
    protected long getOffset(long startTime) {
        if (offset != -1) {
            return offset;
        }

        database = DatabaseManager.getMainDatabase();

        String query = "SELECT StartTimeWithOffsetOffsetMinutes FROM Event WHERE CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER) >= " + startTime + " LIMIT 1";

        try{
            database.lock();
            Cursor cursor = database.rawQuery(query);

            if (cursor.moveToNext()) {
                // Minutes to milliseconds: 60 becomes 3,600,000.
                offset = cursor.getInt(0) * 60 * 1000;
                Log.d(TAG + "-getOffset():", "offset=" + offset);
            }

            cursor.close();
        }finally {
            database.unlock();
        }

        return offset;
    }

    /**
     * Returns the raw stored-instant upper bound for the last second of endDate's day, as GMT
     * wall-clock time. It uses a local offset that hides the field, read fresh on every call from
     * whichever Event row comes first. If the Event table is empty the offset is 0.
     */
    private long calculateEnd(final Calendar endDate) {

        // The date fields of endDate are copied from its own time zone into a GMT calendar and
        // then set to 23:59:59 with 59 milliseconds.
        final Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        calendar.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH),
                endDate.get(Calendar.DATE));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 59);

        long end = calendar.getTimeInMillis();
        Log.d(TAG, "original start time is: " + end);


        DatabaseService database = DatabaseManager.getMainDatabase();

        String query = "SELECT EndTimeWithOffsetOffsetMinutes FROM Event";

        long offset = 0;
        try{
            database.lock();
            Cursor cursor = database.rawQuery(query);

            if (cursor.moveToNext()) {
                offset = cursor.getInt(0) * 60 * 1000;
            }

            cursor.close();
        }finally {
            database.unlock();
        }

        // Same conversion as in calculateStart: subtracting an offset of -300 minutes moves the
        // bound 5 hours later.
        long adjustedEnd = end - offset;
        Log.d(TAG, "adjusted start time is " + adjustedEnd);

        return adjustedEnd;
    }


    /**
     * Same as the three-argument form with no end-of-day setting.
     */
    protected long calculateEnd(final long start, final int numDays) {
        return calculateEnd(start, numDays, 0);
    }

    /**
     * Returns the inclusive upper bound that pairs with a start from calculateStart. The BETWEEN
     * clauses include both ends of the range.
     */
    protected long calculateEnd(final long start, final int numDays, int scheduleEndOfDayOffsetSetting) {
        long end;
        if(scheduleEndOfDayOffsetSetting > 0) {
            Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
            calendar.setTimeInMillis(start + offset);
            // With a positive setting, the end is numDays calendar days after the start's GMT
            // wall-clock date, at that many minutes past midnight, less 1 ms so that the next
            // day's window does not share its start. The offset is added back above and
            // subtracted again as in calculateStart. Example with offset -360: a 10:00 GMT start
            // (04:00 local), numDays 1 and setting 240 gives 09:59:59.999 GMT the next day.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + numDays);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, scheduleEndOfDayOffsetSetting);
            end = calendar.getTimeInMillis() - offset - 1;
        }
        else {
            // The cast makes the multiplication use long arithmetic. 86,400,000 times 25 would
            // pass the int limit of 2,147,483,647. numDays 0 gives start - 1, a window that
            // matches nothing.
            end = start + 24 * 60 * 60 * 1000 * (long) numDays - 1;
        }
        return end;
    }

    /**
     * Fills in the defaults: no paging offset, limit -1 so no LIMIT clause, no keywords and no
     * end-of-day setting.
     */
    public ArrayList<Event> getEvents(final boolean hideOldEvents, final Calendar startDate, final int numDays, final int parentID, final boolean unified) {

        return getEvents(hideOldEvents, startDate, numDays, parentID, 0, -1, unified);
    }

    /**
     * Read from the app-domain settings on every call, with false as the default. It decides
     * between grouped and ungrouped queries throughout this class.
     */
    private boolean collapseEvents() {
        return LibraryApplication.getAppDomainSettingBoolean("collapseevents", false);
    }

    public ArrayList<Event> getEvents(final boolean hideOldEvents, final Calendar startDate, final int numDays, final int parentID, final int start, final int limit, final boolean unified) {

        return getEvents(hideOldEvents, startDate, numDays, parentID, start, limit, unified, null);

    }

    /**
     * Adds an end-of-day setting of 0 and passes everything to the full overload.
     */
    public ArrayList<Event> getEvents(final boolean hideOldEvents, final Calendar startDate, final int numDays, final int parentID, final int start, final int limit, final boolean unified, String[] keywords) {

        Log.d(TAG + "-getEvents():", "Entered");

        return getEvents(hideOldEvents, startDate, numDays, parentID, start, limit, unified, keywords, 0);
    }

    /**
     * Entry point for date-window listings. Collapse mode builds its query only from the date
     * window, parent and unified flag. The other mode also uses paging, keywords and the
     * end-of-day setting.
     */
    public ArrayList<Event> getEvents(final boolean hideOldEvents, final Calendar startDate, final int numDays, final int parentID, final int start, final int limit, final boolean unified, String[] keywords, int scheduleEndOfDayOffsetSetting) {
        if (collapseEvents()) {
            return processEventResults(getCollapseEventsQuery(hideOldEvents, startDate, numDays, parentID,unified),null);
        } else {
            return processEventResults(getEventsQuery(hideOldEvents, startDate, numDays, parentID, start, limit, unified, keywords, scheduleEndOfDayOffsetSetting),null);
        }

    }

    /**
     * Wraps one location id in an array. The id 0 disables location filtering, as
     * getEventDaysQuery shows.
     */
    public List<Calendar> getEventDays(final Calendar startDate, final int numDays, final int parentID, final boolean unified, final int locationId) {
         return getEventDays(startDate, numDays, parentID, unified, new int[] {locationId}, new String[0], null);
    }
    public List<Calendar> getEventDays(final Calendar startDate, final int numDays, final int parentID, final boolean unified, final int[]locationIds, final String[] keywords, final List<String> userFilterKeywords) {
        return getEventDays(startDate, numDays, parentID, unified, locationIds, keywords,  userFilterKeywords, 0);
    }

    /**
     * Returns one Calendar per distinct day on which a matching event starts, in ascending order.
     * Rows whose day, month or year text cannot be parsed are skipped.
     */
    public List<Calendar> getEventDays(final Calendar startDate, final int numDays, final int parentID, final boolean unified, final int[]locationIds,
                                       final String[] keywords, final List<String> userFilterKeywords, int scheduleEndOfDayOffsetSetting) {

            final String query = getEventDaysQuery(startDate,numDays,parentID,unified,locationIds,keywords,userFilterKeywords, scheduleEndOfDayOffsetSetting);
            final List<Calendar> days = new ArrayList<Calendar>();
            database = DatabaseManager.getMainDatabase();
            try {
                database.lock();
                final Cursor cursor = database.rawQuery(query);

                while (cursor.moveToNext()) {
                    try {
                        // The strftime results are zero-padded text such as 07, which parses to 7.
                        final int day = Integer.parseInt(cursor.getString(0));
                        final int month = Integer.parseInt(cursor.getString(1));
                        final int year = Integer.parseInt(cursor.getString(2));

                        // Calendar months count from 0, so a MonthNum of 03 becomes 2. The
                        // calendar uses the device's default time zone and starts at midnight.
                        final Calendar calendar = new GregorianCalendar(year, month - 1, day);
                        days.add(calendar);
                    } catch (Exception e) {
                        //Just keep reading
                    }
                }
                cursor.close();
            } finally {
                database.unlock();
            }

        Log.d(TAG + "-getEventDays():", "days.size()=" + days.size());
            return days;

    }

    public String getEventDaysQuery(final Calendar startDate, final int numDays, final int parentId, final boolean unified, final int[] locationIds,
                                    final String[] keywords, final List<String> userFilterKeywords) {
        return getEventDaysQuery(startDate, numDays, parentId, unified, locationIds, keywords, userFilterKeywords, 0);
    }

    /**
     * Builds the distinct-day query used by getEventDays. The day is taken from the stored start
     * after adding the event's whole-hour offset. Location and keyword filters match the rules of
     * getEventsForScheduleId.
     */
    public String getEventDaysQuery(final Calendar startDate, final int numDays, final int parentId, final boolean unified, final int[]locationIds,
                                    final String[] keywords, final List<String> userFilterKeywords, int scheduleEndOfDayOffsetSetting){

        String duration = "";
        Log.d(TAG + "-getEventDaysQuery():", "startDate=" + Utils.getCalendarString(startDate) + " numDays=" + numDays + " unified=" + unified + " locationId=" +
                Utils.getCommaSeparatedStringFromIntArray(locationIds));

        // The date window is added only when a start date is given and numDays is not negative.
        if (startDate != null && numDays > -1) {
            final long start = calculateStart(false, startDate);
            final long end = calculateEnd(start, numDays);
            duration = "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER) BETWEEN " +
                    start + " AND " + end;


        }

        String parentFilter = "";

        // unified true searches every schedule; false keeps only children of parentId.
        if (!unified) {

            parentFilter = "ParentId = " + parentId;
        }

        String whereClause ="";

        // The empty branch leaves the clause blank when neither a window nor a parent filter
        // exists. Otherwise WHERE is written, with AND placed only between two existing parts.
        if (!((duration.trim().length() > 0) || (parentFilter.trim().length() > 0))) {
        }

        else {
            whereClause = whereClause + "WHERE ";

            if (duration.trim().length() > 0)  {
                whereClause = whereClause + duration;
            }
            if (parentFilter.trim().length() > 0 ) {
                if (duration.trim().length() > 0 ) {
                    whereClause = whereClause + " AND ";
                }

                whereClause = whereClause + parentFilter;
            }

        }
        // The location and keyword clauses start with AND, so they rely on the WHERE written
        // above.
        if (locationIds != null && locationIds.length > 0 && (locationIds.length != 1 || locationIds[0] != 0)) {
            whereClause = whereClause +
                    " AND Event.LocationIds IN (" +
                    Utils.getCommaSeparatedStringFromIntArray(locationIds) +
                    ") ";

        }

        // Keyword values are lowercased, and when both lists are given a row's keyword must appear
        // in both.
        if(userFilterKeywords != null && userFilterKeywords.size() > 0 && keywords != null && keywords.length > 0) {
            whereClause = whereClause +
                    " AND (Keyword IN (" +
                    Utils.getCommaSeparatedStringFromStringArray(keywords).toLowerCase() +
                    ") AND Keyword IN(" +
                    Utils.getCommaSeparatedStringFromArrayList(userFilterKeywords).toLowerCase() +
                    "))";

        }
        else if (keywords != null && keywords.length > 0) {
            whereClause = whereClause +
                    " AND Keyword IN (" +
                    Utils.getCommaSeparatedStringFromStringArray(keywords).toLowerCase() +
                    ") ";

        } else if (userFilterKeywords != null && userFilterKeywords.size() > 0) {
            whereClause = whereClause +
                    " AND Keyword IN (" +
                    Utils.getCommaSeparatedStringFromArrayList(userFilterKeywords).toLowerCase() +
                    " ) ";

        }
        // The day, month and year columns are all shifted by this amount.
        int value = 0;
        if(scheduleEndOfDayOffsetSetting > 0) {
            value = scheduleEndOfDayOffsetSetting * 60;
        }
        // substr(..., 7, 10) takes ten characters, which the unixepoch modifier reads as seconds.
        // The offset is added in whole hours by integer division: 330 minutes gives 5 hours. The
        // LEFT JOIN on keywords keeps events that have no keyword when no keyword filter is set.
        // The zero-padded values sort in date order as text.
        final String query = "SELECT DISTINCT " +
                "strftime('%d', substr(Event.StartTimeWithOffsetDateTime, 7, 10) -" + value +", 'unixepoch', (StartTimeWithOffsetOffsetMinutes/60) || ' hours') as DateNum, " +
                "strftime('%m', substr(Event.StartTimeWithOffsetDateTime, 7, 10) -" + value +", 'unixepoch', (StartTimeWithOffsetOffsetMinutes/60) || ' hours') as MonthNum, " +
                "strftime('%Y', substr(Event.StartTimeWithOffsetDateTime, 7, 10) -" + value +", 'unixepoch', (StartTimeWithOffsetOffsetMinutes/60) || ' hours') as YearNum FROM Item " +
                "JOIN Event on Item._id = Event.ItemId " +
                "LEFT JOIN ItemKeywords ON Item._id = ItemKeywords.ItemID " +
                "LEFT JOIN Keywords ON ItemKeywords.KeywordID = Keywords._id " +
                "Inner Join ItemSubItem On ItemSubItem.ChildId = Item._id " +
                whereClause +
                " ORDER BY YearNum, MonthNum, DateNum";

        Log.d(TAG, "getEventDaysQuery(): query=" + query);
        return query;

    }

    /**
     * Returns the raw stored-instant start for the window beginning before the given day, as used
     * by the date-window queries.
     */
    public long getEventTime(final Calendar date) {
         return calculateStart(false, date);
    }


    public String getEventsQuery(final boolean hideOldEvents, final Calendar startDate, final int numDays, final int parentID, final int start, final int limit, final boolean unified) {
        return getEventsQuery(hideOldEvents, startDate, numDays, parentID, start, limit, unified, null);
    }

    public String getEventsQuery(final boolean hideOldEvents, final Calendar startDate, final int numDays, final int parentID, final int start, final int limit, final boolean unified, final String[] keywords) {
        return getEventsQuery(hideOldEvents, startDate, numDays, parentID, start, limit, unified, keywords, 0);
    }

    /**
     * Builds the ungrouped listing query. It carries extra properties, an optional keyword filter
     * and an optional LIMIT for paging.
     */
    public String getEventsQuery(final boolean hideOldEvents, final Calendar startDate, final int numDays, final int parentID, final int start, final int limit, final boolean unified, final String[] keywords, int scheduleEndOfDayOffsetSetting) {

        Log.d(TAG + "-getEventsQuery():", "numDays=" + numDays);

        String parentFilter = "";

        if (!unified) {

            parentFilter = "ParentId = " + parentID;
        }

        String limitString = "";

        // LIMIT is added only when limit is not -1 and the has_event_limit resource is true. start
        // becomes the number of rows skipped: start 20 with limit 10 returns rows 21 to 30.
        if (!(limit == -1 || !mCtx.getResources().getBoolean(R.bool.has_event_limit))) {
            limitString = "LIMIT "+start+","+limit;
        }

        String dateLimiterString = "";
        // Without a start date there is no date window, and only the parent filter, if any, limits
        // the rows.
        if (startDate != null) {
            Log.d(TAG + "-getEventsQuery():", "startDate=" +
                    Utils.getCalendarString(startDate.getTimeInMillis()));
            // Named start1 because start is already the paging offset. Both bounds honour the
            // end-of-day setting.
            final long start1 = calculateStart(hideOldEvents, startDate, scheduleEndOfDayOffsetSetting);
            final long end = calculateEnd(start1, numDays, scheduleEndOfDayOffsetSetting);
            Log.d(TAG + "-getEventsQuery():", "Grabbing events for " + numDays + " days.");
            Log.d(TAG + "-getEventsQuery():", "start=" + start1 + " end=" + end);
            Log.d(TAG + "-getEventsQuery():", "start=" + Utils.getCalendarString(start1) +
                    " end=" + Utils.getCalendarString(end));
            dateLimiterString =
                    "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER) BETWEEN " +
                            start1 + " AND " + end;

        }

        final StringBuilder whereClauseBuilder = new StringBuilder();
        final boolean hasDateLimiterString =
                dateLimiterString != null && dateLimiterString.trim().length() > 0;
        final boolean hasParentFilterString = parentFilter != null && parentFilter.trim().length() > 0;

        // WHERE is written only when a date window or parent filter exists, with AND only between
        // the two.
        if (hasDateLimiterString || hasParentFilterString) {
            whereClauseBuilder.append("WHERE ");
            if (hasDateLimiterString) {
                whereClauseBuilder.append(dateLimiterString);
                if (hasParentFilterString) {
                    whereClauseBuilder.append(" AND ");
                }
            }
            if (hasParentFilterString) {
                whereClauseBuilder.append(parentFilter);
            }
        }

        final StringBuilder keywordJoinBuilder = new StringBuilder();
        // The keyword joins are added only with a keyword filter. An event with two matching
        // keywords then gives two rows per property row, which processEventResults merges when
        // they are adjacent.
        if(keywords != null && keywords.length > 0) {
            keywordJoinBuilder.append("JOIN ItemKeywords ON Item._id = ItemKeywords.ItemID ")
                    .append("JOIN Keywords ON ItemKeywords.KeywordID = Keywords._id ");
            whereClauseBuilder.append(" AND Keyword IN (" +
                    Utils.getCommaSeparatedStringFromStringArray(keywords).toLowerCase() +
                    ") ");
        }

        // The LEFT JOIN on ItemExtraProperties gives one row per property of each event.
        // processEventResults merges these rows into the event's property map. LIMIT counts these
        // joined rows, not events: an event with three properties uses three rows of the limit.
        final String query = new StringBuilder()
                .append("SELECT ")
                .append("CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER), ")
                .append("Event.StartTimeWithOffsetOffsetMinutes, ")
                .append("CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER), ")
                .append("Event.EndTimeWithOffsetOffsetMinutes, ")
                .append("Event._id as EventId, ")
                .append("UserEvent._id as UserEventId, ")
                .append("Event.ItemId as ItemId, ")
                .append("trim(Event.LocationIds, '[]') as LocationId, ")
                .append("Location.ItemId as RealLocationId, ")
                .append("Location.Longitude as Longitude, ")
                .append("Location.Latitude as Latitude,")
                .append("Location.Name as LocationName, ")
                .append("Item.*, ")
                .append("ItemExtraProperties.PropertyName as PropertyName, ")
                .append("ItemExtraProperties.Value as Value ")
                .append("FROM Item ")
                .append("Inner Join ItemSubItem On ItemSubItem.ChildId = Item._id ")
                .append("JOIN Event on Item._id = Event.ItemId ")
                .append(keywordJoinBuilder.toString())
                .append("LEFT OUTER JOIN Location on LocationId = Location.ItemId ")
                .append("LEFT OUTER JOIN ").append(DatabaseManager.getUserDbName())
                .append(".UserEvent on UserEvent._id = EventId ")
                .append("LEFT OUTER JOIN ItemExtraProperties ON Item._id = ItemExtraProperties.ItemId ")
                .append(whereClauseBuilder.toString())
                .append(" ORDER BY Event.StartTime, Item.Name ")
                .append(limitString)
                .toString();

        Log.d(TAG + "-getEventsQuery():", "Query: " + query);
        return query;
    }
    /**
     * Builds the default grouped query with order by group first, then start time.
     */
    public String getCollapseEventsQuery(final boolean hideOldEvents, final Calendar startDate, final int numDays, final int parentID, final boolean unified) {

        return getCollapseEventsQuery(hideOldEvents, startDate, numDays, parentID, unified, false, null);
    }



    public String getCollapseEventsQuery(final boolean hideOldEvents, final Calendar startDate, final int numDays, final int parentID, final boolean unified, String[] keywords) {

        return getCollapseEventsQuery(hideOldEvents, startDate, numDays, parentID, unified, false, keywords);
    }

    /**
     * Builds the grouped query: one row per item in the window, with IsGroup 1 when the item has
     * more than one event. startDate must not be null, because calculateStart reads its fields.
     */
    public String getCollapseEventsQuery(final boolean hideOldEvents, final Calendar startDate, final int numDays, final int parentID, final boolean unified, final boolean alphabetical, String [] keywords) {

        String parentFilter = "";

        // Starts with AND because the date window always opens the WHERE clause in this query.
        if (!unified) {

            parentFilter = " AND ParentId = " + parentID;
        }

        final long start = calculateStart(hideOldEvents, startDate);
        final long end = calculateEnd(start, numDays);
        Log.d(TAG, "Real Grabbing events for " + numDays + " days.");
        Log.d(TAG, "Start is " + start + " and end is " + end);

        // Grouped items come first, then start time and name. alphabetical switches to
        // case-insensitive name order.
        String orderBy = " Order by IsGroup Desc, Event.StartTime, Item.Name";

        if (alphabetical) {
            orderBy = " ORDER BY Item.Name COLLATE NOCASE";
        }

        StringBuilder whereClauseBuilder = new StringBuilder();
        String keywordJoin = "";
        if(keywords != null && keywords.length > 0) {
            keywordJoin = "JOIN ItemKeywords ON Item._id = ItemKeywords.ItemID " +
                    "JOIN Keywords ON ItemKeywords.KeywordID = Keywords._id ";
            whereClauseBuilder.append(" AND Keyword IN (" +
                    Utils.getCommaSeparatedStringFromStringArray(keywords).toLowerCase() +
                    ") ");
        }
        // Group By Item._id collapses an item's events into one row. The time columns of that row
        // come from one of its events, as SQLite picks.
        final String query = "SELECT " +
                "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                "Event.StartTimeWithOffsetOffsetMinutes, " +
                "CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                "Event.EndTimeWithOffsetOffsetMinutes, " +
                "Event._id as EventId, " +
                "UserEvent._id as UserEventId, " +
                "Event.ItemId as ItemId, " +
                "trim(Event.LocationIds, '[]') as LocationId, " +
                "Location.ItemId as RealLocationId, " +
                "Location.Longitude as Longitude, " +
                "Location.Latitude as Latitude," +
                "Location.Name as LocationName, " +
                "(Count(Event._id) >1) as IsGroup, " +
                "Item.* FROM Item " +
                "Inner Join ItemSubItem On ItemSubItem.ChildId = Item._id " +
                "JOIN Event on Item._id = Event.ItemId " +
                keywordJoin +
                "LEFT OUTER JOIN Location on LocationId = Location.ItemId " +
                "LEFT OUTER JOIN " + DatabaseManager.getUserDbName() + ".UserEvent on UserEvent._id = EventId " +
                "WHERE " +
                "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER) " +
                "BETWEEN " + start + " AND " + end +
                 parentFilter +
                 whereClauseBuilder +
                " Group By Item._id" +
                orderBy;

        Log.d(TAG, "Query: " + query);
        return query;

    }

    /**
     * Returns every saved event regardless of date or schedule, ordered by start time. The WHERE
     * on UserEvent._id turns the LEFT JOIN into a filter that keeps only events found in the
     * user's UserEvent table.
     */
    public ArrayList<Event> getMyScheduleEvents() {
        final String query ="SELECT " +
                "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                "Event.StartTimeWithOffsetOffsetMinutes, " +
                "CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                "Event.EndTimeWithOffsetOffsetMinutes, " +
                "Event._id as EventId, " +
                "UserEvent._id as UserEventId, " +
                "Event.ItemId as ItemId, " +
                "Location.Longitude as Longitude, " +
                "Location.Latitude as Latitude," +
                "trim(Event.LocationIds, '[]') as LocationId, " +
                "Location.ItemId as RealLocationId, " +
                "Location.Name as LocationName, " +
                "Item.* " +
                "FROM Item " +
                "JOIN Event on Item._id = Event.ItemId " +
                "LEFT OUTER JOIN Location on LocationId = Location.ItemId " +
                "LEFT OUTER JOIN " + DatabaseManager.getUserDbName() + ".UserEvent on UserEvent._id = EventId " +
                "WHERE UserEvent._id = Event._id " +
                "ORDER BY Event.StartTime";

        Log.d(TAG, "getMyScheduleEvents my schedule Query: " + query);

        return processEventResults(query,null);
    }

    /**
     * Returns every event with its item and location. No WHERE clause is applied, and UserEventId
     * shows which events the user has saved.
     */
    public ArrayList<Event> getEventsForSync() {
        final String query ="SELECT " +
                "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                "Event.StartTimeWithOffsetOffsetMinutes, " +
                "CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                "Event.EndTimeWithOffsetOffsetMinutes, " +
                "Event._id as EventId, " +
                "UserEvent._id as UserEventId, " +
                "Event.ItemId as ItemId, " +
                "Location.Longitude as Longitude, " +
                "Location.Latitude as Latitude," +
                "trim(Event.LocationIds, '[]') as LocationId, " +
                "Location.ItemId as RealLocationId, " +
                "Location.Name as LocationName, " +
                "Item.* " +
                "FROM Item " +
                "JOIN Event on Item._id = Event.ItemId " +
                "LEFT OUTER JOIN Location on LocationId = Location.ItemId " +
                "LEFT OUTER JOIN " + DatabaseManager.getUserDbName() + ".UserEvent on UserEvent._id = EventId ";

        Log.d(TAG, "getEventsForSync my schedule Query: " + query);

        return processEventResults(query, null);
    }

    /**
     * Returns all events at one location over all dates. The Integer is unboxed for the bind
     * argument, so a null id throws NullPointerException.
     */
    public List<Event> getEventsAtLocation(Integer id) {
        Log.d(TAG, "get events at location id=" + id);

        final String query ="SELECT " +
                "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                "Event.StartTimeWithOffsetOffsetMinutes, " +
                "CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                "Event.EndTimeWithOffsetOffsetMinutes, " +
                "Event._id as EventId, " +
                "UserEvent._id as UserEventId, " +
                "Event.ItemId as ItemId, " +
                "Location.Longitude as Longitude, " +
                "Location.Latitude as Latitude," +
                "trim(Event.LocationIds, '[]') as LocationId, " +
                "Location.ItemId as RealLocationId, " +
                "Location.Name as LocationName, " +
                "Item.* " +
                "FROM Item " +
                "JOIN Event on Item._id = Event.ItemId " +
                "LEFT OUTER JOIN Location on LocationId = Location.ItemId " +
                "LEFT OUTER JOIN " + DatabaseManager.getUserDbName() + ".UserEvent on UserEvent._id = EventId " +
                "WHERE Location.ItemId=? " +
                "ORDER BY Event.StartTime";


        // Binds the location id to the single placeholder on Location.ItemId.
        final String[] args = { Integer.toString(id.intValue()) };
        Log.d(TAG, "query:" + query);
        return processEventResults(query, args);
    }

    /**
     * Same as the location lookup above, limited to events starting inside the day window.
     */
    public ArrayList<Event> getEventsAtLocation(final int id, final Calendar startDate, final int numDays) {
        final long start = calculateStart(false, startDate);
        final long end = calculateEnd(start, numDays);
        final String query ="SELECT " +
                "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                "Event.StartTimeWithOffsetOffsetMinutes, " +
                "CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                "Event.EndTimeWithOffsetOffsetMinutes, " +
                "Event._id as EventId, " +
                "UserEvent._id as UserEventId, " +
                "Event.ItemId as ItemId, " +
                "Location.Longitude as Longitude, " +
                "Location.Latitude as Latitude," +
                "trim(Event.LocationIds, '[]') as LocationId, " +
                "Location.ItemId as RealLocationId, " +
                "Location.Name as LocationName, " +
                "Item.* " +
                "FROM Item " +
                "JOIN Event on Item._id = Event.ItemId " +
                "LEFT OUTER JOIN Location on LocationId = Location.ItemId " +
                "LEFT OUTER JOIN " + DatabaseManager.getUserDbName() + ".UserEvent on UserEvent._id = EventId " +
                "WHERE Location.ItemId=? AND " +
                "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER) " +
                "BETWEEN " + start + " AND " + end + " " +
                "ORDER BY Event.StartTime, Item.Name";

        Log.d(TAG, "itemId is " + id);
        Log.d(TAG, "query is " + query);
        return processEventResults(query, new String[] {Integer.toString(id)});
    }

    /**
     * Events at a location under one schedule inside the window. This query selects no Latitude or
     * Longitude, so parseEventDetails leaves the AmpLocation unset.
     */
    public ArrayList<Event> getEventsAtLocation(final int locationId,final int scheduleId,final Calendar startDate, final int numDays) {

        final long start = calculateStart(false, startDate);
        final long end = calculateEnd(start, numDays);

        final String query ="SELECT " +
                "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                "Event.StartTimeWithOffsetOffsetMinutes, " +
                "CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                "Event.EndTimeWithOffsetOffsetMinutes, " +
                "Event._id as EventId, " +
                "UserEvent._id as UserEventId, " +
                "Event.ItemId as ItemId, " +
                "trim(Event.LocationIds, '[]') as LocationId, " +
                "Location.ItemId as RealLocationId, " +
                "Location.Name as LocationName, " +
                "Item.* " +
                "FROM Item " +
                "Inner Join ItemSubItem On ItemSubItem.ChildId = Item._id " +
                "JOIN Event on Item._id = Event.ItemId " +
                "LEFT OUTER JOIN Location on LocationId = Location.ItemId " +
                "LEFT OUTER JOIN " + DatabaseManager.getUserDbName() + ".UserEvent on UserEvent._id = EventId " +
                "WHERE Location.ItemId=? AND ParentId = ? " +
                "AND CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER) BETWEEN " + start + " AND " + end + " " +   "ORDER BY Event.StartTime, Item.Name";

        Log.d(TAG, "itemId is " + locationId);
        Log.d(TAG, "query is " + query);
        return processEventResults(query, new String[] {Integer.toString(locationId), Integer.toString(scheduleId)});
    }

    /**
     * Lists events in name order. Collapse mode reuses the grouped builder with alphabetical order
     * and no paging. The other mode pages with bound LIMIT placeholders.
     */
    public ArrayList<Event> getAlphabetEvents(final Calendar startDate, final boolean hideOldEvents, final int numDays, final int parentID, final int start, final int limit, final boolean unified) {
        final long eventStart = calculateStart(hideOldEvents, startDate);
        final long end = calculateEnd(eventStart, numDays);
        ArrayList<Event> list;
        // eventStart and end above are used only by the ungrouped query; the grouped builder
        // computes its own window.
        if (collapseEvents()) {

            final String alphabetq = getCollapseEventsQuery(hideOldEvents, startDate, numDays, parentID, unified, true, null);

            list = processEventResults(alphabetq, null);
        } else {
            String limitString = "";

            // With has_event_limit true, the placeholders take the paging start and limit from
            // args after parentID.
            if (mCtx.getResources().getBoolean(R.bool.has_event_limit))
                limitString = "LIMIT ?,?";

            final String alphabetq = "SELECT " +
                    "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                    "Event.StartTimeWithOffsetOffsetMinutes, " +
                    "CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                    "Event.EndTimeWithOffsetOffsetMinutes, " +
                    "Event._id as EventId, " +
                    "UserEvent._id as UserEventId, " +
                    "Event.ItemId as ItemId, " +
                    "trim(Event.LocationIds, '[]') as LocationId, " +
                    "Location.ItemId as RealLocationId, " +
                    "Location.Longitude as Longitude, " +
                    "Location.Latitude as Latitude," +
                    "Location.Name as LocationName, " +
                    "Item.* FROM Item " +
                    "Inner Join ItemSubItem On ItemSubItem.ChildId = Item._id " +
                    "JOIN Event on Item._id = Event.ItemId " +
                    "LEFT OUTER JOIN Location on LocationId = Location.ItemId " +
                    "LEFT OUTER JOIN " + DatabaseManager.getUserDbName() + ".UserEvent on UserEvent._id = EventId " +
                    "WHERE " +
                    "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER) " +
                    "BETWEEN " + eventStart + " AND " + end + " " +
                    "AND ParentId = ? " +
                    "ORDER BY Item.Name COLLATE NOCASE " +
                    limitString;

            // Bound in placeholder order: ParentId, then the LIMIT offset and count when present.
            final String[] args = limitString.length() > 0
                    ? new String[] {Integer.toString(parentID), Integer.toString(start), Integer.toString(limit)}
                    : new String[] {Integer.toString(parentID)};

            list = processEventResults(alphabetq, args);
        }

        return list;
    }

    /**
     * Same as the full form with no end-of-day setting.
     */
    public ArrayList<Event> getKeywordEvents(final Calendar startDate, final boolean hideOldEvents, final int numDays, final int parentID, final int start, final int limit, final String[] keywords) {

        return getKeywordEvents(startDate, hideOldEvents, numDays, parentID, start, limit, keywords, 0);
    }
    /**
     * Returns events whose item carries any of the given keywords, optionally inside a window and
     * under a parent. keywords must not be null, because the loop iterates it directly.
     */
    public ArrayList<Event> getKeywordEvents(final Calendar startDate, final boolean hideOldEvents, final int numDays, final int parentID, final int start, final int limit, final String[] keywords, int scheduleEndOfDayOffsetSetting) {
        String keywordString = "";
        // Each keyword is lowercased, its single quotes are doubled and it is wrapped in quotes.
        // Example: Live Music and Kid's become 'live music','kid''s'.
        for (final String keyword : keywords) {
            //Escape all single quotes in the keyword
            keywordString = keywordString + "'" + keyword.toLowerCase().replace("'","''") + "',";
        }
        // Removes the trailing comma; an empty array leaves the list empty.
        if (keywordString.length() > 0) {
            keywordString = keywordString.substring(0, keywordString.length() - 1);
        }
        // Removes a space that comes directly before a quote. For example, a keyword "jazz " gives
        // 'jazz ' and then 'jazz'.
        keywordString = keywordString.replaceAll(" '", "'");

        final String alphabetq;
        // Without a start date, the query built below has no window, and the end-of-day setting
        // instead shifts the selected start offset.
        if(startDate != null) {
            final long eventStart = calculateStart(hideOldEvents, startDate, scheduleEndOfDayOffsetSetting);
            final long end = calculateEnd(eventStart, numDays, scheduleEndOfDayOffsetSetting);
            Log.d(TAG,"Grabbing events for " + numDays + " days.");
            Log.d(TAG, "Start is " + eventStart + " and end is " + end);

            alphabetq = buildKeywordQuery(eventStart, end, keywordString, parentID, start, limit);
        } else {
            alphabetq = buildKeywordQueryWithoutStartDate(keywordString, parentID, start, limit,
                    scheduleEndOfDayOffsetSetting);
        }
        Log.d(TAG, "Query: " + alphabetq);
        return processEventResults(alphabetq, null);
    }

    /**
     * Builds the keyword query for a known window. The ungrouped form always ends in LIMIT
     * start,limit; SQLite treats a negative limit such as -1 as no upper bound.
     */
    private String buildKeywordQuery(long eventStart, long end, String keywordString, int parentID,
                                     int start, int limit) {
        String whereAdditionalCheck = "";
        // A parentID of 0 or less searches every schedule.
        if(parentID > 0) {
            whereAdditionalCheck =  " AND ParentId = " + parentID;
        }

        // Grouped form: one row per item, grouped items first. It has no LIMIT, so paging
        // arguments have no effect here.
        if (collapseEvents()) {
            return "SELECT " +
                    "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                    "Event.StartTimeWithOffsetOffsetMinutes, " +
                    "CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                    "Event.EndTimeWithOffsetOffsetMinutes, " +
                    "Event._id as EventId, " +
                    "UserEvent._id as UserEventId, " +
                    "Event.ItemId as ItemId, " +
                    "trim(Event.LocationIds, '[]') as LocationId, " +
                    "Location.ItemId as RealLocationId, " +
                    "Location.Longitude as Longitude, " +
                    "Location.Latitude as Latitude," +
                    "Location.Name as LocationName, " +
                    "(Count(Event._id) >1) as IsGroup, " +
                    "Item.* FROM Item " +
                    "JOIN ItemSubItem on Item._id = ItemSubItem.ChildId " +
                    "JOIN Event on Item._id = Event.ItemId " +
                    "LEFT JOIN ItemKeywords ON Item._id = ItemKeywords.ItemID " +
                    "LEFT JOIN Keywords ON ItemKeywords.KeywordID = Keywords._id " +
                    "LEFT OUTER JOIN Location on LocationId = Location.ItemId " +
                    "LEFT OUTER JOIN " + DatabaseManager.getUserDbName() + ".UserEvent on UserEvent._id = EventId " +
                    "WHERE " +
                    "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER) " +
                    "BETWEEN " + eventStart + " AND " + end + " " +
                    "AND Keyword IN (" + keywordString + ")" +
                    whereAdditionalCheck +
                    " Group By Item._id " + "Order by IsGroup Desc, Event.StartTime, Item.Name";
        } else {
            // The WHERE on Keyword removes rows where the keyword LEFT JOIN found nothing, so only
            // items with a listed keyword remain.
            return "SELECT " +
                    "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                    "Event.StartTimeWithOffsetOffsetMinutes, " +
                    "CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                    "Event.EndTimeWithOffsetOffsetMinutes, " +
                    "Event._id as EventId, " +
                    "UserEvent._id as UserEventId, " +
                    "Event.ItemId as ItemId, " +
                    "trim(Event.LocationIds, '[]') as LocationId, " +
                    "Location.ItemId as RealLocationId, " +
                    "Location.Longitude as Longitude, " +
                    "Location.Latitude as Latitude," +
                    "Location.Name as LocationName, " +
                    " Item.* from Item " +
                    "JOIN ItemSubItem on Item._id = ItemSubItem.ChildId " +
                    "JOIN Event on Item._id = Event.ItemId " +
                    "LEFT JOIN ItemKeywords ON Item._id = ItemKeywords.ItemID " +
                    "LEFT JOIN Keywords ON ItemKeywords.KeywordID = Keywords._id " +
                    "LEFT OUTER JOIN Location on LocationId = Location.ItemId " +
                    "LEFT OUTER JOIN " + DatabaseManager.getUserDbName() + ".UserEvent on UserEvent._id = EventId " +
                    "WHERE " +
                    "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER) " +
                    "BETWEEN " + eventStart + " AND " + end + " " +
                    "AND Keyword IN (" + keywordString + ")" +
                    whereAdditionalCheck +
                    " ORDER BY Event.StartTime " +
                    "LIMIT " + start + "," + limit;
        }
    }

    /**
     * Builds the keyword query for callers without a start date.
     */
    private String buildKeywordQueryWithoutStartDate(String keywordString, int parentID, int start,
                                                     int limit, int scheduleEndOfDayOffsetSetting) {
        // A positive setting is subtracted from the selected start offset, so getDateNum moves the
        // start earlier. Example: 240 changes an offset of -300 into -540, moving the start 9
        // hours before the raw value instead of 5.
        int value = 0;
        if(scheduleEndOfDayOffsetSetting > 0) {
            value = scheduleEndOfDayOffsetSetting;
        }

        String whereAdditionalCheck = "";
        if(parentID > 0) {
            whereAdditionalCheck =  " AND ParentId = " + parentID;
        }

        if (collapseEvents()) {
            return "SELECT " +
                    "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                    "Event.StartTimeWithOffsetOffsetMinutes -" + value + ", " +
                    "CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                    "Event.EndTimeWithOffsetOffsetMinutes, " +
                    "Event._id as EventId, " +
                    "UserEvent._id as UserEventId, " +
                    "Event.ItemId as ItemId, " +
                    "trim(Event.LocationIds, '[]') as LocationId, " +
                    "Location.ItemId as RealLocationId, " +
                    "Location.Longitude as Longitude, " +
                    "Location.Latitude as Latitude," +
                    "Location.Name as LocationName, " +
                    "(Count(Event._id) >1) as IsGroup, " +
                    "Item.* FROM Item " +
                    "JOIN ItemSubItem on Item._id = ItemSubItem.ChildId " +
                    "JOIN Event on Item._id = Event.ItemId " +
                    "LEFT JOIN ItemKeywords ON Item._id = ItemKeywords.ItemID " +
                    "LEFT JOIN Keywords ON ItemKeywords.KeywordID = Keywords._id " +
                    "LEFT OUTER JOIN Location on LocationId = Location.ItemId " +
                    "LEFT OUTER JOIN " + DatabaseManager.getUserDbName() + ".UserEvent on UserEvent._id = EventId " +
                    "WHERE " +
                    "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER)" + " " +
                    "AND Keyword IN (" + keywordString + ")" +
                    whereAdditionalCheck +
                    " Group By Item._id " + "Order by IsGroup Desc, Event.StartTime, Item.Name";
        } else {
            return "SELECT " +
                    "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                    "Event.StartTimeWithOffsetOffsetMinutes -" + value + ", " +
                    "CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                    "Event.EndTimeWithOffsetOffsetMinutes, " +
                    "Event._id as EventId, " +
                    "UserEvent._id as UserEventId, " +
                    "Event.ItemId as ItemId, " +
                    "trim(Event.LocationIds, '[]') as LocationId, " +
                    "Location.ItemId as RealLocationId, " +
                    "Location.Longitude as Longitude, " +
                    "Location.Latitude as Latitude," +
                    "Location.Name as LocationName, " +
                    " Item.* from Item " +
                    "JOIN ItemSubItem on Item._id = ItemSubItem.ChildId " +
                    "JOIN Event on Item._id = Event.ItemId " +
                    "LEFT JOIN ItemKeywords ON Item._id = ItemKeywords.ItemID " +
                    "LEFT JOIN Keywords ON ItemKeywords.KeywordID = Keywords._id " +
                    "LEFT OUTER JOIN Location on LocationId = Location.ItemId " +
                    "LEFT OUTER JOIN " + DatabaseManager.getUserDbName() + ".UserEvent on UserEvent._id = EventId " +
                    "WHERE " +
                    "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER)" + " " +
                    "AND Keyword IN (" + keywordString + ")" +
                    whereAdditionalCheck +
                    " ORDER BY Event.StartTime " +
                    "LIMIT " + start + "," + limit;
        }
    }

    /**
     * Finds items at a location, either linked through ItemLocation or having an event whose
     * LocationIds equals the id. A search string is matched against name, content or keyword.
     * Returns null, not an empty list, when nothing matches.
     */
    public ArrayList<Item> getEventsAndItemsAtLocation(
            final Integer id, final String searchQuery) {


        final ArrayList<Item> menuItems = new ArrayList<Item>();
        //a null search string would break the LIKE clauses, so use an empty one instead

        String searchVal = searchQuery==null?"":searchQuery;
        final String likeValue = "%" + searchVal + "%";
        // The inner join on ItemLocation means an item needs at least one ItemLocation row to
        // appear, even when it matches through Event.LocationIds. The three LIKE placeholders all
        // receive the same %text% value.
        String query =
                "SELECT DISTINCT Item._id, Item.* from Item " +
                        "INNER JOIN ItemLocation ON ItemLocation.ItemId = Item._id " +
                        "LEFT JOIN Event ON Item._id = Event.ItemId " +
                        "LEFT JOIN ItemKeywords ON Item._id = ItemKeywords.ItemID " +
                        "LEFT JOIN Keywords on Keywords._id = ItemKeywords.KeywordID " +
                        "INNER JOIN ItemSubItem on Item._id = ItemSubItem.ChildId " +
                        "WHERE (Event.LocationIds="+id+" OR ItemLocation.LocationId="+id+") AND " +
                        "(Item.Name LIKE ? OR Item.Content LIKE ? OR Keywords.Keyword LIKE ?) " +
                        "ORDER BY Rank";

        database = DatabaseManager.getMainDatabase();
        try {
            database.lock();
            final Cursor cursor = database.rawQuery(query, new String[] {likeValue, likeValue, likeValue});

            while (cursor.moveToNext()) {
                final Item item = new Item();
                item.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                item.setImageFileName(cursor.getString(cursor.getColumnIndex("ImageFileName")));
                item.setImageFolderName(cursor.getString(cursor.getColumnIndex("ImageFolderName")));
                item.setImageId(cursor.getInt(cursor.getColumnIndex("ImageId")));
                item.setImageUrl(cursor.getString(cursor.getColumnIndex("ImageUrl")));
                item.setItemType(cursor.getString(cursor.getColumnIndex("ItemType")));
                item.setName(cursor.getString(cursor.getColumnIndex("Name")));
                item.setContent(cursor.getString(cursor.getColumnIndex("Content")));

                menuItems.add(item);
            }
            cursor.close();
        } finally {
            database.unlock();
        }
        Log.d(TAG, "Found " + menuItems.size() + " events and items at the location " + id + " with the query: " + query);
        // Callers must handle null as the no-match result.
        if (menuItems.size() == 0)
            return null;

        return menuItems;
    }

    /**
     * Returns the Header item that is a child of parentId, with its extra properties. A blank Item
     * comes back when there is none.
     */
    public Item getHeaderRow(int parentId) {
        final Item item = new Item();
        final String query = "SELECT item.*, itemsubitem.path, ItemExtraProperties.PropertyName, ItemExtraProperties.Value FROM ItemSubItem INNER JOIN Item on Item._id = ItemSubItem.ChildId LEFT OUTER JOIN ItemExtraProperties ON Item._id = ItemExtraProperties.ItemId WHERE ItemType LIKE 'Header' AND ParentId = " + parentId + " ORDER BY Rank";
        database = DatabaseManager.getMainDatabase();
        try {
            database.lock();
            final Cursor cursor = database.rawQuery(query);

            // Each row overwrites the main fields. With several header rows, the last one in Rank
            // order wins, while extra properties from all rows build up in the same Item.
            while (cursor.moveToNext()) {
                item.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                item.setImageFileName(cursor.getString(cursor.getColumnIndex("ImageFileName")));
                item.setImageFolderName(cursor.getString(cursor.getColumnIndex("ImageFolderName")));
                item.setImageId(cursor.getInt(cursor.getColumnIndex("ImageId")));
                item.setImageUrl(cursor.getString(cursor.getColumnIndex("ImageUrl")));
                item.setItemType(cursor.getString(cursor.getColumnIndex("ItemType")));
                item.setName(cursor.getString(cursor.getColumnIndex("Name")));
                item.setContent(cursor.getString(cursor.getColumnIndex("Content")));
                // These are null on rows where the LEFT JOIN found no property.
                final String p = cursor.getString(cursor.getColumnIndex("PropertyName"));
                final String v = cursor.getString(cursor.getColumnIndex("Value"));
                item.putItemExtraProperty(p, v);

            }
            cursor.close();
        } finally {
            database.unlock();
        }
        return item;
    }

    /**
     * Adds the event to or removes it from the user's schedule
     *
     * @param event
     * @param checked
     */
    @Override
    public void updateMySchedule(final Event event, final boolean checked) {
        // Delegates with fromSync set to false.
        updateMySchedule(event, checked, false);
    }

    /**
     * Utility method for updating a user's schedule
     *
     * @param event
     * @param checked
     * @param fromSync
     */
    @Override
    public void updateMySchedule(final Event event, final boolean checked, final boolean fromSync) {
        // Keyed by the event id, not the item id, to match the UserEvent._id = EventId joins used
        // by every reader.
        int id = event.getEventId();
        final ContentValues values = new ContentValues();
        // The brackets quote the column name for SQLite.
        values.put("[_id]", id);

        // Saved state lives in the user database, which the readers attach to the main one when a
        // query names UserEvent.
        database = DatabaseManager.getUserDatabase();
        try {

            database.lock();
            long addOrUpdate;

            // Unchecked deletes the row and checked inserts or updates it. The analytics call is
            // made whatever the database result.
            if (!checked) {
                addOrUpdate = database.delete("UserEvent", "_id=" + id);
                AnalyticsManager.removeMyScheduleEvent(event);
            } else {
                addOrUpdate = database.insertOrUpdate("UserEvent", values, "_id");
                analyticsManager.addMyScheduleEvent(mCtx, event);
            }

            // A result of -1 or 0 is logged as a failure. Any other value is logged as success,
            // and nothing is thrown either way.
            if (addOrUpdate != -1 && addOrUpdate != 0) {
                Log.d(TAG, "Successfully updated my schedule");
            }
            else {
                if(addOrUpdate == -1) {
                    Log.e(TAG, "Update of my schedule failed!");
                }
                if(addOrUpdate == 0) {
                    Log.e(TAG, "delete fail from my schedule");
                }
            }

        } finally{
            database.unlock();
        }
    }

    /**
     * Returns true only when UserEvent holds this event id and the id is positive, so id 0 always
     * reads false.
     */
    @Override
    public boolean getMySchedule(final int id) {
        boolean inMySchedule = false;
        database = DatabaseManager.getUserDatabase();
        try {

            database.lock();
            // The id is written into the selection text rather than bound as an argument.
            final Cursor cursor = database.query("UserEvent", new String[]{"_id"}, "_id=" + id, null, null, null, null);

            while (cursor.moveToNext()) {
                final int state = cursor.getInt(cursor.getColumnIndex("_id"));
                if (state > 0) {
                    inMySchedule = true;
                } else {
                    inMySchedule = false;
                }

            }
            cursor.close();
        } finally {
            database.unlock();
        }
        return inMySchedule;
    }

    /**
     * Downloads event days that are not yet stored and reports completion through the delegate.
     * Days already present are skipped by moving the start forward. It returns true on every path.
     */
    public boolean runEventService(final Activity ctx, final LoadingDelegate delegate, Calendar startDate, int numDays, List<Integer> cal_ids) {

        boolean success = true;
        this.delegate = delegate;
        Log.d(TAG + "-runEventService():", "delegate.getClass()=" + delegate.getClass());

        // endDate is startDate plus numDays, computed in the device's default time zone.
        final Calendar endDate = Calendar.getInstance();
        endDate.setTime(startDate.getTime());
        endDate.add(Calendar.DAY_OF_YEAR, numDays);

        // Loaded only once per instance. Later calls rely on the value that was set after the
        // previous download started.
        if (maxDate == null) {
            maxDate = Calendar.getInstance();
            maxDate.setTimeInMillis(getMaxDate());
        }

        Log.d(TAG + "-runEventService():", "startDate=" + Utils.getCalendarString(startDate.getTimeInMillis()));
        Log.d(TAG + "-runEventService():", "endDate=" + Utils.getCalendarString(endDate.getTimeInMillis()));
        Log.d(TAG + "-runEventService():", "maxDate=" + Utils.getCalendarString(maxDate.getTimeInMillis()));

        // Downloads only when maxDate is not after endDate and falls on a different calendar day
        // from it. Example: requesting days 1 to 8 with maxDate on day 4 downloads; maxDate on day
        // 8 or later does not.
        if (!maxDate.after(endDate) && (maxDate.get(Calendar.DAY_OF_MONTH) != endDate.get(Calendar.DAY_OF_MONTH) || maxDate.get(Calendar.MONTH) != endDate.get(Calendar.MONTH) || maxDate.get(Calendar.YEAR) != endDate.get(Calendar.YEAR)))
        {

            //need to grab some or all days
            if (startDate.before(maxDate)) {
                Log.d(TAG + "-runEventService():", "already have some days");

                // The long division drops any partial day before Math.ceil sees it, so a gap of
                // 3.5 days counts as 3.
                final int numDaysExisting = (int) (Math.ceil((maxDate.getTimeInMillis() - startDate.getTimeInMillis()) / (1000L * 60L * 60L * 24L)));

                //only fetch the days after the ones already stored
                startDate = maxDate;

                // Continuing the example: 3 existing days leave 7 - 3 = 4 days to fetch, starting
                // at maxDate.
                numDays -= numDaysExisting;

                Log.d(TAG + "-runEventService():", "already have up to " + maxDate.toString());
                Log.d(TAG + "-runEventService():", "resetting start date to max date and getting " + numDays + " days");
            }

            // Both service URLs come from the host provider and the app domain id, and each ends
            // with a slash before the table path.
            final String host = hostProvider.getDataServiceUrl();
            final String appDomain = AppDomain.getAppDomainID();

            final String contentService = host + "Content.svc/app/" + appDomain + "/";
            final String eventService = host + "EventService.svc/app/" + appDomain + "/";

            String urlParams = "";

            ctx.getFilesDir().getAbsolutePath();

            // The start date is formatted as month/day/year without padding, in GMT. The %d
            // placeholder is left unformatted in the URL text.
            final SimpleDateFormat sdf = new SimpleDateFormat("M/d/yyyy");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            urlParams = "/since/%d?startDate=" + sdf.format(startDate.getTime()) + "&numDays=" + numDays;

            Log.d(TAG + "-runEventService():", "downloading from urlParams=" + urlParams);
            // Each calendar id gets its own path prefix and adds five jobs to one shared batch.
            // Without ids one batch covers everything.
            synchronized (this) {
                if (cal_ids != null && cal_ids.size() > 0) {
                    Log.i(TAG, "cal_ids=" + cal_ids);
                    for (final Integer ii : cal_ids) {
                        String newUrl = ("/" + ii.toString() + urlParams);
                        Log.i(TAG, "newUrl=" + newUrl);
                        runOneCalEventService(contentService, eventService, newUrl);
                    }
                }
                else
                    runOneCalEventService(contentService, eventService, urlParams);
            }

            // maxDate is moved to the requested end as soon as the jobs are submitted, before any
            // download has finished.
            maxDate = endDate;
        }
        else {
            Log.d(TAG + "-runEventService():", "already have all days");
            Log.d(TAG + "-runEventService():", "call delegate finishedLoading");
            // No download is needed, so the delegate is told at once instead of from
            // updateSyncProgress.
            delegate.finishedLoading();
        }	//no days, leave
        return success;
    }

    /**
     * Starts one download job per table, the Event table from the content service and the other
     * four from the event service. Each job reports to updateSyncProgress when it ends.
     */
    private void runOneCalEventService(final String contentService, final String eventService,
                                       final String urlParams) {
        Log.i(TAG + "-runOneCalEventService():", "contentService=" + contentService);
        Log.i(TAG + "-runOneCalEventService():", "eventService=" + eventService);
        Log.i(TAG + "-runOneCalEventService():", "urlParams=" + urlParams);
        // A fresh list, pool and hold are made only when no batch is running; updateSyncProgress
        // uses the list to tell when the batch is done.
        if (eventSyncCallables == null || eventSyncCallables.isEmpty()) {
            eventSyncCallables = new ArrayList<EventSyncCallable>();
            // Four threads for five jobs, so one job waits until another finishes.
            executorSvc = Executors.newFixedThreadPool(4);
            database = DatabaseManager.getMainDatabase();
            // The main database is held open for the batch. updateSyncProgress calls finishHoldOpen
            // after the last job reports.
            database.holdOpen();
        }
        final int firstNewJob = eventSyncCallables.size();

        eventSyncCallables.add(new EventSyncCallable(syncer, "Event",
                contentService + "events" + urlParams, "Id", false));
        eventSyncCallables.add(new EventSyncCallable(syncer, "Item",
                eventService + "eventitems" + urlParams, "Id", false));
        eventSyncCallables.add(new EventSyncCallable(syncer, "ItemKeywords", eventService +
                "eventitemkeywords" + urlParams, "Id", false));
        eventSyncCallables.add(new EventSyncCallable(syncer, "ItemSubitem", eventService +
                "eventitemrelationships" + urlParams, "Id", false));
        eventSyncCallables.add(new EventSyncCallable(syncer, "ItemExtraProperties", eventService +
                "eventitemextraproperties" + urlParams, "Id", false));

        // Submission holds the same lock as updateSyncProgress, so a job that finishes quickly
        // cannot empty the list and end the batch before every job has been submitted.
        synchronized (this) {
            for (final EventSyncCallable job : eventSyncCallables.subList(firstNewJob, eventSyncCallables.size())) {
                executorSvc.submit(job);
            }
        }
    }

    /**
     * Newest stored raw start time in milliseconds, without the offset applied.
     */
    public long getMaxDate() {
        return getDateAggregate("MAX");
    }

    public long getMinDate() {
        return getDateAggregate("MIN");
    }

    /**
     * Runs MAX or MIN over the raw start times of all events. The aggregate name is written into
     * the SQL text, and only MAX and MIN are passed from the methods above.
     */
    private long getDateAggregate(String aggregate) {
        long date = 0l;
        database = DatabaseManager.getMainDatabase();
        try {
            database.lock();
            Cursor cursor = database.rawQuery("SELECT " + aggregate +
                    "(CAST(SUBSTR(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER)) FROM Event");

            while (cursor.moveToNext()) {
                date = cursor.getLong(0);
            }
            cursor.close();
        }  finally {
            database.unlock();
        }

        if (maxDate != null)
            Log.d(TAG + "-getDateAggregate():", "maxDate=" + Utils.getCalendarString(maxDate.getTimeInMillis()));
        else
            Log.d(TAG + "-getDateAggregate():", "maxDate=" + maxDate);

        return date;
    }

    /**
     * Searches events by optional date bounds, keywords and text, and returns at most 200 rows in
     * ungrouped mode. Every given keyword must be present in ungrouped mode; in collapse mode any
     * one keyword is enough. The text is matched with LIKE against name or content through bound
     * arguments.
     */
    public ArrayList<Event> searchEvents(
            final String query, final Calendar startDate, final Calendar endDate,
            final boolean hideOldEvents, final String[] keywords) {
        boolean hasStart = false;
        boolean hasEnd = false;
        long start = 0, end = 0;

        if (startDate != null) {
            hasStart = true;
            start = calculateStart(hideOldEvents, startDate);
        }

        // The end bound comes from calculateEnd(Calendar), which covers the whole of endDate's
        // day.
        if (endDate != null) {
            hasEnd = true;
            end = calculateEnd(endDate);
        }

        StringBuilder dateStringBuilder = new StringBuilder("CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER) ");

        // Both bounds give BETWEEN, and a single bound gives >= or <=. With neither, the builder
        // is left unused because hasDateClause is false.
        if (hasStart && hasEnd) {
            dateStringBuilder.append("BETWEEN ").append(start).append(" AND ").append(end);
        } else if (hasStart) {
            dateStringBuilder.append(" >= ").append(start);
        } else if (hasEnd) {
            dateStringBuilder.append(" <= ").append(end);
        }

        String keywordQuery = "";

        final StringBuilder keywordConditionBuilder = new StringBuilder();
        final StringBuilder keywordJoinBuilder = new StringBuilder();

        // Same quoting as getKeywordEvents: lowercased, single quotes doubled, joined by commas.
        if (keywords != null && keywords.length > 0) {
            String keywordString = "";
            for (final String keyword : keywords) {
                keywordString = keywordString + "'" + keyword.toLowerCase().replace("'", "''") + "',";
            }
            if (keywordString.length() > 0) {
                keywordString = keywordString.substring(0, keywordString.length() - 1);
            }

            keywordQuery = new StringBuilder()
                    .append(" Keyword IN (").append(keywordString).append(")")
                    .toString();

            // HAVING requires as many distinct matching keywords as were asked for. Example: with
            // two keywords, an event that has only one gives a count of 1, which is less than 2,
            // so it is excluded.
            keywordConditionBuilder
                    .append(" GROUP BY EventId, Event.StartTime")
                    .append(" HAVING COUNT(DISTINCT Keywords._id) >= ")
                    .append(keywords.length);

            keywordJoinBuilder
                    .append("JOIN ItemKeywords ON Item._id = ItemKeywords.ItemID ")
                    .append("JOIN Keywords ON ItemKeywords.KeywordID = Keywords._id ");
        }

        StringBuilder searchStringBuilder = null;
        String[] searchArgs = new String[0];
        // A blank or whitespace-only query adds no text filter. The same %query% value fills both
        // placeholders.
        if (query != null && query.trim().length() > 0) {
            searchStringBuilder = new StringBuilder()
                    .append("(Item.Name LIKE ? OR ")
                    .append("Item.Content LIKE ?)");
            final String likeValue = "%" + query + "%";
            searchArgs = new String[] {likeValue, likeValue};
        }

        final StringBuilder whereClauseBuilder = new StringBuilder();

        final boolean hasDateClause = hasStart || hasEnd;
        final boolean hasKeywordClause = keywordQuery.length() > 0;
        final boolean hasSearchClause = searchStringBuilder != null;

        // The three parts are joined in a fixed order, with AND placed only between parts that
        // exist.
        if (hasDateClause || hasKeywordClause || hasSearchClause) {
            whereClauseBuilder.append("WHERE ");

            if (hasDateClause) {
                whereClauseBuilder.append(dateStringBuilder);
                if (hasKeywordClause || hasSearchClause) {
                    whereClauseBuilder.append(" AND ");
                }
            }

            if (hasKeywordClause) {
                whereClauseBuilder.append(keywordQuery);
                if (hasSearchClause) {
                    whereClauseBuilder.append(" AND ");
                }
            }

            if (hasSearchClause) {
                whereClauseBuilder.append(searchStringBuilder);
            }
        }

        Log.d(TAG, "1Start is " + start + " and end is " + end);
        final String alphabetq = buildSearchQuery(
                keywordJoinBuilder.toString(), whereClauseBuilder.toString(),
                keywordConditionBuilder.toString());
        Log.d(TAG + "-searchEvents():", "query=" + alphabetq);

        final ArrayList<Event> events = new ArrayList<Event>();
        database = DatabaseManager.getMainDatabase();
        // Attached before the try, so the finally block detaches it even if locking or the query
        // fails.
        database.attachDatabase(DatabaseManager.getUserDatabase());
        try {
            database.lock();

            final Cursor cursor = database.rawQuery(alphabetq, searchArgs);

            Log.d(TAG + "-searchEvents():", "cursor.getCount()=" + cursor.getCount());

            while (cursor.moveToNext()) {
                // Unlike processEventResults, every row becomes its own Event with no merging by
                // EventId. The location is then rebuilt from the columns whether or not the join
                // matched.
                final Event event = parseEvent(cursor);

                //Override the location
                final int locationId = cursor.getInt(cursor.getColumnIndex("RealLocationId"));
                final String locationName = cursor.getString(cursor.getColumnIndex("LocationName"));
                final float latitude = cursor.getFloat(cursor.getColumnIndex("Latitude"));
                final float longitude = cursor.getFloat(cursor.getColumnIndex("Longitude"));
                final AmpLocation loc = new AmpLocation(locationName, latitude, longitude, locationId);
                event.setLocation(loc);
                //set the grouped property if there is such a column on the result set
                int groupIndex = cursor.getColumnIndex("IsGroup");
                if (groupIndex != -1) {
                    if (cursor.getInt(groupIndex) > 0)
                        event.setGrouped(true);
                    else
                        event.setGrouped(false);
                } else
                    event.setGrouped(false);
                events.add(event);
            }
            cursor.close();
        } finally {
            database.detachDatabase(DatabaseManager.getUserDatabase());
            database.unlock();
        }
        Log.d(TAG + "-searchEvents():", "ret events.size=" + events.size());
        return events;
    }

    /**
     * Adds the shared SELECT list to the parts built by searchEvents. Collapse mode groups by item
     * and leaves out keywordCondition. Ungrouped mode appends keywordCondition after the WHERE
     * clause and caps the rows at 200.
     */
    private String buildSearchQuery(String keywordJoin, String whereClause,
                                    String keywordCondition) {
        if (collapseEvents()) {
            return "SELECT " +
                    "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                    "Event.StartTimeWithOffsetOffsetMinutes, " +
                    "CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                    "Event.EndTimeWithOffsetOffsetMinutes, " +
                    "Event._id as EventId, " +
                    "UserEvent._id as UserEventId, " +
                    "Event.ItemId as ItemId, " +
                    "trim(Event.LocationIds, '[]') as LocationId, " +
                    "Location.ItemId as RealLocationId, " +
                    "Location.Name as LocationName, " +
                    "Location.Latitude, Location.Longitude, " +
                    "(Count(Event._id) >1) as IsGroup, " +
                    "Item.* FROM Item " +
                    "JOIN Event on Item._id = Event.ItemId " +
                    keywordJoin +
                    "LEFT OUTER JOIN Location on LocationId = Location.ItemId " +
                    "LEFT OUTER JOIN " + DatabaseManager.getUserDbName() + ".UserEvent on UserEvent._id = EventId " +
                    whereClause +
                    " Group By Item._id " + "Order by IsGroup Desc, Event.StartTime, Item.Name";
        } else {
            // keywordCondition is empty when no keywords were given, so the query then has no
            // GROUP BY.
            return "SELECT " +
                    "CAST(substr(Event.StartTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                    "Event.StartTimeWithOffsetOffsetMinutes, " +
                    "CAST(substr(Event.EndTimeWithOffsetDateTime, 7, 13) as INTEGER), " +
                    "Event.EndTimeWithOffsetOffsetMinutes, " +
                    "Event._id as EventId, " +
                    "UserEvent._id as UserEventId, " +
                    "Event.ItemId as ItemId, " +
                    "trim(Event.LocationIds, '[]') as LocationId, " +
                    "Location.ItemId as RealLocationId, " +
                    "Location.Longitude as Longitude, " +
                    "Location.Latitude as Latitude," +
                    "Location.Name as LocationName, " +
                    "Location.Latitude, Location.Longitude, " +
                    " Item.* FROM Item " +
                    "JOIN Event on Item._id = Event.ItemId " +
                    keywordJoin +
                    "LEFT OUTER JOIN Location on LocationId = Location.ItemId " +
                    "LEFT OUTER JOIN " + DatabaseManager.getUserDbName() + ".UserEvent on UserEvent._id = EventId " +
                    whereClause +
                    keywordCondition +
                    " ORDER BY Event.StartTime LIMIT 200";
        }
    }

    /**
     * Reads the calendar item's monthstarttime property as seconds and returns it as a Calendar in
     * the device's default time zone. A value that is not a number, including null, returns null.
     */
    @Override
    public Calendar getCalendarStartDate(int calendarId) {
        database = DatabaseManager.getMainDatabase();
        try {
            database.lock();
            String timeString = database.getItemExtraProperty(calendarId, "monthstarttime");
            // Long.parseLong throws NumberFormatException for null as well as for non-numeric
            // text, and both cases reach the catch below.
            long timestamp = Long.parseLong(timeString);
            Calendar startDate = Calendar.getInstance();
            // Seconds to milliseconds: 3600 becomes 3,600,000.
            startDate.setTime(new Date(timestamp * 1000));
            return startDate;
        } catch (NumberFormatException e) {
            Log.e(TAG, "Attempt to format invalid number", e);
            return null;
        } finally {
            database.unlock();
        }
    }

    /**
     * Same as getCalendarStartDate, reading the monthendtime property instead.
     */
    @Override
    public Calendar getCalendarEndDate(int calendarId) {
        Log.d(TAG, "get end for calendar id:" + calendarId);
        database = DatabaseManager.getMainDatabase();
        try {
            database.lock();
            String timeString = database.getItemExtraProperty(calendarId, "monthendtime");
            long timestamp = Long.parseLong(timeString);
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(new Date(timestamp * 1000));
            return endDate;
        } catch (NumberFormatException e) {
            Log.e(TAG, "Attempt to format invalid number", e);
            return null;
        } finally {
            database.unlock();
        }
    }

    /**
     * Chooses between asking, adding directly or doing nothing, based on the remembered
     * preference.
     */
    @Override
    public void handleExternalCalendarAdd(Activity activity, Event event) {
        SharedPreferences prefs = activity.getSharedPreferences(REMINDER_SETTINGS_PREF, Context.MODE_PRIVATE);
        // A missing preference reads as REMEMBER_NOT_SET, so the first call always shows the
        // dialog.
        int calendarSetting = prefs.getInt(ADD_TO_CALENDAR_SETTING, REMEMBER_NOT_SET);
        if (calendarSetting == REMEMBER_NOT_SET) {
            showReminderAlert(event, activity);
        } else if (calendarSetting == REMEMBER_ADD) {
            addToUserCalendar(event, activity);
        }
    }

    /**
     * Asks whether to add the event to the device calendar. When the remember box is ticked, the
     * answer is stored so that handleExternalCalendarAdd skips the dialog next time.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void showReminderAlert(final Event event, final Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // This dialog only supplies a themed context for inflating the layout; builder.show()
        // below creates and shows a separate dialog.
        AlertDialog dialog = builder.create();
        LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
        View view = inflater.inflate(R.layout.dialog_event_reminder, null);
        builder.setView(view);
        // Without a tick nothing is stored, so the question is asked again next time.
        final CheckBox remember = (CheckBox) view.findViewById(R.id.remember_reminder_setting);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // apply writes the preference in the background before the calendar screen opens.
                if (remember.isChecked()) {
                    SharedPreferences prefs = activity.getSharedPreferences(REMINDER_SETTINGS_PREF, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt(EventManager.ADD_TO_CALENDAR_SETTING, EventManager.REMEMBER_ADD);
                    editor.apply();
                }
                addToUserCalendar(event, activity);
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing no with the box ticked stores REMEMBER_NO_ADD, after which
                // handleExternalCalendarAdd does nothing for any event.
                if (remember.isChecked()) {
                    SharedPreferences prefs = activity.getSharedPreferences(REMINDER_SETTINGS_PREF, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt(EventManager.ADD_TO_CALENDAR_SETTING, EventManager.REMEMBER_NO_ADD);
                    editor.apply();
                }
            }
        });


        builder.show();
    }

    /**
     * Opens the system calendar's insert screen filled with the event's title, times, alarm flag
     * and location. A toast tells the user whether the screen could be opened.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void addToUserCalendar(final Event event, final Activity activity) {

        // Logged before the intent is built, so it is recorded even if no calendar app is found.
        analyticsManager.logEvent(event.getName(), "Schedule_SetAlarm");

        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setData(CalendarContract.Events.CONTENT_URI);

        // The date and time strings were formatted in GMT from offset-shifted times. Parsing them
        // here uses the device's default zone, which reads them as device wall-clock times.
        SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy h:mm a");
        String localTimeZone = LibraryApplication.getAppDomainSetting("localtimezone");
        String javaTimeZone = TimeZoneMap.timeZoneMap.get(localTimeZone);
        long localTimeZoneOffset = 0;
        //shift by the difference between the configured time zone and the device time zone
        if (!Utils.isNullOrEmpty(localTimeZone)) {
            // The correction is the configured zone's offset minus the device's offset at the
            // current moment. Example: configured UTC-5 and device UTC+1 give -18,000,000 minus
            // 3,600,000, which is -21,600,000. A 10:00 time parsed as 09:00 UTC then becomes 15:00
            // UTC, which is 10:00 in UTC-5.
            TimeZone local = TimeZone.getTimeZone(javaTimeZone);
            Calendar calendar = new GregorianCalendar();
            TimeZone thisTimeZone = calendar.getTimeZone();
            long currentTime = System.currentTimeMillis();
            localTimeZoneOffset = local.getOffset(currentTime);
            long thisTimeZoneOffset = thisTimeZone.getOffset(currentTime);
            localTimeZoneOffset = localTimeZoneOffset - thisTimeZoneOffset;
        }
        try {
            // If parsing fails, the begin time extra is left out and the calendar app gets no
            // start time; the end time is handled the same way below.
            Date start = format.parse(event.getStartDateString() + " " + event.getStartTimeString());
            long stime = start.getTime() - localTimeZoneOffset;
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, stime);

        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        try {
            Date end = format.parse(event.getEndDateString() + " " + event.getEndTimeString());
            long etime = end.getTime() - localTimeZoneOffset;
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, etime);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        intent.putExtra(CalendarContract.Events.TITLE, event.getName());
        intent.putExtra(CalendarContract.Events.HAS_ALARM, true);

        // The location extra is sent only when the event has a location name.
        if (event.getLocationName() != null) {
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, event.getLocationName());
        }

        try {
            // The success toast appears as soon as the calendar screen opens, before the user
            // saves anything. ActivityNotFoundException means no app handles the insert intent.
            activity.startActivity(intent);
            Toast.makeText(mCtx, "Reminder created for " + event.getName(), Toast.LENGTH_SHORT).show();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, "could not add event to user calendar");
            Toast.makeText(mCtx, "A reminder could not be created for " + event.getName(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by each job when it ends, whether or not its download succeeded. It is synchronized
     * with job submission in runOneCalEventService.
     */
    private synchronized void updateSyncProgress(final EventSyncCallable eventSyncCallable) throws IOException {
        Log.d(TAG, "removing callable from vector: " + eventSyncCallable.service);

        // A job that is not in the current list changes nothing, so completion is signalled only
        // by jobs of the current batch.
        if (eventSyncCallables.contains(eventSyncCallable)) {

            eventSyncCallables.remove(eventSyncCallable);

            Log.d(TAG, "still updating " + eventSyncCallables.size() + " event services");
            for (final EventSyncCallable job : eventSyncCallables) {
                Log.d(TAG, "table pending update: " + job.tableName);
                Log.d(TAG + "-updateSyncProgress():", "delegate.getClass()=" + delegate.getClass());
            }
            Log.d(TAG + "-updateSyncProgress():", "eventSyncCallables.isEmpty()=" +
                    eventSyncCallables.isEmpty());
            // The last job closes the batch: the downloaded rows move from the temp database to
            // the main one, the pool is stopped, the database hold is released and the delegate is
            // told that loading is finished.
            if (eventSyncCallables.isEmpty()) {

                Log.d(TAG, "all event services complete");
                DatabaseManager.migrateData();

                // shutdownNow is called from inside the last job, after every other job has
                // already reported, so no queued work remains.
                executorSvc.shutdownNow();

                DatabaseManager.getMainDatabase().finishHoldOpen();

                delegate.finishedLoading();

            }

        }

    }

    /**
     * One table's download: the syncer fetches the service URL into tableName, using serviceIdName
     * as the key column.
     */
    private class EventSyncCallable implements Callable<Void> {
        private AbstractContentSyncer contentSyncer;
        private String tableName;
        private String service;
        private String serviceIdName;
        /**
         * Every job in this class is created with paged set to false.
         */
        private boolean paged;

        public EventSyncCallable(final AbstractContentSyncer contentSyncer,
                                 final String tableName, final String service, final String serviceIdName,
                                 final boolean paged) {
            this.contentSyncer = contentSyncer;
            this.tableName = tableName;
            this.service = service;
            this.serviceIdName = serviceIdName;
            this.paged = paged;
        }

        /**
         * The syncer is called with both numeric arguments as 0, and the return value is always
         * null.
         */
        public Void call() throws Exception {
            try {
                Log.d(TAG, "begin execution of eventSyncCallable. tableName=" + tableName);
                contentSyncer.syncWebService(tableName, service, serviceIdName, 0, 0, paged);
                Log.d(TAG, "finish execution of eventSyncCallable. tableName=" + tableName);
            } catch (final Throwable tr) {
                // Any Throwable is logged and swallowed, so a failed table still reaches
                // updateSyncProgress and the delegate is always told.
                Log.e(TAG, "eventSyncCallable threw an exception.", tr);
            }
            // Runs after both success and failure, removing this job from the pending list.
            updateSyncProgress(this);

            return null;
        }
    }

    /**
     * Sets each ChildApp's name from the item whose appdomainid property matches its id, ignoring
     * case, and changes the given objects in place. It returns null instead of the list when the
     * list is empty.
     */
    public List<ChildApp> populateChildAppNames(List<ChildApp> childApps) {

        // Each item carrying an appdomainid extra property gives its name and that property's
        // value.
        final String query = "SELECT DISTINCT Item.Name as ItemName, Value as AppDomainId " +
                "from Item " +
                "JOIN ItemExtraProperties ON ItemExtraProperties.ItemId = Item._id " +
                "WHERE ItemExtraProperties.PropertyName = 'appdomainid'";

        database = DatabaseManager.getMainDatabase();
        try {
            database.lock();
            final Cursor cursor = database.rawQuery(query);

            while (cursor.moveToNext()) {
                if(cursor.getColumnIndex("AppDomainId") != -1 && cursor.getColumnIndex("ItemName") != -1) {

                    String appDomainId = cursor.getString(cursor.getColumnIndex("AppDomainId"));
                    String appDomainName = cursor.getString(cursor.getColumnIndex("ItemName"));
                    for (ChildApp childApp : childApps) {
                        // Every matching ChildApp is updated. If several items share an app domain
                        // id, the last row read sets the name.
                        if (appDomainId.equalsIgnoreCase(childApp.getAppDomainId())) {
                            childApp.setAppName(appDomainName);
                        }
                    }
                }
            }
            cursor.close();
        } finally {
            database.unlock();
        }
        // An empty input gives null, so callers must check for it; otherwise the same list object
        // is returned.
        return childApps.size() == 0 ? null : childApps;
    }
}
