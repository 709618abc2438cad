/*
 * Adds an optional action-bar icon that opens the Gimbal debug log screen, shown only when the
 * "enableLogs" flag in the "enableDiagnosisFlashback" preferences is true. onResume invalidates
 * the options menu so that onCreateOptionsMenu runs again and picks up any change to that flag.
 * onOptionsItemSelected sends the icon's id to the log activity and hands every other item to the
 * base helper.
 */
package com.zenvevia.amp.c3_library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.zenvevia.amp.c3_library.debug.C3DebugGimbalLogsActivity;
import com.zenvevia.amp.lib.base.BaseActivityHelper;

public class C3ActivityHelper extends BaseActivityHelper {
    private static final String TAG = C3ActivityHelper.class.getName();
    /**
     * Both onCreateOptionsMenu and onOptionsItemSelected match on this menu item id, so changing
     * it here changes both.
     */
    private static final int DEBUG_GIMBAL = 1010;
    public C3ActivityHelper(Activity activity) {
        super(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-load the Actionbar
        activity.invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Bundle extras = getArgs();
        // itemId is read only for the log line below.
        int itemId = extras.getInt("Id");

        Log.d(TAG, "onCreateOptionsMenuu itemId=" + itemId + "--getRootId()=" + getRootId());
        // Removing any item with this id first means the add below never leaves two debug icons in
        // the same menu.
        menu.removeItem(DEBUG_GIMBAL);

        //Show Debugging icon in action bar
        SharedPreferences preferences = activity.getSharedPreferences("enableDiagnosisFlashback", Context.MODE_PRIVATE);
        boolean showLogs = preferences.getBoolean("enableLogs", false);

        if (showLogs) {
            MenuItem item = menu.add(Menu.NONE, DEBUG_GIMBAL, Menu.NONE, "Debug Gimbal")
                    .setIcon(R.drawable.ic_app_installed_action);
            Drawable icon = item.getIcon();
            // mutate() gives this drawable its own state, so the white tint does not spread to
            // other users of the same icon resource.
            icon.mutate();
            icon.setColorFilter(
                    activity.getResources().getColor(android.R.color.white),
                    PorterDuff.Mode.SRC_IN);
            // Keeps the icon in the action bar rather than the overflow menu.
            MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean rValue;
        if (item.getItemId() == DEBUG_GIMBAL) {
            Intent intent = new Intent(activity, C3DebugGimbalLogsActivity.class);
            activity.startActivity(intent);
            rValue = true;
        } else {
            rValue = super.onOptionsItemSelected(item);
        }
        return rValue;
    }
}
