/*
 * Shows a received notification inside the app. onCreate reads the extras written by
 * Messaging.getNotificationIntent and fills or hides the timestamp, message and image views. It
 * then wires the action button to an external web page, an internal link or an item, and hides the
 * button when no target resolves. A tap goes to launchURLInExternalBrowser or actionButtonClicked,
 * which turns the path into an Intent much as getNotificationIntent does for direct launches. Back
 * and Up close the screen and, when it was the task root, open the main intent.
 */
package com.zenvevia.amp.lib.messaging;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.button.AmpButton;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.di.ActivityComponent;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.util.Utils;

public class NotificationLandingActivity extends AmpFragmentActivity
{	
	private static final String TAG = "NotificationActivity";	
	protected AmpButton mActionButton;	
	protected ImageView mNotificationImageView;
	protected TextView mNotificationMessage;
	protected TextView mNotificationTimeStamp;
	protected ActivityComponent component;
	protected AnalyticsManager analyticsManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);	
		 setContentView(R.layout.activity_notification_landing);
		 
		//Set View Background Color
		View backgroundScreen = findViewById(R.id.notification_background);
		// Colors come from app domain settings as comma-separated strings, with the shown defaults
		// when a setting is absent.
		backgroundScreen.setBackgroundColor(ColorService.getColorInt(LibraryApplication.getAppDomainSetting("BackgroundColor", "255,255,255,1.0")));
		
		mNotificationTimeStamp = (TextView)findViewById(R.id.notification_timestamp);
		mNotificationTimeStamp.setTextColor(ColorService.getColorInt(LibraryApplication.getAppDomainSetting("ItemTextColor", "0,0,0,1.0")));
		
		mNotificationMessage = (TextView)findViewById(R.id.notification_message);
		mNotificationMessage.setTextColor(ColorService.getColorInt(LibraryApplication.getAppDomainSetting("ItemTextColor", "0,0,0,1.0")));
		
		mActionButton = (AmpButton)findViewById(R.id.notification_action_button);
		mNotificationImageView = (ImageView)findViewById(R.id.notification_image);
		
		// Every string read here defaults to empty, and Bundle.getString also returns the default
		// for a key stored as null, so the later contains and startsWith calls never see null.
		Bundle extras = getIntent().getExtras();
		final String title = extras.getString(Messaging.EXTRA_TITLE, "");
		String timeStamp = extras.getString(Messaging.EXTRA_TIMESTAMP, "");
		String message = extras.getString(Messaging.EXTRA_MESSAGE, "");		
		String imageUrl = extras.getString(Messaging.EXTRA_IMAGE_URL, "");
		final String url = extras.getString(Messaging.EXTRA_URL, "");
		final String targetPath = extras.getString(Messaging.EXTRA_TARGETPATH, "");
		final boolean forceSync = extras.getBoolean(Messaging.EXTRA_FORCE_SYNC, false);
		
		if(!Utils.isNullOrEmpty(title))
		{
			setTitle(title);
		}
		if(!Utils.isNullOrEmpty(timeStamp))
		{
			mNotificationTimeStamp.setText(timeStamp);			
		}
		else
		{
			mNotificationTimeStamp.setVisibility(View.GONE);
		}
		
		if(!Utils.isNullOrEmpty(message))
		{
			mNotificationMessage.setText(message);
		}		
		else
		{
			mNotificationMessage.setVisibility(View.GONE);
		}
		
		if(!Utils.isNullOrEmpty(imageUrl))
		{
			// The image is set whenever the listener fires; until then the view stays visible but
			// empty.
			ImageFinder.getDrawable(imageUrl, new ImageFinder.DrawableLoadedListener() 
			{
				@Override
				public void onDrawableLoaded(Drawable drawable) 
				{
					mNotificationImageView.setImageDrawable(drawable);
				}
			});
		}
		else
		{
			mNotificationImageView.setVisibility(View.GONE);
		}
		
		// Branch order decides the button: an http url wins over any target path, then a path
		// containing "internal", then a target path that starts with "/".
		if(!Utils.isNullOrEmpty(url) && url.startsWith("http"))
		{
			mActionButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					launchURLInExternalBrowser(url);	
				}
			});
		}
		else if(!Utils.isNullOrEmpty(targetPath) && targetPath.contains("internal"))
        {			
			// The button shows the linked item's name and is hidden when the link resolves to no
			// item or to an unnamed one.
			Item targetItem = ItemManager.getItemForInternalLink(targetPath);
			
			if(targetItem != null && !Utils.isNullOrEmpty(targetItem.getName()))
			{
				mActionButton.setText(targetItem.getName());
				mActionButton.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v) {
						// forceSync is passed through so that actionButtonClicked can take its
						// reload branch.
						actionButtonClicked(targetPath, forceSync);					
					}
				});
			}
			else
			{
				mActionButton.setVisibility(View.GONE);
			}
        }
		else if(!Utils.isNullOrEmpty(targetPath) && targetPath.startsWith("/"))
		{
			// The label comes from the last segment of targetPath, e.g. "/a/42/" loses its
			// trailing slash, splits into "", "a", "42" and gives item id 42.
			String modifiedUrl = targetPath;
			if (modifiedUrl.endsWith("/")) {
				modifiedUrl = modifiedUrl.substring(0, modifiedUrl.length()-1);
			}
			String delims = "/";
			String[] tokens = modifiedUrl.split(delims);
			if(tokens.length>0)
			{
				String id = tokens[tokens.length-1];
				int numericId = 0;
				Item item = null;
				
				try{
					numericId = Integer.parseInt(id);
					item = ItemManager.getItemForId(numericId);
				}catch (NumberFormatException e){
				    e.printStackTrace();
				}
				
				if(item != null && !Utils.isNullOrEmpty(item.getName()))
				{
					mActionButton.setText(item.getName());
					mActionButton.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{		
							// The click hands targetPath to actionButtonClicked, with forceSync false.
							actionButtonClicked(targetPath, false);	
						}
					});
				}
				else
				{
					mActionButton.setVisibility(View.GONE);
				}
			}
			else
			{
				mActionButton.setVisibility(View.GONE);
			}
		}
		else
		{
			mActionButton.setVisibility(View.GONE);
		}
	}	
	
	 /**
	  * Turns a target path into an Intent and starts it. After the settings and forced-sync cases,
	  * a path with a scheme goes through getItemIdForItemSubItem. A path starting with "/" uses
	  * its last segment directly as the item id, e.g. "/items/57/" gives 57. Anything unmatched or
	  * non-numeric falls back to the loading activity.
	  */
	 protected void actionButtonClicked(String targetPath, boolean forceSync) 
	 {			
		 Intent linkIntent = null;			
		 if(targetPath.contains("settings://"))
        {
            linkIntent  = navManager.getSettingsLinkIntent(LibraryApplication.context, targetPath);  
            if (linkIntent != null)
    		{
    			startActivity(linkIntent);
    			return;
    		}
        }
        else if (targetPath.contains("://") && forceSync)
        {
			int startSlash = targetPath.indexOf("://");
			if (startSlash != -1){
				targetPath = targetPath.substring(startSlash + 3);
			}
			
			if (targetPath.endsWith("/")) {
				targetPath = targetPath.substring(0, targetPath.length()-1);
			}
			LibraryApplication baseApp = (LibraryApplication)LibraryApplication.context;
            linkIntent = new Intent(this, baseApp.getLoadingActivityClass());
            if (linkIntent != null)
			{	
				try{
					int itemId = ItemManager.getItemIdForItemSubItem(Integer.parseInt(targetPath));
					linkIntent.putExtra("ItemIdToLoad", itemId);
				}catch (NumberFormatException e) {
				    e.printStackTrace();
				    linkIntent.putExtra("ItemIdToLoad", 0);
				}
				linkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				linkIntent.putExtra("ForceSync", true);
				linkIntent.putExtra("ForceVideo", true);
				startActivity(linkIntent);
			}
			// Returns so that the shared fallback and flag step below is skipped for this intent.
			return;
        }
        else if(targetPath.contains("://") || targetPath.startsWith("/"))
        {
        	boolean isInternalUrl;
        	
        	if(targetPath.contains("://"))
        	{
        		isInternalUrl = true;
        		int startSlash = targetPath.indexOf("://");
    			if (startSlash != -1){
    				targetPath = targetPath.substring(startSlash + 3);
    			}
    			
    			if (targetPath.endsWith("/")) {
    				targetPath = targetPath.substring(0, targetPath.length()-1);
    			}
        	}
        	else
        	{
        		isInternalUrl = false;
        
				String modifiedUrl = targetPath;
				if (modifiedUrl.endsWith("/")) {
					modifiedUrl = modifiedUrl.substring(0, modifiedUrl.length()-1);
				}
				String delims = "/";
				String[] tokens = modifiedUrl.split(delims);
				if(tokens.length>0)
				{
					targetPath = tokens[tokens.length-1];
				}
			
        	}
        	//This is a simple target path like an item display target path
			try{
				int itemId;
				if(isInternalUrl)
				{
					itemId = ItemManager.getItemIdForItemSubItem(Integer.parseInt(targetPath));
				}
				else
				{
					itemId = Integer.parseInt(targetPath);
				}
				linkIntent = LibraryApplication.getNavigationManager().getIntentForItemId(itemId);
			}catch (NumberFormatException e) {
			    e.printStackTrace();    				    
			} 
    		
    	}
    	
    	// A non-numeric or unmatched path leaves linkIntent null here and lands on the loading
    	// activity with SHOW_VIDEO_EXTRA false.
    	if (linkIntent == null)
		 {
			Log.d("getMessageIntent", "intent = null");
			LibraryApplication baseApp = (LibraryApplication)LibraryApplication.context;
			linkIntent = new Intent(getApplicationContext(), baseApp.getLoadingActivityClass());
			linkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    		linkIntent.putExtra("SHOW_VIDEO_EXTRA", false);
		}
		else
		{
			linkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			linkIntent.putExtra("SHOW_VIDEO_EXTRA", false);
		}
		if (linkIntent != null) 
		{	
            startActivity(linkIntent);
		}				
	}
	
	/**
	 * Opens the url with ACTION_VIEW and lets the system pick the app that handles it.
	 */
	public void launchURLInExternalBrowser(String urlToLaunch){

		Uri uri = Uri.parse(urlToLaunch);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		if(intent != null){
			startActivity(intent);
		}
	}	
	
	@Override
	public void onBackPressed() {
		// finish only schedules the close, so isTaskRoot below still reports this activity's place
		// in the task.
		finish();
		
		//If this activity is the only activity in the stack then start the MainActivity.
		if(this.isTaskRoot())
		{
			Intent mainIntent = this.getMainIntent(); 
			if (mainIntent != null)
			{
				startActivity(mainIntent); 
			}
		}		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up pressed on a task root acts like Back, and the menu item is still passed to the
		// superclass in every case.
		if(item.getItemId() == android.R.id.home && isTaskRoot()) 
		{
			finish();
			//If this activity is the only activity in the stack then start the MainActivity.
			Intent mainIntent = this.getMainIntent(); 
			if (mainIntent != null)
			{
				startActivity(mainIntent); 
			}
		}		
		boolean superHandled = super.onOptionsItemSelected(item);
		Log.i(TAG, "superO="+superHandled);
		return superHandled;
	}
}
