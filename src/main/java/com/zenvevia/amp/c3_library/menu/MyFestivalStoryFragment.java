/*
 * Declares a menu fragment that keeps a reorderable list of video items for a chosen day, plus the
 * view, text and upload state around it. When trimming finishes, the trimmer callback builds a new
 * user video item from the trimmed file, checks that it has a length, and puts it at the top of
 * the list. It then stores the updated list in the shared journey model and files that model in
 * the per-day upload map under the selected tab's date. A second callback keeps a record of
 * running upload transfer ids as their states change.
 */
package com.zenvevia.amp.c3_library.menu;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.zenvevia.amp.c3_library.R;
import com.zenvevia.amp.c3_library.analytics.C3AnalyticsManager;
import com.zenvevia.amp.c3_library.life.knowledge4.videotrimmer.K4LVideoTrimmer;
import com.zenvevia.amp.c3_library.life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;
import com.zenvevia.amp.c3_library.menu.model.MyFestivalJourneyModel;
import com.zenvevia.amp.c3_library.schedule.MyFestivalJourneyDailyTabsFragment;
import com.zenvevia.amp.c3_library.sdlv.DragListView;
import com.zenvevia.amp.c3_library.sdlv.Menu;
import com.zenvevia.amp.c3_library.sdlv.SlideAndDragListView;
import com.zenvevia.amp.c3_library.sdlv.model.DragListViewModel;
import com.zenvevia.amp.c3_library.uielements.CustomVideoView;
import com.zenvevia.amp.c3_library.util.C3LibraryUtils;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;
import com.zenvevia.amp.lib.util.Utils;
import java.net.URISyntaxException;
import java.util.LinkedHashMap;
import java.util.List;
import org.json.JSONObject;

/**
 * One instance receives the list's click, long-click, drag, slide, menu, delete and scroll
 * callbacks as well as the daily tabs' click callback.
 */
public class MyFestivalStoryFragment extends AbstractMenuFragment implements SlideAndDragListView.OnListItemLongClickListener, DragListView.OnDragListener, SlideAndDragListView.OnSlideListener, MyFestivalJourneyDailyTabsFragment.tabClickListener, SlideAndDragListView.OnListItemClickListener, SlideAndDragListView.OnMenuItemClickListener, SlideAndDragListView.OnItemDeleteListener, SlideAndDragListView.OnListScrollListener {

	public static final String TAG = MyFestivalStoryFragment.class.getName();
	public static final String FLASH_BACK_MODE_IEP = "FlashbackMode";

	public static final String FLASH_BACK_MODE_USER_MODE_VALUE_IEP = "UserMode";

	/**
	 * Mode 0 is MeasureSpec.UNSPECIFIED, so this spec puts no limit on the size a view may measure
	 * to.
	 */
	private static final int UNBOUNDED = View.MeasureSpec.makeMeasureSpec(0, 0);

	private RelativeLayout mainLayoutRL;
	private LinearLayout topLayoutLL;

	private TextView emptyView;
	private ImageView videoViewPlayIV;
	int oldPosition;

	private int sId = 0;

	private Button addArtistMyScheduleBtn;
	private Button addVideoFromLibraryBtn;

	private LinearLayout createVideoLL;
	private TextView createVideoTV;
	private Button createVideoBtn;
	private boolean isAddMyScheduleClicked;
	private boolean isCreateVideoClicked;
	private RelativeLayout videoViewRL;
	private ImageView videoViewUploadDoneIV;
	private ImageView sponsorPreRollIV;
	private ImageView sponsorPostRollIV;
	private LinearLayout buttonOptionsLL;
	private int buttonTextColor;

	private boolean firstPass = true;

	private long videoSizeInBytes = 0;
	private long bytesCurrentTotal = 0;

	private int uploadCompletionCount;

	private ProgressBar uploadProgressBar;
	private CustomVideoView videoView;

	private String UPLOAD_BUCKET;
	private String AWS_KEY_ID;
	private String AWS_SECRET_ID;
	private String IMAGE_URL_PREFIX;
	private TransferUtility mTransferUtility;
	private int mTransferID;

	private String deviceId;

	private ImageView mUploadPreview;
	private static final int SELECT_VIDEO = 1001;

	public final static int MENU_INFO = 1111;
	public final static int MENU_SHARE = 1112;

	private RelativeLayout mVideoTrimmerRL;
	private K4LVideoTrimmer mVideoTrimmer;

	private String welcomeTxt;
	private String videoCreateTxt;
	private String videoCreateAltTxt;
	private String uploadSuccessTxt;
	private String uploadFailTxt;
	private String remixErrorTxt;
	private String uploadTxt;
	private String storyInfoButton;
	private String shareTxt;
	private String name;
	private String timeZone;
	private int scheduleSourceId = 0;
	private int scheduleEndOfDayOffsetSetting;
	private String flashbackDateToDisplayIEP;
	private JSONObject parseMfjSettingsADSJSON;

	private C3AnalyticsManager analyticsManager;

	private MyFestivalJourneyDailyTabsFragment dailyTabsFragment;
	/**
	 * Keyed by the selected day's start time in milliseconds; putting a key again replaces that
	 * day's model but keeps its first insertion position.
	 */
	private LinkedHashMap<Long, MyFestivalJourneyModel> uploadList;
	private String addUgcTxt;
	private String addSchedTxt;
	private String noArtistPastTxt;
	private String noArtistTxt;
	private String noScheduleTxt;

