/*
 * Hosts the friend finder fragment and reacts to two events. A granted location permission starts
 * FriendFinderService in the foreground with the session number stored under FriendFinderPin.
 * refreshView either rebuilds the screen or leaves it, depending on the item it was launched for.
 * onResume and onPause keep a flag that tells refreshView whether the screen is currently visible.
 * intentExtras, captured in onCreate, supplies the item Id and is passed on when the screen
 * restarts itself.
 */
package com.zenvevia.amp.lib.ff;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;

import java.util.List;

public class FriendFinderActivity extends AmpFragmentActivity {

    private static String TAG = FriendFinderActivity.class.getName();
    /**
     * True between onPause and the next onResume; refreshView restarts the screen only while it is
     * false.
     */
    private boolean onPauseCalled;
    /**
     * Per instance, so refreshView reads the extras this screen was launched with.
     */
    private Bundle intentExtras;

    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle, new FriendFinderFragment());
        this.intentExtras = getIntent().getExtras();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult requestCode=" + requestCode);
        switch (requestCode) {
            case (FriendFinderFragment.PERMISSION_LOCATION_FF): {
                boolean valid = false;
                // The flag is overwritten on each entry, so it ends up holding the result of the
                // last one. An empty array, as on an interrupted request, leaves it false and no
                // service starts.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        valid = true;
                    }
                    else {
                        valid = false;
                    }
                }
                if (valid) {
                    SharedPreferences prefs = getSharedPreferences(getResources().getString(R.string.prefs_file_name), Context.MODE_PRIVATE);
                    // A missing pin reads as 0, which is still passed to the service as the
                    // sessionId extra.
                    int mySessionId = prefs.getInt("FriendFinderPin", 0);
                    Intent friendFinderIntent = new Intent(this, FriendFinderService.class);
                    friendFinderIntent.putExtra("sessionId", mySessionId);
                    ContextCompat.startForegroundService(this, friendFinderIntent);
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onPauseCalled = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPauseCalled = true;
    }

    @Override
    protected void refreshView() {
        if (intentExtras == null)
            return;
        Log.d(TAG, "refreshView called");
        int itemId = intentExtras.getInt("Id");
        Log.d(TAG, "itemId=" + itemId);
        Item item = ItemManager.getItemForId(itemId);
        Log.d(TAG, "item=" + item);
        // An id of 0 from ItemManager marks an item that no longer exists.
        boolean hasBeenDeleted = item.getId() == 0;
        if (hasBeenDeleted) {//if its been deleted, we need to launch the first item on the home screen.
            boolean isTopLevel = getIntent().getBooleanExtra("IsTopLevel", false);
            Log.d(TAG, "isTopLevel=" + isTopLevel);
            // When launched as top level, the screen is replaced by the first root item's screen,
            // which is flagged top level, with CLEAR_TOP dropping activities above it; otherwise
            // the screen just finishes.
            if (isTopLevel) {

                List<Item> rootItems = ItemManager.getRootItems();
                Log.d(TAG, "rootItems.get(0)=" + String.valueOf(rootItems.get(0)));
                Intent intent = navManager.getIntentForItem(rootItems.get(0));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("IsTopLevel", true);
                intent.putExtra("Item", rootItems.get(0));
                finish();
                startActivity(intent);
            } else {
                finish();
            }
        } else if (!onPauseCalled) {
            Log.d(TAG, "onPauseCalled in the view");
            // While visible, the screen relaunches itself with the same extras so the fragment is
            // rebuilt from current data; while paused nothing happens.
            Intent i = new Intent(this, FriendFinderActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtras(intentExtras);
            finish();
            startActivity(i);
        } else {
            Log.d(TAG, "onPauseCalled not in the view");
        }
    }
}
