/*
 * Hosts C3MyScheduleFragment in the shared day-event screen and rebuilds itself when refreshView
 * is called. onResume and onPause keep a flag that tells whether the screen is in the foreground.
 * refreshView looks up the item named by the launch extras. It leaves the screen when that item's
 * id comes back as 0, or, while the screen is in the foreground, restarts this activity with the
 * same extras.
 */
package com.zenvevia.amp.c3_library.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.schedule.DayEventActivity;

import java.util.List;

public class C3MyScheduleActivity extends DayEventActivity {

	private boolean onPauseCalled;
	private static final String TAG = C3MyScheduleActivity.class.getName();
	/**
	 * Per instance, so each screen keeps the extras from its own onCreate.
	 */
	private Bundle intentExtras;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new C3MyScheduleFragment());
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
        // Without launch extras there is no item to check, so a refresh does nothing.
        if (this.intentExtras != null) {
            Log.d(TAG, "refreshView called");
            int itemId = this.intentExtras.getInt("Id");
            Log.d(TAG, "itemId=" + itemId);
            Item item = ItemManager.getItemForId(itemId);
            Log.d(TAG, "item=" + item);
            // An id of 0 is treated as the item being gone: a top-level screen jumps to the first
            // root item, and any other screen just closes.
            if (item.getId() == 0) {
            	boolean isTopLevel = getIntent().getBooleanExtra("IsTopLevel", false);	
            	Log.d(TAG, "isTopLevel=" + isTopLevel);
            	if (isTopLevel) {
            		List<Item> rootItems = ItemManager.getRootItems();
            		// Assumes at least one root item exists; an empty list throws on get(0).
            		Log.d(TAG, "rootItems.get(0)=" + rootItems.get(0));
            		Intent intent = navManager.getIntentForItem(rootItems.get(0));
        			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        			intent.putExtra("IsTopLevel", true);
        			intent.putExtra("Item", rootItems.get(0));
        			this.finish();
        		    startActivity(intent); 
            	} else {
            		this.finish();
            	}
            } else {
            	//Only re-call the view if the user is still viewing it
            	if (onPauseCalled == false) {
                	Log.d(TAG, "onPauseCalled in the view");
                    // Relaunching with CLEAR_TOP, NEW_TASK and the original extras replaces this
                    // instance with a new one, whose onCreate builds a new fragment; finish runs
                    // first so the old instance is dropped.
                    Intent intent = new Intent(this, C3MyScheduleActivity.class);
        			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        			intent.putExtras(this.intentExtras);
        			this.finish();
        		    startActivity(intent); 
            	} else {
                	Log.d(TAG, "onPauseCalled not in the view");	        		
            	}
            }
        }
	}    
}
