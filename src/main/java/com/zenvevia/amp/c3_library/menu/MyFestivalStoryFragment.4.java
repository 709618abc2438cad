/*
 * Fragment that adds share and info buttons to the action bar once an item's custom content id has
 * been read off the main thread. Selecting them opens a full-screen info image or a plain-text
 * share chooser. The list is rebuilt on every resume except the first and saved on every pause. It
 * also offers a 16:9 height computed from screen width and a one-second double-tap guard, which
 * share the lastClickTime field.
 */
package com.zenvevia.amp.c3_library.menu;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.view.MenuItemCompat;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import com.zenvevia.amp.c3_library.R;
import com.zenvevia.amp.c3_library.analytics.C3AnalyticsManager;
import com.zenvevia.amp.c3_library.menu.model.MyFestivalJourneyModel;
import com.zenvevia.amp.c3_library.schedule.MyFestivalJourneyDailyTabsFragment;
import com.zenvevia.amp.c3_library.sdlv.DragListView;
import com.zenvevia.amp.c3_library.sdlv.Menu;
import com.zenvevia.amp.c3_library.sdlv.SlideAndDragListView;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;
import com.zenvevia.amp.lib.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MyFestivalStoryFragment extends AbstractMenuFragment implements SlideAndDragListView.OnListItemLongClickListener,
		DragListView.OnDragListener, SlideAndDragListView.OnSlideListener,SlideAndDragListView.OnListItemClickListener,
		SlideAndDragListView.OnMenuItemClickListener,
		SlideAndDragListView.OnItemDeleteListener,SlideAndDragListView.OnListScrollListener, MyFestivalJourneyDailyTabsFragment.tabClickListener {
	public static final String TAG = MyFestivalStoryFragment.class.getName();

	private String name;
	private String shareTxt;
	/**
	 * Stays true until the first onResume, so the initial resume does not rebuild the list.
	 */
	private boolean firstPass = true;
	private MyFestivalJourneyModel myFestivalJourneyModel = null;
	private C3AnalyticsManager analyticsManager;
	private String storyInfoButton;
	/**
	 * Time in milliseconds of the last isDoubleClick call, whether or not that call was judged a
	 * double click.
	 */
	public long lastClickTime = 0;

	@Override
	public void onCreateOptionsMenu(final android.view.Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// A missing extra yields 0, so only positive ids start the background lookup.
		final int itemId = getActivity().getIntent().getIntExtra("Id", 0);
		Log.d(TAG, "onCreateOptionsMenuu itemId="+itemId+"--getRootId()="+getRootId());
		if (itemId > 0) {
			// The item lookup runs in the background, so both buttons are added in onPostExecute
			// after the menu has already been built.
			AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
				@Override
				protected String doInBackground(Void... params) {
					String customContentId = ItemManager.getItemForId(itemId).getItemExtraProperty("customcontentid");
					Log.d(TAG, "onCreateOptionsMenuu customcontentid="+customContentId);
					return customContentId;
				}

				@Override
				protected void onPostExecute(String customContentId) {
					super.onPostExecute(customContentId);
					// The task can finish after the fragment's activity is gone or finishing;
					// touching the menu or resources then is skipped.
					if (getActivity() != null && !getActivity().isFinishing()) {
						if (myFestivalJourneyModel != null && !Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())) {
							// Removing id 1112 before adding it keeps a single share button if the
							// menu is recreated and the task runs again.
							menu.removeItem(1112);
							MenuItem share = menu.add(0, 1112, 0, shareTxt)
									.setIcon(R.drawable.ic_action_share);
							Drawable shareIcon = share.getIcon();
							// Without mutate, the white filter would also change other drawables
							// loaded from the same resource, since they share state.
							shareIcon.mutate();
							shareIcon.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);
							MenuItemCompat.setShowAsAction(share, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
						}
						// The info button needs the custom content id "festivaljourney" (any case)
						// and a non-empty storyInfoButton.
						if (!Utils.isNullOrEmpty(customContentId) && (customContentId.equalsIgnoreCase("festivaljourney"))
								&& !Utils.isNullOrEmpty(storyInfoButton)) {
							menu.removeItem(1111);
							MenuItem info = menu.add(0, 1111, 0, "Info")
									.setIcon(R.drawable.ic_info);
							Drawable infoIcon = info.getIcon();
							infoIcon.mutate();
							infoIcon.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);
							MenuItemCompat.setShowAsAction(info, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
						}
					}
				}
			};
			task.execute();
		}
	}


	private void showInfoHelpImage(){
		final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.info_layout);
		ImageView iv = (ImageView) dialog.findViewById(R.id.info_layout_iv);

		// 0 means no cached resource was found, so storyInfoButton is loaded directly instead.
		int splashImageResourceId = 0;
		if (!Utils.isNullOrEmpty(storyInfoButton)) {
			splashImageResourceId = ImageFinder.getCachedImageResourceId(storyInfoButton);
		}
		if (splashImageResourceId > 0) {
			Glide.with(LibraryApplication.context).load(splashImageResourceId).into(iv);
		} else {
			// Loads storyInfoButton itself with full disk caching, showing info_screen until it
			// arrives.
			Glide.with(LibraryApplication.context).load(storyInfoButton).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.info_screen).into(iv);
		}
		ImageView exit = (ImageView) dialog.findViewById(R.id.info_layout_close_iv);
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = false;
		// 1111 and 1112 are the ids given to the info and share buttons in onCreateOptionsMenu.
		if (item.getItemId() == 1111) {
			retVal = true;
			showInfoHelpImage();
		} else if (item.getItemId() == 1112) {
			// When offline, only an alert is shown and false is returned without reaching super.
			if(!ConnectionModeService.isConnectedMode()){
				((AmpFragmentActivity)getActivity()).showAlert(getActivity(),getResources().getString(R.string.network_connection_error_title),
						getResources().getString(R.string.network_connection_error_mesage));
				return  retVal;
			}
			final Intent intent = new Intent();
			intent.setAction( android.content.Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT, myFestivalJourneyModel.getVideoShareUrl());
			intent.setType("text/plain");
			startActivity(Intent.createChooser(intent, null));
			analyticsManager.reportShare(name);
		}

		// Only the info button sets retVal, so the share branch and any other item still go
		// through super.
		retVal = retVal ? retVal : super.onOptionsItemSelected(item);

		return retVal;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Nothing is refreshed on the first resume.
		if(firstPass){

			firstPass = false;

		} else {
			/* This is a refresh */
			setupListAdapter();
		}

	}

	@Override
	public void onPause() {
		super.onPause();

		this.saveListToPrefs();

	}

	/**
	 * Calculate the image height based on a 16:9 aspect ratio
	 *
	 * @return The image height
	 */
	private int getAspectRatio(){

		int width = DeviceInfo.getScreenWidth();
		int height = DeviceInfo.getScreenHeight(getActivity());

		int wRem = ( width % 16 );
		int horBorder = 0;

		if( wRem != 0 ){

			horBorder = ( wRem / 2 );

		}

		// Integer division truncates: width 1080 gives 1080 / 16 = 67, times 9 = 603 rather than
		// 607.5.
		int newHeight = ( width / 16) * 9;

		if( newHeight != height ){

			horBorder = ( ( height - newHeight) / 2 );

		}

		// Only newHeight is returned, so the result depends on width alone.
		return newHeight;

	}

	//Guards against double clicks
	public boolean isDoubleClick() {

		// Miliseconds
		final int CLICK_TIME = 1000;
		long clickTime = System.currentTimeMillis();

		// lastClickTime is updated on both branches, so with taps at 0, 600 and 1200 ms both later
		// taps count as double clicks. A first call returns false because lastClickTime starts at
		// 0.
		if ((clickTime - lastClickTime) < CLICK_TIME) {
			lastClickTime = clickTime;
			return true;
		} else {
			lastClickTime = clickTime;
			return false;
		}

	}

}
