/*
 * Runs a challenge tour on the map. It loads the tour's items, puts each item's required location
 * into TourService, and draws a pin whose image depends on whether the objective is locked.
 * mapLoaded picks the path: social tours only load locations, unstarted tours go through
 * setupTour, and started tours redraw the current pins. Starting the tour wires prev, next and
 * quit buttons, which move TourService's shared index and redraw the leg between the current and
 * next stops. The haveAllDirections and waitingToStart flags let a start request wait behind a
 * progress dialog until finishedLoading.
 */
package com.zenvevia.amp.lib.map.gps_map.tour;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.button.AmpButton;
import com.zenvevia.amp.lib.challenge.ChallengeObjectiveDBManager;
import com.zenvevia.amp.lib.challenge.ChallengeObjectiveManager;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.image.DrawableWrapper;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.map.gps_map.DirectionsService;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.zenvevia.amp.lib.map.gps_map.TourService;
import com.zenvevia.amp.lib.map.gps_map.controller.GoogleMapController;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.directions.ChallengesDirectionsPlugin;
import com.zenvevia.amp.lib.map.gps_map.locations.LocationDelegate;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapInfoWindowAdapter;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.zenvevia.amp.lib.uielements.SegmentedControlButton;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.Utils;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import javax.inject.Inject;

@SuppressWarnings("unused")
public class ChallengesTourPlugin extends ChallengesDirectionsPlugin implements DirectionsService.DirectionsDelegate
{
	// ************* CONSTANTS
	private static final String TAG = "ChallengesTourPlugin";

	 private int MAX_LATITUDE = 90;
	 private int MIN_LATITUDE = -90;
     private int MAX_LONGITUDE = 180;
     private int MIN_LONGITUDE = -180;

	/**
	 * Read as dp and converted to pixels before use; it is the margin kept when the camera fits
	 * around two stops.
	 */
	private static final float TOUR_LOCATION_PX_PADDING = 100;
	private static final float ALL_TOUR_LOCATION_PX_PADDING = 50;

// ************** MEMBERS
	private MapController mapController;
	private Bundle arguments;
	/**
	 * Set by finishedLoading, and by setupTour before loading; while false, a start tap waits
	 * behind the loading dialog.
	 */
	private boolean haveAllDirections;
	private boolean tourStarted;
	/**
	 * True while a start request is pending; finishedLoading clears it and starts the tour.
	 */
	private boolean waitingToStart;
	/**
	 * Set by getDirectionType and passed on to TourService.
	 */
	private int directionType;

    /**
     * Built lazily: index 0 holds the background colour and index 1 the text colour, as strings
     * for ColorService.
     */
    private String[] tourColors;
    protected int tourId;
    protected boolean isCustomTour;
	private boolean isSocialTour;

    /**
     * Static, so it outlives this instance and is shared with the info window adapter; each
     * loadTourLocations replaces it.
     */
    public static List<Item> tourItems;

	/**
	 * Keeps drawCurrentTourPins from showing the landmark more than once per instance.
	 */
	private boolean doOnlyOnce = false;

     private ProgressDialog loadingDirDialog;

	// ************* CONSTRUCTORS
	@Inject
	public ChallengesTourPlugin()
	{
	}

	/**
	 * Must run before loadMap and mapLoaded, which read arguments and tourId; a TourId of 0
	 * without the CustomTour flag leaves the map with no tour.
	 */
	public void init(Bundle arguments, Activity activity, final View mapLayout, MapController mapController, LocationDelegate locationDelegate)
	{
		super.init(activity, mapLayout, mapController, locationDelegate);
		this.mapController = mapController;
		this.arguments = arguments;
        tourId = arguments.getInt("TourId", 0);
        isCustomTour = arguments.getBoolean("CustomTour", false);
		isSocialTour = arguments.getBoolean("SocialTour", false);
	}

	// ************* IMPLEMENTED METHODS
	@Override
	public void loadMap()
	{
		super.loadMap();
		// Reset so that the next mapLoaded goes through setupTour instead of redrawing pins.
		tourStarted = false;
	}

