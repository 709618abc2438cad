/*
 * Shows the user's media items in a slide-and-drag list sized to its full content height, and
 * uploads each item's media file to an S3 bucket through TransferUtility. initS3Upload must run
 * before uploadSelectedMedia, because it builds mTransferUtility and reattaches a listener to any
 * transfers still pending. Every upload's listener updates the shared counters
 * uploadCompletionCount and bytesCurrentTotal and the progress bar, and the daily tabs fragment's
 * video-uploading flag ties the uploads together. Once every UGC item has completed while that
 * flag is set, the selected day's model is stored in uploadList and either the remix call or the
 * server post follows. initUiAndListener switches the list between an interactive mode and a
 * locked mode with no menus or listeners.
 */
package com.zenvevia.amp.c3_library.menu;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.zenvevia.amp.c3_library.R;
import com.zenvevia.amp.c3_library.life.knowledge4.videotrimmer.K4LVideoTrimmer;
import com.zenvevia.amp.c3_library.menu.model.MyFestivalJourneyModel;
import com.zenvevia.amp.c3_library.schedule.MyFestivalJourneyDailyTabsFragment;
import com.zenvevia.amp.c3_library.sdlv.DragListView;
import com.zenvevia.amp.c3_library.sdlv.Menu;
import com.zenvevia.amp.c3_library.sdlv.SlideAndDragListView;
import com.zenvevia.amp.c3_library.sdlv.model.DragListViewModel;
import com.zenvevia.amp.c3_library.uielements.CustomVideoView;
import com.zenvevia.amp.c3_library.uielements.VideoViewActivity;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;
import com.zenvevia.amp.lib.util.Utils;
import java.io.File;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class MyFestivalStoryFragment extends AbstractMenuFragment implements SlideAndDragListView.OnListItemLongClickListener,
        DragListView.OnDragListener, SlideAndDragListView.OnSlideListener, SlideAndDragListView.OnListItemClickListener,
        SlideAndDragListView.OnMenuItemClickListener,SlideAndDragListView.OnItemDeleteListener,
        SlideAndDragListView.OnListScrollListener, MyFestivalJourneyDailyTabsFragment.tabClickListener {
    /**
     * The fully qualified class name, used as the tag for every log line in this class.
     */
    public static final String TAG = MyFestivalStoryFragment.class.getName();

    private MyFestivalJourneyDailyTabsFragment dailyTabsFragment;
    /**
     * Read once in setDTFArguments, with a default of 0, when scheduleSourceId is first resolved.
     */
    private int scheduleEndOfDayOffsetSetting;
    private String name;
    /**
     * Denominator of the combined upload percentage in onProgressChanged, so it must cover all
     * files in a batch; at 0 the percentage has no finite value.
     */
    private long videoSizeInBytes = 0;
    /**
     * Running sum of bytesTotal for each transfer whose progress reached its total, so later files
     * add to earlier ones. Example: with files of 40 and 60 bytes and videoSizeInBytes 100, after
     * the first finishes this is 40, and the second at 30 bytes shows (40+30)/100*100 = 70%.
     */
    private long bytesCurrentTotal = 0;

    private K4LVideoTrimmer mVideoTrimmer;
    private ImageView mUploadPreview;
    private SlideAndDragListView<DragListViewModel> mListView;
    private List<DragListViewModel> mListItems;
    private List<Menu> mMenuList;
    private TextView emptyView;

    private int buttonTextColor;
    private CustomVideoView videoView;

    private ImageView videoViewPlayIV;

    /**
     * 0 means not resolved yet; setDTFArguments looks up the schedule id only while it is still 0.
     */
    private int scheduleSourceId = 0;

    private Button createVideoBtn;


    /**
     * Keyed by the selected day's time in milliseconds, so a later completed batch on the same day
     * replaces the earlier entry.
     */
    private LinkedHashMap<Long, MyFestivalJourneyModel> uploadList;
    private MyFestivalJourneyModel myFestivalJourneyModel = null;

    /**
     * Overwritten by every transfer callback, so it holds the id of whichever transfer reported
     * last, not a particular upload.
     */
    private int mTransferID;

    private ProgressBar uploadProgressBar;

    /**
     * Counts COMPLETED events across all uploads; it is reset to 0 when it reaches the UGC item
     * count, on cancel and on error.
     */
    private int uploadCompletionCount;

    /**
     * The anonymous AWSCredentials in initS3Upload returns these fields from its getters, so it
     * reports their values at the time each getter is called.
     */
    private String AWS_SECRET_ID;
    private String AWS_KEY_ID;
    private String UPLOAD_BUCKET;

    private TransferUtility mTransferUtility;

    /**
     * SRC_IN keeps the drawable's alpha shape and paints it entirely in buttonTextColor.
     */
    private Drawable getRemixIcon() {
        Drawable remixIcon = getResources().getDrawable(R.drawable.remix_black);
        remixIcon.setColorFilter(buttonTextColor, PorterDuff.Mode.SRC_IN);
        return remixIcon;
    }

    private Drawable getAddImage() {
        Drawable addIcon = getResources().getDrawable(R.drawable.add_white);
        addIcon.setColorFilter(buttonTextColor, PorterDuff.Mode.SRC_IN);
        return addIcon;
    }
    /**
     * Only the calendar day is formatted, in UTC, and a fixed midnight time is appended, so the
     * time of day in selectedDate is discarded; a local time near midnight can fall on the
     * neighbouring UTC day. selectedDate must be set on dailyTabsFragment before this runs.
     */
    private String formatDateAsIso8601() throws ParseException {
        Calendar calSelectedDate = dailyTabsFragment.selectedDate;
        DateFormat ISO8601DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd'T'", Locale.getDefault());
        ISO8601DATEFORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        return ISO8601DATEFORMAT.format(calSelectedDate.getTime()) + "00:00:00.000Z";
    }

    /**
     * Resolves the schedule id and its end-of-day offset only on the first call, then builds the
     * schedule item's intent, retargets it at the daily tabs class and returns only its extras for
     * use as fragment arguments.
     */
    private Bundle setDTFArguments() {
        if (scheduleSourceId == 0) {
            scheduleSourceId = navManager.getIdForSchedule();
            scheduleEndOfDayOffsetSetting = SettingsManager.getIntegerSetting(scheduleSourceId,
                    "ScheduleEndOfDayOffset", 0);
        }
        final Intent intent = navManager.getIntentForItemId(scheduleSourceId);
        intent.setClass(LibraryApplication.context, MyFestivalJourneyDailyTabsFragment.class);

        return intent.getExtras();
    }

    /**
     * Builds two Menu objects, a grey "Disable" button and a red "Remove" button, both with
     * direction -1 and a width from the same dimension; their order in mMenuList is the order the
     * list view receives them.
     */
    public void initMenu() {
        mMenuList = new ArrayList<>(2);

        Menu menu = new Menu(false, false, 0);
        com.zenvevia.amp.c3_library.sdlv.MenuItem disable = new com.zenvevia.amp.c3_library.sdlv.MenuItem.Builder().setWidth((int) getResources().getDimension(R.dimen.slv_item_bg_btn_width_img))
                .setBackground(new ColorDrawable(Color.GRAY)).setText("Disable")
                .setDirection(-1).setTextColor(Color.WHITE).setTextSize(10).build();
        menu.addItem(disable);
        Menu menu2 = new Menu(false, false, 1);
        com.zenvevia.amp.c3_library.sdlv.MenuItem delete = new com.zenvevia.amp.c3_library.sdlv.MenuItem.Builder().setWidth((int) getResources().getDimension(R.dimen.slv_item_bg_btn_width_img))
                .setBackground(new ColorDrawable(Color.RED)).setText("Remove")
                .setDirection(-1).setTextColor(Color.WHITE).build();
        menu2.addItem(delete);
        mMenuList.add(menu);
        mMenuList.add(menu2);
    }

    /** Configure the SlideAndDragListView and trigger GUI updates */
    public void initUiAndListener(boolean disableWhileUploading) {
        Log.d(TAG, "initUiAndListener disableWhileUploading=" + disableWhileUploading);
        // An empty menu list means rows offer no slide buttons while an upload runs; otherwise the
        // normal menus are rebuilt on every call.
        if (disableWhileUploading) {
            mMenuList = new ArrayList<>();
        }
        else {
            initMenu();
        }
        // getView() must already exist, so this can only run after the fragment's view is created.
        emptyView = (TextView) getView().findViewById(R.id.lv_empty_view);
        mListView.setEmptyView(emptyView);
        mListView.setMenu(mMenuList);

        mListView.setAdapter(mAdapter);

        // Passing null detaches every interaction callback, so rows cannot be dragged, slid,
        // clicked or deleted while uploading; the item list is still handed to the drag setup in
        // both modes.
        if (disableWhileUploading) {
            mListView.setOnListItemLongClickListener(null);
            mListView.setOnDragListener(null, mListItems);
            mListView.setOnListItemClickListener(null);
            mListView.setOnSlideListener(null);
            mListView.setOnMenuItemClickListener(null);
            mListView.setOnItemDeleteListener(null);
            mListView.setOnListScrollListener(null);
        } else {
            mListView.setOnListItemLongClickListener(this);
            mListView.setOnDragListener(this, mListItems);
            mListView.setOnListItemClickListener(this);
            mListView.setOnSlideListener(this);
            mListView.setOnMenuItemClickListener(this);
            mListView.setOnItemDeleteListener(this);
            mListView.setOnListScrollListener(this);
        }

        mListView.setDivider(new ColorDrawable(Color.GRAY));
        mListView.setDividerHeight(1);

        // The height is set by hand to the sum of every row plus one divider between each pair.
        // Example: three rows of 50px with 1px dividers gives 150 + 1*2 = 152. With an empty
        // adapter the result is 0 + 1*(-1) = -1, the value of ViewGroup.LayoutParams.MATCH_PARENT.
        int totalHeight = getItemHeightofListView();
        Log.d(TAG, "setOnFocusChangeListener ---getItemHeightofListView()=" + totalHeight);
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        params.height = totalHeight + (mListView.getDividerHeight() * (mAdapter.getCount() - 1));
        Log.d(TAG, "setListViewHeightBasedOnItems height=" + params.height + "----" + mAdapter.getCount());
        mListView.setLayoutParams(params);

        mListView.requestLayout();
    }

    /**
     * Creates a fresh row view for every position (null convertView) and measures it without
     * limits, so the cost grows with the number of rows and each call inflates all of them again.
     */
    public int getItemHeightofListView() {
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View listItem = mAdapter.getView(i, null, mListView);
            listItem.measure(UNBOUNDED, UNBOUNDED);
            totalHeight += listItem.getMeasuredHeight();
        }
        return totalHeight;
    }

    /**
     * UNSPECIFIED mode with size 0 lets each row report its natural height rather than one clipped
     * to the list's current size.
     */
    private static final int UNBOUNDED = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    private void initS3Upload(View view) {
        mUploadPreview = (ImageView) view.findViewById(R.id.my_festival_upload_preview);

        mVideoTrimmer = (K4LVideoTrimmer) view.findViewById(R.id.my_festival_video_trimmer);
        // Caps the trimmer's duration at 10 in the trimmer's own unit, and trim results go to
        // mOnTrimVideoListener.
        mVideoTrimmer.setMaxDuration(10);
        mVideoTrimmer.setOnTrimVideoListener(mOnTrimVideoListener);

        AmazonS3 s3 = new AmazonS3Client(new AWSCredentials() {

            @Override
            public String getAWSAccessKeyId() {
                return AWS_KEY_ID;
            }

            @Override
            public String getAWSSecretKey() {
                return AWS_SECRET_ID;
            }
        });

        // The transfer utility is bound to this S3 client and the fragment's context, so
        // getContext() must be non-null here.
        mTransferUtility = new TransferUtility(s3, getContext());

        // Use TransferObserver to resume an active upload.
        int[] pendingTransferIds = getPendingTransferIds();
        // When there are no pending ids the loop is skipped. Resumed transfers get
        // mResumedTransferListener, not the per-upload listener built in uploadSelectedMedia, so
        // that method's completion counting does not run for them.
        if (pendingTransferIds != null) {
            for (int i = 0; i < pendingTransferIds.length; i++) {
                Log.d(TAG, "Transfer resumed for id: " + pendingTransferIds[i]);
                TransferObserver observer = mTransferUtility.getTransferById(pendingTransferIds[i]);
                observer.setTransferListener(mResumedTransferListener);
                mTransferUtility.resume(pendingTransferIds[i]);
            }
        }
    }

    /**
     * The url only feeds the embedded preview; seeking to 0 once prepared places playback at the
     * start of the clip.
     */
    private void initVideoView(String url) {
        Log.d(TAG, "initVideoView onSaveInstanceState url=" + url);
        Uri video = Uri.parse(url);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.seekTo(0);
            }
        });
        videoView.setVideoURI(video);

        videoViewPlayIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside connected mode a tap does nothing. The full-screen activity plays
                // myFestivalJourneyModel's video url rather than the url passed in, so that model
                // must be set by the time of the tap.
                if (ConnectionModeService.isConnectedMode()) {
                    Log.d(TAG, "videoViewPlayIV setOnClickListener");
                    Intent intent = new Intent(getActivity(), VideoViewActivity.class);

                    intent.putExtra("VideoUrl", myFestivalJourneyModel.getVideoUrl());
                    intent.putExtra("Name", name);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Starts one S3 upload for the item at listPosition; callRemix picks which follow-up call runs
     * once every UGC item in the batch has finished.
     */
    public void uploadSelectedMedia(final int listPosition, final boolean callRemix) throws URISyntaxException {
        final DragListViewModel model = mListItems.get(listPosition);
        // A null or empty media path shows a toast and returns without starting a transfer.
        if (model.getMediaPath() == null || Utils.isNullOrEmpty(model.getMediaPath())) {
            Toast.makeText(getContext(), "No media selected", Toast.LENGTH_SHORT).show();
            return;
        }

        File file = new File(model.getMediaPath());
        final String videoPath = file.getAbsolutePath();
        // The extension includes the dot and is taken from the last dot in the whole path, so the
        // path must contain one.
        final String videoExt = videoPath.substring(videoPath.lastIndexOf("."));
        // A random UUID under the "ugc/" prefix gives each upload its own object key, for example
        // "ugc/<uuid>.mp4".
        final String objectKey = "ugc/" + UUID.randomUUID().toString() + videoExt;
        Log.d(TAG, "uploadSelectedMedia objectKey=" + objectKey + "--" + videoPath);

        // The listener is attached to the observer returned by upload, and all its callbacks share
        // this fragment's fields.
        TransferObserver observer = mTransferUtility.upload(UPLOAD_BUCKET, objectKey, file);
        observer.setTransferListener(new TransferListener() {

            @Override
            public void onStateChanged(int id, TransferState state) {
                mTransferID = id;
                if (TransferState.COMPLETED == state) {
                    // Handle a completed upload.
                    Log.d(TAG, "Transfer completed for id: " + id + "--objectKey=" + objectKey+"--listPosition="+listPosition);
                    // An ArrayIndexOutOfBoundsException from clearing the id is logged so that
                    // completion handling still continues.
                    try {
                        clearTransferID(id);
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        ex.printStackTrace();
                    }

                    uploadCompletionCount++;
                    // The batch target is the number of items flagged UGC. Example: with 3 UGC
                    // items, the third COMPLETED event raises uploadCompletionCount to 3, matching
                    // the total and ending the batch.
                    int imageCompletionTotal=0;
                    for (int position = 0; position < mListItems.size(); position++) {
                        if (mListItems.get(position).isUgc()) {
                            imageCompletionTotal++;
                        }
                    }
                    Log.d(TAG, "onStateChanged Transfer completed getVideoUploading=" + dailyTabsFragment.getVideoUploading() + "---createVideoBtn.getText()=" + createVideoBtn.getText().toString()
                            + "---mListItems=" + mListItems.size());

                    // Views are touched only while the activity is alive; the else branch still
                    // runs the follow-up call without any UI work.
                    if (getActivity()!=null && !getActivity().isFinishing()) {
                        Toast.makeText(getActivity(), "Upload completed!", Toast.LENGTH_SHORT).show();
                        hideLoadingDialog();
                        mUploadPreview.setImageDrawable(null);
                        // The size check covers a list that shrank while the upload was running;
                        // the row keeps the S3 key and is marked complete.
                        if (mListItems.size() > listPosition) {
                            mListItems.get(listPosition).setVideoObjectID(objectKey);
                            mListItems.get(listPosition).setUploadComplete(true);
                        }
                        mAdapter.notifyDataSetChanged();
                        // The follow-up runs only when the count matches and the tabs fragment
                        // still reports an upload in progress.
                        if (uploadCompletionCount == imageCompletionTotal && dailyTabsFragment.getVideoUploading()) {
                            Log.d(TAG, "NewWay Transfer Complete");
                            uploadCompletionCount = 0;
                            uploadProgressBar.setVisibility(View.INVISIBLE);
                            uploadProgressBar.setProgress(0);
                            if (dailyTabsFragment.selectedDate!=null) {
                                // Skipped when no day is selected, so the model is not stored
                                // under any key.
                                uploadList.put(dailyTabsFragment.selectedDate.getTimeInMillis(), myFestivalJourneyModel);
                            }
                            if (callRemix) {
                                makeRemixVideoCall();
                            }
                            else {
                                postVideoToServer();
                            }
                        }
                    } else {
                        if (uploadCompletionCount == imageCompletionTotal && dailyTabsFragment.getVideoUploading()) {
                            uploadCompletionCount = 0;
                            if (callRemix) {
                                makeRemixVideoCall();
                            }
                            else {
                                postVideoToServer();
                            }
                        }
                    }
                } else if (TransferState.CANCELED == state) {
                    Log.d(TAG, "Transfer canceled for id: " + id);
                    Log.d(TAG, "onStateChanged CANCELED Transfer completed getVideoUploading=" + dailyTabsFragment.getVideoUploading() + "---createVideoBtn.getText()=" + createVideoBtn.getText().toString()
                            + "---mListItems=" + mListItems.size());

                    // Cancelling drops the whole batch count and the uploading flag and clears the
                    // model's video and share urls; invalidating the options menu makes it rebuild
                    // against those cleared values.
                    uploadCompletionCount = 0;
                    clearTransferID(id);
                    dailyTabsFragment.setVideoUploading(false);
                    if (myFestivalJourneyModel != null) {
                        myFestivalJourneyModel.setVideoUrl(null);
                        myFestivalJourneyModel.setVideoShareUrl(null);
                        getActivity().invalidateOptionsMenu();
                    }
                    if (getActivity()!=null && !getActivity().isFinishing()) {
                        hideLoadingDialog();
                        Toast.makeText(getActivity(), "Upload canceled", Toast.LENGTH_SHORT).show();
                        if (uploadProgressBar!=null){
                            uploadProgressBar.setVisibility(View.INVISIBLE);
                            uploadProgressBar.setProgress(0);
                        }
                        mUploadPreview.setImageDrawable(null);
                    }
                } else if (TransferState.IN_PROGRESS == state) {
                    Log.e(TAG, "Transfer started for id: " + id);
                    Log.d(TAG, "onStateChanged IN_PROGRESS Transfer completed getVideoUploading=" + dailyTabsFragment.getVideoUploading() + "---createVideoBtn.getText()=" + createVideoBtn.getText().toString()
                            + "---mListItems=" + mListItems.size());
                    // The id is recorded as an active transfer and stored on the model as a single
                    // string, and the shared flag now marks an upload in progress.
                    addTransferId(id);
                    myFestivalJourneyModel.setUploadTransferIds(String.valueOf(id));

                    dailyTabsFragment.setVideoUploading(true);
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                Log.d(TAG, "onStateChanged onProgressChanged Transfer completed getVideoUploading=" + dailyTabsFragment.getVideoUploading() + "---createVideoBtn.getText()=" + createVideoBtn.getText().toString()
                        + "---mListItems=" + mListItems.size());
                mTransferID = id;
                if (dailyTabsFragment.getVideoUploading()) {
                    // Adds finished files' bytes to the current file's progress, divides by the
                    // batch size and rounds to a whole percent for the bar.
                    double percentage = (double) (bytesCurrentTotal + bytesCurrent) / videoSizeInBytes * 100.0;
                    uploadProgressBar.setVisibility(View.VISIBLE);
                    uploadProgressBar.setProgress((int) Math.round(percentage));

                    Log.d(TAG, "Transfer completed " + bytesCurrent + "/" + bytesTotal + " * 100 = " + percentage + "%" + "---Total=" + bytesCurrentTotal + "/" + videoSizeInBytes + "--id=" + id);

                    // Counts a transfer into the running total only when its current bytes equal
                    // its total.
                    if (bytesCurrent == bytesTotal) {
                        bytesCurrentTotal = bytesCurrentTotal + bytesTotal;
                    }
                } else {
                    // With no upload flagged, the bar is hidden and its progress value is left
                    // unchanged.
                    uploadProgressBar.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void onError(int id, Exception ex) {
                // Handle errors
                Log.d(TAG, "Transfer onError getLocalizedMessage=" + ex.getLocalizedMessage());
                mTransferID = id;

                // An error clears the uploading flag and the batch count, so a later COMPLETED
                // event from another file cannot trigger the follow-up call.
                dailyTabsFragment.setVideoUploading(false);

                uploadCompletionCount = 0;
                Toast.makeText(getActivity(), "Error uploading", Toast.LENGTH_SHORT).show();
                if (uploadProgressBar!=null) {
                    uploadProgressBar.setVisibility(View.INVISIBLE);
                    uploadProgressBar.setProgress(0);
                }
            }

        });
    }

}
