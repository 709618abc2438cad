/*
 * Wires up the story screen's three action buttons and attaches the daily tabs fragment below
 * them. The library button opens a system picker for images and videos. The create button acts as
 * a three-way toggle, driven by its label and the journey model's video URL: create a new video,
 * remix an existing one, or cancel uploads in progress. The schedule button merges My Schedule
 * events for the selected day into mListItems and stores the result in both myFestivalJourneyModel
 * and uploadList. All handlers share these fields with dailyTabsFragment, which populateMenu
 * creates last, so it exists before any click can arrive.
 */
package com.zenvevia.amp.c3_library.menu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.zenvevia.amp.c3_library.R;
import com.zenvevia.amp.c3_library.analytics.C3AnalyticsManager;
import com.zenvevia.amp.c3_library.menu.model.MyFestivalJourneyModel;
import com.zenvevia.amp.c3_library.schedule.C3EventManager;
import com.zenvevia.amp.c3_library.schedule.MyFestivalJourneyDailyTabsFragment;
import com.zenvevia.amp.c3_library.sdlv.DragListView;
import com.zenvevia.amp.c3_library.sdlv.SlideAndDragListView;
import com.zenvevia.amp.c3_library.sdlv.model.DragListViewModel;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;
import com.zenvevia.amp.lib.schedule.AbstractScheduleAdapter;
import com.zenvevia.amp.lib.schedule.Event;
import com.zenvevia.amp.lib.util.Utils;
import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Serves as the list's gesture listener and as the daily tabs fragment's tab click listener;
 * populateMenu passes this instance to that fragment through newInstance(this).
 */
