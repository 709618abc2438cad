/*
 * Shows a web page whose address comes from the "url" intent extra, and loads it only when its
 * scheme is http or https. When an already running instance receives a new intent, onNewIntent
 * replaces the stored intent and reloads the view from it. Back and the action bar Home button
 * both read the "appBackground" extra. When that extra is true, they start the app's loading
 * activity and pass along the "ItemIdToLoad" extra, so leaving the page returns the user into the
 * app instead of leaving them with nothing open.
 */
package com.zenvevia.amp.lib.mobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.uielements.AmpWebView;

public class PinPointWebViewActivity extends AmpFragmentActivity
{
    private static final String TAG = PinPointWebViewActivity.class.getName();
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.pinpoint_deeplink_webview);
	    setWebViewContent();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
	    super.onNewIntent(intent);
	    setIntent(intent);
	    setWebViewContent();
	}

	/**
	 * Reads the Activity's current intent; onNewIntent calls setIntent, so a new intent's
	 * url is used here.
	 */
	protected void setWebViewContent()
	{
	    String url = this.getIntent().getStringExtra("url");
	    Log.d(TAG, "onCreate url=" + url);
	    AmpWebView awv = (AmpWebView) findViewById(R.id.pinpoint_deeplink_wv);
	    
	    awv.setHorizontalScrollBarEnabled(false);
	    // The settings are applied on every call, even when the url is later rejected, so the view
	    // is always configured the same way.
	    awv.getSettings().setJavaScriptEnabled(true);
	    awv.setWebChromeClient(new WebChromeClient());
	    awv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	    awv.setWillNotCacheDrawing(true);
	    awv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
	    // LOAD_NO_CACHE makes each load fetch from the network rather than reuse cached copies.
	    awv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	    // When the url is rejected, the method returns without loading, so after onNewIntent the
	    // page that was shown before stays on screen.
	    if (!isWebUrl(url)) {
	        Log.w(TAG, "Not loading url with unsupported scheme: " + url);
	        return;
	    }
	    awv.loadUrl(url);
	}

	private static boolean isWebUrl(String url)
	{
	    if (url == null) {
	        return false;
	    }
	    String scheme = Uri.parse(url).getScheme();
	    return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

    @Override
    public void onBackPressed() {
        // The super call runs first, so the relaunch below happens after the default back
        // handling.
        super.onBackPressed();
        boolean appBackground = this.getIntent().getBooleanExtra("appBackground", false);
        Log.d(TAG, "PushListenerService onBackPressed appBackground=" + appBackground + "--home isTaskRoot=" + isTaskRoot());
        
        // If the app was in the background, relaunch its loading activity with the item to load.
        if(appBackground) {
            // When the extra is absent, 0 is passed on as the item id.
            int intentId = this.getIntent().getIntExtra("ItemIdToLoad", 0);
            // The cast requires the application context to be a LibraryApplication; any other
            // class would throw ClassCastException here.
            LibraryApplication app = (LibraryApplication) LibraryApplication.context;
            final Intent resultIntent = new Intent(this, app.getLoadingActivityClass());

            resultIntent.putExtra("SHOW_VIDEO_EXTRA", false);
            // With CLEAR_TOP, if the loading activity already exists in its task, the activities
            // above it are removed.
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("ItemIdToLoad", intentId);
            startActivity(resultIntent);
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Log.d(TAG, "PushListenerService onOptionsItemSelected id=" + id + "---" + android.R.id.home);
        boolean doSuper = true;
        
        //The Home/Up button was selected in the action bar
        if(id==android.R.id.home){
            boolean appBackground = this.getIntent().getBooleanExtra("appBackground", false);
            Log.d(TAG, "PushListenerService onOptionsItemSelected appBackground=" + appBackground + "--home isTaskRoot=" + isTaskRoot());
            
            // If the app was in the background, relaunch its loading activity with the item to load.
            if(appBackground) {
                int intentId = this.getIntent().getIntExtra("ItemIdToLoad", 0);
                LibraryApplication app = (LibraryApplication) LibraryApplication.context;
                final Intent resultIntent = new Intent(this, app.getLoadingActivityClass());
                
                resultIntent.putExtra("SHOW_VIDEO_EXTRA", false);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                resultIntent.putExtra("ItemIdToLoad", intentId);
                startActivity(resultIntent);
            }
            // The activity finishes whether or not the app was in the background. Returning true
            // then marks the Home event as handled, and every other item falls through to the
            // default handling.
            this.finish();
            doSuper = false; //no need to do anything after this
        }
        return doSuper ? super.onOptionsItemSelected(item) : true;
    }
}
