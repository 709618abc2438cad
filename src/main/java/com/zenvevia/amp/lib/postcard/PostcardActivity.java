/*
 * Hosts the postcard camera screen: it hides the action bar, hands a new PostcardFragment to the
 * base activity's onCreate, and keeps the launch extras for refreshView. refreshView looks up the
 * item named by the "Id" extra. When that item's id is 0, a top-level screen jumps to the first
 * root item and any other screen closes; otherwise the screen relaunches itself with the same
 * extras while it is not paused. The static camera_front flag is shared with the fragment to pick
 * the camera facing.
 */
package com.zenvevia.amp.lib.postcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.View;
import android.view.ViewManager;
import android.view.Window;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;

import java.util.List;

public class PostcardActivity extends AmpFragmentActivity {
	private Bundle intentExtras;
	private static final String TAG = PostcardActivity.class.getName();
	
	/**
	 * Shared with PostcardFragment, which flips it. Being static, the chosen facing survives this
	 * activity being relaunched; it starts as front-facing.
	 */
	protected static boolean camera_front = true;
	/**
	 * Set in onPause and cleared in onResume; refreshView skips its relaunch while this is true.
	 */
	private boolean onPauseCalled;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features can only be requested before content is added, so this comes ahead of
		// the base onCreate.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null){
			actionBar.hide();
		}
		super.onCreate(savedInstanceState, new PostcardFragment());
		setTitle(getIntent().getStringExtra("Name"));
		// The extras are kept in an instance field, so refreshView reads the launch extras of
		// this screen.
		this.intentExtras = getIntent().getExtras();
	}

	@Override
	protected void onResume() {
		super.onResume();
		onPauseCalled = false;

		// Remove the Sponsor Bar
		View sponsorBar = findViewById(R.id.sponsor_bar);
		// Null when the layout has no sponsor bar or an earlier onResume already removed it, so
		// repeated resumes do nothing more.
		if (sponsorBar != null) {
			ViewManager sponsorParent = (ViewManager) sponsorBar.getParent();
			sponsorParent.removeView(sponsorBar);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseCalled = true;
	}
	
	@Override
	protected void refreshView(){
		// Null when the activity was launched without extras; refreshView then does nothing.
		if(intentExtras != null){
			Log.d(TAG, "refreshView called");
			int itemId = intentExtras.getInt("Id");
			Log.d(TAG, "itemId="+itemId);
			Item item = ItemManager.getItemForId(itemId);
			Log.d(TAG, "item="+item);
			// An item id of 0 is treated as no usable item. A top-level screen is replaced by the
			// first root item, with CLEAR_TOP dropping screens above it; otherwise the screen just
			// closes.
			if(item.getId()==0){
				boolean isTopLevel = getIntent().getBooleanExtra(
						"IsTopLevel", false);
				Log.d(TAG, "isTopLevel="+isTopLevel);
				if(isTopLevel){
					List<Item> rootItems = ItemManager.getRootItems();
					Log.d(TAG, "rootItems.get(0)="+rootItems.get(0));
					Intent intent = navManager.getIntentForItem(rootItems.get(0));
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("IsTopLevel", true);
					intent.putExtra("Item", rootItems.get(0));
					finish();
					startActivity(intent);
				}
				else
					finish();
			}else{
				// Relaunches a fresh copy of this activity with the same extras, finishing this
				// one first, only while it is in the foreground.
				if(!onPauseCalled){
					Log.d(TAG, "onPauseCalled in the view");
					Intent restartIntent = new Intent(this, PostcardActivity.class);
					restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					restartIntent.putExtras(intentExtras);
					finish();
					startActivity(restartIntent);
				} else {
					Log.d(TAG, "onPauseCalled not in the view");
				}
			}
		}
	}
}
