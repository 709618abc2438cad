package com.zenvevia.amp.lib.menu;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.image.ImageParams;

/**
 * Displays a single image. A target can be linked to the image so that
 * tapping it routes the user to more information.
 */
public class RotatingImageFragment extends AmpFragment {

	private static String TAG = "RotatingImageFragment";
	private String imagePath;
	private String imageTarget;

	/**
	 * The fragment arguments representing image path and target.
	 */
	public static final String IMAGE_PATH_ARG = "ImagePath";
	public static final String IMAGE_TARGET = "ImageTarget";

	/**
	 * Creates a RotatingImageFragment for the given image and link target.
	 */
	public static final RotatingImageFragment newInstance(String imageUrl, String imageTarget)
	{
		RotatingImageFragment rotatingImageFragment = new RotatingImageFragment();
		Bundle bundle= new Bundle(1);
		bundle.putSerializable(IMAGE_PATH_ARG, imageUrl);
		bundle.putSerializable(IMAGE_TARGET, imageTarget);
		rotatingImageFragment.setArguments(bundle);

		return rotatingImageFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View rootView = inflater.inflate(R.layout.rotating_image_menu_page, container, false);		
		imagePath = getArguments().getString(IMAGE_PATH_ARG);
		imageTarget = getArguments().getString(IMAGE_TARGET);

		//set the image backgound based off the imagePath
		setupImage(rootView, imageTarget);

		return rootView;
	}

	/**
	 * Add the image to the image view which will be displayed within the ViewPager
	 */
	private void setupImage(View viewRoot, final String path) {

		final ImageView imageView = (ImageView) viewRoot.findViewById(R.id.image);
		final ImageParams customParams = new ImageParams(LibraryApplication.getScreenWidth(), -1, false);
		final ProgressBar pb = (ProgressBar) viewRoot.findViewById(R.id.progressBar);
		
		ImageFinder.getDrawable(imagePath, new ImageFinder.DrawableLoadedListener() {			
			
			@Override
			public void onDrawableLoaded(Drawable d) {
				// The drawable becomes the view background, so it is stretched to the view's
				// bounds.
				imageView.setBackground(d);
			}
		});
		
		//set target link
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(TAG+"-onClick():", "ENTER target="+path);
				// A null or empty target leaves the tap with no effect.
				if(path != null && path.length() > 0) {
					navManager.handleInternalLink(getActivity(), path);
					}
				}
			});
	}
}
