/*
 * Base class for pulling server content into local SQLite tables along two paths. The revision
 * path, syncWebService, fills a service pattern with a start revision, optionally pages it, parses
 * each page with Gson into a table-specific response chosen by getResponse, writes it into the
 * temp database through handleResponse, and finally records the server revision through the
 * subclass's updateMaxRevisionNumber. The content-sync path, syncNewWSWithoutRecursion or the
 * recursive syncNewWebServices, walks a last-modified cursor over a JSON feed, and storeValuesDB
 * turns each result into an insert, replace or delete in the temp database while the cursor is
 * kept in shared preferences. Subclasses supply the databases, revision storage and user-data
 * sync, and the constructor runs injection and setupDatabases before any sync can start. The
 * static newContentSyncStarted flag is shared by every instance and keeps the non-recursive path
 * from starting twice.
 */
package com.zenvevia.amp.lib.sync;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.ServiceToTableMap;
import com.zenvevia.amp.lib.TableToServiceNameMap;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.transfer.AbstractResponseTO;
import com.zenvevia.amp.lib.transfer.AppDomainSettingsResponseTO;
import com.zenvevia.amp.lib.transfer.BeaconResponseTO;
import com.zenvevia.amp.lib.transfer.BeaconTO;
import com.zenvevia.amp.lib.transfer.EventResponseTO;
import com.zenvevia.amp.lib.transfer.ImageResponseTO;
import com.zenvevia.amp.lib.transfer.ItemExtraPropertyResponseTO;
import com.zenvevia.amp.lib.transfer.ItemKeywordResponseTO;
import com.zenvevia.amp.lib.transfer.ItemLocationResponseTO;
import com.zenvevia.amp.lib.transfer.ItemRelationshipResponseTO;
import com.zenvevia.amp.lib.transfer.ItemResponseTO;
import com.zenvevia.amp.lib.transfer.KeywordResponseTO;
import com.zenvevia.amp.lib.transfer.LocationResponseTO;
import com.zenvevia.amp.lib.transfer.LookupResponseTO;
import com.zenvevia.amp.lib.transfer.ObjectTO;
import com.zenvevia.amp.lib.transfer.SponsorOrderResponseTO;
import com.zenvevia.amp.lib.transfer.SponsorResponseTO;
import com.zenvevia.amp.lib.transfer.StaticSponsorResponseTO;
import com.zenvevia.amp.lib.transfer.SurveyAnswerResponseTO;
import com.zenvevia.amp.lib.transfer.SurveyQuestionResponseTO;
import com.zenvevia.amp.lib.util.Utils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is a base class for all content syncing. It caches a destination for temporary storage and one for permanent storage.
 */

public abstract class AbstractContentSyncer
{
    /**
     * Returned by getServiceType: NORMAL when the service string contains neither "/nonevent" nor
     * "/event", NONEVENT or EVENT otherwise; the type then selects the revision entry through
     * getMaxRevNumber and TableToServiceNameMap.
     */
    public static final int SERVICE_TYPE_NORMAL = 0;
    public static final int SERVICE_TYPE_NONEVENT = 1;
    public static final int SERVICE_TYPE_EVENT = 2;
    
    /**
     * Page size used when numItems is still 0 at the start of syncWebService; it is written into
     * numItems then, so later calls keep 200 unless setNumItems changes it.
     */
    private static final int DEFAULT_NUM_ITEMS = 200;
    /**
     * Static, so shared by every syncer instance: syncNewWSWithoutRecursion sets it on entry and
     * does nothing while it is true. It stays true after a completed run or a null response; only
     * reset() or an exception caught inside that loop clears it.
     */
    public static boolean newContentSyncStarted = false;
    private static final Logger logger = Logger.getLogger(AbstractContentSyncer.class.getName());
    private static final String TAG = "AbstractContentSyncer";
    /**
     * Built on first use by getGsonParser and reused afterwards.
     */
    private Gson myGsonParser;
    /**
     * Filled through setDatabaseMain, normally from a subclass's setupDatabases; this class reads
     * it only in getDatabaseMain.
     */
    private DatabaseService databaseMain;
    /**
     * handleResponse writes every revision-based page here, so it must be set before
     * syncWebService runs or the lock call fails with a NullPointerException.
     */
    private DatabaseService databaseTemp;
    
    /**
     * Injected in the constructor; setServiceToTableMap can replace it.
     */
    @Inject
    protected ServiceToTableMap serviceToTableMap;
    
    /**
     * Injected instance that syncNewWSWithoutRecursion reuses for every page by resetting its URL;
     * syncWebService and syncNewWebServices create their own service objects instead.
     */
    @Inject
    protected HttpAmpService httpAmpService;

    /**
     * Items per page for paged revision syncs; 0 means DEFAULT_NUM_ITEMS is used.
     */
    private int numItems;
    public static boolean moreResults;
    /**
     * Name of the shared preferences file that holds the content-sync cursor; the two keys below
     * are stored in it.
     */
    public static final String PREFS_SYNC_LAST_MOD = "PREFS_SYNC_LAST_MOD";
    /**
     * Key for the last_mod of the last stored result, sent back as the lastmodified query
     * parameter on the next request.
     */
    public static final String PREFS_SYNC_LAST_MODIFIED_DATE = "PREFS_SYNC_LAST_MODIFIED_DATE";
    /**
     * Key for the hasMore flag of the last page stored.
     */
    public static final String PREFS_SYNC_LAST_HAS_MORE = "PREFS_SYNC_LAST_HAS_MORE";

    public static final String PREFS_SYNC_APP_DOMAIN = "PREFS_SYNC_APP_DOMAIN";
    
    /**
     * Collects the group of every content-sync result stored by this instance, across pages and
     * calls.
     */
    private List<String> groupNameList = new ArrayList<String>();
    /**
     * Written for every result row by both content-sync methods, so after a page it holds that
     * page's last last_mod; a page with no rows leaves the previous value in place.
     */
    private String lastModifiedDate;
    private AnalyticsManager analyticsManager;
    
    /**
     * Injection runs first so serviceToTableMap and httpAmpService are filled before
     * setupDatabases; LibraryApplication.context must be both a HasApplicationComponent and a
     * LibraryApplication, or the casts throw ClassCastException.
     */
    public AbstractContentSyncer()
    {
        ((HasApplicationComponent) LibraryApplication.context).getComponent().inject(this);
        
        setupDatabases();
        analyticsManager = ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();

    }
    
