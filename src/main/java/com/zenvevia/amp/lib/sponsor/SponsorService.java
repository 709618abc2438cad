package com.zenvevia.amp.lib.sponsor;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.sponsor.AdItem.AdType;
import com.zenvevia.amp.lib.util.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Shows the sponsors stored in the Sponsor, SponsorOrder and StaticSponsor tables: the sponsor
 * bar of a screen (the item's own sponsor, or else every banner sponsor in SponsorOrder rank, in
 * turn), the full-screen sponsor of an item, and the DFP banner when the app's ads come from DFP.
 */
public class SponsorService {

	public enum SPONSOR_TYPE {
		AMP, DFP
	}

	private static final String TAG = "SponsorService";
	/** Seconds each banner stays in a rotating sponsor bar. */
	private static final int ROTATION_SECONDS = 10;

	@Inject HostProvider hostProvider;
	@Inject NavigationManager navManager;
	@Inject Provider<ImageLoader> providerForImageLoader;

	private volatile Map<Integer, AdItem> adsById;
	private volatile List<AdItem> bannerAds;
	private volatile Map<Integer, List<Integer>> staticSponsorIds;

	// Shared by every instance: each screen gets its own service, and the full-screen sponsor
	// screen reads the drawable that the opening screen's service loaded.
	private static final Set<Integer> fullScreenShownItems = new HashSet<Integer>();
	private static final Map<Integer, Drawable> fullScreenDrawables = new HashMap<Integer, Drawable>();
	// The loader keeps only a weak reference to its target view, so each full-screen ad's target is held here.
	private final Map<Integer, ImageView> fullScreenTargets = new HashMap<Integer, ImageView>();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable rotation;
	private int bannerIndex = 0;

	public SponsorService() {
		((LibraryApplication) LibraryApplication.context).getComponent().inject(this);
	}

	/**
	 * DFP ads replace the app's own sponsors when the app domain turns DFP integration on.
	 */
	public SPONSOR_TYPE getSponsorType() {
		if (LibraryApplication.getAppDomainSettingBoolean("DFPIntegrationEnabled", false)) {
			return SPONSOR_TYPE.DFP;
		}
		return SPONSOR_TYPE.AMP;
	}

