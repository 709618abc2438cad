/*
 * Turns the items of the journey list into a storyboard request, posts it to the journey API, and
 * later asks the same API whether the video made from it is finished. Both calls run as
 * AsyncTasks: the network work happens in doInBackground and the views change in onPostExecute,
 * and views are only touched while the activity is still alive. myFestivalJourneyModel is the
 * state the two calls share. postVideoToServer sets its create-clicked flag and stores the id the
 * server returns. getVideoDetailsFromServer does nothing until both are present, so it has to run
 * after a successful post.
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
import com.zenvevia.amp.c3_library.analytics.C3AnalyticsManager;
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

public class MyFestivalStoryFragment
        extends AbstractMenuFragment
        implements SlideAndDragListView.OnListItemLongClickListener ,DragListView.OnDragListener, SlideAndDragListView.OnSlideListener, SlideAndDragListView.OnListItemClickListener, SlideAndDragListView.OnMenuItemClickListener, SlideAndDragListView.OnItemDeleteListener, SlideAndDragListView.OnListScrollListener, MyFestivalJourneyDailyTabsFragment.tabClickListener{


    /**
     * Log tag for every message in this class; it is the fully qualified class name.
     */
    public static final String TAG = MyFestivalStoryFragment.class.getName();


    private ImageView videoViewUploadDoneIV;

    /**
     * Prompt, button and status texts that the two onPostExecute handlers switch between on
     * createVideoTV and createVideoBtn.
     */
    private String welcomeTxt;
    private String videoCreateTxt;
    private String videoCreateAltTxt;
    private String uploadSuccessTxt;

    private LinearLayout buttonOptionsLL;
    private Button createVideoBtn;

    private LinearLayout createVideoLL;
    private TextView createVideoTV;

    private ProgressBar uploadProgressBar;

    /**
     * Starts as null and is dereferenced without checks in both server methods, so it must be
     * assigned before either one runs. The background threads write its response id and video
     * URLs, and onPostExecute reads them.
     */
    private MyFestivalJourneyModel myFestivalJourneyModel = null;
    /**
     * Ordered items shown in the list; their order becomes the order of the stories sent to the
     * server. postVideoToServer replaces this list with a de-duplicated copy.
     */
    private List<DragListViewModel> mListItems;

    /**
     * Set back to false when the post finishes, together with restoring mainLayoutRL to full
     * opacity.
     */
    private boolean disableScroll = false;

    private boolean isCreateVideoClicked;

    private RelativeLayout videoViewRL;
    private RelativeLayout mainLayoutRL;
    private MyFestivalJourneyDailyTabsFragment dailyTabsFragment;

    /**
     * Passed as the device parameter of both the POST and the GET, so both calls address the same
     * device's storyboard.
     */
    private String deviceId;
    /**
     * Called from the background thread of the GET when the server reports the video as COMPLETE.
     */
    private C3AnalyticsManager analyticsManager;


    /**
     * Builds a StoryboardPostPutRequestModel holding the day, the push endpoint ARN and one story
     * per item, posts it, and then puts the UI into a video-ready, upload-accepted or error state.
     */
    private void postVideoToServer()
    {
        // Set before anything else, because getVideoDetailsFromServer only polls when this flag is
        // true.
        myFestivalJourneyModel.setCreateVideoClicked(true);

        StoryboardPostPutRequestModel requestModel = new StoryboardPostPutRequestModel();

        /*
        Day
         */
        String isoDateString = getKeyFromADS();
        // A missing day key is sent as an empty string rather than as null.
        if(isoDateString == null)
        {
            isoDateString = "";
        }
        requestModel.setDay(isoDateString);
        /*
        Set arn
         */
        if(AWSMobileClient.defaultMobileClient() != null)
        {
            // The ARN is only set when a default mobile client exists; otherwise the request goes
            // out without one.
            String endpointArn = AWSMobileClient.defaultMobileClient().getPushManager().getEndpointArn();
            Log.d(TAG, "postVideoToServer endpointArn=" + endpointArn);
            requestModel.setArn(endpointArn);
        }

        /*
        Update all UGC names
         */
        for (int i = 0; i < mListItems.size(); i++)
        {
            DragListViewModel item = mListItems.get(i);
            if (item.isUgc() && !Utils.isNullOrEmpty(item.getMediaPath()) && item.getMediaPath().contains("/"))
            {
                String filePath = item.getMediaPath();
                Log.d(TAG, "videoDuration filePath=" + filePath);

                String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

                if(fileName.contains("."))
                    fileName = fileName.substring(0, fileName.indexOf("."));

                Log.d(TAG, "videoDuration filePath fileName=" + fileName);
                item.setName(fileName);
            }
        }

        // Runs after the renaming above, so de-duplication sees the final names. The result is
        // copied into a new list that replaces mListItems.
        mListItems = new ArrayList<DragListViewModel>(removeDuplicates());

        List<StoryboardPostPutRequestModelStoriesItem> storiesItemList = new ArrayList<StoryboardPostPutRequestModelStoriesItem>();
        /*
        Adding UGC data (Images & Videos)
         */
        for (int i = 0; i < mListItems.size(); i++)
        {
            DragListViewModel item = mListItems.get(i);
            if (item.isUgc())
            {
                StoryboardPostPutRequestModelStoriesItem storiesItem = new StoryboardPostPutRequestModelStoriesItem();
                StoryboardPostPutRequestModelStoriesItemMeta storiesItemMeta = new StoryboardPostPutRequestModelStoriesItemMeta();

                Log.d(TAG, "postVideoToServer getVideoObjectID="+item.getVideoObjectID()+"---isUgcVideo="+item.isUgcVideo()+"---isUgcImage="+item.isUgcImage()+"--getVideoDuration="+item.getVideoDuration());

                // Video items also carry the object id as key and their duration as lengthms.
                // Image items only carry the object id in img.
                if (item.isUgcVideo())
                {
                    storiesItemMeta.setKey(item.getVideoObjectID());
                    storiesItemMeta.setLengthms(String.valueOf(item.getVideoDuration()));
                }
                storiesItemMeta.setImg(item.getVideoObjectID());
                storiesItem.setMeta(storiesItemMeta);
                storiesItem.setType("ugc");

                storiesItemList.add(storiesItem);
            }

            /*
            Adding Artist data
             */
            else if(item.isArtistAddedFromMySchedule() || item.isGimbalContent())
            {
                StoryboardPostPutRequestModelStoriesItem storiesItem = new StoryboardPostPutRequestModelStoriesItem();
                StoryboardPostPutRequestModelStoriesItemMeta storiesItemMeta = new StoryboardPostPutRequestModelStoriesItemMeta();

                String subString = item.getMediaPath();
                if(!Utils.isNullOrEmpty(subString))
                {
                    // When the path has no "/", lastIndexOf returns -1, so the substring starts at
                    // 0 and keeps the whole path. Unlike the UGC branch, only the last dot is
                    // removed here: "a/b/stage.photo.jpg" gives "stage.photo".
                    subString = subString.substring(subString.lastIndexOf("/")+1);
                    Log.d(TAG, "subString="+subString);
                    int dotIndex = subString.lastIndexOf(".");
                    if(dotIndex >= 0)
                        subString = subString.substring(0,dotIndex);
                    Log.d(TAG, "subString="+subString);
                }

                storiesItemMeta.setImg(item.getMediaPath());
                storiesItemMeta.setKey(subString);
                storiesItemMeta.setName(item.getName());
                storiesItemMeta.setStage(item.getContent());
                // Start time, end time and the ArtistWebsiteUrl extra property all come from the
                // item's event.
                Event event = item.getEvent();
                String startDateStr = event.getStartTimeString();
                String endDateStr = event.getEndTimeString();
                storiesItemMeta.setStarttime(startDateStr);
                storiesItemMeta.setEndtime(endDateStr);
                String artistWebsiteUrlIEP = event.getItemExtraProperty("ArtistWebsiteUrl");
                storiesItemMeta.setUrl(artistWebsiteUrlIEP);
                storiesItemMeta.setSpotifyid(item.getSpotifyUrl());
                storiesItem.setMeta(storiesItemMeta);
                storiesItem.setType("artist");

                storiesItemList.add(storiesItem);

                Log.d(TAG, "postVideoToServer Artist key="+subString+"---artistWebsiteUrlIEP="+ artistWebsiteUrlIEP +"--startDateStr="+startDateStr+"--endDateStr="+endDateStr+"--name="+item.getName()+"---location="+item.getContent()+"---getSpotifyUrl="+item.getSpotifyUrl()+"---isoDateString="+isoDateString+"---setImg getMediaPath="+item.getMediaPath());
            }

            /*
            Adding Festival data
             */
            else if(item.isFestivalContent())
            {
                StoryboardPostPutRequestModelStoriesItem storiesItem = new StoryboardPostPutRequestModelStoriesItem();
                StoryboardPostPutRequestModelStoriesItemMeta storiesItemMeta = new StoryboardPostPutRequestModelStoriesItemMeta();

                storiesItemMeta.setKey(item.getFestivalKey());

                Log.d(TAG, "postVideoToServer festival getFestivalLengthMS="+item.getFestivalLengthMS());

                storiesItemMeta.setLengthms(item.getFestivalLengthMS());

                storiesItemMeta.setImg(item.getMediaPath());
                storiesItemMeta.setUrl(item.getFestivalUrl());
                storiesItem.setMeta(storiesItemMeta);
                storiesItem.setType("festival");

                storiesItemList.add(storiesItem);
            }
        }

        /*
        Set StoriesItems
         */
        requestModel.setStories(storiesItemList);

        /*
        Execution of request
         */
        new AsyncTask<Void, Void, StoryboardPostGetPutResponseModelMfjstatus>()
        {
            @Override
            protected StoryboardPostGetPutResponseModelMfjstatus doInBackground(Void... params)
            {
                StoryboardPostGetPutResponseModelMfjstatus storyboardPostGetPutResponseModelMfjstatus = null;
                try
                {
                    // Create a new instance of the ApiClientFactory
                    final ApiClientFactory factory = new ApiClientFactory();

                    StoryboardPostGetPutResponseModel storyboardPostGetPutResponseModel = null;
                    // A host_environment_prefix string containing "uat" selects the Dev client;
                    // any other value selects the regular client. Both make the same storyboard
                    // POST.
                    if(LibraryApplication.context.getResources().getString(com.zenvevia.amp.lib.R.string.host_environment_prefix).contains("uat"))
                    {
                        MyFestivalJourneyClientDev client = factory.build(MyFestivalJourneyClientDev.class);
                         storyboardPostGetPutResponseModel = client.appAppidStoryboardPost(LibraryApplication.context.getResources().getString(R.string.app_domain_id), deviceId, requestModel);
                    }
                    else
                    {
                        MyFestivalJourneyClient client = factory.build(MyFestivalJourneyClient.class);
                         storyboardPostGetPutResponseModel = client.appAppidStoryboardPost(LibraryApplication.context.getResources().getString(R.string.app_domain_id), deviceId, requestModel);
                    }

                    if(storyboardPostGetPutResponseModel != null)
                    {
                        storyboardPostGetPutResponseModelMfjstatus = storyboardPostGetPutResponseModel.getMfjstatus();

                        if(storyboardPostGetPutResponseModelMfjstatus != null && storyboardPostGetPutResponseModelMfjstatus.getDetail() != null)
                        {

                            // The response id is only stored when the status and its detail are
                            // non-null and the id is present. Without it,
                            // getVideoDetailsFromServer will not poll, even if this returns a
                            // non-null status.
                            if(storyboardPostGetPutResponseModel.getId() != null)
                            {
                                Log.d(TAG, "POST getMfjstatus=" + storyboardPostGetPutResponseModelMfjstatus.getDetail() + "---" + storyboardPostGetPutResponseModelMfjstatus.getState() + "---" + storyboardPostGetPutResponseModel.getAppid() + "---" + storyboardPostGetPutResponseModel.getDay() + "---" + storyboardPostGetPutResponseModel.getDeviceid() + "---" + storyboardPostGetPutResponseModel.getId() + "--" + storyboardPostGetPutResponseModel.getJourneypage() + "---" + storyboardPostGetPutResponseModel.getJourneyvideo());

                                myFestivalJourneyModel.setCreateVideoPostResponseID(storyboardPostGetPutResponseModel.getId());
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Log.e(TAG, "postVideoToServer Exception onSaveInstanceState e=" + e.getLocalizedMessage());
                }
                return storyboardPostGetPutResponseModelMfjstatus;
            }

            @Override
            protected void onPostExecute(StoryboardPostGetPutResponseModelMfjstatus result)
            {
                super.onPostExecute(result);
                // Views are only updated while the activity exists and is not finishing. Otherwise
                // the list is saved to preferences instead.
                if (getActivity() != null && !getActivity().isFinishing())
                {
                    mainLayoutRL.setAlpha(1.0f);
                    disableScroll = false;

                    myFestivalJourneyModel.setUploadTransferNewString();

                    calculateVideoViewHeight();

                    // A video URL already held by the model has priority: the video view is shown
                    // whatever this post returned.
                    if (!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl()))
                    {
                        createVideoLL.setVisibility(View.GONE);
                        videoViewRL.setVisibility(View.VISIBLE);
                        uploadProgressBar.setVisibility(View.INVISIBLE);
                        buttonOptionsLL.setVisibility(View.INVISIBLE);
                        initUiAndListener(false);
                    }
                    else
                    {
                        // A non-null status means the server accepted the job, so the done icon
                        // and upload success text are shown. Null resets the prompt and button
                        // texts and shows a network error alert.
                        if(result != null)
                        {
                            uploadProgressBar.setVisibility(View.INVISIBLE);
                            videoViewUploadDoneIV.setVisibility(View.VISIBLE);
                            createVideoLL.setVisibility(View.VISIBLE);
                            createVideoTV.setText(uploadSuccessTxt);
                            buttonOptionsLL.setVisibility(View.INVISIBLE);
                            initUiAndListener(true);
                        }
                        else
                        {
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
                    // Called in every branch where the activity is alive, so the tabs fragment is
                    // told the upload has ended on success and on failure.
                    dailyTabsFragment.setVideoUploading(false);
                }
                else
                {
                    saveListToPrefs();
                }
            }
        }.execute();
    }

    /**
     * Asks the server for the state of the storyboard created by the last post, using the stored
     * response id. It does nothing unless create was clicked and that id is non-empty.
     */
    private void getVideoDetailsFromServer()
    {
        Log.d(TAG, "getVideoDetailsFromServer "+myFestivalJourneyModel.isCreateVideoClicked()+"--"+myFestivalJourneyModel.getCreateVideoPostResponseID());

        if(myFestivalJourneyModel.isCreateVideoClicked() && !Utils.isNullOrEmpty(myFestivalJourneyModel.getCreateVideoPostResponseID()))
        {
            new AsyncTask<Void, Void, StoryboardPostGetPutResponseModelMfjstatus>()
            {
                @Override
                protected StoryboardPostGetPutResponseModelMfjstatus doInBackground(Void... params)
                {
                    final ApiClientFactory factory = new ApiClientFactory();
                    StoryboardPostGetPutResponseModelMfjstatus getMfjstatus = null;
                    try
                    {
                        StoryboardPostGetPutResponseModel storyboardPostGetPutResponseModel = null;
                        // The same "uat" test as in the post chooses which client performs the
                        // GET.
                        if(LibraryApplication.context.getResources().getString(com.zenvevia.amp.lib.R.string.host_environment_prefix).contains("uat"))
                        {
                             MyFestivalJourneyClientDev client = factory.build(MyFestivalJourneyClientDev.class);
                        storyboardPostGetPutResponseModel = client.appAppidStoryboardIdGet(getResources().getString(R.string.app_domain_id), deviceId, myFestivalJourneyModel.getCreateVideoPostResponseID());
                        }
                        else
                        {
                             MyFestivalJourneyClient client = factory.build(MyFestivalJourneyClient.class);
                        storyboardPostGetPutResponseModel = client.appAppidStoryboardIdGet(getResources().getString(R.string.app_domain_id), deviceId, myFestivalJourneyModel.getCreateVideoPostResponseID());
                        }

                        if(storyboardPostGetPutResponseModel != null)
                        {
                            getMfjstatus = storyboardPostGetPutResponseModel.getMfjstatus();

                            if(getMfjstatus != null && getMfjstatus.getState() != null)
                            {
                                Log.d(TAG, "getVideoDetailsFromServer GET getMfjstatus=" + getMfjstatus.getDetail() + "---" + getMfjstatus.getState() + "---" + storyboardPostGetPutResponseModel.getAppid() + "---" + storyboardPostGetPutResponseModel.getDay() + "---" + storyboardPostGetPutResponseModel.getDeviceid() + "---" + storyboardPostGetPutResponseModel.getId() + "--" + storyboardPostGetPutResponseModel.getJourneypage() + "---" + storyboardPostGetPutResponseModel.getJourneyvideo());

                                // The state is compared without regard to case. Only COMPLETE
                                // stores the video and page URLs and reports to analytics, so any
                                // other state leaves the video URL empty.
                                if(getMfjstatus.getState().equalsIgnoreCase("COMPLETE"))
                                {
                                    myFestivalJourneyModel.setVideoUrl(storyboardPostGetPutResponseModel.getJourneyvideo());
                                    myFestivalJourneyModel.setVideoShareUrl(storyboardPostGetPutResponseModel.getJourneypage());

                                    analyticsManager.reportVideoCreationComplete(formatDateAsIso8601());
                                }
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        Log.e(TAG, "getVideoDetailsFromServer Exception onSaveInstanceState e="+e.getLocalizedMessage());
                    }
                    return getMfjstatus;
                }

                @Override
                protected void onPostExecute(StoryboardPostGetPutResponseModelMfjstatus result)
                {
                    super.onPostExecute(result);
                    if (getActivity() != null && !getActivity().isFinishing())
                    {
                        // With a video URL, the video view is shown and the button changes to its
                        // alternate text with the remix icon. Without one but with a status, the
                        // job is still pending and the success text stays shown. With a null
                        // result, nothing in the UI changes.
                        if (!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl()))
                        {
                            createVideoLL.setVisibility(View.GONE);
                            createVideoBtn.setText(videoCreateAltTxt);
                            createVideoBtn.setCompoundDrawablesWithIntrinsicBounds(getRemixIcon(), null, null, null);
                            videoViewRL.setVisibility(View.VISIBLE);
                            buttonOptionsLL.setVisibility(View.VISIBLE);
                            initVideoView(myFestivalJourneyModel.getVideoUrl());
                            initUiAndListener(false);
                            // Rebuilds the options menu once the video view has been set up.
                            getActivity().invalidateOptionsMenu();
                        }
                        else if (result != null)
                        {
                            createVideoTV.setText(uploadSuccessTxt);
                            buttonOptionsLL.setVisibility(View.INVISIBLE);
                            initUiAndListener(true);
                        }
                    }
                }
            }.execute();
        }
    }

}
