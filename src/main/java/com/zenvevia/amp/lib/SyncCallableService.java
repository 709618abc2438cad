/*
 * Queues sync jobs and runs them on a thread pool. addServiceToSync turns a table name into a
 * SyncWebServiceCallable, and addCallable puts jobs on the shared startupCallables list. startSync
 * submits every queued job to a four-thread pool while it holds the monitor and keeps the unlocked
 * gate false. As each job ends, onCallableFinished removes it, reports the remaining count to the
 * delegate and, after the last one, shuts the pool and releases the held-open database. Jobs must
 * therefore be added before startSync, and each job records its own failure instead of throwing.
 */
package com.zenvevia.amp.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.sync.AbstractContentSyncer;

import java.io.IOException;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Inject;

public class SyncCallableService {

    /**
     * A job does not throw on failure; it stores the Throwable, and onCallableFinished calls
     * logException only when one was stored.
     */
    public static abstract class StartupCallable implements Callable<Void> {

        /**
         * Set either by the job's own catch block or by the wrapper in startSync when call()
         * throws.
         */
        private Throwable throwable;

        public Throwable getThrowable() {
            return throwable;
        }

        public void setThrowable(Throwable throwable) {
            this.throwable = throwable;
        }

        public abstract String getDescription();

        public abstract void logException();
    }

    private static final Logger logger = Logger.getLogger(SyncCallableService.class.getName());
    private static String TAG = SyncCallableService.class.getSimpleName();

    @Inject
    AbstractContentSyncer contentSyncer;

    /**
     * A busy-wait gate, volatile so that spinning threads see it change. It is false while
     * startSync submits jobs, so adds and removes wait until submission ends.
     */
    volatile boolean unlocked = true;

    @Inject
    public SyncCallableService() {
        // The syncer is taken from the application component here, so it is set even when the
        // object is built with new rather than by injection.
        this.contentSyncer = ((LibraryApplication)LibraryApplication.context).component.contentSyncer();
    }

    /**
     * Drops every queued job by swapping in a new empty list after the syncer is reset.
     */
    public void resetContentSyncer() {
        contentSyncer.reset();
        startupCallables = new Vector<>();
    }

    /**
     * Set by startSync and used from pool threads in onCallableFinished, so it must not be null
     * when startSync runs with queued jobs.
     */
    private CallableDelegate delegate;
    private ExecutorService executorSvc;
    /**
     * Shared by adding threads, startSync and finishing jobs; adds and removes are done inside
     * synchronized (this).
     */
    private Vector<StartupCallable> startupCallables;
    private DatabaseService database;

    /**
     * executorSvc is created only in startSync, so this needs startSync to have run first.
     */
    public void killServices(){
        executorSvc.shutdownNow();
    }

    /**
     * Returns false for an unknown table name, because getCallableForTableName then returns null
     * and addCallable rejects null.
     */
    public boolean addServiceToSync(String baseServiceUrl, String tableName, int currentServerRevision) {

        Log.d(TAG, "addServiceToSync noforceSync tableName=" + tableName);
        SyncWebServiceCallable job = getCallableForTableName(baseServiceUrl, tableName, currentServerRevision);

        return addCallable(job);

    }


    /**
     * Also returns false when daysToSync is zero or less, since no job is built then.
     */
    public boolean addServiceToSync(String baseServiceUrl, String tableName, int currentServerRevision, String startDateString, long daysToSync) {
        Log.d(TAG, "addServiceToSync eventDB tableName=" + tableName);
        SyncWebServiceCallable job = getCallableForTableName(baseServiceUrl, tableName, currentServerRevision, startDateString, daysToSync);

        return addCallable(job);
    }

    public boolean addCallable(StartupCallable job) {
        // Spins the CPU until startSync finishes submitting. The add itself takes the lock that
        // startSync holds while it submits.
        while (!unlocked) {
            // only add callables when it is unlocked
        }
        // The list is created lazily, so the first add works even before any reset.
        if (null == startupCallables) {
            startupCallables = new Vector<>();
        }
        boolean successful = false;
        // A null job adds nothing and gives false.
        if (null != job) {
            synchronized (this) {
                startupCallables.add(job);
            }
            successful = true;
        }

        return successful;
    }

