/*
 * Hands out the library's four DatabaseService instances (main, user, main temp, user temp), each
 * kept in a static DatabaseHolder. getUserDatabase, getMainDatabase and getMainTempDatabase
 * compare the current app domain ID with the one saved in the LAUNCH_PREFS preferences and drop
 * the holder when they differ, so a domain switch opens a new database. getDatabase and
 * getDatabaseTemp decide between a holder's existing service and a newly created one. migrateData
 * copies the main temp database's rows into the main database. SQL versions come from properties
 * in the raw sql resource.
 */
package com.zenvevia.amp.lib.persistance;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.Log;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Use this class to access the database
 */
public class DatabaseManager 
{
	
	/**
	 * Preference keys under LAUNCH_PREFS holding the domain ID each holder was last built for; the
	 * user temp database has no key.
	 */
	public static final String PREFS_APP_DOMAIN_ID_MAIN = "PREFS_APP_DOMAIN_ID_MAIN";
	public static final String PREFS_APP_DOMAIN_ID_MAIN_TEMP = "PREFS_APP_DOMAIN_ID_MAIN_TEMP";
	public static final String PREFS_APP_DOMAIN_ID_USER = "PREFS_APP_DOMAIN_ID_USER";
	public static final String LAUNCH_PREFS = "LAUNCH_PREFS";
	private static String TAG = "Cal-DatabaseManager";
	
    public static final String SQL_VERSION_PROPERTY = "sql.version";
    public static final String SQL_USER_VERSION_PROPERTY = "sql.user.version";
    public static final String USER_DATABASE_PREFIX = "user_";
    public static final String TEMP_DATABASE_PREFIX = "temp_";
    /**
     * Replaced by the get and create methods below; migrateData reads mainDatabase directly.
     */
    private static DatabaseHolder userDatabase;
    private static DatabaseHolder mainDatabase;
    private static DatabaseHolder userTempDatabase;
    private static DatabaseHolder mainTempDatabase;
    
    public static DatabaseService getUserDatabase()
    {
        String compareAppDomainID = AppDomain.getAppDomainID();

        Context context = LibraryApplication.context;
    	SharedPreferences prefs = context.getSharedPreferences(LAUNCH_PREFS, Activity.MODE_PRIVATE);
    	
        // Null on first launch, which forces a new holder and saves the current ID.
        String currentAppDomainID = prefs.getString(PREFS_APP_DOMAIN_ID_USER, null);   
        Log.d(TAG, "getUserDatabase appDomainId=" + compareAppDomainID + "--appDomainIdFromPrefs=" + currentAppDomainID);
    	// Example: prefs hold "2" and the domain is now "3": the holder is dropped, "3" is written
    	// with commit (a synchronous write), and a new holder with prefix "user_" is built. The
    	// comparison ignores case.
    	if (Utils.isNullOrEmpty(currentAppDomainID) || !compareAppDomainID.equalsIgnoreCase(currentAppDomainID))
    	{
    		userDatabase = null;
        	prefs.edit().putString(PREFS_APP_DOMAIN_ID_USER, compareAppDomainID).commit();
    	}
    	if (userDatabase == null)
    	{
    		userDatabase = new DatabaseHolder(USER_DATABASE_PREFIX, getSqlProperty(R.raw.sql, SQL_USER_VERSION_PROPERTY), true);
    	}
    	
    	// With a single domain the holder returns its stored service without a further domain
    	// check.
    	return userDatabase.getDatabaseInstance(isMultiDomain());
    }
    
    public static DatabaseService getMainDatabase()
    {
    	String compareAppDomainID = AppDomain.getAppDomainID();

        Context context = LibraryApplication.context;
    	SharedPreferences prefs = context.getSharedPreferences(LAUNCH_PREFS, Activity.MODE_PRIVATE);
        String currentAppDomainID = prefs.getString(PREFS_APP_DOMAIN_ID_MAIN, null);
        Log.d(TAG, "getMainDatabase appDomainId=" + compareAppDomainID + "--appDomainIdFromPrefs=" + currentAppDomainID);
    	if (Utils.isNullOrEmpty(currentAppDomainID) || !compareAppDomainID.equalsIgnoreCase(currentAppDomainID))
    	{
    		mainDatabase = null;
        	prefs.edit().putString(PREFS_APP_DOMAIN_ID_MAIN, compareAppDomainID).commit();
    	}
    	if (mainDatabase == null)
    	{
        	 // Main databases use an empty prefix and the sql.version property.
        	 mainDatabase = new DatabaseHolder("",getSqlProperty(R.raw.sql, SQL_VERSION_PROPERTY), false);
    	}
    	
    	return mainDatabase.getDatabaseInstance(isMultiDomain());
    }
    
