/*
 * Hosts an ARFragment in the base fragment activity, takes its title from the "Name" extra and
 * keeps the launch extras for refreshView. onResume and onPause toggle onPauseCalled, and
 * refreshView reads that flag to decide whether to relaunch itself. refreshView looks up the item
 * for the "Id" extra. If that item's id is 0, a top-level launch is redirected to the first root
 * item and any other launch simply finishes. Otherwise, while not paused, the activity finishes
 * and starts a fresh copy of itself with the same extras.
 */
package com.zenvevia.amp.ar_library.ar;

import android.content.Intent;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.List;

/** An augmented reality activity. */
public class ARActivity extends AmpFragmentActivity
{
	public static final int REQUEST_LOCATION_PERMISSIONS_CODE = 0;
	private static final int REQUEST_CAMERA_PERMISSIONS_CODE = 11;
	private final static String TAG = ARActivity.class.getName();

	private ARCamera arCamera;

	private AROverlayView arOverlayView;

	private Camera camera;

	private FrameLayout cameraContainerLayout;

	private SurfaceView surfaceView;

	private TextView tvCurrentLocation;

	private SensorManager sensorManager;

	private GoogleApiClient googleApiClient;

	/**
	 * Set to true in onPause and back to false in onResume; refreshView relaunches the activity
	 * only while it is false.
	 */
	private boolean onPauseCalled;

	/**
	 * Per instance, so each screen feeds its own extras to the restart intent in refreshView.
	 */
	private Bundle intentExtras;

	@Override
	public void onCreate(Bundle bundle)
	{
		ARFragment frag = new ARFragment();
		super.onCreate(bundle, frag);
		setTitle(this.getIntent().getStringExtra("Name"));
		//Somewhere to stash the intent info for the time being.
		this.intentExtras = getIntent().getExtras();
	}



	@Override
	protected void onResume()
	{
		// Set before calling super, so the flag is already true while the base class resumes.
		showSponsorAd = true;
		super.onResume();
		onPauseCalled = false;
		
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		onPauseCalled = true;
	}

	@Override
	protected void refreshView()
	{
		// Without launch extras, refreshView does nothing at all.
		if(this.intentExtras != null)
		{
			Log.d(TAG, "refreshView called");
			int itemId = this.intentExtras.getInt("Id");
			Log.d(TAG, "itemId=" + itemId);

			Item item = ItemManager.getItemForId(itemId);
			Log.d(TAG, "item=" + item);

			// A looked-up item with id 0 means this screen is not kept: it either redirects to the
			// first root item or finishes.
			if (item.getId() == 0)
			{
				boolean isTopLevel = this.getIntent().getBooleanExtra("IsTopLevel", false);
				Log.d(TAG, "isTopLevel=" + isTopLevel);
				if (isTopLevel)
				{
					List<Item> rootItems = ItemManager.getRootItems();
					// This assumes the root list is non-empty, because get(0) on an empty list
					// throws IndexOutOfBoundsException.
					Log.d(TAG, "rootItems.get(0)=" + rootItems.get(0));
	
					// The new intent clears activities above its target, is marked top-level and
					// carries the root item itself as the "Item" extra; this activity finishes
					// before it is started.
					Intent intent = this.navManager.getIntentForItem(rootItems.get(0));
				    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    intent.putExtra("IsTopLevel", true);
				    intent.putExtra("Item", rootItems.get(0));
	
				    this.finish();
				    this.startActivity(intent);
				}
				else
				{
					this.finish();
				}
			}
			else
			{
				if (!onPauseCalled)
				{
					Log.d(TAG, "onPauseCalled in the view");
					//re-route and make a new casing for this activity to ensure it draws the view again
					Intent intent = new Intent(this, com.zenvevia.amp.ar_library.ar.ARActivity.class);

					// CLEAR_TOP with NEW_TASK, followed by finish and start, replaces this
					// instance with a new one built from the same extras.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtras(this.intentExtras);

					this.finish();
					this.startActivity(intent);

				}
				else
				{
					Log.d(TAG, "onPauseCalled not in the view");
				}

			}
		}

	}




}
