/*
 * Extends the day schedule screen with a sync button that exchanges MySchedule selections with a
 * remote service. onActivityCreated shows the button only for a MySchedule root item that has a
 * sync URL. A tap runs handleC3sync, which asks the user to log in when no token is stored and
 * otherwise posts the local transactions through C3SyncTask. The task parses the server's
 * schedules, resets the local tracking database and hands the entries to updateFromSyncMySchedule.
 * onActivityResult retries the sync after a successful login.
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
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.schedule.DayEventFragment;
import com.zenvevia.amp.lib.schedule.Event;
import com.zenvevia.amp.lib.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class C3DayEventFragment extends DayEventFragment {
	private static final String TAG = C3DayEventFragment.class.getName();
	/**
	 * Created in onCreate; handleC3sync and the sync task use it to read, drop and recreate the
	 * local transaction store.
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
		Log.d(TAG,"C3 getFragment onActivityCreated called");
		Bundle args = this.getArguments();
		int id = args.getInt("Id", 0);	
		Intent intent = this.getActivity().getIntent();
		Bundle extras = intent.getExtras();
		this.rootId = id;
		
		Item item = getRootItem();		
		String  itemType = item != null ? item.getItemType() : null;
		// The button stays hidden unless the item type is MySchedule, compared ignoring case, and
		// a sync URL is configured.
		if (!Utils.isNullOrEmpty(itemType))
			if (item != null && itemType.equalsIgnoreCase("MySchedule")){
		
			final String c3FavoriteSynchronizationUrl = item.getItemExtraProperty("C3FavoriteSynchronizationUrl");
			if (!Utils.isNullOrEmpty(c3FavoriteSynchronizationUrl)){				
				Button c3SyncButton = (Button)this.getView().findViewById(com.zenvevia.amp.lib.R.id.c3_schedule_sync_button);
				args = this.getArguments();
				// Colors come from the fragment arguments and default to a black button with white
				// text.
				c3SyncButton.setBackgroundColor(SettingsManager.getColorSetting(args, "buttoncolor", Color.BLACK));
				c3SyncButton.setTextColor(SettingsManager.getColorSetting(args, "buttontextcolor", Color.WHITE));
				
				c3SyncButton.setVisibility(Button.VISIBLE);
				
				final String c3FavoriteSynchronizationButtonText = item.getItemExtraProperty("C3FavoriteSynchronizationButtonText");
				if (!Utils.isNullOrEmpty(c3FavoriteSynchronizationButtonText)){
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
	
	private void handleC3sync(final String c3Sync ){
	
		// When offline, the user only gets an alert and no request is made.
		if (!ConnectionModeService.isConnectedMode()){
			Activity activity = getActivity();
        	AlertService.presentAlert(activity, activity.getResources().getString(com.zenvevia.amp.lib.R.string.no_network_connection), activity.getResources().getString(com.zenvevia.amp.lib.R.string.sync_problem_message));
		}else{
			
			String url = c3Sync +"?sync=1&api_key=YOUR_API_KEY"; 
			SharedPreferences sharedPref = getActivity().getSharedPreferences("StoreMyScheduleTrackerAuthorization", Context.MODE_PRIVATE);
			String authorization = sharedPref.getString("C3SyncToken", "0");
			
			// The default "0" means no token is stored, which routes to the login page; if no
			// C3LoginUrl is configured, the tap does nothing.
			if(authorization.equalsIgnoreCase("0")){
				
				String c3LoginUrl = SettingsManager.getStringSetting(getRootItem().getId(), "C3LoginUrl", null);
				if (!Utils.isNullOrEmpty(c3LoginUrl)){				
					
					Intent intent = new Intent(getActivity(), HTMLPage.class);
					intent.putExtra("c3LoginUrl", c3LoginUrl);
					intent.putExtra("pageTitle", "MySchedule Sync");
					// The login request code is matched in onActivityResult to retry the sync after login.
					startActivityForResult(intent, C3_LOGIN_REQUEST_CODE);
					
				}
			}else{
				// The transactions from the local tracking store are wrapped in a Structure and
				// serialized to JSON as the packet passed along with the URL and the stored token.
				ArrayList<JSONSync> msj=myScheduleTrackDBHelper.getMyScheduleTransactions();
				Gson gson = new Gson();
				String packet = gson.toJson(new Structure(msj));
				TaskParams taskParams = new TaskParams(packet, url, authorization );
				
				new C3SyncTask().execute(taskParams);
			}
		}
	}
	
	public class C3SyncTask extends AsyncTask<TaskParams, Void, String> {
		@Override
		protected String doInBackground(TaskParams... param) {
			return MyScheduleTrackDBHelper.sendReportHTTPData(param[0]);
		}
	
		@Override
		protected void onPostExecute(String result) {
			try {
				
				// A null or malformed result throws here and is only logged, leaving the schedule
				// and the local transactions unchanged.
				JSONObject jObject = new JSONObject(result);
				JSONArray schedules = jObject.getJSONArray("schedules");
				
			
				
				Gson gson = new Gson();
				ArrayList<JSONSync> mss = new ArrayList<JSONSync>();
				String dump = schedules.toString();
				// Each schedule entry must carry id, timestamp and value strings; a missing one
				// throws and abandons the whole reply.
				for (int i = 0; i < schedules.length() ; i++) {
					JSONObject jsync = schedules.getJSONObject(i);
					String guid = jsync.getString("id");
					String timeStamp = jsync.getString("timestamp");
					String value =  jsync.getString("value");			
		
					
					JSONSync mJsync = new JSONSync(guid, timeStamp, value);
					mss.add(mJsync);
				}
				
				// The local tracking DB is dropped and recreated only after the response is parsed.
				myScheduleTrackDBHelper.deleteMyScheduleTrackDB();
				myScheduleTrackDBHelper.createDatabase(getActivity(), "MyScheduleTrackerDB");
			
				updateFromSyncMySchedule(mss);
										
			}catch(Exception e){
				Log.d(TAG, e.toString());
			}
		}
	}
	
	
	/**
	 * Each sync event is first passed to updateMySchedule with false. Then, if its item's GUID
	 * matches a server entry id ignoring case, it is passed again with true when that entry's
	 * value is "1" and with false otherwise. Only the first match counts.
	 */
	private void updateFromSyncMySchedule(ArrayList<JSONSync> mss){
		ArrayList<Event> eList = eventSvc.getEventsForSync();
		
		for (Event e:eList){
			int id=e.getItemId();
			
			Item item = ItemManager.getItemForId(id);
			eventSvc.updateMySchedule(e, Boolean.FALSE, Boolean.TRUE);
			String guid = item.getItemExtraProperty("GUID");
	
		
			if(!Utils.isNullOrEmpty(guid)){
			
				for (JSONSync m: mss){
					String eGuid = m.id;
					if(guid.equalsIgnoreCase(eGuid)){
						
						boolean checkd = false;
						if(m.value.equalsIgnoreCase("1")){
							checkd=true;	
						}
						
						eventSvc.updateMySchedule(e, checkd, Boolean.TRUE);
						break;
				
					}
				}
					
			}	
		}
		
		// The adapter is notified and the schedule refreshed once, after all events are updated.
		scheduleAdapter.notifyDataSetChanged();
		refreshSchedule();
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) { 
		// Only a successful return from the login page retries, and the sync URL is read again
		// from the root item.
		if (requestCode == C3_LOGIN_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				
				Item rootItem = this.getRootItem();
	
				if (rootItem != null){
					final String c3FavoriteSynchronizationUrl = rootItem.getItemExtraProperty("C3FavoriteSynchronizationUrl");
					handleC3sync(c3FavoriteSynchronizationUrl);
				}
			}
		}             
	}//onActivityResult
}