    public static DatabaseService getUserTempDatabase()
    {
    	// A new holder is built on every call with no preference check, and since its service
    	// starts null, each call opens a new service.
    	userTempDatabase = new DatabaseHolder(TEMP_DATABASE_PREFIX+USER_DATABASE_PREFIX, getSqlProperty(R.raw.sql, SQL_USER_VERSION_PROPERTY), true);
    	return userTempDatabase.getDatabaseInstance(isMultiDomain());
    }
    
    public static DatabaseService getMainTempDatabase()
    {
    	String compareAppDomainID = AppDomain.getAppDomainID();

        Context context = LibraryApplication.context;
    	SharedPreferences prefs = context.getSharedPreferences(LAUNCH_PREFS, Activity.MODE_PRIVATE);
        String currentAppDomainID = prefs.getString(PREFS_APP_DOMAIN_ID_MAIN_TEMP, null);
        Log.d(TAG, "getMainTempDatabase appDomainId=" + compareAppDomainID + "--appDomainIdFromPrefs=" + currentAppDomainID);
    	if (Utils.isNullOrEmpty(currentAppDomainID) || !compareAppDomainID.equalsIgnoreCase(currentAppDomainID))
    	{
    		mainTempDatabase = null;
        	prefs.edit().putString(PREFS_APP_DOMAIN_ID_MAIN_TEMP, compareAppDomainID).commit();
    	}
    	if (mainTempDatabase == null)
    	{
    		 mainTempDatabase = new DatabaseHolder(TEMP_DATABASE_PREFIX,getSqlProperty(R.raw.sql, SQL_VERSION_PROPERTY), false);
    	}
    	
    	return mainTempDatabase.getDatabaseInstance(isMultiDomain());
    }
    
    /**
     * Does not consult the preferences; the user service is reused only while its holder's name
     * equals getUserDbName(), otherwise a new one is created.
     */
    public synchronized static DatabaseService getDatabase(boolean isUserDatabase) throws IOException 
    {
    	DatabaseService db;
    	final Integer appDomainIDInt = Integer.valueOf(AppDomain.getAppDomainID());
    	// Same domain check as DatabaseHolder.getDatabase: a changed domain stores the new ID and
    	// recreates the main database.
    	if(!isUserDatabase && DatabaseServiceImpl.lastDomainStarted != null && appDomainIDInt.intValue() != DatabaseServiceImpl.lastDomainStarted.get())
        {
           	DatabaseServiceImpl.lastDomainStarted = new AtomicInteger(appDomainIDInt);
           	db = createMainDatabase();
        }
    	else if (isUserDatabase)
        {
        	if (userDatabase != null && userDatabase.getDatabaseService() != null && userDatabase.getDBName().equals(getUserDbName()))
	        {
        		db = userDatabase.getDatabaseService();
	        }
	        else 
	        {
	            db = createUserDatabase();
	        } 
        }
    	else 
        {
    		// The main service is reused without any name check.
    		if (mainDatabase != null && mainDatabase.getDatabaseService() != null)
	        {
    			db = mainDatabase.getDatabaseService();
	        }
	        else 
	        {
	            db = createMainDatabase();
	        } 
        }
    	return db;
    }
    