    /**
     * Clears the shared started flag so syncNewWSWithoutRecursion can run again, then lets the
     * subclass rebuild its databases.
     */
    public void reset()
    {
        Log.d(TAG, "RESET");
        newContentSyncStarted = false;
        setupDatabases();
        Log.d(TAG, "done reset");
    }
    
    /**
     * Caches where permanent data gets stored.
     * 
     * @param database
     */
    public void setDatabaseMain(DatabaseService database)
    {
        this.databaseMain = database;
    }
    
    /**
     * Caches where temporary data gets stored.
     * 
     * @param database
     */
    public void setDatabaseTemp(DatabaseService database)
    {
        this.databaseTemp = database;
    }
    
    public DatabaseService getDatabaseMain()
    {
    	return this.databaseMain;
    }
    
    public DatabaseService getDatabaseTemp()
    {
    	return this.databaseTemp;
    }
    
    /**
     * Sets up the temporary and the permanent databases.
     */
    public abstract void setupDatabases();
    
    /**
     * Sets the number of items to get per web service call.
     * 
     * @param numItems
     */
    public void setNumItems(int numItems)
    {
        // A value of 0 is replaced by DEFAULT_NUM_ITEMS at the next syncWebService call.
        this.numItems = numItems;
    }
    
    /**
     * Gets the current number of items to get per web service call.
     */
    public int getNumItems()
    {
        return numItems;
    }
    
    public void setServiceToTableMap(ServiceToTableMap map)
    {
    	this.serviceToTableMap = map;
    }
    
    /**
     * Syncs a table from a web service, starting from the locally stored revision unless the server revision is 0.
     * 
     * @param tableName
     * @param service
     * @param serviceIdName
     */
    public void syncWebService(String tableName, String service, String serviceIdName, String serviceRevisionName, int serverRevisionNumber, boolean paged)
    {
    	// Needed only to pick the local revision entry for getMaxRevNumber; the other overload
    	// computes it again for saving.
    	int serviceType = getServiceType(tableName, service);
    	// With a server revision of 0, 0 is passed as both the starting revision and the server
    	// revision, so the local revision is not read and, because of the serverRevisionNumber > 0
    	// check, nothing is saved afterwards.
    	if(serverRevisionNumber == 0)
    	{
    		//pass server version and use it instead of revision
    		syncWebService(tableName, service, serviceIdName, serverRevisionNumber, serverRevisionNumber, paged);
    	}
    	else
    	{
    		//fetch the local revision
	    	int revNum = getMaxRevNumber(serviceRevisionName, tableName, serviceType);
	    	
	    	//now sync
	        syncWebService(tableName, service, serviceIdName, revNum, serverRevisionNumber, paged);
    	}
    }
    
    /**
     * Check the service url, if it has /event or /nonevent in it.
     * @param tableName
     * @param service
     * @return constant used for determining which service type. <br/>
     * SERVICE_TYPE_EVENT<br/>
     * SERVICE_TYPE_NONEVENT<br/>
     * SERVICE_TYPE_NORMAL<br/>
     * 0 means SERVICE_TYPE_NORMAL
     */
    public int getServiceType(String tableName, String service)
    {
    	// Example: a service containing "/nonevent/%d" gives NONEVENT and one containing
    	// "/event/%d" gives EVENT; if both appear, NONEVENT wins because that check runs first.
    	int typeReturned = SERVICE_TYPE_NORMAL;
    	int i = service.indexOf("/nonevent");
    	if(i == -1)
    	{
    		i = service.indexOf("/event");
    		if(i != -1)
    		{
    			typeReturned = SERVICE_TYPE_EVENT;
    		}
    	}
    	else
    		typeReturned = SERVICE_TYPE_NONEVENT;
    	
    	return typeReturned;
    }
    
    /**
     * Does the fetch: the service string is a format pattern filled with the start revision, then
     * pages are requested, parsed and written to the temp database until a page adds nothing. At
     * the end the server revision, not the highest item revision seen, is saved, and only when it
     * is above 0.
     */
    public void syncWebService(String tableName, String service, String serviceIdName, int revisionNumber, int serverRevisionNumber, boolean paged)
    {
    	int serviceType = getServiceType(tableName, service);
    	
        String format = service;
        // Example: service "content/%d" with revisionNumber 42 gives "content/42"; a pattern with
        // no placeholder comes back unchanged because String.format ignores extra arguments.
        String baseServiceUrl = String.format(format, revisionNumber);
        logger.log(Level.CONFIG, "Syncing " + tableName + " with service: " + baseServiceUrl);
        Log.d("AbstractContentSyncer", "Syncing " + tableName + " with service: " + baseServiceUrl+" revision:"+revisionNumber);

        int page = 0;
        boolean morePages = false;
        if(numItems == 0)
        {
            numItems = DEFAULT_NUM_ITEMS;
        }
        // Highest item revision across pages, taken from each handleResponse return; the revision
        // saved below comes from serverRevisionNumber instead.
        int maxRevisionNumber = 0;
        do
        {
            StringBuilder serviceUrl = new StringBuilder(baseServiceUrl);
            if(paged)
            {
                // Example: page 1 with 200 items per page turns "content/42" into
                // "content/42/1/200".
                serviceUrl.append('/').append(page).append('/').append(numItems);
            }
            logger.log(Level.CONFIG , "url " + serviceUrl);
            Log.d("AbstractContentSyncer", "url=" + serviceUrl);

            //user data tables are always synced, whether or not they changed on the server
            if(tableName.equalsIgnoreCase("Geocache") || tableName.equalsIgnoreCase("ObjectiveMet") || tableName.equalsIgnoreCase("ChallengeStatus"))
            {
                // This runs inside the page loop, so for these tables it is called once per page,
                // before that page is requested.
                syncUserData(tableName);
            }
            
            // Goes through getHttpService so a subclass can override it and supply a different
            // service object.
            HttpAmpService httpService = getHttpService(serviceUrl.toString(), tableName);
            

            JsonReader reader = null;
            // A RuntimeException from getReader ends the sync without saving the revision, so
            // the next sync fetches from the same revision again.
            try
            {
                reader = httpService.getReader();
            }
            catch (RuntimeException e)
            {
                Log.d("AbstractContentSyncer", "Problem with "+tableName,e);
                return;
            }
			
            int responseSize = 0;
            AbstractResponseTO response = null;
            
            
            // A null reader skips parsing; the response stays null, the page counts as empty and
            // the loop ends.
            if(reader != null)
            {
                try
                {
                    response = getResponse(tableName, reader, serviceIdName, service);
                }
                finally
                {
                    // The reader is closed even when Gson throws, though the exception still
                    // leaves this method and nothing is saved.
                    Utils.closeQuietly(reader);
                }
            }
            
            boolean doDeletes = false;
            //deletes are only done with the first page
            if(page == 0)
                doDeletes = true;
            
            if(response != null)
            {
                // handleResponse commits the page to the temp database in one transaction and
                // returns the page's highest item revision.
                int maxRevisionNumberTemp = handleResponse(response, tableName, doDeletes);
                if(maxRevisionNumberTemp > maxRevisionNumber)
                    maxRevisionNumber = maxRevisionNumberTemp;
                
                responseSize = response.getAddedOrUpdated().size();
            }
            else
            {
                Log.d("AbstractContentSyncer","response is null for table " + tableName);
            }

            // An empty or missing page ends paging, and a non-paged service never repeats because
            // morePages stays false. Example: 450 changes at 200 per page fetch pages 0, 1 and 2
            // with 200, 200 and 50 items, then request page 3 and stop only when it comes back
            // empty.
            if(responseSize == 0)
            {
                morePages = false;
            }
            else if(paged)
            {
                morePages = true;
                page++;
            }
            //keep looping until we are out of data  
        } while (morePages);
        // update the stored revision
        if (serverRevisionNumber>0)
        {
        	// The revision is saved under the name TableToServiceNameMap gives for this table and
        	// service type, which is what getMaxRevNumber reads back on the next call.
        	String serviceName = TableToServiceNameMap.getServiceName(tableName, serviceType);
        	updateMaxRevisionNumber(serviceName, serverRevisionNumber);
        }
    }
    
