package com.zenvevia.amp.lib.subscriptions;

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
import com.zenvevia.amp.lib.di.HasActivityComponent;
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

/**
 * Lists one entry per subscribed topic that has RSS feeds. Checking an entry stores that topic as
 * a filtered feed, so its feeds show in the subscription RSS list.
 */
public class FilterRSSFragment extends AbstractTopicsFragment {

	static String TAG = "FilterRSSFragment";

	protected @Inject Provider<ImageLoader> providerForImageLoader;
	@Inject TopicArrayAdapter listAdapter;

	private ListView listView;
	int cellTextColor;
	Set<Integer> filteredTopics = new HashSet<Integer>();
	List<Topic> l_topics;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		((HasActivityComponent) getActivity()).getComponent().inject(this);
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.menu);

		int subscriptionId = LibraryApplication.getAppDomainSettingInt("primarysubscriptionmanagementitemid", 0);
		Item ssItem = ItemManager.getItemForId(subscriptionId);

		TextView tv_header = (TextView) view.findViewById(R.id.tv_header);
		tv_header.setVisibility(View.VISIBLE);
		tv_header.setTextColor(ColorService.getColorInt(ssItem.getItemExtraProperty("itemtextcolor")));
		tv_header.setText(R.string.filter_rss_header);

		cellTextColor = ColorService.getColorInt(ssItem.getItemExtraProperty("celltextcolor"));
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView = getListView();
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.filter_rss_title);
	}

	@Override
	public void onResume() {
		// Filled before super.onResume, so populateMenuItems can mark the saved topics as checked.
		filteredTopics.addAll(ItemManager.getFilteredRSS());
		super.onResume();
	}

	@Override
	public void setAdapter(MenuAdapter adapter) {
		super.setAdapter(listAdapter);
	}

	@Override
	public MenuAdapter getAdapter() {
		return listAdapter;
	}

	@Override
	public List<Item> populateMenuItems(int id) {
		List<Item> items = ItemManager.getItemsForIds(TopicUtils.getSubscribed());

		final List<Item> l_items = new ArrayList<Item>();
		l_topics = new ArrayList<Topic>();
		for (Item item : items) {
			Topic t = new Topic(item);
			List<Item> feeds = t.getFeeds();
			if (feeds != null && feeds.size() > 0) {
				t.setChecked(filteredTopics.contains(t.getId()));
				l_topics.add(t);
				l_items.add(item);
			}
		}
		Collections.sort(l_topics, new Comparator<Topic>() {
			@Override
			public int compare(Topic o1, Topic o2) {
				return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
			}
		});
		Log.i(TAG, "l_topics=" + l_topics);

		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (listAdapter == null) {
					listAdapter = new TopicArrayAdapter(getActivity());
				}
				listAdapter.init(getActivity(), getRootItem(), l_items, MenuAdapter.MenuType.ITEM, l_topics, filteredTopics, FilterRSSFragment.this);
				listView.setAdapter(listAdapter);
				setAdapter(listAdapter);
			}
		});
		return l_items;
	}

	@Override
	public void onPrepareOptionsMenu(final Menu menu) {
		menu.clear();
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		inflater.inflate(R.menu.menu_cancel_save, menu);

		editsearch = (EditText) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
		editsearch.addTextChangedListener(textWatcher);

		MenuItemCompat.setOnActionExpandListener(menu.findItem(R.id.menu_search), new MenuItemCompat.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				editsearch.setText("");
				editsearch.clearFocus();
				return true;
			}

			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				editsearch.requestFocus();
				((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				return true;
			}
		});
	}

	static class TopicArrayAdapter extends MenuAdapter {
		private List<Topic> orig_items;
		private List<Topic> search_items;
		private Set<Integer> sel;
		FilterRSSFragment fragment;

		public TopicArrayAdapter(Activity activity) {
			super(activity);
		}

		public void init(Activity activity, Item item, List<Item> items, MenuAdapter.MenuType type, List<Topic> topics, Set<Integer> selected, FilterRSSFragment _fragment) {
			super.init(activity, item, items, type);
			sel = selected;
			fragment = _fragment;
			search_items = topics;
			orig_items = new ArrayList<Topic>(topics);
		}

		@Override
		public Object getItem(int position) {
			return search_items.get(position);
		}

		public int getCount() {
			return search_items == null ? 0 : search_items.size();
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			ViewHolder vh;
			if (convertView == null) {
				v = getInflater().inflate(R.layout.subs_filter_row, null);
				vh = new ViewHolder(fragment, v, sel);
				v.setTag(vh);
			} else {
				vh = (ViewHolder) v.getTag();
			}
			vh.populate((Topic) getItem(position));
			return v;
		}

		public void filter(String charText) {
			charText = charText.toLowerCase(Locale.getDefault());
			search_items.clear();
			if (charText.length() == 0) {
				search_items.addAll(orig_items);
			} else {
				for (Topic t : orig_items) {
					if (t.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
						search_items.add(t);
					}
				}
			}
			notifyDataSetChanged();
		}
	}

	private static class ViewHolder {
		FilterRSSFragment fragment;
		final Set<Integer> set;
		private ImageView iv_icon;
		private TextView textView;
		private CheckBox sw;

		ViewHolder(FilterRSSFragment _fragment, View v, Set<Integer> filtered) {
			fragment = _fragment;
			set = filtered;
			iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
			iv_icon.setVisibility(View.GONE);
			textView = (TextView) v.findViewById(R.id.tv_name);
			textView.setTextColor(_fragment.cellTextColor);
			sw = (CheckBox) v.findViewById(R.id.cb_topic);
			v.findViewById(R.id.rl_row).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sw.performClick();
				}
			});
			sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The tag is set before setChecked in populate, so a recycled row acts on the
					// topic it now shows.
					Topic topic = (Topic) buttonView.getTag();
					topic.setChecked(isChecked);
					if (isChecked) {
						set.add(topic.getId());
					} else {
						set.remove(topic.getId());
					}
					TopicUtils.setFilteredRSS(topic, isChecked);
				}
			});
		}

		void populate(Topic topic) {
			sw.setTag(topic);
			sw.setChecked(topic.isChecked());
			textView.setText(topic.toString());
			String icon_url = topic.getImageUrl();
			if (icon_url != null && !icon_url.contains("spacer.gif")) {
				iv_icon.setVisibility(View.VISIBLE);
				fragment.providerForImageLoader.get().displayImage(icon_url, iv_icon);
			} else {
				iv_icon.setVisibility(View.GONE);
			}
		}
	}

	protected TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			listAdapter.filter(s.toString());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
	};
}
