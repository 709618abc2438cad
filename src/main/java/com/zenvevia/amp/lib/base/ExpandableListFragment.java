package com.zenvevia.amp.lib.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * A fragment that shows an ExpandableListView, as ListFragment does for a ListView. A layout of
 * its own must hold the list under android.R.id.list; without one a bare list is shown. The
 * fragment helper is made in onCreate.
 */
public class ExpandableListFragment extends Fragment implements ExpandableListView.OnChildClickListener {

	protected BaseFragmentHelper fragmentHelper;
	private ExpandableListView list;
	private ExpandableListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentHelper = new BaseFragmentHelper(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ExpandableListView view = new ExpandableListView(inflater.getContext());
		view.setId(android.R.id.list);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		View found = view instanceof ExpandableListView ? view : view.findViewById(android.R.id.list);
		if (found instanceof ExpandableListView) {
			list = (ExpandableListView) found;
			list.setOnChildClickListener(this);
			if (adapter != null) {
				list.setAdapter(adapter);
			}
		}
	}

	@Override
	public void onDestroyView() {
		list = null;
		super.onDestroyView();
	}

	public void setListAdapter(ExpandableListAdapter adapter) {
		this.adapter = adapter;
		if (list != null) {
			list.setAdapter(adapter);
		}
	}

	public ExpandableListAdapter getExpandableListAdapter() {
		return adapter;
	}

	public ExpandableListView getExpandableListView() {
		return list;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		return false;
	}
}
