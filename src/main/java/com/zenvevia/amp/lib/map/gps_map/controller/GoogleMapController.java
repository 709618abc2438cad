package com.zenvevia.amp.lib.map.gps_map.controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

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
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * MapController over the Google Maps engine. The map view is made when the map first becomes
 * visible; the listener hears onMapInitialized once the engine hands over its map.
 */
public class GoogleMapController implements MapController {
	private static final int TILE_SIZE = 256;

	/**
	 * Set when a marker is tapped, so an info window being built can tell it follows a tap.
	 */
	public static boolean isMarkerClicked;

	private MapView mapView;
	private GoogleMap map;
	private ProgressBar progressBar;
	private Bundle savedInstanceState;
	private MapControllerListener listener;
	private MapInfoWindowAdapter infoWindowAdapter;
	private OnMarkerClickListener markerClickListener;
	private boolean annotationLineWrapEnabled;
	private final MarkerInfoMap markerInfoMap = new MarkerInfoMap();
	private final Map<Marker, MapMarker> markers = new HashMap<Marker, MapMarker>();
	private final List<MapCameraChangeListener> cameraChangeListeners = new ArrayList<MapCameraChangeListener>();

	@Inject
	public GoogleMapController() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.savedInstanceState = savedInstanceState;
	}

	/**
	 * Makes the map view on first use and puts it into the container, moving it out of any
	 * earlier one.
	 */
	@Override
	public void mapIsVisible(ViewGroup container, Activity baseActivity) {
		if (container == null || baseActivity == null) {
			return;
		}
		if (mapView == null) {
			mapView = new MapView(baseActivity);
			mapView.onCreate(savedInstanceState);
			progressBar = new ProgressBar(baseActivity);
			progressBar.setVisibility(View.GONE);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			mapView.addView(progressBar, params);
		}
		if (mapView.getParent() != container) {
			if (mapView.getParent() != null) {
				((ViewGroup) mapView.getParent()).removeView(mapView);
			}
			container.addView(mapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		if (map == null) {
			mapView.getMapAsync(new OnMapReadyCallback() {
				@Override
				public void onMapReady(GoogleMap googleMap) {
					setUpMap(googleMap);
				}
			});
		}
	}

	private void setUpMap(GoogleMap googleMap) {
		map = googleMap;
		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				isMarkerClicked = true;
				MapMarker mapMarker = wrap(marker);
				if (infoWindowAdapter != null) {
					infoWindowAdapter.handleInfoWindow(mapMarker, markerInfoMap.getMarkerInfo(mapMarker));
				}
				if (markerClickListener != null) {
					return markerClickListener.onMarkerClick(mapMarker);
				}
				return listener != null && listener.onMarkerClick(mapMarker);
			}
		});
		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				if (listener != null) {
					MapMarker mapMarker = wrap(marker);
					listener.infoWindowClicked(mapMarker, markerInfoMap.getMarkerInfo(mapMarker));
				}
			}
		});
		map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition position) {
				for (MapCameraChangeListener cameraListener : new ArrayList<MapCameraChangeListener>(cameraChangeListeners)) {
					cameraListener.onCameraChange(position.target.latitude, position.target.longitude, position.zoom);
				}
			}
		});
		if (infoWindowAdapter != null) {
			setInfoWindowAdapter(infoWindowAdapter);
		}
		if (listener != null) {
			listener.onMapInitialized();
		}
	}

	/**
	 * One MapMarker per engine marker, so lookups by marker find what saveMarkerInfo stored.
	 */
	private MapMarker wrap(Marker marker) {
		MapMarker mapMarker = markers.get(marker);
		if (mapMarker == null) {
			mapMarker = new MapMarker(marker);
			markers.put(marker, mapMarker);
		}
		return mapMarker;
	}

	private static LatLng toLatLng(LatLngPair pair) {
		return new LatLng(pair.latitude, pair.longitude);
	}

	private static LatLngPair toPair(LatLng latLng) {
		return new LatLngPair(latLng.latitude, latLng.longitude);
	}

	private static List<LatLng> toLatLngs(List<LatLngPair> list) {
		List<LatLng> points = new ArrayList<LatLng>();
		for (LatLngPair pair : list) {
			points.add(toLatLng(pair));
		}
		return points;
	}

	/**
	 * The box from the north-west to the south-east corner, as the engine's south-west and
	 * north-east.
	 */
	private static LatLngBounds toBounds(LatLngPair northwest, LatLngPair southeast) {
		return new LatLngBounds(new LatLng(southeast.latitude, northwest.longitude), new LatLng(northwest.latitude, southeast.longitude));
	}

	@Override
	public void onResume(ViewGroup container, Activity baseActivity) {
		if (mapView == null) {
			mapIsVisible(container, baseActivity);
		}
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	public void onPause() {
		if (mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	public void onDestroy() {
		if (mapView != null) {
			mapView.onDestroy();
		}
		mapView = null;
		map = null;
		markers.clear();
	}

	@Override
	public void onDestroyView() {
		if (mapView != null && mapView.getParent() != null) {
			((ViewGroup) mapView.getParent()).removeView(mapView);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onLowMemory() {
		if (mapView != null) {
			mapView.onLowMemory();
		}
	}

	@Override
	public MapBounds getMapBounds() {
		if (map == null) {
			return null;
		}
		LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
		return new MapBounds(bounds.northeast.latitude, bounds.southwest.latitude, bounds.northeast.longitude, bounds.southwest.longitude);
	}

	@Override
	public void setMapType(int map_type) {
		map.setMapType(map_type);
	}

	@Override
	public MapCircle addCircle(LatLngPair center, double radius, float strokeWidth, int color) {
		return addCircle(center, radius, color, strokeWidth, 0);
	}

	@Override
	public MapCircle addCircle(LatLngPair center, double radius, int strokeColor, float strokeWidth, int fillColor) {
		return new MapCircle(map.addCircle(new CircleOptions().center(toLatLng(center)).radius(radius)
				.strokeColor(strokeColor).strokeWidth(strokeWidth).fillColor(fillColor)));
	}

	@Override
	public MapLine addLine(List<LatLngPair> list, int color, float width, int zIndex) {
		return new MapLine(map.addPolyline(new PolylineOptions().addAll(toLatLngs(list)).color(color).width(width).zIndex(zIndex)));
	}

	private MapMarker addMarker(MarkerOptions options) {
		return wrap(map.addMarker(options));
	}

	private static MarkerOptions options(double latitude, double longitude, String title, Bitmap icon) {
		MarkerOptions options = new MarkerOptions().position(new LatLng(latitude, longitude)).title(title);
		if (icon != null) {
			options.icon(BitmapDescriptorFactory.fromBitmap(icon));
		}
		return options;
	}

	private static MarkerOptions options(double latitude, double longitude, String title, int iconResId) {
		MarkerOptions options = new MarkerOptions().position(new LatLng(latitude, longitude)).title(title);
		if (iconResId != 0) {
			options.icon(BitmapDescriptorFactory.fromResource(iconResId));
		}
		return options;
	}

	@Override
	public MapMarker addMarker(double latitude, double longitude, float anchorU, float anchorV, boolean isDraggable, int iconResId) {
		return addMarker(options(latitude, longitude, null, iconResId).anchor(anchorU, anchorV).draggable(isDraggable));
	}

	@Override
	public MapMarker addMarker(double latitude, double longitude, String markerTitle, float anchorU, float anchorV, Bitmap resource_img) {
		return addMarker(options(latitude, longitude, markerTitle, resource_img).anchor(anchorU, anchorV));
	}

	@Override
	public MapMarker addMarker(double latitude, double longitude, String markerTitle, String markerDesc, float anchorU, float anchorV, int iconResId) {
		return addMarker(options(latitude, longitude, markerTitle, iconResId).snippet(markerDesc).anchor(anchorU, anchorV));
	}

	@Override
	public MapMarker addMarker(double latitude, double longitude, String markerTitle, String markerDesc, float anchorU, float anchorV, boolean isDraggable, Bitmap resource_img) {
		return addMarker(options(latitude, longitude, markerTitle, resource_img).snippet(markerDesc).anchor(anchorU, anchorV).draggable(isDraggable));
	}

	@Override
	public MapMarker addMarker(double latitude, double longitude, String markerTitle, int iconResId) {
		return addMarker(options(latitude, longitude, markerTitle, iconResId));
	}

	@Override
	public MapMarker addMarker(double latitude, double longitude, String markerTitle, Bitmap resource_img) {
		return addMarker(options(latitude, longitude, markerTitle, resource_img));
	}

	/**
	 * With useDynamicZ, markers further south draw above those further north, so overlapping pins
	 * stack the way they sit on the map.
	 */
	@Override
	public MapMarker addMarker(double latitude, double longitude, String markerTitle, Bitmap resource_img, boolean isVisible, boolean useDynamicZ) {
		MarkerOptions options = options(latitude, longitude, markerTitle, resource_img).visible(isVisible);
		if (useDynamicZ) {
			options.zIndex((float) -latitude);
		}
		return addMarker(options);
	}

	@Override
	public MapPolygon addPolygon(List<LatLngPair> list, boolean isGeodesic, float strokeWidth, int polygoneStrokeColor, int fillColor) {
		return addPolygon(list, isGeodesic, strokeWidth, polygoneStrokeColor, fillColor, 0);
	}

	@Override
	public MapPolygon addPolygon(List<LatLngPair> list, boolean isGeodesic, float strokeWidth, int polygoneStrokeColor, int fillColor, int z_index) {
		return new MapPolygon(map.addPolygon(new PolygonOptions().addAll(toLatLngs(list)).geodesic(isGeodesic)
				.strokeWidth(strokeWidth).strokeColor(polygoneStrokeColor).fillColor(fillColor).zIndex(z_index)));
	}

	@Override
	public void animateCamera(LatLngPair target, final CancelableCallback callback) {
		if (map == null) {
			return;
		}
		CameraUpdate update = CameraUpdateFactory.newLatLng(toLatLng(target));
		if (callback == null) {
			map.animateCamera(update);
			return;
		}
		map.animateCamera(update, new GoogleMap.CancelableCallback() {
			@Override
			public void onFinish() {
				callback.onFinish();
			}

			@Override
			public void onCancel() {
				callback.onCancel();
			}
		});
	}

	@Override
	public void animateCamera(LatLngPair target, float zoomLevel) {
		if (map == null) {
			return;
		}
		map.animateCamera(CameraUpdateFactory.newLatLngZoom(toLatLng(target), zoomLevel));
	}

	@Override
	public void animateCamera(LatLngPair target) {
		if (map == null) {
			return;
		}
		map.animateCamera(CameraUpdateFactory.newLatLng(toLatLng(target)));
	}

	@Override
	public void animateCamera(LatLngPair northwest, LatLngPair southeast, int boundsPadding) {
		if (map == null) {
			return;
		}
		map.animateCamera(CameraUpdateFactory.newLatLngBounds(toBounds(northwest, southeast), boundsPadding));
	}

	/**
	 * The third value is used as the camera tilt, in degrees.
	 */
	@Override
	public void animateCamera(LatLngPair target, float zoomLevel, float bearing) {
		if (map == null) {
			return;
		}
		CameraPosition current = map.getCameraPosition();
		map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(toLatLng(target), zoomLevel, bearing, current.bearing)));
	}

	@Override
	public void animateRotate(float angle) {
		if (map == null) {
			return;
		}
		CameraPosition current = map.getCameraPosition();
		map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(current.target, current.zoom, current.tilt, angle)));
	}

	@Override
	public Point getCameraScreenLocationPoint(LatLngPair location) {
		return map.getProjection().toScreenLocation(toLatLng(location));
	}

	@Override
	public LatLngPair getCameraScreenLocation(Point point) {
		return toPair(map.getProjection().fromScreenLocation(point));
	}

	@Override
	public MarkerInfoMap.MarkerType getMarkerType(MapMarker marker) {
		return markerInfoMap.getType(marker);
	}

	@Override
	public MarkerInfoMap.MarkerInfo getMarkerInfo(MapMarker marker) {
		return markerInfoMap.getMarkerInfo(marker);
	}

	@Override
	public LatLngPair getMapCenter() {
		return toPair(map.getCameraPosition().target);
	}

	@Override
	public float getMapZoomLevel() {
		return map.getCameraPosition().zoom;
	}

	@Override
	public void showProgressBar() {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideProgressBar() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean isMapInitialized() {
		return map != null;
	}

	/**
	 * Each tile is read from the file the listener names; a relative name is taken under
	 * external_maps_root. The listener is asked with the engine's x, y and zoom numbering (not
	 * TMS), and a tile it has no file for is left blank.
	 */
	@Override
	public MapTileLayer setupTileLayer(final TileListener tileListener, final String external_maps_root) {
		TileProvider provider = new TileProvider() {
			@Override
			public Tile getTile(int x, int y, int zoom) {
				String filename = tileListener.loadTileFilename(x, y, zoom, false);
				if (filename == null) {
					return NO_TILE;
				}
				File file = new File(filename);
				if (!file.isAbsolute() && external_maps_root != null) {
					file = new File(external_maps_root, filename);
				}
				byte[] data = readFile(file);
				return data == null ? NO_TILE : new Tile(TILE_SIZE, TILE_SIZE, data);
			}
		};
		return new MapTileLayer(map.addTileOverlay(new TileOverlayOptions().tileProvider(provider)));
	}

	private static byte[] readFile(File file) {
		if (!file.isFile()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	@Override
	public void moveCamera(double latitude, double longitude) {
		if (map == null) {
			return;
		}
		map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
	}

	@Override
	public void moveCamera(double latitude, double longitude, float zoom_level) {
		if (map == null) {
			return;
		}
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom_level));
	}

	@Override
	public void moveCamera(double latitude, double longitude, float zoom_level, float bearing) {
		if (map == null) {
			return;
		}
		CameraPosition current = map.getCameraPosition();
		map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), zoom_level, current.tilt, bearing)));
	}

	@Override
	public void moveCamera(LatLngPair northwest, LatLngPair southeast, int boundsPadding) {
		if (map == null) {
			return;
		}
		map.moveCamera(CameraUpdateFactory.newLatLngBounds(toBounds(northwest, southeast), boundsPadding));
	}

	@Override
	public void moveCamera(float zoom_level) {
		if (map == null) {
			return;
		}
		map.moveCamera(CameraUpdateFactory.zoomTo(zoom_level));
	}

	@Override
	public void saveMarkerInfo(MapMarker marker, int markerId, MarkerInfoMap.MarkerType markertype) {
		markerInfoMap.addMarker(marker, markerId, markertype);
	}

	@Override
	public void setAllGesturesEnabled(boolean setEnabled) {
		map.getUiSettings().setAllGesturesEnabled(setEnabled);
	}

	/**
	 * The engine wraps info window text itself; the setting is only kept.
	 */
	@Override
	public void setAnnotationLineWrapEnabled(boolean isEnabled) {
		annotationLineWrapEnabled = isEnabled;
	}

	@Override
	public void setInfoWindowAdapter(final MapInfoWindowAdapter markerPopupAdapter) {
		infoWindowAdapter = markerPopupAdapter;
		if (map == null) {
			return;
		}
		if (markerPopupAdapter == null) {
			map.setInfoWindowAdapter(null);
			return;
		}
		map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
			@Override
			public View getInfoWindow(Marker marker) {
				MapMarker mapMarker = wrap(marker);
				View view = markerPopupAdapter.getInfoWindow(mapMarker, markerInfoMap.getMarkerInfo(mapMarker));
				return view != null ? view : markerPopupAdapter.getInfoWindow(marker);
			}

			@Override
			public View getInfoContents(Marker marker) {
				MapMarker mapMarker = wrap(marker);
				View view = markerPopupAdapter.getInfoContents(mapMarker, markerInfoMap.getMarkerInfo(mapMarker));
				return view != null ? view : markerPopupAdapter.getInfoContents(marker);
			}
		});
	}

	@Override
	public void setLocationSource(final CustomMapSource locationSource) {
		if (locationSource == null) {
			map.setLocationSource(null);
			return;
		}
		map.setLocationSource(new LocationSource() {
			@Override
			public void activate(final OnLocationChangedListener engineListener) {
				locationSource.activate(new MapController.OnLocationChangedListener() {
					@Override
					public void onLocationChanged(Location location) {
						engineListener.onLocationChanged(location);
					}
				});
			}

			@Override
			public void deactivate() {
				locationSource.deactivate();
			}
		});
	}

	@Override
	public void setMyLocationEnabled(boolean isEnabled) {
		map.setMyLocationEnabled(isEnabled);
	}

	@Override
	public void setOnMapClickListener(final OnMapClickListener listener) {
		if (listener == null) {
			map.setOnMapClickListener(null);
			return;
		}
		map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng point) {
				listener.onMapClick(toPair(point));
			}
		});
	}

	@Override
	public void setOnMapLongClickListener(GoogleMap.OnMapLongClickListener listener) {
		map.setOnMapLongClickListener(listener);
	}

	@Override
	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	@Override
	public void setOnMarkerDragListener(final MarkerDragListener listener) {
		if (listener == null) {
			map.setOnMarkerDragListener(null);
			return;
		}
		map.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
			@Override
			public void onMarkerDragStart(Marker marker) {
				MapMarker mapMarker = wrap(marker);
				listener.onMarkerDragStart(mapMarker, markerInfoMap.getMarkerInfo(mapMarker));
			}

			@Override
			public void onMarkerDrag(Marker marker) {
				MapMarker mapMarker = wrap(marker);
				listener.onMarkerDrag(mapMarker, markerInfoMap.getMarkerInfo(mapMarker));
			}

			@Override
			public void onMarkerDragEnd(Marker marker) {
				MapMarker mapMarker = wrap(marker);
				listener.onMarkerDragEnd(mapMarker, markerInfoMap.getMarkerInfo(mapMarker));
			}
		});
	}

	@Override
	public void setScrollGesturesEnabled(boolean setEnabled) {
		map.getUiSettings().setScrollGesturesEnabled(setEnabled);
	}

	@Override
	public void setTiltEnabled(boolean setEnabled) {
		map.getUiSettings().setTiltGesturesEnabled(setEnabled);
	}

	@Override
	public void setZoomControlsEnabled(boolean isEnabled) {
		map.getUiSettings().setZoomControlsEnabled(isEnabled);
	}

	@Override
	public void addMapCameraChangeListener(MapCameraChangeListener listener) {
		cameraChangeListeners.add(listener);
	}

	@Override
	public void setListener(MapControllerListener mapControllerListener) {
		listener = mapControllerListener;
	}

	@Override
	public boolean isGoogleMaps() {
		return true;
	}

	/**
	 * The engine's map, or null before it is ready.
	 */
	public GoogleMap getMap() {
		return map;
	}
}
