/*
 * Loads a menu's items off the main thread through a caller-supplied data source, can pull the
 * first item out as a static header, and switches between a progress view and the list. The host
 * calls init, then onCreateView with its layout, then startMenuDownload. The background work fills
 * menuItems and staticHeader, and main-thread callbacks then run executePostItemDownloadTasks and
 * the source's onFinishedLoading. The item list is shared with callers, and onDestroy keeps a
 * download that has not yet reached its check from posting anything.
 */
package com.zenvevia.amp.lib.menu;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;

import java.util.List;

import javax.inject.Inject;

public class MenuManager {
	public static final String TAG = "Head-MenuManager";

	private boolean initialized;
	private Bundle arguments;
	public int menuId;

	/**
	 * Host callbacks: populateMenuItems runs on a background thread and may return null, meaning
	 * nothing loaded, while setupListAdapter and onFinishedLoading run on the main thread in both
	 * download paths.
	 */
	public interface MenuDataSource {
		void onFinishedLoading();
		void setupListAdapter();
		List<Item> populateMenuItems(int groupId);
	}

	@Inject
	StaticHeaderManager staticHeaderManager;
	
	private MenuDataSource source;
	private DownloadMenuItems menuTask;
	private volatile boolean destroyed;

	private List<Item> menuItems = null;
	private Item staticHeader;

	private View mProgressContainer;
	private View mListContainer;
	private boolean mListShown;

	private Activity activity;
	private View view;

	/**
	 * The activity must implement HasActivityComponent or the cast throws ClassCastException; its
	 * component is then asked to inject this object.
	 */
	@Inject
	public MenuManager(Activity activity) {
		this.activity = activity;
		((HasActivityComponent) activity).getComponent().inject(this);
	}

	/**
	 * Must run before startMenuDownload, which calls source.populateMenuItems and reads arguments;
	 * the activity given here replaces the constructor's.
	 */
	public void init(Activity act, int id, MenuDataSource dataSource, Bundle arg) {
		activity = act;
		menuId = id;
		Log.d(TAG + "-init():","source=" + dataSource);
		source = dataSource;
		arguments = arg;
		initialized = true;
	}

	public boolean isInitialized() {
		return initialized;
	}
	
	public View onCreateView(View myFragmentView) {
		final int INTERNAL_EMPTY_ID = 0x00ff0001;

		if (myFragmentView != null && myFragmentView.findViewById(R.id.internalEmpty) != null) {
			myFragmentView.findViewById(R.id.internalEmpty).setId(INTERNAL_EMPTY_ID);
		}
		mListContainer = myFragmentView.findViewById(R.id.list_container);
		mProgressContainer = myFragmentView.findViewById(R.id.progressContainer);
		// Forced to true so that setListShown(false) below passes the no-change check and actually
		// shows the progress view; with items already loaded, the list stays shown.
		mListShown = true;

		if(menuItems == null) {
			setListShown(false);
		}

		view = myFragmentView;
		return myFragmentView;
	}

	private boolean getLayout(int menuItemId) {
		boolean layout = false;

		Item item = ItemManager.getItemForId(menuItemId);
		String itemType = item.getItemType();
		if (itemType!=null && itemType.equalsIgnoreCase("mixedmenu")) {
			layout = true;
		}

		return layout;
	}

	public void onDestroy() {
		destroyed = true;
		if(menuTask != null) {
			// cancel(true) on an AsyncTask interrupts its worker and skips onPostExecute, so none
			// of that task's main-thread callbacks run.
			menuTask.cancel(true);
		}
	}

	private void setListShown(boolean shown, boolean animate) {
		if (mListShown == shown) {
            Log.d(TAG,"mListShown == shown. returning");
            return;
        }

        mListShown = shown;
        // Showing fades the progress view out and the list in, and hiding does the reverse;
        // animating needs an activity, and each view that onCreateView did not find is skipped.
        if (shown) {
        	if (animate && activity != null)
        	{
	            if (mProgressContainer != null) mProgressContainer.startAnimation(AnimationUtils.loadAnimation(
	        	        activity, android.R.anim.fade_out));
	            if (mListContainer != null) mListContainer.startAnimation(AnimationUtils.loadAnimation(
	        	        activity, android.R.anim.fade_in));
        	}

            if (mProgressContainer != null) mProgressContainer.setVisibility(View.GONE);
        	if (mListContainer != null) mListContainer.setVisibility(View.VISIBLE);
        } else {
        	if (animate && activity != null)
        	{
	            if (mProgressContainer != null) mProgressContainer.startAnimation(AnimationUtils.loadAnimation(
	                activity, android.R.anim.fade_in));
	            if (mListContainer != null) mListContainer.startAnimation(AnimationUtils.loadAnimation(
	            	activity, android.R.anim.fade_out));
        	}

        	if (mProgressContainer != null) mProgressContainer.setVisibility(View.VISIBLE);
        	if (mListContainer != null) mListContainer.setVisibility(View.INVISIBLE);
        }
	}

	public void setListShown(boolean shown) {
		setListShown(shown, true);
    }

	public void setListShownNoAnimation(boolean shown) {
        setListShown(shown, false);
    }

	public boolean hasMenuItems() {
		return menuItems != null;
	}

	/**
	 * Returns the stored list itself, so callers see the entries that prepareStaticHeader and
	 * executePostItemDownloadTasks remove.
	 */
	public List<Item> getMenuItems() {
		return menuItems;
	}