    /**
     * Same decision as getDatabase, applied to the two temp holders and getUserTempDbName().
     */
    public synchronized static DatabaseService getDatabaseTemp(boolean isUserDatabase) throws IOException 
    {
    	DatabaseService db;
    	final Integer appDomainIDInt = Integer.valueOf(AppDomain.getAppDomainID());
    	if(!isUserDatabase && DatabaseServiceImpl.lastDomainStarted != null && appDomainIDInt.intValue() != DatabaseServiceImpl.lastDomainStarted.get())
        {
           	DatabaseServiceImpl.lastDomainStarted = new AtomicInteger(appDomainIDInt);
           	db = createMainTempDatabase();
        }
    	else if (isUserDatabase)
        {
        	if (userTempDatabase != null && userTempDatabase.getDatabaseService() != null && userTempDatabase.getDBName().equals(getUserTempDbName()))
	        {
        		db = userTempDatabase.getDatabaseService();
	        }
	        else 
	        {
	            db = createUserTempDatabase();
	        } 
        }
    	else 
        {
    		if (mainTempDatabase != null && mainTempDatabase.getDatabaseService() != null)
	        {
    			db = mainTempDatabase.getDatabaseService();
	        }
	        else 
	        {
	            db = createMainTempDatabase();
	        } 
        }
    	return db;
    }

    /**
     * Unlike DatabaseHolder.getDBName, takes no prefix and appends the app domain ID; e.g. name
     * "app" and domain "3" give "app3".
     */
    public static String getDBName()
    {
        Context context = LibraryApplication.context;
        final Resources resources = context.getResources();
        final String dbResID = resources.getString(R.string.app_domain_id);
        final String DATABASE_POST_FIX = AppDomain.getAppDomainID();
        String DB_NAME;
        if (Integer.parseInt(dbResID) == 0)
        {
        	DB_NAME = Utils.getStringFromEnglishRes(R.string.db_name) + DATABASE_POST_FIX;
        }
        else
        {
            int db_name_id = AppDomain.getResID(context, "db_name");
            DB_NAME = resources.getString(db_name_id) + DATABASE_POST_FIX;
        }
        
        return DB_NAME;
    }
    
    public static String getUserDbName()
    {
    	String dbName = getDBName();
    	return USER_DATABASE_PREFIX + dbName;
    }
    
    public static String getUserTempDbName()
    {
    	String dbName = getDBName();
    	return TEMP_DATABASE_PREFIX + USER_DATABASE_PREFIX + dbName;
    }
    
    /**
     * An existing holder is kept and only its service replaced, so its prefix and version stay
     * those it was first built with.
     */
    private synchronized static DatabaseService createUserDatabase() throws IOException 
    {
    	if (userDatabase == null)
    	{
    		userDatabase = new DatabaseHolder(USER_DATABASE_PREFIX, getSqlProperty(R.raw.sql, SQL_USER_VERSION_PROPERTY), true);
    	}
    	return userDatabase.createDatabase();
    	
    }
    
    private synchronized static DatabaseService createMainDatabase() throws IOException 
    {
    	if (mainDatabase == null)
    	{
    		 mainDatabase = new DatabaseHolder("",getSqlProperty(R.raw.sql, SQL_VERSION_PROPERTY), false);
    	}
    	return mainDatabase.createDatabase();
    }
    
    private synchronized static DatabaseService createUserTempDatabase() throws IOException 
    {
    	if (userTempDatabase == null)
    	{
    		userTempDatabase = new DatabaseHolder(TEMP_DATABASE_PREFIX+USER_DATABASE_PREFIX, getSqlProperty(R.raw.sql, SQL_USER_VERSION_PROPERTY), true);
    	}
    	return userTempDatabase.createDatabase();
    	
    }
    
    private synchronized static DatabaseService createMainTempDatabase() throws IOException 
    {
    	if (mainTempDatabase == null)
    	{
    		 mainTempDatabase = new DatabaseHolder(TEMP_DATABASE_PREFIX,getSqlProperty(R.raw.sql, SQL_VERSION_PROPERTY), false);
    	}
    	return mainTempDatabase.createDatabase(); 
    }
    
    /**
     * Read from the has_multiple_domains boolean resource on every call.
     */
    private static boolean isMultiDomain()
    {
    	Context context = LibraryApplication.context;
    	return context.getResources().getBoolean(R.bool.has_multiple_domains);
    }
    
