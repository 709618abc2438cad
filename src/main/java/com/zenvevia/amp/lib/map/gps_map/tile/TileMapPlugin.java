/*
 * Shows a map from PNG tiles stored on the device, and keeps the camera inside the map's corners
 * and zoom range. init stores the controller, settings and state delegate. loadMap builds a
 * TileFactory when a map path is set, and mapLoaded then processes an installed map or downloads
 * it. finishedProcessingMap takes the tile info, copies its zoom range into the settings, and then
 * installs the camera listener and the tile layer. Each tile request flips y for TMS, rejects
 * tiles outside that zoom level's ranges, and builds a file path under the app's files directory.
 */
package com.zenvevia.amp.lib.map.gps_map.tile;

import android.app.Activity;
import android.graphics.Point;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.map.gps_map.DirectionsService;
import com.zenvevia.amp.lib.map.gps_map.MapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapSettings;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.directions.DirectionsPlugin;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapBounds;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.zenvevia.amp.lib.map.gps_map.model.MapTileLayer;
import com.zenvevia.amp.lib.map.tiled.TileFactory;

import javax.inject.Inject;

public class TileMapPlugin extends DirectionsPlugin implements TileFactory.ProcessMapDelegate, MapPlugin, DirectionsService.DirectionsDelegate {

	private final String TAG = "TileMapPlugin";
	
	public static final int TILES_POSITION = 2;

	/**
	 * Stays null until loadMap runs with a non-null map path; every tile step checks for that.
	 */
	TileFactory 			tileFactory;
	
	private MapController 	mapController;
	
	private int 			mapId;
	
	private MapStateDelegate mapStateDelegate;
	
	private MapController.TileListener tileListener;
	/**
	 * Set by finishedProcessingMap; inTileBounds dereferences it on every tile request.
	 */
	TileFactory.TileMapInfo tileInfo;

	private MapSettings 	mapSettings;
	
	private MapTileLayer tileOverlay;
	
	/**
	 * Corners are cached lazily; while the delegate returns null they stay null and are asked for
	 * again on each call.
	 */
	private MapBounds mapBounds;
	
	@Inject
	public TileMapPlugin() {
		
	}
	
	public void init(MapController mapController, int mapId, MapStateDelegate mapStateDelegate, Activity activity, MapSettings mapSettings) {
		super.init(activity);
		this.mapController = mapController;
		this.mapId = mapId;
		this.mapStateDelegate = mapStateDelegate;
		this.mapSettings = mapSettings;
		// Created once here and reused by every setupTileOverlays call.
		this.tileListener = initTileListener();
	}

	@Override
	public void loadMap() {
		String mapPath = mapSettings.getMapPath();
		// With no path, tileFactory stays null, so setupTiles and setupTileOverlays do nothing.
		if(mapPath != null)
			tileFactory = new TileFactory(getActivity(), this, mapId, mapPath);
	}

	@Override
	public void mapLoaded() {
		mapController.setTiltEnabled(false);
		setupTiles();
	}

	@Override
	protected void setupDirectionsGroup() {

	}

	protected void setupPanBounds() {
		// When restriction is turned off no listener is added, so neither position nor zoom is
		// clamped through checkBounds.
		if(!mapSettings.dontRestrictMapBounds()) {
			mapController.addMapCameraChangeListener(new MapController.MapCameraChangeListener() {
				@Override
				public void onCameraChange(double centerLatitude, double centerLongitude, float zoom) {
					checkBounds(centerLatitude, centerLongitude, zoom);
				}
			});
		}
	}
	
	private enum LatBounds {
		BELOW_BOUNDS, ABOVE_BOUNDS, IN_BOUNDS
	}
	
	private enum LngBounds {
		BELOW_BOUNDS, ABOVE_BOUNDS, IN_BOUNDS
	}
	
	protected LatLngPair getNortheastBound() {
		if(mapBounds == null) {
			mapBounds = mapStateDelegate.getMapCorners();
		}
		return mapBounds == null ? null : mapBounds.northeast;
	}
	
	protected LatLngPair getSouthwestBound() {
		if(mapBounds == null) {
			mapBounds = mapStateDelegate.getMapCorners();
		}
		return mapBounds == null ? null : mapBounds.southwest;
	}
	
