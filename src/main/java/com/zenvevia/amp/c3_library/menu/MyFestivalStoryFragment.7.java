/*
 * Shows the selected day's story items in a slide-and-drag list and keeps them in step with a
 * per-day map of journey models that is persisted to shared preferences. Picked images go to the
 * top of the list, and picked videos open the trimmer instead. Drags, deletes and image additions
 * write mListItems back into myFestivalJourneyModel, flag it for remix when it already has a video
 * URL, and store it in uploadList under the selected day's time in millis. Deleting also prunes
 * festivalContentHM and merges the list with the stored copy before saving. A separate
 * comma-separated preference string tracks pending transfer ids. Several handlers dereference
 * dailyTabsFragment.selectedDate without a null check, so a day must be selected before items are
 * deleted or a slide opens.
 */
package com.zenvevia.amp.c3_library.menu;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.zenvevia.amp.c3_library.analytics.C3AnalyticsManager;
import com.zenvevia.amp.c3_library.life.knowledge4.videotrimmer.K4LVideoTrimmer;
import com.zenvevia.amp.c3_library.menu.model.MyFestivalJourneyModel;
import com.zenvevia.amp.c3_library.schedule.MyFestivalJourneyDailyTabsFragment;
import com.zenvevia.amp.c3_library.sdlv.DragListView;
import com.zenvevia.amp.c3_library.sdlv.SlideAndDragListView;
import com.zenvevia.amp.c3_library.sdlv.model.DragListViewModel;
import com.zenvevia.amp.c3_library.uielements.CustomVideoView;
import com.zenvevia.amp.c3_library.util.C3LibraryUtils;
import com.zenvevia.amp.c3_library.util.MyFestivalJourneyListSharedPrefUtil;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;
import com.zenvevia.amp.lib.util.Utils;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

