package com.zenvevia.amp.lib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.sync.SyncNowHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Home screen with an action bar for apps with several root items: shows the root menu in one
 * fragment, whose arguments stand in for the intent extras.
 */
public class MainActivity extends HomeActivity {

	private static final String TAG = "MainActivity";
	public static final int REFRESH_ID = 120;

	@Inject SponsorService sponsorService;
	@Inject CheckRevisionTask checkRevisionTask;
	@Inject PostLaunchTask postLaunchTask;
	@Inject BaseActivityHelper helper;
	@Inject SyncCallableService callableSvc;
	@Inject DownloadMessagesCallable downloadMessageCallable;
	@Inject HostProvider hostProvider;
	@Inject BillingManager billingManager;
	@Inject Provider<ImageLoader> providerForImageLoader;
	@Inject Factory factory;

	private Fragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		component.inject(this);
		setContentView(R.layout.activity_main);
		helper.onCreate(getString(R.string.app_name));

		if (savedInstanceState != null) {
			fragment = getSupportFragmentManager().findFragmentById(R.id.main_content);
		} else {
			showRootFragment();
		}

		if (getIntent().getBooleanExtra("JustLaunched", false)) {
			postLaunchTask.execute(this);
		}
	}

	/** Shows a new root fragment, if there is one; otherwise the shown one stays. */
	private void showRootFragment() {
		Fragment root = buildRootFragment();
		if (root != null) {
			fragment = root;
			fragment.setHasOptionsMenu(true);
			getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commitAllowingStateLoss();
		}
	}

	private Fragment buildRootFragment() {
		List<Item> rootItems = ItemManager.getRootItems();
		if (rootItems == null || rootItems.isEmpty()) {
			return null;
		}
		Item root = ItemManager.getItemForId(rootItems.get(0).getParentId());
		if (root == null) {
			return null;
		}
		Intent intent = navManager.getIntentForItem(root);
		if (intent == null) {
			return null;
		}
		Log.d(TAG, "root fragment for " + intent.getComponent());
		return navManager.getFragment(intent);
	}

	/** The arguments of the shown fragment, which BaseActivityHelper reads instead of the extras. */
	public Bundle getFragmentArgs() {
		return fragment != null ? fragment.getArguments() : null;
	}

	@Override
	public void onStart() {
		super.onStart();
		helper.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		helper.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		helper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		helper.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		helper.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (LibraryApplication.getAppDomainSettingBoolean(Constants.ADS_INCLUDE_SYNC_NOW, false)) {
			MenuItem refreshItem = menu.add(Menu.NONE, REFRESH_ID, Menu.NONE, "Refresh");
			MenuItemCompat.setShowAsAction(refreshItem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
		}
		helper.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		helper.onPrepareOptionsMenu(menu);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == REFRESH_ID) {
			SyncNowHelper.showSyncAlert(this);
			return true;
		}
		helper.onOptionsItemSelected(item);
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean handled = false;
		if (billingManager.getBillingHelper() != null) {
			handled = billingManager.getBillingHelper().handleActivityResult(requestCode, resultCode, data);
		}
		if (!handled) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onPostLaunchCompleted() {
		super.onPostLaunchCompleted();
		showIntelligentRatingPrompt();
		initBeacons();
	}

	@Override
	public void backgroundSyncComplete() {
		super.backgroundSyncComplete();
		refreshView();
	}

	@Override
	protected void refreshView() {
		Log.d(TAG, "refreshView called");
		// A new root fragment reads its rows again from the database.
		showRootFragment();
	}
}
