/*
 * Reads an item id and an app domain id from the launching intent. If the id is 0 or the domain
 * has not been downloaded, it asks the user to confirm. Otherwise it switches straight to that
 * domain and starts the application's loading activity. Every launch path first stores the id
 * globally through setNewAppDomainId, then calls launchApp. launchApp passes a ForceSync flag and
 * an optional splash image, and finishes this activity. showUpdateDialog offers the same launch
 * either with or without forced sync.
 */
package com.zenvevia.amp.lib.appdomainaccess;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.util.Utils;

@SuppressWarnings("WeakerAccess")
public class AppDomainAccessActivity extends Activity{
	
	/**
	 * Static, so the bundle from the most recent onCreate is shared by every instance of this
	 * activity.
	 */
	private static Bundle savedInstanceState;
	private static final String TAG = "SettingsActivity";
	private int mItemId;
	private int mAppDomainId;
	private Item mItem;
	/**
	 * True between onPause and the next onResume, so it tells whether the activity is currently
	 * paused.
	 */
	private boolean onPauseCalled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "loaded SettingsFragment");

		AppDomainAccessActivity.savedInstanceState = savedInstanceState;

		// Defaults to 0 when the intent carries no "ItemId" extra.
		mItemId = getIntent().getIntExtra("ItemId", 0);

		// get the app domain id for launching a child app
		mAppDomainId = Integer.parseInt(getIntent().getExtras().getString("AppDomainId".toLowerCase())); // Note the key is stored in lower case

		// The item supplies the dialog title, the confirmation text and the splash image URL used
		// later.
		mItem = ItemManager.getItemForId(mItemId);
		// An id of 0 or a domain not yet on the device goes through the confirmation dialog. A
		// downloaded domain launches at once with forced sync.
		if (mAppDomainId == 0 || !AppDomainAccessUtils.checkIfAppDomainDownloaded(String.valueOf(mAppDomainId)))
			showDownloadDialog();
		else {
			setNewAppDomainId();
			launchApp(true);
		}
	}

	@Override
    protected void onResume(){
        super.onResume();
        onPauseCalled = false;
    }
    
    @Override
    protected void onPause(){
        super.onPause();
        onPauseCalled = true;
    }
    
    /**
     * Both buttons switch to the new domain. "Ok" launches with forced sync, and "No" launches
     * without it.
     */
    private void showUpdateDialog(){
        showDialog(mItem.getItemExtraProperty("Subtitle"), "This app already exists, update before launching?" , 
        		"Ok", new DialogInterface.OnClickListener(){
                	public void onClick(DialogInterface dialog, int which){
                		setNewAppDomainId();
                		launchApp(true);
                	}
                }, "No", new DialogInterface.OnClickListener(){
                	public void onClick(DialogInterface dialog, int which){
                		setNewAppDomainId();
                		launchApp(false);
                	}
                });
        
    }
    
    /**
     * "Ok" switches domain and launches with forced sync. "Cancel" closes this activity without
     * changing the stored domain.
     */
    private void showDownloadDialog(){
        showDialog(mItem.getItemExtraProperty("Subtitle"), mItem.getItemExtraProperty("LaunchConfirmation") , 
        		"Ok", new DialogInterface.OnClickListener(){
                	public void onClick(DialogInterface dialog, int which){
                		setNewAppDomainId();
                		launchApp(true);
                	}
                }, "Cancel", new DialogInterface.OnClickListener(){
                	public void onClick(DialogInterface dialog, int which){
                		dialog.dismiss();
                		AppDomainAccessActivity.this.finish();
                	}
                });
        
    }

    /**
     * Does nothing once the activity is finishing, so a late call never builds a dialog on a
     * closing window.
     */
    public void showDialog(String mTitle, String mMessage, String posString, 
    		DialogInterface.OnClickListener okListener, String negString, DialogInterface.OnClickListener cancelListener){
    	if (this != null && !this.isFinishing()){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(mMessage) 
                   .setTitle(mTitle)
                   .setPositiveButton(posString, okListener)
                   .setNegativeButton(negString, cancelListener);
            AlertDialog dialog = builder.create();
            dialog.show();
    	}
    }

    // set the new app domain id
	protected void setNewAppDomainId() {
		// AppDomain takes the id as a string. Every caller runs this before launchApp, so the
		// domain is set before the loader starts.
		String appDomainIdString = String.valueOf(mAppDomainId);
		AppDomain.setAppDomainID(appDomainIdString);
	}

	// launch a new app
	protected void launchApp(boolean forceSync) {
		// The application context is cast to LibraryApplication, which names the loading activity
		// class to start.
		LibraryApplication app = ((LibraryApplication) LibraryApplication.context);
		Intent i = new Intent(this, app.getLoadingActivityClass());
		i.putExtra("SHOW_VIDEO_EXTRA", true);
		i.putExtra("ResetDatabase", false);
		// True from the download path and from the update dialog's "Ok". False only from its "No".
		i.putExtra("ForceSync", forceSync);
		
		/*
			Start in a fresh task, clearing away the existing one so back navigation
			doesn't return into the previous activities.
		*/
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		// The splash image is added only for a non-empty URL that does not contain spacer.gif. For
		// example, ".../spacer.gif" sends no splash extra.
		if (!Utils.isNullOrEmpty(mItem.getImageUrl()) && !mItem.getImageUrl().trim().contains("spacer.gif"))
			i.putExtra("SPLASH_IMAGE_EXTRA", mItem.getImageUrl());
		
		startActivity(i);
		
		// Finishing right after starting the loader keeps this activity from remaining behind it.
		this.finish();
	}
}
