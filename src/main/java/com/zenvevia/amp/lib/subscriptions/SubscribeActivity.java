/*
 * Hosts a SubscribeFragment and reacts to refreshView using the item id taken from its launch
 * extras. If the item found has id 0, the screen closes; when the intent is marked top level, it
 * first opens the first root item. Otherwise, if no pause has happened since the last resume, the
 * activity relaunches itself with the same extras. onResume and onPause keep the onPauseCalled
 * flag that refreshView reads. onPause also starts beacons through the InitBeaconToggle singleton,
 * but only while that singleton reports them as not yet initialized.
 */
package com.zenvevia.amp.lib.subscriptions;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.beacon.InitBeaconToggle;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;

import java.util.List;

public class SubscribeActivity extends AmpFragmentActivity {
	private static String TAG = "SubscribeActivity";
	private SubscribeFragment mFragment;
	/**
	 * True from onPause until the next onResume.
	 */
	private boolean onPauseCalled;
	/**
	 * Per instance, so each screen keeps its own launch intent's extras, not the system's saved
	 * state.
	 */
	private Bundle intentExtras;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fragment is created before super.onCreate because the base receives it there;
		// mFragment is kept so onBackPressed can read fromMenu.
		mFragment = new SubscribeFragment();
		super.onCreate(savedInstanceState, mFragment);
		this.intentExtras = this.getIntent().getExtras();
	}
	
	@Override
	public boolean onSearchRequested() {
	    Log.i(TAG, "onSearchRequested()");
	    return super.onSearchRequested();
	}

	@Override
	public void onBackPressed() {
		this.finish();
		// The main screen is started unless the fragment came from the menu and other activities
		// remain below; for example, fromMenu true and not task root means only finish, which
		// returns to the previous screen.
		if(!mFragment.fromMenu || this.isTaskRoot()){
			this.startActivity(this.getMainIntent());
		}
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
		// The check-then-set on the shared toggle makes later pauses skip initBeacons once the
		// toggle is set.
		if(!InitBeaconToggle.getInstance().getBeaconInitialized()){
			this.initBeacons();
			InitBeaconToggle.getInstance().setBeaconsInitialized(true);
		}
	}
	
	@Override
	protected void refreshView() {
	    if(this.intentExtras != null){ 
	    	Log.d(TAG, "refreshView called");
	    	// With no "Id" extra, getInt returns 0, which leads to the id-0 branch only if the
	    	// returned item also has id 0.
	    	int itemId = this.intentExtras.getInt("Id");
	    	Log.d(TAG, "itemId=" + itemId);
	    	Item item = ItemManager.getItemForId(itemId);
	    	Log.d(TAG, "item=" + item);
	    	if(item.getId() == 0) { 
	    		boolean isTopLevel = this.getIntent().getBooleanExtra("IsTopLevel",false);
	    		Log.d(TAG, "isTopLevel=" + isTopLevel);
	    		if(isTopLevel) {
	    			List<Item> rootItems = ItemManager.getRootItems();
	    			// rootItems.get(0) throws IndexOutOfBoundsException when there are no root
	    			// items.
	    			Log.d(TAG, "rootItems.get(0)=" + rootItems.get(0));
					Intent intent = navManager.getIntentForItem(rootItems.get(0));
					// CLEAR_TOP removes activities above an existing instance of the target, so
					// the root item is not stacked on top of this screen.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("IsTopLevel", true);
					intent.putExtra("Item", rootItems.get(0));
					this.finish();
					this.startActivity(intent);
	    		} else {
	    			this.finish();
	    		}
	    	} else if(!this.onPauseCalled) {
	    		Log.d(TAG, "onPauseCalled in the view");
				Intent intent = new Intent(this, SubscribeActivity.class);
			    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			    intent.putExtras(intentExtras);
			    this.finish();
			    this.startActivity(intent);
	    	} else {
	    		Log.d(TAG, "onPauseCalled not in the view");
	    	}
	    }
	}
}