	protected void checkBounds(double curLatitude, double curLongitude, float curZoom) {
		Point size = new Point();
		size.x = LibraryApplication.getScreenWidth();
		size.y = LibraryApplication.getScreenHeight();

		// Margin of 10% of the screen, e.g. a 1080x1920 screen gives 108 and 192 pixels.
		int LEFT_RIGHT_REDUCE_BOUNDS = (int) (size.x * .1);
		int TOP_BOTTOM_REDUCE_BOUNDS = (int) (size.y * .1);

		LatLngPair curCenter = new LatLngPair(curLatitude, curLongitude);
		LatLngPair cameraBounds = null;
		LatLngPair cameraBoundsSW = null;
		if (getNortheastBound() != null && getSouthwestBound() != null) {
			// The northeast corner is pushed right and up on screen, and the southwest corner left
			// and down, so the allowed area reaches past the map corners by the margin.
			Point bottomRight = mapController.getCameraScreenLocationPoint(getNortheastBound());
			bottomRight.x += LEFT_RIGHT_REDUCE_BOUNDS;
			bottomRight.y -= TOP_BOTTOM_REDUCE_BOUNDS;
			cameraBounds = mapController.getCameraScreenLocation(bottomRight);

			Point topLeft = mapController.getCameraScreenLocationPoint(getSouthwestBound());
			topLeft.x -= LEFT_RIGHT_REDUCE_BOUNDS;
			topLeft.y += TOP_BOTTOM_REDUCE_BOUNDS;
			cameraBoundsSW = mapController.getCameraScreenLocation(topLeft);
		}
		if (cameraBounds != null && cameraBoundsSW != null) {

			// If the converted corners are out of order, the position result is ignored and only
			// zoom is clamped.
			boolean mapBoundsNotSetupCorrectly = cameraBoundsSW.latitude > cameraBounds.latitude
					|| cameraBoundsSW.longitude > cameraBounds.longitude;

			LatBounds latBounds = LatBounds.IN_BOUNDS;
			if (curLatitude > cameraBounds.latitude) {
				latBounds = LatBounds.ABOVE_BOUNDS;
			} else if (curLatitude < cameraBoundsSW.latitude) {
				latBounds = LatBounds.BELOW_BOUNDS;
			}

			LngBounds lngBounds = LngBounds.IN_BOUNDS;
			if (curLongitude > cameraBounds.longitude) {
				lngBounds = LngBounds.ABOVE_BOUNDS;
			} else if (curLongitude < cameraBoundsSW.longitude) {
				lngBounds = LngBounds.BELOW_BOUNDS;
			}

			// Inside the area, only the zoom is clamped and the centre is kept.
			if ((latBounds == LatBounds.IN_BOUNDS && lngBounds == LngBounds.IN_BOUNDS) || mapBoundsNotSetupCorrectly) {
				// Example: zoom 3 with a range of 12 to 18 moves to zoom 12, and zoom 20 moves to
				// 18.
				if (curZoom < mapSettings.getMinZoom() || curZoom > mapSettings.getMaxZoom()) {
					int zoomToSet = 0;
					if (curZoom < mapSettings.getMinZoom())
						zoomToSet = mapSettings.getMinZoom();
					else
						zoomToSet = mapSettings.getMaxZoom();
					mapController.moveCamera(zoomToSet);
				}
			} else {
				if (curZoom < mapSettings.getMinZoom() || curZoom > mapSettings.getMaxZoom()) {
					int zoomToSet = 0;
					if (curZoom < mapSettings.getMinZoom())
						zoomToSet = mapSettings.getMinZoom();
					else
						zoomToSet = mapSettings.getMaxZoom();

					
					// Out of the area and out of the zoom range: move to the nearest edge at the
					// clamped zoom.
					LatLngPair moveTo = getClosestEdge(curCenter, latBounds, lngBounds, cameraBounds, cameraBoundsSW);
					mapController.moveCamera(moveTo.latitude, moveTo.longitude, zoomToSet);
				} else {
					// Out of the area but at a valid zoom: jump back to the initial centre.
					LatLngPair initialCenter = mapSettings.getInitialMapCenter();
					mapController.moveCamera(initialCenter.latitude, initialCenter.longitude);
				}
			}
		}
	}

	/**
	 * Returns the closest edge of the map depending on the latbounds and lng bounds from current cameraBounds
	 */
	private LatLngPair getClosestEdge(LatLngPair curCenter, LatBounds latBounds, LngBounds lngBounds, LatLngPair cameraBounds, LatLngPair cameraBoundsSW) {
		// Each axis is clamped on its own, and an axis in bounds keeps the current value. Example:
		// latitude 50 above a northeast latitude of 45 with longitude in range gives (45, current
		// longitude).
		double cameraLat = curCenter.latitude;
		double cameraLng = curCenter.longitude;
		if (latBounds == LatBounds.BELOW_BOUNDS) {
			cameraLat = cameraBoundsSW.latitude;
		} else if (latBounds == LatBounds.ABOVE_BOUNDS){
			cameraLat = cameraBounds.latitude;
		} 
		
		if (lngBounds == LngBounds.ABOVE_BOUNDS) {
			cameraLng = cameraBounds.longitude;
		} else if (lngBounds == LngBounds.BELOW_BOUNDS) {
			cameraLng = cameraBoundsSW.longitude;
		}
		return new LatLngPair(cameraLat, cameraLng);
	}
	
