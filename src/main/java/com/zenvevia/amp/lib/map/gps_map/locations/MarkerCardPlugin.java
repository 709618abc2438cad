/*
 * Shows a card view in place of the map's info windows. Tapping a marker hides that marker and
 * puts its title on the card, and tapping the map hides the card and restores the marker. The
 * card's directions button opens this map's navigation intent with the marker as the destination.
 * init must run before mapLoaded; mapLoaded installs the adapter and listeners only when the card
 * layout exists. The button icon and travel mode come from the "DirectionsPrefs" preferences and
 * are read again on resume.
 */
package com.zenvevia.amp.lib.map.gps_map.locations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.map.AmpMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapSettings;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapInfoWindowAdapter;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.zenvevia.amp.lib.uielements.InteractionBarButton;
import com.google.android.gms.maps.model.Marker;

import javax.inject.Inject;

public class MarkerCardPlugin extends AmpMapPlugin implements MapPlugin {
	private static final String TAG = "MarkerCardPlugin";
	@Inject
	NavigationManager navManager;
	private View cardView;
	private InteractionBarButton cardTextView;
	private InteractionBarButton cardDirectionsButton;
	private int carDirectionsId = R.drawable.directions_button_car;
	private int bikeDirectionsId = R.drawable.directions_button_bike;
	private int walkDirectionsId = R.drawable.directions_button_walk;
	private MapSettings settings;
    /**
     * The marker hidden behind the card. It stays null until the first marker tap.
     */
    private MapMarker currentMarker;
    private MarkerInfoMap.MarkerInfo currentMarkerInfo;
    private MapController.MapControllerListener listener;
    private MapController mapController;
	/**
	 * The stored travel mode, sent as the "travelmode" extra. The icon choice maps only "biking"
	 * and "walking" to their own icons.
	 */
	private String defaultDirectionsMode;

	@Inject
	public MarkerCardPlugin(){
	}

	/**
	 * Views are looked up in rootView and may be null if the layout lacks them. setButtonImage
	 * runs before the settings are stored, which works because it does not use them.
	 */
	public void init(Activity activity, View rootView, MapController controller, MapController.MapControllerListener listener, MapSettings mapSettings){
		((HasActivityComponent)activity).getComponent().inject(this);
        cardView = rootView.findViewById(R.id.card_layout);
        cardTextView = (InteractionBarButton)rootView.findViewById(R.id.card_text);
        cardDirectionsButton = (InteractionBarButton)rootView.findViewById(R.id.card_button);
        setButtonImage();
        mapController = controller;
        this.listener = listener;
        settings = mapSettings;
        // Kept in the inherited activity field, which the directions click uses to start the
        // intent.
        this.activity = activity;
	}

	@Override
	public void mapLoaded() {
		if (cardView != null) {
            Log.d(TAG+"-addMarker():", "937title="+ "");
            mapController.setInfoWindowAdapter(new MapInfoWindowAdapter() {

                @Override
                public boolean handleInfoWindow(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo){

                	// The previous marker is shown again before the new one is hidden, so only one
                	// marker is hidden at a time.
                	if (currentMarker != null){
                		currentMarker.setVisible(true);
                	}
                    currentMarker = marker;
                    currentMarkerInfo = markerInfo;
                    currentMarker.setVisible(false);
                    cardView.setVisibility(View.VISIBLE);
                    cardTextView.setText(marker.getTitle());
                    // The listener reads the fields when it is clicked, so it reports whatever
                    // marker is current at that moment.
                    cardTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.infoWindowClicked(currentMarker, currentMarkerInfo);
                        }
                    });
                    return true;
                }

                @Override
                public View getInfoWindow(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo) {
                    return null;
                }

                @Override
                public View getInfoContents(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo) {
                    return null;
                }

                // The google-maps Marker overloads also return null, leaving all display to the
                // card.
                @Override
                public android.view.View getInfoWindow(Marker marker) {
                    return null;
                }

				@Override
				public View getInfoContents(Marker marker) {
					return null;
				}

            });

            // Hides the card and shows the current marker again. currentMarker stays set, so the
            // next marker tap restores it once more.
            mapController.setOnMapClickListener(new MapController.OnMapClickListener() {
                @Override
                public void onMapClick(LatLngPair point) {
                    Log.d(TAG+"-onMapClick():", "hiding cardview");
                    cardView.setVisibility(View.GONE);
                    if (currentMarker != null){
                        currentMarker.setVisible(true);                                                
                    }
                }
            });
            
            cardDirectionsButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Stores the marker position as the initial map centre in the shared settings.
					settings.setInitialMapCenter(currentMarker.getLatLngPair());
			    	
					// When no intent exists for this map id, nothing is started.
					Intent intent = navManager.getIntentForItemId(settings.getMapId());
					if (intent != null){
						// The destination is written as "lat,lon", so a marker at 40.5, -73.2
						// gives "40.5,-73.2".
						String travelDestinationValue = currentMarker.getLatLngPair().latitude + "," + currentMarker.getLatLngPair().longitude;
						intent.putExtra("traveldestinationvalue", travelDestinationValue);
						intent.putExtra("travelmode", defaultDirectionsMode);
						intent.putExtra("traveldestinationname", currentMarker.getTitle());
						// Strips any keyword filter from the intent before the screen is opened.
						intent.removeExtra("filterkeywords");
						activity.startActivity(intent);
					}
				}
			});
		}
	}
	
	  /**
	   * Hides the button when Google libraries are missing, but still reads the mode and sets the
	   * drawable. "biking" and "walking" get their own icons, and anything else, including the
	   * default "driving", gets the car icon. A stored "transit" therefore shows the car icon
	   * while still being sent as "transit".
	   */
	  private void setButtonImage() {
		  if (cardDirectionsButton != null){
			  if (!DeviceInfo.hasGoogleLibraries()){
					cardDirectionsButton.setVisibility(View.GONE);
			  }
			      SharedPreferences sp = LibraryApplication.context.getSharedPreferences("DirectionsPrefs", Context.MODE_PRIVATE);
			      defaultDirectionsMode = sp.getString("SelectedDirectionType", "driving");
			      if (defaultDirectionsMode.equals("biking")){
			    	  cardDirectionsButton.setDrawable(LibraryApplication.context.getResources().getDrawable(bikeDirectionsId));
			      }
			      else if (defaultDirectionsMode.equals("walking")){
			    	  cardDirectionsButton.setDrawable(LibraryApplication.context.getResources().getDrawable(walkDirectionsId));
			      }
			      else {
			    	  cardDirectionsButton.setDrawable(LibraryApplication.context.getResources().getDrawable(carDirectionsId));
			      }
		  }
	}

	@Override
	public void loadMap() {
		
	}

	  /**
	   * Reads the preference again, so a directions type changed elsewhere shows after the map
	   * resumes.
	   */
	  @Override
	  public void resumeMap() {
		  setButtonImage();
	  }
	  
	@Override
	public void pauseMap() {
		
	}

	@Override
	public void onDestroyView() {
		
	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public void onLowMemory() {
		
	}

	@Override
	public boolean infoWindowClicked(MapMarker marker, MarkerInfoMap.MarkerInfo info) {
		return false;
	}
}
