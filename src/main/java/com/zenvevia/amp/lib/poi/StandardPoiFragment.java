/*
 * Shows a point-of-interest page for the item whose id arrives as the Id argument.
 * onActivityCreated scans that item's children for an Overview page and a Url link. It rewrites
 * the fragment arguments to point at the overview, calls the superclass, then records the landmark
 * id and wires the visit and add-to-tour buttons. The landmark id also decides whether the options
 * menu offers Map and Directions, whose handlers build map intents through navManager.
 */
package com.zenvevia.amp.lib.poi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.tour.TourManager;
import com.zenvevia.amp.lib.web.PageFragment;

import java.util.List;

public class StandardPoiFragment extends PageFragment {
	
	private final String TAG = "StandardPoiActivity";

	/**
	 * overview and buttonUrl are set only by the child scan and stay null when no matching child
	 * exists.
	 */
	Item overview;
	int poiId;
	List<Item> poiItems;
	String buttonUrl;
	
	public StandardPoiFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView:"+rootId);
        
		View layoutView = super.onCreateView(inflater, container, savedInstanceState, R.layout.poi_standard);
				
		return layoutView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// A missing Id argument gives 0, which is then used as an item id for the lookups below.
		poiId = getArguments().getInt("Id", 0);
		
		Log.d(TAG, "poiId:"+poiId);
		
		poiItems = ItemManager.getMenuItems(poiId);
		
		// Children are checked in order and later matches overwrite earlier ones, so of two
		// children named Overview the last wins. Because of the else-if, an Overview item is never
		// taken as the Url. Names and types compare ignoring case.
		for(Item item : poiItems) {
			Log.d(TAG, "item name:"+item.getName());
			Log.d(TAG, "item type:"+item.getItemType());
			if(item.getName().equalsIgnoreCase("Overview")) {
				overview = item;
			} else if (item.getItemType().equalsIgnoreCase("Url")) {
				buttonUrl = item.getContent();
			} 
		}
		
		// If no child item is named Overview, the arguments are left as they are.
		if(overview != null) {
			Log.d(TAG, "setting overview id to "+overview.getId());
			
			// These puts come before super.onActivityCreated, so anything the superclass reads
			// from the arguments there gets the overview's id, its content and the Page type.
			getArguments().putInt("Id", overview.getId());
			getArguments().putString("Content", overview.getContent());
			getArguments().putString("ItemType", "Page");
		}
		
		super.onActivityCreated(savedInstanceState);

		// The landmark is looked up with the original poiId, not the overview id that may now sit
		// in the arguments.
		setLandmarkId(LocationInfoManager.getLocationIdForId(poiId));
		
        Button visitButton = (Button) getView().findViewById(R.id.visit_button);
        if(visitButton != null) {
        	visitButton.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
        			// buttonUrl stays null when no Url item exists, and then the click does
        			// nothing.
        			String url = buttonUrl;
        			if(url == null) {
        				return;
        			}
    				Intent i = new Intent(Intent.ACTION_VIEW);
    				i.setData(Uri.parse(url));
    				startActivity(i);
        		}
        	});
        }
        setupAddButton();
		
	}

	private void setupAddButton() {
		// Unlike visitButton, addButton is not null-checked, so a layout without it throws
		// NullPointerException here.
		ImageButton b = (ImageButton) getView().findViewById(R.id.addButton);
		b.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
	            final CharSequence[] items = {
	                    "Add Site To My Tour",
	                    "Cancel"
	                }; 
	            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	            builder.setTitle("");
	            builder.setItems(items, new DialogInterface.OnClickListener()
	            {
	                public void onClick(final DialogInterface dialog, final int item)
	                {
	                    if (item == 0){
	                    	addToTour(poiId);
	                    } else {
	                    	dialog.dismiss();
	                    }
	                }
	            });  
	            builder.show();				
			}			
		});
	}

	private void addToTour(int itemId) {

		// isInTour is checked first, so a site already in the tour gets a message instead of a
		// second add. Only a false result from addItemToTour is reported as an error.
		if(TourManager.isInTour(itemId)) {
			Toast toast = Toast.makeText(getActivity(), "This site has already been added to the tour.", Toast.LENGTH_SHORT);
			toast.show();
		} else {
			boolean success = TourManager.addItemToTour(itemId);
			
			if(!success) {
				String error = "There was an error inserting this site in your tour. Please try again later.";
				Toast toast = Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT);
				toast.show();
			} else {
				String error = "This site is now in your tour.";
				Toast toast = Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT);
				toast.show();				
			}
		}
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Map and Directions are added only when the landmark id is zero or more. Their ids, 2 and
		// 3, are the cases onOptionsItemSelected switches on.
		if(getLandmarkId() >= 0) {
			MenuItem menuItem;
			menuItem = menu.add(Menu.NONE, 2, 1, "Map");
			menuItem.setIcon(getResources().getDrawable(R.drawable.map_option));
	        menuItem = menu.add(Menu.NONE, 3, 2, "Directions");
	        menuItem.setIcon(android.R.drawable.ic_menu_directions);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	    // When no intent exists for the map id, case 2 falls through into case 3. That case asks
	    // for the same intent, gets null again and falls to default, which returns false.
	    case 2:
			Intent showMapIntent = navManager.getIntentForItemId(LocationInfoManager.getMapId(getLandmarkId()));
			if(showMapIntent !=null) {
		        showMapIntent.putExtra("LandmarkId", getLandmarkId());
		        showMapIntent.putExtra("LandmarkName", getArguments().getString("Name"));
		        
			    startActivity(showMapIntent);
		        return true;
			}
	    case 3:
			Intent showMapIntentWalk = navManager.getIntentForItemId(LocationInfoManager.getMapId(getLandmarkId()));
			if(showMapIntentWalk !=null) {
		        showMapIntentWalk.putExtra("LandmarkId", getLandmarkId());
		        showMapIntentWalk.putExtra("LandmarkName", getArguments().getString("Name"));
		        // Directions builds the same map intent and differs only by the WalkingDirections
		        // extra set to true.
		        showMapIntentWalk.putExtra("WalkingDirections", true);
			    startActivity(showMapIntentWalk);
			    return true;
			}			
	    default:
	        return false;
	    }
	}

}