public class MyFestivalStoryFragment extends AbstractMenuFragment implements SlideAndDragListView.OnListItemLongClickListener
		,DragListView.OnDragListener, SlideAndDragListView.OnSlideListener, SlideAndDragListView.OnListItemClickListener,
		SlideAndDragListView.OnMenuItemClickListener, SlideAndDragListView.OnItemDeleteListener,
		SlideAndDragListView.OnListScrollListener, MyFestivalJourneyDailyTabsFragment.tabClickListener{

	public static final String TAG = MyFestivalStoryFragment.class.getName();
	private Button addArtistMyScheduleBtn;
	private Button addVideoFromLibraryBtn;
	private Button createVideoBtn;
	private RelativeLayout mainLayoutRL;
	private RelativeLayout videoViewRL;
	private ImageView videoViewUploadDoneIV;
	private LinearLayout buttonOptionsLL;
	private LinearLayout createVideoLL;
	private TextView createVideoTV;
	private String uploadTxt;
	private String videoCreateTxt;
	private String videoCreateAltTxt;
	private String remixErrorTxt;
	private String welcomeTxt;
	private String addUgcTxt;
	private String addSchedTxt;
	private String noScheduleTxt;
	/**
	 * Re-entry guards: each is set on entry to its click handler and cleared once the handler's
	 * synchronous work ends or it returns early.
	 */
	private boolean isCreateVideoClicked;
	private boolean isAddMyScheduleClicked;
	private ProgressBar uploadProgressBar;
	/**
	 * Entries for the selected day; entries whose isUgc() is true carry a local file path that
	 * gets uploaded.
	 */
	private List<DragListViewModel> mListItems;
	private TransferUtility mTransferUtility;
	private C3AnalyticsManager analyticsManager;
	/**
	 * Zero means the schedule source has not been looked up yet; the first schedule click resolves
	 * it together with the end-of-day offset.
	 */
	private int scheduleSourceId = 0;
	private int scheduleEndOfDayOffsetSetting;
	/**
	 * Keyed by the selected date's time in milliseconds, so each day keeps its own item list.
	 */
	private LinkedHashMap<Long, MyFestivalJourneyModel> uploadList;
	private int uploadCompletionCount;
	/**
	 * videoSizeInBytes is the summed size of all UGC files in the current upload; both counters
	 * restart at zero on every create or remix.
	 */
	private long videoSizeInBytes = 0L, bytesCurrentTotal = 0L;
	private MyFestivalJourneyDailyTabsFragment dailyTabsFragment;
	private MyFestivalJourneyModel myFestivalJourneyModel = null;
	private String name;
	/**
	 * Set while an upload runs, when the main layout is also dimmed to half alpha.
	 */
	private boolean disableScroll = false;

private void populateMenu(View convertView) {
	setupButtonColors(createVideoBtn);
	setupButtonColors(addArtistMyScheduleBtn);
	setupButtonColors(addVideoFromLibraryBtn);
	addVideoFromLibraryBtn.setCompoundDrawablesWithIntrinsicBounds(
			getAddImage(), null, null, null);
	addArtistMyScheduleBtn.setCompoundDrawablesWithIntrinsicBounds(
			getAddImage(), null, null, null);
	addVideoFromLibraryBtn.setText(addUgcTxt);
	addArtistMyScheduleBtn.setText(addSchedTxt);
	addVideoFromLibraryBtn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setType("*/*");
			String[] mimetypes = { "image/*", "video/*" };
			intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(
					Intent.createChooser(intent, "Select"), 1001);
		}
	});
	isCreateVideoClicked = false;
	createVideoBtn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The offline check comes before the guard flag is set, so the user can tap again once
			// a connection is back.
			if(!ConnectionModeService.isConnectedMode()) {
				((AmpFragmentActivity) getActivity()).showAlert(getActivity(),
						getResources().getString(R.string.network_connection_error_title),
						getResources().getString(R.string.network_connection_error_mesage));
				return;
			}
			// A tap is dropped if a previous tap is still being handled or isDoubleClick() reports
			// a rapid repeat.
			boolean isDoubleClick = isDoubleClick();
			Log.d(TAG,"createVideoBtn isCreateVideoClicked="+isCreateVideoClicked+"---isDoubleClick()="+isDoubleClick);
			if(isCreateVideoClicked || isDoubleClick) {
				// Do nothing.
			}else {
				isCreateVideoClicked = true;
				uploadCompletionCount= 0;
				// The label doubles as upload state: both start paths set "CANCEL", and the
				// case-insensitive compare matches it.
				if(createVideoBtn.getText().toString().equalsIgnoreCase("Cancel")) {
					Log.d(TAG,"createVideoBtn cancel clicked");
					createVideoTV.setText(welcomeTxt);
					// After a cancel, the remix look is restored only if a video URL still exists.
					// Because the remix path clears that URL before uploading, cancelling a remix
					// falls into the plain create label.
					if(!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())) {
						createVideoBtn.setText(videoCreateAltTxt);
						// SHOW REMIX BUTTON.
						createVideoBtn.setCompoundDrawablesWithIntrinsicBounds(
								getRemixIcon(), null, null, null);
						videoViewRL.setVisibility(View.VISIBLE);
						createVideoLL.setVisibility(View.GONE);
						videoViewUploadDoneIV.setVisibility(View.GONE);
					}else {
						createVideoBtn.setText(videoCreateTxt);
						createVideoBtn.setCompoundDrawablesWithIntrinsicBounds(
								null, null, null, null);
					}
					uploadProgressBar.setVisibility(View.INVISIBLE);
					buttonOptionsLL.setVisibility(View.VISIBLE);
					// A null array means no pending transfers; otherwise every pending transfer is
					// cancelled.
					int transferIds[] = getPendingTransferIds();
					if(transferIds != null) {
						for(int i=0; i<transferIds.length; i++) {
							mTransferUtility.cancel(transferIds[i]);
						}
					}
					myFestivalJourneyModel.setUploadTransferNewString();
					uploadProgressBar.setProgress(0);
					mainLayoutRL.setAlpha(1.0f);
					disableScroll = false;
					dailyTabsFragment.setVideoUploading(false);
				}else {
					// A saved video URL means a video already exists, so this branch remixes it
					// instead of creating a new one.
					if(!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())) {
						Log.d(TAG,"createVideoBtn remixVideoBtn isShouldRemix="+myFestivalJourneyModel.isShouldRemix());
						// Remix is refused until the model is flagged shouldRemix, which the
						// schedule handler sets when it adds artists to a day that already has a
						// video.
						if(!myFestivalJourneyModel.isShouldRemix()) {
							((AmpFragmentActivity)getActivity()).showAlert(getActivity(),
									"", remixErrorTxt);
							isCreateVideoClicked = false;
							return;
						}
						if(mListItems == null || mListItems.size() == 0) {
							((AmpFragmentActivity)getActivity()).showAlert(getActivity(),
									"", getResources().getString(R.string.no_ugc_content_message));
							isCreateVideoClicked = false;
							return;
						}
						dailyTabsFragment.setVideoUploading(true);
						myFestivalJourneyModel.setVideoUrl(null);
						myFestivalJourneyModel.setVideoShareUrl(null);
						// Rebuilds the options menu now that the video and share URLs are cleared.
						getActivity().invalidateOptionsMenu();
						videoViewRL.setVisibility(View.GONE);
						createVideoLL.setVisibility(View.VISIBLE);
						videoViewUploadDoneIV.setVisibility(View.GONE);
						uploadCompletionCount= 0;
						createVideoTV.setText(uploadTxt);
						createVideoBtn.setText("CANCEL");
						createVideoBtn.setCompoundDrawablesWithIntrinsicBounds(
								null, null, null, null);
						uploadProgressBar.setVisibility(View.VISIBLE);
						videoSizeInBytes = 0;
						bytesCurrentTotal = 0;
						// Sums the UGC file sizes; for example, files of 3,000,000 and 5,000,000
						// bytes give videoSizeInBytes = 8,000,000.
						for (int i = 0; i < mListItems.size(); i++) {
							if (mListItems.get(i).isUgc()) {
								File file = new File(mListItems.get(i).getMediaPath());
								videoSizeInBytes += file.length();
							}
						}
						mainLayoutRL.setAlpha(0.5f);
						disableScroll = true;
						// Stays true only when no entry is UGC. In that case nothing is uploaded
						// and the remix request goes out directly; otherwise each UGC entry is
						// uploaded in remix mode.
						boolean callPutForNoUGC = true;
						for (int i = 0; i < mListItems.size(); i++) {
							if (mListItems.get(i).isUgc()) {
								callPutForNoUGC = false;
								try {
									uploadSelectedMedia(i, true);
								} catch (URISyntaxException e) {
									e.printStackTrace();
								}
							}
						}
						if(callPutForNoUGC) {
							makeRemixVideoCall();
						}
					}else {
						// NEW VIDEO CREATION REQUEST
						Log.d(TAG,"createVideoBtn create video clicked");
						// Same flow as the remix branch, but it reports create-video analytics,
						// uploads in non-remix mode and falls back to postVideoToServer.
						if(mListItems == null || mListItems.size() == 0) {
							((AmpFragmentActivity)getActivity()).showAlert(getActivity(),
									"", getResources().getString(R.string.no_ugc_content_message));
							isCreateVideoClicked = false;
							return;
						}
						dailyTabsFragment.setVideoUploading(true);
						analyticsManager.reportCreateVideo(name);
						createVideoTV.setText(uploadTxt);
						createVideoBtn.setText("CANCEL");
						createVideoBtn.setCompoundDrawablesWithIntrinsicBounds(
								null, null, null, null);
						uploadProgressBar.setVisibility(View.VISIBLE);
						videoSizeInBytes = 0;
						bytesCurrentTotal = 0;
						for (int i = 0; i < mListItems.size(); i++) {
							if (mListItems.get(i).isUgc()) {
								File file = new File(mListItems.get(i).getMediaPath());
								videoSizeInBytes += file.length();
							}
						}
						mainLayoutRL.setAlpha(0.5f);
						disableScroll = true;
						boolean callPostForNoUGC = true;
						for (int i = 0; i < mListItems.size(); i++) {
							if (mListItems.get(i).isUgc()) {
								callPostForNoUGC = false;
								try {
									uploadSelectedMedia(i, false);
								} catch (URISyntaxException e) {
									e.printStackTrace();
								}
							}
						}
						if(callPostForNoUGC) {
							postVideoToServer();
						}
					}
				}
				// Only the synchronous work is guarded. Uploads continue afterwards, and the next
				// tap finds the "CANCEL" label and takes the cancel branch.
				isCreateVideoClicked = false;
			}
		}
	});

	isAddMyScheduleClicked = false;
	addArtistMyScheduleBtn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Skips taps that arrive while a previous one is still being handled.
			if(!isAddMyScheduleClicked) {
				isAddMyScheduleClicked = true;
				C3EventManager c3EventManager = new C3EventManager(LibraryApplication.context);
				// Resolved once and cached; the offset setting defaults to 0 when absent.
				if(scheduleSourceId == 0) {
					scheduleSourceId = navManager.getIdForSchedule();
					scheduleEndOfDayOffsetSetting = SettingsManager.getIntegerSetting(scheduleSourceId, "ScheduleEndOfDayOffset", 0);
				}
				// Looks up events for the tab's selected date and falls back to
				// getMyScheduleEvents() when that day has none; an alert follows only if both are
				// empty.
				ArrayList<Event> events = c3EventManager.getEvents(false, dailyTabsFragment.selectedDate,1, scheduleSourceId, 0, -1,
						false, null, scheduleEndOfDayOffsetSetting);
				if (events == null || events.size() == 0) {
					events = c3EventManager.getMyScheduleEvents();
				}
				if(events == null || events.size() == 0) {
					isAddMyScheduleClicked = false;
					((AmpFragmentActivity) getActivity())
							.showAlert(getActivity(), "", noScheduleTxt);
					return;
				}
				Log.d(TAG, "onClick events=" + events.size());
				// Despite its name, this becomes true when any event is on My Schedule; if it
				// stays false, the noScheduleTxt alert is shown at the end.
				boolean isMyScheduleEmpty = false;
				boolean artistAdded = false;
				// Built once before the loop, so only names already in the list before this click
				// are skipped.
				ArrayList<String> artistName = new ArrayList<>();
				for(int i=0; i<mListItems.size(); i++) {
					artistName.add(mListItems.get(i).getName());
				}
				for (int j = 0; j < events.size(); j++) {
					Event event = events.get(j);
					Log.d(TAG, "onClick --j=" + j + "---" + events.get(j).getName() + "---" + events.get(j).getMySchedule());
					if (event.getMySchedule()) {
						isMyScheduleEmpty = true;
					}
					if(!artistName.contains(event.getName())) {
						if (event.getMySchedule()) {
							artistAdded = true;
							DragListViewModel dragListViewModel = new DragListViewModel(event.getName(), event.getLocationName(),
									AbstractScheduleAdapter.getTimeString(event), 0, true);
							dragListViewModel.setMediaPath(events.get(j).getImageUrl());
							// Combines the start date and start time into one string and parses it
							// into milliseconds stored on the item.
							Date convertedDate = getDateFromString(events.get(j).getStartDateString() + " " + events.get(j).getStartTimeString(), false);
							Log.d(TAG, "displayTimeFestival addArtistMyScheduleBtn convertedDate=" + convertedDate + "---getDateFromString=" + events.get(j).getStartDateString() + " " + events.get(j).getStartTimeString());
							long timeInMillis = convertedDate.getTime();
							Log.d(TAG, "onClick INSIDE IF j=" + j + "---" + event.getName() + "--timeInMillis=" + timeInMillis);
							dragListViewModel.setTimeInMillis(timeInMillis);
							dragListViewModel.setArtistAddedFromMySchedule(true);
							dragListViewModel.setEvent(event);
							mListItems.add(dragListViewModel);
						}
					}
				}
				// New artists on a day that already has a video enable the remix branch of the
				// create button.
				if(artistAdded) {
					if(!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())) {
						myFestivalJourneyModel.setShouldRemix(true);
					}
				}
				// The reordered list replaces mListItems and is written into both the model and
				// the selected day's uploadList entry, so all three refer to the same list.
				mListItems = sprinkleAlgorithm(mListItems);
				myFestivalJourneyModel.setDragListViewModelList(mListItems);
				if(dailyTabsFragment.selectedDate != null) {
					uploadList.get(dailyTabsFragment.selectedDate.getTimeInMillis()).setDragListViewModelList(mListItems);
				}

				// Refreshes the adapter, then resizes the list view to fit the new item count.
				mAdapter.notifyDataSetChanged();
				setListViewHeightBasedOnItems();
				isAddMyScheduleClicked = false;
				if (!isMyScheduleEmpty) {
					((AmpFragmentActivity) getActivity())
							.showAlert(getActivity(), "", noScheduleTxt);
				}else {
					analyticsManager.reportMyScheduleEvent(name);
				}
			}
		}
	});

	LinearLayout menuHolder = (LinearLayout) convertView.findViewById(R.id.menu_holder);
	// Container for the daily tabs, built in code; it gets a fixed id so the fragment transaction
	// can target it.
	LinearLayout dailytabsfragment= new LinearLayout(getActivity());
	dailytabsfragment.setOrientation(LinearLayout.VERTICAL);
	dailytabsfragment.setId(R.id.dailytabsfragment);
	Bundle b = setDTFArguments();
	dailyTabsFragment = new MyFestivalJourneyDailyTabsFragment();
	dailyTabsFragment.setArguments(b);
	dailyTabsFragment.newInstance(this);
	// commit() only schedules the transaction. The container is added to menuHolder right after,
	// so it is in the layout when the transaction runs.
	getFragmentManager().beginTransaction().add(dailytabsfragment.getId(), dailyTabsFragment, "fragTAG").commit();
	menuHolder.addView(dailytabsfragment);
}

}
