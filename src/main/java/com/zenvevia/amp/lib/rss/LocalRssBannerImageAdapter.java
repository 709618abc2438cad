package com.zenvevia.amp.lib.rss;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;

/**
 * RSS rows shown as full-width image banners: each entry's image (or the default image) with its
 * title, description and date. "BannerHeight" sets the image height for a 320-wide screen
 * (default 160) and is scaled to the real width.
 */
public class LocalRssBannerImageAdapter extends LocalRssMenuFragment.RssMenuAdapter {
    private static final int DEFAULT_BANNER_HEIGHT = 160;
    private final int bannerHeight;

    public LocalRssBannerImageAdapter(Bundle arguments, Activity activity) {
        super(activity);
        int height = arguments == null ? DEFAULT_BANNER_HEIGHT
                : SettingsManager.getIntegerSetting(arguments, "BannerHeight", DEFAULT_BANNER_HEIGHT);
        bannerHeight = (int) ((double) height * LibraryApplication.getScreenWidth() / 320.0 + 0.5);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ImageView image = (ImageView) row.findViewById(R.id.image);
        if (image != null && image.getVisibility() == View.VISIBLE) {
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = bannerHeight;
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        return row;
    }
}