    public HttpAmpService getHttpService(String serviceUrl, String tableName)
    {
        // Creates a new service per URL; being public and non-final, a subclass can override it.
        return new HttpAmpService(serviceUrl);
    }
    
    /**
     * Picks the response class by table name, ignoring case, and lets Gson read the whole stream
     * into it. An unknown table name logs and returns null, which syncWebService treats as an
     * empty page.
     */
    public AbstractResponseTO getResponse(String tableName, JsonReader reader, String serviceIdName, String service)
    {
        AbstractResponseTO response;
        if (tableName.equalsIgnoreCase("Item"))
        {
            response = getGsonParser().fromJson(reader, ItemResponseTO.class);
        }
        else if (tableName.equalsIgnoreCase("ItemExtraProperties"))
        {
            response = getGsonParser().fromJson(reader, ItemExtraPropertyResponseTO.class);
        }
        else if (tableName.equalsIgnoreCase("Event"))
        {
            response = getGsonParser().fromJson(reader, EventResponseTO.class);
        }
        else if (tableName.equalsIgnoreCase("AppDomainSettings"))
        {
            response = getGsonParser().fromJson(reader, AppDomainSettingsResponseTO.class);
        }
        else if (tableName.equalsIgnoreCase("Image"))
        {
            response = getGsonParser().fromJson(reader, ImageResponseTO.class);
        }
        else if (tableName.equalsIgnoreCase("ItemKeywords"))
        {
            response = getGsonParser().fromJson(reader, ItemKeywordResponseTO.class);
        }
        else if (tableName.equalsIgnoreCase("ItemLocation"))
        {
            response = getGsonParser().fromJson(reader, ItemLocationResponseTO.class);
        }
        else if (tableName.equalsIgnoreCase("ItemSubItem"))
        {
            response = getGsonParser().fromJson(reader, ItemRelationshipResponseTO.class);
        }
        else if (tableName.equalsIgnoreCase("Keywords"))
        {
            response = getGsonParser().fromJson(reader, KeywordResponseTO.class);
        }
        else if (tableName.equalsIgnoreCase("Location"))
        {
            response = getGsonParser().fromJson(reader, LocationResponseTO.class);
        }
        else if (tableName.equalsIgnoreCase("SurveyAnswer"))
        {
            response = getGsonParser().fromJson(reader, SurveyAnswerResponseTO.class);
        }
        else if (tableName.equalsIgnoreCase("SurveyQuestion"))
        {
            response = getGsonParser().fromJson(reader, SurveyQuestionResponseTO.class);
        }
        else if (tableName.equalsIgnoreCase("Sponsor"))
        {
            response = getGsonParser().fromJson(reader, SponsorResponseTO.class);
        }
        else if (tableName.equalsIgnoreCase("SponsorOrder"))
        {
            response = getGsonParser().fromJson(reader, SponsorOrderResponseTO.class);
        }
        else if (tableName.equalsIgnoreCase("StaticSponsor"))
        {
            response = getGsonParser().fromJson(reader, StaticSponsorResponseTO.class);
        }
        else if (tableName.equalsIgnoreCase("Lookup"))
        {
            response = getGsonParser().fromJson(reader, LookupResponseTO.class);
        }
        else if (tableName.equalsIgnoreCase("BeaconNotifications"))
        {
            Log.d(TAG,"brt beaconnotifications");
            Gson gson = getGsonParser();
            // This feed is a bare JSON array rather than a response object, so it is wrapped by
            // hand: each beacon gets its array position as xid (0, 1, 2 ...) and the deleted list
            // is empty, so handleResponse removes nothing for this table.
            BeaconTO[] beacons = (BeaconTO[]) gson.fromJson(reader, BeaconTO[].class);
            BeaconResponseTO brt = new BeaconResponseTO();
            for(int i=0;i<beacons.length;i++){
            	BeaconTO bto = beacons[i];
            	bto.xid = i;
            }
            Log.d(TAG,"beacons.size()="+beacons.length);
            brt.setDeleted(new ArrayList());
            brt.setAddedOrUpdated(Arrays.asList(beacons));
            Log.d(TAG,"brt="+brt);
            response = brt;
        }
        else
        {
            Log.e("AbstractContentSyncer", "No tablename to TO match! for tableName=" + tableName);
            response = null;
        }
        return response;
    }
    
    /**
     * Get the max revision number stored locally for the given service and table.
     * 
     * @param tableName
     * @return
     */
    public abstract int getMaxRevNumber(String serviceRevisionName, String tableName, int serviceType);

    /**
     * Update the max revision number in the local cache
     * @param tableName
     * @param serverRevisionNumber
     */
    public abstract void updateMaxRevisionNumber(String tableName,
            int serverRevisionNumber);

