/*
 * Keeps one DatabaseService for a given name prefix, SQL version and user-or-main kind, creating
 * it on first use and recreating a main database when the app domain ID differs from the shared
 * DatabaseServiceImpl.lastDomainStarted. getDatabaseInstance(boolean) chooses between getDatabase,
 * which runs that domain check on every call, and the private getDatabaseInstance, which reuses
 * any stored service. createDatabase opens the service under the name from getDBName and replaces
 * the stored one. Lookup and creation are synchronized on the holder; getDatabaseService reads the
 * field without locking.
 */
package com.zenvevia.amp.lib.persistance;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.util.Utils;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds references to databases
 */
public class DatabaseHolder {
	
    /**
     * Prepended to the database name, for example "user_" or "temp_" as passed by DatabaseManager.
     */
    private String databasePrefix;
    private int sqlVersion;
    /**
     * User databases skip the domain check in getDatabase and get false as the last
     * DatabaseServiceImpl constructor argument.
     */
    private boolean isUserDatabase;
    
    private DatabaseService database;
    /**
     * Counted down on each createDatabase; after the first, the count stays at zero.
     */
    private CountDownLatch databaseReadyLatch = new CountDownLatch(1);
        
    public DatabaseHolder(String databasePrefix, int sqlVersion, boolean isUserDatabase)
    {
    	this.databasePrefix = databasePrefix;
    	this.sqlVersion = sqlVersion;
    	this.isUserDatabase = isUserDatabase;
    }
    
    public synchronized DatabaseService getDatabaseInstance(boolean isMultiDomain)
    {
        try 
        {   
        	// Multi-domain apps take the path that checks the domain on every call; single-domain
        	// apps reuse the stored service.
        	if(isMultiDomain)
            {
                return getDatabase();
            }
            else
            { 
                return getDatabaseInstance();
            }
        }     
        catch (IOException e)
        {
            e.printStackTrace();
        }
        
        // Reached only when getDatabase threw an IOException.
        return null;
    }
        
    public DatabaseService getDatabaseService()
    {
    	return database;
    }

    /**
     * Example: prefix "temp_", name resource "app" and domain ID "3" give "temp_app3"; getDBName
     * returns the same without the domain suffix.
     */
    public String getFullDBName()
    {
        Context context = LibraryApplication.context;
        final Resources resources = context.getResources();
        final String dbResID = resources.getString(R.string.app_domain_id);
        final String DATABASE_POST_FIX = AppDomain.getAppDomainID();
        String DB_NAME;
        // An app_domain_id of 0 reads db_name from the English resources; any other value looks up
        // a "db_name" resource through AppDomain. The string must parse as an int or
        // NumberFormatException is thrown.
        if (Integer.parseInt(dbResID) == 0)
        {
        	DB_NAME = databasePrefix + Utils.getStringFromEnglishRes(R.string.db_name) + DATABASE_POST_FIX;
            Log.d("DatabaseName", "Holder getDBName: " + DB_NAME);
        }
        else
        {
        	int db_name_id = AppDomain.getResID(context, "db_name");
            DB_NAME = databasePrefix + resources.getString(db_name_id) + DATABASE_POST_FIX;
            Log.d("DatabaseName", "Holder getDBName: " + DB_NAME);
        }
        
        return DB_NAME;
    }
    
    /**
     * createDatabase opens the database under this name, so holders with the same prefix in
     * different domains share one name.
     */
    public String getDBName()
    {
        Context context = LibraryApplication.context;
        final Resources resources = context.getResources();
        final String dbResID = resources.getString(R.string.app_domain_id);
        String DB_NAME;
        if (Integer.parseInt(dbResID) == 0)
        {
        	DB_NAME = databasePrefix + Utils.getStringFromEnglishRes(R.string.db_name);
        	Log.d("DatabaseName", "Holder getDBName: " + DB_NAME);
        }
        else
        {
        	int db_name_id = AppDomain.getResID(context, "db_name");
            DB_NAME = databasePrefix + resources.getString(db_name_id);
            Log.d("DatabaseName", "Holder getDBName: " + DB_NAME);
        }
        
        return DB_NAME;
    }
    
    
    private synchronized DatabaseService getDatabaseInstance() 
    {
        // Once a service exists it is returned with no domain check.
        if(database == null) 
        {
            try {
                return getDatabase();
            } catch (IOException e) {
                e.printStackTrace();
                // Turns the checked IOException into an unchecked one, so this path never returns
                // null.
                throw new RuntimeException("Database has not been initialized");
            }
        }
        return database;
    }
    
    /**
     * Gets the database, recreating it when the app domain of a main database has changed
     * 
     * @throws IOException
     */
    public synchronized DatabaseService getDatabase() throws IOException 
    {
    	DatabaseService db;
    	final Integer appDomainIDInt = Integer.valueOf(AppDomain.getAppDomainID());

    	// Example: lastDomainStarted holds 2 and the domain is now 5: a main holder stores 5 and
    	// creates a new service even if one exists. While lastDomainStarted is null, no domain
    	// check happens.
    	if(!this.isUserDatabase
                && DatabaseServiceImpl.lastDomainStarted != null
    			&& appDomainIDInt.intValue() != DatabaseServiceImpl.lastDomainStarted.get()
    			)
        {
           	DatabaseServiceImpl.lastDomainStarted = new AtomicInteger(appDomainIDInt);
           	db = createDatabase();
        }
        else if (database != null) 
        {
        	db = database;
        } 
        else 
        {
            db = createDatabase();
        }

    	
    	return db;
    }
    
    public synchronized DatabaseService createDatabase() throws IOException 
    {
        // The last argument is true only for main databases.
        database = new DatabaseServiceImpl(LibraryApplication.context, this.getDBName(), this.sqlVersion, !this.isUserDatabase);
        
        databaseReadyLatch.countDown();

        return database;
    }
}