	public MapController.TileListener initTileListener() {
		MapController.TileListener tileListener = new MapController.TileListener() {
			@Override
			public String loadTileFilename(int x, int y, int z, boolean usesTMS) {
				if (usesTMS) {
					// flip y to the TMS numbering scheme
					y = ((1 << z) - y) - 1;
				}
				try {
					// Returning null tells the layer there is no tile at this position.
					if (!inTileBounds(x, y, z))
						return null;

					final String filename = getFilename(z, x, y);
					if (filename != null && filename.trim().length() > 0)
						return filename;
				} catch (RuntimeException e) {
					e.printStackTrace();
				} catch (Error e) {
					e.printStackTrace();
				}
				return null;
			}
		};
		return tileListener;
	}
	
	protected void setupTileOverlays() {
		// The old layer is removed first so repeated calls do not stack layers.
		if(tileOverlay != null) {
			tileOverlay.remove();
			tileOverlay = null;
		}
		
		if(tileFactory != null) {
			String zipPath = tileFactory.getMapUrl();
			if(zipPath.contains(".zip")) {
				// Removes every ".zip" in the URL, e.g. "tiles.zip" becomes "tiles".
				zipPath = zipPath.replace(".zip", "");
			}
			tileOverlay = mapController.setupTileLayer(tileListener, zipPath);
		}
	}

	protected int getMapId() {
		return mapId;
	}
	
	@Override
	public void pauseMap() {}
	
	@Override
	public void resumeMap() {}

	private boolean inTileBounds(int x, int y, int z) {
		boolean inBounds = false;
		// Zoom is checked first, so the zoom-level lookup only happens for zooms inside the map's
		// range.
		if (z >= tileInfo.getMinZoom() && z <= tileInfo.getMaxZoom()) {
			final TileFactory.ZoomInfo zoomInfo = tileInfo.getZoomLevels().get(z);
			inBounds = x >= zoomInfo.getMinXTile() && x <= zoomInfo.getMaxXTile() && y >= zoomInfo.getMinYTile() && y <= zoomInfo.getMaxYTile();
		}
		return inBounds;
	}

	/**
	 * Example: zoom 15, x 9000, y 12000 gives <files>/maps/<folder>/15/9000/12000.png with tile
	 * folders, else .../15-9000-12000.png. Returns "" without a factory, which the listener treats
	 * as no tile.
	 */
	private String getFilename(int zoom, int xTile, int yTile) {
		String toReturn = "";
		if (tileFactory != null) {
			final StringBuilder sb = new StringBuilder(LibraryApplication.context.getFilesDir().getAbsolutePath());
			sb.append("/maps/").append(tileFactory.getMapFolderName()).append("/");
			if (LibraryApplication.context.getResources().getBoolean(R.bool.use_tile_folders)) {
				sb.append(zoom).append('/').append(xTile).append('/').append(yTile).append(".png");
				toReturn = sb.toString();
			} else {
				sb.append(zoom).append('-').append(xTile).append('-').append(yTile).append(".png");
				toReturn = sb.toString();
			}
		}
		return toReturn;
	}
	
	protected void setupTiles() {
		// An installed map is processed; otherwise it is downloaded, but only while an activity is
		// attached.
		if (tileFactory != null && tileFactory.isMapInstalled()) {
			final TileFactory.ProcessMapTask task = tileFactory.createNewProcessMapTask();
			task.execute();
		}
		else if (getActivity() != null && tileFactory != null) {
			final TileFactory.DownloadMapTask task = tileFactory.createNewDownloadMapTask();
			task.execute();
		}
	}
	
	@Override
	public void finishedProcessingMap(TileFactory.TileMapInfo mapInfo) {
		// With null info nothing is set up: no tile layer and no pan limits.
		if (mapInfo != null) {						
			// Copied into the settings before checkBounds reads the zoom range from them.
			mapSettings.setMinZoom(mapInfo.getMinZoom());
			mapSettings.setMaxZoom(mapInfo.getMaxZoom());
			
			mapSettings.setupInitialZoom();
			// Must be set before setupTileOverlays, because the tile listener's bounds test reads
			// it.
			tileInfo = mapInfo;
			mapSettings.setupInitialZoom();
			mapStateDelegate.zoomToActualInitialZoom();

			// Bounds checks and tiles start only after the zoom range and tile info are in place.
			setupPanBounds();
			setupTileOverlays();
		}
	}

	@Override
	public MapController getMapController() {
		return mapController;
	}

	@Override
	public void finishedLoading() { }
	
	@Override
	public void onDestroy() { }
	
	@Override
	public void onLowMemory() {	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public boolean infoWindowClicked(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo) {
		return false;
	}

	@Override
	public void onDestroyView() { }
}