    /**
     * Runs the syncer's clean-up of old events; any error is caught and stored, so call() itself
     * returns normally with null.
     */
    public class DeleteEventsCallable extends StartupCallable {

        private int daysToCache;

        public DeleteEventsCallable(int dayToCache) {
            super();
            daysToCache = dayToCache;
        }

        @Override
        public Void call() throws Exception {
            try {

                contentSyncer.handleOldEvents(daysToCache);

            } catch (Throwable tr) {
                logger.log(Level.SEVERE, "SyncWebServiceCallable threw an exception.", tr);
                this.setThrowable(tr);
            }

            return null;
        }

        @Override
        public String getDescription() {
            return "delete events";
        }

        @Override
        public void logException() {

        }
    }

    public DeleteEventsCallable getDeleteEventsCallable(final CallableDelegate delegate, int daysToCache) {
        return new DeleteEventsCallable(daysToCache);
    }


    public class SyncWebServiceCallable extends StartupCallable {

        private String tableName;
        private String service;
        private String serviceRevisionName;
        private String serviceIdName;
        private int serverRevisionNumber;
        private boolean paged;

        public SyncWebServiceCallable(String tableName, String service, String serviceIdName, int serverRev) {
            // A null revision name makes call() use the syncWebService overload that takes 0, and
            // the job is not paged.
            this(tableName, service, serviceIdName, null, serverRev, false);
        }

        public SyncWebServiceCallable(String tableName, String service, String serviceIdName, String serviceRevisionName, int serverRev, boolean paged) {
            super();
            this.tableName = tableName;
            this.service = service;
            this.serviceIdName = serviceIdName;
            this.serviceRevisionName = serviceRevisionName;
            this.serverRevisionNumber = serverRev;
            this.paged = paged;
        }

        @Override
        public Void call() throws Exception {
            try {

                logger.log(Level.CONFIG, "begin execution of SyncWebServiceCallable. tableName=" + tableName);
                Log.d(TAG, "begin execution of SyncWebServiceCallable. tableName=" + tableName);


                // Lower-casing lets "Event" and "event" match the same checks below.
                String tableNameLowerCase = tableName.toLowerCase();

                if (tableNameLowerCase.equals("noneventitems") || tableNameLowerCase.equals("event")) {
                    SharedPreferences prefs = LibraryApplication.context.getSharedPreferences("PREFS_SYNC_LAST_MOD", Context.MODE_PRIVATE);
                    String lastMod = prefs.getString("PREFS_SYNC_LAST_MODIFIED_DATE", null);

                    List<Item> itemList = ItemManager.getRootItems();

                    // Only an empty root item list clears the stored date; a null list keeps it,
                    // so the SyncSettings table is read only when the date was never stored or
                    // there are no root items.
                    if (itemList != null && itemList.size() == 0) {
                        lastMod = null;

                    }

                    // Fall back to the SyncSettings table when no last-modified date is stored
                    if (lastMod == null) {
                        // Retrieve from SyncSettings Table
                        lastMod = getLastModFromSyncSettingsTableMainDB();
                    }


                    Log.d(TAG, "noneventitems lastMod=" + lastMod);

                    // Both "noneventitems" and "event" jobs run the new-style sync here.
                    contentSyncer.syncNewWSWithoutRecursion();

                }

                boolean disableOldEventSync = LibraryApplication.context.getResources().getBoolean(R.bool.disable_old_event_sync);


                // Example: "Sponsor" becomes "sponsor", which contains "sponsor", so the web
                // service sync runs whatever the flag is. "Event" runs it only when
                // disable_old_event_sync is false, and "noneventitems" never does.
                if (!tableNameLowerCase.equals("noneventitems") && (tableNameLowerCase.contains("sponsor") || ((service.contains("EventService.svc") || tableNameLowerCase.equals("event")) && !disableOldEventSync))) {

                    if (serviceRevisionName == null) {
                        contentSyncer.syncWebService(tableName, service, serviceIdName, 0, serverRevisionNumber, paged);
                    } else {
                        contentSyncer.syncWebService(tableName, service, serviceIdName, serviceRevisionName, serverRevisionNumber, paged);
                    }
                }

                logger.log(Level.CONFIG, "finish execution of SyncWebServiceCallable. tableName=" + tableName);
                Log.d(TAG, "finish execution of SyncWebServiceCallable. tableName=" + tableName);

            } catch (Throwable tr) {
                logger.log(Level.SEVERE, "SyncWebServiceCallable threw an exception.tableName=" + tableName, tr);
                this.setThrowable(tr);
            }

            return null;
        }

