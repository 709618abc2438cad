/*
 * Hosts a KeywordGroupTileFragment and, when asked to refresh, either restarts itself with the
 * same extras or closes. onResume and onPause track whether the activity is in the foreground, and
 * refreshView uses that flag to decide whether a restart is needed. The item id comes from the Id
 * extra saved in onCreate.
 */
package com.zenvevia.amp.lib.menu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;

import java.util.List;

public class KeywordGroupTileActivity extends AmpFragmentActivity {
    private static final String TAG = KeywordGroupTileActivity.class.getName();
    /**
     * Holds the extras this instance was created with.
     */
    private Bundle intentExtras;
    /**
     * Set false in onResume and true in onPause; it is false before the first resume.
     */
    private boolean onPauseCalled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, new KeywordGroupTileFragment());
        this.intentExtras = getIntent().getExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.onPauseCalled = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.onPauseCalled = true;
    }

    protected void refreshView() {
        if (this.intentExtras != null) {
            Log.d(TAG, "refreshView called");
            // getInt returns 0 when there is no Id extra.
            final int id = this.intentExtras.getInt("Id");
            Log.d(TAG, "itemId=" + id);
            Item item = ItemManager.getItemForId(id);
            Log.d(TAG, "item=" + item);
            // When the item has id 0 the activity closes, and at top level it first opens the
            // first root item in its place.
            if (item.getId() == 0) {
                boolean isTopLevel = getIntent().getBooleanExtra("IsTopLevel", false);
                Log.d(TAG, "isTopLevel=" + isTopLevel);
                if (isTopLevel){
                    List<Item> rootItems = ItemManager.getRootItems();
                    // Requires at least one root item; an empty list throws
                    // IndexOutOfBoundsException.
                    Log.d(TAG, "rootItems.get(0)=" + rootItems.get(0));
                    Intent intent = navManager.getIntentForItem(rootItems.get(0));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("IsTopLevel", true);
                    intent.putExtra("Item", rootItems.get(0));
                    finish();
                    startActivity(intent);
                } else {
                    finish();
                }
            }
            else if (!onPauseCalled) {
                Log.d(TAG, "onPauseCalled in the view");
                Intent intent = new Intent(this, KeywordGroupTileActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(this.intentExtras);
                finish();
                startActivity(intent);
            } else {
                Log.d(TAG, "onPauseCalled not in the view");
            }
        }
    }
}