	@Override
	public void mapLoaded()
	{
		super.mapLoaded();
		// Non-social tours choose by tourStarted: a fresh tour is set up, and a running one only
		// redraws its pins.
		if (tourId != 0 || isCustomTour)
		{
			if(isSocialTour)
			{
				loadTourLocations();
			}
			else if (!tourStarted)
			{
				setupTour();
			}
			else
			{
				drawCurrentTourPins();
			}
		}


        // Installed on every map load, also when no tour is set.
        mapController.setInfoWindowAdapter(new MapInfoWindowAdapter()
        {

            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }

            @Override
            public boolean handleInfoWindow(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo)
            {
                return true;
            }

            @Override
            public View getInfoWindow(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo) {
                return null;
            }

            @SuppressLint("NewApi")
            @Override
            public View getInfoContents(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo)
            {
				// The overlay shows the tour's next objective, taken from TourService's index
				// rather than from the tapped marker.
				View v = getActivity().getLayoutInflater().inflate(R.layout.challenge_map_marker_overlay, null);

				if (GoogleMapController.isMarkerClicked) {
					GoogleMapController.isMarkerClicked = false;
				}
				// Points at the item after the current stop; before the first stop TourService's
				// index is -1, so this gives 0, the first item.
				int index = TourService.getIndexInTour() + 1;

				int objectiveNumber = 0;

				ImageButton prevButton= (ImageButton) getView().findViewById(R.id.prev_tour_button);

				if(index >=0 ) {
					prevButton.setEnabled(true);
				}
				else {
					prevButton.setEnabled(false);
					index = 0;
				}

				Log.e("ChallengesTourPlugin-getInfoContents", "index="+index);

				// An index past the end wraps to 0, but an index equal to the size leaves the
				// overlay without name or image. For example, with 3 items and a tour index of 2,
				// index is 3 and nothing is filled in.
				if(index > tourItems.size())
					index=0;

				if(index < tourItems.size()) {
					Item item = tourItems.get(index);

					String objectiveSatusStr = ChallengeObjectiveDBManager.getObjectiveStatusValue(item.getId());
					BitmapDrawable bitmapDrawable = (BitmapDrawable) ChallengeObjectiveManager.getObjectiveStatus(getActivity(), objectiveSatusStr, item.getId(), index);

					TextView objectiveName = (TextView) v.findViewById(R.id.map_overlay_objective_name);
					ImageView objectiveImage = (ImageView) v.findViewById(R.id.map_overlay_objective_image);
					// Displayed numbers are one-based, so index 0 is labelled 1.
					objectiveNumber = index + 1;

					objectiveName.setText(objectiveNumber+"  "+ item.getName());
					objectiveImage.setBackground(bitmapDrawable);
				}

				return v;
            }
        });
}

	@Override
	public void finishedLoading()
	{
		// Runs once directions are loaded; a start request that was waiting behind the dialog goes
		// ahead now.
		haveAllDirections = true;
		if(waitingToStart)
		{
            if(loadingDirDialog != null)
            {
                loadingDirDialog.dismiss();
            }

			waitingToStart = false;
			startTour();
		}
	}

	// ************** PRIVATE METHODS

	private void setupDirections(AmpLocation loc1, AmpLocation loc2)
	{
		// Before the first stop or past the last one, a location is null and nothing is drawn.
		if (loc1 == null || loc2 == null)
		{
			return;
		}

		LatLngPair latLng1 = new LatLngPair(loc1.getLatitude(), loc1.getLongitude());
		LatLngPair latLng2 = new LatLngPair(loc2.getLatitude(), loc2.getLongitude());

		// The pin goes on loc2 with the item after the current index, so callers must set the
		// index so that this item matches loc2.
		Item nextItem = tourItems.get(TourService.getIndexInTour() + 1);

		Log.e("ChallengesTourPlugin-setupDirections", "item nextItem.getName()="+nextItem.getName());

		// isSetupDirections makes the marker callback fit the camera around both points and open
		// the marker's info window.
		getChallengeMarker(nextItem, loc2, latLng2, TourService.getIndexInTour() + 1, latLng1, latLng2, false, false, true);
	}
	@Override
    protected void setupDirectionsListBackground(View toggleLayout)
    {
        String[] tourColors = getTourColors();
        // An empty background colour leaves the toggle's own background in place.
        if (!tourColors[0].equals(""))
        {
            int darkerBg = getHSV( ColorService.getColorInt(tourColors[0]));
            toggleLayout.setBackgroundColor(darkerBg);
        }
    }
	private void loadTourLocations()
	{
        Log.d(TAG, "tourId:"+ tourId);
        tourItems = ItemManager.getChallengeMenuItem(tourId);
        Log.d(TAG, "have tourItems of size:"+tourItems.size());

        for (int i = 0; i < tourItems.size(); i++)
		{
			String RequiredLocationItemId = tourItems.get(i).getItemExtraProperty("RequiredLocationItemId");
			// Only items with a RequiredLocationItemId get a tour location, so TourService's
			// location list only grows for those items.
			if(RequiredLocationItemId != null && !RequiredLocationItemId.trim().equals(""))
			{
				// parseInt throws NumberFormatException if the property is not a whole number.
				AmpLocation loc = LocationInfoManager.getLocationForItem(Integer.parseInt(RequiredLocationItemId));
				if(loc == null)
				{
					// An item with no resolvable location adds no marker.
					TourService.setupTour(this, getActivity());
					continue;
				}
				double lat = loc.getLatitude();
				double lon = loc.getLongitude();
				// The location is added before the marker is requested, so size - 1 is its
				// position; the marker callback uses that position to read back the item id.
				TourService.addTourLocation(loc);
				LatLngPair latLng = new LatLngPair(lat,lon);
				Item item = tourItems.get(i);
				// The pin of the item named by the SocialTourItemId argument opens its info
				// window; the default of -1 selects none.
				getChallengeMarker(item, loc, latLng, TourService.getTourLocations().size() - 1,  null, null, false, tourItems.get(i).getId() == arguments.getInt("SocialTourItemId", -1) , false);
				Log.d("mappinx", " loadtourlocations");
			}
			else
			{
				TourService.setupTour(this, getActivity());
				continue;
			}
		}
		// Called after the loop as well as for each skipped item, so the last call sees the full
		// location list.
		TourService.setupTour(this, getActivity());
	}


		/**
		 * Loads the pin image and shrinks it so its longer side fits the MapPinMaxDimension
		 * setting in dp, 30 by default, keeping the aspect ratio. For example, at a density of 2
		 * the limit is 60 px, so a 120 x 80 icon scales by 0.5 to 60 x 40, and a 40 x 50 icon
		 * comes back unchanged.
		 */
		private Bitmap checkMarkerDimension(String mapPinString)
		{


	        String mappinmaxdimension = LibraryApplication.getAppDomainSetting("MapPinMaxDimension");
	        float maxdimensionlimit=30;
	        if(!Utils.isNullOrEmpty(mappinmaxdimension))
	        	maxdimensionlimit=Float.parseFloat(mappinmaxdimension);
			// The cast to int drops the fractional part of the pixel value.
			maxdimensionlimit = (int) PxConverter.convertDpToPixel(maxdimensionlimit);

			if (!Utils.isNullOrEmpty(mapPinString)) {
					String iconUrl = ImageFinder.getImageName(mapPinString);

					//check the map pin size is not larger
	        		Bitmap icon = ((BitmapDrawable)ImageFinder.getDrawable(iconUrl, mapPinString)).getBitmap();
					int x = icon.getWidth();
					int y = icon.getHeight();
					// Square icons take the else branch and are measured by height.
					if(x > y)
					{
						if(x > maxdimensionlimit)
						{
							float scale = maxdimensionlimit / x;
							// figure out new height to keep aspect ratio
							int newx = (int) maxdimensionlimit;
							int newy = (int) (y * scale);

							// re-create with new dimensions
							return Bitmap.createScaledBitmap(icon, newx, newy, false);

						}
					}
					else
					{
						if(y > maxdimensionlimit)
						{
							float scale = maxdimensionlimit / y;
							// figure out new width to keep aspect ratio
							int newy = (int) maxdimensionlimit;
							int newx = (int) (x * scale);

							// re-create with new dimensions
							return Bitmap.createScaledBitmap(icon, newx, newy, false);

						}
					}
					return icon;
			}
		// A null result, from a missing pin string, means onPostExecute adds no marker at all.
		return null;
	}

	/**
	 * Fetches the pin image off the UI thread, then adds the marker on it; position indexes
	 * TourService's tour locations. At most one flag acts, checked in order: showInfoWindow
	 * centres the camera on loc, isSocialTourItemId only opens the window, and isSetupDirections
	 * fits latLng1 and latLng2.
	 */
	private void getChallengeMarker(final Item item, final AmpLocation loc, final LatLngPair latLng, final int position, final LatLngPair latLng1, final LatLngPair latLng2, final boolean showInfoWindow, final boolean isSocialTourItemId, final boolean isSetupDirections){

		AsyncTask<Void, Bitmap, Bitmap> markerCreation = new AsyncTask<Void, Bitmap, Bitmap>()
		{

			@Override
			protected  void onPostExecute(Bitmap bitmap)
			{
				super.onPostExecute(bitmap);
				if(bitmap != null)
				{
					// The marker's id comes from the tour location at position, so that location
					// must already be in TourService.
					MapMarker myMarker = getLocationDelegate().addMarkerChallenge(item.getName(), (TourService.getTourLocations().get(position)).getItemId(), latLng, bitmap);

					if(showInfoWindow)
					{
						getMapController().moveCamera(loc.getLatitude(), loc.getLongitude() );
						myMarker.showInfoWindow();
					} else if (isSocialTourItemId) {
						myMarker.showInfoWindow();
					} else if(isSetupDirections){
						// Keeps 100 dp of padding around both points.
						int padding = (int) PxConverter.convertDpToPixel(TOUR_LOCATION_PX_PADDING);
						getMapController().animateCamera(latLng1, latLng2, padding);
						myMarker.showInfoWindow();
					}
				}
			}
			@Override
			protected Bitmap doInBackground(Void... props)
			{
				Bitmap bitmap =null;
				String mapPinLockedString = "";
				String mapPinUnlockedString = "";
				// Pin images are read from the parent item: MapPinLocked for a LOCKED objective,
				// and MapPinUnlocked for any other non-empty status.
				Item parentItem = ItemManager.getItemForId(item.getParentId());

				String objectiveStatus = ChallengeObjectiveDBManager.getObjectiveStatusValue(item.getId());

				// With no stored status the bitmap stays null, so no marker is added.
				if (!Utils.isNullOrEmpty(objectiveStatus)) {

					if(objectiveStatus.equalsIgnoreCase("LOCKED")) {
						mapPinLockedString = parentItem.getItemExtraProperty("MapPinLocked");
						bitmap = checkMarkerDimension(mapPinLockedString);

					}else {
						mapPinUnlockedString = parentItem.getItemExtraProperty("MapPinUnlocked");
						bitmap = checkMarkerDimension(mapPinUnlockedString);

					}
				}

				return bitmap;
			}
		};

		// Returns at once; the marker appears later, when onPostExecute runs.
		markerCreation.execute();
	}

	/**
	 * Colours the start button with a gradient from the tour colour down to a darker shade, or
	 * from grey down to the darkened default bar colour, then routes taps to handleStartButton. It
	 * does nothing if the layout has no start button.
	 */
	private void setupStartButton()
	{
		Button startButton = (Button) getActivity().findViewById(R.id.start_button);
		String[] tourColors = getTourColors();
		if(startButton != null)
		{
			if(!tourColors[0].equals(""))
			{
				int bgColor = ColorService.getColorInt(tourColors[0]);
				int darkerBg = getHSV(bgColor);
				GradientDrawable gd = getGradientDrawable(darkerBg, bgColor);
				DrawableWrapper.setBackgroundDrawable(startButton, gd);

			}
			else
			{
				int darkerBg = getHSV(LibraryApplication.context.getResources().getColor(R.color.tour_bar_color));
				GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ColorService.getColorInt("105,105,105,1"), darkerBg});
				gd.setCornerRadius(3f);
				gd.setStroke(1, ColorService.getColorInt("105,105,105,1"));
				DrawableWrapper.setBackgroundDrawable(startButton, gd);

			}
			startButton.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{

					handleStartButton();
				}
			});
		}
	}

	private void handleStartButton(){
		// Without directions the request is parked, and finishedLoading later dismisses the dialog
		// and starts the tour.
		if (haveAllDirections)
		{
			startTour();
		}
		else
		{
			waitingToStart = true;
			loadingDirDialog = new ProgressDialog(getActivity());
			loadingDirDialog.setMessage("Loading Directions");
			// The dialog cannot be cancelled, so it stays up until finishedLoading dismisses it.
			loadingDirDialog.setCancelable(false);
			loadingDirDialog.setCanceledOnTouchOutside(false);
			loadingDirDialog.show();
		}
	}

    /**
     * Domain settings take priority; otherwise the resource colour int is stored as its decimal
     * string.
     */
    private void setupTourColors()
    {
        String bgColor = LibraryApplication.getAppDomainSetting("tourcontentbackgroundcolor");
        String textColor = LibraryApplication.getAppDomainSetting("tourcontenttextcolor");
        if(bgColor == null || bgColor.equals(""))
        {
            bgColor = String.valueOf(LibraryApplication.context.getResources().getColor(R.color.tour_bar_color));
        }
        if(textColor == null || textColor.equals(""))
        {
            textColor = String.valueOf(LibraryApplication.context.getResources().getColor(R.color.tour_bar_text_color));
        }
        tourColors = new String[2];
        tourColors[0] = bgColor;
        tourColors[1] = textColor;

    }

    private String[] getTourColors()
    {
        // Built on first use and kept for the life of the instance.
        if(tourColors == null)
        {
            setupTourColors();
        }
        return tourColors;
    }

    /**
     * Checks the map toggle, colours both toggles from the arguments and, when TourService has a
     * start location, draws the first item's pin at position 0. That path needs tourItems to hold
     * at least one item.
     */
    private void showTourStart()
	{
		SegmentedControlButton mapButton = (SegmentedControlButton) getView().findViewById(R.id.mapToggle);
		mapButton.setChecked(true);
		SegmentedControlButton listButton = (SegmentedControlButton) getView().findViewById(R.id.listToggle);

		String buttonColorString = SettingsManager.getStringSetting(arguments, "ButtonColor");
		String buttonPressedColorString = SettingsManager.getStringSetting(arguments, "ButtonPressedColor");
		String buttonTextColorString = SettingsManager.getStringSetting(arguments, "ButtonTextColor");
		String buttonPressedTextColorString = SettingsManager.getStringSetting(arguments, "ButtonPressedTextColor");
		int buttonColor = ColorService.getColorInt(buttonColorString);
		int buttonPressedColor = ColorService.getColorInt(buttonPressedColorString);
		int buttonTextColor = ColorService.getColorInt(buttonTextColorString);
		int buttonPressedTextColor = ColorService.getColorInt(buttonPressedTextColorString);
		mapButton.setColors(buttonPressedColor, buttonColor, buttonPressedTextColor, buttonTextColor);
		listButton.setColors(buttonPressedColor, buttonColor, buttonPressedTextColor, buttonTextColor);
		AmpLocation start = TourService.getTourStart();
		if (start != null)
		{
			LatLngPair latLng = new LatLngPair(start.getLatitude(),start.getLongitude());

			Item item = tourItems.get(0);

			boolean showChallengeObjective = true;
			final String mapItemIdStr = arguments.getString("mapitemid", null);

			// A map item with a positive id and both mapinitialzoomlevel and initialmapcenter set
			// keeps its own view: the start pin is drawn without moving the camera or opening its
			// info window.
			if (!Utils.isNullOrEmpty(mapItemIdStr)) {
				Item mapItem = ItemManager.getItemForId(Integer.parseInt(mapItemIdStr));

				Log.d(TAG, "showTourStart mapItem=" + mapItem.getId() + "---mapinitialzoomlevel=" + mapItem.getItemExtraProperty("mapinitialzoomlevel") + "---initialmapcenter=" + mapItem.getItemExtraProperty("initialmapcenter"));
				if (mapItem.getId() > 0 && !Utils.isNullOrEmpty(mapItem.getItemExtraProperty("mapinitialzoomlevel")) && !Utils.isNullOrEmpty(mapItem.getItemExtraProperty("initialmapcenter"))) {
					showChallengeObjective = false;
				}
			}

			getChallengeMarker(item,start, latLng, 0, null, null, showChallengeObjective, false, false);
			Log.d("mappinx", " showtourstart");
		}
	}

	private void drawCurrentTourPins()
	{
		// Both are read from TourService's current index.
		AmpLocation nextLocation = TourService.getNextTourLocation();
		AmpLocation currLocation = TourService.getCurrentTourLocation();

			// Shows the landmark only if none is shown and this instance has not shown one before.
			if (getLocationDelegate().getLandmark() == null && !doOnlyOnce )
			{
				getLocationDelegate().showLandmark();
				doOnlyOnce = true;
			}
		if (currLocation == null) //you havent made it to the first location yet
		{
			showTourStart();
		}
		else //you started or are some place in between
		{
			setupDirections(currLocation, nextLocation);

		}
	}

	/**
	 * Next moves TourService's index forward by one and draws the leg from the new current stop to
	 * the one after it. The button is disabled on reaching the last location, and every tap
	 * re-enables prev.
	 */
	private void setupNextTourButton(final ImageButton prevButton, final ImageButton nextButton)
	{
		nextButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				prevButton.setEnabled(true);

				if(!TourService.isLastLocation())
				{
					TourService.incrementIndexInTour();
					Log.e("ChallengesTourPlugin-next onClick()","index="+TourService.getIndexInTour());

					setupDirections(TourService.getCurrentTourLocation(), TourService.getNextTourLocation());

					if (TourService.isLastLocation()) {
						nextButton.setEnabled(false);
					}

				}
			}
		});
	}

	/**
	 * Prev re-enables next. At the first stop, where there is no previous location, the index
	 * returns to -1 and the start pin is shown; otherwise the index drops by one and the leg from
	 * the previous stop to the old current one is drawn. At index -1 a tap changes nothing else.
	 */
	private void setupPrevTourButton(final ImageButton prevButton, final ImageButton nextButton)
	{
		prevButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				nextButton.setEnabled(true);

				if(TourService.getIndexInTour() != -1)
				{
					// Both locations are read before the decrement, so the pin lands on
					// currLocation, whose item sits at the new index plus one.
					AmpLocation prevLocation = TourService.getPreviousTourLocation();
					AmpLocation currLocation = TourService.getCurrentTourLocation();
					if(prevLocation == null)
					{
						TourService.setIndexInTour(-1);
						showTourStart();
					}
					else
					{
						TourService.decrementIndexInTour();

						Log.e("ChallengesTourPlugin-prev onClick()","index="+TourService.getIndexInTour());

						setupDirections(prevLocation, currLocation);

					}
				}
			}
		});
	}

	private void setupTour()
	{
		// A StartTour argument starts the tour as soon as setup finishes.
		boolean startTour = arguments.getBoolean("StartTour", false);


		String[] tourColors = getTourColors();
		if(!tourColors[0].equals(""))
        {
        	int bgColor = ColorService.getColorInt(tourColors[0]);
        	int darkerBg = getHSV(bgColor);

            LinearLayout tourBar = (LinearLayout) getActivity().findViewById(R.id.tour_bar);
            tourBar.setBackgroundColor(darkerBg);
            LinearLayout dualTourBar = (LinearLayout) getActivity().findViewById(R.id.dual_tour_bars);
            dualTourBar.setBackgroundColor(darkerBg);
        }

		// Fills directionType, which the next line passes to TourService.
		getDirectionType();
		TourService.setDirectionType(directionType);

		setupStartButton();
		// haveAllDirections is forced true here, so a start request from the arguments starts the
		// tour right away; waitingToStart makes the first finishedLoading start it once more.
		haveAllDirections = true;
		waitingToStart = true;
		TourService.restartTour();

		loadTourLocations();
		if(startTour)
		{
			handleStartButton();
		}
	}

	@Override
	protected void setupDirectionsGroup()
	{
		super.setupDirectionsGroup();

	}

	/**
	 * Maps the tourdirectionstype setting, walking by default, to directionType: 1 for walking, 2
	 * for biking, 3 for driving. Any other value, or a device without Google libraries, gives -1.
	 */
	private void getDirectionType()
	{
		String setting = SettingsManager.getStringSetting(tourId, "tourdirectionstype", "walking");
		if (!DeviceInfo.hasGoogleLibraries())
        {
            directionType = -1;
        }
		else if (setting.equals("walking"))
		{
			directionType = 1;
		}
		else if(setting.equals("biking"))
		{
			directionType = 2;
		}
		else if(setting.equals("driving"))
		{
			directionType = 3;
		}
		else
		{
			directionType = -1;
		}
	}

	/**
	 * Draws the start pin, wires prev, next and quit, and tints both arrows with the parent item's
	 * FooterTextColor, or white if that is unset. Prev starts disabled because the tour begins
	 * before the first stop.
	 */
	private void startTour()
	{

		showTourStart();
		ImageButton prevButton =(ImageButton) getView().findViewById(R.id.prev_tour_button);
		ImageButton nextButton = (ImageButton) getView().findViewById(R.id.next_tour_button);
		AmpButton quitButton = (AmpButton) getView().findViewById(R.id.quit_btn);
		setupPrevTourButton(prevButton, nextButton);
		setupNextTourButton(prevButton, nextButton);

		String footerTextColor = null;
		Item parentItem = null;
		String parentItemName = "";

		// The footer colour and the quit event's name come from the first item's parent; with no
		// items they stay null and empty.
		if(tourItems != null && tourItems.size() > 0 ) {

			Item item = tourItems.get(0);
			parentItem = ItemManager.getItemForId(item.getParentId());

			parentItemName = parentItem.getName();
		}

		if(parentItem != null)
			 footerTextColor = parentItem.getItemExtraProperty("FooterTextColor");


		if(Utils.isNullOrEmpty(footerTextColor))
		{
			prevButton.setColorFilter(Color.WHITE);
			nextButton.setColorFilter(Color.WHITE);
		}
		else
		{
			prevButton.setColorFilter(ColorService.getColorInt(footerTextColor));
			nextButton.setColorFilter(ColorService.getColorInt(footerTextColor));
		}

		prevButton.setEnabled(false);
			setupDirectionsListToggle();

		// Copied into a final local so the click listener can use it.
		final String s = parentItemName;
		quitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				showUpdateAlert(getActivity(), s);
			}
		});



    }

	/**
	 * Asks the user to confirm quitting. The positive slot carries the "no" label and only
	 * dismisses; the negative slot, labelled "yes", logs a Challenges_Quit event under the
	 * challenge name, deletes the challenge tables for tourId and finishes the activity.
	 */
	public void showUpdateAlert(final Activity ctx, final String challengeName) {

		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		String title = LibraryApplication.getAppDomainSetting("UnknownItemAlertTitle");
		if(title == null || title.trim().length() == 0)
			title = LibraryApplication.context.getResources().getString(R.string.unknown_item_title);
		String message = LibraryApplication.getAppDomainSetting("UnknownItemAlertText");
		if(message == null || message.trim().length() == 0)
			message = LibraryApplication.context.getResources().getString(R.string.unknown_item_message);

		builder.setTitle(LibraryApplication.context.getResources()
				.getString(R.string.challenge_quit_challenge));
		builder.setMessage(LibraryApplication.context.getResources().getString(R.string.challenge_quit_challenge_confirmation));

		builder.setPositiveButton(R.string.no, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});

		builder.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				((LibraryApplication) LibraryApplication.context).getAnalyticsManager().logEvent(challengeName, "Challenges_Quit");
                ChallengeObjectiveDBManager.deleteChallengeTables(tourId);
				ctx.finish();
			}
		});

		builder.show();
	}


	/**
	 * Builds a top-to-bottom gradient from color1 to color2, with 3 px corners and a 1 px border
	 * in color2.
	 */
	private GradientDrawable getGradientDrawable(int color1, int color2)
	{
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color1, color2});
		gd.setCornerRadius(3f);
		gd.setStroke(1, color2);
		return gd;
	}

	/**
	 * Darkens a colour by scaling its HSV value by 0.8, keeping hue and saturation, and returns an
	 * opaque colour. For example, white has a value of 1.0, which becomes 0.8, giving about
	 * 204,204,204.
	 */
	private int getHSV(int color)
	{
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[2] *= .8f; // value component
		int darkerBg = Color.HSVToColor(hsv);
		return darkerBg;
	}

	}
