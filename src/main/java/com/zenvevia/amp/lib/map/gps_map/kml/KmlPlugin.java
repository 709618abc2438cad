package com.zenvevia.amp.lib.map.gps_map.kml;

import android.app.Activity;
import android.util.Log;
import android.util.Xml;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.map.AmpMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapLine;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.zenvevia.amp.lib.map.gps_map.model.MapPolygon;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Draws the KML file named by the map's "kmlurl" setting (a web address or a file path): each
 * placemark's point as a marker, line string as a line and polygon as a filled shape. Tapping a
 * point's info window shows its description.
 */
public class KmlPlugin extends AmpMapPlugin implements MapPlugin {
	private static final String TAG = "KmlPlugin";
	private static final int LINE_COLOR = 0xFF0066FF;
	private static final int FILL_COLOR = 0x400066FF;
	private static final float LINE_WIDTH = 5f;

	/**
	 * One KML placemark; a point, a line or a polygon outline, whichever the file gave.
	 */
	public static class Placemark {
		public String name = "";
		public String description = "";
		public LatLngPair point;
		public List<LatLngPair> line;
		public List<LatLngPair> polygon;
	}

	@Inject KmlUiManager kmlUiManager;
	@Inject NavigationManager navManager;

	private MapController mapController;
	private MapStateDelegate mapStateDelegate;
	private volatile List<Placemark> placemarks;
	private final List<MapMarker> markers = new ArrayList<MapMarker>();
	private final List<MapLine> lines = new ArrayList<MapLine>();
	private final List<MapPolygon> polygons = new ArrayList<MapPolygon>();

	@Inject
	public KmlPlugin() {
	}

	public void init(MapController mapController, Activity activity, MapStateDelegate mapStateDelegate) {
		super.init(activity);
		this.mapController = mapController;
		this.mapStateDelegate = mapStateDelegate;
	}

	/**
	 * Runs off the UI thread: reads and parses the file.
	 */
	@Override
	public void loadMap() {
		String kmlUrl = SettingsManager.getStringSetting(mapStateDelegate.getArguments(), "kmlurl");
		if (kmlUrl == null || kmlUrl.trim().length() == 0) {
			placemarks = null;
			return;
		}
		InputStream in = null;
		try {
			kmlUrl = kmlUrl.trim();
			in = kmlUrl.startsWith("http://") || kmlUrl.startsWith("https://") ? new URL(kmlUrl).openStream() : new FileInputStream(kmlUrl);
			placemarks = parse(in);
		} catch (IOException e) {
			Log.e(TAG, "could not read " + kmlUrl, e);
		} catch (XmlPullParserException e) {
			Log.e(TAG, "bad KML in " + kmlUrl, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	static List<Placemark> parse(InputStream in) throws XmlPullParserException, IOException {
		List<Placemark> result = new ArrayList<Placemark>();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, null);
		Placemark current = null;
		String geometry = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				String tag = parser.getName();
				if ("Placemark".equals(tag)) {
					current = new Placemark();
				} else if (current != null && ("Point".equals(tag) || "LineString".equals(tag) || "Polygon".equals(tag))) {
					geometry = tag;
				} else if (current != null && "name".equals(tag)) {
					current.name = parser.nextText().trim();
				} else if (current != null && "description".equals(tag)) {
					current.description = parser.nextText().trim();
				} else if (current != null && "coordinates".equals(tag) && geometry != null) {
					List<LatLngPair> coords = parseCoordinates(parser.nextText());
					if ("Point".equals(geometry) && !coords.isEmpty()) {
						current.point = coords.get(0);
					} else if ("LineString".equals(geometry)) {
						current.line = coords;
					} else if ("Polygon".equals(geometry) && current.polygon == null) {
						current.polygon = coords;
					}
				}
			} else if (event == XmlPullParser.END_TAG && current != null) {
				if ("Placemark".equals(parser.getName())) {
					result.add(current);
					current = null;
					geometry = null;
				}
			}
		}
		return result;
	}

	/**
	 * KML writes "lon,lat[,alt]" tuples separated by white space.
	 */
	private static List<LatLngPair> parseCoordinates(String text) {
		List<LatLngPair> coords = new ArrayList<LatLngPair>();
		for (String tuple : text.trim().split("\\s+")) {
			String[] parts = tuple.split(",");
			if (parts.length < 2) {
				continue;
			}
			try {
				coords.add(new LatLngPair(Double.parseDouble(parts[1]), Double.parseDouble(parts[0])));
			} catch (NumberFormatException e) {
				// skip
			}
		}
		return coords;
	}

	@Override
	public void mapLoaded() {
		removeFeatures();
		List<Placemark> loaded = placemarks;
		if (loaded == null) {
			return;
		}
		for (int i = 0; i < loaded.size(); i++) {
			Placemark placemark = loaded.get(i);
			if (placemark.point != null) {
				MapMarker marker = mapController.addMarker(placemark.point.latitude, placemark.point.longitude, placemark.name, (android.graphics.Bitmap) null);
				marker.setSnippet(placemark.description);
				mapController.saveMarkerInfo(marker, i, MarkerInfoMap.MarkerType.KML_FEATURE);
				markers.add(marker);
			}
			if (placemark.line != null && placemark.line.size() > 1) {
				lines.add(mapController.addLine(placemark.line, LINE_COLOR, LINE_WIDTH, 1));
			}
			if (placemark.polygon != null && placemark.polygon.size() > 2) {
				polygons.add(mapController.addPolygon(placemark.polygon, false, LINE_WIDTH, LINE_COLOR, FILL_COLOR));
			}
		}
	}

	private void removeFeatures() {
		for (MapMarker marker : markers) {
			marker.remove();
			marker.destroy();
		}
		for (MapLine line : lines) {
			line.remove();
		}
		for (MapPolygon polygon : polygons) {
			polygon.remove();
		}
		markers.clear();
		lines.clear();
		polygons.clear();
	}

	@Override
	public boolean infoWindowClicked(MapMarker marker, MarkerInfoMap.MarkerInfo markerInfo) {
		List<Placemark> loaded = placemarks;
		if (markerInfo == null || markerInfo.getMarkerType() != MarkerInfoMap.MarkerType.KML_FEATURE || loaded == null
				|| markerInfo.getMarkerId() < 0 || markerInfo.getMarkerId() >= loaded.size()) {
			return false;
		}
		kmlUiManager.showFeature(getActivity(), loaded.get(markerInfo.getMarkerId()));
		return true;
	}

	@Override
	public void resumeMap() {
	}

	@Override
	public void pauseMap() {
	}

	@Override
	public void onDestroyView() {
	}

	@Override
	public void onDestroy() {
		removeFeatures();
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
}
