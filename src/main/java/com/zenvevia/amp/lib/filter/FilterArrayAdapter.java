/*
 * Turns a list of filter entries, either plain keywords or location ids, into checkbox rows and
 * keeps each row's checked state in a FilterItem. The constructors build the items from a full
 * list and a selected list. getView binds a recycled checkbox to an item through its tag. A click
 * writes the checkbox state back, refreshes the clear button and logs an analytics event. Once the
 * clear button is registered, it is enabled only while at least one item is selected.
 */
package com.zenvevia.amp.lib.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.button.AmpButton;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.map.AmpLocation;

import java.util.ArrayList;
import java.util.List;

public class FilterArrayAdapter extends ArrayAdapter<AmpLocation> {

	private Context context;
	/**
	 * Backing list for the rows; getCount reads it instead of ArrayAdapter's own list, which the
	 * constructors never fill.
	 */
	List<FilterItem> filterItems = new ArrayList<FilterArrayAdapter.FilterItem>();
	private AnalyticsManager analyticsManager;
	private String analyticsString;
	
	private AmpButton clearFilterButton;
	
	private boolean mIsLocationFilter = false;
	
	public class FilterItem {
		public boolean selected;
		public String name;
		
		FilterItem(String keyword, boolean selected){
			this.name = keyword;
			this.selected = selected;
		}
	}
	
	public class LocationFilterItem extends FilterItem {
		public boolean selected;
		public AmpLocation location;
		
		/**
		 * The row label starts as the id as text, for example "42", and becomes the location's
		 * name only when the lookup finds one.
		 */
		LocationFilterItem(int locationId, boolean selected) {
			super(String.valueOf(locationId), selected);
			
			this.location = LocationInfoManager.getLocationForItem(locationId);
			if (this.location != null)
			{
				this.name = this.location.getName();
			}
			
			this.selected = selected;
		}
	}
	
	public FilterArrayAdapter (Context context, int filterItemResourceId, List<String> selectedFilterItemSet, List<String> allFilterItemSet, String scheduleItem){
		super(context, filterItemResourceId);
		this.context = context;
		this.analyticsString = scheduleItem;
		this.analyticsManager = ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();
		
		// Each entry of the full list becomes one row in the same order, checked when the selected
		// list contains it; a duplicate in the full list yields a duplicate row.
		for(String keyword : allFilterItemSet){
			boolean setSelected = selectedFilterItemSet.contains(keyword) ? true : false;
			this.filterItems.add(new FilterItem(keyword, setSelected));
		}
		
	}
	
	public FilterArrayAdapter (Context context, int filterItemResourceId, List<Integer> selectedLocationIds, List<Integer> allLocationIds, String scheduleItem, boolean isLocationFilter){
		super(context, filterItemResourceId);
		this.context = context;
		this.analyticsString = scheduleItem;
		this.analyticsManager = ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();
		this.mIsLocationFilter = isLocationFilter;
		
		for(Integer id : allLocationIds){
			boolean setSelected = selectedLocationIds.contains(id) ? true : false;
			this.filterItems.add(new LocationFilterItem(id.intValue(), setSelected));
		}
		
	}
	
	public class ViewHolder{
		CheckBox checkBox;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent){
		ViewHolder viewHolder = null;
		if(convertView == null){			
			LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            
            convertView = vi.inflate(R.layout.filter_list_item, null);

            viewHolder = new ViewHolder();
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
            convertView.setTag(viewHolder);
            
			// The listener is attached once per inflated row and reads its item from the checkbox
			// tag, because a recycled row is later rebound to a different position.
			viewHolder.checkBox.setOnClickListener( new View.OnClickListener() {  
		    	@Override
		    	public void onClick(View v) {  
		    		// findViewById on the checkbox returns the checkbox itself, since its own id
		    		// matches.
		    		CheckBox cb = (CheckBox) v.findViewById(R.id.checkBox1) ;  
		    		FilterItem filterItem = (FilterItem) cb.getTag(); 
		    		filterItem.selected = cb.isChecked(); 
		    		
		    		updateClearAllButtonState();
		    		analyticsManager.logEvent(analyticsString,"Schedule_SelectFilter");
		    	}  
		    }); 
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
			
		FilterItem filterItem = filterItems.get(position);		    
		viewHolder.checkBox.setText(filterItem.name);
		// setChecked does not fire the click listener, so rebinding a row never writes back into
		// an item.
		viewHolder.checkBox.setChecked(filterItem.selected);
		viewHolder.checkBox.setTag(filterItem);
		
		return convertView;
		
	}
	
	public void clearAllCheckboxes()
	{
		for (FilterItem item : filterItems)
		{
			item.selected = false;
		}
		
		// Redraws the visible rows so their checkboxes show unchecked; the clear button is not
		// updated here.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return filterItems.size();
	}
	
	/**
	 * Returns the live list, so callers read the current selections and any change they make shows
	 * in the adapter.
	 */
	public List<FilterItem> getFilterItems(){
		return filterItems;
	}
	
	public List<FilterItem> getLocationFilterItems(){
		return filterItems;
	}
	
	public void updateClearAllButtonState()
	{
		boolean atLeastOneItemClicked = false;
		
		// An empty list leaves the flag false, so the button ends up disabled.
		for (FilterItem keywordFilterItem : filterItems)
		{
			if (keywordFilterItem.selected)
				atLeastOneItemClicked = true;
		}
		
		// The button is null until setClearFilterButton runs, and clicks before then only update
		// the items.
		if (this.clearFilterButton != null)
			this.clearFilterButton.setEnabled(atLeastOneItemClicked);
	}

	public void setClearFilterButton(AmpButton clearFilterButton) {
		this.clearFilterButton = clearFilterButton;
		updateClearAllButtonState();
	}
}
