/*
 * Drives a day-by-day list screen: for each day chosen in the daily tabs, it builds that day's
 * list of DragListViewModel items, orders it, and puts the video panel into one of three states.
 * uploadList holds one MyFestivalJourneyModel per day, and myFestivalJourneyModel and mListItems
 * point at the current day's entry. onInitLoadComplete handles the first load and
 * onTabClickListener handles each later tab change. Both pick or create the day's model, add
 * festival content, run sprinkleAlgorithm, store the model back, update the views, fetch server
 * details when connected and report the day to analytics. Both need dailyTabsFragment and every
 * view field assigned beforehand.
 */
package com.zenvevia.amp.c3_library.menu;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zenvevia.amp.c3_library.C3Application;
import com.zenvevia.amp.c3_library.R;
import com.zenvevia.amp.c3_library.analytics.C3AnalyticsManager;
import com.zenvevia.amp.c3_library.gimbal.C3GimbalService;
import com.zenvevia.amp.c3_library.menu.model.MyFestivalJourneyModel;
import com.zenvevia.amp.c3_library.schedule.MyFestivalJourneyDailyTabsFragment;
import com.zenvevia.amp.c3_library.sdlv.DragListView;
import com.zenvevia.amp.c3_library.sdlv.SlideAndDragListView;
import com.zenvevia.amp.c3_library.sdlv.model.DragListViewModel;
import com.zenvevia.amp.c3_library.uielements.CustomVideoView;
import com.zenvevia.amp.c3_library.util.MyFestivalJourneyListSharedPrefUtil;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;
import com.zenvevia.amp.lib.util.Utils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the list callbacks for long click, drag, slide, click, menu item, delete and scroll, it
 * takes day changes from MyFestivalJourneyDailyTabsFragment through onTabClickListener.
 */
