/*
 * Adds a sync button to the shared schedule screen that merges the user's schedule picks with a
 * remote favorites service. The button appears only when the root item is a MySchedule item with a
 * sync URL. A press checks connectivity, then either opens a web login (HTMLPage) to get a token,
 * or posts the locally tracked pick changes on a background task. A successful login comes back
 * through onActivityResult, which runs the sync again. The server reply replaces the local
 * tracking database and sets each event's picked state by matching GUIDs.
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
import com.zenvevia.amp.lib.schedule.ScheduleFragment;
import com.zenvevia.amp.lib.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class C3ScheduleFragment extends ScheduleFragment{

    private static final String TAG = C3ScheduleFragment.class.getName();
    /**
     * Holds the local record of pick changes. It is created in onCreate so it exists before any
     * sync, and it is wiped and recreated after every sync reply.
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
        
        // rootId must be set before getRootItem runs so the lookup uses the item from the fragment
        // arguments; a missing "Id" gives 0.
        int id = getArguments().getInt("Id", 0);
        Bundle extras = getActivity().getIntent().getExtras();
        this.rootId = id;
        
        Item item = getRootItem();
        String itemType = item != null ? item.getItemType() : null;
        if (Utils.isNullOrEmpty(itemType) == false) 
        {
        	// Only a MySchedule item with a non-empty C3FavoriteSynchronizationUrl gets the
        	// button; otherwise the button keeps whatever visibility the layout gives it.
        	if(item != null && itemType.equalsIgnoreCase("MySchedule")){
        		final String c3FavoriteSynchronizationUrl = item.getItemExtraProperty("C3FavoriteSynchronizationUrl");
                if (Utils.isNullOrEmpty(c3FavoriteSynchronizationUrl) == false) {
                    Button c3SyncButton = (Button)this.getView().findViewById(R.id.c3_schedule_sync_button);
                    Bundle args = this.getArguments();
                    // Colors come from the fragment arguments and fall back to a black background
                    // with white text.
                    int buttonBackgroundColor = SettingsManager.getColorSetting(args, "buttoncolor", Color.BLACK);
                    int buttonTextColor = SettingsManager.getColorSetting(args, "buttontextcolor", Color.WHITE);
                    c3SyncButton.setBackgroundColor(buttonBackgroundColor);
                    c3SyncButton.setTextColor(buttonTextColor);
                    c3SyncButton.setVisibility(View.VISIBLE);
                    String c3FavoriteSynchronizationButtonText = item.getItemExtraProperty("C3FavoriteSynchronizationButtonText");
                    if (Utils.isNullOrEmpty(c3FavoriteSynchronizationButtonText) == false) {
                        c3SyncButton.setText(c3FavoriteSynchronizationButtonText);
                    }
                    c3SyncButton.setOnClickListener(new Button.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        	// The listener captures the URL read here, so every press syncs
                        	// against the value found at setup.
                        	handleC3sync(c3FavoriteSynchronizationUrl);
                        }
                    });
                }
        	}
        }      
    }
    
    /**
     * With no connection, only an alert is shown. Online, the stored token is read; the default
     * "0" means no token. In that case the login page opens with request code 1 if the root item
     * has a C3LoginUrl setting, and nothing happens if it does not. With a token, the pending
     * transactions are serialized and sent on a C3SyncTask.
     */
    private void handleC3sync(String c3Sync)
    {
        // First check to see if we are in connected mode
        if(!ConnectionModeService.isConnectedMode()){
            Activity activity = getActivity();
            AlertService.presentAlert(activity,
                    activity.getResources().getString(R.string.no_network_connection),
                    activity.getResources().getString(R.string.sync_problem_message));
        } else {
        	
        	// The query string is appended directly, so c3Sync must not already carry a query.
        	String url = c3Sync + "?sync=1&api_key=YOUR_API_KEY";
         
         	/**
             * check if we need to authenticate to C3 APIs
             * */
         
         	SharedPreferences myScheduleTrackerPreferences = getActivity().getSharedPreferences("StoreMyScheduleTrackerAuthorization", Context.MODE_PRIVATE);
             // Restore preferences
             
              String authorization = myScheduleTrackerPreferences.getString("C3SyncToken", "0");
              
             // "0" is both the default and a value HTMLPage never stores, so either way the login
             // path is taken.
             if(authorization.equalsIgnoreCase("0"))
             {
              		int id = getRootItem().getId();
              		String c3LoginUrl = SettingsManager.getStringSetting(Integer.valueOf(id), "C3LoginUrl", null);
              		
              		if (Utils.isNullOrEmpty(c3LoginUrl) == false) {
                        Intent intent = new Intent(getActivity(), HTMLPage.class);
                        intent.putExtra("c3LoginUrl", c3LoginUrl);
                        intent.putExtra("pageTitle", "MySchedule Sync");
                        // The login request code must match the check in onActivityResult.
                        startActivityForResult(intent, C3_LOGIN_REQUEST_CODE);
                   }
              	
             }else
             {
            	 ArrayList<JSONSync> transactions = myScheduleTrackDBHelper.getMyScheduleTransactions();
     	        // Write the DB transactions to a JSON packet
     	        Gson gson = new Gson();
     	        // Structure wraps the transaction list so Gson emits a single JSON object, which
     	        // is passed with the URL and token to sendReportHTTPData.
     	        Structure struct = new Structure(transactions);
     	        String params = gson.toJson(struct);
     	        TaskParams taskParams = new TaskParams(params,url,authorization);
     	        new C3SyncTask().execute(taskParams);
             }
            	

        }
        
    }
    
    /**
     * Sends only the first TaskParams off the main thread; onPostExecute consumes the reply back
     * on the main thread.
     */
    public class C3SyncTask extends AsyncTask<TaskParams, Void, String> {
        
        @Override
        protected String doInBackground(TaskParams... param) {
            return MyScheduleTrackDBHelper.sendReportHTTPData(param[0]);
        }
        
        @Override
        protected void onPostExecute(String result) {
            // The tracking database is deleted and recreated only after the reply is parsed, so a
            // reply that fails to parse leaves it as it was. Any exception, including one from a
            // null result, is only logged.
            try{
                // Consume received data
                JSONObject json = null;
                JSONArray schedules = null;
                json = new JSONObject(result);
                // The reply must be an object with a "schedules" array whose entries have string
                // fields id, timestamp and value; a missing field throws and skips the whole
                // update. Example: {"schedules":[{"id":"A1","timestamp":"t","value":"1"}]} yields
                // one JSONSync with id A1 and value 1.
                schedules = json.getJSONArray("schedules");
                Gson gson = new Gson();
                ArrayList<JSONSync> mss = new ArrayList<JSONSync>();
                String test = schedules.toString();
                for(int i = 0; i < schedules.length(); i++)
                {
                	JSONObject jsync = schedules.getJSONObject(i);
                	String guid = jsync.getString("id");
                	String timeStamp = jsync.getString("timestamp");
                	String value = jsync.getString("value");
                	JSONSync mJsync = new JSONSync(guid, timeStamp, value);
                	mss.add(mJsync);
                }        
                
                myScheduleTrackDBHelper.deleteMyScheduleTrackDB();
                myScheduleTrackDBHelper.createDatabase(getActivity(), "MyScheduleTrackerDB");
                updateFromSyncMySchedule(mss);
                
            }catch(Exception e)
            {
            	Log.d(TAG, e.toString());
            }
        }
    }
    
    /**
     * Every syncable event is first cleared. Then its GUID is matched case-insensitively against
     * the reply entries: value "1" marks it picked, and any other value leaves it unpicked. Events
     * with no GUID or no match stay cleared. Example: an event with GUID "a1" and an entry {id
     * "A1", value "0"} ends unpicked.
     */
    private void updateFromSyncMySchedule(ArrayList<JSONSync> mss)
    {   
    	ArrayList<Event> eList = eventSvc.getEventsForSync();
    	String guid = "";
		for (Event e : eList) {
			boolean checked = false;
			int id = e.getItemId();
			Item item = ItemManager.getItemForId(id);
			// reset all sync records to false
			eventSvc.updateMySchedule(e, false, true);			
			guid = item.getItemExtraProperty("GUID");
			if (Utils.isNullOrEmpty(guid) == false) 
			{
				for (JSONSync m : mss) 
				{
					String eGuid = m.id;
					if(guid.equalsIgnoreCase(eGuid))
					{
						if(m.value.equalsIgnoreCase("1"))
						{
							checked = true;
						}
						// Add items back from tracker
						eventSvc.updateMySchedule(e, checked, true);
						// Only the first matching entry counts for an event.
						break;
					}
				}
			}
		}
		// The adapter is notified and the schedule refreshed so the list shows the new picks.
		scheduleAdapter.notifyDataSetChanged();
    	refreshSchedule();
    }
    
    /**
     * Only request 1 with RESULT_OK runs the sync again. Leaving HTMLPage by the up arrow finishes
     * it without a result, so no sync follows.
     */
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == C3_LOGIN_REQUEST_CODE){
        	if(resultCode == android.app.Activity.RESULT_OK){
                Item rootItem = getRootItem();
        	     if (rootItem != null) {
	                // The URL is read again from the root item because the click listener's copy
	                // is not reachable here.
	                String c3FavoriteSynchronizationUrl =  rootItem.getItemExtraProperty("C3FavoriteSynchronizationUrl");
	                // Now run the C3 Sync
	                this.handleC3sync(c3FavoriteSynchronizationUrl);
            }

        	}
            
             
        }
    }
}
