package com.zenvevia.amp.lib.gallery;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpAdapter;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Grid cells of a gallery menu: each child item's picture with its name under it.
 */
public class GalleryAdapter extends AmpAdapter {

	@Inject Provider<ImageLoader> providerForImageLoader;

	private List<Item> items = new ArrayList<Item>();

	@Inject
	public GalleryAdapter(Activity activity) {
		super(activity);
	}

	public void init(Item rootItem, List<Item> items) {
		this.items = items;
		super.init(rootItem);
	}

	/**
	 * The item's "imageUrl" extra property, or else its own image, or else its content.
	 */
	public static String getImagePath(Item item) {
		String path = item.getItemExtraProperty("imageUrl");
		if (Utils.isNullOrEmpty(path)) {
			path = item.getImageUrl();
		}
		return Utils.isNullOrEmpty(path) ? item.getContent() : path;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Item getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return items.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = getInflater().inflate(R.layout.cell_gallery, parent, false);
		}
		Item item = items.get(position);
		ImageView image = (ImageView) view.findViewById(R.id.gallery_image);
		TextView name = (TextView) view.findViewById(R.id.gallery_name);
		name.setText(item.getName());
		String path = getImagePath(item);
		if (!Utils.isNullOrEmpty(path)) {
			providerForImageLoader.get().displayImage(path, image);
		} else {
			image.setImageResource(R.drawable.gallery_placeholder);
		}
		return view;
	}
}