    public abstract void syncUserData(String tableName);
    
    /**
     * Reads lastMod from every SyncSettings row in the main database and returns the value of the
     * last row read; null when the table is empty or the query throws. The lock is released in
     * finally even after an exception.
     */
    public String getLastModFromSyncSettingsTableMainDB(){
    	String lastMod = null;
        int count = 0;

        DatabaseService mainDatabase = DatabaseManager.getMainDatabase();
        try
        {
            mainDatabase.lock();
            String query = "SELECT * FROM SyncSettings";
            Cursor cursor = mainDatabase.rawQuery(query);
            while(cursor.moveToNext())
            {
                count++;
                lastMod = cursor.getString(cursor.getColumnIndex("lastMod"));
                Log.d(TAG,"getValuesFromSyncSettingsTable getLastModFromSyncSettingsTable lastMod="+lastMod);
            }
            cursor.close();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            mainDatabase.unlock();
        }
        return lastMod;
    }
    
    /**
     * Fetches the content sync service page by page until it reports no more results,
     * storing each page in the temp database and saving the last_mod date reached.
     */
    public void syncNewWSWithoutRecursion()
    {
    	if(!newContentSyncStarted){
    		newContentSyncStarted = true;
            // The host depends on whether the host_environment_prefix string resource contains
            // "uat"; the current app domain id goes into the path.
            String currentAppDomainId = AppDomain.getAppDomainID();
            String appDomainHomePageBaseUrl;
            if(LibraryApplication.context.getResources().getString(R.string.host_environment_prefix).contains("uat")){
            	appDomainHomePageBaseUrl = "https://uat.contentsync.example/app/" + currentAppDomainId + "/contentsync";
            }else{
            	appDomainHomePageBaseUrl = "https://contentsync.example/app/" + currentAppDomainId + "/contentsync";
            }
            
            SharedPreferences mPrefs = LibraryApplication.context.getSharedPreferences(PREFS_SYNC_LAST_MOD, Context.MODE_PRIVATE);
            String lastMod = mPrefs.getString(PREFS_SYNC_LAST_MODIFIED_DATE, null);
            boolean hasMore = true;
            
            // When the root items come back as an empty list, the stored cursor is dropped so the
            // whole feed is fetched again; a null list keeps the cursor.
            List<Item> itemList = ItemManager.getRootItems();
            if(itemList != null && itemList.size() == 0){
            	lastMod = null;
            }

            // With no cursor in preferences, fall back to the SyncSettings table; if that is also
            // null or empty, the first request goes out without a lastmodified parameter.
            if(lastMod == null){
            	lastMod = getLastModFromSyncSettingsTableMainDB();
            }
            String maxDate = lastMod;
            
            Log.d(TAG,"syncNewWSWithoutRecursion lastMod="+lastMod+"--hasMore="+hasMore);
            // Each pass requests results changed after maxDate, stores them, and moves maxDate to
            // the last result's last_mod, until the server reports hasMore false or a failure
            // stops the loop.
            while(hasMore){
            	String serviceUrl;
	            if(!Utils.isNullOrEmpty(maxDate)){
	                serviceUrl = appDomainHomePageBaseUrl + "?lastmodified=" + maxDate;
	            }else{
	                serviceUrl = appDomainHomePageBaseUrl;
	            }
	            
	            Log.d(TAG,"syncNewWSWithoutRecursion url="+serviceUrl);
	            try
	            {

	            	// The one injected service instance is reused, with its URL reset before every
	            	// request.
	            	httpAmpService.setUrl(serviceUrl);
	                JSONObject jsonResponse = httpAmpService.getJsonForGetNew();

	                Log.d(TAG,"response getResponseStatus="+httpAmpService.getResponseStatus());
	                // These launch flags are cleared after every request, before the response is
	                // checked; only a null response with HTTP status 401 (Unauthorized) sets both
	                // back to true.
	                SharedPreferences settings = LibraryApplication.context.getSharedPreferences("LaunchPrefs", Context.MODE_PRIVATE);
	                settings.edit().putBoolean("ContentSyncFail", false).apply();
	                settings.edit().putBoolean("setFirstLaunchCheckForSync", false).apply();
	                if(jsonResponse == null)
	                {
	                    Log.d("AbstractContentSyncer","response was null try again" + " getResponseStatus="+httpAmpService.getResponseStatus()
	                    		+"---getStatusCode="+httpAmpService.getStatusCode());
	                    if(httpAmpService.getStatusCode()==401){
	                        settings.edit().putBoolean("setFirstLaunchCheckForSync", true).apply();
	                        settings.edit().putBoolean("ContentSyncFail", true).apply();
	                    }
	                    // Returning here leaves newContentSyncStarted true, so later calls on any
	                    // instance do nothing until reset().
	                    return;
	                }
	            	
	            	// hasMore is read before the results are stored; if a later step throws, the
	            	// loop ends and the next sync fetches the same page again.
	            	hasMore = jsonResponse.getBoolean("hasMore");
	            	Log.d(TAG,"lastMod hasMore="+hasMore+"--lastMod="+lastMod+"--maxDate="+maxDate);
	                JSONArray resultsJsonArray = jsonResponse.getJSONArray("results");
	    	        
	                // Results go to the temp database under its lock and one non-exclusive
	                // transaction, so a page is committed or rolled back as a whole.
	                DatabaseService mainDatabase = DatabaseManager.getMainTempDatabase();//results are stored in the temp database
	                SQLiteDatabase db = mainDatabase.getDatabase();
	                mainDatabase.lock();
	
	                db.beginTransactionNonExclusive();
	                JSONObject dataObj;
	                try
	    	        {
	                    for (int i = 0; i < resultsJsonArray.length(); ++i) 
	                    {
	                        dataObj = resultsJsonArray.getJSONObject(i);
	                        String group = dataObj.getString("group");
	                        lastModifiedDate = dataObj.getString("last_mod");
	            	        groupNameList.add(group);
	            	        // A JSONException from one row is caught here so only that row is
	            	        // skipped and the transaction can still commit; one from reading group
	            	        // or last_mod escapes, rolls the page back and reaches the outer
	            	        // catch.
	            	        try{
    	        				storeValuesDB(group,dataObj,db, mainDatabase);
	            	        }catch(JSONException e){
    	        				e.printStackTrace();
    	        			}
	                    }                    		
	                    
	                    db.setTransactionSuccessful();
	                
	    	        }
	                finally
			        {
	                	db.endTransaction();
	                	db.close();
	                    mainDatabase.unlock();        	
			        }
	                
            		Log.d(TAG,"before saving lastMod="+lastModifiedDate+"--hasMore="+hasMore);
            		// The cursor is saved only after the page's transaction has ended, and
            		// commit() writes it synchronously. Example: results with last_mod values A
            		// then B save B, and the next pass asks for changes after B.
            		if(lastModifiedDate != null){
        	            SharedPreferences.Editor prefsEditor = mPrefs.edit();
        	            prefsEditor.putBoolean(PREFS_SYNC_LAST_HAS_MORE, hasMore);
        	            prefsEditor.putString(PREFS_SYNC_LAST_MODIFIED_DATE, lastModifiedDate);
	    	            prefsEditor.commit();
	            		maxDate = lastModifiedDate;
            		}
	            }
	            catch(RuntimeException e)
	            {
	                // Any runtime or JSON failure stops the loop and clears the flag, so a later
	                // call starts over from the last saved cursor.
	                e.printStackTrace();
	    			newContentSyncStarted = false;
	    			hasMore = false;
	            } catch (JSONException e) {
	                e.printStackTrace();
	    			newContentSyncStarted = false;
	    			hasMore = false;
				}
            }
    	}
        
    }
    
