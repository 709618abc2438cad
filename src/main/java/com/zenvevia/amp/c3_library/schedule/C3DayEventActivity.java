/*
 * A DayEventActivity that hosts a C3DayEventFragment and, in refreshView, either leaves the
 * screen, jumps to the first root item or restarts itself with its own extras. It follows the same
 * flow as the festival story activity, keyed on the extras saved in onCreate and on the pause
 * flag.
 */
package com.zenvevia.amp.c3_library.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.schedule.DayEventActivity;

import java.util.List;

public class C3DayEventActivity extends DayEventActivity {
	private static final String TAG = C3DayEventActivity.class.getName();
	/**
	 * Per instance, so each screen keeps the extras from its own onCreate.
	 */
	private Bundle savedInstanceState = null;
	/**
	 * Set by onPause and cleared by onResume, so it is true only while the screen is paused.
	 */
	private boolean onPauseCalled = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new C3DayEventFragment());
		this.savedInstanceState = getIntent().getExtras();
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
		// Without extras there is no item id to check.
		if (savedInstanceState != null){
			Log.d(TAG, "refreshView called");
			int itemId = this.savedInstanceState.getInt("Id");
			Log.d(TAG, "itemId="+itemId);
			Item item = ItemManager.getItemForId(itemId);		
			Log.d(TAG, "item="+item);
			if (item.getId()==0){
				boolean isTopLevel = this.getIntent().getBooleanExtra("IsTopLevel", false);
				Log.d(TAG, "isTopLevel="+isTopLevel);
				if (isTopLevel){
					List <Item> rootItems = ItemManager.getRootItems();
					Log.d(TAG, "rootItems.get(0)="+rootItems.get(0));
					Intent intent = this.navManager.getIntentForItem(rootItems.get(0));
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("IsTopLevel", true);
					intent.putExtra("Item", rootItems.get(0));
					
					this.finish();
					startActivity(intent);
				}else{
					this.finish();
				}
			}else{
				// A visible screen relaunches itself with CLEAR_TOP, NEW_TASK and the same extras
				// to rebuild its content; a paused one is left as it is.
				if(!onPauseCalled){
					Log.d(TAG, "onPauseCalled in the view");
					Intent intent = new Intent(this, C3DayEventActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtras(savedInstanceState);
					this.finish();
					startActivity(intent);
				}else{
					Log.d(TAG, "onPauseCalled not in the view");
				}
			}
		}
	}
}
