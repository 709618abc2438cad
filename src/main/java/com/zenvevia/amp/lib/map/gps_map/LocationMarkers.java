/*
 * Tracks the markers one screen places on a map. Every addMarker variant creates a MapMarker
 * through the MapController, records its item id and MarkerType with the controller, and keeps it
 * in a list so that the whole set can be hidden, shown or removed together. Most overloads only
 * fill in defaults (LOCATION tag, item id 0, the shared icon, visible) before reaching a variant
 * that talks to the controller. The no-argument constructor leaves the controller and list null,
 * so init must run before anything is added.
 */
package com.zenvevia.amp.lib.map.gps_map;

import android.graphics.Bitmap;

import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.image.ImageFinder.BitmapLoadedListener;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap.MarkerType;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class LocationMarkers {
    public static final String TAG = LocationMarkers.class.getSimpleName();
    /**
     * Holds only the markers created through this object, and the removal and visibility methods
     * act on this list alone. It is null until a constructor with arguments or init sets it.
     */
    private List<MapMarker> markers;
    private Bitmap icon;
    private MapController mapController;

    public LocationMarkers() {

    }

    public LocationMarkers(MapController mapController, Bitmap marker) {
        this.icon = marker;
        this.mapController = mapController;
        markers = new ArrayList<MapMarker>();
    }

    /**
     * Calling this again starts a fresh list but does not remove markers already on the map, which
     * are then no longer tracked here.
     */
    public void init (MapController mapController, Bitmap marker) {
        this.icon = marker;
        this.mapController = mapController;
        markers = new ArrayList<MapMarker>();
    }

    public MapMarker addMarker(String title, LatLngPair latLng) {
        return addMarker(title, latLng, MarkerType.LOCATION);
    }

    public MapMarker addMarker(String title, int itemId, LatLngPair latLng) {
        return addMarker(title, itemId, latLng, MarkerType.LOCATION);
    }

    public MapMarker addMarker(String title, int itemId, LatLngPair latLng, Bitmap customIcon, boolean markerVisible){
        return addMarker(title,itemId,latLng, MarkerType.LOCATION,markerVisible,customIcon,false);
    }

    public MapMarker addMarker(String title, int itemId, LatLngPair latLng, boolean markerVisible) {
        return addMarker(title, itemId, latLng, MarkerType.LOCATION,markerVisible,icon,false);
    }

    public MapMarker addMarker(String title, int itemId, String snippet, LatLngPair latLng) {
        return addMarker(title, itemId, snippet, latLng, MarkerType.LOCATION);
    }

    public MapMarker addMarker(String title, int itemId, String snippet, LatLngPair latLng, Bitmap customIcon, float x, float y) {
        return addMarker(title, itemId, snippet, latLng, customIcon, x,y ,MarkerType.LOCATION);
    }

    public MapMarker addMarker(String title, LatLngPair latLng, MarkerType tag) {
        return addMarker(title, 0, latLng, tag);
    }

    public MapMarker addMarker(String title, int itemId, LatLngPair latLng, MarkerType tag) {
        return addMarker(title, itemId, latLng, tag, true, icon,false);
    }

    /**
     * Unlike the other Bitmap overloads, this one tags the marker CHALLENGE rather than LOCATION.
     */
    public MapMarker addMarker(String title, int itemId, LatLngPair latLng, Bitmap icon){
        return addMarker(title, itemId, latLng, MarkerType.CHALLENGE, true, icon,false);
    }

    public MapMarker addMarker(String title, int itemId, LatLngPair latLng, MarkerType tag, int customIcon){
        return addMarker(title, itemId, latLng, tag, customIcon, false);
    }

    public MapMarker addMarker(String title, int itemId, LatLngPair latLng, MarkerType tag, Bitmap customIcon, boolean draggable) {
        return addMarker(title, itemId, latLng, tag, true, customIcon, draggable);
    }

    public MapMarker addMarker(String title, int itemId, LatLngPair latLng, MarkerType tag, boolean draggable) {
        return addMarker(title, itemId, latLng, tag, true, icon, draggable);
    }

    /**
     * Visibility goes to the controller and is then set again on the returned marker. Adding the
     * marker to the list is what lets removeMarkers and the setAll methods reach it later.
     */
    public MapMarker addMarker(String title, int itemId, LatLngPair latLng, MarkerType tag, boolean markerVisible, Bitmap icon, boolean draggable) {
        MapMarker marker = mapController.addMarker(latLng.latitude, latLng.longitude, title, icon, markerVisible, draggable);
        marker.setVisible(markerVisible);
        mapController.saveMarkerInfo(marker, itemId, tag);
        markers.add(marker);
        return marker;
    }

    /**
     * This overload uses the given tag with the default icon and visible=true,
     * then sets the snippet afterwards.
     */
    public MapMarker addMarker(String title, int itemId, String snippet, LatLngPair latLng, MarkerType tag) {
        MapMarker marker = addMarker(title, itemId, latLng, tag);
        marker.setSnippet(snippet);
        return marker;
    }

    /**
     * Builds the marker from a drawable resource id instead of a Bitmap. No visibility value is
     * passed here, and setVisible is not called.
     */
    public MapMarker addMarker(String title, int itemId, LatLngPair latLng, MarkerType tag, int drawableResourceId, boolean draggable) {
        MapMarker marker = mapController.addMarker(latLng.latitude, latLng.longitude, title, drawableResourceId);
        mapController.saveMarkerInfo(marker, itemId, tag);
        markers.add(marker);
        return marker;
    }

    public MapMarker addMarker(String title, int itemId, String snippet, LatLngPair latLng, int drawableResourceId, float x, float y, MarkerType tag) {
        MapMarker marker = mapController.addMarker(latLng.latitude, latLng.longitude, title, snippet, x,y ,drawableResourceId);
        mapController.saveMarkerInfo(marker, itemId, tag);
        markers.add(marker);
        return marker;
    }

    public MapMarker addMarker(String title, int itemId, String snippet, LatLngPair latLng, Bitmap customIcon, float x, float y, MarkerType tag) {
        return addMarker(title, itemId, snippet, latLng,customIcon,x,y,tag,true);
    }
    
    public MapMarker addMarker(String title, int itemId, String snippet, LatLngPair latLng, Bitmap customIcon, float x, float y, MarkerType tag,boolean visible) {
        MapMarker marker =  mapController.addMarker(latLng.latitude, latLng.longitude,title, snippet, x,y, visible, customIcon);
        mapController.saveMarkerInfo(marker,itemId,tag);
        markers.add(marker);
        return marker;
    }

	/**
	 * Replaces only the controller used for later additions; markers already in the list stay as
	 * they are.
	 */
	public void setMap(MapController mapController) {
		this.mapController = mapController;
	}
	
	/**
	 * The marker is taken off the map and destroyed even if it was not in the list. A null list
	 * makes the whole call a no-op.
	 */
	public void removeMarker(MapMarker marker) {
		if (marker != null && markers != null) {
			markers.remove(marker);
			marker.remove();
			marker.destroy();
		}
	}

    public void removeMarkers() {
        if (markers != null) {
            for (MapMarker m : markers) {
                m.remove();
                m.destroy();
            }
            // The old list is replaced by a new one only after each marker in it has been removed
            // and destroyed, so the object stays usable for further additions.
            markers = new ArrayList<MapMarker>();
        }
    }
    
    public boolean isEmpty() {
    	// Returns true before setup as well as after removeMarkers. Markers still waiting for
    	// their pin image in addMarkers are not counted yet.
    	return (markers == null || markers.size() == 0); 
    }

    public void setAllInvisible() {
        if (markers != null) {
            for (MapMarker m : markers) {
                m.setVisible(false);
            }
        }
    }

    public void setAllVisible() {
        if (markers != null) {
            for (MapMarker m : markers) {
                m.setVisible(true);
            }
        }
    }
    
    // assume we want markers visible to start
    public void addMarkers(List<AmpLocation> locationList) {
    	addMarkers(locationList, true);
    }

    /**
     * Locations without a pin path are added at once with the shared icon. The others get a marker
     * only when their image callback runs, which may be after this method returns.
     */
    public void addMarkers(List<AmpLocation> locationList, final boolean visible) {
        for (final AmpLocation loc : locationList) {
            String mapPinPath = loc.getMapPinPath();
            if (!Utils.isNullOrEmpty(mapPinPath)) {
                // The dp width is converted to pixels and cast to int, which drops any fraction
                // (52.5 becomes 52). The result is used as both the maximum width and the maximum
                // height of the pin image.
                final int mapPinMaxDimen = (int) PxConverter.convertDpToPixel(loc.getMapPinWidth());
                ImageFinder.getBitmap(mapPinPath, mapPinMaxDimen, mapPinMaxDimen, false, true, false, new BitmapLoadedListener() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        addMarker(loc.getName(), loc.getItemId(), new LatLngPair(loc.getLatitude(), loc.getLongitude()), bitmap, visible);
                    }
                });

            } else {
                addMarker(loc.getName(), loc.getItemId(), new LatLngPair(loc.getLatitude(), loc.getLongitude()), visible);
            }
        }
    }

    /**
     * Adds one location whose pin bitmap is already loaded, with the LOCATION tag.
     */
    public MapMarker addMarker(AmpLocation loc, Bitmap mapPinBitmap, boolean visible) {
        return addMarker(loc.getName(), loc.getItemId(), new LatLngPair(loc.getLatitude(), loc.getLongitude()), mapPinBitmap, visible);
    }
}
