/*
 * Customizes the shared navigation manager. Tutorial items open C3TutorialActivity, and the
 * "festivaljourney" and "agegate" custom content ids open MyFestivalStoryActivity and
 * AgeGateActivity. Fragments are built by turning an intent's activity class name into a fragment
 * class name. The schedule id is read from the main database while holding its lock, and any case
 * not handled here falls through to the base class.
 */
package com.zenvevia.amp.c3_library;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.zenvevia.amp.c3_library.agegate.AgeGateActivity;
import com.zenvevia.amp.c3_library.menu.MyFestivalStoryActivity;
import com.zenvevia.amp.c3_library.tutorial.C3TutorialActivity;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.nav.NavigationManagerImpl;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.util.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * The amp navigation manager.<br>
 * You can override methods in this class to help customize the way in which
 * the app interacts with the navigation system. Namely, how item clicks are
 * handled and so on.
 */
public class C3NavigationManagerImpl extends NavigationManagerImpl {

    private static final String TAG = C3NavigationManagerImpl.class.getName();

    @Inject
    public C3NavigationManagerImpl() {
        super();
    }

    @Override
    public void handleItemClickAndLoadActivity(Activity ctx, int navigationItemId, Item item, boolean popOverOrShowAsAction, Bundle extras) {
        super.handleItemClickAndLoadActivity(ctx, navigationItemId, item, popOverOrShowAsAction, extras);
    }

    /**
     * Returns the intent for the passed item, pointing tutorial items
     * to the C3 tutorial activity.
     *
     * @param item
     * @return the intent for the item
     */
    @Override
    public Intent getIntentForItem(Item item) {
        // The base intent is kept and only its target class changes, so any extras the base class
        // set are preserved.
        Intent rootIntent = super.getIntentForItem(item);
        String itemType = item.getItemType();
        if (!Utils.isNullOrEmpty(itemType)) {
            // The match ignores case, so "Tutorial" and "TUTORIAL" are redirected too.
            if (itemType.equalsIgnoreCase("tutorial")) {
                rootIntent.setClass(LibraryApplication.context, C3TutorialActivity.class);
            }
        }
        return rootIntent;
    }

    /**
     * Returns the scheduleId to be used instead of the scheduleId in the DB tables,
     * taken from the festival journey custom content page.
     *
     * @return the scheduleId to be used
     */
    @Override
    public int getIdForSchedule() {
        Log.d(TAG, "getIdForSchedule called");
        DatabaseService mainDatabase = DatabaseManager.getMainDatabase();
        // Stays 0 when the query returns no rows.
        int scheduleId = 0;
        try {
            mainDatabase.lock();
            // The inner select finds items whose customcontentid is festivaljourney, and the outer
            // select reads their ScheduleSourceId values.
            String selectQuery = "Select Value from ItemExtraProperties WHERE PropertyName LIKE 'ScheduleSourceId' AND ItemId IN (Select ItemId FROM ItemExtraProperties WHERE PropertyName LIKE 'customcontentid' AND Value LIKE 'festivaljourney')";
            Cursor c = mainDatabase.rawQuery(selectQuery);
            try {
                // When several rows match, the last one wins: values 12 then 40 return 40.
                while (c.moveToNext()) {
                    scheduleId = c.getInt(0);
                    Log.d(TAG, "getIdForSchedule id=" + scheduleId);
                }
            } finally {
                c.close();
            }
        } finally {
            // Unlocking in finally releases the lock even when the query throws.
            mainDatabase.unlock();
        }
        return scheduleId;
    }

    @Override
    public Fragment getFragment(Intent intent) {
        Log.d(TAG, "C3 getFragment called");

        String fragment = "";
        Fragment result = null;
        try {
            // Example: com.zenvevia.amp.c3_library.schedule.C3ScheduleActivity becomes
            // ...C3ScheduleFragment. replace changes every occurrence of "Activity", not just the
            // suffix.
            fragment = intent.getComponent().getClassName();
            fragment = fragment.replace("Activity", "Fragment");

            Bundle bundle = intentToFragmentArguments(intent);
            result = Fragment.instantiate(LibraryApplication.context, fragment, bundle);
        } catch (Exception e) {
            Log.d("Bad Intent", fragment);
            result = super.getFragment(intent);
        }

        return result;
    }

    @Override
    public Intent setupCustomContentPointer(Intent intent, String contentId) {

        // contentId must be non-null because equalsIgnoreCase is called on it; the match ignores
        // case.
        if (contentId.equalsIgnoreCase("festivaljourney")) {
            // setClass changes the passed intent itself, so the caller's intent and the returned
            // one are the same object.
            return intent.setClass(LibraryApplication.context, MyFestivalStoryActivity.class);
        } else if (contentId.equalsIgnoreCase("agegate")) {
            return intent.setClass(LibraryApplication.context, AgeGateActivity.class);
        } else {
            return super.setupCustomContentPointer(intent, contentId);
        }
    }

    /**
     * Reads the extra properties of item id while holding the main database lock. If the read
     * throws, the lock is still released and the exception propagates.
     */
    private Map<String, String> getItemExtraProperties(Intent intent, int id) {
        DatabaseService mainDatabase = DatabaseManager.getMainDatabase();
        Map<String, String> propertiesMap = new HashMap<String, String>();
        try {
            // Get item extra properties from db
            mainDatabase.lock();
            propertiesMap = mainDatabase.getItemExtraProperties(id, intent);
        } finally {
            mainDatabase.unlock();
        }

        return propertiesMap;
    }
}