	/**
	 * Reads the sponsors from the main database; the bar and full-screen ads use what was read
	 * last.
	 */
	public void loadSponsors() {
		Map<Integer, AdItem> ads = new HashMap<Integer, AdItem>();
		List<AdItem> banners = new ArrayList<AdItem>();
		Map<Integer, List<Integer>> statics = new HashMap<Integer, List<Integer>>();
		DatabaseService database = DatabaseManager.getMainDatabase();
		try {
			database.lock();
			Cursor c = database.rawQuery("SELECT _id, SponsorName, ImageUrl, LinkUrl, SponsorType FROM Sponsor ORDER BY _id");
			while (c.moveToNext()) {
				AdType type = "fullscreen".equalsIgnoreCase(c.getString(4)) ? AdType.FULL_SCREEN : AdType.BANNER;
				ads.put(c.getInt(0), new AdItem(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), type));
			}
			c.close();

			// Banner sponsors rotate in rank order; those without a rank follow.
			c = database.rawQuery("SELECT SponsorId FROM SponsorOrder ORDER BY Rank");
			while (c.moveToNext()) {
				AdItem ad = ads.get(c.getInt(0));
				if (ad != null && ad.getAdType() == AdType.BANNER && !banners.contains(ad)) {
					banners.add(ad);
				}
			}
			c.close();
			for (AdItem ad : ads.values()) {
				if (ad.getAdType() == AdType.BANNER && !banners.contains(ad)) {
					banners.add(ad);
				}
			}

			c = database.rawQuery("SELECT ItemId, SponsorId FROM StaticSponsor ORDER BY _id");
			while (c.moveToNext()) {
				List<Integer> sponsorIds = statics.get(c.getInt(0));
				if (sponsorIds == null) {
					sponsorIds = new ArrayList<Integer>();
					statics.put(c.getInt(0), sponsorIds);
				}
				sponsorIds.add(c.getInt(1));
			}
			c.close();
		} catch (SQLiteException e) {
			Log.e(TAG, "Error reading the sponsor tables.", e);
		} finally {
			database.unlock();
		}
		Log.d(TAG, "sponsors=" + ads.size() + " banners=" + banners.size());
		adsById = ads;
		bannerAds = banners;
		staticSponsorIds = statics;
	}

	private void checkSponsorsLoaded() {
		if (adsById == null) {
			loadSponsors();
		}
	}

	/**
	 * Shows the item's sponsor in the bar, or the banner sponsors in turn, and the item's
	 * full-screen sponsor once per run of the app. The bar is hidden when there is no sponsor.
	 */
	public void checkSponsorBarAndShow(View sponsorBar, Activity activity, int itemId) {
		showSponsorBar(sponsorBar, activity, itemId, true);
		checkFullScreenSponsor(activity, itemId);
	}

	/**
	 * Like checkSponsorBarAndShow, but the bar shows one sponsor and does not rotate.
	 */
	public void checkSponsorBarAndShowOnce(View sponsorBar, Activity activity, int itemId) {
		showSponsorBar(sponsorBar, activity, itemId, false);
	}

	/**
	 * Stops the rotation of the sponsor bar; the next check starts it again.
	 */
	public void pauseSponsorBar() {
		if (rotation != null) {
			handler.removeCallbacks(rotation);
			rotation = null;
		}
	}

	public Drawable getFullScreenAdDrawable(int itemId) {
		return fullScreenDrawables.get(itemId);
	}

	/**
	 * Puts a DFP banner for the ad unit into the container; the container is hidden when no ad
	 * comes.
	 */
	public void checkDFPBarAndShow(final LinearLayout container, Activity activity, String adUnitId) {
		container.removeAllViews();
		PublisherAdView adView = new PublisherAdView(activity);
		adView.setAdUnitId(adUnitId);
		adView.setAdSizes(new AdSize(320, 50));
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				container.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.d(TAG, "DFP banner failed: " + errorCode);
				container.setVisibility(View.GONE);
			}
		});
		container.setVisibility(View.VISIBLE);
		container.addView(adView);
		adView.loadAd(new PublisherAdRequest.Builder().build());
	}

	/**
	 * The screen's own sponsor bar stands in for DFP ads while offline: it is hidden when
	 * connected, shown when not.
	 */
	public void handleOfflineImage(Activity activity) {
		View sponsorBar = activity.findViewById(R.id.sponsor_bar);
		if (sponsorBar != null) {
			if (ConnectionModeService.isConnectedMode()) {
				pauseSponsorBar();
				sponsorBar.setVisibility(View.GONE);
			} else {
				sponsorBar.setVisibility(View.VISIBLE);
			}
		}
	}

	private void showSponsorBar(View sponsorBar, final Activity activity, int itemId, boolean rotate) {
		pauseSponsorBar();
		checkSponsorsLoaded();
		final ImageView imageView = getBarImageView(sponsorBar, activity);
		AdItem staticAd = getStaticAd(itemId, AdType.BANNER, true);
		final List<AdItem> banners = bannerAds;
		if (imageView == null || (staticAd == null && banners.isEmpty())) {
			sponsorBar.setVisibility(View.GONE);
			return;
		}
		sponsorBar.setVisibility(View.VISIBLE);
		if (staticAd != null) {
			showAd(imageView, activity, staticAd);
			return;
		}
		showNextBanner(imageView, activity, banners);
		if (rotate && banners.size() > 1) {
			rotation = new Runnable() {
				@Override
				public void run() {
					showNextBanner(imageView, activity, banners);
					handler.postDelayed(this, ROTATION_SECONDS * 1000);
				}
			};
			handler.postDelayed(rotation, ROTATION_SECONDS * 1000);
		}
	}

	private void showNextBanner(ImageView imageView, Activity activity, List<AdItem> banners) {
		if (bannerIndex >= banners.size()) {
			bannerIndex = 0;
		}
		showAd(imageView, activity, banners.get(bannerIndex));
		bannerIndex++;
	}

	/**
	 * The bar is the image itself or holds it; a bar without one gets it.
	 */
	private ImageView getBarImageView(View sponsorBar, Activity activity) {
		if (sponsorBar instanceof ImageView) {
			return (ImageView) sponsorBar;
		}
		if (!(sponsorBar instanceof ViewGroup)) {
			return null;
		}
		ImageView imageView = (ImageView) sponsorBar.findViewById(R.id.sponsor_bar_image);
		if (imageView == null) {
			imageView = new ImageView(activity);
			imageView.setId(R.id.sponsor_bar_image);
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			((ViewGroup) sponsorBar).addView(imageView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		return imageView;
	}

	private void showAd(ImageView imageView, final Activity activity, final AdItem ad) {
		providerForImageLoader.get().displayImage(ad.getImageUrl(), imageView);
		imageView.setContentDescription(ad.getAdName());
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = ad.getNavigateUrl();
				if (Utils.isNullOrEmpty(url) || url.equalsIgnoreCase("none")) {
					return;
				}
				getAnalyticsManager().logAdClick(ad);
				openLink(activity, url);
			}
		});
		getAnalyticsManager().logAdView(ad);
	}

	private void openLink(Activity activity, String url) {
		if (url.startsWith("internal")) {
			navManager.handleInternalLink(activity, url);
		} else if (url.startsWith("settings")) {
			navManager.handleSettingsLink(activity, url);
		} else {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			activity.startActivity(i);
		}
	}

	/**
	 * The item's full-screen sponsor is shown once its image has loaded, and once per run.
	 */
	private void checkFullScreenSponsor(final Activity activity, final int itemId) {
		if (fullScreenShownItems.contains(itemId)) {
			return;
		}
		final AdItem ad = getStaticAd(itemId, AdType.FULL_SCREEN, false);
		if (ad == null) {
			return;
		}
		fullScreenShownItems.add(itemId);
		ImageView target = new ImageView(activity);
		fullScreenTargets.put(itemId, target);
		providerForImageLoader.get().displayImage(ad.getImageUrl(), target, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				fullScreenDrawables.put(itemId, new BitmapDrawable(activity.getResources(), loadedImage));
				if (activity.isFinishing()) {
					return;
				}
				Intent intent = new Intent(activity, FullScreenSponsorActivity.class);
				intent.putExtra(FullScreenSponsorActivity.AD_ITEM_ID_EXTRA, itemId);
				intent.putExtra(FullScreenSponsorActivity.AD_NAV_URL_EXTRA, ad.getNavigateUrl());
				intent.putExtra(FullScreenSponsorActivity.AD_NAME, ad.getAdName());
				intent.putExtra(FullScreenSponsorActivity.AD_IMAGE_URL, ad.getImageUrl());
				activity.startActivity(intent);
				activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				getAnalyticsManager().logAdView(ad);
			}
		});
	}

	/**
	 * The sponsor of the given type set for the item, or with inherit, for its nearest ancestor.
	 */
	private AdItem getStaticAd(int itemId, AdType type, boolean inherit) {
		Map<Integer, List<Integer>> statics = staticSponsorIds;
		Set<Integer> seen = new HashSet<Integer>();
		int id = itemId;
		while (id > 0 && seen.add(id)) {
			List<Integer> sponsorIds = statics.get(id);
			if (sponsorIds != null) {
				for (Integer sponsorId : sponsorIds) {
					AdItem ad = adsById.get(sponsorId);
					if (ad != null && ad.getAdType() == type) {
						return ad;
					}
				}
			}
			if (!inherit) {
				break;
			}
			id = ItemManager.getParentIdForItem(id);
		}
		return null;
	}

	private AnalyticsManager getAnalyticsManager() {
		return ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();
	}
}
