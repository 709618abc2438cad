/*
 * A daily-tabs schedule that hides its own list and reports to a tabClickListener instead. When
 * tab data loads, it puts today's date tab, or the nearest date's tab, into selectedDate and calls
 * onInitLoadComplete. Each date tab click updates selectedDate and calls onTabClickListener. The
 * listener must be set through newInstance before data loads or clicks arrive, and clicks are
 * ignored while videoUploading is true. Menu items come from element paths for location
 * categories, or from argument ids.
 */
package com.zenvevia.amp.c3_library.schedule;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.LocationsActivity;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.schedule.DailyTabsFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MyFestivalJourneyDailyTabsFragment extends DailyTabsFragment {

	protected List<AmpLocation> locations = new ArrayList<AmpLocation>();
	protected boolean videoUploading = false;

    public static final String TAG = MyFestivalJourneyDailyTabsFragment.class.getName();

	/**
	 * Set only by newInstance; both loadTabsAndListViewData and tab clicks call it directly.
	 */
	private tabClickListener listener;
	/**
	 * Calendar of the chosen date tab; it stays null when dates is null or empty.
	 */
	public Calendar selectedDate;


	@Override
	public void setupBackground(View layout) {
		super.setupBackground(layout);
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

    /**
     * Stores the listener for load and tab callbacks; it must run before the fragment loads its
     * tabs.
     */
    public void newInstance(tabClickListener tempListener){
        this.listener = tempListener;
    }
    
	/**
	 * Left empty so this fragment adds no options menu items.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		//override parent
	}

	@Override
	public void onResume() {
		super.onResume();
		// Makes the activity rebuild its options menu on every resume.
		this.getActivity().invalidateOptionsMenu();
	}

	@Override
	protected void initLoadData(View root) {
		super.initLoadData(root);
		Log.d(TAG, "initLoadData called");
	}

	@Override
	protected void loadTabsAndListViewData(View root) {
        // select today's tab, or the tab of the nearest date if today has none
		 super.loadTabsAndListViewData(root);
		    // If several dates match today, the last one wins. If none does, the Date chosen by
		    // getNearestDate is mapped back to its Calendar entry.
		    boolean isSameDay=false;
			List<Date> calendarList = new ArrayList<Date>();
			if(dates!=null) {

			    for(int i=0;i<dates.size();i++) {
			        Log.d(TAG,"initLoadData dates="+ dates.size()+"--"+dates.get(i).getTime());
			        calendarList.add(dates.get(i).getTime());
                    if(isSameDay(dates.get(i), Calendar.getInstance())) {
                       isSameDay=true;
                        Log.d(TAG,"initLoadData isSameDay = true=="+dates.get(i));
                       selectedDate = (dates.get(i));
                    }
                }
			    if(!isSameDay){
			        Date nearestDate = getNearestDate(calendarList, Calendar.getInstance().getTime());
			        if(nearestDate != null) {
			            for(int i=0;i<dates.size();i++) {
			                // The Date is turned into a Calendar so isSameDay can compare it by
			                // day with the entries in dates.
			                if(isSameDay(dates.get(i), dateToCalendar(nearestDate))) {
			                    Log.d(TAG,"initLoadData isSameDay = false---"+dates.get(i));
			                   selectedDate = (dates.get(i));
			                }
		                }
			        }
			    }
			   
                // The parent's list and its header are hidden, so this fragment shows only the
                // tabs.
                listView = (ListView) root
                        .findViewById(R.id.dailytabs_static_lv);
                listView.setVisibility(View.GONE);
                LinearLayout listHeader = (LinearLayout) root.findViewById(R.id.linear_list_container);
                listHeader.setVisibility(View.GONE);

                // Reached only when dates is non-null, after selectedDate has been chosen.
                listener.onInitLoadComplete();


			}

	}
	public void setVideoUploading(boolean videoUploading){
		this.videoUploading = videoUploading;
	}
	
	public boolean getVideoUploading(){
		return this.videoUploading;
	}


	@Override
	public void onClick(View v) {
		// While videoUploading is true, the click is dropped entirely, including the parent's
		// handling.
		if(!videoUploading){
			super.onClick(v);
			Log.d(TAG,"initLoadData onClick called "+v.getTag()+"---id="+v.getId());
			switch (v.getId()) {
	            // calendar day tab
	            case -1:
	                Date startDate = (Date)v.getTag();
	                selectedDate = dateToCalendar(startDate);
	                listener.onTabClickListener(selectedDate);
	                break;
			}
		}
	}

    /**
     * Left empty so taps on list items do nothing.
     */
    @Override
    public void handleItemClick(long id, int position) {
               //override parent
    }
    
	/**
	 * Each path splits on "/" with an empty first component, so "/12/34" gives root 12 and child
	 * 34. Children under rootId fill the array in order. The array has one slot per path, so
	 * unmatched paths leave trailing zeros, and a path with fewer than three parts or with
	 * non-numeric parts throws.
	 */
	private int[] parseSearchPaths(ArrayList<String> paths){

		int[] temPaths = new int[paths.size()];
		String[] components;
		int root;

		int ctr = 0;

		for(int i = 0; i < paths.size(); i++){
			components = paths.get(i).split("/");
			root = Integer.parseInt(components[1]);

			if(root == rootId){
				temPaths[ctr] = Integer.parseInt(components[2]);
				ctr++;
			}

		}

		return temPaths;

	}
	
	/**
	 * Boxes each id into a list in array order, keeping any zeros.
	 */
	@Override
	protected List<Integer> toList(int[] subItems) {

        List<Integer> ids = new ArrayList<Integer>(subItems.length);

        for (int i = 0; i < subItems.length; i++) {
            // autobox
            ids.add(subItems[i]);
        }

        return ids;
    }

	/**
	 * Location categories use the element paths under rootId. Other items use the "SubItems"
	 * argument ids, falling back to the item's menu children when that argument is absent.
	 */
	@Override
	public List<Item> populateMenuItems(int id) {
	    Log.d(TAG + "-populateMenuItems():","ENTER id="+id);
        List<Item> list = null;
        ArrayList<String> searchPaths = LocationsActivity.getElementPaths();
        Item item = ItemManager.getItemForId(id);
        if (item.getItemType().equalsIgnoreCase("locationcategory")) {
            int[] subItems = parseSearchPaths(searchPaths);
            if (subItems != null) {
                list = ItemManager.getItemsForIds(toList(subItems));
            }
        } else {
            int[] subItems = this.getArguments().getIntArray("SubItems");
            if (subItems != null) {
                list = ItemManager.getItemsForIds(toList(subItems));
            } else {
                list = ItemManager.getMenuItems(id);
            }
        }
        Log.d(TAG + "-populateMenuItems():","list.size()="+list.size());
        // Below API 19, items named "VAST Video Link - Inside App" are removed. The iterator's own
        // remove is used so the list can change during the loop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
        Iterator<Item> itr = list.iterator();
        while (itr.hasNext()) {
        	Item temp = itr.next();
        	if (temp.getName().equals("VAST Video Link - Inside App")) {
        		itr.remove();
        	}}
        }

        return list;
}

	
    /**
     * onInitLoadComplete follows tab loading and the choice of selectedDate; onTabClickListener
     * receives the clicked day as a Calendar.
     */
    public interface tabClickListener{

        public void onTabClickListener(Calendar date);
        
        public void onInitLoadComplete();

    }
}
