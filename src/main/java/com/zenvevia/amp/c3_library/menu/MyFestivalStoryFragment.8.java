/*
 * Sends the user's ordered list items to the journey service as a storyboard, then sets the screen
 * to show a finished video, an upload-done message or a retry prompt. The list is deduplicated,
 * and each item becomes a "ugc", "artist" or "festival" story entry according to its kind. The
 * request also carries the day key and the push endpoint ARN. The PUT runs on a background thread
 * and shares the journey model with the UI thread: the model supplies the storyboard id and
 * receives the video URLs, and onPostExecute reads those URLs to choose what to show.
 */
package com.zenvevia.amp.c3_library.menu;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.zenvevia.amp.c3_library.R;
import com.zenvevia.amp.c3_library.awssdk.MyFestivalJourneyClient;
import com.zenvevia.amp.c3_library.awssdk.MyFestivalJourneyClientDev;
import com.zenvevia.amp.c3_library.awssdk.model.StoryboardPostGetPutResponseModel;
import com.zenvevia.amp.c3_library.awssdk.model.StoryboardPostGetPutResponseModelMfjstatus;
import com.zenvevia.amp.c3_library.awssdk.model.StoryboardPostPutRequestModel;
import com.zenvevia.amp.c3_library.awssdk.model.StoryboardPostPutRequestModelStoriesItem;
import com.zenvevia.amp.c3_library.awssdk.model.StoryboardPostPutRequestModelStoriesItemMeta;
import com.zenvevia.amp.c3_library.menu.model.MyFestivalJourneyModel;
import com.zenvevia.amp.c3_library.schedule.MyFestivalJourneyDailyTabsFragment;
import com.zenvevia.amp.c3_library.sdlv.DragListView;
import com.zenvevia.amp.c3_library.sdlv.SlideAndDragListView;
import com.zenvevia.amp.c3_library.sdlv.model.DragListViewModel;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;
import com.zenvevia.amp.lib.mobile.AWSMobileClient;
import com.zenvevia.amp.lib.schedule.Event;
import com.zenvevia.amp.lib.util.Utils;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the slide-and-drag list listeners and the daily tabs click listener, so this fragment
 * receives list gestures and tab clicks from those views.
 */
