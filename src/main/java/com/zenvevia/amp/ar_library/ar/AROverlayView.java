/*
 * Draws event billboards over a camera-facing Android view. Events come in through addARPoint,
 * which turns each one into a point with a location and a time range. convertListToHM then groups
 * those points by name into arPointHMap, and that map's iteration order is also the drawing order
 * and the touch order. The sensor side must keep calling updateRotatedProjectionMatrix and
 * updateCurrentLocation, because every projection and distance reads those fields, and each update
 * triggers a redraw. onDraw projects the first point of each group, builds a billboard bitmap with
 * event text and scales it by distance; a tap hit-tests the same projection and opens either a
 * data collection form or the event's item screen.
 */
package com.zenvevia.amp.ar_library.ar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.opengl.Matrix;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zenvevia.amp.ar_library.R;
import com.zenvevia.amp.ar_library.analytics.ARAnalyticsManager;
import com.zenvevia.amp.ar_library.ar.helper.LocationHelper;
import com.zenvevia.amp.ar_library.ar.model.ARPoint;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.datacollection.DataCollectionFormManager;
import com.zenvevia.amp.lib.datacollection.DataCollectionFragment;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.schedule.Event;
import com.zenvevia.amp.lib.util.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class AROverlayView extends View {

	private static final String TAG = AROverlayView.class.getName();

 	/**
 	 * A 4x4 column-major matrix, the layout android.opengl.Matrix expects, that maps east-north-up
 	 * offsets from the device into clip coordinates. It starts as all zeros, so every projection
 	 * gives z = 0, and nothing passes the z < 0 test until the first update arrives.
 	 */
 	private float[] rotatedProjectionMatrix = new float[16];
	/**
	 * Flat list filled by addARPoint; its points reach arPointHMap only when convertListToHM runs.
	 */
	private List<ARPoint> arPoints;
 	/**
 	 * The instant of the current onDraw pass; drawEventText and getNextEvent compare event times
 	 * against it, so they are only reached after onDraw has set it.
 	 */
 	Date currentDate;
    /**
     * Set only through updateCurrentLocation; onDraw draws nothing while it is null.
     */
    private Location currentLocation; 
    
    
	// LinkedHashMap maintains insertion order.
    public Map<String, List<ARPoint>> arPointHMap = new LinkedHashMap<String, List<ARPoint>>();
    
    /**
     * Canvas size from the latest onDraw; checkTouchOn treats 0 as not yet drawn and ignores
     * touches until then.
     */
    private int canvasWidth = 0;
    private int canvasHeight = 0;
    
    Activity context;
    /**
     * Shared by drawStage, processingBitmap and the posted draw Runnable. drawStage sets it to the
     * point's bitmap before calling processingBitmap, which reads this field's size.
     */
    private Bitmap bitmap;
    /**
     * Horizontal text inset in pixels; canvasText also subtracts it from the billboard width
     * before ellipsizing.
     */
    private final int padding = 200;
    Paint paintDistance;
    Paint paintBG;
    /**
     * Altitude given to newly added points: the last known location's altitude, or 0 if no
     * location has been received yet.
     */
    private int altitude = 0;
    /**
     * Item whose extra properties decide whether a tap opens a data collection form; null disables
     * that path.
     */
    private Item rootItem = null;
    protected ARAnalyticsManager analyticsManager; 
    
    /**
     * Read once from SharedPreferences here; when true, processingBitmap writes distance and scale
     * readings onto each billboard.
     */
    private boolean enableLogs; 
    
    public AROverlayView(Activity context, Item rootItem) {
        super(context); 
        this.context = context;
        this.rootItem = rootItem; 
        
        // The casts require the application object to be a LibraryApplication and its analytics
        // manager an ARAnalyticsManager; otherwise a ClassCastException is thrown.
        analyticsManager = (ARAnalyticsManager) ((LibraryApplication) LibraryApplication.context)
				.getAnalyticsManager();
       
        paintDistance = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paintDistance.setStyle(Paint.Style.FILL);
        paintDistance.setColor(Color.BLACK);
        paintDistance.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        paintDistance.setTextSize(20);
        
        paintBG = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // Fully transparent fill, used for the rectangle drawStage draws at each billboard's
        // bounds.
        paintBG.setColor(Color.TRANSPARENT);
        
        SharedPreferences settings = context.getSharedPreferences("enableDiagnosisAR", Context.MODE_PRIVATE);
        enableLogs = settings.getBoolean("enableDiagnosisAR", false);
        arPoints= new ArrayList<ARPoint>(){};
    }
	
	public void addARPoint(Event event) {
		// Pattern of full month name, day, year, then 12-hour time with an AM/PM marker, parsed in
		// the default locale; text that does not match throws ParseException.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM d, yyyy h:mm a");
		Date d1;
		Date d2;
		try {
			if (currentLocation != null) {
				altitude = (int )currentLocation.getAltitude(); // Default altitude is the current altitude
			}
			// Events without a start time become points at latitude 0, longitude 0, with start and
			// end both set to the moment of creation. By any later draw they are neither ongoing
			// nor upcoming, so they carry no event text. The event's location is not read for
			// them.
			if (event.getStartTimeString() == null) {
				arPoints.add(new ARPoint(this.context, event.getLocationName(), 0, 0, altitude, 
						R.drawable.acl_bubble_popup, 
						Calendar.getInstance().getTime(), 
						Calendar.getInstance().getTime(), 
						event));
			} else {
				// Date and time are joined with a space to match the pattern; if either the start
				// or the end fails to parse, no point is added.
				d1 = dateFormat.parse(event.getStartDateString() + " " + event.getStartTimeString());
				d2 = dateFormat.parse(event.getEndDateString() + " " + event.getEndTimeString());
				arPoints.add(new ARPoint(this.context, event.getLocationName(), 
							event.getLocation().getLatitude(), 
							event.getLocation().getLongitude(), 
							altitude, 
							R.drawable.acl_bubble_popup, 
							d1, 
							d2, 
							event));
			}
		} catch (ParseException e) {
			// A failed parse only prints the stack trace, and the event is dropped.
			e.printStackTrace();
		}
	} // addARPoint()


	/**
	 * Groups the flat list by name, ignoring case. Example with names A, B, a in list order: A
	 * starts a list. B stores A→[A] and starts [B]. Then a stores B→[B], finds the A key already
	 * present, copies [A] and appends a, and because it is the last point it stores A→[A, a]. Keys
	 * end up in the TreeMap's case-insensitive alphabetical order, and within a group points keep
	 * the order of the sorted list.
	 */
	public void convertListToHM() {
		String prevName = null; 
		
		List<ARPoint> arPointArrayList = new ArrayList<ARPoint>();
		int count = 0;
		// The case-insensitive comparator makes "Stage" and "stage" the same key; the key keeps
		// whichever spelling was stored first.
		Map<String, List<ARPoint>> arPointTMap = new TreeMap<String, List<ARPoint>>(String.CASE_INSENSITIVE_ORDER);

		// Sort the list by distance first and then group it by name
		arPoints = LocationHelper.sortByDistance(arPoints, currentLocation); 
		
		// count lets each branch store its list when it handles the last point, because nothing is
		// stored after the loop ends.
		for(ARPoint i : arPoints) { 
			count ++; 
			
			if (prevName == null) {
				prevName = i.getName(); 
				arPointArrayList = new  ArrayList<ARPoint>();
				arPointArrayList.add(i);
				
				if (count == arPoints.size()) {
					arPointTMap.put(i.getName(), arPointArrayList);	
				}
				continue;
				
			}	else if (! prevName.equalsIgnoreCase(i.getName())) {
				arPointTMap.put(prevName, arPointArrayList);
				
				// A name seen earlier but not directly before arrives here with an existing entry.
				// That list is copied and extended rather than restarted, so the entry is replaced
				// and not lost.
				if (arPointTMap.get(i.getName()) == null) {
					// This is a  new value
					prevName = i.getName(); 
					arPointArrayList = new  ArrayList<ARPoint>();
					arPointArrayList.add(i);
					
					if (count == arPoints.size()) {
						arPointTMap.put(i.getName(), arPointArrayList);	
					}
					continue;
				} else {
					// This is an already existing value. 
					arPointArrayList = new  ArrayList<ARPoint>();
					arPointArrayList.addAll(arPointTMap.get(i.getName()));
					arPointArrayList.add(i);
					
					if (count == arPoints.size()) {
						arPointTMap.put(i.getName(), arPointArrayList);	
					}
					
					prevName = i.getName(); 
					continue;
				}
			}  else {
				arPointArrayList.add(i);
				
				if (count == arPoints.size()) {
					arPointTMap.put(i.getName(), arPointArrayList);	
				}
			}
		} // for arPoints
		
		// The grouping is published only while arPointHMap is empty; once the map holds entries,
		// later calls regroup arPoints but leave the map unchanged. An empty point list leaves the
		// map empty, so a later call can still fill it.
		if (arPointHMap.size() == 0) {
			arPointHMap = new LinkedHashMap<String, List<ARPoint>>(arPointTMap);
		}
		
		this.invalidate(); 
		
	} // convertListToHM()
		
	// ------------------------------------------------------------------------------------
	// ------------------------------------------------------------------------------------   
	// ------------------------------------------------------------------------------------
	
	public void updateRotatedProjectionMatrix(float[] rotatedProjectionMatrix) {
		// Keeps the caller's array reference, not a copy, and schedules a redraw.
		this.rotatedProjectionMatrix = rotatedProjectionMatrix;
		this.invalidate();
	}

	/**
	 * Also pushes the new altitude into every grouped point: each point's altitude becomes the
	 * device altitude plus its AR2D altitude, for example 120 + 5 = 125. Points that sit only in
	 * arPoints are not touched. currentLocation must be non-null.
	 */
	public void updateCurrentLocation(Location currentLocation) {
 		this.currentLocation = currentLocation;

        // Update the altitude of Points, if this has changed. 
 		// Point altitude = current location's altitude + AR2D altitude
 				
 		for (Map.Entry<String, List<ARPoint>> item : arPointHMap.entrySet()){ 					// Foreach arPointH
 			List<ARPoint> value = item.getValue(); 													// List<ARPoint>
 			
 			for (int i= 0; i < value.size(); i++) {  												// all values under Items
 				ARPoint arPoint = value.get(i);  													// actual ARPoint
 				int ar2DAltitude = arPoint.getAR2DAltitude();
 				// Writes only when the stored altitude, with the AR2D offset removed, differs from
 				// the device altitude.
 				if ((arPoint.getLocation().getAltitude() - ar2DAltitude) != currentLocation.getAltitude()) {  // save extra changes
 					arPoint.getLocation().setAltitude(currentLocation.getAltitude() + ar2DAltitude);
 				}
 			} // for ARPoints in List<ARPoint> 
 		} // arPointH
 		
 		
		this.invalidate();
	} // updateCurrentLocation()


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true for the down event is what makes the view receive the matching up event.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Consume the down event so that the up event is delivered
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Taps are handled on release; checkTouchOn returns 0 for a hit and -1 otherwise, and
			// that result is only logged.
			Log.d("TouchEven ", "ID = " + checkTouchOn(event));
			return false;
		} else {
			return super.onTouchEvent(event);
		}

		return true;
	}

	/**
	 * Decides whether a tap opens a user data collection form instead of the item screen, and
	 * starts the form if so. Returns true only when the form activity was actually started.
	 */
	protected boolean handleUserDataCollection() {
		Log.d(TAG, "handleUserDataCollection() called");
		String formIdString = null;
		if (rootItem != null) {
			formIdString = rootItem.getItemExtraProperty("UserDataCollectionFormId");
			String displayUserDataCollectionLocationIEP = rootItem
					.getItemExtraProperty("DisplayUserDataCollectionLocation");
			// For challenge items whose form is placed anywhere other than after the intro screen,
			// no form is shown from here.
			if (rootItem.getItemType().equalsIgnoreCase("challenge") && !Utils.isNullOrEmpty(displayUserDataCollectionLocationIEP)
					&& !displayUserDataCollectionLocationIEP.equalsIgnoreCase("AfterIntroScreen")) {
				formIdString = null;
			}
		}
		Log.d(TAG, "formIdString:" + formIdString);
		if (!Utils.isNullOrEmpty(formIdString)) {
			// A non-numeric property value makes parseInt throw NumberFormatException; zero or
			// negative ids skip the form.
			final Integer formId = Integer.parseInt(formIdString);
			Log.d(TAG, "form id:" + formId);
			if (formId > 0) {
				boolean showUDC = true;
				Item userDataCollectItem = ItemManager.getItemForId(formId);
				// The form is shown if its item has done-prompt text and is not a show-once form
				// that was already shown, or whenever DataCollectionFormManager.showForm allows
				// it.
				showUDC = (!Utils.isNullOrEmpty(userDataCollectItem.getItemExtraProperty("UserDataDonePromptText"))
						&& !DataCollectionFormManager.showOnceAndAlreadyShown(formId));
				if (showUDC || DataCollectionFormManager.showForm(formId)) {
					Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(formId);
					if (intent != null) {
						intent.putExtra("EXTRA_FORM_ID", formId);
						intent.putExtra("LaunchedOverActivity", true);
						// The result comes back to the hosting activity under DataCollectionFragment.FORM_REQUEST_CODE.
						context.startActivityForResult(intent, DataCollectionFragment.FORM_REQUEST_CODE);
						return true;
					}
					Log.d(TAG, "form id: intent is null");
				} else {
					Log.d(TAG, "form id: showUDC=" + showUDC + "---showForm=" + DataCollectionFormManager.showForm(formId));
				}
			}
		}
		return false;
	}

	/**
	 * Hit-tests a tap against the first point of each group, projected the same way drawStage
	 * projects it, and handles the first hit in map order. Returns 0 on a hit, and -1 on a miss or
	 * before the first draw.
	 */
	private int checkTouchOn(MotionEvent event) {
		
 		if (canvasHeight == 0 || canvasWidth == 0) {
    		return -1;
    	}

		int y = (int) event.getY();
		int x = (int) event.getX();

		for (Map.Entry<String, List<ARPoint>> item : arPointHMap.entrySet()) {

			String key = item.getKey();
			
			List<ARPoint> value = item.getValue();
			
			if (value.size() > 0) {
				// Only the first point of each list is displayed and touchable

				ARPoint arPoint = value.get(0);

				float[] currentLocationInECEF = LocationHelper.WSG84toECEF(currentLocation, 0);
				float[] pointInECEF = LocationHelper.WSG84toECEF(arPoint.getLocation(), arPoint.getAR2DAltitude());
				float[] pointInENU = LocationHelper.ECEFtoENU(currentLocation, currentLocationInECEF, pointInECEF);

				float[] cameraCoordinateVector = new float[4];
				Matrix.multiplyMV(cameraCoordinateVector, 0, rotatedProjectionMatrix, 0, pointInENU, 0);

				// cameraCoordinateVector[2] is z, that always less than 0 to display on right position
				// if z > 0, the point will display on the opposite
				if (cameraCoordinateVector[2] < 0) {
 					
					Log.d(TAG, "checkTouchOncheckTouchOn getName=" + arPoint.getName());
					// Converts clip coordinates to pixels: divide by w, shift from the range
					// -0.5..0.5 to 0..1, then scale by canvas size. y is flipped because screen y
					// grows downward. Example: x/w = 0.1 on a 1000 px wide canvas gives 600.
					float x2 = (0.5f + cameraCoordinateVector[0] / cameraCoordinateVector[3]) * canvasWidth;
					float y2 = (0.5f - cameraCoordinateVector[1] / cameraCoordinateVector[3]) * canvasHeight;
					float minScalingFactorPercentage = arPoint.getAR2DMinScaleFactor();

					Bitmap bitmap2 = arPoint.getPoiBitmap();
					// Fallback hit box of 400 by 200 pixels when the point has no bitmap.
					int width2 = 400;
					int height2 = 200;
					if (bitmap2 != null) {
						// Example: a 160 by 80 bitmap becomes 400 by 200, then 200 by 100 with a
						// min scale factor of 0.5. The box uses the min scale factor, not the
						// distance-based scale from scaleBitmap.
						width2 = (int) (bitmap2.getWidth() * 2.5); // Expanding the width/height again
						height2 = (int) (bitmap2.getHeight() * 2.5);

						// Scale the width and height by the required min scaling factor
					
						width2 *= minScalingFactorPercentage;
						height2 *= minScalingFactorPercentage;
					} 

					float startX = x2;
					float startY = y2;

					// The box spans right and down from the projected point, where drawStage puts
					// the bitmap's top-left corner. Integer halving and doubling rounds an odd
					// size down by one, for example 201 to 200.
					float endX = startX + (width2 / 2 * 2);
					float endY = startY + (height2 / 2 * 2);

 					// this is a point within this poi's bitmap
					if (y > (startY) && y < (endY) && x > (startX) && x < (endX)) {
						
						Log.d(TAG, "checkTouchOncheckTouchOn getName=" + arPoint.getName());
						
						analyticsManager.reportTap2Dobject(arPoint.getName());
						
						// Bring touched to top of display
						List<ARPoint> arPoints = arPointHMap.get(key);
						// Re-inserting the key moves it to the end of the LinkedHashMap, so onDraw
						// draws this group last, on top of the others. The method returns right
						// after, so the loop does not continue over the changed map.
						arPointHMap.remove(key);
						arPointHMap.put(key, arPoints);
  
						// - FEATURE: user data collection
						boolean showUserDataCollection = handleUserDataCollection(); 
						// If no form was started, opens the screen for the tapped point's event
						// item, when the navigation manager has an intent for it.
						if(!showUserDataCollection){  
							Intent intent = LibraryApplication.getNavigationManager().getIntentForItem(arPoint.getEvent().getItemId());
	 						if (intent != null)							
								context.startActivity(intent);
 						}
					
						return 0;
					}
				} // behind our mobile?
			}
		} // for item in ... 

		return -1;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until both a location and the point list exist; the canvas size stored
		// next is what checkTouchOn relies on.
		if (currentLocation == null) {
			return;
		}
		if(arPoints == null){
			return;
		}

		canvasWidth = canvas.getWidth();
		canvasHeight = canvas.getHeight();

		// A fresh paint each frame; drawStage passes it to canvas.drawBitmap.
		final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);
		paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
		paint.setTextSize(40);
		
		// Set once per frame, so every event in this pass is judged against the same instant.
		currentDate = new Date();
		
		if (arPointHMap != null && arPointHMap.size() > 0) {
			
 			// Map order is drawing order, so later groups paint over earlier ones.
 			for (Map.Entry<String, List<ARPoint>> item : arPointHMap.entrySet()) {
 				String key = item.getKey();
 				List<ARPoint> value = item.getValue();
					
					if (value.size() > 0) {
						// This is a regular POI 
						if (value.get(0).getPoiBitmap() != null) {
						 
							// AR2D - Enforcing Distance first
							int hideDistance = 0; 
							hideDistance = value.get(0).getAR2DHideDistance();
							double distanceD = LocationHelper.Calc(
									value.get(0).getLat(), 
									value.get(0).getLon(), 
									currentLocation.getLatitude(), 
									currentLocation.getLongitude(),
									1000);
							
							// A hide distance of 0 means the point is always shown. Otherwise it
							// is shown only while closer than the hide distance.
							// do not hide this one. 
							if ((distanceD < (hideDistance)) || (hideDistance == 0)){ 
								// With drawText false, drawEventText only collects the ongoing and
								// next event lines; drawStage then paints them inside the
								// billboard.
								String[] arr = drawEventText(canvas, value, false);
								drawStage(canvas, value.get(0), paint, arr); 
							} // distance
						} else { 
							// When the group's first point has no bitmap, its event text is drawn
							// straight onto the canvas instead.
							drawEventText(canvas, value, true);
						} // processingBitmap 
					} // size > 0
			} // for item in arPointHMap
		}
	} // onDraw()

	/**
	 * Find distance of actual location POI(s)
	 */
	private double getDistanceWithAltitudeConsidered(Location loc, Location currentLoc) {
		  
		// Location.distanceTo gives the distance along the ground in metres; the altitude
		// difference is then added by Pythagoras, so 30 m across and 40 m up gives 50 m.
		double distance = loc.distanceTo(currentLoc);  
		
		double locationAltitude = loc.getAltitude();
		double currentLocAltitude = currentLoc.getAltitude();
		
		/// Consider altitude for distance calculation also
			distance = Math.sqrt(Math.pow(distance, 2) + Math.pow((locationAltitude - currentLocAltitude), 2));
		
		return distance;
	} // getDistanceWithAltitudeConsidered() 
	
 	/**
 	 * Projects one point, builds its billboard from the event lines in arr, scales it by distance
 	 * and draws it with its top-left corner at the projected position. A point is skipped unless
 	 * its z is below zero.
 	 */
 	private void drawStage(Canvas canvas, ARPoint arPoint, final TextPaint paint, String[] arr) { 
		float[] currentLocationInECEF = LocationHelper.WSG84toECEF(currentLocation, 0);
		float[] pointInECEF = LocationHelper.WSG84toECEF(arPoint.getLocation(), arPoint.getAR2DAltitude());
		float[] pointInENU = LocationHelper.ECEFtoENU(currentLocation, currentLocationInECEF, pointInECEF);

		float[] cameraCoordinateVector = new float[4];
		Matrix.multiplyMV(cameraCoordinateVector, 0, rotatedProjectionMatrix, 0, pointInENU, 0);

		// cameraCoordinateVector[2] is z, that always less than 0 to display on right position
		// if z > 0, the point will display on the opposite
		if (cameraCoordinateVector[2] < 0) {
			final float x = (0.5f + cameraCoordinateVector[0] / cameraCoordinateVector[3]) * canvas.getWidth();
			final float y = (0.5f - cameraCoordinateVector[1] / cameraCoordinateVector[3]) * canvas.getHeight();

			// Must be set before processingBitmap runs, because that method reads this field's
			// size rather than its own argument's.
			bitmap = arPoint.getPoiBitmap();

		 		Paint paintStage = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		 		paintStage.setStyle(Paint.Style.FILL);
		 		paintStage.setColor(arPoint.getAR2DLocationTextColor());
		 		paintStage.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		 		paintStage.setTextSize(40);
		 	 	
		 		// Processing the bitmap to be able to show range and event text
		 		bitmap = processingBitmap(bitmap, arr, arPoint, paintStage);
	 		
			if (bitmap != null) {
				// Calculate distance from currentLocation to arPoint'slocation
				// Scale the object depending upon Distance. 		
				float[] arrDimen = scaleBitmap(arPoint, bitmap); 
				// scaleBitmap returns width, height and scale; only the first two are used here.
				int newWidth = (int) arrDimen[0];
				int newHeight = (int) arrDimen[1];
				
				bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
	 		
				bitmap.prepareToDraw();
				
				// ---------------------------------------------- Draw Image 
				context.runOnUiThread(new Runnable() {  
		        // ---------------------------------------------- 
				 public void run(){
					  canvas.drawBitmap(bitmap, x, y, paint);
			   }
				}); // Draw Image 
			} // some bitmap in place
			int startX1 = (int) x;
			int startY1 = (int) y;
			int endX1 = (int) (x + (bitmap.getWidth() / 2 * 2));
			int endY1 = (int) (y + (bitmap.getHeight() / 2 * 2));

			Rect rect2 = new Rect(startX1, startY1, endX1, endY1);
			canvas.drawRect(rect2, paintBG);
  		}	// in front of the camera
	} // drawStage() 
	
	/**
	 * Returns {width, height, scale}. At or beyond minSizeDistance the scale is the point's min
	 * scale factor; closer in, it rises linearly to 1 at distance 0. Example: minSizeDistance 100,
	 * factor 0.5 and distance 40 give (60 / 100) × 0.5 + 0.5 = 0.8, so 400 by 200 becomes 320 by
	 * 160. With minSizeDistance 0 the first branch always applies, since distances are never
	 * negative.
	 */
	private float[] scaleBitmap(ARPoint arPoint, Bitmap bitmap) {
 		float[] arr = new float[3];
		
		int minSizeDistance = arPoint.getAR2DMinScaleDistance();
 		float minScalingFactorPercentage = arPoint.getAR2DMinScaleFactor();
		
		/// At or beyond minSizeDistance a POI is scaled down by minScalingFactorPercentage
		// But if it is at distance less than minSizeDistance, it is scaled up
		double distanceToCurrentLocation = getDistanceWithAltitudeConsidered(arPoint.getLocation(), currentLocation);
 		float scale = 0;
		int newWidth = bitmap.getWidth();
		int newHeight = bitmap.getHeight();
		
		if (distanceToCurrentLocation >= minSizeDistance) {
			scale = minScalingFactorPercentage;
 			newWidth = Math.round(bitmap.getWidth() * scale);
			newHeight = Math.round(bitmap.getHeight() * scale); 

 		} else {  
			scale = ((float) (minSizeDistance - distanceToCurrentLocation) / minSizeDistance * (1 - minScalingFactorPercentage)) + minScalingFactorPercentage; 
			 // A scale of zero or less keeps the original size.
			 if (scale > 0) {
 				newWidth = Math.round(bitmap.getWidth() * scale);
				newHeight = Math.round(bitmap.getHeight() * scale);
			}
 		}
		
		// At least 1 px each way, since a bitmap can't be scaled to nothing.
		arr[0] = Math.max(1, newWidth);
		arr[1] = Math.max(1, newHeight);
		arr[2] = scale;
		
		return arr;
			
	} // scaleBitmap()
	
	/**
	 * Walks a group's points in list order and collects up to four lines: arr[0] and arr[1] for an
	 * ongoing event, arr[2] and arr[3] for the next event. Unset slots stay null, and
	 * processingBitmap reads that to choose its layout. When drawText is true it also paints the
	 * lines on the canvas beside each projected point.
	 */
	private String[] drawEventText(Canvas canvas, List<ARPoint> arPoints, boolean drawText) {
 		int previousEventPosition = -1;
    	String previousEventName = null;
    	TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
		paint.setTextSize(40);
         
		String[] arr = new String[4];
		
    	for (int i = 0; i < arPoints.size(); i++) {  
			float[] currentLocationInECEF = LocationHelper.WSG84toECEF(currentLocation, 0);
			float[] pointInECEF = LocationHelper.WSG84toECEF(arPoints.get(i).getLocation(), arPoints.get(i).getAR2DAltitude());
			float[] pointInENU = LocationHelper.ECEFtoENU(currentLocation, currentLocationInECEF, pointInECEF);

			float[] cameraCoordinateVector = new float[4];
			Matrix.multiplyMV(cameraCoordinateVector, 0, rotatedProjectionMatrix, 0, pointInENU, 0);

			// cameraCoordinateVector[2] is z, that always less than 0 to display on right position
			// if z > 0, the point will display on the opposite
			if (cameraCoordinateVector[2] < 0) {
				final float x0 = (0.5f + cameraCoordinateVector[0] / cameraCoordinateVector[3]) * canvas.getWidth();
				final float y0 = (0.5f - cameraCoordinateVector[1] / cameraCoordinateVector[3]) * canvas.getHeight();

				Date startDate = arPoints.get(i).getStartDate();
				Date endDate = arPoints.get(i).getEndDate();
				// If currently between start and end dates
				boolean ongoing = endDate.after(currentDate) && startDate.before(currentDate)	&& currentDate.getTime() < endDate.getTime();
				if (ongoing) {
				
					// ----------------- TEXT: ONGOING EVENT
					paint.setColor(arPoints.get(i).getAR2DCurrentEventTextColor());
		    		
					if (drawText) {
						// Rows sit at fixed heights of 80 and 130 from the top, shifted down by
						// getScaleFactor.
						int scale = getScaleFactor(arPoints.get(i));
						canvas.drawText("Now:", getEventTextX(arPoints.get(i).getName()) + x0, 80 + scale, paint);
						canvas.drawText(arPoints.get(i).getEvent().getName(), getEventTextX(arPoints.get(i).getName()) + x0, 130 + scale, paint);
					}
					arr[0] = "Now: " + arPoints.get(i).getEvent().getName(); 
					arr[1] = getTime(startDate) + " - " + getTime(endDate); 
				}
				
				// Number of hours to look ahead comes from the point's settings
				if (getNextEvent(startDate, endDate, arPoints.get(i).getAR2DNextEventHours())) {
					if (previousEventPosition == -1) {
						previousEventPosition = i;
					}
					
					// previousEventPosition stays at the first upcoming index, so the name shown
					// always belongs to the first upcoming point.
					String eventToShow = arPoints.get(previousEventPosition).getEvent().getName();
							
					// All points in a group share one name ignoring case, so this block runs at
					// most once per call, for the first upcoming point.
					if ((previousEventName == null) || (!previousEventName.equalsIgnoreCase(arPoints.get(i).getName()))) {
						previousEventName = arPoints.get(i).getName(); 
					
						// ----------------- TEXT: NEXT EVENT 
						paint.setColor(arPoints.get(i).getAR2DNextEventTextColor());
						
						Calendar cal = GregorianCalendar.getInstance();
						cal.setTime(startDate);
						int hour = cal.get(Calendar.HOUR); // get hour in 12h format
						int minute = cal.get(Calendar.MINUTE);
						// Calendar.HOUR returns 0 for both noon and midnight; those are shown as
						// 12.
						if (hour == 0) {
							hour = 12;
						}
						String curTime = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
						String text = eventToShow + " at " + curTime + " " + (cal.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM"); 
						 
						arr[2] = "Next: " + eventToShow;
						arr[3] = getTime(startDate) + " - " + getTime(endDate);
						
						if (drawText) { 
							// If event text already placed, push the next event text down to prevent overlap
							int scale = getScaleFactor(arPoints.get(i));
							int yValue = 180;
							// If no ongoing event has been found so far, the next-event lines move
							// up into rows 80 and 130.
							if (arr[0] == null && arr[1] == null) { 		// Pull this back here
								yValue = 80; 
							}
							canvas.drawText("Next:", getEventTextX(arPoints.get(i).getName()) + x0, yValue + scale, paint);
							
							yValue = 230;									// and here
							if (arr[0] == null && arr[1] == null) {
								yValue = 130; 
							}
							canvas.drawText(text, 0, text.length(), x0 + getEventTextX(arPoints.get(i).getName()), yValue + scale, paint);
				    	}
					}
				}	
			}
		}
		return arr; 	
	} // drawEventText()
    
    /**
     * Turns the min scale factor into a downward pixel shift for text rows: 0 gives 0, 0.25 gives
     * 50, 0.5 gives 80, and anything else gives 100. The exact float comparisons hold because
     * these values are exact in binary.
     */
    private int getScaleFactor(ARPoint arPoint) {
		int scale = 0;
		float f = arPoint.getAR2DMinScaleFactor(); 
		
		if (f == 0) 
			scale = 0; 
		else if (f == 0.25) 
			scale = 50;
		else if (f == 0.5) 
			scale = 80;
		else 
			scale = 100;
	
		return scale;
    }
    
    
    /**
     * Formats a zero-padded 12-hour time with AM or PM: 13:05 gives "01:05 PM" and 00:30 gives
     * "12:30 AM".
     */
    private String getTime(Date date) {
    	Calendar cal;
		cal = GregorianCalendar.getInstance();
		cal.setTime(date);
		int hour = cal.get(Calendar.HOUR); // get hour in 12h format
		int minute = cal.get(Calendar.MINUTE);
		if(hour == 0) {
			hour = 12;
		}
		String curTime = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
		return curTime + " " + (cal.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM");
	}
    
    /**
     * True when the event starts after currentDate and ends before currentDate plus the given
     * hours. Example: at 10:00 with 2 hours, 10:30–11:45 is accepted, but 11:00–12:30 is rejected
     * because it ends after 12:00.
     */
    private boolean getNextEvent(Date startDate, Date endDate, int AR2DNextEventHours) {
    	GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(currentDate); 
		calendar.add(GregorianCalendar.HOUR, AR2DNextEventHours);
		return startDate.after(currentDate) && endDate.getTime() < calendar.getTimeInMillis();
	} // getNextEvent() 
	
    /**
     * The offset grows with text length times a factor chosen by length: 10 characters give 10 ×
     * 30 / 2 = 150.
     */
    private int getStageTextX(String text) {
		// This is a rough calculation for X, to adjust the text on our EVENT billboard
    	int scale = 0;
    	if (text.length() >= 20) {
    		scale = 10;
    	} else if (text.length() >= 10) {
			scale = 30;
		} else if (text.length() > 5) {
			scale = 70;
		} else 
			scale = 120;
		
		return (text.length() * scale / 2); 
	} // getStageTextX() 
	
    /**
     * Added to the projected x when placing canvas text. Example: an 8-character name uses factor
     * 30, giving 8 × 30 / 2 = 120; a 25-character name gives 25 × 15 / 2 = 187 after integer
     * division.
     */
    private int getEventTextX(String text) {
    	// This is a rough calculation for string text and how many X shifts to get it aligned in middle of billboard
		int scale = 0;
		if (text.length() >= 20) {
			scale = 15;
		} else if (text.length() >= 10) {
			scale = 20;
		} else if (text.length() > 5) {
			scale = 30;
		} else 
			scale = 60;
		
		return (text.length() * scale / 2); 
	}
    
    /**
	   * Approximate x coordinate that centers the text within the given width.
	   * 
	   * @param markerCaptionText text to place
	   * @param fontSize font size in pixels
	   * @param widthToFitStringInto available width
	   * @return int x coordinate to place your text
	   */
	  private int getApproxXToCenterText(String markerCaptionText, 
	                int fontSize, 
	                int widthToFitStringInto) 
	  {
	    
	    // Half the font size is subtracted as a fixed nudge. Example: width 500, measured text 200
	    // and font 40 give (500 − 200) / 2 − 20 = 130. Text wider than the box gives a negative x.
	    int tweakX = (int)(fontSize / 2f);

	    // How long is your string in pixels?
	    Paint p = new Paint();
	    p.setTextSize(fontSize);
	    float fontDisplayLength = p.measureText(markerCaptionText);  //*EXPENSIVE*

		int xOffset = (int) ((widthToFitStringInto - fontDisplayLength) / 2f) - tweakX ;
	 	
	    return xOffset; 
	  } // getApproxXToCenterText()
	    	
    /**
     * Cuts text to the width minus padding and ends it with an ellipsis; a 600 px wide bitmap
     * leaves 400 px for text.
     */
    private String canvasText(String string, int widthToFitStringInto, TextPaint paint){
    	int w = widthToFitStringInto - padding;   
		CharSequence txt = TextUtils.ellipsize(string, paint, w, TextUtils.TruncateAt.END);
		return txt.toString();
    } 
    
    /**
     * Builds the billboard: an enlarged copy of the point's bitmap with the name and up to four
     * event lines drawn into it. When the AR2D scale is not positive, no copy is made and the text
     * is drawn onto bm1 itself, which is then returned.
     */
    private Bitmap processingBitmap(Bitmap bm1, String[] arr, ARPoint arPoint, Paint paintStage) {
		
		 Bitmap newBitmap = bm1;
		 
		 Bitmap.Config config = bm1.getConfig();
		 if(config == null){
		     config = Bitmap.Config.ARGB_8888;
		 }
		 int fontSize = 40;

		 int billBoardHeight = bm1.getHeight();
		 int billBoardWidth = bm1.getWidth(); 
		 
		 // Example: 160 by 80 grows to 400 by 200, and an AR2D scale of 2 below brings it to 200
		 // by 100. width2 is also used for centering text.
		 int width2 = (int)(bitmap.getWidth()*2.5);  		// Expanding the width/height again
		 int height2 = (int)(bitmap.getHeight()*2.5);
		  	
		 // Scale text with the scaling factor applied too
		 float scale2D = arPoint.getAR2DScale(); 
		 
		 // Same mapping as getScaleFactor: a downward shift of the text rows.
		 int scale = 0; 
		 float f = arPoint.getAR2DMinScaleFactor(); 
		 if (f == 0) 
				scale = 0; 
			else if (f == 0.25) 
				scale = 50;
			else if (f == 0.5) 
				scale = 80;
			else 
				scale = 100;
		 
		// Compound division into an int truncates, so 400 / 3 gives 133.
		if (scale2D > 0) {
			width2 /= scale2D; 
			height2 /= scale2D;
			
			newBitmap = Bitmap.createScaledBitmap(bm1, width2, height2, false); // Making the newBitmap editable/ non-immutable 
		} 
 		
		//---------------------- Draw text and rect
		if (arPoint.isAR2DShowLabelText()) {
			Canvas newCanvas_Bitmap1 = new Canvas(newBitmap);
			int x, y; 
			
			String captionString = arr.toString(); 				
		
			TextPaint paintText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			paintText.setColor(arPoint.getAR2DCurrentEventTextColor());
			paintText.setTextSize(fontSize);
			paintText.setStyle(Paint.Style.FILL);
			captionString = canvasText(captionString, newBitmap.getWidth(), paintText);
			Rect rectText = new Rect();
			// The bounds of the ellipsized caption give the base height that every text row is
			// offset from.
			paintText.getTextBounds(captionString, 0, captionString.length(), rectText);
		
			
			x = padding;
			// x for the event lines is the left padding or, with center justification, the x that
			// centers the point's name, not each separate line.
			boolean textJustificationCenter = arPoint.getAR2DTextJustification().equalsIgnoreCase("center");
			if (textJustificationCenter)  {
				x = getApproxXToCenterText(arPoint.getName(), fontSize, width2);
			}
			
		 	// Draw the name, centered or at the left padding
	   	   	Paint p = new Paint();
			p.setTextSize(fontSize);
			float fontDisplayLength = p.measureText(arPoint.getName()); // Name string measured
	 		
			// The name is centered on width2 using its measured width; width2 400 and a 120 px
			// name give 140.
			int xvalue = (int)(width2/2 - fontDisplayLength/2);
			if (!textJustificationCenter)  {
				xvalue = x;
			}   
			y = rectText.height() + 30 + scale;	// Name is placed on top, with a margin
			
			// With no event lines at all, only the name is drawn, at half height.
			if (arr[0] == null && arr[1] == null && arr[2] == null && arr[3] == null ) {
				y = height2/2 ; // This is in case of no events, whole text should be vertically centered
			}
			
			
			newCanvas_Bitmap1.drawText(arPoint.getName(), xvalue, y, paintStage);

			if (arr[0] != null) {
				newCanvas_Bitmap1.drawText(arr[0], x, rectText.height() + 80 + scale, paintText); 
				
			} if (arr[1] != null) {
				newCanvas_Bitmap1.drawText(arr[1], x, rectText.height() + 130 + scale, paintText); 
			} if (arr[2] != null) {
				int yValue = 180; 
				// Uses the same pull-up as drawEventText, so both layouts stay in step.
				if (arr[0] == null && arr[1] == null) { 		// Pull this back here
					yValue = 80; 
				}
				paintText.setColor(arPoint.getAR2DNextEventTextColor());
				newCanvas_Bitmap1.drawText(canvasText(arr[2], newBitmap.getWidth(), paintText), x, rectText.height() + yValue + scale, paintText); 

			} if (arr[3] != null) {
				int yValue = 230;								// and here
				if (arr[0] == null && arr[1] == null) {
					yValue = 130; 
				} 
				paintText.setColor(arPoint.getAR2DNextEventTextColor());
				newCanvas_Bitmap1.drawText(arr[3], x, rectText.height() + yValue + scale, paintText); 
			} 
			
			// Diagnostics: the raw result of LocationHelper.Calc, then the scale and target size
			// from scaleBitmap. The measured widths only shift each string's x position.
			if (enableLogs) {
				double distanceD = LocationHelper.Calc(
						arPoint.getLat(), 
						arPoint.getLon(), 
						currentLocation.getLatitude(), 
						currentLocation.getLongitude(), 
						1000);
				String distStr = "dist=" + distanceD; 
				Paint p1 = new Paint();
				p1.setTextSize(fontSize);
				float fontDisplayLength1 = p1.measureText(distStr); // Distance string measured
				
		 		paintText.setColor(Color.BLACK);
				newCanvas_Bitmap1.drawText(distStr, width2/2 + fontDisplayLength1, height2/2, paintText);
				
				float[] arrDimen = scaleBitmap(arPoint, newBitmap); 
				width2 = (int) arrDimen[0]; 
				height2 = (int) arrDimen[1]; 
				// US symbols keep a dot as the decimal separator, so Float.valueOf can parse the
				// result in any locale; 0.8333 becomes 0.83.
				DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
				float twoDigitsF = Float.valueOf(df.format(arrDimen[2]));  
		
				distStr = "s=" + twoDigitsF + "-dimen=" + width2 + "*" + height2;
				float fontDisplayLength2 = p1.measureText(distStr); // Dimension string measured
				
		 		paintText.setColor(Color.BLACK);
				newCanvas_Bitmap1.drawText(distStr, width2/4 + fontDisplayLength2, height2/2, paintText);
				
			}  // display logs
  		}

    	return newBitmap; 
	} // ProcessingBitmap() 
    
} // END