    /**
     * Recursive variant: fetches one page with a fresh HTTP service, stores it the same way as
     * syncNewWSWithoutRecursion, then calls itself with the page's last last_mod while hasMore is
     * true. It has no started flag, and each further page adds a stack frame.
     */
    public void syncNewWebServices(String lastModDateIn)
    {
    	String lastMod = lastModDateIn;
    	Log.d(TAG,"lastMod="+lastMod);
        String currentAppDomainId = AppDomain.getAppDomainID();
        String appDomainHomePageBaseUrl;
        if(LibraryApplication.context.getResources().getString(R.string.host_environment_prefix).contains("uat")){
        	appDomainHomePageBaseUrl = "https://uat.contentsync.example/app/" + currentAppDomainId + "/contentsync";
        }else{
        	appDomainHomePageBaseUrl = "https://contentsync.example/app/" + currentAppDomainId + "/contentsync";
        }

        String serviceUrl;
        // A null start date fetches from the beginning; an empty string still adds the
        // lastmodified parameter here.
        if(lastMod != null){
            serviceUrl = appDomainHomePageBaseUrl.concat("?lastmodified=" + lastMod);
        }else{
            serviceUrl = appDomainHomePageBaseUrl;
        }
        
        JSONObject jsonResponse;
		try {
	        HttpAmpService httpService = new HttpAmpService(serviceUrl);
			jsonResponse = httpService.getJsonForGetNew();
            if(jsonResponse == null)
            {
                Log.d("AbstractContentSyncer","response was null try again");
                return;
            }
            SharedPreferences mPrefs = LibraryApplication.context.getSharedPreferences(PREFS_SYNC_LAST_MOD, Context.MODE_PRIVATE);
        	boolean hasMore = jsonResponse.getBoolean("hasMore");
        	Log.d(TAG,"lastMod hasMore="+hasMore);
            JSONArray resultsJsonArray = jsonResponse.getJSONArray("results");
	        
            DatabaseService mainDatabase = DatabaseManager.getMainTempDatabase();//results are stored in the temp database
            SQLiteDatabase db = mainDatabase.getDatabase();
            mainDatabase.lock();

            db.beginTransactionNonExclusive();
            JSONObject dataObj;
            try
	        {
                for (int i = 0; i < resultsJsonArray.length(); ++i) 
                {
                    dataObj = resultsJsonArray.getJSONObject(i);
                    String group = dataObj.getString("group");
                    lastModifiedDate = dataObj.getString("last_mod");
        	        groupNameList.add(group);
        	        try{
    					storeValuesDB(group,dataObj,db, mainDatabase);
        	        }catch(JSONException e){
        				e.printStackTrace();
        			}
                }

		        db.setTransactionSuccessful();
	        
	        }
            finally
	        {
                db.endTransaction();
                db.close();
                mainDatabase.unlock();        	
	        }
        
            
        	Log.d(TAG, "before saving lastMod="+lastModifiedDate);
            if(lastModifiedDate != null){
	            SharedPreferences.Editor prefsEditor = mPrefs.edit();
	            // hasMore is committed before recursing, but the date is written only after the
	            // recursive calls return; because lastModifiedDate is a field those calls
	            // overwrite, each level then saves the latest value written by the deeper pages.
	            prefsEditor.putBoolean(PREFS_SYNC_LAST_HAS_MORE, hasMore);
	            prefsEditor.commit();
	            
	            if(hasMore)
	            	syncNewWebServices(lastModifiedDate);
	            
	            prefsEditor.putString(PREFS_SYNC_LAST_MODIFIED_DATE, lastModifiedDate);
	            prefsEditor.commit();
            }
        }
        catch(RuntimeException e)
        {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
		}
        
    }

