/*
 * Prepares local data for AbstractLoadingService. It opens the main and temp databases on a
 * background thread, builds the host and app-domain strings, and works out how many past and
 * future days of events to keep. It also loads each table's stored revision number into a map. The
 * constructor takes the application context and asks the application component to inject
 * hostProvider and eventSvc. Settings fall back from saved preferences to app-domain settings to
 * resources, with -1 meaning "not set".
 */
package com.zenvevia.amp.lib.sync;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.TableRevision;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.schedule.EventService;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LoadingService extends AbstractLoadingService
{
	private final String TAG = "Cal-LoadingService";
	
	private Context mCtx;
	
	@Inject
	HostProvider hostProvider;
	
	
	@Inject
	EventService eventSvc;
	
	
	@Inject
	public LoadingService()
	{
		mCtx = LibraryApplication.context;
		((LibraryApplication)mCtx).getComponent().inject(this);
	}	
	
	@Override
	public void loadDatabase() {
		// loadDatabase returns at once. Only an IOException reaches the delegate's handleError,
		// and nothing is reported if no delegate is set.
		Thread thread = new Thread (new Runnable() {
		
			@Override
			public void run() {
				try {
					getDatabasesToLoad();
				} catch (IOException e) {
					LoadingDelegate delegate = getDelegate();
					if (delegate != null) {
						delegate.handleError();
					}
				}
			}
		});
		thread.start();
	}
	public boolean migrateData() {
		boolean migrateDataStatus = false;
		// finishedSync becomes true before migration starts, even if it then fails. The method
		// returns false when DatabaseManager returns false or throws IOException.
		Log.d(TAG + "-migrateData():", "finishedSync=" + finishedSync);
		finishedSync = true;
		try {
			migrateDataStatus = DatabaseManager.migrateData();
		} catch (IOException ex) {
			Log.e("DATA_MIGRATE", "Error migrating", ex);
		}
		return migrateDataStatus;
	}
	
	protected void getDatabasesToLoad() throws IOException {
		
		// Each getter is first called with true and its result discarded; only the result of the
		// false call is kept.
		DatabaseManager.getDatabase(true);
		DatabaseService databaseMainRet = DatabaseManager.getDatabase(false);
		setDatabase(databaseMainRet);
		
		DatabaseManager.getDatabaseTemp(true);
		DatabaseService databaseTempRet = DatabaseManager.getDatabaseTemp(false);
		setDatabaseTemp(databaseTempRet);
	}
	@Override
	public void addGeoLocationServices() {}
	@Override
	public void setupContentSyncer() {}
	@Override
	public void setContentStrings() {
		
		// Reads this class's own injected hostProvider, which hides the field of the same name in
		// AbstractLoadingService.
		String host = hostProvider.getDataServiceUrl();
		String appDomain = AppDomain.getAppDomainID();
		
		setAppDomainString(appDomain);
		setContentStrings(host, appDomain);
	}
	
	@Override
	public void calculateEventValues() {		
		int futureEventsToCache = getFutureDays();

		// -30 means the rest of this month including today: on the 10th of a 30-day month, 30 − 10
		// + 1 = 21.
		if (futureEventsToCache == -30) {
			Calendar calendar = new GregorianCalendar();
			int numDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			int todaysDate = calendar.get(Calendar.DAY_OF_MONTH);
			
			futureEventsToCache = (numDaysInMonth - todaysDate)+1;
		} else if (futureEventsToCache == -60) {
			// -60 adds all of next month: on 10 January, 21 + 28 (common-year February) + 1 = 50.
			// Any other value is used unchanged.
			Calendar calendar = new GregorianCalendar();
			int numDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			int todaysDate = calendar.get(Calendar.DAY_OF_MONTH);
			
			int daysThisMonth = numDaysInMonth - todaysDate;
			
			calendar.add(Calendar.MONTH, 1);
			
			int nextMonthNumDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			int daysNextMonth = nextMonthNumDaysInMonth;
			
			futureEventsToCache =  daysThisMonth + daysNextMonth + 1;
		}
		
		// numDaysInPast falls back to the old_events_cached resource. The range type defaults to
		// "Floating".
		int pastEventsToCache = LibraryApplication.getAppDomainSettingInt("numDaysInPast", -1);
		if (pastEventsToCache == -1) {
			pastEventsToCache = mCtx.getResources().getInteger(R.integer.old_events_cached);
		}
		String syncType = LibraryApplication.getAppDomainSetting("EventSyncDateRange", "Floating");
		
		calculateEventValues(syncType, pastEventsToCache, futureEventsToCache);
	}
	
	public int getFutureDays() {
		// The saved launch preference wins over numDaysInFuture, which wins over the
		// event_days_to_cache string. That string is parsed with Integer.parseInt, so a
		// non-numeric value throws NumberFormatException.
		int futureEventsToCache = mCtx.getSharedPreferences("LaunchPrefs", Context.MODE_PRIVATE).getInt("NumDaysToCache", -1);
		if(futureEventsToCache == -1) {
			futureEventsToCache = LibraryApplication.getAppDomainSettingInt("numDaysInFuture", -1);
		}
		if (futureEventsToCache == -1) {
			futureEventsToCache = Integer.parseInt(mCtx.getResources().getString(R.string.event_days_to_cache));
		}
		
		return futureEventsToCache;
	}
	
	@Override
	public void setLocalFilesDirectory()
	{
		setFilesDirectory(mCtx.getFilesDir().getAbsolutePath());
	}
	@Override
	public Map<String, TableRevision> getMaxRevisionsFromDb() {
		Map<String, TableRevision> revisions = new HashMap<String, TableRevision>();
		DatabaseService database = getDatabase();
		Log.d(TAG, "is database null?"+(database == null));
		try
		{
			database.lock();
			Cursor results = database.rawQuery("SELECT TableName, MaxRevision FROM MaxRevisionNumbers");
			Log.d(TAG, "have rows: " + results.getCount());
			
			while (results.moveToNext())
			{
				// A repeated table name keeps the last row read.
				String table = results.getString(0).toLowerCase();
				TableRevision revInfo = new TableRevision(table, results.getInt(1));
				revisions.put(table, revInfo);
				
			}
			results.close();
			
		}
		catch (SQLiteException e)
		{
			
			// On this error the map keeps whatever rows were read before it, possibly none.
			Log.e(TAG, "There was an error querying maxrevisionnumbers.");
			e.printStackTrace();
		}
		finally
		{
			database.unlock();
		}
		return revisions;
	}

	@Override
	public EventService getEventService() {
		return eventSvc;
	}
}
