/*
 * Adds a server sync button to the My Schedule list and applies the server's answer to the local
 * schedule. When the root item is of type MySchedule and has a sync URL, onActivityCreated shows
 * the button. A click runs handleC3sync, which opens a login page if no token is stored and
 * otherwise posts the pending tracked transactions through C3SyncTask. onPostExecute parses the
 * returned schedules, resets the tracking database and sets every event's flag from the server
 * values. A successful login result retries the sync.
 */
package com.zenvevia.amp.c3_library.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.zenvevia.amp.c3_library.schedule.MyScheduleTrackDBHelper.JSONSync;
import com.zenvevia.amp.c3_library.schedule.MyScheduleTrackDBHelper.Structure;
import com.zenvevia.amp.c3_library.schedule.MyScheduleTrackDBHelper.TaskParams;
import com.zenvevia.amp.lib.AlertService;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.schedule.Event;
import com.zenvevia.amp.lib.schedule.MyScheduleFragment;
import com.zenvevia.amp.lib.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class  C3MyScheduleFragment extends MyScheduleFragment {
	private final static String TAG = C3MyScheduleFragment.class.getName();
    /**
     * Created in onCreate, before onActivityCreated wires the button, and used both to read
     * pending transactions and to reset the store after a sync.
     */
    private MyScheduleTrackDBHelper myScheduleTrackDBHelper;  
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myScheduleTrackDBHelper = new MyScheduleTrackDBHelper(getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d(TAG, "C3 getFragment onActivityCreated called");
		int itemId = getArguments().getInt("Id", 0);
	    Intent launchIntent = getActivity().getIntent();
	    Bundle extras = launchIntent.getExtras();
	    this.rootId = itemId;
        Item item = getRootItem();
        
        String itemType = item != null ? item.getItemType() : null;
        // The button is only shown and wired when the item type is MySchedule, ignoring case, and
        // the item has a non-empty C3FavoriteSynchronizationUrl extra.
        if (!Utils.isNullOrEmpty(itemType) && item != null && itemType.equalsIgnoreCase("MySchedule")){
    		String c3FavoriteSynchronizationUrl = item.getItemExtraProperty("C3FavoriteSynchronizationUrl");
    		if (!Utils.isNullOrEmpty(c3FavoriteSynchronizationUrl)) {
    			Button c3SyncButton = (Button)getView().findViewById(R.id.c3_schedule_sync_button);
    			Bundle args = getArguments();
    			// Colors come from the fragment arguments, with black as the background default
    			// and white as the text default.
    			c3SyncButton.setBackgroundColor(SettingsManager.getColorSetting(args, "buttoncolor", Color.BLACK));
    			c3SyncButton.setTextColor(SettingsManager.getColorSetting(args, "buttontextcolor", Color.WHITE));
    			c3SyncButton.setVisibility(View.VISIBLE);
    			
    			String c3FavoriteSynchronizationButtonText = item.getItemExtraProperty("C3FavoriteSynchronizationButtonText");
    			if (!Utils.isNullOrEmpty(c3FavoriteSynchronizationButtonText)) {
    				c3SyncButton.setText(c3FavoriteSynchronizationButtonText);
    			}
    			c3SyncButton.setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					handleC3sync(c3FavoriteSynchronizationUrl);
    				}
    			});
    		}
    	}     
	}
	
    private void handleC3sync(String c3Sync)
    {
    	Log.d(TAG, "C3 getFragment handleC3sync called");
    	//Check for an active connection during the sync.
    	if (ConnectionModeService.isConnectedMode()){
			final String baseURL = c3Sync +"?sync=1";
			String url=baseURL + "&api_key=YOUR_API_KEY";

			SharedPreferences preferences = getActivity().getSharedPreferences("StoreMyScheduleTrackerAuthorization", Context.MODE_PRIVATE);
			// A stored token of "0", which is also the default when none is saved, counts as no
			// token. Instead of syncing, the login page from the root item's C3LoginUrl setting is
			// opened, and nothing happens when that setting is empty.
			String c3SyncToken = preferences.getString("C3SyncToken", "0");

			if (c3SyncToken.equalsIgnoreCase("0"))
			{        			
				Item rootItem = getRootItem();
	        	String c3LoginUrl = SettingsManager.getStringSetting(rootItem.getId(), "C3LoginUrl", null);
	        		        	
				if (!Utils.isNullOrEmpty(c3LoginUrl))
				{
					Intent intent = new Intent(this.getActivity(), HTMLPage.class);
					intent.putExtra("c3LoginUrl", c3LoginUrl);
					intent.putExtra("pageTitle", "MySchedule Sync");
					// The login request code is matched in onActivityResult to retry the sync after login.
					startActivityForResult(intent, C3_LOGIN_REQUEST_CODE);
				}
			} else {      
	    		ArrayList<JSONSync> msj = myScheduleTrackDBHelper.getMyScheduleTransactions();
	    		Gson gson = new Gson();
	    	    // Pending transactions are wrapped in Structure so Gson produces one JSON object,
	    	    // which is sent together with the URL and token as a single TaskParams.
	    	    String transactions = gson.toJson(new Structure(msj));

	          //Use JSON format
	    		TaskParams taskParams = new TaskParams(transactions, url, c3SyncToken);
	    		new C3SyncTask().execute(taskParams);
			}
    	}
    	else
    	{
        	Activity activity = getActivity();
    		// Without a connection nothing is sent, and the user sees the no-network alert
    		// instead.
    		AlertService.presentAlert(activity, activity.getResources().getString(R.string.no_network_connection), activity.getResources().getString(R.string.sync_problem_message));		
    	}
    }    
        	
    public class C3SyncTask extends AsyncTask<TaskParams, Void, String> { 
    	@Override
    	protected String doInBackground(TaskParams...param) { 
    		// Only the first TaskParams is used; the HTTP exchange runs on the background thread,
    		// and its response string goes to onPostExecute.
    		return MyScheduleTrackDBHelper.sendReportHTTPData(param[0]);
    	}
    	  	
    	@Override
    	protected void onPostExecute(String specs) {      	
    		try {
    			//Parse data here.
    			JSONObject jsonObj = new JSONObject(specs);
    			// The response must be an object with a schedules array whose entries each carry
    			// id, timestamp and value strings; a missing key throws and falls through to the
    			// catch below.
    			JSONArray schedules = jsonObj.getJSONArray("schedules");
    			
    			//Pull out all fields
    			Gson gson = new Gson();
    			String sSchedules = schedules.toString();
    			ArrayList<JSONSync> mss = new ArrayList<JSONSync>();
    			for(int i=0;i< schedules.length();i++){
    				JSONObject jsync = schedules.getJSONObject(i);
    				String guid = jsync.getString("id");
    				String timeStamp = jsync.getString("timestamp");
    				String value = jsync.getString("value");
    				JSONSync mJsync = new JSONSync(guid, timeStamp, value);
    				mss.add(mJsync);
    			}    			
    			//Delete transactions here
    			myScheduleTrackDBHelper.deleteMyScheduleTrackDB();

    			// Local transactions are cleared only after the response is parsed, so a failed or
    			// malformed response keeps them.
    			myScheduleTrackDBHelper.createDatabase(getActivity(), "MyScheduleTrackerDB");
                //Now update the items on the screen
    			updateFromSyncMySchedule(mss);
    		} catch (Exception e) {
    			// Errors here are only logged, and the user gets no alert.
    			Log.d(TAG, e.toString());
    		}
    	}	 
    } 
    
    private void updateFromSyncMySchedule(ArrayList<JSONSync> mss)
    {
    	//Update all Events in the List.
    	ArrayList<Event> eList = eventSvc.getEventsForSync();
    	for(Event e: eList)
    	{
    		int id = e.getItemId();
    		Item item = ItemManager.getItemForId(id);
    		//First turn off everything.
    	    eventSvc.updateMySchedule(e, false, true);
    		
    		String guid = item.getItemExtraProperty("GUID");
    		if (!Utils.isNullOrEmpty(guid))
    		{
    			for(MyScheduleTrackDBHelper.JSONSync m: mss) {
    				String eGuid = m.id;
    				if (guid.equalsIgnoreCase(eGuid))  {
    					boolean checkd=false;
    					if (m.value.equalsIgnoreCase("1")){
    						checkd=true;
    					}
    				    eventSvc.updateMySchedule(e, checkd, true);
    				    break; //Go to the next Event
    				}
    			}
    		}
    	}

    	scheduleAdapter.notifyDataSetChanged();
    	refreshSchedule();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	Log.d(TAG, "C3 getFragment onActivityResult called requestCode=" + requestCode);
    	// Only a successful return from the login page retries the sync, again using the root
    	// item's URL; a cancelled login or a missing root item does nothing.
    	if (requestCode == C3_LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            // Make sure the request was successful
    		Item rootItem = getRootItem();
			if (rootItem != null)
			{
			    String c3FavoriteSynchronizationUrl = rootItem.getItemExtraProperty("C3FavoriteSynchronizationUrl");
			    handleC3sync(c3FavoriteSynchronizationUrl);
			}
    	}
    }	 
}
