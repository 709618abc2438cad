package com.zenvevia.amp.lib.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Shows a progress bar while the image loads and hides it when loading ends.
 */
public class AnimateWithBusyListener extends AnimateFirstDisplayListener {

	private final ProgressBar progressBar;

	public AnimateWithBusyListener(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		hide();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		hide();
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		hide();
	}

	private void hide() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}
}