    /**
     * Turns one content-sync result into one statement on the given database. A content string
     * without "{" is a marker: only "Deleted" acts, removing the row whose _id equals recordid
     * from the table mapped from the group, and other markers are ignored. Otherwise the content
     * is parsed as JSON and written with INSERT OR REPLACE keyed on _id, so a record sent again
     * overwrites the old row. Groups with no branch below are skipped.
     */
    private void storeValuesDB(String group, JSONObject dataObj, SQLiteDatabase db, DatabaseService mainDatabase) throws JSONException	{
		String statement = "";
		JSONObject content;
		String contentString = dataObj.getString("content");
		
		if(!contentString.contains("{")){
			//then the content string should be "Deleted" and this is a delete item
	        if(contentString.equalsIgnoreCase("Deleted")){
	            String deletedIdString = "";
		        String tableName = null;
				// Group names arrive as lower-case plurals and are matched ignoring case to local
				// table names, e.g. "itemrelationships" maps to ItemSubItem.
				if(group.equalsIgnoreCase("items")){
					tableName = "Item";
				}else if(group.equalsIgnoreCase("appdomainsettings")){
					tableName = "AppDomainSettings";
				}else if(group.equalsIgnoreCase("itemextraproperties")){
					tableName = "ItemExtraProperties";
				}else if(group.equalsIgnoreCase("itemrelationships")){
					tableName = "ItemSubItem";
				}else if(group.equalsIgnoreCase("images")){
					tableName = "Image";
				}else if(group.equalsIgnoreCase("locations")){
					tableName = "Location";
				}else if(group.equalsIgnoreCase("itemlocations")){
					tableName = "ItemLocation";
				}else if(group.equalsIgnoreCase("itemkeywords")){
					tableName = "ItemKeywords";
				}else if(group.equalsIgnoreCase("questions")){
					tableName = "SurveyQuestion";
				}else if(group.equalsIgnoreCase("answers")){
					tableName = "SurveyAnswer";
				}else if(group.equalsIgnoreCase("events")){
					tableName = "Event";
				}else if(group.equalsIgnoreCase("keywords")){
					tableName = "Keywords";
				}else if(group.equalsIgnoreCase("lookup")){
					tableName = "lookup";
				}else if(group.equalsIgnoreCase("beaconnotifications")){
					tableName = "BeaconNotifications";
				}
				// An unmapped group is only logged here; the delete below still runs with that
				// table name and its failure is caught and printed.
				if(tableName == null){
					Log.d(TAG,"storeValuesDB tableName="+tableName+"--group="+group);
				}
				try{
					// A missing recordid or a failing statement is printed and skipped, and the
					// rest of the page continues.
					deletedIdString = dataObj.getString("recordid");
		        	statement = "DELETE FROM "+tableName+" WHERE _id=?";
					SQLiteStatement stmt = db.compileStatement(statement);
					stmt.bindString(1, deletedIdString);
		            stmt.execute();
		            stmt.clearBindings();
		            stmt.close();
				}catch(Exception e){
					e.printStackTrace();
				}
	        	
	            
	        }
		}else{
			//if not deleted
			content = new JSONObject(contentString);
			
			if(group.equalsIgnoreCase("items")){
				// Each insert branch has its own catch, so a missing field, for which org.json's
				// getters throw, skips just this record.
				try{
					statement = "INSERT OR REPLACE INTO Item ( _id, ImageFileName, ImageFolderName, ImageId, ImageUrl, ItemType, Name, Content) VALUES (?,?,?,?,?,?,?,?)";
					
		            SQLiteStatement stmt = db.compileStatement(statement);
		            stmt.bindLong(1, content.getInt("Id"));
		            stmt.bindString(2, content.getString("ImageFileName"));
		            stmt.bindString(3, content.getString("ImageFolderName"));
		            stmt.bindString(4, content.getString("ImageId"));
		            stmt.bindString(5, content.getString("ImageUrl"));
		            // ItemType is stored lower-cased.
		            stmt.bindString(6, content.getString("ItemType").toLowerCase());
		            stmt.bindString(7, content.getString("Name"));
		            stmt.bindString(8, content.getString("Content"));
		            stmt.execute();
		            stmt.clearBindings();
		            stmt.close();

				}catch(Exception e){
					e.printStackTrace();
    			}
			}else if(group.equalsIgnoreCase("events")){
				//location ids replacement
				try{
					statement = "INSERT OR REPLACE INTO Event (_id, ItemId, LocationIds, StartTime, EndTime, StartTimeWithOffsetDateTime, StartTimeWithOffsetOffsetMinutes, EndTimeWithOffsetDateTime, EndTimeWithOffsetOffsetMinutes) VALUES (?,?,?,?,?,?,?,?,?)";
					
		            SQLiteStatement stmt = db.compileStatement(statement);
		            stmt.bindLong(1, content.getInt("Id"));
		            stmt.bindString(2, content.getString("ItemId"));
		            
		            // The first and last characters, the brackets around the id list, are cut off,
		            // e.g. "[3,7]" is stored as "3,7".
		            if(content.getString("LocationIds") != null)
		            {
		                String locationIdString = content.getString("LocationIds");
		                locationIdString = locationIdString.substring(1,locationIdString.length()-1);
		                stmt.bindString(3, locationIdString);
		            }
		            else
		                stmt.bindString(3, null);

		            stmt.bindString(4, content.getString("StartTime"));
		            stmt.bindString(5, content.getString("EndTime"));
		            JSONObject startTimeWithOffset = content.getJSONObject("StartTimeWithOffset");
		            stmt.bindString(6, startTimeWithOffset.getString("DateTime"));
		            stmt.bindString(7, startTimeWithOffset.getString("OffsetMinutes"));
		            JSONObject endTimeWithOffset = content.getJSONObject("EndTimeWithOffset");
		            stmt.bindString(8, endTimeWithOffset.getString("DateTime"));
		            stmt.bindString(9, endTimeWithOffset.getString("OffsetMinutes"));
		            
		            // The (event id, item id) pair is appended to the shared auto-schedule list
		            // before the insert executes, so it stays queued even if execute then throws.
		            Integer[] itemEvent = {content.getInt("Id"), content.getInt("ItemId")};
		            ArrayList<Integer[]> itemEventList = AutoAddFavMyScheduleSharedPrefUtil.getInstance().getList(LibraryApplication.context);
		    		itemEventList.add(itemEvent);
		    		AutoAddFavMyScheduleSharedPrefUtil.getInstance().saveList(LibraryApplication.context, itemEventList);
		            
		            stmt.execute();
		            stmt.clearBindings();
		            stmt.close();
				}catch(Exception e){
					e.printStackTrace();
				}
				
			}else if(group.equalsIgnoreCase("appdomainsettings")){
				try{
					statement = "INSERT OR REPLACE INTO AppDomainSettings ( _id, Name, Value) VALUES (?,?,?)";	
					
		            SQLiteStatement stmt = db.compileStatement(statement);
		            stmt.bindLong(1, content.getInt("Id"));
		            stmt.bindString(2, content.getString("Name"));
		            stmt.bindString(3, content.getString("Value"));
		            stmt.execute();
		            stmt.clearBindings();
		            stmt.close();
				}catch(Exception e){
    				e.printStackTrace();
				}
	        
			}else if(group.equalsIgnoreCase("itemextraproperties")){
				try{
				statement = "INSERT OR REPLACE INTO ItemExtraProperties ( _id, ItemId, PropertyName, Value) VALUES (?,?,?,?)";
				
	            SQLiteStatement stmt = db.compileStatement(statement);
	            stmt.bindLong(1, content.getInt("Id"));
	            stmt.bindString(2, content.getString("ItemId"));
	            stmt.bindString(3, content.getString("PropertyName").toLowerCase());
	            stmt.bindString(4, content.getString("Value"));
	            stmt.execute();
	            stmt.clearBindings();
	            stmt.close();
				}catch(Exception e){
					e.printStackTrace();
				}
				}
			else if(group.equalsIgnoreCase("itemrelationships")){
				try{
				statement = "INSERT OR REPLACE INTO ItemSubItem ( _id, ChildId, ParentId, Rank, Path) VALUES (?,?,?,?,?)";
				
				SQLiteStatement stmt = db.compileStatement(statement);
				stmt.bindLong(1, content.getInt("Id"));
				stmt.bindString(2, content.getString("ChildId"));  
				String parentIdValue = content.getString("ParentId");
				// A JSON null comes back from getString as the text "null" and is stored as "0",
				// so relationships without a parent get ParentId 0.
				if(parentIdValue == null || parentIdValue.equalsIgnoreCase("null")){
					parentIdValue = "0";
				}
				stmt.bindString(3, parentIdValue);
				stmt.bindString(4, content.getString("Rank")); 
				stmt.bindString(5, content.getString("Path")); 
				stmt.execute(); 
				stmt.clearBindings();
				stmt.close();
				}catch(Exception e){
					e.printStackTrace();
				}
		        
			}else if(group.equalsIgnoreCase("images")){
				try{
				statement = "INSERT OR REPLACE INTO Image ( _id, Url, Location) VALUES (?,?,?)"; 
				
				SQLiteStatement stmt = db.compileStatement(statement);
				stmt.bindLong(1, content.getInt("Id"));
				stmt.bindString(2, content.getString("Url"));  
				stmt.execute(); 
				stmt.clearBindings();
				stmt.close();
				}catch(Exception e){
					e.printStackTrace();
				}
				
			}else if(group.equalsIgnoreCase("locations")){
				try{
			        statement = "INSERT OR REPLACE INTO Location ( _id, Longitude, Latitude, ItemId, Name, Description) VALUES (?,?,?,?,?,?)";
					SQLiteStatement stmt = db.compileStatement(statement);
					stmt.bindLong(1, content.getInt("Id"));
					stmt.bindString(2, content.getString("Longitude"));  
					stmt.bindString(3, content.getString("Latitude"));  
					stmt.bindString(4, content.getString("ItemId"));  
					stmt.bindString(5, content.getString("Name"));  
					stmt.bindString(6, content.getString("Description")); 
					stmt.execute();
		            stmt.clearBindings();
		            stmt.close();
				}catch(Exception e){
					e.printStackTrace();
    			}
		        
			}else if(group.equalsIgnoreCase("itemlocations")){
				try{
			    	statement = "INSERT OR REPLACE INTO ItemLocation ( _id, ItemId, LocationId, RevisionNumber) VALUES (?,?,?,?)";  
			    	SQLiteStatement stmt = db.compileStatement(statement);
			    	stmt.bindLong(1, content.getInt("Id"));
			    	stmt.bindString(2, content.getString("ItemId"));
			    	stmt.bindString(3, content.getString("LocationId"));
			    	stmt.bindString(4, content.getString("RevisionNumber"));
			        stmt.execute();
			        stmt.clearBindings();
			        stmt.close();
				}catch(Exception e){
					e.printStackTrace();
				}
		        
			}else if(group.equalsIgnoreCase("itemkeywords")){
				try{
		        	statement = "INSERT OR REPLACE INTO ItemKeywords ( _id, ItemId, KeywordId) VALUES (?,?,?)";  
		        	SQLiteStatement stmt = db.compileStatement(statement);
		        	// This group uses upper-case ID, ItemID and KeywordID keys, unlike the Id keys
		        	// read by the other groups.
		        	stmt.bindLong(1, content.getInt("ID"));
		        	stmt.bindString(2, content.getString("ItemID"));
		        	stmt.bindString(3, content.getString("KeywordID"));
		            stmt.execute();
		            stmt.clearBindings();
		            stmt.close();
				}catch(Exception e){
					e.printStackTrace();
				}
		        
			}else if(group.equalsIgnoreCase("questions")){
				try{
			        statement = "INSERT OR REPLACE INTO SurveyQuestion ( _id, Rank, Revision, SurveyId, Text) VALUES (?,?,?,?,?)";
			        SQLiteStatement stmt = db.compileStatement(statement);
			        stmt.bindLong(1, content.getInt("Id"));
			        stmt.bindString(2, content.getString("Rank"));
			        // Revision is written as "0" for questions, and likewise for answers below,
			        // since the feed content carries no revision here.
			        stmt.bindString(3, "0");
			        stmt.bindString(4, content.getString("SurveyId"));
			        stmt.bindString(5, content.getString("Text"));
			        stmt.execute();
			        stmt.clearBindings();
			        stmt.close();
				}catch(Exception e){
					e.printStackTrace();
				}
				
			}else if(group.equalsIgnoreCase("answers")){
				try{
			        statement = "INSERT OR REPLACE INTO SurveyAnswer ( _id, Rank, Revision, SurveyQuestionId, Text) VALUES (?,?,?,?,?)";  
			        SQLiteStatement stmt = db.compileStatement(statement);
			        stmt.bindLong(1, content.getInt("Id"));
			        stmt.bindString(2, content.getString("Rank"));
			        stmt.bindString(3, "0");
			        stmt.bindString(4, content.getString("SurveyQuestionId"));
			        stmt.bindString(5, content.getString("Text"));
			        stmt.execute();
			        stmt.clearBindings();
			        stmt.close();
				}catch(Exception e){
					e.printStackTrace();
				}
				
			}else if(group.equalsIgnoreCase("keywords")){
				try{
		        	statement = "INSERT OR REPLACE INTO Keywords ( _id, Keyword) VALUES (?,?)"; 
		        	SQLiteStatement stmt = db.compileStatement(statement);
		        	stmt.bindLong(1, content.getInt("Id"));
		        	// Keywords are stored lower-cased.
		        	stmt.bindString(2, content.getString("Keyword").toLowerCase());  
		            stmt.execute();
		            stmt.clearBindings();
		            stmt.close();
				}catch(Exception e){
					e.printStackTrace();
				}
		        
			}else if(group.equalsIgnoreCase("locationlookup")){
				try{
		        	statement = "INSERT OR REPLACE INTO Keywords ( _id, Latitude, Longitude, X, Y, Revision, ItemId) VALUES (?,?,?,?,?,?,?)";
		        	
		        	
		        	SQLiteStatement stmt = db.compileStatement(statement);
		        	stmt.bindLong(1, content.getInt("Id"));
		        	stmt.bindDouble(2, content.getDouble("Latitude"));  
		        	stmt.bindDouble(3, content.getDouble("Longitude"));
		        	stmt.bindLong(4, content.getInt("X"));  
		        	stmt.bindLong(5, content.getInt("Y"));
		        	stmt.bindLong(6, content.getInt("Revision"));
		        	stmt.bindLong(7, content.getInt("ItemId")); 
		        	
		            stmt.execute(); 
		            stmt.clearBindings();
		            stmt.close();
				}catch(Exception e){
					e.printStackTrace();
				}
				
			}
		}
	}
	
