package com.zenvevia.amp.lib.sync;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.ServiceToTableMap;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.TableRevision;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.schedule.EventService;
import com.zenvevia.amp.lib.transfer.MaxRevisionTO;
import com.zenvevia.amp.lib.util.Utils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Inject;

/**
 * Handles the logic for launching web services to fill tables in the database
 * with new events (sessions) and content (speakers, landmarks, etc). The
 * delegate is notified of the progress as each service completes.
 */
public abstract class AbstractLoadingService implements
		SyncCallableService.CallableDelegate {
	
	
	private static final Logger logger = Logger.getLogger(AbstractLoadingService.class.getName());
	
	private final String TAG = "Cal-AbstractLoadingService";
	
	/**
	 * 60 * 60 * 24 * 1000 = 86,400,000. A product with this as a factor is computed in int, and
	 * multiples beyond about 24 days overflow, unless the other factor is cast to long first.
	 */
	public static final int MILLISECONDS_IN_DAY;
	static {
		// easier to change constant if it's calculated...
		int seconds_in_minute = 60;
		int minutes_in_hour = 60;
		int hours_in_day = 24;
		MILLISECONDS_IN_DAY = seconds_in_minute * minutes_in_hour
				* hours_in_day * 1000;
	}
	public static final String ADS_NUM_DAYS_IN_FUTURE = "numDaysInFuture";
	public static final String ADS_NUM_DAYS_IN_PAST = "numDaysInPast";
	
	@Inject protected HostProvider hostProvider;
	
	private LoadingDelegate delegate;
	private DatabaseService database;
	private DatabaseService databaseTemp;
	
	@Inject protected ServiceToTableMap serviceToTableMap;
	private String sponsorWebService;
	private String surveyService;
	private String contentService;
	private String eventServiceName;
	private String beaconService;
	
	private String filesDirectory;
	private String appDomainString;
	
	private int numServicesUpdating = 0;

	@Inject protected SyncCallableService callableSvc;
	
	boolean forceSync;
	boolean finishedSync;
	
	protected int totalFutureDaysToSync, totalPastDaysToSync; //in days
	protected long numCachedDaysToSync, numUncachedDaysToSync; //in days
	protected String minEventDateString;
	protected String maxEventDateString;

	public static final int CACHE_NEXT_MONTH = -60;
	public static final int CACHE_REST_OF_MONTH = -30;
	public static final String EVENT_CACHE_PREF = "NumDaysToCache";
	
	
	private Handler uiHandler;
	
	public AbstractLoadingService() {

		LibraryApplication app = (LibraryApplication) LibraryApplication.context;
		app.getComponent().inject(this);
		
		
	}

	/**
	 * Clears the count used for progress. Call it before a new sync so the totals do not carry
	 * over from the previous run.
	 */
	public void reset() {
		numServicesUpdating = 0;
		callableSvc.resetContentSyncer();
	}

	public void setServiceToTableMap(ServiceToTableMap map) {
		this.serviceToTableMap = map;
	}

	public void setAppDomainString(String appDomainString) {
		this.appDomainString = appDomainString;
	}

	public String getAppDomainString() {
		return appDomainString;
	}

	public SyncCallableService getCallableService() {
		return callableSvc;
	}

	public void setFilesDirectory(String dir) {
		this.filesDirectory = dir;
	}

	public String getFilesDirectory() {
		return filesDirectory;
	}

	public void killServices() {
		callableSvc.killServices();
	}

	/**
	 * Poll for updates to all tables in the database by requesting max revision
	 * numbers from a web service. Only data that needs to be updated will be
	 * polled for by the client.
	 */
	public boolean launchWebServices(LoadingDelegate delegate) {
		return launchWebServices(null, null, delegate, null, true);
	}

	/**
	 * Poll for updates to all tables in the database by requesting max revision
	 * numbers from a web service. Only data that needs to be updated will be
	 * polled for by the client.
	 *
	 * @param delegate
	 *            A callback for LoadingService to generate messages to invoking
	 *            Activity.
	 */
	public boolean launchWebServices(LoadingDelegate delegate, Handler handler, boolean forceSync) {
		return launchWebServices(null, null, delegate, handler, forceSync);
	}

	/**
	 * Poll for updates using the default host and app domain.
	 *
	 * @param delegate
	 *           	A callback for LoadingService to generate messages to invoking
	 * 				Activity.
	 * @param includeEvents
	 *				Set this to false to leave the event tables out of the sync.
	 */
	public boolean launchWebServices(LoadingDelegate delegate, Handler handler, boolean forceSync, boolean includeEvents) {
		return launchWebServices(null, null, delegate, handler, forceSync, includeEvents);
	}

	public void calculateEventValues(String CalculatedEventSyncMethod, int cacheNextMonth, int cache_rest_of_month) {
		SimpleDateFormat sdf = new SimpleDateFormat("M/d/yyyy");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		final String eventDateRangeStart = LibraryApplication.getAppDomainSetting("EventSyncRangeStart", "N/A");
		final String eventDateRangeEnd = LibraryApplication.getAppDomainSetting("EventSyncRangeEnd", "N/A");
		// The fixed range is used only when the method is "Fixed" and at least one bound is set;
		// otherwise the window floats around today.
		if (CalculatedEventSyncMethod.equalsIgnoreCase("Fixed") && (!eventDateRangeStart.equalsIgnoreCase("N/A") || !eventDateRangeEnd.equalsIgnoreCase("N/A"))) {
			try {
				//first try to parse the dates before setting the counting days because we have to get them in epoch form
				Date startDateObject = sdf.parse(eventDateRangeStart);
				Date endDateObject = sdf.parse(eventDateRangeEnd);
				minEventDateString = sdf.format(startDateObject.getTime());
				maxEventDateString = sdf.format(endDateObject.getTime());
				// Days between the two parsed dates plus one, so both ends count: a start and end
				// two days apart give 3.
				numCachedDaysToSync = (int) (TimeUnit.DAYS.convert((endDateObject.getTime() - startDateObject.getTime()), TimeUnit.MILLISECONDS)) + 1; //one for fence post
			} catch(ParseException e) {
				Log.e(TAG, "Failed to parse EventSyncRangeStart or EventSyncRangeEnd");
				// Retry as a floating window. A setting left at "N/A" does not parse as M/d/yyyy,
				// so one missing bound lands here too.
				calculateEventValues("Floating", cacheNextMonth, cache_rest_of_month);
			}
		} else {
			totalFutureDaysToSync = cache_rest_of_month;
			totalPastDaysToSync = cacheNextMonth;
			Log.d(TAG,"calculateEventValues addFutureEventService totalFutureDaysToSync="+totalFutureDaysToSync+"--totalPastDaysToSync="+totalPastDaysToSync);

			GregorianCalendar mCalendar = new GregorianCalendar();
			int gmtOffset = mCalendar.get(Calendar.ZONE_OFFSET);
			// Today's time shifted by the local zone offset, so that formatting in GMT (as sdf
			// does) yields the local calendar date.
			long currentDate = new Date().getTime() + gmtOffset;
			long startDate = currentDate;
			long maxEventDate = getEventService()
					.getMaxDate();
			//TODO get this to work with cacheNextMonth
			if (maxEventDate > 0) {
				// Whole days from now to the latest stored event, rounded toward zero. A past max
				// date gives a negative value, which is clamped to 0 below.
				long daysDifference = (maxEventDate - startDate)
						/ MILLISECONDS_IN_DAY;
				numCachedDaysToSync = 1 + daysDifference;
			} else {
				// With no stored events, assume a year is cached and put the future window's start
				// at today minus the past days.
				numCachedDaysToSync = 364;//simulate one year
				//set the maxEventDate to today minus number of cache months in the past
				Calendar startCal = GregorianCalendar.getInstance();
				startCal.setTime(new Date(currentDate));
				startCal.add(Calendar.DATE, -totalPastDaysToSync);
				maxEventDate = startCal.getTime().getTime();
			}
			if (numCachedDaysToSync < 0) {
				numCachedDaysToSync = 0;
			}
			if(numCachedDaysToSync >= totalFutureDaysToSync) {
				numUncachedDaysToSync = 0;
			} else {
				// Only the part of the future window past the cached span is fetched. Example: 30
				// future days and 10 cached days give 21 uncached days, the extra one keeping the
				// boundary day.
				numUncachedDaysToSync = totalFutureDaysToSync - numCachedDaysToSync + 1;
			}
			if (totalPastDaysToSync > 0) {
				// When something is cached, both counts grow to cover the full past-plus-future
				// window, and the start moves back by the past days.
				if (numCachedDaysToSync > 0) {
					numCachedDaysToSync += totalPastDaysToSync;
					numUncachedDaysToSync += totalFutureDaysToSync;
					maxEventDate = startDate + (long) totalFutureDaysToSync*MILLISECONDS_IN_DAY;
					startDate -= (long) totalPastDaysToSync*MILLISECONDS_IN_DAY;
				} else {
					// When nothing is cached, the uncached window is widened backwards by the past
					// days instead.
					numUncachedDaysToSync += totalPastDaysToSync;
					maxEventDate -= (long) totalPastDaysToSync*MILLISECONDS_IN_DAY;
				}
			}

			//set the minEventDate to today minus number of cache months in the past
			Calendar daysBack = GregorianCalendar.getInstance();
			daysBack.setTime(new Date(currentDate));
			daysBack.add(Calendar.DATE, -totalPastDaysToSync);
			Date daysBeforeDate = daysBack.getTime();
			minEventDateString = sdf.format(daysBeforeDate);
			Log.d(TAG,"calculateEventValues addFutureEventService maxEventDate="+sdf.format(new Date(maxEventDate))+"--startDate="+sdf.format(new Date(startDate))+"--minEventDateString="+minEventDateString);

			// The future-event services start on the last cached day (the cached window runs from
			// minEventDateString for numCachedDaysToSync days), where the uncached days begin;
			// maxEventDate is only logged.
			maxEventDateString = sdf.format(new Date(daysBeforeDate.getTime() + Math.max(numCachedDaysToSync - 1, 0) * MILLISECONDS_IN_DAY));
		}
	}

	/**
	 * Poll for updates from the given host and app domain.
	 *
	 * @param hostName
	 *            The provided base URI of the services
	 * @param appDomain
	 *            The specific appDomain ID of the project
	 * @param delegate
	 *            A callback for LoadingService to generate messages to invoking
	 *            Activity.
	 */
	@SuppressWarnings("unchecked")
	public boolean launchWebServices(final String hostName, final String appDomain,
									 final LoadingDelegate delegate,
									 Handler handler, boolean forceSync) {
		return launchWebServices(hostName, appDomain, delegate, handler, forceSync, true);
	}

	/**
	 * Poll for updates from the given host and app domain, optionally
	 * including the event tables.
	 *  @param hostName
	 *            The provided base URI of the services
	 * @param appDomain
	 *            The specific appDomain ID of the project
	 * @param delegate
	 *            A callback for LoadingService to generate messages to invoking
	 *            Activity.
	 * @param includeEvents
	 *            Set this to false to leave the event tables out of the sync.
	 */
	@SuppressWarnings("unchecked")
	public boolean launchWebServices(final String hostName, final String appDomain,
									 final LoadingDelegate delegate,
									 Handler handler, boolean forceSync, boolean includeEvents) {
		this.delegate = delegate;
		this.uiHandler = handler;
		this.forceSync = forceSync;
		// Order matters: the database, files directory, syncer and service URLs must exist before
		// the event window is computed and services are queued.
		loadDatabase();
		setLocalFilesDirectory();

		setupContentSyncer();
		setContentStrings();

		// The abstract overload is expected to set the min/max date strings and day counts that
		// addServiceToSync and addFutureEventService read below.
		calculateEventValues();

		boolean disableOldEventSync = LibraryApplication.context.getResources().getBoolean(R.bool.disable_old_event_sync);

		Map<String, TableRevision> tablesToUpdate = null;

		boolean isUpdatingEvents = false;

		if(includeEvents && !disableOldEventSync) {
			isUpdatingEvents = true;
		}

		try {
			// With neither host nor domain given, the default host and app domain are used.
			if (appDomain == null && hostName == null) {
				tablesToUpdate = getTablesToUpdate(isUpdatingEvents);
			} else {
				tablesToUpdate = getTablesToUpdate(hostName,
						appDomain, isUpdatingEvents);
			}
		} catch (Exception e) {
			Log.d(TAG, "Catching timeout on getTablesToUpdate", e);
			ConnectionModeService.handleTimeout();
		}

		if (tablesToUpdate == null) {
			Log.d(TAG, "tables to update is null. there was a problem");
			return false;
		}
		long lastSyncTime = LibraryApplication.context.getSharedPreferences("LaunchPrefs", Context.MODE_PRIVATE).getLong("LastSync", 0);
		Log.d(TAG, "lastSyncTime=="+lastSyncTime);
		// loop through tables that need to be updated, and tell them to sync
		// themselves
		boolean success;
		for (String table : tablesToUpdate.keySet()) {
			Log.d(TAG, "launchWebServices tableName="+table);
			// Send revision 0 for keywords on the first sync and always for sponsor tables
            if( (lastSyncTime == 0 && table.equalsIgnoreCase("keywords"))
                    || table.startsWith("sponsor")) {
                success = addServiceToSync(table, 0);
            }
            else {
                success = addServiceToSync(table, tablesToUpdate.get(table).getRevisionNumber());
            }

			// Only services that were actually queued are counted, so the progress total matches
			// the number of callables.
			if(success) {
				incrementServiceCount();
			}
		}
		
		if (isUpdatingEvents) {
			// Future events are fetched only when the window still has uncached days.
			if (totalFutureDaysToSync > 0 && numUncachedDaysToSync > 0) {
				addFutureEventService();
			}
		}

		addGeoLocationServices();

        // The delete-events callable is always queued, whatever tables were found.
        callableSvc.addCallable(callableSvc.getDeleteEventsCallable(this, totalPastDaysToSync));    

		callableSvc.setDatabase(database);
		callableSvc.startSync(this);
        return true;
	}

	/**
	 * Routes a table to its web service. The checks run in order, so a name that starts with
	 * "event" goes to the event service even if it also contains "sponsor". The table "event"
	 * itself uses the content service.
	 */
	public boolean addServiceToSync(String tableName, int revisionNumber) {
		boolean serviceAdded = true;
		if (tableName.startsWith("nonevent")) {
			serviceAdded = callableSvc.addServiceToSync(eventServiceName,
					tableName, revisionNumber);
		} else if (tableName.equals("event")) {

			serviceAdded = callableSvc.addServiceToSync(contentService,
					tableName, revisionNumber, minEventDateString, numCachedDaysToSync);
		} else if (tableName.startsWith("event")
				&& !tableName.equals("event")) {
			serviceAdded = callableSvc.addServiceToSync(eventServiceName,
					tableName, revisionNumber, minEventDateString, numCachedDaysToSync);
		} else if (tableName.contains("sponsor")) {
			serviceAdded = callableSvc.addServiceToSync(sponsorWebService,
					tableName, revisionNumber);
		} else {
			serviceAdded = callableSvc.addServiceToSync(contentService,
					tableName, revisionNumber);
		}
		return serviceAdded;
	}

	public Map<String, TableRevision> getTablesToUpdate() {
		return getTablesToUpdate(true);
	}

	public Map<String, TableRevision> getTablesToUpdate(boolean isUpdatingEvents) {
		return getTablesToUpdate(null, null, isUpdatingEvents);
	}

	/**
	 * Returns null when the server revisions cannot be read or the delegate reports an error;
	 * otherwise it returns only tables whose server revision is newer than the local one.
	 */
	public Map<String, TableRevision> getTablesToUpdate(String hostName,
			String appDomain, boolean isUpdatingEvents) {
		Map<String, TableRevision> tablesToUpdate = new HashMap<String, TableRevision>();

		@SuppressWarnings("unchecked")
		List<TableRevision> revisions = null;
		try {
			if (appDomain == null) {
				revisions = getRevisionNumbersFromServer();
			} else {
				revisions = getRevisionNumbersFromServer(
						hostName, appDomain);
			}
		} catch (RuntimeException e) {
			Log.e(TAG, "Error getting server revisions.", e);
		}
		
		// handleError is raised here so the caller sees the failure before the null return.
		if (revisions == null) {
			Log.d(TAG, "there was a problem. server revisions is null");
			if (delegate != null)
				delegate.handleError();
			return null;
		}
		// add tables to update to list
		Map<String, String> revisionMap = serviceToTableMap
				.getStartupMap();
		for (TableRevision revNum : revisions) {
			String tableName = revNum.getTableName();
			String key = revisionMap.get(tableName);
			if (key != null) {
				// Event tables are kept only when events are being synced. Non-event tables are
				// always kept.
				boolean isEventTable = key.startsWith("event");
				if(isEventTable && isUpdatingEvents) {
					tablesToUpdate.put(key, revNum);
				} else if(!isEventTable) {
					tablesToUpdate.put(key, revNum);
				}
			}
		}
		
		// TODO Can we move this to the above loop?
		// check sponsor tables
		revisionMap = serviceToTableMap
				.getSponsorMap();
		for (TableRevision revNum : revisions) {
			String tableName = revNum.getTableName();
			String key = revisionMap.get(tableName);
			if (key != null) {
				// Sponsor entries are added after startup entries and overwrite any entry with the
				// same key.
				tablesToUpdate.put(key, revNum);
			}
		}
		if (delegate != null && delegate.hadError())
			return null;

		/*
		 * now that we have a list of tables to check, access our database and
		 * drop every table whose stored revision number is already at least
		 * the server's
		 */
		// try to wait until the database is ready if it isn't
		while (database == null) {
			try {
				Thread.sleep(100);
				if (delegate != null && delegate.hadError())
					return null;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		database.waitForDatabaseReady();
		Map<String, TableRevision> myRevisions;
		
		myRevisions = getMaxRevisionsFromDb();

		try {
			// The lock is released in finally, even if comparing revisions throws.
			database.lock();
			for (TableRevision revNum : revisions) {
				String tableName = revNum.getTableName();

				TableRevision myRevValue = myRevisions.get(tableName);
				if (myRevValue != null
						&& myRevValue.getRevisionNumber() >= revNum
								.getRevisionNumber()) {

					// we have the same revision number (there's no data
					// for update)
					tablesToUpdate.remove(serviceToTableMap
							.getStartupMap().get(tableName));
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "error retrieving maxRevisions from database");
			e.printStackTrace();
		} finally {
			database.unlock();
		}
		return tablesToUpdate;
	}

	public List<TableRevision> getRevisionNumbersFromServer() {

		// create URI string with app_domain and get all revision numbers from
		// the web.
		String appDomain = AppDomain.getAppDomainID();
		String hostName = hostProvider
				.getDataServiceUrl();
		return getRevisionNumbersFromServer(hostName, appDomain);
	}

	public List<TableRevision> getRevisionNumbersFromServer(String hostName,
			String appDomain) {
		Log.d(TAG, "host name: " + hostName + " appDomain:"
				+ appDomain);
		List<TableRevision> revisions = new ArrayList<TableRevision>();
		// The revision endpoint path is fixed. hostName must end with a separator, because it is
		// concatenated directly.
		String url = hostName + "eventservice.svc/maxrevisions/app/" + appDomain;
		logger.log(Level.CONFIG, "url=" + url);
		System.out.println("Getting revision numbers from url: " + url);
		HttpAmpService httpService = new HttpAmpService(url);
		JsonReader reader = httpService.getReaderWithTimeout();
		
		Type founderSetType = new TypeToken<Collection<MaxRevisionTO>>() {}.getType();
		GsonBuilder builder = new GsonBuilder();
		// UPPER_CAMEL_CASE maps the JSON "Key"/"Value" fields onto MaxRevisionTO's key and value
		// fields.
		builder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);
		Gson gson = builder.create();
		Collection<MaxRevisionTO> maxRevisions = HttpAmpService.parseAndClose(gson, reader, founderSetType);
		for (MaxRevisionTO maxRevisionTo : maxRevisions) {
			// Names are lower-cased so they match the keys of the startup and sponsor maps.
			revisions.add(new TableRevision(maxRevisionTo.getKey().toLowerCase(), maxRevisionTo.getValue()));
		}

		Log.d(TAG, "revisions=" + revisions.size());
		return revisions;
	}

	public void incrementServiceCount() {
		numServicesUpdating++;
	}

	/**
	 * Queues the event services from maxEventDateString for numUncachedDaysToSync days, always at
	 * revision 0, because this range has never been stored.
	 */
	private void addFutureEventService() {
		Log.d(TAG,"addFutureEventService maxEventDateString="+maxEventDateString+"--numUncachedDaysToSync="+numUncachedDaysToSync);
			callableSvc.addServiceToSync(contentService, "Event", 0,
					maxEventDateString, numUncachedDaysToSync);
			callableSvc.addServiceToSync(eventServiceName, "EventItem", 0,
					maxEventDateString, numUncachedDaysToSync);
			callableSvc.addServiceToSync(eventServiceName, "EventItemKeywords", 0,
					maxEventDateString, numUncachedDaysToSync);
			callableSvc.addServiceToSync(eventServiceName, "eventitemrelationships", 0,
					maxEventDateString, numUncachedDaysToSync);
			callableSvc.addServiceToSync(eventServiceName, "EventItemExtraProperties", 0,
					maxEventDateString, numUncachedDaysToSync);
			numServicesUpdating += 6;
	}

	public void setDatabase(DatabaseService database) {
		this.database = database;
	}

	public DatabaseService getDatabase() {
		return database;
	}
	
	public void setDatabaseTemp(DatabaseService database) {
		this.databaseTemp = database;
	}

	public DatabaseService getDatabaseTemp() {
		return databaseTemp;
	}
	
	public abstract void setLocalFilesDirectory();

	public abstract void setupContentSyncer();

	public abstract void setContentStrings();

	public abstract void calculateEventValues();

	public abstract EventService getEventService();

	public abstract void addGeoLocationServices();

	/**
	 * Returns a Map of all appdomain database tables and their max revision
	 * numbers
	 * 
	 * (tablename, revision number)
	 */
	public abstract Map<String, TableRevision> getMaxRevisionsFromDb();
	
	public abstract void loadDatabase();
	
	public String getSurveyService() {
		return surveyService;
	}

	public String getContentService() {
		return contentService;
	}

	public String getSponsorWebService() {
		return sponsorWebService;
	}

	public String getEventServiceName() {
		return eventServiceName;
	}

	/**
	 * host must end with a separator. Each URL is host + service path + app domain.
	 */
	public void setContentStrings(String host, String appDomain) {

		this.surveyService = host + "Survey.svc/app/"
				+ appDomain;
		this.contentService = host + "Content.svc/app/"
				+ appDomain;
		this.sponsorWebService = host + "SponsorService.svc/app/"
				+ appDomain;
		this.eventServiceName = host + "EventService.svc/app/"
				+ appDomain;
		this.beaconService = host + "Beacon.svc/app/"
				+ appDomain;
	}

	@Override
	public void updateProgress(final int callablesRemaining) {
		if(uiHandler != null) {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					handleUpdate(callablesRemaining);
				}
			});
		} else {
			handleUpdate(callablesRemaining);
		}
	}
	private synchronized void handleUpdate(int callablesRemaining) {
        // Completed count is total queued minus remaining. Example: 8 queued with 3 left reports 5
        // of 8.
        float progress = (float) numServicesUpdating - (float) callablesRemaining;
        float max = (float) numServicesUpdating;

        delegate.updateWebservice((int)progress, (int)max);

		// When there are no more services left to update, finish the sync.
		Log.d(TAG, "-backgroundSyncComplete handleUpdate firstLaunch callablesRemaining="+callablesRemaining);
		// Sync is finished. Splash and first-launch flags are cleared before the delegate is told.
		if (callablesRemaining == 0) {
			SharedPreferences settings = LibraryApplication.context
					.getSharedPreferences("LaunchPrefs", Context.MODE_PRIVATE);

			boolean showSplashScreen = settings.getBoolean("showSplashScreen", true);

			settings.edit().putBoolean("firstLaunchCheckForSync", false)
			.commit();
			settings.edit().putBoolean("showSplashScreen", false)
			.commit();

			int firstLaunch = Utils.getPrefInt(
					LibraryApplication.context, "LaunchPrefs",
					"FirstLaunch", -1);
			Log.d(TAG, "-backgroundSyncComplete handleUpdate firstLaunch="
					+ firstLaunch + "--forceSync="+forceSync+"--showSplashScreen="+showSplashScreen);
			// Background completion is reported only on a later launch that was neither forced nor
			// showing the splash screen; otherwise loading is reported finished.
			if (firstLaunch != -1 && !forceSync && !showSplashScreen) {
				delegate.backgroundSyncComplete();

			} else {
				delegate.finishedLoading();
			}
		} else if (callablesRemaining == 1) {
			new Thread(new Runnable() {
				@Override
				public void run() {

					ArrayList<Integer[]> itemEventList = AutoAddFavMyScheduleSharedPrefUtil
							.getInstance().getList(LibraryApplication.context);

					// The loop runs over the original list while entries are removed from this
					// copy, so indices stay valid. Entries that saved are dropped; the rest are
					// stored for a later try.
					ArrayList<Integer[]> itemEventListTemp = new ArrayList<Integer[]>(itemEventList);

					for (int i = 0; i < itemEventList.size(); i++) {
						boolean save = checkAutoAddFavoriteItemToMyScheduleADS(itemEventList.get(i)[0], itemEventList.get(i)[1]);
						if (save) {
							itemEventListTemp.remove(itemEventList.get(i));
						}
					}

					AutoAddFavMyScheduleSharedPrefUtil.getInstance().saveList(
							LibraryApplication.context, itemEventListTemp);

				}
			}).start();
		}
	}
	
	/**
	 * Adds eventIdInt to the user's schedule when the auto-add setting is on and the item's
	 * keyword names a favorite item. Returns true only if a row was inserted or updated.
	 */
	protected boolean checkAutoAddFavoriteItemToMyScheduleADS(int eventIdInt, int itemIdInt) {
		
		boolean returnValue = false;
		
		DatabaseService databaseMainTemp = DatabaseManager.getMainTempDatabase();
		
		try {

			boolean autoAddFavoriteItemToMyScheduleADS = LibraryApplication
					.getAppDomainSettingBoolean("autoaddfavoriteitemtomyschedule",
							false);

			List<Integer> favoriteItemList = ItemManager.getFavoriteItems();

			// Let's get ready to store the list of favorites that need to be
			// auto added
			List<Integer> eventIdsToAutoAdd = new ArrayList<Integer>();
			List<String> eventNamesToAutoAdd = new ArrayList<String>();

			Log.d(TAG,
					"checkAutoAddFavoriteItemToMyScheduleADS autoaddfavoriteitemtomyschedule="
							+ autoAddFavoriteItemToMyScheduleADS
							+ "---favoriteItemList=" + favoriteItemList.size()
							+ "---eventIdInt=" + eventIdInt + "---itemIdInt="
							+ itemIdInt);

			int favoriteItemId = 0;
			String favoriteItemName = null;

			// The main database lock is held for the whole method, including the nested
			// user-database work, and is released in the outer finally.
			databaseMainTemp.lock();
			databaseMainTemp.beginTransaction();

			if (autoAddFavoriteItemToMyScheduleADS && itemIdInt > 0
					&& favoriteItemList.size() > 0) {

				String keywordsQuery = "Select Item.* from Item WHERE LOWER(Item.Name) = LOWER((Select Keyword from Keywords WHERE _id = (Select keywordID from ItemKeywords where itemID = "
						+ itemIdInt
						+ "))) AND ItemType != 'event' LIMIT 0,250";

				Cursor cursor = databaseMainTemp.rawQuery(keywordsQuery);

				// When several rows match, the last one wins. With no rows, favoriteItemId stays
				// 0.
				while (cursor.moveToNext()) {
					favoriteItemName = cursor.getString(cursor
							.getColumnIndex("Name"));
					favoriteItemId = cursor.getInt(cursor
							.getColumnIndex("_id"));
					Log.d(TAG,
							"checkAutoAddFavoriteItemToMyScheduleADS favoriteItemName="
									+ favoriteItemName + "---favoriteItemId="
									+ favoriteItemId);
				}

				cursor.close();

				Log.d(TAG,
						"checkAutoAddFavoriteItemToMyScheduleADS favoriteItemList contains="
								+ favoriteItemList.contains(favoriteItemId)
								+ "--" + favoriteItemId + "---"
								+ favoriteItemList.toString());

			}

			AnalyticsManager analyticsManager = ((LibraryApplication) LibraryApplication.context)
					.getAnalyticsManager();

			// The event is queued only if the keyword's item is a favorite. An id of 0 matches
			// only if 0 is itself in the favorites list.
			if (autoAddFavoriteItemToMyScheduleADS && eventIdInt > 0
					&& favoriteItemList.contains(favoriteItemId)) {

				eventIdsToAutoAdd.add(eventIdInt);
				eventNamesToAutoAdd.add(favoriteItemName);

			}

			// Get the database and insert data
			DatabaseService databaseUserTemp = DatabaseManager.getUserDatabase();

			try {

				databaseUserTemp.lock();
				databaseUserTemp.beginTransaction();
				// Add these as auto added events if there are any
				for (int i = 0; i < eventIdsToAutoAdd.size(); i++) {

					int intValue = eventIdsToAutoAdd.get(i);
					favoriteItemName = eventNamesToAutoAdd.get(i);

					ContentValues values = new ContentValues();
					values.put("[_id]", intValue);
					boolean inMySchedule = false;
					
					Cursor cursor = databaseUserTemp.query("UserEvent",
							new String[] { "_id" }, "_id=" + intValue, null,
							null, null, null);

					// Any existing UserEvent row with a positive _id means the event is already
					// scheduled, so it is not inserted again.
					while (cursor.moveToNext()) {
						
						int state = cursor
								.getInt(cursor.getColumnIndex("_id"));
						
						if(state > 0) {
							
							// User Event already exist
							inMySchedule = true;
							continue;
						}
						
						inMySchedule = false;
					}

					cursor.close();
					
					Log.d(TAG,
							"checkAutoAddFavoriteItemToMyScheduleADS inMySchedule="
									+ inMySchedule + "----eventIdInt="
									+ intValue + "---favoriteItemName="
									+ favoriteItemName);

					if (!inMySchedule) {
						
						long insertOrUpdate = databaseUserTemp.insertOrUpdate(
								"UserEvent", values, "_id");

						Log.d(TAG,"checkAutoAddFavoriteItemToMyScheduleADS insertOrUpdate="
										+ insertOrUpdate
										+ "----eventIdInt="
										+ intValue);

						// insertOrUpdate returns -1 on failure, so any other value counts as
						// saved.
						if (insertOrUpdate > -1) {
							returnValue = true;
						}

						if (Utils.isNullOrEmpty(favoriteItemName) == false) {
							analyticsManager.logAutoAddFavoriteToMySchedule(
									"EventAutoAddedToMySchedule",
									favoriteItemName);
						}
					}
				}

				// Marked successful only when the loop completes. An exception makes
				// endTransaction roll back the user-database changes.
				databaseUserTemp.setTransactionSuccessful();

			} catch (Exception e) {
				e.printStackTrace();

				Log.d(TAG,
						"checkAutoAddFavoriteItemToMyScheduleADS Error "
								+ e.getLocalizedMessage());

			} 
			finally {
				databaseUserTemp.endTransaction();
				databaseUserTemp.unlock();
			}

		} catch (Exception e) {
			e.printStackTrace();

			Log.d(TAG,
					"checkAutoAddFavoriteItemToMyScheduleADS Error "
							+ e.getLocalizedMessage());

		} 
		finally {
			databaseMainTemp.endTransaction();
			databaseMainTemp.unlock();
		}

		return returnValue;
	}

	public LoadingDelegate getDelegate() {
		return delegate;
	}

}
