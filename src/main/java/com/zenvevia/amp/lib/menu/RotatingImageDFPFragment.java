package com.zenvevia.amp.lib.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * A page of a rotating image menu that shows the banner of a DFP ad unit.
 */
public class RotatingImageDFPFragment extends Fragment {
	private static final String TAG = "RotatingImageDFPFragment";
	public static final String AD_UNIT_ID_ARG = "AdUnitId";

	public static RotatingImageDFPFragment newInstance(String adUnitId) {
		RotatingImageDFPFragment fragment = new RotatingImageDFPFragment();
		Bundle bundle = new Bundle(1);
		bundle.putString(AD_UNIT_ID_ARG, adUnitId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout frame = new FrameLayout(getActivity());
		final String adUnitId = getArguments().getString(AD_UNIT_ID_ARG);
		PublisherAdView adView = new PublisherAdView(getActivity());
		adView.setAdUnitId(adUnitId);
		float density = getResources().getDisplayMetrics().density;
		int widthDp = (int) (getResources().getDisplayMetrics().widthPixels / density);
		adView.setAdSizes(new AdSize(widthDp, 250));
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.d(TAG, "ad unit " + adUnitId + " failed to load: " + errorCode);
			}
		});
		frame.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		adView.loadAd(new PublisherAdRequest.Builder().build());
		return frame;
	}
}