	/**
	 * Shared by the trim callback: it receives the updated item list and the remix flag before
	 * being filed in uploadList.
	 */
	private MyFestivalJourneyModel myFestivalJourneyModel = null;
	private int menuIconWidth = 0;
	private int rowHeight = 0;
	private boolean disableScroll = false;

	private List<Menu> mMenuList;
	private List<DragListViewModel> mListItems;
	private SlideAndDragListView<DragListViewModel> mListView;

	public long lastClickTime = 0;
	/**
	 * Width of the double-click window in milliseconds, compared against lastClickTime.
	 */
	public static final long DOUBLE_CLICK_TIME_DELTA = 1000;//milliseconds


	private OnTrimVideoListener mOnTrimVideoListener = new OnTrimVideoListener() {
		@Override
		public void onTrimStarted() {
			showLoadingDialog("Trimming video...");
		}

		@Override
		public void getResult(Uri uri) {
			// Dismisses the dialog opened in onTrimStarted before any check, so an early return
			// below cannot leave it showing.
			hideLoadingDialog();
			Log.d(TAG, "onActivityResult getResult called");
			if (mVideoTrimmer != null) {

				// The view and list changes run on the UI thread, because the trimmer may deliver
				// the result from a background thread.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						videoView.setVisibility(View.VISIBLE);
						mVideoTrimmer.setVisibility(View.GONE);
						mUploadPreview.setVisibility(View.GONE);


						DragListViewModel dragListViewModel = new DragListViewModel("", "", "", 0, true);

						// A model that already has a video URL is marked for remixing, since
						// adding a clip changes that video.
						if(!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())){
							myFestivalJourneyModel.setShouldRemix(true);
						}

						try {
							String filePath = C3LibraryUtils.getPath(getActivity().getApplicationContext(), uri);
							Log.d(TAG, "videoDuration filePath=" + filePath);
							// Keeps the text after the last slash and cuts it at the first dot, so
							// "/DCIM/clip.trim.mp4" gives the name "clip". A path without a slash
							// leaves the name empty.
							if(!Utils.isNullOrEmpty(filePath) && filePath.contains("/")){
								String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
								if(fileName.contains(".")){
									fileName = fileName.substring(0, fileName.indexOf("."));
								}
								Log.d(TAG, "videoDuration filePath fileName=" + fileName);
								dragListViewModel.setName(fileName);
							}
							dragListViewModel.setMediaPath(filePath);

							MediaMetadataRetriever retriever = new MediaMetadataRetriever();
							retriever.setDataSource(filePath);
							String videoDurationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
							// The duration metadata is in milliseconds.
							long videoDuration = Long.parseLong(videoDurationStr);
							Log.d(TAG, "videoDuration=" + videoDuration);
							// A zero-length clip shows an alert and returns before the item is
							// inserted, so the list and the upload map stay unchanged.
							if(videoDuration == 0){

								((AmpFragmentActivity)getActivity()).showAlert(getActivity(), getResources().getString(R.string.error_title), getResources().getString(R.string.error_video_short_message));
								return;

							}
							dragListViewModel.setVideoDuration(videoDuration);
							dragListViewModel.setUgcVideo(true);
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}
						dragListViewModel.setUgc(true);

						// Index 0 puts the new clip at the top of the list.
						// initUiAndListener(false) then rebuilds the list view with the item.
						mListItems.add(0, dragListViewModel);
						initUiAndListener(false);
						myFestivalJourneyModel.setDragListViewModelList(mListItems);
						// With no date selected, the model is updated but not put in the upload
						// map.
						if(dailyTabsFragment.selectedDate != null) {
							uploadList.put(dailyTabsFragment.selectedDate.getTimeInMillis(), myFestivalJourneyModel);
						}
						analyticsManager.reportAddingUserEvent(name);

					}
				});
			}

		}

		@Override
		public void cancelAction() {
			// Cancel and error leave the list alone and restore the layout from before trimming:
			// the upload preview is shown again and the trimmer and its container are hidden.
			hideLoadingDialog();
			mUploadPreview.setVisibility(View.VISIBLE);
			mVideoTrimmer.setVisibility(View.GONE);
			mVideoTrimmerRL.setVisibility(View.GONE);
			videoView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onError(String message) {
			hideLoadingDialog();
			Toast.makeText(getContext(), "Trim failed", Toast.LENGTH_SHORT).show();
			mUploadPreview.setVisibility(View.VISIBLE);
			mVideoTrimmer.setVisibility(View.GONE);
			mVideoTrimmerRL.setVisibility(View.GONE);
			videoView.setVisibility(View.VISIBLE);
		}
	};

	// Tracks the ids of resumed uploads while they are running
	private TransferListener mResumedTransferListener = new TransferListener() {

		@Override
		public void onStateChanged(int id, TransferState state) {
			// Completed and canceled transfers drop their id and an in-progress transfer adds it.
			// Any other state leaves the tracked ids as they are.
			if (state == TransferState.COMPLETED) {
				Log.e(TAG, "Transfer completed for id: " + id);
				clearTransferID(id);
			} else if (state == TransferState.CANCELED) {
				Log.e(TAG, "Transfer canceled for id: " + id);
				clearTransferID(id);
			} else if (state == TransferState.IN_PROGRESS) {
				Log.e(TAG, "Transfer started for id: " + id);
				addTransferId(id);
			}
		}

		@Override
		public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

		}

		@Override
		public void onError(int id, Exception ex) {

		}
	};


}
