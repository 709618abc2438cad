/*
 * Builds one parking lot's map outline from JSON and supplies the pin bitmap for its marker. The
 * constructor starts loading the pin and parses the colors, stroke width and points. setLot must
 * come before drawPolygon, which adds the outline once and shows it if the lot is enabled. update
 * and remove then change the outline later. getParkingBitmap returns the cached pin at once or
 * starts a load whose callback caches it.
 */
package com.zenvevia.amp.lib.map.gps_map.parking;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapPolygon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParkingPolygon {
	private final String TAG = "ParkingPolygon";
	
	private List<LatLngPair> points;
	private MapController mapController;
	private int fillColor, strokeColor, strokeWidth;
	private MapPolygon parkingPolygon;

	/**
	 * Bounds start inverted so the first point sets both ends. x is treated as latitude and y as
	 * longitude.
	 */
	private double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
	
	/**
	 * Cached pin bitmap. The mappinpath load fills it, and getParkingBitmap serves it directly.
	 */
	private Bitmap pMarker = null;
	
	private ParkingLot lot;
	
	public ParkingPolygon(JSONObject parkingJson, AmpLocation loc, MapController mapController){
		this.mapController = mapController;
		// Starts loading the pin with no listener, so it can be cached before anyone calls
		// getParkingBitmap.
		loadMapMarker(loc, null);

		parseJson(parkingJson);
	}

	private void parseJson(JSONObject parkingJson) {
		try {
			JSONObject fillJson = parkingJson.getJSONObject("fill").getJSONObject("color");
			int fillRed = (int)fillJson.getDouble("red");
			int fillGreen = (int)fillJson.getDouble("green");
			int fillBlue = (int)fillJson.getDouble("blue");
			// Color channels are truncated to int, and alpha is a 0 to 1 fraction scaled to 255;
			// for example, 0.5 gives (int)127.5 = 127.
			int fillAlpha = (int)(fillJson.getDouble("alpha") * 255);
			fillColor = Color.argb(fillAlpha, fillRed, fillGreen, fillBlue);
			
			JSONObject strokeJson = parkingJson.getJSONObject("stroke");
			JSONObject strokeColorJson = strokeJson.getJSONObject("color");
			
			int strokeRed = (int)strokeColorJson.getDouble("red");
			int strokeGreen = (int)strokeColorJson.getDouble("green");
			int strokeBlue = (int)strokeColorJson.getDouble("blue");
			int strokeAlpha = (int)(strokeColorJson.getDouble("alpha") * 255);
			
			strokeColor = Color.argb(strokeAlpha, strokeRed, strokeGreen, strokeBlue);
			
			strokeWidth = strokeJson.getInt("width");
			
			JSONArray pointsJson = parkingJson.getJSONArray("points");
			points = new ArrayList<LatLngPair>();
			for (int i = 0; i < pointsJson.length(); i++) {
				JSONObject obj = pointsJson.getJSONObject(i);
				double xVal = obj.getDouble("x");
				double yVal = obj.getDouble("y");
				checkMinMax(xVal, yVal);
				points.add(new LatLngPair(xVal, yVal));
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
			// If any key is missing, points becomes null and drawPolygon does nothing, while
			// colors parsed before the failure keep their values.
			points = null;
		}
	}
	
	private void checkMinMax(double xVal, double yVal){
		if(xVal < minLat){
			minLat = xVal;
		}
		if(xVal > maxLat){
			maxLat = xVal;
		}
		if(yVal < minLon){
			minLon = yVal;
		}
		if(yVal > maxLon){
			maxLon = yVal;
		}
	}
	
	public void remove(){		
		if (parkingPolygon != null) {
			parkingPolygon.setVisible(false);
			parkingPolygon.remove();
			parkingPolygon = null;
		}
	}
	
	public void update(boolean enabled){
		if (parkingPolygon != null) {
			parkingPolygon.setVisible(enabled);
		}
	}
	
	public void drawPolygon(){
		// An outline needs at least two points.
		if (points==null || points.size() <= 1) {
			return;
		}
		
		if (parkingPolygon == null) {
			parkingPolygon = mapController.addPolygon(points, false, strokeWidth, strokeColor, fillColor);
			// lot must already be set through setLot, because it is read here.
			if(lot.isEnabled()){
				parkingPolygon.setVisible(true);
			}
		}
	}
	
	public void getParkingBitmap(AmpLocation loc, final ImageFinder.BitmapLoadedListener bitmapLoadedListener){
		// A cached pin is delivered synchronously. Otherwise the listener fires only if the
		// mappinpath load runs.
		if(pMarker != null){
			bitmapLoadedListener.onBitmapLoaded(pMarker);
			return;
		}
		this.loadMapMarker(loc, bitmapLoadedListener);
		return;
	}
	
	public void setLot(ParkingLot parkingLot) {
		this.lot = parkingLot;
	}
	
	public void loadMapMarker(final AmpLocation loc, final ImageFinder.BitmapLoadedListener bitmapLoadedListener){
		String imagePath = loc.getIconPath();
		Drawable marker = null;
		
		// This drawable only supplies the width and height of the pin bitmap, and blank paths and
		// spacer images are ignored.
		if (imagePath != null && imagePath.trim().length() > 0 && !imagePath.trim().contains("spacer.gif")) {
			marker = ImageFinder.getDrawable(imagePath);
		}
		
		// While no pin is cached, or the icon is a spacer, the bundled parking marker replaces any
		// icon found above.
		if (pMarker == null || imagePath.trim().contains("spacer.gif")) {
			marker = LibraryApplication.context.getResources().getDrawable(R.drawable.parking_marker);
        }
		
		if (marker != null) {
			// Without a mappinpath setting for the item, nothing loads, pMarker stays null and the
			// listener is never called.
			String mapPinPath = SettingsManager.getStringSetting(loc.getItemId(), "mappinpath", "");  //TODO: Magic String
			if(!mapPinPath.equals("")){
				ImageFinder.getBitmap(mapPinPath, marker.getIntrinsicWidth(), marker.getIntrinsicHeight(), false, true, false, new ImageFinder.BitmapLoadedListener() {
					@Override
					public void onBitmapLoaded(Bitmap result) {
						// The pin is cached so later getParkingBitmap calls return at once.
						pMarker = result;
						if(bitmapLoadedListener != null){
							bitmapLoadedListener.onBitmapLoaded(result);
						}
					}
				});
			}
		}
	}
}
