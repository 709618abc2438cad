/*
 * Base activity that wires each screen to the dependency graph and forwards lifecycle, menu and
 * back events to an injected BaseActivityHelper. onCreate has to get the activity component and
 * inject before any use of helper, because every other callback dereferences it. It reads the
 * IsTopLevel extra and, when a title-image setting is present, puts a custom toolbar in the action
 * bar that shows that image on a configured or black background. Search runs only when a domain
 * setting enables it.
 */
package com.zenvevia.amp.lib.base;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.zenvevia.amp.lib.AlertService;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.di.ActivityComponent;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.util.AppStyler;
import com.bumptech.glide.Glide;

import javax.inject.Inject;

public abstract class AMPActivity extends AppCompatActivity implements HasActivityComponent {
	public final static String TAG = "AMPActivity";

	/**
	 * Set by injection in onCreate and null before then.
	 */
	@Inject protected BaseActivityHelper helper;
	protected ActivityComponent component;
	private boolean isTopLevel = false;
	
	@Override
	public void onStart() {
		super.onStart();
		helper.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		helper.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
		helper.onStop();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context must implement HasApplicationComponent or this cast throws.
		// Injection must come before helper.onCreate, since helper is the injected field.
		component = ((HasApplicationComponent) LibraryApplication.context).provideActivityComponent(this);

		getComponent().inject(this);
		helper.onCreate();
        // Read before setupActionBar, which uses it to decide whether to show the up button.
        isTopLevel = getIntent().getBooleanExtra("IsTopLevel", false);
		String url = LibraryApplication.getAppDomainSetting("navbartitleimage");
        if(url!= null && !url.isEmpty()){
            setupActionBar();
        }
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

	/**
	 * An app_data bundle or a c2dm extra in the launch intent hands back handling to the helper
	 * instead of the default back behaviour.
	 */
	@Override
	public void onBackPressed() {
		Bundle bundle = getIntent().getBundleExtra("app_data");
		if (bundle != null) {
			handleBackPressed(true);
		} else {
			handleBackPressed(getIntent().hasExtra("c2dm"));
		}
	}
	protected void handleBackPressed(boolean launchedC2dm)
	{
		if (!launchedC2dm)
			super.onBackPressed();
		else
			helper.handleBackPressed();
	}

	/**
	 * Passes search context as app data, nearMe false and the current map id, then opens the
	 * search UI with no initial query.
	 */
	private void handleSearch() {
		Bundle state = new Bundle();
		state.putBoolean("nearMe", false);
		int mapId = LocationInfoManager.getMapId();
		Log.d(TAG, "have mapId:" + mapId);
		state.putInt("mapId", mapId);
		startSearch(null, false, state, false);
	}

	/**
	 * With IncludeSearchButton off, which is the default when it is unset, an alert says search is
	 * unavailable and the framework's own result is still returned.
	 */
	@Override
	public boolean onSearchRequested() {
		if (LibraryApplication.getAppDomainSettingBoolean("IncludeSearchButton", false)) {
			handleSearch();
			return true;
		} else {
			AlertService.presentAlert(this, getString(R.string.search_unavailable_title), getString(R.string.search_unavailable_text));
			return super.onSearchRequested();
		}
	}
	
	public void setupBackground(View layout) {
		helper.setupBackground(layout, "bgimagepath", "backgroundcolor");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return helper.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		helper.onPrepareOptionsMenu(menu);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * The helper sees every selection, but the value returned is always the framework's.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		helper.onOptionsItemSelected(item);
		return super.onOptionsItemSelected(item);
	}

	public Intent getMainIntent() {
		return helper.getMainIntent();
	}
	
	public int getRootId() {
		return helper.getRootId();
	}

	@Override
	public ActivityComponent getComponent() {
		return component;
	}

	/**
	 * Does nothing without a support action bar. The background comes from TitleBarBackgroundColor
	 * when it is non-blank, else black, and goes on both the inflated view and the action bar.
	 * Glide loads the navbartitleimage URL into the logo view without blocking, and the custom
	 * view replaces the title text.
	 */
	protected void setupActionBar(){
        if (getSupportActionBar()!= null) {
            ActionBar toolbar = getSupportActionBar();
            View viewtoolbar = getLayoutInflater().inflate(R.layout.toolbar, null);
            String titleBarBackgroundColor = LibraryApplication.getAppDomainSetting("TitleBarBackgroundColor");
            if (titleBarBackgroundColor != null && titleBarBackgroundColor.trim().length() > 0) {
                int color = ColorService.getColorInt(titleBarBackgroundColor);
                viewtoolbar.setBackgroundColor(color);
                toolbar.setBackgroundDrawable(new ColorDrawable(color));
            } else {
                toolbar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                viewtoolbar.setBackgroundColor(Color.BLACK);
            }
            String url = LibraryApplication.getAppDomainSetting("navbartitleimage");
            // load navbartitleimage into logo imageview
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER);
            ImageView logo = (ImageView) viewtoolbar.findViewById(R.id.toolbar_logo);
            // load image
            Glide.with(LibraryApplication.context).load(url).into(logo);

            toolbar.setCustomView(viewtoolbar, layoutParams);
            toolbar.setDisplayShowCustomEnabled(true);
            toolbar.setDisplayShowTitleEnabled(false);
            // only show if not top level
            String appNavStyle = LibraryApplication.getAppDomainSetting("appnavigationstyleandroid",
                    LibraryApplication.getAppDomainSetting("appnavigationstyle"));
            boolean navStyleIsNone = "none".equalsIgnoreCase(appNavStyle);
            // Reduces to: show the up button unless the style is "none" and this screen is top
            // level. The icon is set to a transparent colour resource.
            if ((navStyleIsNone && !isTopLevel) || !navStyleIsNone){
                AppStyler.setDisplayHomeAsUpEnabled(this, true);
                toolbar.setIcon(R.color.transparent);
                toolbar.setHomeButtonEnabled(true);
            }
        }
	}
}
