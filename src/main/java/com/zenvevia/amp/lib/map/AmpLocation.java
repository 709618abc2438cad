/*
 * A serializable map point with coordinates, display data and keywords, also usable as a map
 * clustering item through getPosition. Each setBearing call writes into a ten-slot ring buffer,
 * and getAverageBearing averages the non-zero slots. Distances to an Android Location come back in
 * miles.
 */
package com.zenvevia.amp.lib.map;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AmpLocation implements Serializable, ClusterItem
{
	/**
	 * Fixes the serialized form's version so stored instances stay readable after compatible
	 * changes.
	 */
	private final static long serialVersionUID = -791076746420388907l;
	private final String TAG = "AmpLocation";
	
	private String name;
	private double latitude;
	private double longitude;
	private String iconPath;
	
	private String mapPinPath;
	/**
	 * Default pin width; setMapPinWidth only replaces it with positive values.
	 */
	private int mapPinWidth = 32;
	
	private float bearing;
	private float[] bearingBuffer;
	/**
	 * Next slot to write in bearingBuffer; wraps back to 0 after the last slot.
	 */
	private int bufferIndex;
	
	private int itemId;
	private float distance;
	private List<String> keywords;

	/**
	 * Keeps the same number of past bearings as the other constructor.
	 */
	public AmpLocation(double latitude, double longitude)
	{
		super();
		this.latitude = latitude;
		this.longitude = longitude;
		
		//how many past bearings to keep track of for the average bearing
		bearingBuffer = new float[10];
	}
	
	/**
	 * Float coordinates are widened to the double fields.
	 */
	public AmpLocation(String name, float latitude, float longitude, int itemId)
	{
		super();
		this.name = name;
		this.latitude = latitude;
		this.longitude = longitude;
		this.itemId = itemId;
		
		//how many past bearings to keep track of for the average bearing
		bearingBuffer = new float[10];
	}

	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}

	public double getLatitude()
	{
		return latitude;
	}

	public void setLatitude(float latitude)
	{
		this.latitude = latitude;
	}

	public double getLongitude()
	{
		return longitude;
	}

	public void setLongitude(float longitude)
	{
		this.longitude = longitude;
	}
	
	public void setItemId(int itemId)
	{
		this.itemId = itemId;
	}

	public int getItemId()
	{
		return itemId;
	}
	
	public float getBearing()
	{
		return bearing;
	}

	/**
	 * Keeps the latest value in bearing and also overwrites the oldest slot of the ring.
	 */
	public void setBearing(float bearing)
	{
		this.bearing = bearing;
		bearingBuffer[bufferIndex] = bearing;
		bufferIndex++;
		
		// With ten slots, the eleventh call writes slot 0 again.
		if(bufferIndex >= bearingBuffer.length) {
			bufferIndex = 0;
		}
	}
	
	/**
	 * Arithmetic mean of the non-zero buffered bearings, with no wrap-around at 360: bearings 350
	 * and 10 average to 180.
	 */
	public float getAverageBearing()
	{
		float avgBearing = 0;
		// The sum is a float, so fractional bearings are kept and the division gives a fractional
		// average.
		float bearingSum = 0;
		int nonZeroBearings = 0;
		
		for(float currBearing : bearingBuffer) {
			// Unfilled slots are 0 and are skipped, so after three calls only those three count; a
			// true bearing of 0 is skipped as well.
			if(currBearing != 0) {
				bearingSum += currBearing;
				nonZeroBearings++;
			}
		}
		
		// Returns 0 when no non-zero bearing has been set, avoiding a division by zero.
		if(nonZeroBearings > 0) {
			avgBearing = bearingSum / nonZeroBearings;
		}
		
		Log.d(TAG, "name: " + name + " total:" + bearingSum + " count:" + nonZeroBearings + " average:" + avgBearing);
		return avgBearing;
	}

	public void setDistance(float distance)
	{
		this.distance = distance;
	}
	
	public float getDistance()
	{
		return distance;
	}
	
	public double getDistanceToLocation(Location loc)
	{
		double distance = 0;
		Location location = new Location("null");		
		location.setLatitude(getLatitude()); 
		location.setLongitude(getLongitude()); 
		// distanceTo gives metres; dividing by metres per mile gives miles, e.g. 1609.344 m gives
		// 1.0.
		distance = loc.distanceTo(location)/1609.344; 
		
		return distance;
	}
	
	public Location getLocation()
	{
		Location loc = new Location("none");
		loc.setLatitude(latitude);
		loc.setLongitude(longitude);
		
		return loc;
	}
	
	public void addKeyword(String keyword)
	{
		// The list is created lazily, so callers never get null.
		if(keywords == null) {
			keywords = new ArrayList<String>();
		}
		
		// Null and duplicate keywords are ignored.
		if(keyword != null && !keywords.contains(keyword)) {
			keywords.add(keyword);
		}
	}
	
	public List<String> getKeywords()
	{
		if(keywords == null) {
			keywords = new ArrayList<String>();
		}
		
		return keywords;
	}
	
	public void setKeywords(List<String> keywords)
	{
		// A null list is ignored; otherwise the given list object itself is stored, not a copy.
		if(keywords != null) {
			this.keywords = keywords;
		}
	}
	
	public void setIconPath(String iconPath)
	{
		this.iconPath = iconPath;
	}
	
	public String getIconPath()
	{
		return iconPath;
	}

	@Override
	public LatLng getPosition()
	{
		// A new LatLng is built on every call from the current coordinates.
		return new LatLng(latitude, longitude);
	}

	public void setMapPinPath(String mapPinPath)
	{
		this.mapPinPath = mapPinPath;
	}
	
	public String getMapPinPath()
	{
		return mapPinPath;
	}
	
	public void setMapPinWidth(int mapPinWidth)
	{
		if(mapPinWidth > 0) {
			this.mapPinWidth = mapPinWidth;
		}
	}
	
	public int getMapPinWidth()
	{
		return mapPinWidth;
	}
}
