package com.zenvevia.amp.lib.image;

import com.zenvevia.amp.lib.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The size an image is wanted at, handed to AmpImageDownloader through the display options
 * (extraForDownloader). -1 leaves a dimension free.
 */
public class ImageParams {

	private final int width;
	private final int height;
	private final boolean crop;
	private String imageName;

	public ImageParams(int width, int height, boolean crop) {
		this.width = width;
		this.height = height;
		this.crop = crop;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public boolean isCrop() {
		return crop;
	}

	/**
	 * Null unless set: the downloader then takes the name from the URL.
	 */
	public String getImageName() {
		return imageName;
	}

	/**
	 * Display options that cache in memory, show the placeholder while loading and carry these
	 * params to the downloader.
	 */
	public DisplayImageOptions createNewOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory()
				.showStubImage(R.drawable.placeholder).extraForDownloader(this).build();
	}
}