public class MyFestivalStoryFragment extends AbstractMenuFragment implements SlideAndDragListView.OnListItemLongClickListener,
DragListView.OnDragListener, SlideAndDragListView.OnSlideListener, SlideAndDragListView.OnListItemClickListener,
SlideAndDragListView.OnMenuItemClickListener, SlideAndDragListView.OnItemDeleteListener,
SlideAndDragListView.OnListScrollListener, MyFestivalJourneyDailyTabsFragment.tabClickListener
{
	public static final String TAG = MyFestivalStoryFragment.class.getName();
	/**
	 * Replaced by a deduplicated copy each time the storyboard is built, so later reads see the
	 * list without duplicates.
	 */
	private List<DragListViewModel> mListItems;
	private TextView createVideoTV;
	private Button createVideoBtn;
	private ImageView videoViewUploadDoneIV;
	private RelativeLayout videoViewRL;
	private LinearLayout createVideoLL;
	private LinearLayout buttonOptionsLL;
	private ProgressBar uploadProgressBar;
	private RelativeLayout mainLayoutRL;
	private String welcomeTxt;
	private String videoCreateTxt;
	private String uploadSuccessTxt;
	private MyFestivalJourneyDailyTabsFragment dailyTabsFragment;
	private boolean isCreateVideoClicked;
	/**
	 * Shared by the UI thread and the background task, and must be set before makeRemixVideoCall
	 * runs because its first line dereferences it. It holds the storyboard id sent in the PUT, the
	 * remix flag, and the video and share URLs set when the service reports COMPLETE.
	 */
	private MyFestivalJourneyModel myFestivalJourneyModel = null;
	/**
	 * Sent as the device path parameter of the storyboard PUT.
	 */
	private String deviceId;
	/**
	 * Reset to false once the PUT finishes and the activity is still alive.
	 */
	private boolean disableScroll = false;

	/**
	 * Builds the storyboard from the current list items and sends it as a PUT to the
	 * journey service in the background, then updates the screen with the resulting state.
	 */
	private void makeRemixVideoCall()
	{

		Log.d(TAG, "makeRemixVideoCall " + myFestivalJourneyModel.isCreateVideoClicked() + "--" + myFestivalJourneyModel.getCreateVideoPostResponseID());
		StoryboardPostPutRequestModel storyboardPutRequestModel = new StoryboardPostPutRequestModel();
		String key =getKeyFromADS();
		// A null or empty key becomes "", so the request's day field is always a non-null string.
		if(Utils.isNullOrEmpty(key)){
			key ="";
		}
		storyboardPutRequestModel.setDay(key);
		// The ARN is attached only when a default mobile client exists; otherwise the request has
		// no arn value.
		if (AWSMobileClient.defaultMobileClient() != null)
		{
			final String endpointARN = AWSMobileClient.defaultMobileClient().getPushManager().getEndpointArn();
			Log.d(TAG, "makeRemixVideoCall endpointArn=" + endpointARN);
			storyboardPutRequestModel.setArn(endpointARN);
		}
		// Copying into a new ArrayList makes mListItems its own list, separate from the collection
		// removeDuplicates returns.
		mListItems = new ArrayList<>(removeDuplicates());
		List<StoryboardPostPutRequestModelStoriesItem> stories = new ArrayList<>();
		for (int i = 0; i < mListItems.size(); i++)
		{
			final DragListViewModel data = mListItems.get(i);
			// The branch order decides the story type. An item flagged ugc is sent as ugc even if
			// it also matches a later test, and an item that matches none of the three tests is
			// left out of the storyboard.
			if(data.isUgc()){
				StoryboardPostPutRequestModelStoriesItem item = new StoryboardPostPutRequestModelStoriesItem();
				StoryboardPostPutRequestModelStoriesItemMeta storyboardMetaData = new StoryboardPostPutRequestModelStoriesItemMeta();
				Log.d(TAG, "makeRemixVideoCall getVideoObjectID=" + data.getVideoObjectID() + "---isUgcVideo=" + data.isUgcVideo() + "---isUgcImage=" + data.isUgcImage() + "--getVideoDuration=" + data.getVideoDuration());
				// Only ugc videos get a key and a length. A ugc image sends only img, which holds
				// the same object id.
				if(data.isUgcVideo()){
					storyboardMetaData.setKey(data.getVideoObjectID());
					storyboardMetaData.setLengthms(String.valueOf(data.getVideoDuration()));
				}
				storyboardMetaData.setImg(data.getVideoObjectID());
				item.setMeta(storyboardMetaData);
				item.setType("ugc");
				stories.add(item);
			}
			else if(data.isArtistAddedFromMySchedule() || data.isGimbalContent())
			{
				StoryboardPostPutRequestModelStoriesItem storyboardItem = new StoryboardPostPutRequestModelStoriesItem();
				StoryboardPostPutRequestModelStoriesItemMeta storyboardMetaData = new StoryboardPostPutRequestModelStoriesItemMeta();
				// The key is the media file name without its directory and extension
				String abc = data.getMediaPath();
				if (!Utils.isNullOrEmpty(abc))
				{
					// For "media/artists/band.jpg", the first substring gives "band.jpg" and the
					// second gives "band", which becomes the story key.
					abc = abc.substring(abc.lastIndexOf("/") + 1);
					Log.d(TAG, "subString=" + abc);
					abc = abc.substring(0, abc.lastIndexOf("."));
					Log.d(TAG, "subString=" + abc);
				}
				// img carries the full media path, while key carries only the stripped file name.
				storyboardMetaData.setImg(data.getMediaPath());
				storyboardMetaData.setKey(abc);
				storyboardMetaData.setName(data.getName());
				storyboardMetaData.setStage(data.getContent());
				Event event = data.getEvent();
				String startTimeStr = event.getStartTimeString();
				String endTimeStr = event.getEndTimeString();
				storyboardMetaData.setStarttime(startTimeStr);
				storyboardMetaData.setEndtime(endTimeStr);
				// The artist's website URL comes from the event's extra properties, not from the
				// list item.
				String url = event.getItemExtraProperty("ArtistWebsiteUrl");
				storyboardMetaData.setUrl(url);
				storyboardMetaData.setSpotifyid(data.getSpotifyUrl());
				storyboardItem.setMeta(storyboardMetaData);
				storyboardItem.setType("artist");
				stories.add(storyboardItem);
			}
			else if(data.isFestivalContent())
			{
				StoryboardPostPutRequestModelStoriesItem festivalStoryboardItem = new StoryboardPostPutRequestModelStoriesItem();
				StoryboardPostPutRequestModelStoriesItemMeta storyboardMetaData = new StoryboardPostPutRequestModelStoriesItemMeta();
				storyboardMetaData.setKey(data.getFestivalKey());
				storyboardMetaData.setLengthms(data.getFestivalLengthMS());
				storyboardMetaData.setImg(data.getMediaPath());
				storyboardMetaData.setUrl(data.getFestivalUrl());

				festivalStoryboardItem.setMeta(storyboardMetaData);
				festivalStoryboardItem.setType("festival");
				stories.add(festivalStoryboardItem);
			}
		}
		storyboardPutRequestModel.setStories(stories);
		// The task returns the service status object; null means the call failed or the response
		// carried no status.
		new AsyncTask<Void, Void, StoryboardPostGetPutResponseModelMfjstatus>()
		{
			@Override
			protected StoryboardPostGetPutResponseModelMfjstatus doInBackground(final Void... params)
			{

				ApiClientFactory factory = new ApiClientFactory();
				// Stays null if the call throws or returns no result, and onPostExecute treats
				// that as a network error.
				StoryboardPostGetPutResponseModelMfjstatus mfjStatus = null;
				try
				{
					final StoryboardPostGetPutResponseModel result;
					// A "uat" host prefix selects the development client
					if (LibraryApplication.context.getResources().getString(com.zenvevia.amp.lib.R.string.host_environment_prefix).contains("uat")){
						MyFestivalJourneyClientDev client = factory.build(MyFestivalJourneyClientDev.class);
						result = client.appAppidStoryboardIdPut(getResources().getString(R.string.app_domain_id), deviceId, myFestivalJourneyModel.getCreateVideoPostResponseID(), storyboardPutRequestModel);
					}
					else
					{
						MyFestivalJourneyClient client = factory.build(MyFestivalJourneyClient.class);
						result = client.appAppidStoryboardIdPut(getResources().getString(R.string.app_domain_id), deviceId, myFestivalJourneyModel.getCreateVideoPostResponseID(), storyboardPutRequestModel);
					}
					if (result != null)
					{
						mfjStatus = result.getMfjstatus();
						if (mfjStatus != null && mfjStatus.getState() != null)
						{
							Log.d(TAG, "makeRemixVideoCall PUT getMfjstatus=" + mfjStatus.getDetail() + "---" + mfjStatus.getState() + "---" + result.getAppid() + "---" + result.getDay() + "---" + result.getDeviceid() + "---" + result.getId() + "--" + result.getJourneypage() + "---" + result.getJourneyvideo());
							// Only a COMPLETE state stores the video and share URLs. Any other
							// state leaves the URLs already in the model as they were.
							if (mfjStatus.getState().equalsIgnoreCase("COMPLETE"))
							{
								myFestivalJourneyModel.setVideoUrl(result.getJourneyvideo());
								myFestivalJourneyModel.setVideoShareUrl(result.getJourneypage());
							}
						}
					}

				}
				catch (Exception e)
				{
					e.printStackTrace();
					Log.e(TAG, "makeRemixVideoCall Exception onSaveInstanceState e=" + e.getLocalizedMessage());
				}
				// A status whose state is null is still returned non-null, so the UI shows the
				// upload-done message for it.
				return mfjStatus;
			}

			@Override
			protected void onPostExecute(StoryboardPostGetPutResponseModelMfjstatus mfjStatus)
			{
				super.onPostExecute(mfjStatus);
				// These model updates run before the activity check, so the remix flag is cleared
				// even when the screen is gone.
				myFestivalJourneyModel.setShouldRemix(false);
				myFestivalJourneyModel.setUploadTransferNewString();
				// Every view update below is skipped if the fragment has no activity or the
				// activity is finishing.
				if(getActivity() == null || getActivity().isFinishing()) return;
				// Restores full opacity and re-enables scrolling.
				mainLayoutRL.setAlpha(1);
				disableScroll = false;

				// Any stored video URL, whether from this call or an earlier COMPLETE, switches
				// the screen to the video player.
				if(!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())){
					getActivity().invalidateOptionsMenu();
					uploadProgressBar.setVisibility(View.INVISIBLE);
					createVideoLL.setVisibility(View.GONE);
					videoViewRL.setVisibility(View.VISIBLE);
					buttonOptionsLL.setVisibility(View.INVISIBLE);
					videoViewUploadDoneIV.setVisibility(View.GONE);
					initVideoView(myFestivalJourneyModel.getVideoUrl());
					initUiAndListener(false);
				}
				else
				{
					// A non-null status with no video URL means the storyboard was accepted but
					// the video is not ready yet, so the upload-done icon and text are shown.
					if (mfjStatus != null)
					{
						uploadProgressBar.setVisibility(View.INVISIBLE);
						createVideoTV.setText(uploadSuccessTxt);
						buttonOptionsLL.setVisibility(View.INVISIBLE);
						videoViewUploadDoneIV.setVisibility(View.VISIBLE);
						initUiAndListener(true);

					}
					else
					{
						// With no status, the screen returns to the create-video prompt and an
						// upload error alert is shown.
						uploadProgressBar.setVisibility(View.INVISIBLE);
						createVideoTV.setText(welcomeTxt);
						createVideoBtn.setText(videoCreateTxt);
						createVideoBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
						videoViewUploadDoneIV.setVisibility(View.GONE);
						buttonOptionsLL.setVisibility(View.VISIBLE);
						initUiAndListener(false);
						((AmpFragmentActivity) getActivity()).showAlert(getActivity(), getResources().getString(R.string.network_connection_error_title), getResources().getString(R.string.uploading_error_mesage));
					}
				}
				// Tells the tabs fragment that uploading has ended; this runs only when the
				// activity check above passes.
				dailyTabsFragment.setVideoUploading(false);
			}
		}.execute();
	}
}
