/*
 * Represents one augmented-reality point of interest: a named latitude/longitude tied to an Event,
 * together with label display settings that the constructor reads once from the matching item's
 * extra properties and from settings. The constructor picks the item, parses each setting with a
 * default, then starts an asynchronous Glide load of the label image, so the bitmap can stay null
 * until the callback fires. Afterwards the object is read through getters; only the bitmap and the
 * image id have setters.
 */
package com.zenvevia.amp.ar_library.ar.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.util.Log;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.schedule.Event;
import com.zenvevia.amp.lib.util.UtilRequestProperty;
import com.zenvevia.amp.lib.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.Date;

public class ARPoint {
	/**
	 * Filled later by the Glide callback in setBitmap or by setPoiBitmap; null until one of them
	 * runs.
	 */
	Bitmap 										poiBitmap;
	int 										poiImage;
	/**
	 * Only latitude and longitude are set on this Location, and its provider name is the point's
	 * name.
	 */
	Location 									location;
	String 										name;
    private Date 								startDate;
    private Date 								endDate;
	private Event 								event;
	private static final String 				TAG 	= ARPoint.class.getName();
	private final Context 						_ctx;

	/**
	 * Parsed from the AR2DScale extra property, 0.75 when that property is absent or empty.
	 */
	private float 								AR2DScale;


	private int 								AR2DAltitude;
		//Altitude in feet.
	private int 								AR2DHideDistance;
		//Hide label if further away than this distance.
	private String 								AR2DLabelImageUrl;
	private int 								AR2DMinScaleDistance;
	private float 								AR2DMinScaleFactor;
		//How large to make the label at the minimum scaleDistance (AR2DMinScaleDistance), as a scale factor.  0.5 = half size, 2.0 = double size.
	private int 								AR2DLocationTextColor;
		//Color for the location name text (Black by default).
	private int 								AR2DCurrentEventTextColor;
		//Color for the current event name text (Black by default).
	private int 								AR2DNextEventTextColor;
		//Color for the upcoming event name text (Black by default).
	private boolean 							AR2DShowLabelText;
		//Whether to show the label text.  Defaults to false.
	private int 								AR2DNextEventHours;
		//Maximum number of hours to search for an upcoming event.
	private String 								AR2DTextJustification;


	/**
	 * The event must be non-null, because its location is read before any check; a non-numeric
	 * value in a numeric extra property makes this constructor throw NumberFormatException.
	 */
	public ARPoint(Context ctx, String name, double lat, double lon, double alt, int imageId, Date startDate, Date endDate, Event event) {
        this.name 				= name;
        this.location 			= new Location(name);
        location.setLatitude(lat);
        location.setLongitude(lon);
        this.poiImage = imageId;
        _ctx = ctx;

        this.startDate = startDate;
        this.endDate = endDate;
        this.event = event;

		Item item;
		if(event.getLocation() != null) {
			item = ItemManager.getItemForId(event.getLocation().getItemId());
			// An id of 0 is taken to mean the location has no item, so the event's own item
			// supplies the properties instead.
			if(item.getId() == 0) {//no item found for the location
				item = ItemManager.getItemForId(event.getItemId());//use the event for the item
			}

		}
		else {
			item = ItemManager.getItemForId(event.getItemId());
		}

		//get item extra properties
		String AR2DScaleStr = item.getItemExtraProperty("AR2DScale");
		AR2DScale = !Utils.isNullOrEmpty(AR2DScaleStr) ? Float.parseFloat(AR2DScaleStr) : 0.75f;

		// Adds the AR2DAltitude property, 0 when absent, to the location's altitude before the
		// unit conversion below.
		AR2DAltitude = (int)location.getAltitude() + item.getItemExtraProperty("AR2DAltitude",0);
		// For example, a sum of 10 gives (int)(10 * 3.2808) = 32, because the cast truncates.
		AR2DAltitude = (int)((AR2DAltitude) * 3.2808);	//This is in meters.  x 3.2808 = feet.

		// Unlike the other settings, this one comes from SettingsManager, keyed by the event's
		// item id rather than the resolved item, with 0 as the default.
		AR2DHideDistance = SettingsManager.getIntegerSetting(event.getItemId(), "AR2DHideDistance", 0);

		AR2DLabelImageUrl = item.getItemExtraProperty("AR2DLabelImageUrl");
		String AR2DMinScaleDistanceStr = item.getItemExtraProperty("AR2DMinScaleDistance");
		// Both scale-distance values fall back to 0 when unset; a non-numeric value throws
		// instead.
		AR2DMinScaleDistance = !Utils.isNullOrEmpty(AR2DMinScaleDistanceStr) ? Integer.parseInt(AR2DMinScaleDistanceStr) : 0;
		String AR2DMinScaleFactorStr = item.getItemExtraProperty("AR2DMinScaleFactor");
		AR2DMinScaleFactor = !Utils.isNullOrEmpty(AR2DMinScaleFactorStr) ? Float.parseFloat(AR2DMinScaleFactorStr) : 0f;

		String AR2DLocationTextColorStr = item.getItemExtraProperty("AR2DLocationTextColor");
		// A whitespace-only value counts as unset, so the color falls back to opaque black (ARGB
		// 0xFF000000); the two event colors below follow the same rule.
		if (AR2DLocationTextColorStr!=null && AR2DLocationTextColorStr.trim().length()>0) {
			AR2DLocationTextColor = ColorService.getColorInt(AR2DLocationTextColorStr);
		} else {
			AR2DLocationTextColor = 0xFF000000;
		}
		String AR2DCurrentEventTextColorStr = item.getItemExtraProperty("AR2DCurrentEventTextColor");
		if (AR2DCurrentEventTextColorStr!=null && AR2DCurrentEventTextColorStr.trim().length()>0) {
			AR2DCurrentEventTextColor = ColorService.getColorInt(AR2DCurrentEventTextColorStr);
		} else {
			AR2DCurrentEventTextColor = 0xFF000000;
		}
		String AR2DNextEventTextColorStr = item.getItemExtraProperty("AR2DNextEventTextColor");
		if (AR2DNextEventTextColorStr!=null && AR2DNextEventTextColorStr.trim().length()>0) {
			AR2DNextEventTextColor = ColorService.getColorInt(AR2DNextEventTextColorStr);
		} else {
			AR2DNextEventTextColor = 0xFF000000;
		}

		AR2DShowLabelText = item.getItemExtraPropertyBool("AR2DShowLabelText", false);	//Defaults to false.
		AR2DNextEventHours = item.getItemExtraProperty("AR2DNextEventHours", 6);	//Maximum number of hours to search for an upcoming event.


		AR2DTextJustification = item.getItemExtraProperty("AR2DTextJustification");
		// A null or empty justification becomes center.
		if(Utils.isNullOrEmpty(AR2DTextJustification)) {
			AR2DTextJustification = "center";
		}


		// Must run after AR2DLabelImageUrl is read, since the image load depends on it.
		setBitmap();
		Log.d(TAG, "AR2DAltitude="+AR2DAltitude+ "--AR2DHideDistance="+ AR2DHideDistance + "--AR2DLocationTextColor=" +AR2DLocationTextColor+ "--AR2DCurrentEventTextColor="+AR2DCurrentEventTextColor+ "--AR2DNextEventTextColor="+AR2DNextEventTextColor+ "--AR2DMinScaleDistance="+AR2DMinScaleDistance+ "--AR2DMinScaleFactor="+ AR2DMinScaleFactor+ "---AR2DNextEventHours=" + AR2DNextEventHours+ "--AR2DShowLabelText="+AR2DShowLabelText+ "--AR2DLabelImageUrl="+AR2DLabelImageUrl);
	}

