package com.zenvevia.amp.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenvevia.amp.lib.item.Item;

import java.util.Calendar;

/**
 * Maps an item's type and extra properties to the screen that shows it. nav.NavigationManagerImpl
 * is the app's implementation; the feature layers extend it.
 */
public abstract class NavigationManager {

	public abstract String[] getItemTypes();

	public abstract Intent getIntentForGpsMapButton(int mapItemId);

	public abstract void handleItemClickAndLoadActivity(Activity context, int mapId, Item item);

	public abstract void handleItemClickAndLoadActivity(Activity ctx, int mapId, Item item, boolean loadMainActivity);

	public abstract void handleItemClickAndLoadActivity(Activity ctx, int mapId, Item item, Bundle extras);

	public abstract void handleItemClickAndLoadActivity(Activity ctx, int mapId, Item item, boolean loadMainActivity, Bundle extras);

	public abstract Intent loadActivityHelper(Activity ctx, int mapId, Item item );

	public abstract void showLoadingDialog(String dialogString, Activity ctx);

	public abstract void hideLoadingDialog();

	public abstract Intent getIntentForItemId(int id);

	public abstract Intent getIntentForItem(int id);

	public abstract Intent getScheduleForCategory(Item scheduleItem, int scheduleId, boolean isOneDay, Calendar date, int categoryId);

	public abstract Intent getSubScheduleIntentForItem(Item item, int scheduleId, boolean isOneDay, Calendar date);

	public abstract int getIdForSchedule();

	public abstract int getIdForSN();

	public abstract Intent setGpsMapClass(Intent intent);

	public abstract void setLoadTreeId(boolean loadTreeId);

	public abstract void handleInternalLink(Activity activity, String url);

	public abstract Intent getSettingsLinkIntent(Context context, String url);

	public abstract void handleSettingsLink(Context context, String url);

	public abstract Intent getIntentForItem(Item item);

	public abstract Intent getIntentForItemType(String itemType);

	public abstract Fragment getFragment(Intent intent);

	public abstract Bundle getFragmentArguments(Intent intent);

	public abstract String getFragmentClassName(Intent intent);

	public abstract String getMapType(Item item);

	public abstract void getSpreoIntent(Activity ctx, String spreoId);

	public abstract Intent getCachedMapsIntent();
}
