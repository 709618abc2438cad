/*
 * Supplies live parking-lot status and fixed screen layouts for parking maps. Static tables are
 * built once when the class loads. They map each lot's item id to a marker position and to touch
 * rectangles for three map variants: on-site, on-site without green, and express. getParkingUpdate
 * fetches lot status over HTTP, and parseLots turns it into ParkingLot objects keyed by item id.
 * showParkingInfo then writes one lot's status into a label and makes a tap open the lot's page
 * through the navigation manager. That manager is a static field filled only by the constructor,
 * so an instance must exist before any label is tapped.
 */
package com.zenvevia.amp.lib.map.gps_map.parking;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ParkingService {
	
	public static final String TAG = "ParkingService";
	/**
	 * Lot types are compared case-insensitively in showParkingInfo: "boolean" gives an open/closed
	 * label, "percentage" a percent-full label, and any other type shows only the name.
	 */
	public static final String BOOL_TYPE = "boolean";
	public static final String PERCENT_TYPE = "percentage";
	public static final String NO_TYPE = "none";
	
	/**
	 * Cached by getParkingUrl and shared by every instance, so the host seen by the first instance
	 * decides the URL for all later calls.
	 */
	public static String parkingUrl;
	
	/**
	 * Marker tables keyed by lot item id; each value repeats the id as its parkingId and holds the
	 * x,y position where the marker is drawn.
	 */
	public static final Map<Integer, ParkingDetails> ON_SITE_INFO;
	public static final Map<Integer, ParkingDetails> ON_SITE_INFO_WITHOUT_GREEN;
	public static final Map<Integer, ParkingDetails> EXPRESS_INFO;
	/**
	 * Touch areas given as top-left x,y plus width and height; a lot id can appear more than once,
	 * with one entry per tappable region.
	 */
	public static final ArrayList<ParkingButtonInfo> ONSITE_BUTTON_INFO;
	public static final ArrayList<ParkingButtonInfo> ONSITE_BUTTON_INFO_WITHOUT_GREEN;
	public static final ArrayList<ParkingButtonInfo> EXPRESS_BUTTON_INFO;

	/*On-site lot positions*/
	static {
		// Six lots in one column at x 50, each 80 below the last, from y 110 to 510; every entry
		// uses the same color.
		Map<Integer, ParkingDetails> aMap = new HashMap<Integer, ParkingDetails>();
		
		aMap.put(27311, new ParkingDetails(27311, Color.parseColor("#FF000000"), 50, 110));
		
		aMap.put(27647, new ParkingDetails(27647, Color.parseColor("#FF000000"), 50, 190));
		
		aMap.put(27312, new ParkingDetails(27312, Color.parseColor("#FF000000"), 50, 270));
		
		aMap.put(28123, new ParkingDetails(28123, Color.parseColor("#FF000000"), 50, 350));
		
		aMap.put(27309, new ParkingDetails(27309, Color.parseColor("#FF000000"), 50, 430));
		
		aMap.put(34470, new ParkingDetails(34470, Color.parseColor("#FF000000"), 50, 510));
		
		ON_SITE_INFO = Collections.unmodifiableMap(aMap);
	}
	
	/*On-site lot positions without green*/
	static {
		// Only three lots, at x 40 and not evenly spaced: y 200, 250 and 280.
		Map<Integer, ParkingDetails> aMap = new HashMap<Integer, ParkingDetails>();
		
		aMap.put(27311, new ParkingDetails(27311, Color.parseColor("#FF000000"), 40, 200));
		
		aMap.put(27647, new ParkingDetails(27647, Color.parseColor("#FF000000"), 40, 250));
		
		aMap.put(27312, new ParkingDetails(27312, Color.parseColor("#FF000000"), 40, 280));
		
		
		ON_SITE_INFO_WITHOUT_GREEN = Collections.unmodifiableMap(aMap);
	}
	
	/*Express lot positions*/
	static {
		// Five lots whose y steps by 36 from 150 to 294, with x set per lot.
		Map<Integer, ParkingDetails> aMap = new HashMap<Integer, ParkingDetails>();
		
		//Lot 1
		aMap.put(27317, new ParkingDetails(27317, Color.parseColor("#FF000000"), 210, 150));

		
		//Lot 2
		aMap.put(27647, new ParkingDetails(27647, Color.parseColor("#FF000000"), 290, 186));

		
		//Lot 3
		aMap.put(27316, new ParkingDetails(27316, Color.parseColor("#FF000000"), 275, 222));

		
		//Lot 4
		aMap.put(27318, new ParkingDetails(27318, Color.parseColor("#FF000000"), 300, 258));

		
		//Lot 5
		aMap.put(27319, new ParkingDetails(27319, Color.parseColor("#FF000000"), 250, 294));

		
		EXPRESS_INFO = Collections.unmodifiableMap(aMap);
	}

	/*On-site touch areas*/
	static {
		ArrayList<ParkingButtonInfo> parkingInfo = new ArrayList<ParkingService.ParkingButtonInfo>();
		
		// A column of equal 140 by 70 rectangles at x 20, one for each marker in ON_SITE_INFO;
		// each marker falls inside its rectangle, e.g. lot 27311's marker at y 110 lies within 57
		// to 127.
		parkingInfo.add(new ParkingButtonInfo(27311, 20, 57, 140, 70));
		
		parkingInfo.add(new ParkingButtonInfo(27647, 20, 135, 140, 70));
		
		parkingInfo.add(new ParkingButtonInfo(27312, 20, 217, 140, 70));
		
		parkingInfo.add(new ParkingButtonInfo(28123, 20, 297, 140, 70));
		
		parkingInfo.add(new ParkingButtonInfo(27309, 20, 380, 140, 70));
		
		parkingInfo.add(new ParkingButtonInfo(34470, 20, 459, 140, 70));
		
		
		
		// A second region for each of the same six lots, with its own position and size, so each
		// lot can be tapped in two places.
		parkingInfo.add(new ParkingButtonInfo(28123, 351, 625, 110, 115));
		parkingInfo.add(new ParkingButtonInfo(27647, 540, 125, 180, 165));
		parkingInfo.add(new ParkingButtonInfo(27311, 200, 463, 165, 158));
		parkingInfo.add(new ParkingButtonInfo(27312, 460, 875, 300, 225));
		parkingInfo.add(new ParkingButtonInfo(27309, 465, 690, 191, 182));
		parkingInfo.add(new ParkingButtonInfo(34470, 459, 450, 120, 135));
		
		ONSITE_BUTTON_INFO = parkingInfo;
	}
	
	/*On-site touch areas without green*/
	static {
		ArrayList<ParkingButtonInfo> parkingInfo = new ArrayList<ParkingService.ParkingButtonInfo>();
						
		
		// Three column rectangles at x 30, each 170 by 95, then second regions for the same three
		// lots that reuse the on-site coordinates.
		parkingInfo.add(new ParkingButtonInfo(27311, 30, 175, 170, 95));
		
		parkingInfo.add(new ParkingButtonInfo(27647, 30, 297, 170, 95));
		
		parkingInfo.add(new ParkingButtonInfo(27312, 30, 365, 170, 95));
		
		parkingInfo.add(new ParkingButtonInfo(27647, 540, 125, 180, 165));
		parkingInfo.add(new ParkingButtonInfo(27311, 200, 463, 165, 158));
		parkingInfo.add(new ParkingButtonInfo(27312, 460, 875, 300, 225));
		
		ONSITE_BUTTON_INFO_WITHOUT_GREEN = parkingInfo;
	}
	
	//Express touch areas
	static {
		ArrayList<ParkingButtonInfo> parkingInfo = new ArrayList<ParkingService.ParkingButtonInfo>();
						
		// One row per lot: 110 by 34 rectangles stepped down by 36 to match the markers, e.g. 122
		// to 156 covers lot 27317's marker at y 150.
		parkingInfo.add(new ParkingButtonInfo(27317, 270, 122, 110, 34));
		parkingInfo.add(new ParkingButtonInfo(27647, 350, 158, 110, 34));
		parkingInfo.add(new ParkingButtonInfo(27316, 340, 194, 110, 34));
		parkingInfo.add(new ParkingButtonInfo(27318, 360, 230, 110, 34));
		parkingInfo.add(new ParkingButtonInfo(27319, 315, 266, 110, 34));

		// A second, 30 by 30 region for each of the same five lots.
		parkingInfo.add(new ParkingButtonInfo(27317, 258, 488, 30, 30));
		parkingInfo.add(new ParkingButtonInfo(27647, 322, 588, 30, 30));
		parkingInfo.add(new ParkingButtonInfo(27316, 274, 618, 30, 30));
		parkingInfo.add(new ParkingButtonInfo(27318, 266, 648, 30, 30));
		parkingInfo.add(new ParkingButtonInfo(27319, 318, 674, 30, 30));
		
		EXPRESS_BUTTON_INFO = parkingInfo;
	}
	
	
	/**
	 * Static copy of the injected manager so the click listener in the static showParkingInfo can
	 * reach it; it stays null until the first instance is constructed.
	 */
	static NavigationManager navManager;
	
	@Inject
	protected NavigationManager injectedNavManager;
	
	@Inject
	HostProvider hostProvider;
	
	/**
	 * Injects this instance through the application component, which requires
	 * LibraryApplication.context to implement HasApplicationComponent, then publishes the
	 * navigation manager to the static field. A later injection of the instance fields alone does
	 * not refresh that static copy.
	 */
	@Inject	public ParkingService() {
		((HasApplicationComponent) LibraryApplication.context).getComponent().inject(this);
		
		navManager = injectedNavManager;
	}
	
	/**
	 * A percent-full value of -1 means closed; any other value, including 0, counts as open.
	 */
	public static boolean isDisabled(ParkingLot lot) {
		return lot.getPercentFull() == -1;
	}
	
	
	/**
	 * Fills the label for a lot and makes it tappable. With a null lot the text is left unchanged
	 * and no capacity is passed, but the panel is still shown and a tap still opens the page. The
	 * extra is "Open" or "Closed" for boolean lots. For percentage lots it is the bare number (75
	 * shows "75% Full" and passes "75"), or "Closed" when the value is -1. Other types pass
	 * nothing.
	 */
	public static void showParkingInfo(LinearLayout infoView, TextView infoTextView, ParkingLot lot, final AmpLocation parkingLocation, final Fragment fragment) {
		String capacityString = null;
		if (lot != null) {
			Log.d(TAG, "touched lot name:"+parkingLocation.getName());
			
			StringBuilder parkingNameBuilder = new StringBuilder();
			parkingNameBuilder.append("<b>").append(parkingLocation.getName()).append("</b>");	
	
			// A null type leaves only the bold name, and the capacity stays null.
			if(lot.getType()!=null) {
				if(lot.getType().equalsIgnoreCase(BOOL_TYPE)) {
					String status = isDisabled(lot) ? "Closed" : "Open";
					capacityString = status;
					parkingNameBuilder.append("<br/>" + status);
				}else if(lot.getType().equalsIgnoreCase(PERCENT_TYPE)) {
					String status = lot.getPercentFull()+"% Full";
					if (isDisabled(lot)) {
						status = "Closed";
						capacityString = status;
					} else {
						capacityString = "" + lot.getPercentFull();
					}
					parkingNameBuilder.append("<br/>" + status);
				}
			}
			// Html.fromHtml turns the <b> and <br/> tags into bold text and a line break.
			infoTextView.setText(Html.fromHtml(parkingNameBuilder.toString()));
			infoTextView.setGravity(Gravity.CENTER);
			infoTextView.setTextSize(14.0f);
		}
		
		infoView.setVisibility(View.VISIBLE);
		// Copied into a final local so the anonymous listener can capture it.
		final String capacity = capacityString; 
		infoTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				//Look up the intent based on the location's item id
				int itemId = parkingLocation.getItemId();
				Log.d(TAG, "Item id is " + itemId);
				// An item id of 0 means the location has no linked page, so the tap does nothing
				// and no analytics event is sent.
				if(itemId != 0) {
					// Analytics
					Log.d(TAG, "Logging touch of "+parkingLocation.getName()+" to Flurry.");
					AnalyticsManager.selectParkingLot(parkingLocation.getName());

					// Reads the static navManager, so a ParkingService must have been constructed
					// before this tap; a null intent is ignored.
					Intent intent = navManager.getIntentForItemId(itemId);
					if(intent != null){
						//start the intent and pass the capacity string if there is one
						if(capacity != null) {
							Log.d(TAG, "setting capacity String:"+capacity);
							intent.putExtra("parkingPercentFull", capacity);
						} else {
							Log.d(TAG, "No capacity string");
						}
						fragment.startActivity(intent);
					}
				}
			}
		}); 
	}
 
 	/**
 	 * Joins the data service base, "Content.svc/app/", the app domain id and
 	 * "/appdomainsetting/parkinginfo". The base is joined with no separator, so it must end in its
 	 * own slash.
 	 */
 	public String getParkingUrl() {
 		if (parkingUrl == null) {
 			String contentService = (hostProvider.getDataServiceUrl()+"Content.svc/app/" + AppDomain.getAppDomainID());
 			parkingUrl = contentService+"/appdomainsetting/parkinginfo";
 		}
 		Log.d(TAG, "Parking service is "+parkingUrl);
 		return parkingUrl;
 	}
 	
 	/**
 	 * Returns null when not in connected mode and an empty map when the request or top-level parse
 	 * yields nothing. It also returns null when the nested lot info parses to null, and otherwise
 	 * the lots keyed by item id. Callers must handle both null and empty.
 	 */
 	public HashMap<Integer, ParkingLot> getParkingUpdate() {
 		if (ConnectionModeService.isConnectedMode()) {
	    	HttpAmpService httpService = new HttpAmpService(getParkingUrl());

	    	JsonReader reader = null;
			// A failed open is only printed; reader stays null and the method falls through to the
			// empty-map result.
			try {
				reader = httpService.getReader();
			} catch (Exception e) {
				e.printStackTrace();
			}

			GsonBuilder gsonBuilder = new GsonBuilder();				
			Gson gson = gsonBuilder.create();
			ParkingObjectTO responseAppDomainObj = reader != null ? HttpAmpService.<ParkingObjectTO>parseAndClose(gson, reader, ParkingObjectTO.class) : null;
			if (responseAppDomainObj != null) {
				// The lot list sits inside the response's lot info field, so it is parsed a second
				// time with the same Gson.
				ParkingArrayTO lotInfo = gson.fromJson(responseAppDomainObj.getLotInfo(), ParkingArrayTO.class);
				if (lotInfo != null) {
					return parseLots(lotInfo);
				} else {
					Log.d(TAG, "error retrieving lots");
					return null;
				}
			} else {
				Log.d(TAG, "error retrieving lots");
				return new HashMap<Integer, ParkingLot>();
			}
 		} else {
 			return null;
 		}
 	}
 	
 	/**
 	 * Keys each lot by its item id, so of two lots with the same id the later one wins; an empty
 	 * list gives an empty map.
 	 */
 	public static HashMap<Integer, ParkingLot> parseLots(ParkingArrayTO lotInfo) {
 		HashMap<Integer, ParkingLot> lots = new HashMap<Integer, ParkingLot>();
 		for (ParkingLotTO appDomainTO : lotInfo.getParkingLots()) {
 			ParkingLot appDom = new ParkingLot(appDomainTO);
 			lots.put(appDom.getItemId(), appDom);
 		}
 		return lots;
 	}
	
	public static class ParkingButtonInfo {
		
		int itemId;
		int topLeftX;
		int topLeftY;
		int width;
		int height;
		
		public ParkingButtonInfo(int itemId, int topLeftX, int topLeftY, int width, int height) {
			super();
			this.itemId = itemId;
			this.topLeftX = topLeftX;
			this.topLeftY = topLeftY;
			this.width = width;
			this.height = height;
		}
		
		public int getItemId() {
			return itemId;
		}
		public void setItemId(int itemId) {
			this.itemId = itemId;
		}
		public int getTopLeftX() {
			return topLeftX;
		}
		public void setTopLeftX(int topLeftX) {
			this.topLeftX = topLeftX;
		}
		public int getTopLeftY() {
			return topLeftY;
		}
		public void setTopLeftY(int topLeftY) {
			this.topLeftY = topLeftY;
		}
		public int getWidth() {
			return width;
		}
		public void setWidth(int width) {
			this.width = width;
		}
		public int getHeight() {
			return height;
		}
		public void setHeight(int height) {
			this.height = height;
		}
		
		
	}
	
	/**
	 * Marker data for one lot; the constructor does not set percentFull, so it reads 0 until
	 * setPercentFull is called.
	 */
	public static class ParkingDetails {
		private int parkingId;
		private int parkingColor;
		private int parkingXVal;
		private int parkingYVal;
		private int percentFull;
		
		public ParkingDetails(int parkingId, int parkingColor, int parkingXVal, int parkingYVal) {
			super();
			this.parkingId = parkingId;
			this.parkingColor = parkingColor;
			this.parkingXVal = parkingXVal;
			this.parkingYVal = parkingYVal;
		}

		public int getParkingId() {
			return parkingId;
		}

		public void setParkingId(int parkingId) {
			this.parkingId = parkingId;
		}

		public int getParkingColor() {
			return parkingColor;
		}

		public void setParkingColor(int parkingColor) {
			this.parkingColor = parkingColor;
		}

		public int getParkingXVal() {
			return parkingXVal;
		}

		public void setParkingXVal(int parkingXVal) {
			this.parkingXVal = parkingXVal;
		}

		public int getParkingYVal() {
			return parkingYVal;
		}

		public void setParkingYVal(int parkingYVal) {
			this.parkingYVal = parkingYVal;
		}

		public void setPercentFull(int percentFull) {
			this.percentFull = percentFull;
		}

		public int getPercentFull() {
			return percentFull;
		}
	}
}
