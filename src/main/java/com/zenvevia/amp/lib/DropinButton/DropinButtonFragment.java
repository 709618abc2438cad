package com.zenvevia.amp.lib.DropinButton;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.util.Utils;

import java.util.List;

/**
 * One button item, on its own screen or dropped into a mixed menu. Its label is the "buttontext"
 * property or the item's name; a tap follows the item's content (an "internal://" link or a web
 * address), or else opens the item's first child.
 */
public class DropinButtonFragment extends AmpFragment {

	public static final String ARG_TITLE = "DropinButtonTitle";

	public static DropinButtonFragment newInstance(String title, Bundle args) {
		DropinButtonFragment fragment = new DropinButtonFragment();
		Bundle arguments = args == null ? new Bundle() : new Bundle(args);
		arguments.putString(ARG_TITLE, title);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.dropin_button);
		final Item item = ItemManager.getItemForId(getArguments().getInt("Id"));
		Button button = (Button) view.findViewById(R.id.dropin_button);
		String label = item.getItemExtraProperty("buttontext");
		button.setText(Utils.isNullOrEmpty(label) ? item.getName() : label);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				followLink(item);
			}
		});
		return view;
	}

	private void followLink(Item item) {
		String content = item.getContent() == null ? "" : item.getContent().trim();
		if (content.startsWith("internal://")) {
			navManager.handleInternalLink(getActivity(), content);
		} else if (content.startsWith("http://") || content.startsWith("https://")) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(content)));
		} else {
			List<Item> children = ItemManager.getMenuItems(item.getId());
			if (children != null && !children.isEmpty()) {
				navManager.handleItemClickAndLoadActivity(getActivity(), 0, children.get(0));
			}
		}
	}
}
