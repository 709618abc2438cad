package com.zenvevia.amp.lib.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;

import java.util.List;

import javax.inject.Inject;

/**
 * A gallery menu: the menu's children as a grid of pictures; a tap opens the child.
 */
public class GalleryFragment extends AmpFragment {

	@Inject GalleryAdapter adapter;

	private List<Item> items;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((HasActivityComponent) getActivity()).getComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.gallery);
		setupBackground(view);
		items = ItemManager.getMenuItems(rootId);
		Item root = getRootItem() != null ? getRootItem() : ItemManager.getItemForId(rootId);
		adapter.init(root, items);
		GridView grid = (GridView) view.findViewById(R.id.gallery_grid);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				navManager.handleItemClickAndLoadActivity(getActivity(), 0, items.get(position));
			}
		});
		return view;
	}
}