        @Override
        public void logException() {

        }

        /**
         * Reads every row of SyncSettings and keeps the lastMod of the last row; the result is
         * null when there are no rows or the query fails, and the lock is released in finally
         * either way.
         */
        public String getLastModFromSyncSettingsTableMainDB() {
            String lastMod = null;

            DatabaseService database = DatabaseManager.getMainDatabase();

            try {
                database.lock();
                Cursor cursor = database.rawQuery("SELECT * FROM SyncSettings");

                int count = 0;
                while (cursor.moveToNext()) {
                    count++;
                    lastMod = cursor.getString(cursor.getColumnIndex("lastMod"));

                    Log.d(TAG, "getValuesFromSyncSettingsTable getLastModFromSyncSettingsTable lastMod=" + lastMod);
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                database.unlock();
            }
            return lastMod;
        }

        @Override
        public String getDescription() {
            return "Table:" + tableName + " service:" + service;
        }

    }


    /**
     * Maps a case-insensitive name to a target table and URL pattern. For example, "Image" gives
     * "noneventitems" and baseServiceUrl + "/images/since/%d". Most names share the
     * "noneventitems" table, and two of them change the revision or id column name. An unknown
     * name is logged and gives null. paged is always false here.
     */
    public SyncWebServiceCallable getCallableForTableName(String baseServiceUrl, String tableName, int currentServerRevision) {

        String actualTableName = null;
        String fullServiceName = null;
        String revisionName = "Revision";
        String idName = "Id";
        boolean paged = false;
        if (tableName.equalsIgnoreCase("appdomainsettings")) {
            actualTableName = "noneventitems";
            fullServiceName = baseServiceUrl + "/appdomainsettings/since/%d";
        } else if (tableName.equalsIgnoreCase("image")) {
            actualTableName = "noneventitems";
            fullServiceName = baseServiceUrl + "/images/since/%d";
        } else if (tableName.equalsIgnoreCase("keywords")) {
            actualTableName = "noneventitems";
            fullServiceName = baseServiceUrl + "/keywords/since/%d";
        } else if (tableName.equalsIgnoreCase("location")) {
            actualTableName = "noneventitems";
            fullServiceName = baseServiceUrl + "/locations/since/%d";
        } else if (tableName.equalsIgnoreCase("lookup")) {
            actualTableName = "noneventitems";
            fullServiceName = baseServiceUrl + "/locationlookup/since/%d";
        } else if (tableName.equalsIgnoreCase("noneventitems")) {
            actualTableName = "noneventitems";
            fullServiceName = baseServiceUrl + "/noneventitems/since/%d";
        } else if (tableName.equalsIgnoreCase("noneventitemextraproperties")) {
            actualTableName = "noneventitems";
            fullServiceName = baseServiceUrl + "/noneventitemextraproperties/since/%d";
        } else if (tableName.equalsIgnoreCase("noneventitemlocation")) {
            actualTableName = "noneventitems";
            fullServiceName = baseServiceUrl + "/noneventitemlocations/since/%d";
            revisionName = "RevisionNumber";
        } else if (tableName.equalsIgnoreCase("noneventitemkeywords")) {
            actualTableName = "noneventitems";
            fullServiceName = baseServiceUrl + "/noneventitemkeywords/since/%d";
            idName = "ID";
        } else if (tableName.equalsIgnoreCase("noneventitemrelationships")) {
            actualTableName = "noneventitems";
            fullServiceName = baseServiceUrl + "/noneventitemrelationships/since/%d";
        } else if (tableName.equalsIgnoreCase("surveyanswer")) {
            actualTableName = "noneventitems";
            fullServiceName = baseServiceUrl + "/surveys/answers/since/%d";
        } else if (tableName.equalsIgnoreCase("surveyquestion")) {
            actualTableName = "noneventitems";
            fullServiceName = baseServiceUrl + "/surveys/questions/since/%d";
        } else if (tableName.equalsIgnoreCase("sponsor")) {
            // Sponsor tables keep their own names, so the contains("sponsor") test in call() lets
            // them reach syncWebService.
            actualTableName = "Sponsor";
            fullServiceName = baseServiceUrl + "/sponsors/alltypes/androiddevice/since/%d";
        } else if (tableName.equalsIgnoreCase("sponsororder")) {
            actualTableName = "SponsorOrder";
            fullServiceName = baseServiceUrl + "/sponsororder/androiddevice/since/%d";
        } else if (tableName.equalsIgnoreCase("staticsponsor")) {
            actualTableName = "StaticSponsor";
            fullServiceName = baseServiceUrl + "/sponsoritemsubitem/androiddevice/since/%d";
        } else if (tableName.equalsIgnoreCase("beaconnotifications")) {
            actualTableName = "noneventitems";
            fullServiceName = baseServiceUrl + "/notifications/since/%d";
        } else {
            logger.log(Level.SEVERE, "Could not find table to sync: " + tableName);
        }

        SyncWebServiceCallable syncWS = null;

        if (actualTableName != null && fullServiceName != null) {
            syncWS = new SyncWebServiceCallable(actualTableName, fullServiceName, idName, revisionName, currentServerRevision, paged);
        }

        return syncWS;
    }


