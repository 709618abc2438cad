/*
 * Shows the login web page and watches for navigation to a URL containing "session". The last
 * "="-separated piece of that URL is taken as the sync token and saved in the same preferences
 * C3ScheduleFragment reads. The activity then finishes with RESULT_OK, which makes the fragment
 * run the sync again.
 */
package com.zenvevia.amp.c3_library.schedule;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.web.AmpWebViewClient;

public class HTMLPage extends AppCompatActivity {

    private static final String TAG = HTMLPage.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.c3_login);

        final String title = getIntent().getStringExtra("pageTitle");
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);

        String mUrl = getIntent().getStringExtra("c3LoginUrl");
        webView.setWebViewClient(new AmpWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result = false;

                // Session URLs carry the sync token, so they are not logged
                Log.d(TAG, "C3 getFragment setWebViewClient called url=" + (url.contains("session") ? "<session>" : url));

                // For session URLs, result stays false, so the WebView goes on loading while
                // captureUrl finishes the activity; all other URLs go to AmpWebViewClient's
                // handling.
                if (url.contains("session")) {
                    captureUrl(url);
                } else {
                    result = super.shouldOverrideUrlLoading(view, url);
                }

                return result;
            }

        });

        webView.loadUrl(mUrl);
	}
	
	/**
	 * Stores the sync token taken from the session URL and returns it to the caller.
	 * @param url
	 */
	private void captureUrl (String url){
		Intent returnIntent = null;
		SharedPreferences.Editor edit = null;
		
		//Split the url by the = sign
		String[] htmlPieces = url.split("=");
		//Get the length for html pieces
		int last = htmlPieces.length;
		String authorization = htmlPieces[last-1];
		
		//Get the preferences object
		SharedPreferences myScheduleTrackerPreferences = getSharedPreferences("StoreMyScheduleTrackerAuthorization", Context.MODE_PRIVATE);
		
		edit = myScheduleTrackerPreferences.edit();
		// A "0" token is not stored, so any earlier token stays in place; the result is still
		// RESULT_OK.
		if(!authorization.equalsIgnoreCase("0"))
		{
		  	edit.putString("C3SyncToken", authorization);
			// commit writes synchronously, so the token is saved before the fragment reads it in
			// onActivityResult.
			edit.commit();
		}
		
		returnIntent = new Intent();
		returnIntent.putExtra("Authorization", authorization);
		
		this.setResult(android.app.Activity.RESULT_OK, returnIntent);
		this.finish();
	}
	
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item)
	    {
	        boolean result = true;

	        // The up arrow finishes without setting a result, so the caller gets a canceled
	        // result.
	        switch (item.getItemId()) {
	            case android.R.id.home:
	                this.finish();
	                break;
	            default:
	                result = super.onOptionsItemSelected(item);
	                break;
	        }

	        return result;
	    }
}