	public void setMenuItems(List<Item> menuItems) {
		this.menuItems = menuItems;
	}

	/**
	 * Uses a plain thread rather than DownloadMenuItems, so menuTask stays null; after onDestroy
	 * this download posts nothing to the main thread.
	 */
	public void startMenuDownload(){
		Log.d(TAG + "-startMenuDownload():","Entered id=" + menuId);
		Runnable downloadThreadRunnable = new Runnable() {
			@Override
			public void run() {
				// Created on the download thread but bound to the main looper, so the posted
				// runnables run on the UI thread in the order posted: list setup before
				// onFinishedLoading.
				final Handler mainHandler = new Handler(Looper.getMainLooper());

				//do long work
				menuItems= source.populateMenuItems(menuId);
				prepareStaticHeader();
				// Checked once, after loading; a destroy after this point does not stop runnables
				// already posted. With no items, only onFinishedLoading is posted and the list
				// stays hidden.
				if (!destroyed && activity != null && !activity.isFinishing()) {
					if(menuItems != null){
						Runnable myRunnable = new Runnable() {
							@Override
							public void run() {
								executePostItemDownloadTasks();
							}
						};
						mainHandler.post(myRunnable);
					}
					Runnable myRunnable = new Runnable() {
						@Override
						public void run() {
							source.onFinishedLoading();
						}
					};
					mainHandler.post(myRunnable);
				}
			}
		};
		Thread downloadThread = new Thread(downloadThreadRunnable);
		downloadThread.start();
	}

	/**
	 * Does the same load on an AsyncTask; onPostExecute runs on the main thread and checks the
	 * activity but not destroyed, so stopping it after onDestroy depends on the cancel there.
	 */
	private class DownloadMenuItems extends AsyncTask<Void, Void, Void> {
		private int id;

		public DownloadMenuItems(int id) {
			this.id = id;
		}

		@Override
		protected Void doInBackground(Void... voids) {
			Log.d(TAG,"populating menuItems");
			menuItems = source.populateMenuItems(id);
			prepareStaticHeader();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Log.d(TAG + "-onPostExecute():","Finished DownloadMenuItems");
			super.onPostExecute(result);
			if (activity != null && !activity.isFinishing()) {
				if(menuItems != null){
					executePostItemDownloadTasks();
				}
				source.onFinishedLoading();
			}
		}
	}

	public Item getItem(int position) {
		return menuItems.get(position);
	}

	public void executePostItemDownloadTasks(){
		Log.d(TAG + "-executePostItemDownloadTasks():","Entered list=" + getMenuItems().size());
		Log.d(TAG + "-executePostItemDownloadTasks():","source=" + source);
		// For a mixedmenu id every remaining item is removed from the last index down, so nothing
		// shifts: with 3 items, indexes 2, 1, 0 go, leaving an empty list while any header taken
		// earlier is kept.
		if(getLayout(menuId)){
			int num = menuItems.size() - 1;
			for (int i = num; i >= 0; --i) {
				menuItems.remove(i);
			}
		}

		// The adapter is set up even without a view; showing the list and placing the header need
		// the view from onCreateView.
		source.setupListAdapter();
		if(view != null) {
			this.setListShown(true, true);
			Log.d(TAG + "-executePostItemDownloadTasks():","staticHeader=" + staticHeader);
			if (staticHeader != null) {
				LinearLayout layout = (LinearLayout) view.findViewById(R.id.linear_list_container);
				staticHeaderManager.setupStaticHeader(activity, layout, staticHeader);
			}
		}
	}

	/**
	 * Takes item 0 as the header either when stationary headers are enabled and the fragment is a
	 * tab, or when the StaticHeader argument parses as "true"; a null or empty list takes no
	 * header.
	 */
	private void prepareStaticHeader() {
		if (menuItems == null || menuItems.isEmpty()) return;
		// Pull the static header out of the list of items, if applicable
		if (LibraryApplication.context.getResources().getBoolean(R.bool.has_stationary_headers) && arguments.getBoolean("isTab", false)) {
			Log.d(TAG + "-prepareStaticHeader():","menuItems.size()=" + menuItems.size());
			for (Item item : menuItems)
			{
				Log.d(TAG + "-prepareStaticHeader():","item=" + item);
			}
			// For items [A, B, C], staticHeader becomes A and the list becomes [B, C].
			staticHeader = menuItems.remove(0);
			Log.d(TAG + "-prepareStaticHeader():","staticHeader=" + staticHeader);
			Log.d(TAG + "-prepareStaticHeader():","staticHeader.getItemExtraProps()=" + staticHeader.getItemExtraProps());
		} else {
			Log.d(TAG + "-prepareStaticHeader():","arguments=" + arguments);
			// Property names are stored lower-cased, which the settings lookup allows for; a
			// missing one takes the app's setting, then false.
			boolean useStaticHeader = SettingsManager.getBooleanSetting(arguments, "StaticHeader", false);
			Log.d(TAG + "-prepareStaticHeader():","useStaticHeader=" + useStaticHeader);
			// staticHeader is only ever assigned, never reset, so when no header is taken here one
			// from an earlier load stays and executePostItemDownloadTasks still sets it up.
			if(useStaticHeader){
				staticHeader = menuItems.remove(0);
			}
		}
	}

}