    /**
     * For event tables, the date range is appended to the URL. For example, startDateString S and
     * daysToSync 7 give "/since/%d?startDate=S&numDays=7", and %d is left in the string for later
     * formatting.
     */
    public SyncWebServiceCallable getCallableForTableName(String baseServiceUrl, String tableName, int currentServerRevision, String startDateString, long daysToSync) {

        String actualTableName = null;
        String fullServiceName = null;
        String revisionName = "Revision";
        String idName = "Id";

        boolean paged = false;
        if (daysToSync <= 0) {
            return null;
        }

        String serviceParams = "/since/%d?startDate=" + startDateString + "&numDays=" + daysToSync;


        boolean disableOldEventSync = LibraryApplication.context.getResources().getBoolean(R.bool.disable_old_event_sync);


        if (tableName.equalsIgnoreCase("event")) {
            actualTableName = "Event";
            fullServiceName = baseServiceUrl + "/events" + serviceParams;

        } else if (tableName.equalsIgnoreCase("eventitem")) {
            // With disable_old_event_sync set, every event table maps to "Event", which call()
            // then handles only through the new-style sync.
            if (disableOldEventSync) {
                actualTableName = "Event";
            } else {
                actualTableName = "Item";
            }
            fullServiceName = baseServiceUrl + "/eventitems" + serviceParams;

        } else if (tableName.equalsIgnoreCase("eventitemkeywords")) {

            if (disableOldEventSync) {
                actualTableName = "Event";
            } else {
                actualTableName = "ItemKeywords";
            }
            fullServiceName = baseServiceUrl + "/eventitemkeywords" + serviceParams;

        } else if (tableName.equalsIgnoreCase("eventitemrelationships")) {

            if (disableOldEventSync) {
                actualTableName = "Event";
            } else {
                actualTableName = "ItemSubitem";
            }
            fullServiceName = baseServiceUrl + "/eventitemrelationships" + serviceParams;

        } else if (tableName.equalsIgnoreCase("eventitemextraproperties")) {
            if (disableOldEventSync) {
                actualTableName = "Event";
            } else {
                actualTableName = "ItemExtraProperties";
            }
            fullServiceName = baseServiceUrl + "/eventitemextraproperties" + serviceParams;

        } else {
            logger.log(Level.SEVERE, "Could not find table to sync: " + tableName);
        }

        SyncWebServiceCallable syncWS = null;

        if (actualTableName != null && fullServiceName != null) {
            syncWS = new SyncWebServiceCallable(actualTableName, fullServiceName, idName, revisionName, currentServerRevision, paged);
        }

        return syncWS;
    }

