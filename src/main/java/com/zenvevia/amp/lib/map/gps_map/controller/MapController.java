/*
 * Declares the map operations the GPS map code calls, using the library's own LatLngPair and Map*
 * model types instead of a map SDK's types, with isGoogleMaps reporting whether Google Maps backs
 * the instance. Callers forward the host's lifecycle events to it, then draw circles, lines,
 * markers, polygons and tile layers, move or animate the camera, and convert between screen points
 * and coordinates. The nested interfaces are the callbacks they register to hear about
 * initialization, clicks, marker drags, camera changes, location updates and finished animations.
 */
package com.zenvevia.amp.lib.map.gps_map.controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.view.ViewGroup;

import com.zenvevia.amp.lib.map.gps_map.CustomMapSource;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapBounds;
import com.zenvevia.amp.lib.map.gps_map.model.MapCircle;
import com.zenvevia.amp.lib.map.gps_map.model.MapInfoWindowAdapter;
import com.zenvevia.amp.lib.map.gps_map.model.MapLine;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.zenvevia.amp.lib.map.gps_map.model.MapPolygon;
import com.zenvevia.amp.lib.map.gps_map.model.MapTileLayer;
import com.google.android.gms.maps.GoogleMap;

import java.util.List;

/**
 * The MAP_TYPE constants are the codes to pass to setMapType; their values 0 to 4 follow the same
 * order as GoogleMap's own map type constants.
 */
public interface MapController {
	/** No base map tiles. */
	  static final int MAP_TYPE_NONE = 0;

	  /** Basic maps. */
	  static final int MAP_TYPE_NORMAL = 1;

	  /** Satellite maps. */
	  static final int MAP_TYPE_SATELLITE = 2;

	  /** Terrain maps. */
	  static final int MAP_TYPE_TERRAIN = 3;

	  /** Hybrid maps. */
	  static final int MAP_TYPE_HYBRID = 4;
    /**
     * Unlike the other lifecycle methods, onResume and mapIsVisible receive the ViewGroup that
     * hosts the map and the owning Activity.
     */
    public void onResume(ViewGroup amp_map_controller_ref, Activity baseActivity);
    public void onDestroy();
    public void onDestroyView();
    public void onCreate(Bundle savedInstanceState);
    public void onSaveInstanceState(Bundle outState);
    public void onLowMemory();
    public void onPause();
    public void mapIsVisible(ViewGroup amp_map_controller_ref, Activity baseActivity);
    /**
     * The visible region is returned as a MapBounds model rather than a map SDK type.
     */
    public MapBounds getMapBounds();
    public void setMapType(int map_type);
    public MapCircle addCircle(LatLngPair center, double radius, float strokeWidth, int color);
    public MapCircle addCircle(LatLngPair center, double radius, int strokeColor, float strokeWidth, int fillColor);
    public MapLine addLine(List<LatLngPair> list, int color, float width, int zIndex);
    /**
     * The addMarker overloads differ only in which of title, description, anchor, draggability,
     * visibility, dynamic z-ordering and icon they take, the icon being either a drawable resource
     * id or a Bitmap.
     */
    public MapMarker addMarker(double latitude, double longitude, float anchorU, float anchorV, boolean isDraggable, int iconResId);
    public MapMarker addMarker(double latitude, double longitude, String markerTitle, float anchorU, float anchorV, Bitmap resource_img);
    public MapMarker addMarker(double latitude, double longitude, String markerTitle, String markerDesc, float anchorU, float anchorV, int iconResId);
    public MapMarker addMarker(double latitude, double longitude, String markerTitle, String markerDesc, float anchorU, float anchorV, boolean isDraggable, Bitmap resource_img);
    public MapMarker addMarker(double latitude, double longitude, String markerTitle, int iconResId);
    public MapMarker addMarker(double latitude, double longitude, String markerTitle, Bitmap resource_img);
    public MapMarker addMarker(double latitude, double longitude, String markerTitle, Bitmap resource_img, boolean isVisible, boolean useDynamicZ);
    public MapPolygon addPolygon(List<LatLngPair> list, boolean isGeodesic, float strokeWidth , int polygoneStrokeColor, int fillColor);  
    public MapPolygon addPolygon(List<LatLngPair> list, boolean isGeodesic, float strokeWidth , int polygoneStrokeColor, int fillColor, int z_index);
    /**
     * animateCamera targets a point, optionally with a zoom level, zoom and bearing, or a
     * completion callback, or fits a northwest/southeast box inside the given padding; the
     * moveCamera group mirrors these with raw latitude and longitude.
     */
    public void animateCamera(LatLngPair target, CancelableCallback callback);
    public void animateCamera(LatLngPair target, float zoomLevel);
    public void animateCamera(LatLngPair target);
    public void animateCamera(LatLngPair northwest, LatLngPair southeast, int boundsPadding);
	public void animateCamera(LatLngPair target, float zoomLevel, float bearing);
    public void animateRotate(float angle);
    /**
     * getCameraScreenLocationPoint and getCameraScreenLocation convert in opposite directions
     * between a geographic position and a screen Point.
     */
    public Point getCameraScreenLocationPoint(LatLngPair location);
    public LatLngPair getCameraScreenLocation(Point point);
    /**
     * saveMarkerInfo records an id and MarkerType against a MapMarker, and getMarkerType and
     * getMarkerInfo read that data back, which is the MarkerInfo handed to drag listeners and
     * infoWindowClicked.
     */
    public MarkerInfoMap.MarkerType getMarkerType(MapMarker marker);
    public MarkerInfoMap.MarkerInfo getMarkerInfo(MapMarker marker);
    public LatLngPair getMapCenter();
    public float getMapZoomLevel();
    public void hideProgressBar();
    /**
     * isMapInitialized lets callers check readiness directly instead of waiting for
     * MapControllerListener.onMapInitialized.
     */
    public boolean isMapInitialized();
    /**
     * The TileListener is asked for a file name for each tile by zoom level and x/y tile index.
     */
    public MapTileLayer setupTileLayer(TileListener tileListener, String external_maps_root);
    public void moveCamera(double latitude, double longitude);
    public void moveCamera(double latitude, double longitude, float zoom_level);
    public void moveCamera(double latitude, double longitude, float zoom_level, float bearing);
    public void moveCamera(LatLngPair northwest, LatLngPair southeast, int boundsPadding);
    public void moveCamera(float zoom_level);
    public void saveMarkerInfo(MapMarker marker, int markerId, MarkerInfoMap.MarkerType markertype);
    public void setAllGesturesEnabled(boolean setEnabled);
    public void setAnnotationLineWrapEnabled(boolean isEnabled);
    public void setInfoWindowAdapter(MapInfoWindowAdapter markerPopupAdapter);
    public void setLocationSource(CustomMapSource locationSource);
    public void setMyLocationEnabled(boolean isEnabled);
    public void setOnMapClickListener(OnMapClickListener listener);
    /**
     * This is the one listener setter that takes GoogleMap's own listener type instead of a nested
     * interface, so its callers depend on Google Maps directly.
     */
    public void setOnMapLongClickListener(com.google.android.gms.maps.GoogleMap.OnMapLongClickListener listener);
    public void setOnMarkerClickListener(OnMarkerClickListener listener);
    public void setOnMarkerDragListener(MarkerDragListener listener);
    public void setScrollGesturesEnabled(boolean setEnabled);
    public void setTiltEnabled(boolean setEnabled);
    public void setZoomControlsEnabled(boolean isEnabled);
    public void showProgressBar();
    public void addMapCameraChangeListener(MapCameraChangeListener listener);
    public void setListener(MapControllerListener mapControllerListener);
    public boolean isGoogleMaps();