// Menu fragment for the festival story list.
public class MyFestivalStoryFragment extends AbstractMenuFragment
		implements SlideAndDragListView.OnListItemLongClickListener,
		DragListView.OnDragListener, SlideAndDragListView.OnSlideListener,
		SlideAndDragListView.OnListItemClickListener,
		SlideAndDragListView.OnMenuItemClickListener,
		SlideAndDragListView.OnItemDeleteListener,
		SlideAndDragListView.OnListScrollListener,
		MyFestivalJourneyDailyTabsFragment.tabClickListener {

	public static final String TAG = MyFestivalStoryFragment.class.getName();
	private MyFestivalJourneyModel myFestivalJourneyModel = null;

	private C3AnalyticsManager analyticsManager;
	/**
	 * Per-day models keyed by dailyTabsFragment.selectedDate.getTimeInMillis(); loaded by
	 * getListFromPrefs and written back whole by saveListToPrefs.
	 */
	private LinkedHashMap<Long, MyFestivalJourneyModel> uploadList;
	private String name;
	private MyFestivalJourneyDailyTabsFragment dailyTabsFragment;
	/**
	 * Items of the selected day in display order, index 0 at the top; positions from mListView
	 * must have the header count subtracted before indexing here.
	 */
	private List<DragListViewModel> mListItems;
	private SlideAndDragListView<DragListViewModel> mListView;
	private ImageView mUploadPreview;
	private K4LVideoTrimmer mVideoTrimmer;
	private RelativeLayout mVideoTrimmerRL;
	private CustomVideoView videoView;
	/**
	 * Keyed by a year-month-day string built in onItemDelete, with month and day zero-padded to
	 * two digits.
	 */
	private HashMap<String, ArrayList<FestivalContent>> festivalContentHM = new HashMap<>();

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "onActivityResult requestCode=" + requestCode + "--resultCode=" + resultCode);
		// Only request code 1001 with resultCode -1, which is Activity.RESULT_OK, and a non-null
		// data URI is handled; anything else is ignored.
		if (requestCode == 1001 && resultCode == -1 && null != data && null != data.getData()) {
			Uri tempUri = data.getData();
			ContentResolver cr = getActivity().getContentResolver();
			String mime = cr.getType(tempUri);//mime is "image/jpeg" or similar
			// The branch is chosen from the resolver's MIME type: an image is added as a list
			// item, a video goes to the trimmer, and other types do nothing.
			if (mime.contains("image")) {
				// Any change to the list after a video URL exists marks the model for remix; the
				// drag and delete handlers follow the same rule.
				if (!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())) {
					myFestivalJourneyModel.setShouldRemix(true);
				}
				DragListViewModel dragListViewModel = new DragListViewModel("", "", "", 0, true);
				String filePath = null;
				try {
					filePath = C3LibraryUtils.getPath(getActivity().getApplicationContext(), tempUri);
					Log.d(TAG, "onActivityResult filePath=" + filePath);
					dragListViewModel.setMediaPath(filePath);
					// A duration of -1 marks this item as a still image rather than a clip.
					dragListViewModel.setVideoDuration(-1L);
					dragListViewModel.setUgcImage(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				dragListViewModel.setUgc(true);
				// New user images are inserted at index 0 so they appear first; the item is added
				// even if resolving the file path threw.
				mListItems.add(0, dragListViewModel);
				initUiAndListener(false);
				myFestivalJourneyModel.setDragListViewModelList(mListItems);
				// The model is stored in uploadList only when a day is selected, since the day's
				// millis is the map key.
				if(dailyTabsFragment.selectedDate != null) {
					uploadList.put(dailyTabsFragment.selectedDate.getTimeInMillis(), myFestivalJourneyModel);
				}
				analyticsManager.reportAddingUserEvent(name);
			} else if (mime.contains("video")) {
				// Videos are not added to the list here; the trimmer is shown with the resolved
				// file path, and the video view and upload preview are hidden.
				mVideoTrimmerRL.setVisibility(View.VISIBLE);
				try {
					if (mime.contains("video")) {
						if (mVideoTrimmer != null) {
							try {
								videoView.setVisibility(View.INVISIBLE);
								mVideoTrimmer.setVideoURI(Uri.parse(C3LibraryUtils.getPath(getActivity().getApplicationContext(), tempUri)));
								mVideoTrimmer.setVisibility(View.VISIBLE);
								mUploadPreview.setVisibility(View.GONE);
							} catch (URISyntaxException e) {
								e.printStackTrace();
							}
						}
					} else {
						Toast.makeText(getContext(), "Unrecognized MimeType", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Appends the id to the stored comma-separated string, for example "3,5" plus 7 becomes
	 * "3,5,7", and an empty string plus 7 becomes "7"; commit writes synchronously.
	 */
	public void addTransferId(int transferID){
		SharedPreferences prefs = LibraryApplication.context.getSharedPreferences("AWSTransferIds", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		String csvTransferIds = prefs.getString("TransferIds", "");
		String stringToAdd;
		if(!Utils.isNullOrEmpty(csvTransferIds)) {
			stringToAdd = csvTransferIds + "," +  transferID;
		} else {
			stringToAdd = String.valueOf(transferID);
		}
		edit.putString("TransferIds", stringToAdd);
		edit.commit();
	}

	/**
	 * Removes the id from the model and rebuilds the stored string without every entry equal to
	 * it, for example clearing 5 from "3,5,7" gives "3,7".
	 */
	public void clearTransferID(int transferID){
		myFestivalJourneyModel.removeUploadTransferIds(""+transferID);
		SharedPreferences prefs = LibraryApplication.context.getSharedPreferences("AWSTransferIds", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		String[] transferIds = prefs.getString("TransferIds", "").split(",");
		StringBuilder sb = new StringBuilder();
		boolean lastItem;
		for(int i=0;i<transferIds.length;i++) {
			if(!transferIds[i].equals(String.valueOf(transferID))) {
				if(i==transferIds.length-1) {
					lastItem = true;
				} else {
					lastItem = false;
				}
				if(lastItem) {
					sb.append(transferIds[i]);
				} else {
					sb.append(transferIds[i] + ",");
				}
			}
		}
		edit.putString("TransferIds", sb.toString());
		edit.commit();
	}

	/**
	 * Returns null when nothing is stored, otherwise the ids in stored order; an entry that is not
	 * an integer makes Integer.parseInt throw NumberFormatException.
	 */
	public int[] getPendingTransferIds() {
		SharedPreferences prefs = LibraryApplication.context.getSharedPreferences("AWSTransferIds", Context.MODE_PRIVATE);
		String csvTransferIds = prefs.getString("TransferIds", "");
		int[] ids = null;
		if(!Utils.isNullOrEmpty(csvTransferIds)) {
			String[] numStrings = csvTransferIds.split(",");
			ids = new int[numStrings.length];
			for(int i=0;i<numStrings.length;i++) {
				ids[i] = Integer.parseInt(numStrings[i]);
			}
		}
		return ids;
	}


	/**
	 * Last position seen while dragging, so the remix flag is set only when the dragged row
	 * actually moves to a new slot.
	 */
	int oldPosition;

	@Override
	public void onListItemLongClick(View view, int position) {
		Log.i(TAG, "onListItemLongClick" + "   " + position);
	}

	@Override
	public void onDragViewStart(int position) {
		Log.i(TAG, "onDragViewStart   " + position);
	}

	@Override
	public void onDragViewMoving(int position) {
		Log.i(TAG, "onDragViewMoving   " + position + "---oldPosition=" + oldPosition);
		if (oldPosition != position) {
			oldPosition = position;
			if(!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())) {
				myFestivalJourneyModel.setShouldRemix(true);
			}
		}
	}

	@Override
	public void onDragViewDown(int position) {
		Log.i(TAG, "onDragViewDown   " + position);
		// On drop, the reordered mListItems is copied into the model and stored under the selected
		// day; setting the adapter again makes the list rebind its rows in the new order.
		myFestivalJourneyModel.setDragListViewModelList(mListItems);
		if(dailyTabsFragment.selectedDate != null) {
			uploadList.put(dailyTabsFragment.selectedDate.getTimeInMillis(), myFestivalJourneyModel);
		}

		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onListItemClick(View v, int position) {
		Log.i(TAG, "onListItemClick   " + position);
		DragListViewModel dragListViewModel = mListItems.get(position);
		if (dragListViewModel != null) {
			// Only festival-content items with a non-empty URL react to a tap, opening the URL
			// with an ACTION_VIEW intent after reporting it; other items are ignored.
			if (dragListViewModel.isFestivalContent()) {
				if (!Utils.isNullOrEmpty(dragListViewModel.getFestivalUrl())) {
					analyticsManager.reportClickListerFestivalAndPrePostRoll(dragListViewModel.getFestivalUrl());
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dragListViewModel.getFestivalUrl()));
					startActivity(intent);
				}
			}
		}
	}

	@Override
	public void onSlideOpen(View view, View parentView, int position, int direction) {
		Log.i(TAG, "onSlideOpen   " + position);
		Calendar calendar = dailyTabsFragment.selectedDate;
		Log.i(TAG, "onSlideOpen --"+calendar.get(Calendar.DAY_OF_MONTH)+"--"+calendar.get(Calendar.MONTH)+"--"+calendar.get(Calendar.YEAR));
	}

	@Override
	public void onSlideClose(View view, View parentView, int position, int direction) {
		Log.i(TAG, "onSlideClose   " + position);
	}

	@Override
	public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
		// The row's view type picks the handler: type 0 rows use clickDisableBtn, type 1 rows use
		// clickDeleteBtn, and any other type returns 0.
		int viewType = mAdapter.getItemViewType(itemPosition);
		Log.i(TAG, "onMenuItemClick   " + itemPosition + "   " + buttonPosition + "   " + direction + "--viewType="+viewType);

		switch (viewType) {
			case 0:
				return clickDisableBtn(buttonPosition, direction);
			case 1:
				return clickDeleteBtn(buttonPosition, direction);
			default:
				return 0;
		}
	}

	// Disable Btn
	private int clickDisableBtn(int buttonPosition, int direction) {
		Log.i(TAG, "clickDisableBtn called  "+buttonPosition + "--direction="+direction);
		// Maps direction and button to the value returned to the list, for example direction -1
		// with button 2 returns 2; unmatched combinations resize the list and return 0.
		switch (direction) {
			case -1:
				switch (buttonPosition) {
					case 0:
						return 1;
					case 1:
						return 0;
					case 2:
						return 2;
					default:
						setListViewHeightBasedOnItems();
						return 0;
				}
			case 1:
				switch (buttonPosition) {
					case 0:
						return 1;
					default:
						setListViewHeightBasedOnItems();
						return 0;
				}
			default:
				setListViewHeightBasedOnItems();
				return 0;
		}
	}

	// Delete Btn
	private int clickDeleteBtn(int buttonPosition, int direction) {

		Log.i(TAG, "clickDeleteBtn called  "+buttonPosition + "--direction="+direction);
		// Same mapping style as clickDisableBtn but without resizing, for example direction -1
		// with button 0 returns 2 and direction 1 with button 0 returns 1.
		switch (direction) {
			case -1:
				switch (buttonPosition) {
					case 0:
						return 2;
					case 1:
						return 1;
					default:
						return 0;
				}
			case 1:
				switch (buttonPosition) {
					case 0:
						return 1;
					default:
						return 0;
				}
			default:
				return 0;
		}
	}


	@Override
	public void onItemDelete(View view, int position) {
		// Converts the list position to an index in mListItems by removing the header rows, for
		// example position 3 with one header gives index 2.
		int positionToRemove = position - mListView.getHeaderViewsCount();
		if (mListItems.get(positionToRemove).isFestivalContent()) {
			Calendar calendar = dailyTabsFragment.selectedDate;
			// Calendar.MONTH is zero-based, hence the +1; month index 0 becomes "01" in the key.
			String key = calendar.get(Calendar.YEAR) + "-" + String.format("%02d", (calendar.get(Calendar.MONTH)+1)) + "-" + String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH));
			Log.d(TAG, "onItemDelete key=" + key);
			ArrayList<FestivalContent> festivalContentArrayList = new ArrayList<FestivalContent>();
			try {
				// A copy is edited rather than the stored list; if the key has no entry, the copy
				// constructor throws on null and the empty list is kept.
				festivalContentArrayList = new ArrayList<FestivalContent>(festivalContentHM.get(key)); //recreating the arraylist
			} catch (Exception ex) {
			}
			for (int i = 0; i < festivalContentArrayList.size(); i++) {
				// Only the first festival entry whose key matches the item's festival key,
				// ignoring case, is removed.
				if (festivalContentArrayList.get(i).key.equalsIgnoreCase(mListItems.get(positionToRemove).getFestivalKey())) {
					festivalContentArrayList.remove(i);
					break;
				}
			}
			// The day's entry is replaced with the pruned copy, so it exists even when it held
			// nothing before.
			festivalContentHM.remove(key);
			festivalContentHM.put(key, festivalContentArrayList);
		}
		// After the item is removed, the list UI is rebuilt and resized before the list is merged
		// and saved.
		mListItems.remove(position - mListView.getHeaderViewsCount());
		initUiAndListener(false);
		setListViewHeightBasedOnItems();
		if(!Utils.isNullOrEmpty(myFestivalJourneyModel.getVideoUrl())) {
			myFestivalJourneyModel.setShouldRemix(true);
		}

		//Save the updated list to SharedPrefs.
		saveListToPrefs();

		analyticsManager.reportRemoveUserContent(name);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			default:
				break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public List<Item> populateMenuItems(int id) {
		return ItemManager.getMenuItems(id);
	}

	@Override
	public void setupListAdapter() {
		Log.d(TAG + "-setupListAdapter():", "Entered");
		setupHeaderI();
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice, android.R.id.text1, new String[0]));


	}

	@Override
	public void handleItemClick(long id, int position) {
		Log.d(TAG + "-handleItemClick():", "Entered position="+position+"---id="+id);
	}

	/**
	 * Sizes mListView to fit every row, for example top and bottom padding of 10 each, three rows
	 * of 50 and a divider of 2 give 20 + 150 + 2 * 2 = 174.
	 */
	public void setListViewHeightBasedOnItems() {

		if(mAdapter != null) {

			//Get total height of all items.
			int totalItemsHeight = mListView.getPaddingTop() + mListView.getPaddingBottom();
			// Rows are measured at most as wide as the list and with unbounded height, so each
			// reports its natural height.
			int desiredWidth = View.MeasureSpec.makeMeasureSpec(mListView.getWidth(), View.MeasureSpec.AT_MOST);

			for (int i = 0; i < mAdapter.getCount(); i++) {
				View listItem = mAdapter.getView(i, null, mListView);
				if (listItem != null) {
					// Layout params must match the parent type before measuring, so rows in a
					// FrameLayout get FrameLayout params and the rest get list params.
					if (listItem.getParent() instanceof FrameLayout || listItem instanceof FrameLayout) {
						listItem.setLayoutParams(new FrameLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
						totalItemsHeight += listItem.getMeasuredHeight();
					} else {
						listItem.setLayoutParams(new AbsListView.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
						totalItemsHeight += listItem.getMeasuredHeight();
					}

					Log.d(TAG, "setListViewHeightBasedOnItems height=" + (totalItemsHeight) + "----"+i);
				}
			}

			ViewGroup.LayoutParams params = mListView.getLayoutParams();
			// Dividers sit only between rows, so there is one fewer divider than rows.
			params.height = totalItemsHeight + (mListView.getDividerHeight() * (mAdapter.getCount() - 1));
			Log.d(TAG, "setListViewHeightBasedOnItems height=" + (totalItemsHeight + (mListView.getDividerHeight() * (mAdapter.getCount() - 1)))+ "----"+mAdapter.getCount());

			mListView.setLayoutParams(params);
			mListView.requestLayout();
		}
	}

	/**
	 * Merges the selected day's list with the stored copy when the stored map has that day, then
	 * saves the whole uploadList.
	 */
	private void saveListToPrefs() {
		LinkedHashMap<Long, MyFestivalJourneyModel> uploadListFromSP = MyFestivalJourneyListSharedPrefUtil.getInstance().getList(LibraryApplication.context);

		long currentDayCalendarTimeInMillis = dailyTabsFragment.selectedDate.getTimeInMillis();
		Log.d(TAG, "mergeSharedPrefsData saveListToPrefs getTimeInMillis=" + currentDayCalendarTimeInMillis);

		if(mListItems != null) {
			if(uploadList != null) {

				Log.d(TAG, "saveListToPrefs before "+" mListItems="+mListItems.size() + "---currentDayCalendarTimeInMillis="+currentDayCalendarTimeInMillis);
				// A time of 0 or below, or no stored entry for the day, skips the merge, and the
				// current list is saved unchanged.
				if(currentDayCalendarTimeInMillis > 0 && uploadListFromSP.get(currentDayCalendarTimeInMillis) != null) {
					List<DragListViewModel> dragListViewModelListSP = uploadListFromSP.get(currentDayCalendarTimeInMillis).getDragListViewModelList();

					if(uploadList.get(currentDayCalendarTimeInMillis) == null) {
						myFestivalJourneyModel = new MyFestivalJourneyModel();
						mListItems = new ArrayList<>();
					}

					Log.d(TAG, "saveListToPrefs before "+" mListItems="+mListItems.size()+ "---dragListViewModelListSP="+dragListViewModelListSP.size());
					List<DragListViewModel> dragListViewModelList = new ArrayList<>(uploadList.get(currentDayCalendarTimeInMillis).getDragListViewModelList());
					//No Repeat
					List<DragListViewModel> dragListViewModelListSPTemp = new ArrayList<DragListViewModel>(dragListViewModelListSP);
					for(int i=0; i<dragListViewModelListSPTemp.size(); i++) {
						// Stored festival, user-generated and schedule-added items are dropped
						// from the stored list, so only those kinds already in the current list
						// survive.
						if(dragListViewModelListSPTemp.get(i).isFestivalContent() || dragListViewModelListSPTemp.get(i).isUgc() || dragListViewModelListSPTemp.get(i).isArtistAddedFromMySchedule()) {
							dragListViewModelListSP.remove(dragListViewModelListSPTemp.get(i));
						}
					}
					// Removing and then appending the remaining stored items keeps the current
					// order and puts those stored items at the end, each once.
					dragListViewModelList.removeAll(dragListViewModelListSP);
					dragListViewModelList.addAll(dragListViewModelListSP);

					List<DragListViewModel> noRepeat = new ArrayList<>();
					boolean isFound = false;
					for (DragListViewModel event : dragListViewModelList) {
						isFound = false;
						for (DragListViewModel e : noRepeat) {
							// Names are compared ignoring case, and an item that is festival
							// content is never treated as a repeat; user-generated items are
							// skipped here and put back below.
							if (e.getName().equalsIgnoreCase(event.getName()) && !event.isFestivalContent()) {
								Log.d(TAG, "--saveListToPrefs FOUND getName=" + event.getName());
								isFound = true;
								break;
							}
						}
						if (!isFound && !event.isUgc()) {
							noRepeat.add(event);
						}
					}

					// User-generated items are reinserted at their original indices, for example
					// [A, b(ugc), a] dedups to [A] and becomes [A, b].
					for (int i = 0; i < dragListViewModelList.size(); i++ ) {
						if(dragListViewModelList.get(i).isUgc()) {
							noRepeat.add(i, dragListViewModelList.get(i));
						}
					}

					mListItems = noRepeat;
					uploadList.get(currentDayCalendarTimeInMillis).setDragListViewModelList(noRepeat);
				}
			}

			// The model is updated and the full per-day map is written, replacing whatever the
			// preferences held.
			if(mListItems != null) {
				myFestivalJourneyModel.setDragListViewModelList(mListItems);
				MyFestivalJourneyListSharedPrefUtil.getInstance().saveList(LibraryApplication.context, uploadList);
			}
		}

	}

	/**
	 * Replaces uploadList with the stored map, discarding in-memory entries that were not saved.
	 */
	private void getListFromPrefs() {
		uploadList = MyFestivalJourneyListSharedPrefUtil.getInstance().getList(LibraryApplication.context);
		Log.d(TAG, "saveListToPrefs getListFromPrefs uploadList="+uploadList.size());
	}

	private List<DragListViewModel> removeDuplicates() {
		List<DragListViewModel> noRepeat = new ArrayList<>();
		for (DragListViewModel event : mListItems) {
			boolean isFound = false;

			// check if the event name exists in noRepeat
			for (DragListViewModel e : noRepeat) {
				if (e.getName().equals(event.getName())) {
					isFound = true;
					break;
				}
			}
			if (!isFound) noRepeat.add(event);
		}
		return noRepeat;
	}

	/**
	 * Entry type of festivalContentHM; only key is read here, matched ignoring case against an
	 * item's festival key when it is deleted.
	 */
	private class FestivalContent {
		private String img;
		private String url;
		private String lengthMS;
		private boolean required;
		private String key;
		private String displayTime;
	}
}
