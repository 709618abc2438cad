package com.zenvevia.amp.lib.menu.accordion;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpExpandableListFragment;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.MenuManager;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * An accordion menu: the root item's children are groups that open out into their own children.
 * A tap on a child, or on a group without children, opens that item.
 */
public class AccordionMenuFragment extends AmpExpandableListFragment implements MenuManager.MenuDataSource {
	@Inject MenuManager menuManager;
	@Inject HeaderFactory headerFactory;
	@Inject StaticHeaderManager staticHeaderManager;
	@Inject AdapterFormatter formatter;
	@Inject Provider<ImageLoader> providerForImageLoader;

	private final Map<Integer, List<Item>> children = new HashMap<Integer, List<Item>>();
	private List<Item> groups = new ArrayList<Item>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((HasActivityComponent) getActivity()).getComponent().inject(this);
		menuManager.init(getActivity(), getArguments().getInt("Id"), this, getArguments());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = onCreateView(inflater, container, savedInstanceState, R.layout.accordion_menu);
		menuManager.onCreateView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		formatter.init(getRootItem());
		menuManager.startMenuDownload();
	}

	/**
	 * Runs on the menu download thread, so each group's children are read here too.
	 */
	@Override
	public List<Item> populateMenuItems(int groupId) {
		List<Item> items = ItemManager.getMenuItemsNoHeaders(groupId);
		if (items == null) {
			return null;
		}
		synchronized (children) {
			children.clear();
			for (Item group : items) {
				List<Item> groupChildren = ItemManager.getMenuItemsNoHeaders(group.getId());
				children.put(group.getId(), groupChildren == null ? new ArrayList<Item>() : groupChildren);
			}
		}
		return items;
	}

	@Override
	public void setupListAdapter() {
		List<Item> items = menuManager.getMenuItems();
		groups = items == null ? new ArrayList<Item>() : items;
		setListAdapter(new AccordionAdapter());
		ExpandableListView list = getExpandableListView();
		if (list != null) {
			list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
				@Override
				public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
					Item group = groups.get(groupPosition);
					if (getChildren(group).isEmpty()) {
						navManager.handleItemClickAndLoadActivity(getActivity(), 0, group);
						return true;
					}
					return false;
				}
			});
		}
	}

	@Override
	public void onFinishedLoading() {
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Item child = getChildren(groups.get(groupPosition)).get(childPosition);
		navManager.handleItemClickAndLoadActivity(getActivity(), 0, child);
		return true;
	}

	private List<Item> getChildren(Item group) {
		synchronized (children) {
			List<Item> list = children.get(group.getId());
			return list == null ? new ArrayList<Item>() : list;
		}
	}

	private class AccordionAdapter extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			return groups.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return getChildren(groups.get(groupPosition)).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return getChildren(groups.get(groupPosition)).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groups.get(groupPosition).getId();
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return getChildren(groups.get(groupPosition)).get(childPosition).getId();
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			return bindRow(groups.get(groupPosition), convertView, parent, 40, 18);
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			return bindRow(getChildren(groups.get(groupPosition)).get(childPosition), convertView, parent, 56, 15);
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		private View bindRow(Item item, View convertView, ViewGroup parent, int leftPaddingDp, int textSp) {
			TextView row = (TextView) (convertView != null ? convertView
					: LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_accordion, parent, false));
			float density = parent.getResources().getDisplayMetrics().density;
			row.setPadding((int) (leftPaddingDp * density), row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
			row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
			row.setText(item.getName());
			int textColor = formatter.getTextColor(item);
			if (textColor != 0) {
				row.setTextColor(textColor);
			}
			int bkgColor = formatter.getBkgColor(item);
			row.setBackgroundColor(bkgColor);
			return row;
		}
	}
}