    /**
     * Interface passed into the {@link MapController#setupTileLayer}
     */
	public static interface TileListener 
	{ 
		/**
		 * Returns the file name for one tile at the given zoom level and tile coordinates.
		 */
		public String loadTileFilename(int zoomLevel, int xTile, int yTile, boolean isDpiRetina); 
	}
	
    /**
     * Interface passed into the {@link MapController#setListener}
     */
    static public interface MapControllerListener 
    {
    	public void onMapInitialized();
    	abstract boolean onMarkerClick(MapMarker annotation);
    	/**
    	 * The marker's saved MarkerInfo is passed along with the marker whose info window was
    	 * clicked.
    	 */
    	public void infoWindowClicked (MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo);
    }

    /**
     * Interface passed into the {@link MapController#setOnMapClickListener}
     */
    public static interface OnMapClickListener 
    {
            /**
             * The click position arrives as a LatLngPair rather than a screen point.
             */
            public void onMapClick(LatLngPair point);
    }

    /**
     * Interface passed into the {@link MapController#setOnMarkerClickListener}
     */
    public interface OnMarkerClickListener
    {
            public boolean onMarkerClick(MapMarker marker);
    }

   public interface OnLocationChangedListener {
       void onLocationChanged(Location location);
   }
    /**
     * activate hands the source the listener to push Location updates to, getListener returns it,
     * and deactivate ends the updates, in the shape of GoogleMap's location source.
     */
    public interface MapLocationSource {
        void activate(OnLocationChangedListener onLocationChangedListener);
        OnLocationChangedListener getListener();
        void deactivate();
    }

    public interface MarkerDragListener
    {
            /**
             * Each drag stage receives the marker together with its saved MarkerInfo.
             */
            void onMarkerDrag(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo);
            void onMarkerDragEnd(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo);
            void onMarkerDragStart(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo);
    }

    /**
     * Passed to animateCamera(target, callback) to learn whether the animation finished or was
     * cancelled.
     */
    public interface CancelableCallback {
        void onFinish();
        void onCancel();
    }
    
    public interface MapCameraChangeListener
    { 
    	/**
    	 * Reports only the new center and zoom level; bearing and tilt are not passed.
    	 */
    	void onCameraChange(double latitude, double longitude, float zoomLevel);
    }
}