    /**
     * Writes one parsed page into databaseTemp under its lock in a single transaction: each item
     * is canonicalized, turned into ContentValues and inserted or updated, then deletions by _id
     * follow when doDeletes is set. Any exception ends the transaction without success, so the
     * page is rolled back and the exception reaches the caller. Returns the highest item revision
     * in the page, 0 for an empty page; e.g. revisions 5, 9 and 7 return 9.
     */
    public int handleResponse(AbstractResponseTO responseObj, String tableName, boolean doDeletes)
    {
        logger.log(Level.CONFIG, "handleResponse:" + tableName);
        int maxRevisionNumber = 0;

        if (responseObj == null)
        {
            throw new RuntimeException("responseObj is null.");
        }
        List< ? > addedOrUpdated = responseObj.getAddedOrUpdated();
        
        boolean doFilePurge = false;
        
        if(responseObj instanceof ItemResponseTO)
        {
            doFilePurge = true;
        }
        
        DatabaseService dbToUse = databaseTemp;
        
        try
        {
            dbToUse.lock();
            // Use a transaction for speed.
            dbToUse.beginTransaction();
            int i;
            for(i = 0; i < addedOrUpdated.size(); i++)
            {
                ObjectTO item = (ObjectTO) addedOrUpdated.get(i);
                // canonicalize runs before the revision is read and before asContentValues, so
                // both see the normalized object.
                item.canonicalize();
                if(item.getRevision() > maxRevisionNumber)
                {
                    maxRevisionNumber = item.getRevision();
                }
                
              //used for auto-schedule events
                String eventId = "0";
                String itemId = "0";
                
                ContentValues values = item.asContentValues();
                
              //used for auto-schedule events
                if(tableName.equalsIgnoreCase("Event"))
                {
                	Set<Map.Entry<String,Object>> s=values.valueSet();
                    Iterator itr = s.iterator();
                    while(itr.hasNext())
                    {
                        Map.Entry me = (Map.Entry)itr.next();
                        String key = me.getKey().toString();
                        Object value =me.getValue();

                        // Keys are compared in their bracketed form, e.g. "[_id]" and "[ItemId]".
                        if(key.equalsIgnoreCase("[_id]"))
                        {
                            eventId = value.toString();
                        }
                        else if(key.equalsIgnoreCase("[ItemId]"))
                        {
                            itemId = value.toString();
                        }
                    }
                }
                
                long result = dbToUse.insertOrUpdate(tableName, values);
                
                System.out.println("Result: " + result);
                // Runs after the row is written and inside the same transaction, so a failure here
                // rolls back the whole page.
                item.doExtraDbWork();
  
              //used for auto-schedule events
                int eventIdInt = Integer.parseInt(eventId);
                int itemIdInt = Integer.parseInt(itemId);
                
              //queue events for auto-scheduling
                if(tableName.equalsIgnoreCase("Event"))
                {
                		// Each event row appends its (event id, item id) pair to the shared
                		// auto-schedule list, which is read and saved back once per row.
                		Integer[] itemEvent = {eventIdInt, itemIdInt};
                        ArrayList<Integer[]> itemEventList = AutoAddFavMyScheduleSharedPrefUtil.getInstance().getList(LibraryApplication.context);
        				itemEventList.add(itemEvent);
        				AutoAddFavMyScheduleSharedPrefUtil.getInstance().saveList(LibraryApplication.context, itemEventList);
                }
                
            }
            // Deletions are applied only for the first page, after the inserts, so an id that
            // appears in both lists ends up deleted.
            if(doDeletes)
            {
                List<Integer> deleted = responseObj.getDeleted();
                for(i = 0; i < deleted.size(); i++)
                {
                    int itemId = deleted.get(i);
                    
                    dbToUse.delete(tableName, "_id=?", Integer.toString(itemId));
                }
                Log.d("AbstractContentSyncer", tableName + " completed " + addedOrUpdated.size() + " inserts/updates and "
                        + deleted.size() + " deletes");
            }
            else
                Log.d("AbstractContentSyncer", tableName + " completed " + addedOrUpdated.size()
                        + " inserts/updates and NOT doing deletes");
            
            dbToUse.setTransactionSuccessful();
        }
        finally
        {
            dbToUse.endTransaction();
            dbToUse.unlock();
        }
        
        return maxRevisionNumber;
    }

