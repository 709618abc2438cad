/*
 * Hosts a MyFestivalStoryFragment and, when refreshView runs, decides whether to leave, jump to
 * the first root item or restart itself. refreshView reads only two pieces of state: the intent
 * extras captured in onCreate, and the onPauseCalled flag that onResume and onPause keep current.
 */
package com.zenvevia.amp.c3_library.menu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;

import java.util.List;

public class MyFestivalStoryActivity extends AmpFragmentActivity {
	private static final String TAG = MyFestivalStoryActivity.class.getName();
	/**
	 * The extras stored by this instance's onCreate; each instance of this activity keeps its own.
	 */
	private Bundle savedInstanceState = null;
	/**
	 * True between onPause and the next onResume, so refreshView can tell whether the screen is in
	 * the foreground.
	 */
	private boolean onPauseCalled = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		MyFestivalStoryFragment fragment =  new MyFestivalStoryFragment();
		super.onCreate(savedInstanceState,fragment );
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
		// With no extras there is no item id to check, so nothing is refreshed.
		if (savedInstanceState != null){
			Log.d(TAG, "refreshView called");
			int itemId = this.savedInstanceState.getInt("Id");
			Log.d(TAG, "itemId="+itemId);
			Item item = ItemManager.getItemForId(itemId);		
			Log.d(TAG, "item="+item);
			// An item with id 0 leads away from this screen: a top-level screen moves to the first
			// root item, and any other just finishes. An empty root list makes get(0) throw.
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
				if(!onPauseCalled){
					Log.d(TAG, "onPauseCalled in the view");
					Intent intent = new Intent(this, MyFestivalStoryActivity.class);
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