    /**
     * Returns true only when no exception occurred. If mainDatabase was never built, the resulting
     * NullPointerException is caught and false is returned.
     */
    public static boolean migrateData() throws IOException
    {
		boolean errorOccured = false;
		Cursor cursorTables = null;
		DatabaseService tempDatabase = getMainTempDatabase();
		try
		{
			// The main database is locked for the whole copy and unlocked in finally even when an
			// error occurs. The temp database is locked too, so the copy waits for a transaction that
			// another thread holds on it instead of failing with "database is locked".
			mainDatabase.getDatabase().lock();
			tempDatabase.lock();

			// Attaching lets the SQL below name temp tables as useDB.table; getMainTempDatabase is
			// called again, which repeats the preference check.
			mainDatabase.getDatabaseService().attachDatabase(getMainTempDatabase());
			
			List<String> list = new ArrayList<String>();
			// Only tables listed in the main database's sqlite_master are copied.
			cursorTables = mainDatabase.getDatabase().rawQuery("Select name from sqlite_master WHERE type='table'");
			
			String useDB = getMainTempDatabase().getDatabaseName();
			
			Log.i(TAG, "migrateData useDB=" + useDB);
			
			while (cursorTables.moveToNext()) 
			{
				String tableName = cursorTables.getString(cursorTables.getColumnIndex("name"));
				Log.i(TAG, "migrateData tableName=" + tableName);
				list.add(tableName);
				// The cart table is matched on ID, other tables on _id; sqlite_sequence and
				// android_metadata skip the delete but still get the insert.
				if (tableName.equalsIgnoreCase("cart"))
				{
					//Delete the current rows that don't exist in the temp database
					mainDatabase.getDatabase().execSQL("DELETE FROM " + tableName + " WHERE ID NOT IN (SELECT ID FROM " + useDB + "." + tableName + ")");								  
				}
				else
				{
					if(!tableName.equalsIgnoreCase("sqlite_sequence") && !tableName.equalsIgnoreCase("android_metadata"))
					{
						//Delete the current rows that don't exist in the temp database
						mainDatabase.getDatabase().execSQL("DELETE FROM " + tableName + " WHERE _id NOT IN (SELECT _id FROM " + useDB + "." + tableName + ")");								  
					}
				}
				
				//REPLACE the rows in the table with those of the temp database
				String replaceSQL = "INSERT OR REPLACE INTO " + tableName + " SELECT * FROM " + useDB + "." + tableName;
				// SELECT * needs both tables to have the same columns in the same order; rows
				// whose key already exists are replaced, so after the delete the main table holds
				// the temp table's rows.
				mainDatabase.getDatabase().execSQL(replaceSQL);
								  
			}
			mainDatabase.getDatabase().detachDatabase(getMainTempDatabase());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			errorOccured = true;
			try
			{
				// Detach is tried again after a failure so the temp database is not left attached;
				// a second failure is only printed.
				mainDatabase.getDatabase().detachDatabase(getMainTempDatabase());
			}
			catch (Exception detachEx)
			{
				detachEx.printStackTrace();
			}
		} 
		finally
		{
			if (cursorTables != null)
			{
				cursorTables.close();
			}
			try
			{
				// Unlocks in reverse order of locking, whether or not the copy succeeded.
				tempDatabase.unlock();
				mainDatabase.getDatabase().unlock();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		return !errorOccured;
    }
    
    /**
     *
     * Gets an integer property from the sql raw resource file
     *
     * @param sqlRawResource Id of the sql raw resource
     * @param propName The property name ie. "sql.version"
     */
    public static int getSqlProperty(final int sqlRawResource, String propName) {
    	Context context = LibraryApplication.context;
    	final Resources resources = context.getResources();
        InputStream inputStream = resources.openRawResource(sqlRawResource);
        // Stays 0 when the property is missing or not a number: Integer.parseInt(null) also throws
        // NumberFormatException, which is ignored.
        int value = 0;
        Properties properties = new Properties();
        try
        {
            properties.load(inputStream);
            value = Integer.parseInt(properties.getProperty(propName));
        }
        catch(NumberFormatException ex)
        {
        }
        catch (IOException e) 
        {
            e.printStackTrace();
        }
        finally
        {
            // Closes the stream even when loading fails.
            Utils.closeQuietly(inputStream);
        }
        return value;
    }
}
