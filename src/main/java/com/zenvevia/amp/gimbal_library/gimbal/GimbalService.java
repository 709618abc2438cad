package com.zenvevia.amp.gimbal_library.gimbal;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.ImageView;

import com.zenvevia.amp.gimbal_library.R;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.beacon.NotificationActivity2;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.messaging.BLEPreLollipopAlertActivity;
import com.zenvevia.amp.lib.nav.NavigationManagerImpl;
import com.zenvevia.amp.lib.util.PushUtils;
import com.zenvevia.amp.lib.util.Utils;
import com.ralrelix.android.Communication;
import com.ralrelix.android.CommunicationListener;
import com.ralrelix.android.CommunicationManager;
import com.ralrelix.android.Gimbal;
import com.ralrelix.android.PlaceEventListener;
import com.ralrelix.android.PlaceManager;
import com.ralrelix.android.Push;
import com.ralrelix.android.Visit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class GimbalService extends Service
{
	/**
	 * Host activity for the dialog in showAlert; it is set only through init and, being static, is
	 * shared by every service instance.
	 */
	private static Activity activity;
	private static final String TAG = GimbalService.class.getSimpleName();
	
	/**
	 * Listener for Gimbal place (beacon/geofence) visit events.
	 */
	private PlaceEventListener placeEventListener;
	
	/**
	 * Listener for Gimbal Communications.
	 */
	protected CommunicationListener communicationListener;
	
	/**
	 * Taken from the LibraryApplication in onCreate; sendNotification calls it for each
	 * notification it builds, so it must be set before any communication is displayed.
	 */
	AnalyticsManager analyticsManager;
	
	/**
	 * Must run before showAlert takes its foreground branch, because the dialog builder uses the
	 * stored activity as its context.
	 */
	public static void init(Activity mActivity)
	{
		activity = mActivity;
	}
	
	
	/**
	 * Called when the service is first initialized.
	 */
	@Override
	public void onCreate()
	{
		Log.d(TAG, "gimbalservice onCreate called");
		//Intialize the analyticsManager 
		analyticsManager = ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();
		// Seeded from the persisted log before the listeners are registered, so the addEvent calls
		// made from those listeners always have a list to trim and prepend to.
		events = new LinkedList<GimbalEvent>(GimbalDAO.getEvents(getApplicationContext()));
		
		//Look up the Gimbal API key from the app's domain settings
		String gimbalApiKey = LibraryApplication.getAppDomainSetting("gimbalandroidapikey");

		//Returns the Android application instance and then sets the API Key that we want to associate with Gimbal
		Gimbal.setApiKey(getApplication(), gimbalApiKey);

		//*** PlaceEvent Listener for Beacons: ***/
		//Any time we find a beacon this will be called
		placeEventListener = new PlaceEventListener()
		{
			//Once the device finds itself in the vicinity of a Beacon this is called
			@Override
			public void onVisitStart(Visit visit)
			{
				if(visit != null && visit.getPlace() != null)
					Log.d(TAG, "gimbalservice onVisitStart: " + visit.getPlace().getName());
				
				// Subclass hook; the base version only logs and returns the visit, and the
				// attribute work below runs whatever it does.
				GimbalService.this.visitStart(visit);

				// Attribute tracking happens only for the Pinpoint push type; otherwise the visit
				// start is only logged and passed to the hook.
				if (PushUtils.isPinpointPushTypeAndEnabled())
				{
					//When we arrive, we need to add the CurrentPlaces to the attr key if there is an attributes.getValue("PPCustomAttributeName")
					List<String> currentPlaceNames = getCurrentPlaceNames();
					// Current visits are read before this null check, so they are fetched even
					// when the visit carries no place.
					if(visit != null && visit.getPlace() != null)
					{
						// Normalised the same way as the current place names so the tags match,
						// e.g. "main lobby" becomes "MainLobby".
						String placeName = camelCaseString(visit.getPlace().getName());
						Log.d(TAG, "gimbalservice visitStart getName=" + placeName + "---getDwellTimeInMillis=" + 
								visit.getDwellTimeInMillis() + "---getArrivalTimeInMillis=" + visit.getArrivalTimeInMillis() + 
								"---getDepartureTimeInMillis=" + visit.getDepartureTimeInMillis());

						if (visit.getPlace().getAttributes() != null)
						{

							// The place's attribute value names the key its tags are grouped
							// under; places with no such attribute leave the stored map untouched.
							String PPCustomAttributeName = visit.getPlace().getAttributes().getValue("PPCustomAttributeName");
							Log.d(TAG, "gimbalservice visitStart PPCustomAttributeName =" + PPCustomAttributeName);

							if (!Utils.isNullOrEmpty(PPCustomAttributeName))
							{
								//This is where we keep a key and the list,add oldValues
								//to it on each update so that we have a running list of places we are NOW and EVER 
								//*inside the radius of a geofence for this key
								HashMap<String, Set<String>> previousPlaceNamesHashMap = GimbalAttributeSP.getInstance().get(LibraryApplication.context);
								// Tag sets build up across visits; a key seen for the first time
								// starts with an empty set.
								Set<String> oldValues = previousPlaceNamesHashMap.get(PPCustomAttributeName);
								if(oldValues == null)
								{
									oldValues = new HashSet<String>();
								}
								// Each current place gets both a NOW- and an EVER- tag; the set
								// collapses repeats from earlier visits.
								for(int i = 0; i < currentPlaceNames.size(); i++)
								{
									String value = currentPlaceNames.get(i);
									value = camelCaseString(value);
									//Add to list of set of strings for the PPCustomAttributeName
									oldValues.add("NOW-" + value);
									oldValues.add("EVER-" + value);
								}
								// The arriving place is tagged explicitly as well. For example,
								// arriving at "Food Court" while in "Main Hall" yields
								// {NOW-MainHall, EVER-MainHall, NOW-FoodCourt, EVER-FoodCourt}.
								oldValues.add("NOW-" + placeName);
								oldValues.add("EVER-" + placeName);
								//Add our running list at the key of PPCustomAttributeName to the HashMap
								previousPlaceNamesHashMap.put(PPCustomAttributeName, oldValues);
								
								// Every key in the map is reported, not only the one just changed,
								// and each gets its own list copy of its set.
								Set<Map.Entry<String, Set<String>>> entries = previousPlaceNamesHashMap.entrySet();
								for (Iterator<Map.Entry<String, Set<String>>> entryItr = entries.iterator(); entryItr.hasNext();)
								{
									Map.Entry<String, Set<String>> entry = entryItr.next();
									String key = entry.getKey();
									Set<String> value = entry.getValue();
									Log.d(TAG, "visitStart PPCustomAttributeName key=" + key + "---value=" + value);
									GimbalCustomAttribute.reportGimbalCustomAttribute(key, new ArrayList<String>(value));
								}
								// Saved after reporting, so the next visit event starts from the
								// merged state.
								GimbalAttributeSP.getInstance().save(LibraryApplication.context, previousPlaceNamesHashMap);
							}
						}
					}
				}
			}
			@Override
			public void onVisitEnd(Visit visit)
			{
				if(visit != null && visit.getPlace() != null)
					Log.d(TAG, "onVisitEnd: " + visit.getPlace().getName());
				
				// The hook runs before the departure bookkeeping, whether or not the Pinpoint type
				// is enabled.
				GimbalService.this.visitEnd(visit);
				
				//When we depart, we need to remove the place name from the NOW- entries
				if (PushUtils.isPinpointPushTypeAndEnabled())
				{
					List<String> currentPlaceNames = getCurrentPlaceNames();
					if(visit != null && visit.getPlace() != null)
					{
						String placeName = camelCaseString(visit.getPlace().getName());
						Log.d(TAG, "visitEnd getName=" + placeName + "---getDwellTimeInMillis=" + 
								visit.getDwellTimeInMillis() + "---getArrivalTimeInMillis=" + visit.getArrivalTimeInMillis() + 
								"---getDepartureTimeInMillis=" + visit.getDepartureTimeInMillis());
						
						if (visit.getPlace().getAttributes() != null)
						{

							String PPCustomAttributeName = visit.getPlace().getAttributes().getValue("PPCustomAttributeName");
							Log.d(TAG, "visitEnd PPCustomAttributeName=" + PPCustomAttributeName);
						
							//When we depart, we remove the departed place from the NOW- entries
							if (!Utils.isNullOrEmpty(PPCustomAttributeName))
							{
								//This should be the one we need to remove the name from
								HashMap<String, Set<String>> previousPlaceNamesHashMap = GimbalAttributeSP.getInstance().get(LibraryApplication.context);
								Set<String> oldValues = previousPlaceNamesHashMap.get(PPCustomAttributeName);
								if(oldValues == null)
								{
									oldValues = new HashSet<String>();
								}
								// Current places are re-added as NOW- and EVER- tags first, so the
								// removal below wins even if currentVisits still lists the
								// departed place.
								for(int i = 0; i < currentPlaceNames.size(); i++)
								{
									String value = currentPlaceNames.get(i);
									value = camelCaseString(value);
									oldValues.add("NOW-" + value);
									oldValues.add("EVER-" + value);
								}
								Log.d(TAG, "visitEnd PPCustomAttributeName remove key=" + PPCustomAttributeName + "---value1=NOW-" + placeName);
								// Only the NOW- tag is dropped, and EVER- stays: leaving "Food
								// Court" removes NOW-FoodCourt and keeps EVER-FoodCourt.
								oldValues.remove("NOW-" + placeName);
								previousPlaceNamesHashMap.put(PPCustomAttributeName, oldValues);
								
								Set<Map.Entry<String, Set<String>>> entries = previousPlaceNamesHashMap.entrySet();
								for (Iterator<Map.Entry<String, Set<String>>> entryItr = entries.iterator(); entryItr.hasNext();)
								{
									Map.Entry<String, Set<String>> entry = entryItr.next();
									String key = entry.getKey();
									Set<String> value = entry.getValue();
									Log.d(TAG, "visitEnd PPCustomAttributeName key=" + key + "---value=" + value);
									// Departure sends every key through the update call rather
									// than the report call used on arrival.
									GimbalCustomAttribute.updateGimbalCustomAttribute(key, new ArrayList<String>(value));
								}
								GimbalAttributeSP.getInstance().save(LibraryApplication.context, previousPlaceNamesHashMap);
							}
						}
					}
				}
			}
		};
		
		// The listener is registered on the shared PlaceManager and removed again in onDestroy.
		PlaceManager.getInstance().addListener(placeEventListener);
		
		/**
		 * Communication URLs are used as in-app links (e.g. internal:// or settings://) rather than browser URLs.
		 */
		communicationListener = new CommunicationListener()
		{
			/**
			 * Records each presented communication as an event. Returns the communications to present,
			 * or null if none were passed in.
			 */
			@Override
			public Collection<Communication> presentNotificationForCommunications(Collection<Communication> communications, Visit visit)
			{
				// Stays null unless at least one communication is iterated, which is how an empty
				// collection is detected below.
				Date currentTimeStamp = null;
				if(visit != null && visit.getPlace() != null)
					Log.d(TAG, "presentNotificationForCommunications visit: " + visit.getPlace().getName());
				else
					Log.d(TAG, "presentNotificationForCommunications visit");

				// Each communication is logged as COMMUNICATION_PRESENTED with its title,
				// description and URL, which addEvent persists immediately.
				for (Iterator<Communication> iterator = communications.iterator(); iterator.hasNext();)
				{
					Communication current = iterator.next();
					currentTimeStamp = new Date();
					GimbalService.this.addEvent(new GimbalEvent(GimbalEvent.TYPE.COMMUNICATION_PRESENTED, current.getTitle(), currentTimeStamp, current.getDescription(), current.getURL()));
				}

				// An empty collection returns null rather than an empty one, and lastTimeStamp
				// advances only when something was recorded.
				if(currentTimeStamp == null)
				{
					Log.d(TAG, "presentNotificationForCommunications currentTimeStamp is null, no communications were passed in");
					return null;
				}
				else
				{
					lastTimeStamp = currentTimeStamp;
				}
				return communications;
			}

			@Override
			public Collection<Communication> presentNotificationForCommunications(Collection<Communication> communications, Push push)
			{
				for (Communication communication : communications)
				{
				}
				Log.d(TAG, "presentNotificationForCommunications push");
				//All push communications are passed through for presentation
				return communications;
			}
			
			@Override
			public void onNotificationClicked(List<Communication> communications)
			{
				// A multi-item click logs and navigates once per non-null communication, so
				// several activities may be started in turn.
				for(Communication c : communications)
				{
					if(c != null)
					{
						GimbalService.this.addEvent(new GimbalEvent(GimbalEvent.TYPE.NOTIFICATION_CLICKED, c.getTitle() + ": CONTENT_CLICKED", new Date()));
						Log.d(TAG, "notificationclicked");
						String targetPath = c.getURL();
						handleSubItem(targetPath);
					}
				}
			}
			
			/**
			 * Builds the local notification shown for a Communication.
			 */
			@Override
			public Notification.Builder prepareCommunicationForDisplay(Communication communication, Visit visit, int notificationHashCode)
			{
				if(visit != null && visit.getPlace() != null)
					Log.d(TAG, "prepareCommunicationForDisplay visit: " + visit.getPlace().getName());
				else
					Log.d(TAG, "prepareCommunicationForDisplay visit");
				// Passing true for foreground gives sound-only defaults with no vibration.
				return sendNotification(communication.getIdentifier(), communication.getURL(), communication.getDescription(), communication.getTitle(), true);
			}
		};
		
		// Both listeners are registered before the SDK is started at the end of onCreate.
		CommunicationManager.getInstance().addListener(communicationListener);

		//Start the Gimbal SDK
		Gimbal.start();
	}


	/**
	 * Title-cases each whitespace-separated word and joins the words with no spaces, e.g. "MAIN
	 * lobby" splits into ["MAIN", "", "lobby"], becomes "Main  Lobby" and returns "MainLobby". An
	 * empty string, or one whose first character is whitespace, gives an empty first part and so
	 * returns "". A null argument throws a NullPointerException from split.
	 */
	protected String camelCaseString(String str)
	{
		// Split the string into parts
		String[] parts = str.split("\\s");

		// Create a string builder for the new string
		StringBuilder sb = new StringBuilder();

		// Only build the result if the first part is not empty
		if (parts[0].length() > 0)
		{
			// Uppercase the first letter in the part. Lowercase all the rest.
			sb.append((Character.toUpperCase(parts[0].charAt(0)) + parts[0].subSequence(1, parts[0].length()).toString().toLowerCase()));

			// Loop through all the other parts
			for (int i = 1; i < parts.length; i++)
			{
				// Uppercase the first letter in the part. Lowercase all the rest.
				sb.append(" ");
				// Consecutive whitespace produces an empty part here, which is skipped.
				if (parts[i].length() == 0)
					continue;
				sb.append((Character.toUpperCase(parts[i].charAt(0)) + parts[i].subSequence(1, parts[i].length()).toString().toLowerCase()));
			}
		}
		// Return the string in CamelCase (without spaces)
		return sb.toString().replaceAll("\\s", "");
	}

	
	/**
	 * Upper bound on stored events; addEvent trims the log to this size.
	 */
	private static final int MAX_NUM_EVENTS = 100;
	private LinkedList<GimbalEvent> events;
	/**
	 * Keeps the log newest first with at most MAX_NUM_EVENTS entries: entries are dropped from the
	 * tail until there is room, then the event goes to index 0 and the whole list is persisted.
	 * With 100 stored, adding one drops the last and leaves 100.
	 */
	protected void addEvent(GimbalEvent event)
	{
		while(events.size() >= MAX_NUM_EVENTS)
			events.removeLast();
		
		events.add(0, event);
		GimbalDAO.setEvents(getApplicationContext(), events);
	}

	NavigationManagerImpl navManager = new NavigationManagerImpl();
	
	/**
	 * Returns START_STICKY so the system recreates the service if it is killed.
	 */
	@Override
	public int onStartCommand(Intent intent, int i, int j)
	{
		super.onStartCommand(intent, i, j);
		return START_STICKY;
	}
	
	@Override
	public void onDestroy()
	{
		// remove the Gimbal place and Communication listeners here
		PlaceManager.getInstance().removeListener(placeEventListener);
		CommunicationManager.getInstance().removeListener(communicationListener);
		
		super.onDestroy();
	}
	
	/**
	 * Binding is not supported.
	 */
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	

	/**
	 * Starts at service creation and is moved forward by the visit-based communication callback
	 * when it records events.
	 */
	protected Date lastTimeStamp = new Date();

	/**
	 * Serves as both the SharedPreferences file name and the key of the JSON history string inside
	 * it.
	 */
	private static final String GIMBAL_HISTORY_KEY = "GimbalHistory";

	private static final int NOTIFICATION_ID = 45211;

	/**
	 * Builds but does not post the notification; prepareCommunicationForDisplay returns the
	 * builder to the SDK. foreground selects sound only, otherwise sound plus vibration. Every
	 * call also reports a beacon detection with the given id and title to analytics.
	 */
	public Notification.Builder sendNotification(String id, String url, String text, String title, boolean foreground)
	{
		Log.d(TAG, "gimbalservice sendNotification Notifyin'!!!");
		Notification.Builder b = new Notification.Builder(getApplication());

		b.setContentTitle(title);
		b.setContentText(text);
		b.setAutoCancel(true);
		b.setSmallIcon(R.drawable.beacons);

		// The large icon comes from loading the app icon resource into a throwaway ImageView and
		// taking its bitmap; the cast requires that drawable to be a BitmapDrawable.
		ImageView iconHolder = new ImageView(getApplicationContext());
		iconHolder.setImageResource(R.drawable.icon);
		Bitmap bm = ((BitmapDrawable) iconHolder.getDrawable()).getBitmap();

		b.setLargeIcon(bm);

		if (foreground)
			b.setDefaults(Notification.DEFAULT_SOUND);
		else
			b.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

		b.setPriority(Notification.PRIORITY_HIGH);

		// getMessageIntent always returns an intent, so a content intent is always attached.
		Intent notifyIntent = getMessageIntent(url);
		if (notifyIntent != null)
		{
			// The fixed request code 5 with FLAG_UPDATE_CURRENT means each new notification
			// rewrites the extras of one shared PendingIntent.
			PendingIntent contentIntent = PendingIntent.getActivity(getApplication(), 5, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			b.setContentIntent(contentIntent);
		}

		analyticsManager.trackBeaconDetected(getApplicationContext(), id, title);
		
		return b;
	}

	public Intent getMessageIntent(String targetPath)
	{
		int itemId = 0;
		if (!Utils.isNullOrEmpty(targetPath))
		{
			if (targetPath.contains("internal://")) // handle internal beacons
			{
				try
				{
					// Extract the ID
					String idString;
					String strippedBeaconPath = targetPath.replaceFirst("internal://", "");
					if (strippedBeaconPath.endsWith("/"))
						strippedBeaconPath = strippedBeaconPath.substring(0, strippedBeaconPath.length() -1);
					idString = strippedBeaconPath.replace("-pp", "");
					// A non-numeric remainder throws NumberFormatException, which is caught below
					// and leaves itemId at 0.
					int subItemId = Integer.parseInt(idString);
					
					
					//Use the itemIdForItemSubItem SharedPref to map to a real ItemId.
					itemId = ItemManager.getItemIdForItemSubItem(subItemId);
				} catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
		Intent notifyIntent = new Intent(this, NotificationActivity2.class);
		notifyIntent.putExtra("ItemIdToLoad", itemId);
		return notifyIntent;
	}


	/**
	 * In the foreground, shows a non-cancelable dialog on the stored activity and plays the
	 * notification ringtone. In the background, starts BLEPreLollipopAlertActivity with the title,
	 * description and url. With no URL there is only OK; with a URL, View hands it to
	 * handleSubItem and No thanks just dismisses.
	 */
	public void showAlert(final Communication event)
	{
		if (Utils.foreground(getApplicationContext()))
		{
			// show dialog
			AlertDialog.Builder b = new AlertDialog.Builder(activity);
			b.setTitle(event.getTitle());
			b.setMessage(event.getDescription());
			b.setCancelable(false);

			final String url = event.getURL();

			if (Utils.isNullOrEmpty(url))
			{
				b.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}


				});
			} else
			{
				b.setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
				});

				b.setPositiveButton(R.string.view, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						handleSubItem(url);
					}

				});
			}

			try
			{
				// Ringtone failures are caught and printed so the dialog is still shown.
				Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
				r.play();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			b.show();

		} else
		{
			Intent intent = new Intent(this, BLEPreLollipopAlertActivity.class);
			intent.putExtra("Title", event.getTitle());
			intent.putExtra("Description", event.getDescription());
			intent.putExtra("url", event.getURL());
			// A service context can only start an activity with FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			startActivity(intent);
		}
	}

	protected void handleSubItem(String targetPath)
	{
		if (Utils.isNullOrEmpty(targetPath))
		{
			LibraryApplication application = (LibraryApplication) LibraryApplication.context;
			Intent mainIntent = new Intent(this, application.getLoadingActivityClass());
			mainIntent.putExtra("SHOW_VIDEO_EXTRA", false);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			mainIntent.putExtra("ItemIdToLoad", 0);
			startActivity(mainIntent);
		}
		else if (targetPath.contains("settings://"))
		{
			navManager.handleSettingsLink(LibraryApplication.context, targetPath);
		}
		else
		{
			int itemId = 0;
			try
			{
				// Extract the ID
				String idString;
				String strippedBeaconPath = targetPath.replaceFirst("internal://", "");
				if (strippedBeaconPath.endsWith("/"))
					strippedBeaconPath = strippedBeaconPath.substring(0, strippedBeaconPath.length()-1);
				idString = strippedBeaconPath.replace("-pp", "");
				int subItemId = Integer.parseInt(idString);

				//Use the itemIdForItemSubItem SharedPref to map to a real ItemId.
				itemId = ItemManager.getItemIdForItemSubItem(subItemId);
			} catch (Exception ex)
			{
				ex.printStackTrace();
			}

			Intent mainIntent = navManager.getIntentForItemId(itemId);
			if (mainIntent != null)
			{
				Log.d(TAG, "just above startActivity() push");
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				startActivity(mainIntent);
			}
		}
	}

	/**
	 * Returns the distinct raw place names of current visits in visit order, de-duplicated by
	 * exact match, or an empty list if there is no PlaceManager instance.
	 */
	protected List<String> getCurrentPlaceNames()
	{
		List<String> placeNamesCompiled = new ArrayList<String>();

		if (PlaceManager.getInstance() != null)
		{
			List<Visit> placesOfInterest = PlaceManager.getInstance().currentVisits();
			for (Visit visit : placesOfInterest)
			{
				String placeName = visit.getPlace().getName();
				Log.d(TAG, "getCurrentPlaceNames placeName=" + placeName);
				if (!placeNamesCompiled.contains(placeName))
				{
					placeNamesCompiled.add(placeName);
				}
			}
		}

		return placeNamesCompiled;
	}
	/**
	 * Reads the JSON array stored under GIMBAL_HISTORY_KEY; a missing or empty value gives an
	 * empty list. Malformed JSON is printed and yields whatever names were read before the
	 * failure.
	 */
	protected List<String> getHistoryPlaceNames()
	{
		List<String> placeNamesCompiled = new ArrayList<String>();
		SharedPreferences pref = getSharedPreferences(GIMBAL_HISTORY_KEY, Context.MODE_PRIVATE);
		JSONArray placeHistoryArray = null;
		try
		{
			if(!Utils.isNullOrEmpty(pref.getString(GIMBAL_HISTORY_KEY, "")))
			{
				placeHistoryArray = new JSONArray(pref.getString(GIMBAL_HISTORY_KEY, ""));
			}
			else
			{
				placeHistoryArray = new JSONArray();
			}
			for(int i = 0; i < placeHistoryArray.length(); i++)
			{
				placeNamesCompiled.add(placeHistoryArray.getString(i));
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return placeNamesCompiled;
	}
	/**
	 * Appends the name unless it is already present ignoring case, e.g. with ["Lobby"] stored,
	 * adding "LOBBY" leaves the array unchanged.
	 */
	protected void addPlaceNameToHistory(String placeName) 
	{
		SharedPreferences pref = getSharedPreferences(GIMBAL_HISTORY_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		JSONArray placeHistoryArray = null;
		try
		{
			if(!Utils.isNullOrEmpty(pref.getString(GIMBAL_HISTORY_KEY, "")))
			{
				placeHistoryArray = new JSONArray(pref.getString(GIMBAL_HISTORY_KEY, ""));
			}
			else
			{
				placeHistoryArray = new JSONArray();
			}
			boolean add = true;
			//If the new element isn't already in the list, add it.
			for(int i = 0; i < placeHistoryArray.length(); i++)
			{
				if(placeHistoryArray.getString(i).equalsIgnoreCase(placeName))
				{
					add = false;
					break;
				}
			}
			if(add)
			{
				placeHistoryArray.put(placeName);
			}
			// commit writes synchronously and runs even when nothing was added, rewriting the same
			// array.
			edit.putString(GIMBAL_HISTORY_KEY, placeHistoryArray.toString()).commit();
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Subclass hook called from onVisitStart; the base version only logs and returns its argument.
	 */
	protected Visit visitStart(Visit visit)
	{
		Log.d(TAG, "gimbalservice visitStart called");
		return visit;
	}
	
	/**
	 * Subclass hook called from onVisitEnd before the NOW- tag removal; the base version only
	 * logs.
	 */
	protected Visit visitEnd(Visit visit)
	{
		Log.d(TAG, "gimbalservice visitEnd called");
		return visit;
	}
}
