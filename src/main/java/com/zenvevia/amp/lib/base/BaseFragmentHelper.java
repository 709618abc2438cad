/*
 * Helps a support-library Fragment with shared UI work: styling its overflow menu items and
 * choosing a background for a layout. setupBackground tries the fragment's argument bundle first,
 * then the app domain settings, and finally a default drawable resource or plain white. Images
 * load asynchronously through Glide into a screen-sized target. Colors are comma-separated red,
 * green and blue numbers.
 */
package com.zenvevia.amp.lib.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.image.DrawableWrapper;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.util.AppStyler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class BaseFragmentHelper {
	private static final String TAG = "Head-BaseFragmentHelper";
	protected final Fragment fragment;

	public BaseFragmentHelper(Fragment fragment){
		this.fragment=fragment;
	}
	/**
	 * Never returns null, because a fragment without arguments yields a fresh empty Bundle and
	 * lookups on it return null.
	 */
	public Bundle getArgs() {
		return fragment.getArguments() != null ? fragment.getArguments() : new Bundle(); 
	}
	
	
	public void onCreateOptionsMenu(Menu menu) {
		AppStyler.styleOverFlowMenuItems(menu);
	}
	
	public void onPrepareOptionsMenu(Menu menu) {
		AppStyler.styleOverFlowMenuItems(menu);
	}
	
	/**
	 * Both key parameters name entries in the argument bundle and in the domain settings. The
	 * order tried is argument image, argument color, domain color or domain image, default
	 * drawable, and then white.
	 */
	public void setupBackground(final View layout, String backgroundImageIep, String backgroundColorIep){
		int width = DeviceInfo.getScreenWidth();
		int height = DeviceInfo.getScreenHeight(fragment.getActivity());

		// The target is sized to the screen for decoding. The isAdded check drops results that
		// arrive after the fragment is no longer added.
		SimpleTarget<GlideDrawable> backgroundTarget = new SimpleTarget<GlideDrawable>(width, height) {
			@Override
			public void onResourceReady(GlideDrawable backgroundDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
				if (fragment.isAdded() && backgroundDrawable != null) {
					setBackgroundDrawable(layout, backgroundDrawable);
				}
			}
		};

		String backgroundImagePath = getArgs().getString(backgroundImageIep);
		// A path made only of whitespace counts as missing and falls through to the color branch.
		if(backgroundImagePath!=null && backgroundImagePath.trim().length() > 0){
			// A nonzero cached id is loaded in place of the path string.
			int cachedBackgroundResId = ImageFinder.getCachedImageResourceId(backgroundImagePath);

			Glide.with(fragment)
					.load( cachedBackgroundResId != 0 ? cachedBackgroundResId : backgroundImagePath)
					.into(backgroundTarget);
		}
		else{
			String backgroundColor = getArgs().getString(backgroundColorIep);
			// An argument color that cannot be parsed is logged, and the domain settings are tried
			// next; only a successful parse returns early.
			if (backgroundColor != null) {
				try {
					setBackgroundColor(layout, backgroundColor);
					return;
				}  catch (NumberFormatException e) {
					Log.e(TAG, "could not split as number:" + backgroundColor, e);
				}
			}
			backgroundColor = LibraryApplication.getAppDomainSetting(backgroundColorIep);
			backgroundImagePath = LibraryApplication.getAppDomainSetting(backgroundImageIep);
			// check to see if there is a setting to use color instead of background image
			boolean useBackgroundColor = LibraryApplication.getAppDomainSettingBoolean("usebackgroundcolor", false);
			// Example: a domain color "0,128,255" together with a domain image uses the image
			// unless usebackgroundcolor is true. With no domain image, the color is used in either
			// case.
			if(backgroundColor != null && backgroundColor.trim().length() > 0 &&
					(useBackgroundColor || backgroundImagePath == null || backgroundImagePath.trim().length() == 0))
			{
				setBackgroundColor(layout, backgroundColor);
			}
			else if(backgroundImagePath!=null && backgroundImagePath.trim().length() > 0){
				int cachedBackgroundResId = ImageFinder.getCachedImageResourceId(backgroundImagePath);
				Glide.with(fragment)
						.load( cachedBackgroundResId != 0 ? cachedBackgroundResId : backgroundImagePath)
						.into(backgroundTarget);
			}
			else{
				// Last resort: the drawable name comes from a string resource, and a zero id falls
				// back to white.
				int res = AppDomain.getResID(LibraryApplication.context, 
						LibraryApplication.context.getResources().getString(com.zenvevia.amp.lib.R.string.background_image_default), "drawable");
				
				if(res != 0){
					layout.setBackgroundResource(res);
				}
				else{
					layout.setBackgroundColor(Color.WHITE);
				}
			}
		}
	}
	
	/**
	 * Needs at least three comma-separated integers, and any extra parts are ignored. For example,
	 * "255,128,0" gives opaque Color.argb(255,255,128,0). A space such as in "255, 128,0" makes
	 * parseInt throw NumberFormatException.
	 */
	private void setBackgroundColor(View layout, String bgColor) throws NumberFormatException
	{
		String [] colorArray = bgColor.split(",");
		int color = Color.argb(255, 
				Integer.parseInt(colorArray[0]), 
				Integer.parseInt(colorArray[1]), 
				Integer.parseInt(colorArray[2]));
		
		layout.setBackgroundColor(color);
	}

	private void setBackgroundDrawable(View layout, Drawable backgroundImage)
	{
		// call the forward compatible method for setting the appropriate type of background.
		DrawableWrapper.setBackgroundDrawable(layout, backgroundImage);
	}

	
	
	
	
}
