package com.zenvevia.amp.lib.persistance;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.sql.ResultSet;
import java.util.Map;

/**
 * One SQLite database of the app (main, temp, user or temp user). Callers take lock() before a
 * query and unlock() after it; holdOpen keeps the connection open across a batch of work.
 */
public interface DatabaseService {

	void waitForDatabaseReady();
	void lock();
	void unlock();
	void holdOpen();
	void finishHoldOpen();
	SQLiteDatabase getDatabase();
	String getItemExtraProperty(int itemId, String propertyName, String defaultValue);
	String getItemExtraProperty(int itemId, String propertyName);
	Map<String,String> getItemExtraProperties(int itemId);
	Map<String,String> getItemExtraProperties(int itemId, Object passIntent);
	String getAppDomainSetting(String propertyName);
	Map<String, String> getAppDomainSettings();
	void execSQL(String sql);
	Cursor rawQuery(String sql);
	Cursor rawQuery(String sql, String... args);
	void attachDatabase(DatabaseService otherDatabase);
	void detachDatabase(DatabaseService otherDatabase);
	void attachDatabase(String otherDatabaseName);
	void detachDatabase(String otherDatabaseName);
	int delete(String table, String whereClause, String... whereArgs);
	int delete(String table, String whereClause);
	int deleteAll(String table);
	int update(String table, ContentValues values, String whereClause);
	int update(String table, ContentValues values, String whereClause, String... whereArgs);
	long replace(String table, ContentValues values);
	long insert(String table, ContentValues values);
	void insert(String table, String key, String val);
	void insert(String table, String key, int val);
	void insert(String table, String key, double val);
	long insertOrUpdate(String table, ContentValues values);
	long insertOrUpdate(String table, ContentValues values, String idColumnName);
	long insertOrUpdate(String table, ContentValues values, String idColumnName, int conflictAlgorithm);
	Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit);
	Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit);
	Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy);
	Cursor query(String table, String[] columns);
	Cursor query(String table, String[] columns, String selection, String... selectionArgs);
	void beginTransaction();
	void endTransaction();
	void setTransactionSuccessful();
	ResultSet rawQueryWithResultSet(String sqlStr);
	String getDatabaseName();
	void deleteDatabase();
}