    /**
     * Lazily builds one parser per instance; UPPER_CAMEL_CASE maps a Java field such as itemId to
     * the JSON name ItemId.
     */
    public Gson getGsonParser()
    {
        if(myGsonParser == null)
        {
            GsonBuilder builder = new GsonBuilder();
            builder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);
            myGsonParser = builder.create();
        }
        return myGsonParser;
    }
    
    /**
     * Removes the cached HTML file named after the item id from the app's files directory, e.g. id
     * 15 deletes "15.html". It returns quietly when no context exists or the context class fails
     * to load, does nothing when the file is absent, and throws if deletion fails.
     */
    private void purgeFromFileCache(long itemId)
    {
        try
        {
            if(LibraryApplication.context == null)
            {
                return;
            }
        }
        catch(NoClassDefFoundError e)
        {
            e.printStackTrace();
            return;
        }
        catch(VerifyError e)
        {
            e.printStackTrace();
            return;
        }
        
        final String filesDirectory = LibraryApplication.context.getFilesDir().getAbsolutePath();
        final String s = Long.toString(itemId);
        final File file = new File(filesDirectory + "/" + s + ".html");
        boolean exists = file.exists();
        if(exists)
        {
            boolean success = file.delete();
            if(!success)
            {
                throw new RuntimeException("failed to delete existing file in file cache. unable to continue.");
            }
        }
    }
    
    public abstract void handleOldEvents(int oldEventsToCache);

}
