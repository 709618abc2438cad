/*
 * Builds the sponsor banners and festival rows for the selected day of a festival journey list.
 * The "mfjsettings" app domain setting is parsed once into a JSON field. generateFestivalContent
 * can then walk its "dailysettings" section into per-day maps of sponsor, audio and festival
 * content, each keyed by the date part before "T". It then picks the entry matching the date from
 * formatDateAsIso8601, loads the pre-roll and post-roll images with click-through links, and
 * appends festival rows to the list. Festival display times are parsed as UTC, reformatted in the
 * timeZone field and moved onto the selected tab's day.
 */
package com.zenvevia.amp.c3_library.menu;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import com.zenvevia.amp.c3_library.R;
import com.zenvevia.amp.c3_library.analytics.C3AnalyticsManager;
import com.zenvevia.amp.c3_library.menu.model.MyFestivalJourneyModel;
import com.zenvevia.amp.c3_library.schedule.MyFestivalJourneyDailyTabsFragment;
import com.zenvevia.amp.c3_library.sdlv.DragListView;
import com.zenvevia.amp.c3_library.sdlv.SlideAndDragListView;
import com.zenvevia.amp.c3_library.sdlv.model.DragListViewModel;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;
import com.zenvevia.amp.lib.schedule.DailyTabsFragment;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.Utils;
import com.bumptech.glide.Glide;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFestivalStoryFragment extends AbstractMenuFragment implements
SlideAndDragListView.OnListItemLongClickListener, DragListView.OnDragListener, SlideAndDragListView.OnSlideListener, SlideAndDragListView.OnListItemClickListener,
SlideAndDragListView.OnMenuItemClickListener, SlideAndDragListView.OnItemDeleteListener, SlideAndDragListView.OnListScrollListener, MyFestivalJourneyDailyTabsFragment.tabClickListener{

	public final static String TAG = MyFestivalStoryFragment.class.getName();
	/**
	 * Maps the selected tab date's time in millis to the journey model; it is written only after
	 * festival rows are appended while a date is selected.
	 */
	private LinkedHashMap<Long, MyFestivalJourneyModel> uploadList;
	/**
	 * Starts null, but generateFestivalContent dereferences it whenever the settings JSON is
	 * non-null, so it must be assigned before that call.
	 */
	private MyFestivalJourneyModel myFestivalJourneyModel = null;
	private MyFestivalJourneyDailyTabsFragment dailyTabsFragment;
	/**
	 * Rows shown in the list; festival rows are appended to the end of it, not sorted in.
	 */
	private List<DragListViewModel> mListItems;
	private C3AnalyticsManager analyticsManager;
	/**
	 * Added to the listview_height resource to size sponsor images; a value of zero or less leaves
	 * their height unconstrained.
	 */
	private int rowHeight = 0;
	private ImageView sponsorPreRollIV, sponsorPostRollIV;
	/**
	 * Prepended to the relative "img" paths from the settings to build loadable image addresses.
	 */
	private String  IMAGE_URL_PREFIX;
	/**
	 * Per-day festival rows keyed by date part, for example "2019-06-21"; entries persist across
	 * calls until overwritten or removed.
	 */
	private HashMap<String ,ArrayList<FestivalContent>> festivalContentHM = new HashMap<String,ArrayList<FestivalContent>>();
	private HashMap<String ,SponsorContent> sponsorContentHM = new HashMap<String,SponsorContent>();
	private HashMap<String ,AudioContent> audioContentHM = new HashMap<String,AudioContent>();
	/**
	 * Null when the setting was unparsable; generateFestivalContent then skips all content work
	 * after resetting the banners.
	 */
	private JSONObject parseMfjSettingsADSJSON;
	/**
	 * Time zone id used by getDate when shifting festival display times.
	 */
	private String timeZone;

	/**
	 * One festival row from a "festival" array element; any field missing from the element stays
	 * null, and required defaults to false.
	 */
	private class FestivalContent{
		private String key;
		private String img;
		private String displayTime;
		private String lengthMS;
		private String url;
		private boolean required;
	}
	/**
	 * Pre-roll and post-roll banner data for a day; the pre-roll image is always present, while
	 * the post-roll image and both urls may be null.
	 */
	private class SponsorContent{
		private String preRollImg;
		private String postRollImg;
		private String preRollUrl;
		private String postRollUrl;
	}

	/**
	 * Key and length string taken from a day's "audio" entry.
	 */
	private class AudioContent{
		private String audioKey;
		private String audioLengthMS;
	}

	/**
	 * Reads the "mfjsettings" domain setting into parseMfjSettingsADSJSON; when the setting is
	 * empty the field keeps its previous value.
	 */
	private void parseMfjSettingsADS(){
		String key = "mfjsettings";//key to check in android app domain settings
		String mfjsettingsADS = LibraryApplication.getAppDomainSetting(key);
		if (!Utils.isNullOrEmpty(mfjsettingsADS)) {
			if (Utils.isNullOrEmpty(mfjsettingsADS)) {
				parseMfjSettingsADSJSON = null;
			} else {
				try {
					parseMfjSettingsADSJSON = new JSONObject(mfjsettingsADS);
				} catch (final Throwable e) {
					Log.e(TAG, "Could not parse malformed JSON: \"" + mfjsettingsADS + "\"");
					parseMfjSettingsADSJSON = null;
				}
			}
		}

	}

	/**
	 * adds the day's festival, sponsor and audio content from the app domain settings
	 */
	private void generateFestivalContent(boolean syncContent){
		// Listeners and minimum heights are reset first so a day without sponsor content shows no
		// stale clickable banner from a previous day.
		sponsorPreRollIV.setOnClickListener(null);
		sponsorPostRollIV.setOnClickListener(null);
		sponsorPreRollIV.setMinimumHeight(0);
		sponsorPostRollIV.setMinimumHeight(0);

		// For example rowHeight 40 with a listview_height of 60 passes 100 to PxConverter, and the
		// result caps the sponsor image height.
		int imgHeight = (int) PxConverter.convertDpToPixel(rowHeight + getResources().getInteger(R.integer.listview_height));
		if(rowHeight <= 0){
			// Integer.MIN_VALUE is Glide's original-size marker, so images keep their own height
			// when the row height is unknown.
			imgHeight = Integer.MIN_VALUE;
		}

		//clear the sponsor images before loading the day's ones
		Glide.with(LibraryApplication.context).load(-1).into(sponsorPreRollIV);
		Glide.with(LibraryApplication.context).load(-1).into(sponsorPostRollIV);
		String keyValue 	= "";
		String  preRollImg 	= "";
		String postRollImg 	= "";
		String preRollUrl 	= "";
		String postRollUrl 	= "";
		String daysettingsTemp = null;
		if(parseMfjSettingsADSJSON != null){

			Log.d(TAG,"XYZkeyValue=----isAddedFestivalContent="+myFestivalJourneyModel.isAddedFestivalContent());
		// With syncContent false the settings are not reparsed and the maps filled by earlier
		// calls are reused.
		if(syncContent){

			try {
				// A missing "dailysettings" object throws here and is caught by the outer handler,
				// leaving the maps unchanged.
				JSONObject dailyOptionsJSONObject = parseMfjSettingsADSJSON.getJSONObject("dailysettings");
				try {
					// Each key is a day timestamp and each value an object whose "sponsor",
					// "audio" and "festival" entries are handled independently.
					Iterator<String> dailyOptionsIterator = dailyOptionsJSONObject.keys();
					while (dailyOptionsIterator.hasNext()) {
						String key = dailyOptionsIterator.next();
						JSONObject innerJObject = dailyOptionsJSONObject.getJSONObject(key);
						Iterator<String> itrInner = innerJObject.keys();
						while (itrInner.hasNext()) {
							JSONObject sponsorContentJsonObject=null;
							String innerKkey = itrInner.next();
							String value = innerJObject.getString(innerKkey);
							daysettingsTemp=null;
							// For key "2019-06-21T00:00:00Z" the map key becomes "2019-06-21"; a
							// key without "T" leaves the map key null.
							if(key.contains("T"))
								daysettingsTemp = key.substring(0,key.lastIndexOf("T"));
							Log.v(TAG," generateFestivalContent innerKkey = " + innerKkey+"---daySubString="+daysettingsTemp +"---value = " + value);
							try {
								// The preroll object and its key and img are required, so their
								// absence throws; the catch confines the failure to this entry.
								if(innerKkey.equalsIgnoreCase("sponsor")){
									sponsorContentJsonObject = new JSONObject(value);

									JSONObject preRollJsonObj = sponsorContentJsonObject.getJSONObject("preroll");
									keyValue =  preRollJsonObj.getString("key");
									preRollImg =  preRollJsonObj.getString("img");
									preRollImg = IMAGE_URL_PREFIX + preRollImg;
									preRollUrl =null;
									if(preRollJsonObj.has("url"))
										preRollUrl =  preRollJsonObj.getString("url");
									Log.d(TAG," generateFestivalContent preRollImg="+preRollImg +"----preRollKey="+keyValue+"---preRollUrl="+preRollUrl);

									JSONObject postRollJsonObj = sponsorContentJsonObject.getJSONObject("postroll");
									postRollImg =null;
									if(postRollJsonObj.has("img")){
										postRollImg =  postRollJsonObj.getString("img");
										postRollImg = IMAGE_URL_PREFIX + postRollImg;
									}
									postRollUrl =null;
									if(postRollJsonObj.has("url"))
										postRollUrl =  postRollJsonObj.getString("url");
									Log.d(TAG," generateFestivalContent postRollImg=" +postRollImg+"---postRollUrl="+postRollUrl);


									SponsorContent sponsorContent = new SponsorContent();
									sponsorContent.preRollImg =preRollImg;
									sponsorContent.postRollImg =postRollImg;
									sponsorContent.preRollUrl =preRollUrl;
									sponsorContent.postRollUrl =postRollUrl;
									// A later day key with the same date part overwrites the
									// earlier sponsor content.
									sponsorContentHM.put(daysettingsTemp, sponsorContent);


								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							String audioKey = "";
							String audioLengthMS = "";
							if(innerKkey.equalsIgnoreCase("audio")){
								try{
									sponsorContentJsonObject = new JSONObject(value);
									audioKey =sponsorContentJsonObject.getString("key");
									audioLengthMS = sponsorContentJsonObject.getString("lengthMS");

									AudioContent audioContent = new AudioContent();
									audioContent.audioKey =audioKey;
									audioContent.audioLengthMS =audioLengthMS;
									audioContentHM.put(daysettingsTemp, audioContent);
									Log.d(TAG," generateFestivalContent audioLengthMS=" +audioLengthMS+"---audioKey="+audioKey);
								}catch (Exception e) {
									e.printStackTrace();
								}
							}
							// The festival value is a JSON array; a bad element aborts the rest of
							// that array but not the other entries.
							if(innerKkey.equalsIgnoreCase("festival")){

								try{
									String keyFestival="",imgFestival="",displayTimeFestival="",lengthmsFestival="",url="";
									JSONObject elem;
									boolean required = false;
									ArrayList<FestivalContent> festivalContents = new ArrayList<FestivalContent>();
									final JSONArray jsonArray = new JSONArray(value);
									for (int j=0; j<jsonArray.length(); j++) {
										elem = jsonArray.getJSONObject(j);
										keyFestival = null;
										imgFestival = null;
										displayTimeFestival = null;
										lengthmsFestival = null;
										required = false;
										url = null;
										if(elem.has("key"))
											keyFestival = elem.getString("key");
										if(elem.has("img"))
											imgFestival = elem.getString("img");
										if(elem.has("displaytime"))
											displayTimeFestival = elem.getString("displaytime");
										if(elem.has("lengthms"))
											lengthmsFestival =  elem.getString("lengthms");
										if(elem.has("url"))
											url =  elem.getString("url");

										if(elem.has("required"))
											required =  elem.getBoolean("required");
										FestivalContent festivalContent = new FestivalContent();

										festivalContent.key = keyFestival;
										festivalContent.img = imgFestival;
										festivalContent.displayTime = displayTimeFestival;
										festivalContent.lengthMS = lengthmsFestival;
										festivalContent.url = url;
										festivalContent.required = required;
										festivalContents.add(festivalContent);
										Log.d(TAG,"generateFestivalContent ---keyFestival="+keyFestival+"---imgFestival="+imgFestival
												+"--displayTimeFestival="+displayTimeFestival+"--lengthmsFestival="+lengthmsFestival+"---url="+url);

										// The same growing list is stored on every pass, so an
										// empty array stores nothing for that day.
										festivalContentHM.put(daysettingsTemp, festivalContents);
									}

								}catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Second phase: choose the sponsor content whose date key matches the current date part.
		Iterator<Map.Entry<String, SponsorContent>> mapIteratorSponsor = sponsorContentHM.entrySet().iterator();
		String isoDateStringSubString = "";
		try {
			String isoDateString = formatDateAsIso8601();
			Log.d(TAG,"generateFestivalContent isoDateString="+isoDateString);
			// If formatting throws ParseException, the date part stays "" and no day matches, so
			// no banners or rows are added.
			isoDateString = isoDateString.substring(0,isoDateString.indexOf("T"));//retrieve the date part before "T"
			isoDateStringSubString =isoDateString;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		while (mapIteratorSponsor.hasNext()) {
			Map.Entry<String,SponsorContent> mapEntry = mapIteratorSponsor.next();
			keyValue = mapEntry.getKey();
			Log.d(TAG,"generateFestivalContent isoDateStringSubString="+isoDateStringSubString +"--keyValue="+keyValue);
			// Matching ignores case, and the break at the end stops after the first matching day.
			if (keyValue.equalsIgnoreCase(isoDateStringSubString)) {

			SponsorContent sponsorContents = mapEntry.getValue();
			preRollImg = sponsorContents.preRollImg;
			preRollUrl= sponsorContents.preRollUrl ;

			if(!Utils.isNullOrEmpty(preRollImg)){
				sponsorPreRollIV.setMinimumHeight((int) PxConverter.convertPixelsToDp(200));
                // A cached resource id above zero is loaded in place of fetching the remote image.
                int preRollImgId = ImageFinder.getCachedImageResourceId(preRollImg);
                if (preRollImgId > 0) {
                    Glide.with(LibraryApplication.context).load(preRollImgId).override(DeviceInfo.getScreenWidth(), imgHeight).fitCenter().into(sponsorPreRollIV);
                } else {
                    Glide.with(LibraryApplication.context).load(preRollImg).override(DeviceInfo.getScreenWidth(), imgHeight).fitCenter().into(sponsorPreRollIV);
                }
			}

			if(!Utils.isNullOrEmpty(preRollUrl)){
				final String finalUrl = preRollUrl;
				sponsorPreRollIV.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The click is reported to analytics before launching, so it is counted
						// even when no activity can open the url.
						analyticsManager.reportClickListerFestivalAndPrePostRoll(finalUrl);
						Intent prerollIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
						try {
							// Failures such as no app handling the url are caught so the tap does
							// nothing instead of crashing.
							startActivity(prerollIntent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}


			postRollImg 	= sponsorContents.postRollImg;
			postRollUrl		= sponsorContents.postRollUrl;
			if(!Utils.isNullOrEmpty(postRollImg)){
				sponsorPostRollIV.setMinimumHeight((int)PxConverter.convertPixelsToDp(200));
                int postRollImgId = ImageFinder.getCachedImageResourceId(postRollImg);
                if (postRollImgId > 0) {
                    Glide.with(LibraryApplication.context).load(postRollImgId).override(DeviceInfo.getScreenWidth(), imgHeight).fitCenter().into(sponsorPostRollIV);
                } else {
                    Glide.with(LibraryApplication.context).load(postRollImg).override(DeviceInfo.getScreenWidth(), imgHeight).fitCenter().into(sponsorPostRollIV);
                }
			}
			if(!Utils.isNullOrEmpty(postRollUrl)){
				final String finalPostUrl = postRollUrl;
				sponsorPostRollIV.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						analyticsManager.reportClickListerFestivalAndPrePostRoll(finalPostUrl);
						Intent postrollIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalPostUrl));
						try {
							startActivity(postrollIntent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
			break;
			}
		}
		//festivalcontent

		Log.d(TAG,"generateFestivalContent isAddedFestivalContent="+myFestivalJourneyModel.isAddedFestivalContent());

		List<DragListViewModel> dragListViewModelsList =myFestivalJourneyModel.getDragListViewModelList();
		List<DragListViewModel> dragListViewModelsListTemp = new ArrayList<DragListViewModel>(dragListViewModelsList);
		DragListViewModel dragListViewModel = null;
		for (int i = 0; i < dragListViewModelsList.size(); i++) {
			dragListViewModel = dragListViewModelsList.get(i);
			if(dragListViewModel.isFestivalContent())
			{
				dragListViewModelsListTemp.remove(dragListViewModel);
			}
		}

		// When festival rows were already added and the list still holds one, today's entry is
		// removed from a copy of the map so it is not appended twice. The copy then replaces the
		// map, so the entry stays gone until a sync call rebuilds it.
		if(myFestivalJourneyModel.isAddedFestivalContent()){
			HashMap<String, ArrayList<FestivalContent>> festivalContentHMTemp = new HashMap<String, ArrayList<FestivalContent>>(festivalContentHM);

			for (int i = 0; i < mListItems.size(); i++) {
				Log.d(TAG,"tempData.name="+mListItems.get(i).getName() +"---"+ mListItems.get(i).isFestivalContent() +"---"+mListItems.get(i).getTimeInMillis()+"----isAddedFestivalContent="+myFestivalJourneyModel.isAddedFestivalContent());
					if(mListItems.get(i).isFestivalContent()){
						Iterator<Map.Entry<String, ArrayList<FestivalContent>>> mapIterator = festivalContentHM.entrySet().iterator();
						while (mapIterator.hasNext()) {
							Map.Entry<String,ArrayList<FestivalContent>> mapEntry = mapIterator.next();
							keyValue = mapEntry.getKey();
							Log.d(TAG,"generateFestivalContent isoDateStringSubString="+isoDateStringSubString +"--keyValue="+keyValue);
							if (keyValue.equalsIgnoreCase(isoDateStringSubString)) {

								ArrayList<FestivalContent> festivalContents = mapEntry.getValue();
								Log.d(TAG,"generateFestivalContent festivalContents="+festivalContents.size());
								festivalContentHMTemp.remove(keyValue);
							}
						}
					}
			}
			festivalContentHM = new HashMap<String, ArrayList<FestivalContent>>(festivalContentHMTemp);
		}

		//festival
		List<DragListViewModel> dragListViewModelList = new ArrayList<DragListViewModel>();
		// Third phase: turn the current day's festival entries into list rows.
		Iterator<Map.Entry<String, ArrayList<FestivalContent>>> mapIterator = festivalContentHM.entrySet().iterator();
		while (mapIterator.hasNext()) {
			Map.Entry<String,ArrayList<FestivalContent>> mapEntry = mapIterator.next();
			keyValue = mapEntry.getKey();
			Log.d(TAG,"generateFestivalContent isoDateStringSubString="+isoDateStringSubString +"--keyValue="+keyValue);
			if (keyValue.equalsIgnoreCase(isoDateStringSubString)) {

			ArrayList<FestivalContent> festivalContents = mapEntry.getValue();
			Log.d(TAG,"generateFestivalContent festivalContents="+festivalContents.size());
			for (int i = 0; i < festivalContents.size(); i++) {
				FestivalContent festivalContent = festivalContents.get(i);
				dragListViewModel = new DragListViewModel("Festival Content", "", "",1, true);
				dragListViewModel.setFestivalContent(true);
				// The media path carries the prefixed image address while the raw img is kept
				// separately on the row.
				dragListViewModel.setMediaPath(IMAGE_URL_PREFIX+festivalContent.img);
				dragListViewModel.setFestivalImg(festivalContent.img);
				dragListViewModel.setFestivalKey(festivalContent.key);
				dragListViewModel.setFestivalLengthMS(festivalContent.lengthMS);
				dragListViewModel.setFestivalUrl(festivalContent.url);
				dragListViewModel.setFestivalRequired(festivalContent.required);
				// A missing or unparsable displaytime falls back inside
				// convertTimeForFestivalContent to the time of the call.
				dragListViewModel.setTimeInMillis(convertTimeForFestivalContent(festivalContent.displayTime).getTime());
				dragListViewModelList.add(dragListViewModel);
			}
			Log.d(TAG," generateFestivalContent dragListViewModelList="+dragListViewModelList.size());
			mListItems.addAll(dragListViewModelList);
			// Marking the model stops the next call from appending the same day's rows again.
			myFestivalJourneyModel.setAddedFestivalContent(true);
			myFestivalJourneyModel.setDragListViewModelList(mListItems);
			// Without a selected tab date the model is not recorded in uploadList.
			if(dailyTabsFragment.selectedDate != null){
				uploadList.put(dailyTabsFragment.selectedDate.getTimeInMillis(), myFestivalJourneyModel);
			}

			break;
			}
		}
		}

	}

	/**
	 * Parses a UTC timestamp, rounds it to the minute by formatting and reparsing in the device
	 * zone, and renders it in timeZone. It then moves the result onto the selected tab's day. For
	 * example, with "America/Chicago" in June, "2019-06-21T18:30:00.000Z" renders as "Jun 21,2019
	 * 13:30 PM".
	 */
	private Date convertTimeForFestivalContent(String time){
		Date convertedDate = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		String newDateString;

		try {
			convertedDate =	dateFormat.parse(time);

			newDateString = new SimpleDateFormat("MMM dd,yyyy HH:mm a").format(convertedDate);

			SimpleDateFormat dateFormat1 = new SimpleDateFormat("MMM dd,yyyy HH:mm a");

			convertedDate = (Date) dateFormat1.parse(newDateString);
			Log.d(TAG,"displayTimeFestival FestivalContent inti convertedDate="+convertedDate);
			String date = getDate(convertedDate,timeZone );

			convertedDate = getDateFromString(date,true);//moves the time onto the selected day
			Log.d(TAG,"displayTimeFestival FestivalContent after convertedDate="+convertedDate +"--date="+date);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// If the first parse fails, the current time created at the start is returned.
		return convertedDate;
	}
	/**
	 * Festival strings are parsed with 24-hour "HH" and other strings with 12-hour "hh", both in
	 * the device default zone. The parsed value is null if parsing fails.
	 */
	private Date getDateFromString(String date,boolean isFestivalContent) {

		SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy HH:mm a");

		if(!isFestivalContent)
			sdf = new SimpleDateFormat("MMM dd,yyyy hh:mm a");

		Date gmt = null;
		try {
			gmt = sdf.parse(date);
		} catch (ParseException e2) {
			e2.printStackTrace();
		}

		try {
			gmt = sdf.parse(date);
			Calendar calendar = DailyTabsFragment.dateToCalendar(gmt);
			// Only the day of month is replaced, so "Jun 21" with a selected day of 23 becomes
			// June 23, and the parsed month and year are kept.
			if(isFestivalContent)
			{
				int day = dailyTabsFragment.selectedDate.get(Calendar.DAY_OF_MONTH);
				calendar.set(Calendar.DATE, day);
			}
			gmt = calendar.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return gmt;

	}


	/**
	 * An unknown zone id gives GMT from TimeZone.getTimeZone. Any exception returns the
	 * "00-00-0000 00:00" placeholder, which getDateFromString cannot parse and so turns into null.
	 */
	private String getDate(Date value,String timeZone) {
		String dateString = "00-00-0000 00:00";
		try {
			SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM dd,yyyy HH:mm a");
			dateFormatter.setTimeZone(TimeZone.getTimeZone(timeZone));
			dateString = dateFormatter.format(value);
		} catch (Exception e) {
		}
		return dateString;
	}


}