    /**
     * A database set here is used as it is: startSync skips opening and holdOpen, but
     * releaseAfterLastJob still calls finishHoldOpen on it.
     */
    public void setDatabase(DatabaseService db) {
        database = db;
    }

    public void startSync(CallableDelegate delegate) {
        // While the gate is false, addCallable and onCallableFinished spin and wait, so no job is
        // added or removed during submission.
        unlocked = false;
        this.delegate = delegate;
        // Each call makes a new pool of four threads and replaces the field, so
        // releaseAfterLastJob acts only on the latest pool.
        executorSvc = Executors.newFixedThreadPool(4);

        //Get connection to main database and leave open
        if (null == database) {
            database = DatabaseManager.getMainTempDatabase();
            database.holdOpen();
        }

        // Holding the monitor keeps jobs that end early from removing themselves from the vector
        // while this loop still iterates over it.
        synchronized (this) {

            if (startupCallables != null) {
                // This is the same list object, not a copy, so removals by finished jobs affect it
                // once the monitor is released.
                Vector<StartupCallable> cachedworkToDo = startupCallables;
                for (final StartupCallable job : cachedworkToDo) {
                    // Each job reports its end here, after success or failure alike, so every
                    // submitted job is removed from the list exactly once.
                    executorSvc.submit(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            try {
                                job.call();
                            } catch (Throwable tr) {
                                logger.log(Level.SEVERE, "Startup job threw an exception. " + job.getDescription(), tr);
                                job.setThrowable(tr);
                            }
                            onCallableFinished(job);
                            return null;
                        }
                    });
                }
            }
            // With nothing queued, no job will call onCallableFinished, so resources are released
            // here and the delegate is never called.
            if (startupCallables == null || startupCallables.isEmpty()) {
                // No job will finish, so release the executor and the held-open database now
                try {
                    releaseAfterLastJob();
                } catch (Exception ex) {
                    logger.log(Level.SEVERE, "Could not release the held-open database.", ex);
                }
            }
        }
        // The gate opens only after every job is submitted; jobs that already finished are waiting
        // to be removed until then.
        unlocked = true;

    }

    /**
     * Waits at the gate, then removes the job under the monitor. For example, with three jobs the
     * delegate receives 2, 1 and 0 in order of completion, and the job that leaves the list empty
     * releases the pool and the database.
     */
    private void onCallableFinished(StartupCallable finishedCallable) throws IOException {
        while (!unlocked) {
            // only remove callables when it is unlocked
        }
        synchronized (this) {
            startupCallables.remove(finishedCallable);
            delegate.updateProgress(startupCallables.size());

            if(finishedCallable.getThrowable() != null) {
                finishedCallable.logException();
            }

            if (startupCallables.isEmpty()) {
                // All callables are done: release the executor and the held-open database
                releaseAfterLastJob();
            }
        }
    }

    /**
     * Clears the syncer's static started flag, stops the pool's threads and ends the database hold
     * taken in startSync or set by setDatabase.
     */
    private void releaseAfterLastJob() {
        AbstractContentSyncer.newContentSyncStarted = false;
        executorSvc.shutdownNow();
        database.finishHoldOpen();
    }

    /**
     * Called from pool threads with the number of jobs still queued after each one finishes.
     */
    public interface CallableDelegate {
        void updateProgress(int callablesRemaining);
    }


}