public class MyFestivalStoryFragment extends AbstractMenuFragment implements SlideAndDragListView.OnListItemLongClickListener,
        DragListView.OnDragListener, SlideAndDragListView.OnSlideListener, SlideAndDragListView.OnListItemClickListener,
        SlideAndDragListView.OnMenuItemClickListener, SlideAndDragListView.OnItemDeleteListener,
        SlideAndDragListView.OnListScrollListener, MyFestivalJourneyDailyTabsFragment.tabClickListener {

    /**
     * Model for the day on screen; after each load it is also the value stored in uploadList under
     * that day's key.
     */
    private MyFestivalJourneyModel myFestivalJourneyModel = null;
    private MyFestivalJourneyDailyTabsFragment dailyTabsFragment;
    /**
     * Items of the day on screen. Once setDragListViewModelList is called, this is the same list
     * object the model holds.
     */
    private List<DragListViewModel> mListItems;
    public static final String TAG = MyFestivalStoryFragment.class.getName();
    private RelativeLayout videoViewRL;
    private LinearLayout buttonOptionsLL;
    private LinearLayout createVideoLL;
    private ImageView videoViewUploadDoneIV;
    private String uploadSuccessTxt;
    private String welcomeTxt;
    private String videoCreateTxt;
    private String videoCreateAltTxt;
    private Button createVideoBtn;
    private Button addVideoFromLibraryBtn;
    private CustomVideoView videoView;
    /**
     * Per-day models keyed by Calendar.getTimeInMillis() of the selected day. A lookup only hits
     * when the key was stored with exactly the same millisecond value.
     */
    private LinkedHashMap<Long,MyFestivalJourneyModel> uploadList;
    private TextView emptyView;
    private String noArtistTxt;
    private String noArtistPastTxt;
    private TextView createVideoTV;
    private C3AnalyticsManager analyticsManager;
    /**
     * Settings JSON read by getKeyFromADS. When it is null, that method returns null straight
     * away.
     */
    private JSONObject parseMfjSettingsADSJSON;



    private class AudioContent {
        private String audioKey;
        private String audioLengthMS;
    }

    private class SponsorContent {
        private String preRollImg;
        private String preRollUrl;
        private String postRollImg;
        private String postRollUrl;
    }

    private class FestivalContent {
        private String lengthMS;
        private String key;
        private String img;
        private String displayTime;
        private String url;
        private boolean required;
    }

    /**
     * Returns the first key under "dailysettings" whose date part names the selected day, or null
     * if none matches or the JSON or a date cannot be read. Only keys containing "T" are checked.
     * The text before the last "T" is parsed as yyyy-MM-dd at local midnight and compared with the
     * selected Calendar's millis by exact equality. So a key of the form "yyyy-MM-ddT…" matches
     * only when selectedDate sits at midnight of that same day.
     */
    private String getKeyFromADS() {
        String key = null;
        if (parseMfjSettingsADSJSON != null) {
            try {
                JSONObject dailyOptionsJSONObject = parseMfjSettingsADSJSON.getJSONObject("dailysettings");
                Iterator<String> dailyKeys = dailyOptionsJSONObject.keys();
                while (dailyKeys.hasNext()) {
                    key = dailyKeys.next();
                    if (key.contains("T")) {
                        // lastIndexOf, not indexOf, so everything up to the final "T" is taken as
                        // the day text.
                        String daySubString = key.substring(0, key.lastIndexOf("T"));
                        Log.v(TAG, " getKeyFromADS key = " + key + "---daySubString=" + daySubString);
                        Calendar selectedDay = dailyTabsFragment.selectedDate;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date d = sdf.parse(daySubString);
                        Log.d(TAG, "getKeyFromADS getTimeInMillis=" + selectedDay.getTimeInMillis() + "--" + d.getTime());

                        // Any time-of-day in selectedDate makes this test fail even when the day
                        // is right.
                        if (d.getTime() == selectedDay.getTimeInMillis())
                            return key;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Also reached after a caught exception, so a bad entry ends the search instead of
        // skipping to the next key.
        return null;
    }

    /**
     * Registers a one-shot layout callback, because getHeight() returns real sizes only after a
     * layout pass. videoViewRL's height is captured now, before the callback runs.
     */
    private void calculateVideoViewHeight(){
        final LinearLayout.LayoutParams videoViewRLLayoutParams = (LinearLayout.LayoutParams) videoViewRL.getLayoutParams();
        final int videoViewRLHeight = videoViewRLLayoutParams.height;
        ViewTreeObserver vto = addVideoFromLibraryBtn.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                int height = addVideoFromLibraryBtn.getHeight();

                Log.d(TAG, "calculateVideoViewHeight videoViewRLHeight=" + videoViewRLHeight + "---height=" + height);

                RelativeLayout.LayoutParams videoViewRLLayoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();

                // Ensure you call it only once :
                ViewTreeObserver obs = addVideoFromLibraryBtn.getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Gives the create-video button the same height as the library button once both have been laid
     * out.
     */
    private void calculateButtonHeight(){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) addVideoFromLibraryBtn.getLayoutParams();
        ViewTreeObserver vto = addVideoFromLibraryBtn.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                final int height = addVideoFromLibraryBtn.getHeight();
                final int heightCreateVideo = createVideoBtn.getHeight();

                Log.d(TAG, "calculateButtonHeight heightCreateVideo=" + heightCreateVideo + "---height=" + height);

                // Match the create video button to the library button's height
                LinearLayout.LayoutParams createVideoBtnLayoutParams = (LinearLayout.LayoutParams) createVideoBtn.getLayoutParams();
                createVideoBtnLayoutParams.height = height;
                // setLayoutParams asks for a new layout. Removing the listener right after means
                // that new pass does not run this callback again.
                createVideoBtn.setLayoutParams(createVideoBtnLayoutParams);

                // Ensure you call it only once :
                ViewTreeObserver obs = addVideoFromLibraryBtn.getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);

            }
        });
    }

    private void loadListItems() {
        for (int i = 0; i < 0; i++) {
            DragListViewModel dragListViewModel = new DragListViewModel("Item " + i,"","",1,true);
            dragListViewModel.setArtist(true);
            dragListViewModel.setMediaPath("https://cdn.media.example/278/artists/26628.jpg");
            mListItems.add(dragListViewModel);
        }
    }

    /**
     * Picks the empty-list text by day only. Both dates are formatted as yyyy/MM/dd and parsed
     * back, which drops the time of day. For example, today at 23:00 and today at 08:00 both
     * become today's midnight and count as equal.
     */
    public void checkSelectedDateWithCurrentDate(Date selectedDate1, Date currentDate1) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date currentDate = currentDate1, selectedDate = selectedDate1;
        try {
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy/MM/dd");
            String selectedDate2 = dateFormat1.format(selectedDate1);
            String currentDate2 = (new SimpleDateFormat("yyyy/MM/dd")).format(currentDate1);

            selectedDate = sdf.parse(selectedDate2);
            currentDate = sdf.parse(currentDate2);
        } catch (ParseException e) {
            // On a parse failure the full timestamps stay in use, so the comparison then includes
            // time of day.
            e.printStackTrace();
        }

        // Compare by day only: past days get their own empty text
        if (selectedDate.after(currentDate) || selectedDate.getTime() == currentDate.getTime()) {
            emptyView.setText(noArtistTxt);
        } else {
            emptyView.setText(noArtistPastTxt);
        }
    }


    /**
     * Sorts the list in place by getTimeInMillis, ascending, while items with time 0 stay at their
     * original index. The same list object is returned, or a new empty list for null input.
     * Example: [A(0), B(300), C(100), D(0)] takes out {0:A, 3:D}, sorts [B, C] into [C, B], then
     * inserts A at 0 and D at 3, giving [A, C, B, D].
     */
    public static List<DragListViewModel> sprinkleAlgorithm(List<DragListViewModel> tempDataList) {

        if(tempDataList == null) {
            tempDataList = new ArrayList<>();
        }

        // Items without a time keep their original position; the rest are sorted by time
        LinkedHashMap<Integer,DragListViewModel> timeInMillisZero = new LinkedHashMap<>();
        // The copy is iterated so indexes stay those of the input while items are removed from the
        // real list.
        List<DragListViewModel> tempDataList2 = new ArrayList<DragListViewModel>(tempDataList);
        for (int i = 0; i < tempDataList2.size(); i++) {
            Log.d(TAG, "keyValue=---tempData.name=" + tempDataList2.get(i).getName() + "---" + tempDataList2.get(i).isUgc() + "---" + tempDataList2.get(i).getTimeInMillis());
            if(tempDataList2.get(i).getTimeInMillis() ==0) {
                // remove(Object) drops the first element equal to this one, so the outcome depends
                // on DragListViewModel's equals.
                tempDataList.remove(tempDataList2.get(i));
                // The loop runs with rising i, so the LinkedHashMap keeps indexes in ascending
                // order. The reinsertion below relies on that order.
                timeInMillisZero.put(i, tempDataList2.get(i));
            }
        }

        // Collections.sort is stable, so items with equal times keep their relative order.
        Collections.sort(tempDataList, new Comparator<DragListViewModel>() {

            @Override
            public int compare(final DragListViewModel ord1, final DragListViewModel ord2) {
                long sort1 = ord1.getTimeInMillis();
                long sort2 = ord2.getTimeInMillis();
                return Long.compare(sort1, sort2);
            }
        });

        Set<Map.Entry<Integer, DragListViewModel>> mapSet = timeInMillisZero.entrySet();
        Iterator<Map.Entry<Integer, DragListViewModel>> mapIterator = mapSet.iterator();
        int i;
        DragListViewModel tempDataTimeInMillisZero;
        while (mapIterator.hasNext()) {
            Map.Entry<Integer, DragListViewModel> mapEntry = mapIterator.next();
            i = mapEntry.getKey();
            tempDataTimeInMillisZero = mapEntry.getValue();
            // Each insert index is at most the current size, because every item that stood before
            // it in the input has already been put back. That is why inserting in ascending order
            // restores the original slots.
            tempDataList.add(i, tempDataTimeInMillisZero);
        }

        for (i = 0; i < tempDataList.size(); i++) {
            Log.d(TAG, "AFTER keyValue=---tempData.name=" + tempDataList.get(i).getName() + "---" + tempDataList.get(i).isUgc() + "---" + tempDataList.get(i).getTimeInMillis());
        }
        return tempDataList;
    }

    /**
     * Folds the user's own saved entries for the selected day into uploadList's entry for that
     * day. It reads the saved map from MyFestivalJourneyListSharedPrefUtil, keyed by day millis,
     * and does nothing when that day has no saved entry.
     */
    protected void mergeSharedPrefsData(Calendar selectedDate) {
        Log.d(TAG, "mergeSharedPrefsData getTimeInMillis=" + selectedDate.getTimeInMillis());
        LinkedHashMap<Long, MyFestivalJourneyModel> uploadListFromSP = MyFestivalJourneyListSharedPrefUtil.getInstance().getList(LibraryApplication.context);
        if (selectedDate != null && uploadListFromSP.get(selectedDate.getTimeInMillis()) != null) {
            List<DragListViewModel> dragListViewModelListSP = uploadListFromSP.get(selectedDate.getTimeInMillis()).getDragListViewModelList();
            if (uploadList.get(selectedDate.getTimeInMillis()) == null) {
                myFestivalJourneyModel = new MyFestivalJourneyModel();
                mListItems = new ArrayList<DragListViewModel>();
            }
            // Reads uploadList's entry for the day directly, so the day must already be present in
            // uploadList at this point.
            List<DragListViewModel> dragListViewModelList = uploadList.get(selectedDate.getTimeInMillis()).getDragListViewModelList();

            // Only the user's own entries are taken over from the saved list
            List<DragListViewModel> dragListViewModelListSPTemp = new ArrayList<DragListViewModel>(dragListViewModelListSP);
            int i;
            for (i = 0; i < dragListViewModelListSPTemp.size(); i++) {
                // Festival content and UGC items are removed from the saved list, leaving only
                // plain user entries to merge.
                if (dragListViewModelListSPTemp.get(i).isFestivalContent() || dragListViewModelListSPTemp.get(i).isUgc()) {
                    dragListViewModelListSP.remove(dragListViewModelListSPTemp.get(i));
                }
            }
            // Remove then add moves every saved entry that is already present to the end, and
            // appends the rest, so no entry ends up twice by equals.
            dragListViewModelList.removeAll(dragListViewModelListSP);
            dragListViewModelList.addAll(dragListViewModelListSP);

            // Drop repeated names (festival content excepted) and keep UGC items at their positions
            List<DragListViewModel> noRepeat = new ArrayList<DragListViewModel>();
            for (DragListViewModel dragListViewModel : dragListViewModelList) {
                boolean isFound = false;
                for (DragListViewModel e : noRepeat) {
                    // Names are compared case-insensitively. A festival-content item never counts
                    // as a repeat, so it is kept even when its name repeats.
                    if (e.getName().equalsIgnoreCase(dragListViewModel.getName()) && !dragListViewModel.isFestivalContent()) {
                        Log.d(TAG, "--onTabClickListener FOUND getName=" + dragListViewModel.getName());
                        isFound = true;
                        break;
                    }
                }
                if (!isFound && !dragListViewModel.isUgc()) {
                    noRepeat.add(dragListViewModel);
                }
            }
            for (i = 0; i < dragListViewModelList.size(); i++) {
                Log.d(TAG, "onTabClickListener dragListViewModelList log isUgc=" + dragListViewModelList.get(i).isUgc() + "---isFestivalContent=" + dragListViewModelList.get(i).isFestivalContent());
                if (dragListViewModelList.get(i).isUgc()) {
                    // Each UGC item goes back in at the index it held in the merged list, not
                    // where it would fall after the removals.
                    noRepeat.add(i, dragListViewModelList.get(i));
                }
            }
            uploadList.get(selectedDate.getTimeInMillis()).setDragListViewModelList(noRepeat);
        }
    }

    @Override
    public void onTabClickListener(Calendar selectedDate) {
        Log.d(TAG, "onTabClickListener called");
        createVideoLL.setVisibility(View.VISIBLE);
        videoViewRL.setVisibility(View.GONE);

        // Runs before uploadList is checked for null, so it expects uploadList to exist already.
        mergeSharedPrefsData(selectedDate);
        if (uploadList == null) {
            myFestivalJourneyModel = new MyFestivalJourneyModel();
            uploadList = new LinkedHashMap<Long, MyFestivalJourneyModel>();
            mListItems = new ArrayList<DragListViewModel>();
            // A null uploadList is treated as a first start: a fresh map and an empty model.
            loadListItems();
            Log.d(TAG, "saveListToPrefs onTabClickListener IF mListItems=" + mListItems.size());
        } else if (selectedDate != null && uploadList.get(selectedDate.getTimeInMillis()) != null) {
            myFestivalJourneyModel = uploadList.get(selectedDate.getTimeInMillis());
            if (myFestivalJourneyModel == null) {
                myFestivalJourneyModel = new MyFestivalJourneyModel();
            }
            mListItems = myFestivalJourneyModel.getDragListViewModelList();
            Log.d(TAG, "saveListToPrefs onTabClickListener ELSE mListItems=" + mListItems.size());
        } else {
            myFestivalJourneyModel = new MyFestivalJourneyModel();
            mListItems = new ArrayList<DragListViewModel>();
            loadListItems();
            Log.d(TAG, "saveListToPrefs onTabClickListener ELSE IF mListItems=" + mListItems.size());
        }
        if (selectedDate != null) {
            // Runs before sorting so any festival content it adds is ordered with the rest.
            generateFestivalContent(false);
            mListItems = sprinkleAlgorithm(mListItems);
            Log.d(TAG, "saveListToPrefs onTabClickListener mListItems=" + mListItems.size() + "--dailyTabsFragment.selectedDate="+dailyTabsFragment.selectedDate.getTimeInMillis());
            myFestivalJourneyModel.setDragListViewModelList(mListItems);
            // The key comes from dailyTabsFragment.selectedDate, not from the parameter. The two
            // must describe the same day for the entry to land under the right key.
            uploadList.put(dailyTabsFragment.selectedDate.getTimeInMillis(), myFestivalJourneyModel);
            // A video URL takes priority. Only without one does a stored post-response ID show the
            // upload-done state, and with neither the welcome state is shown.
            if (!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())) {
                createVideoTV.setText(getResources().getString(R.string.retrieve_video_text));
                createVideoBtn.setText(videoCreateAltTxt);
                createVideoBtn.setCompoundDrawablesWithIntrinsicBounds(getRemixIcon(), null, null, null);
                videoViewUploadDoneIV.setVisibility(View.GONE);
                buttonOptionsLL.setVisibility(View.VISIBLE);
                initUiAndListener(false);
            } else if (!Utils.isNullOrEmpty(myFestivalJourneyModel.getCreateVideoPostResponseID())) {
                createVideoTV.setText(uploadSuccessTxt);
                videoViewUploadDoneIV.setVisibility(View.VISIBLE);
                // INVISIBLE, unlike GONE, keeps the buttons' space in the layout while they are
                // hidden.
                buttonOptionsLL.setVisibility(View.INVISIBLE);
                initUiAndListener(true);
            } else {
                createVideoTV.setText(welcomeTxt);
                createVideoBtn.setText(videoCreateTxt);
                createVideoBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                videoViewUploadDoneIV.setVisibility(View.GONE);
                buttonOptionsLL.setVisibility(View.VISIBLE);
                initUiAndListener(false);
            }

            checkSelectedDateWithCurrentDate(selectedDate.getTime(), Calendar.getInstance().getTime());
            // Stops a clip from the previous day so it does not keep playing under the new day's
            // panel.
            if(videoView.isPlaying()) {
                videoView.stopPlayback();
            }

            calculateVideoViewHeight();
            if (ConnectionModeService.isConnectedMode()) {
                getVideoDetailsFromServer();
            }
            // The options menu is rebuilt so it reflects the newly selected day.
            getActivity().invalidateOptionsMenu();
            try {
                Log.d(TAG, "formatDateAsIso8601= " + formatDateAsIso8601());
                analyticsManager.reportSelectDay(formatDateAsIso8601());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onInitLoadComplete() {
        C3Application app = (C3Application) LibraryApplication.context;
        C3GimbalService c3GimbalService = (C3GimbalService) app.getGimbalService();
        c3GimbalService.getCurrentPlaceNamesCalledOutside();

        // Runs before uploadList is examined, so whatever it leaves in uploadList decides which
        // branch below is taken.
        getListFromPrefs();

        // An empty map is treated the same as a missing one: a new map and a new empty day model.
        if (uploadList == null || uploadList.size() == 0) {
            myFestivalJourneyModel = new MyFestivalJourneyModel();
            uploadList = new LinkedHashMap<Long, MyFestivalJourneyModel>();
            mListItems = new ArrayList<DragListViewModel>();
            loadListItems();
            Log.d(TAG, "saveListToPrefs onInitLoadComplete IF mListItems=" + mListItems.size());
        } else if (dailyTabsFragment.selectedDate != null && uploadList.get(dailyTabsFragment.selectedDate.getTimeInMillis()) != null) {
            myFestivalJourneyModel = uploadList.get(dailyTabsFragment.selectedDate.getTimeInMillis());
            if (myFestivalJourneyModel == null) {
                myFestivalJourneyModel = new MyFestivalJourneyModel();
            }
            mListItems = myFestivalJourneyModel.getDragListViewModelList();
            Log.d(TAG, "saveListToPrefs onInitLoadComplete ELSE mListItems=" + mListItems.size());
        } else {
            myFestivalJourneyModel = new MyFestivalJourneyModel();
            mListItems = new ArrayList<DragListViewModel>();
            loadListItems();
            Log.d(TAG, "saveListToPrefs onInitLoadComplete ELSE IF mListItems=" + mListItems.size());
        }

        if (dailyTabsFragment.selectedDate != null) {
            // Passes true here and false on tab changes, so the first load and later day switches
            // differ only by this flag in how festival content is built.
            generateFestivalContent(true);
            mListItems = sprinkleAlgorithm(mListItems);
            Log.d(TAG, "saveListToPrefs onInitLoadComplete mListItems=" + mListItems.size() + "--dailyTabsFragment.selectedDate="+dailyTabsFragment.selectedDate.getTimeInMillis());
            myFestivalJourneyModel.setDragListViewModelList(mListItems);
            uploadList.put(dailyTabsFragment.selectedDate.getTimeInMillis(), myFestivalJourneyModel);
            if (!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())) {
                createVideoTV.setText(getResources().getString(R.string.retrieve_video_text));
                createVideoBtn.setText(videoCreateAltTxt);
                createVideoBtn.setCompoundDrawablesWithIntrinsicBounds(getRemixIcon(), null, null, null);
                videoViewUploadDoneIV.setVisibility(View.GONE);
                buttonOptionsLL.setVisibility(View.VISIBLE);
                initUiAndListener(false);
            } else if (!Utils.isNullOrEmpty(myFestivalJourneyModel.getCreateVideoPostResponseID())) {
                createVideoTV.setText(uploadSuccessTxt);
                videoViewUploadDoneIV.setVisibility(View.VISIBLE);
                buttonOptionsLL.setVisibility(View.INVISIBLE);
                initUiAndListener(true);
            } else {
                createVideoTV.setText(welcomeTxt);
                createVideoBtn.setText(videoCreateTxt);
                createVideoBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                videoViewUploadDoneIV.setVisibility(View.GONE);
                buttonOptionsLL.setVisibility(View.VISIBLE);
                initUiAndListener(false);
            }

            checkSelectedDateWithCurrentDate(dailyTabsFragment.selectedDate.getTime(), Calendar.getInstance().getTime());
            // Only the first load equalizes the two button heights, since that needs just one
            // layout pass.
            calculateButtonHeight();
            calculateVideoViewHeight();
            if (ConnectionModeService.isConnectedMode()) {
                getVideoDetailsFromServer();
            }
            try {
                Log.d(TAG, "formatDateAsIso8601= " + formatDateAsIso8601());
                analyticsManager.reportSelectDay(formatDateAsIso8601());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Here the menu is rebuilt after the analytics report, the reverse of the order in
            // onTabClickListener.
            getActivity().invalidateOptionsMenu();
        }

    }

}
