/*
 * Shows this device's messaging ID both as a QR code and as plain text, and optionally places a
 * branded banner above them. onCreate reads the ID, renders it through encodeAsBitmap and sets the
 * text. It then either loads the banner from an app domain setting and reflows the layout when the
 * image arrives, or, with no banner URL, pulls the QR container upward with a negative margin.
 */
package com.zenvevia.amp.lib.subscriptions;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.messaging.Messaging;
import com.zenvevia.amp.lib.util.Utils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class DeviceCodeActivity extends AmpFragmentActivity {
	/**
	 * View references are looked up in onCreate; the banner callback uses them later, so they must
	 * stay assigned after onCreate returns.
	 */
	protected ImageView mDeviceCodeImageview, mBannerImageView;
	protected TextView mDeviceCodeTextview;
	protected LinearLayout mDeviceCodeContainer, mDeviceCodeLayout;
	public static final String DEVICE_CODE_TITLE_ADS = "DeviceCodeTitle";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_device_code);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		mBannerImageView = (ImageView) findViewById(R.id.device_code_banner_imageview);
		mDeviceCodeImageview = (ImageView) findViewById(R.id.device_code_imageview);
		mDeviceCodeLayout = (LinearLayout) findViewById(R.id.device_code_layout);

		// The same ID feeds both the QR bitmap and the text view, so the two always show the same
		// value.
		String deviceId = Messaging.getGcmDeviceId();
		// If encoding throws, the image view gets no bitmap but the text below is still filled in.
		try {
			Bitmap bm = encodeAsBitmap(deviceId);
			if (bm != null) {
				mDeviceCodeImageview.setImageBitmap(bm);
			}
		} catch (WriterException e) {

		}

		mDeviceCodeTextview = (TextView) findViewById(R.id.device_code_textview);
		mDeviceCodeTextview.setText(deviceId);
		// The QR container is taken as the image view's parent, so the layout must keep that
		// parent a LinearLayout for this cast to hold.
		mDeviceCodeContainer =  (LinearLayout) mDeviceCodeImageview.getParent();

		// The empty default means a missing setting takes the no-banner branch below.
		String bannerImageURL = LibraryApplication.getAppDomainSetting("DeviceCodeBrandedHeaderURL", "");
		if (!Utils.isNullOrEmpty(bannerImageURL)) {
			// The layout changes happen only once the drawable has loaded; until then the screen
			// keeps its initial layout with no negative margin.
			ImageFinder.getDrawable(bannerImageURL, new ImageFinder.DrawableLoadedListener(){
				@Override
				public void onDrawableLoaded(Drawable drawable) {
					mBannerImageView.setImageDrawable(drawable);
					mBannerImageView.setVisibility(View.VISIBLE);
					LinearLayout.LayoutParams qrCodeContainerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					mDeviceCodeContainer.setLayoutParams(qrCodeContainerLayoutParams);
					// FrameLayout params imply the code layout sits inside a FrameLayout; it is
					// pinned to the top and centred horizontally under the now-visible banner.
					FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
					mDeviceCodeLayout.setLayoutParams(layoutParams);
				}
			});
		}
		else {
			// if no banner url then move the qr code up
			// by 15% of the screen width
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mDeviceCodeContainer.getLayoutParams();
			// For a 1080 px wide screen this gives -1.0 × 1080 × 0.15 = -162, a 162 px negative
			// top margin.
			lp.setMargins(0, (int)(-1.0 * DeviceInfo.getScreenWidth() * .15), 0, 0);
			mDeviceCodeContainer.setLayoutParams(lp);

		}

	}

	/**
	 * Construct a QR code bitmap for the contents, or null if the contents
	 * cannot be encoded.
	 * 
	 * @throws WriterException
	 *             if the encoder fails
	 */
	Bitmap encodeAsBitmap(String contents) throws WriterException {

		Bitmap bitmap = null;
		// The code is a square half the screen width, e.g. 540 × 540 on a 1080 px wide screen.
		int qrCodeDimensions = DeviceInfo.getScreenWidth() / 2;
		BitMatrix result;
		try {
			// When the writer rejects its arguments, the IllegalArgumentException is caught and
			// null is returned, which onCreate checks before setting the image.
			result = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, qrCodeDimensions, qrCodeDimensions, null);
		} catch (IllegalArgumentException iae) {
			return bitmap;
		}

		int w = result.getWidth();
		int h = result.getHeight();
		// Row-major pixel buffer: module (x, y) lands at index y × w + x, black for set modules
		// and white otherwise.
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++) {
			int offset = y * w;
			for (int x = 0; x < w; x++) {
				pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, qrCodeDimensions, 0, 0, w, h);
		return bitmap;
	}

}
