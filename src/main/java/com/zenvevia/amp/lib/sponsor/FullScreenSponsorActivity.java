/*
 * Shows a full-screen sponsor image and closes itself on dismiss, on back press or after a set
 * number of seconds. onCreate first fills the injected NavigationManager and SponsorService. It
 * then reads the ad's id, link, name, image URL and timeout from the launching Intent into fields
 * that the three setup methods and their listeners read later. Tapping the image, when the ad has
 * a link, logs the click, closes the screen and routes the link either to the navigation manager
 * or to a viewing Intent.
 */
package com.zenvevia.amp.lib.sponsor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.di.ActivityComponent;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.util.Utils;
import com.bumptech.glide.Glide;

import javax.inject.Inject;

public class FullScreenSponsorActivity extends Activity {
	
	@Inject NavigationManager navManager;
	@Inject SponsorService sponsorService;
	protected ActivityComponent component;
    /**
     * Not filled by the injector; onCreate takes it from the application object.
     */
    protected AnalyticsManager analyticsManager;
    
	private final String TAG = "SponsorDialogFragment";
	public static final String AD_NAV_URL_EXTRA = "AdNavUrl";
	public static final String AD_ITEM_ID_EXTRA = "AdItemId";
	public static final String AD_NAME = "AD_NAME";
	public static final String AD_IMAGE_URL = "AD_IMAGE_URL";
	public static final String AD_TIMEOUT = "AdTimeout";
	
	private String navigateUrl;
	private int itemId;
	private String adImageUrl;
	private String adName;
	private int timeout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate and before any setup method, because setupAdImage
		// calls sponsorService and the image click listener calls navManager; both would still be
		// null otherwise.
		analyticsManager = ((LibraryApplication)(LibraryApplication.context)).getAnalyticsManager();
		component = ((HasApplicationComponent) getApplicationContext()).provideActivityComponent(this);	
		component.inject(this);	
		super.onCreate(savedInstanceState);
		Log.d("SponsorService", "Created fullscrren!");
		
	    setContentView(R.layout.dialog_sponsor_full_screen);
	    // Missing extras fall back to 0 for the id, null for the strings and 10 seconds for the
	    // timeout.
	    itemId = getIntent().getIntExtra(AD_ITEM_ID_EXTRA, 0);
	    navigateUrl = getIntent().getStringExtra(AD_NAV_URL_EXTRA);
	    adName = getIntent().getStringExtra(AD_NAME);
	    adImageUrl = getIntent().getStringExtra(AD_IMAGE_URL);
	    timeout = getIntent().getIntExtra(AD_TIMEOUT, 10);
	    
	    setupAdImage();
	    setupDismissButton();
	    setupTimeout();
	}
	
	private void setupDismissButton()
	{
		final Activity thisActivity = this;
		Button dismissButton = (Button)this.findViewById(R.id.dismiss_button);
		dismissButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {				
				thisActivity.finish();
				thisActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
	}
	
	private void setupAdImage()
	{
		final Activity thisActivity = this;
		
		// grab the image
		ImageView adImageView = (ImageView)this.findViewById(R.id.sponsor_image);
		// The drawable is looked up by item id; when it is null Glide is not called and the view
		// keeps what the layout gives it.
		Drawable d = sponsorService.getFullScreenAdDrawable(itemId);
		if (d != null)
		{
			Glide.with(this)
		    .load("")
		    .placeholder(d)
		    .into(adImageView);
		}
		
		// when clicked, close modal and navigate to url
		adImageView.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {	
	            // An ad with no link, an empty link or "none" in any letter case (for example
	            // "NONE") makes the tap do nothing, so the screen stays until dismiss or timeout.
	            if (Utils.isNullOrEmpty(navigateUrl) || navigateUrl.equalsIgnoreCase("none"))
	            {
	            	// no url for this ad, do nothing
	            }
	            else
	            {
	            	// has url, navigate
	            	if (!Utils.isNullOrEmpty(adImageUrl) && !Utils.isNullOrEmpty(adName))
					{
						analyticsManager.logAdClick(adImageUrl, AdItem.AdType.FULL_SCREEN, adName);
					}
	            	// Finishing before navigating keeps the sponsor screen from staying on the
	            	// back stack under the target.
	            	thisActivity.finish();

			  		// Prefixes are checked in order, so a link starting with "internal" never
			  		// reaches the settings check; any other link goes to whichever app handles
			  		// ACTION_VIEW for the parsed URI.
			  		if (navigateUrl.startsWith("internal"))
		    		{
		    			navManager.handleInternalLink(thisActivity, navigateUrl);
		    		}
		    		else
			    	if (navigateUrl.startsWith("settings"))
			    	{
			    		navManager.handleSettingsLink(thisActivity, navigateUrl);
			    	}
		    		else
		    		{
		    			Intent i = new Intent(Intent.ACTION_VIEW);
		    			i.setData(Uri.parse(navigateUrl));
		    			startActivity(i);
		    		}
	            }
	        }
	    });
	}
	
	private void setupTimeout()
	{
		final Activity thisActivity = this;
		
		// The Handler binds to the looper of the thread running onCreate, the main thread, so the
		// close runs on the UI thread. The delay is the timeout in seconds times 1000; for
		// example, the default of 10 gives 10000 ms.
		Handler h = new Handler();
		h.postDelayed(new Runnable(){
			@Override
			public void run(){ 
				thisActivity.finish();
				thisActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		}, timeout * 1000);
	}
	
	@Override
	public void onBackPressed() {
		// pass on button press
		super.onBackPressed();
		// The same fade used by dismiss and timeout is applied after the back press finishes the
		// activity.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
