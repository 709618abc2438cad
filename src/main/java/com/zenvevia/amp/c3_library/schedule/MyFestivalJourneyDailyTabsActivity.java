/*
 * Hosts MyFestivalJourneyDailyTabsFragment. On refresh it either restarts itself with its launch
 * extras or leaves when its item is gone. onResume and onPause keep onPauseCalled current, and
 * that flag allows a restart only while the activity is in the foreground.
 */
package com.zenvevia.amp.c3_library.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;

import java.util.List;

public class MyFestivalJourneyDailyTabsActivity extends AmpFragmentActivity {


    private static final String TAG = MyFestivalJourneyDailyTabsActivity.class.getName();

    /**
     * True from onPause until the next onResume.
     */
    private boolean onPauseCalled = false;
   

    /**
     * Held per instance; the finish-and-restart in refreshView passes it on through the new intent.
     * Each onCreate sets it to this instance's launch intent extras, not a saved-state bundle.
     */
    private Bundle intentExtras;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {

        super.onCreate(savedInstanceState, new MyFestivalJourneyDailyTabsFragment());

        Intent intent = getIntent();
        this.setTitle(intent.getStringExtra("Name"));
        // Save the incoming bundle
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
        // Does nothing until onCreate has stored extras.
        if(intentExtras != null) {
            Log.d(TAG, "refreshView called");
            int itemId = intentExtras.getInt("Id");
            Log.d(TAG, "itemId="+itemId);
            Item item = ItemManager.getItemForId(itemId);
            Log.d(TAG, "item="+item);
            // When the looked-up item has id 0, a top-level screen jumps to the first root item
            // and clears the activities above it; a screen that is not top-level just closes.
            if (item.getId() == 0) {
                boolean isTopLevel = getIntent().getBooleanExtra("IsTopLevel", false);
                Log.d(TAG, "isTopLevel="+isTopLevel);
                if (isTopLevel) {
                    List<Item> rootItems = ItemManager.getRootItems();
                    Log.d(TAG, "rootItems.get(0)="+rootItems.get(0));
                    Intent intent = navManager.getIntentForItem(rootItems.get(0));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("IsTopLevel", true);
                    intent.putExtra("Item", rootItems.get(0));                    
                    MyFestivalJourneyDailyTabsActivity.this.finish();
                    startActivity(intent);
                } else {
                	MyFestivalJourneyDailyTabsActivity.this.finish();
                }
            } else {
            	// A refresh that arrives while paused is only logged, not acted on.
            	if(!onPauseCalled){
            		Log.d(TAG, "onPauseCalled in the view");
                    Intent intent = new Intent(this, MyFestivalJourneyDailyTabsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The stored extras go to the new instance so it opens the same item.
                    intent.putExtras(intentExtras);
                    MyFestivalJourneyDailyTabsActivity.this.finish();
                    startActivity(intent);
            	}else{
            		Log.d(TAG, "onPauseCalled not in the view");
            	}
            	
            	
            }
        }
    }
}
