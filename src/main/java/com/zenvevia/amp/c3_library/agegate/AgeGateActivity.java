/*
 * Shows the age gate through `AgeGateFragment`, handed to the base class in `onCreate`, and keeps
 * the launch extras so `refreshView` can act on them later. `refreshView` looks the item up again
 * by the "Id" extra. Id 0 sends the user to the first root item when the launch was top level, and
 * otherwise just closes the screen. For any other id, the activity restarts itself with the same
 * extras, but only while it is in the foreground, which `onResume` and `onPause` track.
 */
package com.zenvevia.amp.c3_library.agegate;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;

import java.util.List;

public class AgeGateActivity  extends AmpFragmentActivity {
    private Bundle intentExtras;

    private static final String TAG = AgeGateActivity.class.getName();
    /**
     * True from `onPause` until the next `onResume`, so it is false only while the screen is
     * resumed; it also starts out false before the first `onResume`.
     */
    private boolean onPauseCalled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new AgeGateFragment());
        // The field holds the extras of this instance's own launch.
        this.intentExtras = getIntent().getExtras();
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
        if (intentExtras != null) {
            Log.d(TAG, "refreshView called");
            int itemId = intentExtras.getInt("Id");
            Log.d(TAG, "itemId="+itemId);
            Item item = ItemManager.getItemForId(itemId);
            Log.d(TAG, "item="+item);
            // An id of 0 means this screen does not stay: it either redirects or finishes.
            if (item.getId() == 0) {
                // Handle possibility of isTopLevel
                boolean isTopLevel = getIntent().getBooleanExtra("IsTopLevel", false);
                Log.d(TAG, "isTopLevel="+isTopLevel);
                if (isTopLevel) {
                    List<Item> rootItems = ItemManager.getRootItems();
                    Log.d(TAG, "rootItems.get(0)="+rootItems.get(0));
                    // The first root item opens with `CLEAR_TOP`, and "IsTopLevel" and the item
                    // itself are passed on. `finish()` runs before `startActivity` so the gate
                    // does not stay on the back stack.
                    Intent intent = navManager.getIntentForItem(rootItems.get(0));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("IsTopLevel", true);
                    intent.putExtra("Item", rootItems.get(0));
                    finish();
                    startActivity(intent);
                } else {
                    finish();
                }
            } else {
                // We NEED to make sure that this is actually in view. We CANNOT refresh the view unless we actually SEE it
                if (!onPauseCalled) {
                    Log.d(TAG, "onPauseCalled in the view");
                    Intent intent = new Intent(this, AgeGateActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(intentExtras);
                    finish();
                    startActivity(intent);
                } else {
                    Log.d(TAG, "onPauseCalled not in the view");
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Log.d(TAG+ "-onOptionsItemSelected():", "id="+id);

        // Up/home closes the gate and returns false without calling `super`.
        if (id == android.R.id.home) {
            finish();
            return false;
        }

        return super.onOptionsItemSelected(item);
    }
}
