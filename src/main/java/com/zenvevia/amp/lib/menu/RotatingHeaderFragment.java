/*
 * Builds one header page: newInstance packs an image configuration's URL, title, subtitle and
 * justification into the argument bundle, and onCreateView reads them back before setupImage lays
 * out the text and starts the image load. The configuration object itself is also kept in a field,
 * and setupImage reads its colours from there, not from the bundle.
 */
package com.zenvevia.amp.lib.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.image.AnimateWithBusyListener;
import com.zenvevia.amp.lib.image.ImageParams;
import com.zenvevia.amp.lib.util.Utils;

/**
 * Displays a single header image with a title and subtitle overlay,
 * configured from a StaticHeaderManager.ImageConfig.
 */
public class RotatingHeaderFragment extends AmpFragment {

	private static String TAG = "Head-"+"RotatingHeaderFragment";
	private String imagePath;
	private String text1,text2;

	/**
	 * The fragment argument keys for the image path, title and subtitle.
	 */
	public static final String IMAGE_PATH_ARG = "ImagePath";
	public static final String TEXT1 = "Text1";
	public static final String TEXT2 = "Text2";
	/**
	 * Alignment code from the "JUST" argument: -1 left, 1 right, anything else centred.
	 */
	int just;

	/**
	 * Set only by newInstance and never put in the bundle, so it is null when the fragment is
	 * built another way; setupImage checks for null before reading colours.
	 */
	StaticHeaderManager.ImageConfig imageConfig;
	/**
	 * Static, so it is shared by every instance, and each newInstance call overwrites it.
	 */
	static Context appContext;

	/**
	 * Creates a RotatingHeaderFragment for the given image configuration.
	 */
	public static final RotatingHeaderFragment newInstance(StaticHeaderManager.ImageConfig imageConfig, Context context)
	{
		RotatingHeaderFragment rotatingImageFragment = new RotatingHeaderFragment();
		rotatingImageFragment.imageConfig = imageConfig;
		Bundle bundle= new Bundle(1);
		bundle.putSerializable(IMAGE_PATH_ARG, imageConfig.getImageUrl());
		bundle.putSerializable("Text1", imageConfig.getTitle());
		bundle.putSerializable("Text2", imageConfig.getSubtitle());
		//justification
		if(imageConfig.getJustification().equals("left".toLowerCase())) {
			bundle.putInt("JUST", -1);
		} else if(imageConfig.getJustification().equals("center".toLowerCase())) {
			bundle.putInt("JUST", 0);
		} else if(imageConfig.getJustification().equals("right".toLowerCase())) {
			bundle.putInt("JUST", 1);
		}
		rotatingImageFragment.setArguments(bundle);
		appContext=context;
		return rotatingImageFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View rootView = inflater.inflate(R.layout.rotating_header, container, false);		
		imagePath = getArguments().getString(IMAGE_PATH_ARG);
		text1 = getArguments().getString(TEXT1);
		text2 = getArguments().getString(TEXT2);
		// A missing JUST key makes Bundle.getInt return 0, which setupImage treats as centred.
		just = getArguments().getInt("JUST");

		//set the image backgound based off the imagePath
		setupImage(rootView);

		return rootView;
	}

	/**
	 * Add the image to the image view which will be displayed within the ViewPager
	 */
	private void setupImage(View viewRoot) {

		ImageView iv_image = (ImageView) viewRoot.findViewById(R.id.image);
		TextView tv_text1 = (TextView) viewRoot.findViewById(R.id.tv1);
		TextView tv_text2 = (TextView) viewRoot.findViewById(R.id.tv2);
		// The layout's own text views are hidden and replaced by views built below, whose gravity
		// can follow the justification.
		tv_text1.setVisibility(View.GONE);
		tv_text2.setVisibility(View.GONE);
		LinearLayout ll_text = (LinearLayout) viewRoot.findViewById(R.id.ll_text);

		TextView tv1 = new TextView(viewRoot.getContext());
		tv1.setText(text1);
		tv1.setEllipsize(TextUtils.TruncateAt.END);
		tv1.setTextSize(14); //in sp
		tv1.setSingleLine();
		// Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a bad
		// color1 fails the whole view creation.
		if(imageConfig != null && !Utils.isNullOrEmpty(imageConfig.color1)) {
			int titleColor = Color.parseColor(imageConfig.color1);
			tv1.setTextColor(titleColor);
		}
		tv1.setTypeface(null, Typeface.BOLD);
		TextView tv2 = new TextView(viewRoot.getContext());
		tv2.setText(text2);
		tv2.setEllipsize(TextUtils.TruncateAt.END);
		tv2.setSingleLine();
		if(imageConfig != null && !Utils.isNullOrEmpty(imageConfig.color2)) {
			tv2.setTextColor(Color.parseColor(imageConfig.color2));
		}

		tv2.setTextSize(12); //in sp

		// Both lines share this one LayoutParams, so they always get the same alignment; for
		// example just == 1 right-aligns both.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		if(just == -1) //left
		{
			lp.gravity = Gravity.LEFT;
		} else if(just == 1) { //right
			lp.gravity = Gravity.RIGHT;
		}

		ll_text.addView(tv1,lp);
		ll_text.addView(tv2,lp);

		// Any non-zero colour int is applied, including negative ones with the high alpha bit set;
		// zero keeps the layout's background.
		if(imageConfig != null && imageConfig.color_back != 0) {
			ll_text.setBackgroundColor(imageConfig.color_back);
		}

		// Options are sized to the current screen width.
		ImageParams customParams = new ImageParams(LibraryApplication.getScreenWidth(), -1, false);
		ProgressBar pb = (ProgressBar) viewRoot.findViewById(R.id.progressBar);
		Log.d(TAG+"-setupImage():", "imagePath="+ imagePath);
		// The bar is made visible before the load starts and is handed to the listener along with
		// the load.
		pb.setVisibility(View.VISIBLE);
		providerForImageLoader.get().displayImage( imagePath, iv_image, customParams.createNewOptions(), new AnimateWithBusyListener(pb));
	}
}
