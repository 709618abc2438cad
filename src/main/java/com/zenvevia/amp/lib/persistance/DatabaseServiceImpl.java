/*
 * Opens an Android SQLite database stored under the given name plus the app domain id, filling it
 * on first use from asset pieces and bringing it to the requested version with SQL scripts from
 * raw resources. The constructor builds the inner helper, which does the file check, copy and
 * scripts. It then opens the database once and releases a latch that waitForDatabaseReady blocks
 * on. Most reads and writes call ensureLocked, so a thread must call lock() before them and
 * unlock() afterwards. The remaining methods are thin wrappers over SQLiteDatabase plus helpers
 * that read the ItemExtraProperties and AppDomainSettings tables.
 */
package com.zenvevia.amp.lib.persistance;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.FileService;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public class DatabaseServiceImpl implements DatabaseService {

	public static final String TAG = "DatabaseServiceImpl";
	public static AtomicInteger lastDomainStarted = new AtomicInteger(0);
	private Context mCtx;

	private MySQLiteOpenHelper myHelper;
	/**
	 * Directory of the app's databases with a trailing slash, set in init; attachDatabase, the
	 * helper and the upgrade scripts' %DB_PATH% placeholder append file names to it directly.
	 */
	private String dbPath;
	private String dbName;

	private ReentrantLock myLock = new ReentrantLock();
	/**
	 * Count of one, released once in init's finally block, so waiters are freed after the first
	 * open attempt even when that attempt failed.
	 */
	private CountDownLatch myDatabaseReady = new CountDownLatch(1);
	/**
	 * While true, unlock skips its closeDatabase step; set by holdOpen and cleared only by
	 * finishHoldOpen.
	 */
	private boolean myHoldDbOpen = false;
    private int versionNumber;
	private boolean wipeOldVersions;
	


    /**
     * init runs synchronously here. If the helper constructor throws IOException, it propagates
     * before init's try block and the ready latch is never counted down.
     */
    public DatabaseServiceImpl(Context ctx, String DB_NAME, int version, boolean wipeOldVersions) throws IOException {
        this.mCtx = ctx;
        this.dbName = DB_NAME;
        this.versionNumber = version;
		this.wipeOldVersions = wipeOldVersions;
        init();
    }

	/**
	 * Blocks until init has finished. On interruption it only logs and returns, so the caller goes
	 * on as if the database were ready.
	 */
	@Override
	public void waitForDatabaseReady() {
		try {
			myDatabaseReady.await();
		} catch (InterruptedException e) {
			Log.e(TAG, "waiting for database was interrupted. expect errors.", e);
		}
	}

	private void init() throws IOException {

	    // Resolves the platform's databases directory from the bare name; the helper and attach
	    // calls build full paths as dbPath plus file name.
	    dbPath = mCtx.getDatabasePath(dbName).getParent() + "/";
       
        myHelper = new MySQLiteOpenHelper(mCtx, dbPath, dbName, null, versionNumber);

        // Opening once here makes SQLiteOpenHelper run onCreate or onUpgrade during construction,
        // not on the first real query; any failure is logged and swallowed.
        try {
			getDatabase().close();
		} catch (Exception e) {
			Log.e(TAG, "exception while trying to open the database on init. expect more errors.", e);
		} finally {
			// In finally so the latch is released whether or not the open succeeded.
			myDatabaseReady.countDown();
		}
    }

    /**
     * Refuses a nested lock from the same thread. With a ReentrantLock, an inner lock/unlock pair
     * would otherwise run unlock's close step while the outer caller still works.
     */
    @Override
	public final void lock() {
		if(myLock.isHeldByCurrentThread()) {
			throw new RuntimeException("lock already taken by this thread. unlock could result in unlocking too early.");
		}
    	myLock.lock();
    }

    /**
     * Throws if the calling thread does not hold the lock, so unlock must pair with an earlier
     * lock() on the same thread.
     */
    @Override
	public final void unlock() {
    	ensureLocked();
    	if(!myHoldDbOpen) {
    		closeDatabase();
    	}
    	myLock.unlock();
    }

    @Override
	public final void holdOpen() {
    	myHoldDbOpen = true;
    }

    /**
     * Must follow holdOpen; calling it twice in a row throws on the second call.
     */
    @Override
	public final void finishHoldOpen() {
    	if(!myHoldDbOpen) {
    		throw new RuntimeException("finishHoldOpen was called when the db was not being held open. this should never happen.");
    	}
    	myHoldDbOpen = false;
    	closeDatabase();
    }

    // the database is not closed here; getDatabase() returns an opened version of the database
    private final void closeDatabase() {
    }

    /**
     * Guard called at the top of most data methods, so a caller that skipped lock() fails fast
     * with a RuntimeException.
     */
    private final void ensureLocked() {
    	if(!myLock.isHeldByCurrentThread()) {
    		throw new RuntimeException("Database lock is not held by this thread. Must try with lock() first.");
    	}
    }

    /**
     * Not guarded by the lock; each call goes to SQLiteOpenHelper.getWritableDatabase, which hands
     * back its cached connection while one is open.
     */
    @Override
	public final SQLiteDatabase getDatabase() {
        return myHelper.getWritableDatabase();
    }

    /**
     * Only a null from the lookup is replaced, so a stored empty value is returned as is.
     */
    @Override
	public final String getItemExtraProperty(int itemId, String propertyName, String defaultValue) {
        String val = getItemExtraProperty(itemId, propertyName);
        if(val == null) {
        	val = defaultValue;
        }
		return val;
    }

    /**
     * Goes through query, so the caller must hold the lock. Returns null when no row matches.
     */
    @Override
	public final String getItemExtraProperty(int itemId, String propertyName)
    {
        String s = propertyName.toLowerCase();
        String answer = null;

        // The id is concatenated into the selection while the lower-cased name is bound to LIKE.
        // SQLite's LIKE ignores ASCII case, and % or _ in the name act as wildcards.
        Cursor c = query("ItemExtraProperties",new String[] {"ItemId", "PropertyName", "Value"},
                "PropertyName LIKE ? AND ItemId="+itemId, new String[] { s }, null, null, null);
        // If several rows match, the loop overwrites the answer, so the last row returned wins.
        while (c.moveToNext())
        {
        	answer = c.getString(c.getColumnIndex("Value"));
        }
        c.close();
        return answer;
    }

	@Override
	public Map<String,String> getItemExtraProperties(int itemId) {
		return getItemExtraProperties(itemId, null);
	}

	/**
	 * passIntent must be null or an Intent; anything else fails the cast with ClassCastException.
	 * Each pair goes both into the returned map and, when given, into the intent's extras.
	 */
	@Override
	public Map<String,String> getItemExtraProperties(int itemId, Object passIntent)
    {
		Map<String, String> iepMap = new HashMap<String, String>();
		Intent iep = passIntent == null ? null: (Intent)passIntent;
	    Cursor c = query("ItemExtraProperties", new String[]{ "PropertyName", "Value" },"ItemId=?",Integer.toString(itemId));

        while (c.moveToNext())
        {
			// Names are lower-cased, so two rows differing only in case collapse to one key and
			// the later row wins.
			String pn = c.getString(0).toLowerCase();
			String val = c.getString(1);
			iepMap.put(pn, val);
			if (iep != null) {
				iep.putExtra(pn, val);
			}
        }
        c.close();
		return iepMap;
    }

    //Get a setting (just one).
    @Override
	public final String getAppDomainSetting(String propertyName)
    {
        // Unlike getItemExtraProperty, a missing setting returns this initial value rather than
        // null.
        String propValue = "";

        // The name is bound unescaped to LIKE, so it matches without ASCII case and its wildcards
        // apply. With several matches the last row read is returned.
        Cursor c = query("AppDomainSettings", new String[] { "Name", "Value" }, "Name LIKE ?", new String[] { String.valueOf(propertyName) }, null, null, null);

        while (c.moveToNext())
        {
        	propValue = c.getString(c.getColumnIndex("Value"));
        }
        c.close();
        return propValue;
    }

    /**
     * Reads every row through the two-column query overload, which needs the lock; keys are
     * lower-cased as in getItemExtraProperties.
     */
    @Override
	public final Map<String, String> getAppDomainSettings()
    {
        Map<String, String> settingMap = new HashMap<String, String>();
     
        Cursor c = query("AppDomainSettings", new String[] { "Name", "Value" });

        while (c.moveToNext())
        {
			settingMap.put(c.getString(0).toLowerCase(), c.getString(1));
        }
        c.close();
		return settingMap;
    }

    @Override
	public final void execSQL(String sql) {
    	ensureLocked();
        getDatabase().execSQL(sql);
    }

    /**
     * Runs the statement with no bound arguments by passing a null array to the varargs overload.
     */
    @Override
	public final Cursor rawQuery(String sql) {
    	ensureLocked();
    	return rawQuery(sql, (String[])null);
    }

    @Override
	public final Cursor rawQuery(String sql, String... args) {
    	ensureLocked();
        return getDatabase().rawQuery(sql, args);
    }

    @Override
	public void attachDatabase(DatabaseService otherDatabase) {

    	attachDatabase(otherDatabase.getDatabaseName());
    }

    @Override
	public void detachDatabase(DatabaseService otherDatabase) {
    	detachDatabase(otherDatabase.getDatabaseName());
    }

    /**
     * The alias is concatenated into the SQL while the file path is bound. For another
     * DatabaseService the alias is its dbName plus domain id, which is also its file name in
     * dbPath. No lock check; SQLException is printed and swallowed.
     */
    @Override
	public void attachDatabase(String otherDatabaseName) {
        String attachString = "attach database ? as " + otherDatabaseName;
        String path = dbPath+otherDatabaseName;
        try {
			getDatabase().execSQL(attachString, new String[] { path } );
		} catch (SQLException e) {
			e.printStackTrace();
		}
    }

    /**
     * Same alias rule as attach; failures are printed and not rethrown.
     */
    @Override
	public void detachDatabase(String otherDatabaseName) {
        try {
			getDatabase().execSQL("detach database " + otherDatabaseName);
		} catch (SQLException e) {
			e.printStackTrace();
		}
    }

	/**
	 * Returns the number of rows the platform reports as removed.
	 */
	@Override
	public int delete(String table, String whereClause, String... whereArgs) {
		ensureLocked();
	  	int deleted = getDatabase().delete(table, whereClause, whereArgs);
	  	
	  	return deleted;
	}

	@Override
	public int delete(String table, String whereClause) {
		ensureLocked();
		return delete(table, whereClause, (String[])null);
	}

	/**
	 * Passes "1" as the where clause, which matches every row, so the platform returns a real
	 * count of deleted rows rather than 0.
	 */
	@Override
	public int deleteAll(String table) {
		ensureLocked();
		return delete(table, "1", (String[])null);
	}

    /**
     * Runs with null whereArgs, so the clause must not contain ? placeholders.
     */
    @Override
	public final int update (String table, ContentValues values, String whereClause) {
    	ensureLocked();
    	return getDatabase().update(table,values,whereClause,null);
    }

	@Override
	public final int update(String table, ContentValues values, String whereClause, String... whereArgs) {
    	ensureLocked();
    	return getDatabase().update(table, values, whereClause, whereArgs);
	}
    
	/**
	 * Platform replace deletes any row clashing on a unique key before inserting; returns the new
	 * row id or -1 on error.
	 */
	@Override
	public long replace(String table, ContentValues values) {
    	ensureLocked();
		return getDatabase().replace(table, null, values);
	}


	@Override
	public final long insert(String table, ContentValues values) {
    	ensureLocked();
    	return getDatabase().insert(table, null, values);
	}

	/**
	 * These single-column helpers drop the row id that insert returns, so a failed insert (-1)
	 * goes unseen by the caller.
	 */
	@Override
	public final void insert(String table, String key, String val) {
		ContentValues cv = new ContentValues();
		cv.put(key, val);
		insert(table, cv);
	}

	@Override
	public final void insert(String table, String key, int val) {
		ContentValues cv = new ContentValues();
		cv.put(key, val);
		insert(table, cv);
	}

	@Override
	public final void insert(String table, String key, double val) {
		ContentValues cv = new ContentValues();
		cv.put(key, val);
		insert(table, cv);
	}

	/**
	 * Defaults the id column to _id; see the four-argument overload for the key format it needs.
	 */
	@Override
	public final long insertOrUpdate(String table, ContentValues values) {
		return insertOrUpdate(table, values, "_id");
	}

	/**
	 * @param conflictAlgorithm supports the conflict algorithms supported by {@link SQLiteDatabase} as a replacement for insert or replace
	 */
	public final long insertWithConflict(String table, ContentValues values, String idColumnName, int conflictAlgorithm) {
		return insertOrUpdate(table, values, idColumnName, conflictAlgorithm);
	}

	/**
	 * Does an insert or replace.
	 *
	 * The replace is done through Sqlite's insert with replace, which is actually a delete and insert.  This should
	 * be done carefully and is not designed to update tables with ids foreign keys since all foreign key relationships
	 * should be removed at the replace() or insert.  With replace(), you must include the ID in the content
	 * values.
	 *
	 * If you want to update an existing record without removing the old one, use insertWithConflict and pass in
	 * SQLiteDatabase.CONFLICT_ABORT as the conflictAlgorithm.  You can run into problems if the primary key already
	 * exists and you will get an error.  Use this in cases where there are other records with a foreign key
	 * reference to the primary key.
	 */
	@Override
	public final long insertOrUpdate(String table, ContentValues values, String idColumnName) {
		return insertOrUpdate(table, values, idColumnName, SQLiteDatabase.CONFLICT_NONE);
	}


	/**
	 * @param conflictAlgorithm supports the conflict algorithms supported by {@link SQLiteDatabase}; CONFLICT_NONE does a replace
	 */
    @Override
	public final long insertOrUpdate(String table, ContentValues values, String idColumnName, int conflictAlgorithm) {
	    ensureLocked();
        long val;
        
        ContentValues updateVals = values;
        Log.d("DatabaseServiceImpl-insertOrUpdate():", "values=" + updateVals);
		// The id must be stored under the bracketed column name, e.g. idColumnName "_id" needs key
		// "[_id]"; a plain "_id" key is not found and the method throws.
		String contentValueId = updateVals.getAsString("["+idColumnName+"]");
		Log.d("DatabaseServiceImpl-insertOrUpdate():", "contentValueId=" + contentValueId);
		if (contentValueId == null) {
			throw new RuntimeException("["+idColumnName+"] is missing from the ContentValues.");
		}

		// CONFLICT_NONE selects replace, a delete plus insert; any other algorithm goes to
		// insertWithOnConflict unchanged, e.g. CONFLICT_IGNORE keeps the existing row.
		if(conflictAlgorithm == SQLiteDatabase.CONFLICT_NONE) {
			val = getDatabase().replace(table, null, updateVals); // a delete and insert.
		} else {
			val = getDatabase().insertWithOnConflict(table, null, updateVals, conflictAlgorithm);
		}
		Log.d("DatabaseServiceImpl-insertOrUpdate():", "done table:" + table + " replace=" + contentValueId + " returned id=" + val);
        return val;
    }

	@Override
	public final Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
		ensureLocked();
    	
		return getDatabase().query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}

	@Override
	public final Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
    	ensureLocked();
		return getDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}

	@Override
	public final Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
    	ensureLocked();
    	return getDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}

	/**
	 * Hands a null selection with no arguments to the varargs overload, so every row of the table
	 * comes back.
	 */
	@Override
	public final Cursor query(String table, String[] columns) {
		return query(table, columns, null);
	}

	@Override
	public final Cursor query(String table, String[] columns, String selection, String... selectionArgs) {
    	ensureLocked();
    	return getDatabase().query(table, columns, selection, selectionArgs, null, null, null);
	}

	/**
	 * The transaction belongs to the shared connection, so it should stay inside one lock/unlock
	 * span.
	 */
	@Override
	public final void beginTransaction() {
		ensureLocked();
		getDatabase().beginTransaction();
	}

	/**
	 * The inTransaction check makes a stray endTransaction a no-op instead of a platform
	 * IllegalStateException.
	 */
	@Override
	public final void endTransaction() {
		ensureLocked();
    	//only end the transaction if one is actually open
		if (getDatabase().inTransaction()) {
			getDatabase().endTransaction();
		}
	}

	@Override
	public final void setTransactionSuccessful() {
		ensureLocked();
    	//only mark the transaction if one is actually open
		if (getDatabase().inTransaction()) {
			getDatabase().setTransactionSuccessful();
		}
	}
	
	@Override
	public ResultSet rawQueryWithResultSet(String sqlStr) {
		return null;
	}

	/**
	 * Matches the file name the helper passes to SQLiteOpenHelper, so attachDatabase on another
	 * service finds its file.
	 */
	@Override
	public String getDatabaseName() {
		return dbName + AppDomain.getAppDomainID();
	}

	/**
	 * Empties every table but keeps the schema and the file; android_metadata is skipped so the
	 * platform's locale row stays. Not guarded by the lock.
	 */
	@Override
	public void deleteDatabase() {
		List<String> dirArray = new ArrayList<String>();
		// Names are collected and the cursor closed before deleting, so no cursor over
		// sqlite_master is open during the deletes.
		Cursor c = getDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
		while(c.moveToNext()) {
			String s = c.getString(0);
			if(!s.equals("android_metadata")) {
				dirArray.add(s);
			}
		}
		c.close();
		
		for(String s : dirArray) {
			getDatabase().delete(s, null, null);
		}
	}


    /**
     * Inner class, so it reads the outer mCtx and wipeOldVersions fields. Its own dbPath and
     * dbName shadow the outer ones with the same values.
     */
    private class MySQLiteOpenHelper extends SQLiteOpenHelper {

        /**
         * Only used to open and close the database once in the constructor.
         */
        SQLiteDatabase db_Read = null;

        private String dbPath;
	private String dbName;
	private String fullDbName;

        public MySQLiteOpenHelper(Context context, String pathToDB, String name, SQLiteDatabase.CursorFactory factory, int version) throws IOException {
            // The file on disk is the base name plus the current app domain id, e.g. base
            // "content" with domain 7 gives "content7".
            super(context, name+AppDomain.getAppDomainID(), factory, version);
            Log.d(TAG, "checkDatabase initialize database " + name + " with version:" + version);
	    this.dbPath = pathToDB;
	    this.dbName = name;
	    fullDbName = name + AppDomain.getAppDomainID();

	    // When old versions are kept, Utils.copyDBToNewName is given the unsuffixed file path and
	    // the domain-suffixed one before the existence check.
	    if(!wipeOldVersions) {
		    Utils.copyDBToNewName(dbPath + dbName, dbPath + fullDbName);
	    }

            // False when no readable file exists, or when wiping is on and its version differs;
            // that sends control into the copy branch.
            boolean dbExist = checkDatabase(version);

            if(!dbExist){
                Log.d(TAG, "copy database");

                //Note: by opening the following database, it enables later on to have a place to go for the amp database.
                db_Read = this.getReadableDatabase();
                // Opening once creates the file through onCreate, which sets the page size, before
                // it is overwritten below.
                db_Read.close();

                this.getWritableDatabase();

                // Overwrites the file with the concatenated asset pieces; the next
                // getWritableDatabase opens the copied content.
                copyDatabase();
                SQLiteDatabase newlyCreatedDB = this.getWritableDatabase();
                Log.d(TAG, "newly created db version is " + newlyCreatedDB.getVersion());
                //if update scripts exist, run them
                if(version > 0)
                {
                	// A freshly copied database is upgraded from version 0, so every script from
                	// _1 up to the target runs. With wipeOldVersions the copy is used as shipped.
                	if(!wipeOldVersions)
                	{
	                	Log.d(TAG, "have a new db, force upgrade");
	                	runUpgradeScripts(newlyCreatedDB, 0, version);
                	}
                }

                // Closes the helper's connection so init's later open starts from the finished
                // file.
                this.close();
                Log.d(TAG, "finished initializing db:" + fullDbName);
            }
        }

        /**
         * Page size can only be set while the database is still empty, so it is done here on the
         * new file before any table exists.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            //called when a new empty database is created on the file system
            db.setPageSize(8192);
            Log.d(TAG, "created database at version:" + db.getVersion());
        }

        /**
         * When wipeOldVersions is on, the platform still records the new version but no scripts
         * run; checkDatabase has already forced a fresh copy in that mode.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        	
            if(!wipeOldVersions)
            	runUpgradeScripts(db, oldVersion, newVersion);
        }

        /**
         * For each version i in (oldVersion, newVersion] it runs raw resource dbName_i. E.g.
         * dbName "content", old 2 and new 4 run content_3 then content_4.
         */
        private void runUpgradeScripts(SQLiteDatabase db, int oldVersion, int newVersion)
        {
        	Log.d(TAG, "Upgrading " + dbName + " from " + oldVersion + " to " + newVersion);
        	Resources res = mCtx.getResources();
        	for(int i=oldVersion+1; i<=newVersion; i++)
            {
				String fileName = dbName + "_" + i;
				try
				{
					// Looks the resource up by name through the app package's R.raw class. A
					// missing field throws NoSuchFieldException and that version is skipped.
					Class<?> cls = Class.forName(LibraryApplication.context.getPackageName() + ".R$raw");
					int sqlFile = cls.getField(fileName).getInt(null);
					if(sqlFile > 0)
					{
						InputStream is = res.openRawResource(sqlFile);
						String updateScript = FileService.getStringForInputStream(is);

						// Every %DB_PATH% in the script becomes the databases directory with its
						// trailing slash, so scripts can attach sibling files by name.
						String dbPathStr = updateScript.replaceAll("%DB_PATH%", dbPath);
						// Plain split on ";", so a statement must not contain a semicolon inside a
						// literal or trigger body; blank pieces after the last ";" are skipped
						// below.
						String[] statements = dbPathStr.split(";");
						for(String statement : statements)
						{
							if(statement.trim().length() > 0)
							{
								boolean endedTransaction = false;
	                            Log.d(TAG, "in a transaction?"+db.inTransaction());
								// SQLite refuses ATTACH and DETACH inside a transaction, and
								// onUpgrade runs inside one. The open transaction is committed
								// first and a new one begun after. The test is a substring match,
								// so any statement containing those words takes this path.
								if(statement.toLowerCase().contains("attach") || statement.toLowerCase().contains("detach"))
								{
									if(db.inTransaction())
									{
										db.setTransactionSuccessful();
										db.endTransaction();
										endedTransaction = true;
									}
								}
	                            Log.d(TAG, "executing statement:" + statement);
								db.execSQL(statement);

	                            // Reopens a transaction so the platform's own endTransaction after
	                            // onUpgrade still has one to close.
	                            if(endedTransaction)
	                            {
	                            	db.beginTransaction();
	                            }
							}
						}
					}
				}
	        	catch (Exception e)
	        	{
	        		// Any failure ends the current script at that statement; earlier statements
	        		// stay applied and the loop goes on with the next version.
	        		e.printStackTrace();
	        	}
            }
            Log.d(TAG, "finished running upgrade scripts");
        }

        /**
         * Builds the database file by appending asset pieces in letter order. It stops at the
         * first piece that cannot be opened or read.
         */
        private void copyDatabase() throws IOException {
            Log.d(TAG, "copy database");
        	
            //Open your local db (brand new) as the output stream
            String outFileName = dbPath + fullDbName;
            // Creates or truncates the target file before any piece is read.
            OutputStream myOutput = new FileOutputStream(outFileName);
			
            InputStream myInput;

            char letter = 'a';
            try
            {
            	//Try the pieces named with the app domain id
				do
				{
	            	// Pieces are named base + "a" + letter + domain id, e.g. base "content",
	            	// domain 7 gives "contentaa7", "contentab7", and so on.
	            	String dbPieceName = dbName + "a" + letter+AppDomain.getAppDomainID();
					myInput = mCtx.getAssets().open(dbPieceName);
					Log.d(TAG, "Copying :" + dbPieceName);
					byte[] buffer = new byte[1024];
					int length;
					while ((length = myInput.read(buffer)) > 0){
						myOutput.write(buffer, 0, length);
					}
					// Advancing before close means the next round asks for the following letter.
					letter += 1; // start at 'a' and then increase by one to 'b', 'c' etc.
					myInput.close();
				}
				while (true);
			}
			catch (IOException ioe)
			{
				// Reached at the first missing domain-suffixed piece. It keeps the current letter,
				// so if "contentac7" is missing the search goes on with "contentac".
				Log.e(TAG, "IOException thrown when trying to open an asset: " + ioe.getMessage());
				
				//Keep trying to open pieces without the app domain id, continuing from the current letter
				try
				{
					do
					{
						// Unsuffixed names such as "contentac", "contentad", until one cannot be
						// opened.
						String dbPieceName = dbName + "a" + letter;
						myInput = mCtx.getAssets().open(dbPieceName);
						Log.d(TAG, "Copying :" + dbPieceName);
						byte[] buffer = new byte[1024];
						int length;
						while ((length = myInput.read(buffer)) > 0){
							myOutput.write(buffer, 0, length);
						}
						letter += 1; // increase by one to the next letter
						myInput.close();
					}
					while (true);
				}
				catch (IOException ioe2)
				{
					Log.e(TAG, "IOException thrown when trying to open an asset: " + ioe.getMessage());
					//finish this method since we finished reading all the necessary pieces of the database
				}
			}

            //Close the streams
            if(myOutput != null)
            {
                // Reached after both loops end; the last IOException only marks the end of the
                // pieces.
                myOutput.flush();
                myOutput.close();
            }

            Log.d(TAG, "finished copying database");
        }

        /**
         * check if the database already exist to avoid re-copy the file each time you open the application.
         * @return true if it exists, false if it doesn't or if it is to be wiped and the version number does not match
         */
        private boolean checkDatabase(int newVersion)
        {
            // oldVersion stays 0 unless a file was opened, so a missing file never matches a
            // positive target version.
            boolean exist = false;
            SQLiteDatabase checkDB = null;
            int oldVersion = 0;
            try
            {
		String fullPath = dbPath + fullDbName;
		File f = new File(fullPath);
		Log.d(TAG, "checkDatabase fullPath=" + fullPath + "---file.exists()="+f.exists());
		// Opens read-only so the check cannot create or change the file; an open failure lands in
		// the catch and leaves checkDB null.
		if(f.exists())
		{
			int openMode = SQLiteDatabase.OPEN_READONLY;
                    checkDB = SQLiteDatabase.openDatabase(fullPath, null, openMode);
                    // onOpen is called by hand because this connection bypasses the helper's own
                    // open path.
                    this.onOpen(checkDB);
                    Log.d(TAG, "checkDatabase onOpen called");
                }
            }
            catch(SQLiteException e)
            {
                Log.d(TAG, "checkDatabase database does't exist:" + fullDbName);
            }

            if(checkDB != null)
            {
                try
                {
                    // Reads the stored user_version; exist becomes true only if this read
                    // succeeds.
                    oldVersion = checkDB.getVersion();
                    exist = true;
                }
                catch(SQLiteException e)
                {
                    Log.d("TAG", "checkDatabase Something went wrong initializing DB.", e);
                }
                
                checkDB.close();
            }
            
            Log.d(TAG, "checkDatabase wipeOldVersions=" + wipeOldVersions + "---newVersion="+newVersion+"---oldVersion="+oldVersion+"---exist="+exist);
			// Wiping applies when the is_pbn boolean resource is true or wipeOldVersions is set.
			boolean isPbn = LibraryApplication.context.getResources().getBoolean(R.bool.is_pbn);
            boolean wipe = isPbn || wipeOldVersions == true;
            if(wipe)
            {
            	//if they don't match
            	if(newVersion != oldVersion)
            	{
            		// Any mismatch forces a fresh copy, downgrades included. E.g. file at 3 and
            		// target 4 gives false, while 4 and 4 keeps the file.
            		exist = false;
            	}
            }
            
            return exist;
        }

    }

}
