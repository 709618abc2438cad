/*
 * Extends the C3 navigation manager to route items to AR screens and to read item extra properties
 * from the main database. getIntentForItem starts from the parent's intent. It fills in an item's
 * extra properties when none are cached. For Map items it adds location-awareness and subtype
 * extras. getFragment maps an activity intent to a fragment class by name and falls back to the
 * parent on failure. Each database read holds the main database lock and releases it in a finally
 * block.
 */
package com.zenvevia.amp.ar_library;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.zenvevia.amp.ar_library.ar.ARActivity;
import com.zenvevia.amp.c3_library.C3NavigationManagerImpl;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.nav.IepChecker;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ARNavigationManagerImpl extends C3NavigationManagerImpl
{
	private static final String TAG = ARNavigationManagerImpl.class.getName();

    @Inject
	public ARNavigationManagerImpl() { }
	
	@Override
	public void handleItemClickAndLoadActivity(Activity ctx, int mapId, Item item,
			boolean loadMainActivity,Bundle extras)
	{
		super.handleItemClickAndLoadActivity(ctx, mapId, item, loadMainActivity, extras);
	}
	
	@Override
	public Intent getIntentForItem(Item item)
	{
		Intent retVal = super.getIntentForItem(item);
		// A null intent from the parent is passed straight through as null.
		if(retVal != null)
		{
			Map<String, String> ieps = null;
			// Cached properties are reused only when non-empty. A null or empty map triggers a
			// database read, and the result is stored on the item. If that read also returns an
			// empty map, the next call queries again.
			if(item.getItemExtraProps() != null && item.getItemExtraProps().size() != 0)
			{
				ieps = item.getItemExtraProps();
			}
			else
			{
				ieps = getItemExtraProperties(retVal, item.getId());
                item.setItemExtraProps(ieps);
			}
			IepChecker ic = new IepChecker(ieps);
			
			//Deal w/ isLocationAware
			if(item.getItemType().equalsIgnoreCase("Map"))
			{
				boolean isLocationAware = ic.getBooleanForValue("locationaware", false);
				retVal.putExtra("isLocationAware", isLocationAware);

                String subType = ic.getMapType();
                retVal.putExtra("ItemSubType", subType);
                // Only the AugmentedReality subtype, in any letter case, redirects the intent to
                // ARActivity. Other map subtypes keep the class chosen by the parent.
                if(subType.equalsIgnoreCase("AugmentedReality")) {
                    retVal.setClass(LibraryApplication.context,ARActivity.class);
                }
			}
		}
		else
		{
			retVal = null;
		}
		
		return retVal;
	}

	@Override
	public int getIdForSchedule()
	{
		Log.d(TAG, "getIdForSchedule called");
		// The id stays 0 when no row matches. With several matching rows, each one overwrites id,
		// so the last row read wins.
		int id = 0;
		DatabaseService database = DatabaseManager.getMainDatabase();
		try
		{
			database.lock();
			//Find scheduleId
			String qry =
					"Select Value from ItemExtraProperties "
					+ "WHERE PropertyName LIKE 'ScheduleSourceId' "
					+ "AND ItemId IN "
					+ "(Select ItemId "
					+ "FROM ItemExtraProperties "
					+ "WHERE PropertyName LIKE 'customcontentid' "
					+ "AND Value LIKE 'festivaljourney')";
			// Selects the ScheduleSourceId value of every item whose customcontentid property is
			// festivaljourney. The LIKE patterns contain no wildcards, so each matches only its
			// whole string.
			Cursor c = database.rawQuery(qry);
			while (c.moveToNext())
			{
				id = c.getInt(0);
				Log.d(TAG, "getIdForSchedule id="+id);
			}
			c.close();
		}
		finally
		{
			// The lock is released even if the query throws, so a failed lookup does not leave the
			// main database locked.
			database.unlock();
		}
		return id;
	}

	@Override
	public Fragment getFragment(Intent intent)
	{
		String cls = "";
		Fragment f;
		try
		{
			// Every "Activity" in the fully qualified class name becomes "Fragment", including any
			// occurrence in the package path. For example, a target ending in ARActivity yields
			// ARFragment.
			cls = intent.getComponent().getClassName();
			cls = cls.replace("Activity", "Fragment");
			f = Fragment.instantiate(LibraryApplication.context, cls, intentToFragmentArguments(intent));
		}
		catch(Exception e)
		{
			Log.d("Bad Intent", cls);
			f = super.getFragment(intent);
		}
		return f;
	}

	@Override
	public Intent setupCustomContentPointer(Intent intent,String customContentId)
	{
		Log.d(TAG,"setupCustomContentPointer customContentId="+customContentId);
		return super.setupCustomContentPointer(intent, customContentId);
	}

	private Map<String, String> getItemExtraProperties(Intent intent,int itemId)
	{
		DatabaseService database = DatabaseManager.getMainDatabase();
		Map<String, String> properties = new HashMap<String, String>();
		try
		{
			database.lock();
			// Both the item id and the intent are handed to the database lookup. Its result
			// replaces the empty map created above.
			properties = database.getItemExtraProperties(itemId,intent);
		}
		finally
		{
			database.unlock();
		}
		return properties;
	}
}
