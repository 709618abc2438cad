/*
 * Lets the user pick which subscribed topics' events are filtered, showing one checkbox row per
 * subscribed topic that has at least one event, with a search box that narrows the rows by name.
 * onResume loads the stored filtered topic IDs into filteredTopics. populateMenuItems then builds
 * and sorts the TopicEvent rows and initialises the adapter on the UI thread. The set is shared by
 * reference with the adapter and every ViewHolder. A checkbox toggle updates the set and persists
 * the change through TopicUtils. Text typed into the search action view goes through textWatcher
 * to TopicArrayAdapter.filter.
 */
package com.zenvevia.amp.lib.subscriptions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.MenuAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

public class FilterEventsFragment extends AbstractTopicsFragment {

	/**
	 * Replaced in onCreate by a provider that always returns the application component's single
	 * loader; ViewHolder.populate reads it to show row icons.
	 */
	protected @Inject Provider<ImageLoader> providerForImageLoader;
	private ListView listView;

	/**
	 * This field is not injected, so it can be null; populateMenuItems creates the adapter on
	 * demand before initialising it.
	 */
	@Inject TopicArrayAdapter listAdapter;
	/**
	 * Set in onCreateView and read by each ViewHolder constructor, so rows take the colour that
	 * was current when they were inflated.
	 */
	int cellTextColor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No component injects this fragment's own fields: the image loader comes from the
		// application component.
		final ImageLoader imageLoader = ((HasApplicationComponent) LibraryApplication.context).getComponent().imageLoader();
		providerForImageLoader = new Provider<ImageLoader>() {
			@Override
			public ImageLoader get() {
				return imageLoader;
			}
		};
		setHasOptionsMenu(true);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.menu);

		// The configured subscription-management item supplies the header and cell text colours
		// through its extra properties.
		int subscriptionId = LibraryApplication.getAppDomainSettingInt("primarysubscriptionmanagementitemid", 0);
		Item ssItem = ItemManager.getItemForId(subscriptionId);

		String itemText = ssItem.getItemExtraProperty("itemtextcolor");
		int itemTextColor = ColorService.getColorInt(itemText);
		Log.i(TAG, "itemTextColor hex=" + ColorService.getColorHex(itemTextColor));

		TextView tv_header = (TextView) view.findViewById(R.id.tv_header);
		tv_header.setVisibility(View.VISIBLE);
		tv_header.setTextColor(itemTextColor);
		tv_header.setText("Please select the events you would like to see in your calendar");

		String cellText = ssItem.getItemExtraProperty("celltextcolor");
		cellTextColor = ColorService.getColorInt(cellText);

		Log.i(TAG, "cellTextColor hex=" + ColorService.getColorHex(cellTextColor));

		return view;

	}

	@Override
	@SuppressLint("NewApi")
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Cached here because the UI runnable in populateMenuItems sets the adapter on it.
		listView = getListView();

		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Event Filters");

	}

	public void onResume() {
		Log.i(TAG, "onResume()");
		List<Integer> fil_events = ItemManager.getFilteredEvents();
		Log.i(TAG, "onR() db fil_events=" + fil_events);
		// addAll into a HashSet merges the stored IDs with any already present without duplicating
		// them. This happens before super.onResume() so the set is filled before the base class
		// resumes.
		filteredTopics.addAll(fil_events);
		Log.i(TAG, "onR() filtered_topics=" + filteredTopics);

		super.onResume();
	}

	@Override
	public void setAdapter(MenuAdapter adapter) {
		// The argument is ignored: the base class is always given listAdapter, so it never holds a
		// different adapter from the one getAdapter returns.
		super.setAdapter(listAdapter);
	}

	@Override
	public MenuAdapter getAdapter() {
		return listAdapter;
	}

	@Override
	public List<Item> populateMenuItems(int id) {
		Log.i(TAG, "populateMenuItems() id=" + id);
		// The requested id is overwritten, so the list is always built from the subscribed topics
		// whatever id the caller passes.
		id = Topic.ROOT_ID;

		Log.i(TAG, "forced populateMenuItems() id=" + id);

		List<Integer> itemIDs = TopicUtils.getSubscribed();
		Log.i(TAG, "populate subscribed itemsIDs=" + itemIDs);
		List<Item> items = ItemManager.getItemsForIds(itemIDs);

		Log.i(TAG, "populate items=" + items);

		final List<Item> l_items = new ArrayList<Item>();
		l_events = new ArrayList<TopicEvent>();
		// For example, three subscribed items where one topic has no events give two rows. l_items
		// and l_events each get those two entries in subscription order, but only l_events is
		// sorted below.
		for (Item item : items) {
			Topic t = new Topic(item);
			List<TopicEvent> events = t.getEvents();
			Log.i(TAG, "t=" + t + " t.getEvents()=" + events);

			// get first item under topic

			if (events != null && events.size() > 0) {
				Item ii = events.get(0);
				TopicEvent te = new TopicEvent(t, ii);

				// The row starts checked if its topic ID is already in filteredTopics, as loaded
				// in onResume or toggled earlier.
				if (filteredTopics.contains(t.getId())) {
					te.setChecked(true);

				}
				l_events.add(te);

				l_items.add(item);

			}

		}
		Log.i(TAG, "l_items.size()=" + l_items.size() + " l_items=" + l_items);
		Log.i(TAG, "l_events.size()=" + l_events.size() + " l_events=" + l_events);

		// Sorting is case-insensitive, so "beta" comes before "Gamma".
		Collections.sort(l_events, new TopicCompare());
		Log.i(TAG, "sorted l_events=" + l_events);

		// runOnUiThread runs at once on the UI thread but otherwise queues the work, so l_items
		// may be returned before the adapter is initialised.
		getActivity().runOnUiThread(new Runnable() {

			public void run() {
				if (listAdapter == null) {
					listAdapter = new TopicArrayAdapter(getActivity());
				}

				// The adapter keeps l_events as its visible list and filteredTopics as its
				// selection set by reference, so its changes show up in the fragment's fields.
				listAdapter.init(getActivity(), getRootItem(), l_items, MenuAdapter.MenuType.ITEM, l_events, filteredTopics, FilterEventsFragment.this);
				listView.setAdapter(listAdapter);
				setAdapter(listAdapter);

			}
		});
		return l_items;
	}

	/**
	 * Shared with the adapter and every ViewHolder; it grows in onResume and on checks, and
	 * shrinks on unchecks.
	 */
	Set<Integer> filteredTopics = new HashSet<Integer>();
	/**
	 * Becomes the adapter's visible list, which filter clears and refills in place.
	 */
	List<TopicEvent> l_events;

	@Override
	public void onPrepareOptionsMenu(final Menu menu) {
		menu.clear();

		super.onPrepareOptionsMenu(menu);

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		menu.clear();
		// The search item's action view must be an EditText for the cast below.
		inflater.inflate(R.menu.menu_cancel_save, menu);

		// setup search
		editsearch = (EditText) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
		// Each edit reaches textWatcher, which re-filters the adapter.
		editsearch.addTextChangedListener(textWatcher);

		MenuItem menuSearch = menu.findItem(R.id.menu_search);
		MenuItemCompat.setOnActionExpandListener(menuSearch, new MenuItemCompat.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				// Clearing the text sends an empty string to filter, which restores every row.
				editsearch.setText("");
				editsearch.clearFocus();
				return true; // Return true to collapse action view
			}

			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				editsearch.requestFocus();
				((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				return true; // Return true to expand action view
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.i(TAG, "item=" + item);
		return super.onOptionsItemSelected(item);
	}

	class TopicCompare implements Comparator<TopicEvent> {

		@Override
		public int compare(TopicEvent o1, TopicEvent o2) {
			// Names are compared in lower case using the default locale.
			return o1.topic.getName().toLowerCase().compareTo(o2.topic.getName().toLowerCase());
		}
	}

	/**
	 * Rows come from the TopicEvent list rather than the base class's items, and getCount and
	 * getItem both read the current filtered list.
	 */
	static class TopicArrayAdapter extends MenuAdapter {
		private List<TopicEvent> orig_items;
		private List<TopicEvent> search_items;
		private Set<Integer> sel;
		FilterEventsFragment fragment;

		public void init(Activity activity, Item item, List<Item> items, MenuAdapter.MenuType type, List<TopicEvent> events, Set<Integer> selected, FilterEventsFragment _fragment) {
			super.init(activity, item, items, type);
			sel = selected;
			fragment = _fragment;
			search_items = events;
			// A separate copy taken at init, so filtering can always rebuild the full list from
			// it.
			orig_items = new ArrayList<TopicEvent>();
			orig_items.addAll(search_items);
		}

		public TopicArrayAdapter(Activity activity) {
			super(activity);
		}

		@Override
		public Object getItem(int position) {
			return search_items.get(position);
		}

		public int getCount() {
			return search_items.size();
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			ViewHolder vh;
			// A holder is built only for newly inflated rows; recycled rows reuse their holder and
			// are just repopulated.
			if (convertView == null) {
				v = getInflater().inflate(R.layout.subs_filter_row, null);
				vh = new ViewHolder(fragment, v, sel);
				v.setTag(vh);
			}
			else {
				vh = (ViewHolder) v.getTag();
			}
			TopicEvent topic = (TopicEvent) getItem(position);
			vh.populate(topic);
			return v;
		}

		/**
		 * Example: with names "Football", "Golf" and "Foo Club", the text "FO" becomes "fo" and
		 * keeps Football and Foo Club; an empty string restores all three.
		 */
		public void filter(String charText) {
			charText = charText.toLowerCase(Locale.getDefault());
			search_items.clear();
			if (charText.length() == 0) {
				search_items.addAll(orig_items);
			}
			else {
				for (TopicEvent wp : orig_items) {
					if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
						Log.i("Head-MenuAdapter", "yy match=" + charText);
						search_items.add(wp);
					}
				}
			}
			notifyDataSetChanged();
		}

	}

	private static class ViewHolder {
		FilterEventsFragment fragment;
		public final Set<Integer> set;
		private ImageView iv_icon;
		private TextView textView;
		View rl_row;
		private CheckBox sw;

		public ViewHolder(FilterEventsFragment _fragment, View v, Set<Integer> filtered) {
			fragment = _fragment;
			set = filtered;
			iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
			// The icon starts hidden; populate shows it only when a usable URL exists.
			iv_icon.setVisibility(View.GONE);
			textView = (TextView) v.findViewById(R.id.tv_name);
			textView.setTextColor(_fragment.cellTextColor);
			sw = (CheckBox) v.findViewById(R.id.cb_topic);
			rl_row = v.findViewById(R.id.rl_row);
			rl_row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping anywhere on the row clicks the checkbox, which toggles it and fires
					// the listener below.
					sw.performClick();
				}
			});
			sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					CheckBox cb = (CheckBox) buttonView;
					// The topic is read from the checkbox tag, so one listener serves whichever
					// topic a recycled row currently shows.
					TopicEvent event = (TopicEvent) cb.getTag();
					event.setChecked(cb.isChecked());
					if (event.isChecked()) {
						set.add(event.topic.getId());
						TopicUtils.setFilteredEvents(event.topic, true);
					}
					else {
						set.remove(event.topic.getId());
						TopicUtils.setFilteredEvents(event.topic, false);
					}

					Log.i(TAG, "yy set=" + set);
					Log.i(TAG, "mm db=" + ItemManager.getFilteredEvents());

				}
			});
		}

		public void populate(TopicEvent topic) {
			Log.i(TAG, "yy vh-pop topic=" + topic);

			// The tag is set before setChecked, so if the state change fires the listener, it acts
			// on this row's new topic and not the previous one.
			sw.setTag(topic);
			sw.setChecked(topic.isChecked());
			textView.setText(topic.toString());

			String icon_url = topic.getImageUrl();
			// A null URL or a spacer image hides the icon, which also clears an icon left over
			// from a recycled row.
			if (icon_url != null && !icon_url.contains("spacer.gif")) {
				iv_icon.setVisibility(View.VISIBLE);
				fragment.providerForImageLoader.get().displayImage(icon_url, iv_icon);
			}
			else {
				iv_icon.setVisibility(View.GONE);
			}

		}
	}

	static String TAG = "FilterEventsFragment";

	protected TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			Log.i(TAG, "yy textChange=" + s);
			// The text is re-read from the search field and lower-cased before filtering.
			String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
			listAdapter.filter(text);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
	};

}