	/**
	 * Does nothing when no label URL is set. Otherwise it looks up a bundled resource id through
	 * ImageFinder from the image name and file name. A non-zero id is loaded in place of the URL,
	 * and Glide then decodes the chosen source as a bitmap with a white placeholder.
	 */
	private void setBitmap() {
		if(!Utils.isNullOrEmpty(AR2DLabelImageUrl)) {
			String imageName 	= ImageFinder.getImageName(AR2DLabelImageUrl);
			imageName 			= imageName.trim();
			// The trimmed URL is written back to the field, so getAR2DLabelImageUrl returns it
			// trimmed.
			AR2DLabelImageUrl = AR2DLabelImageUrl.trim();
			String md5FileName = ImageFinder.getMd5FileName(AR2DLabelImageUrl, imageName);
			int resourceId 		= ImageFinder.getResourceId(md5FileName, imageName);
			UtilRequestProperty utilRequestProperty = ((LibraryApplication) LibraryApplication.context).getUtilRequestPropertyClass();
			// When callSubClass is true, the URL first passes through setRequestProperty; a
			// bundled resource skips that step in both branches.
			if(!utilRequestProperty.callSubClass()) {
				Glide
						.with(LibraryApplication.context)
						.load(resourceId != 0 ? resourceId : AR2DLabelImageUrl)
						.asBitmap()
						.placeholder(android.R.color.white)
						.into(new SimpleTarget<Bitmap>() {
							@Override
							public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
								// A null result leaves any earlier bitmap in place.
								if(resource != null) {
									poiBitmap = resource;
								}
							}
						});
			} else {
				Glide
						.with(LibraryApplication.context)
						.load(resourceId != 0 ? resourceId : utilRequestProperty.setRequestProperty(AR2DLabelImageUrl))
						.asBitmap()
						.placeholder(android.R.color.white)
						.into(new SimpleTarget<Bitmap>() {
							@Override
							public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
								if(resource != null) {
									poiBitmap = resource;
								}
							}
						});
				}
		}
	}

    /**
     * May return null before the Glide callback runs or when no label URL is set.
     */
    public Bitmap getPoiBitmap() {
		return poiBitmap;
	}

	public void setPoiBitmap(Bitmap poiBitmap) {
		this.poiBitmap = poiBitmap;
	}

	public int getPoiImage() {
        return poiImage;
    }

    public void setPoiImage(int poiImage) {
        this.poiImage = poiImage;
    }

    public Location getLocation() {
        return location;
    }

	public double getLat() {
		return location.getLatitude();
	}

	public double getLon() {
		return location.getLongitude();
	}

    public String getName() {
        return name;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Event getEvent() {
        return event;
    }

	public int getAR2DHideDistance() {
		return AR2DHideDistance;
	}

	public int getAR2DLocationTextColor() {
		return AR2DLocationTextColor;
	}

	public int getAR2DCurrentEventTextColor() {
		return AR2DCurrentEventTextColor;
	}

	public int getAR2DNextEventTextColor() {
		return AR2DNextEventTextColor;
	}

	public int getAR2DNextEventHours() {
		return AR2DNextEventHours;
	}

	public int getAR2DAltitude() {
		return AR2DAltitude;
	}

	public int getAR2DMinScaleDistance() {
		return AR2DMinScaleDistance;
	}

	public float getAR2DMinScaleFactor() {
		return AR2DMinScaleFactor;
	}

	public boolean isAR2DShowLabelText() {
		return AR2DShowLabelText;
	}

	public String getAR2DTextJustification() {
		return AR2DTextJustification;
	}

	public String getAR2DLabelImageUrl() {
		return AR2DLabelImageUrl;
	}

	public float getAR2DScale() {
		return AR2DScale;
	}
}
