package com.zenvevia.amp.lib.image;

import com.zenvevia.amp.lib.image.ImageManager.ImageUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the images the Image table lists and records where they were saved.
 */
public interface ImageService {

	ArrayList<ImageUrl> getUpdatedImageList();

	boolean saveImage(ImageUrl imageUrl);

	void updateDbForSavedImages(List<ImageUrl> imageUrlList);
}
