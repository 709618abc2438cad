/*
 * Base list adapter for menu screens. It gets its header factory, web client and formatter from
 * the hosting activity's component, records a root item through init, and gives subclasses helpers
 * that inflate or reuse header cells. The base getCount returns 0 and getView returns null, so
 * subclasses supply the rows. A recycled view is reused only when its tag holds the matching
 * holder type. Favourites state is worked out from the root item when init runs.
 */
package com.zenvevia.amp.lib.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zenvevia.amp.lib.CustomFavorites;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.bumptech.glide.request.target.SimpleTarget;

import javax.inject.Inject;

public abstract class AmpAdapter extends BaseAdapter {
	@Inject HeaderFactory headerFactory;
	@Inject protected AmpWebViewClient webClient;
	@Inject AdapterFormatter formatter;


	protected Activity activity;
	private int rootId;
	private Item rootItem;
	public boolean faved = false;
	public boolean hasCustomIcons = false;

	private static final String TAG =  "Head-" + AmpAdapter.class.getSimpleName();

	/**
	 * Inflates with the application context, not the activity; setInflater can replace it.
	 */
	private LayoutInflater mInflater = LayoutInflater.from(LibraryApplication.context);

	/**
	 * The activity must implement HasActivityComponent. Injection runs first, so the injected
	 * fields are set when the constructor returns.
	 */
	public AmpAdapter(Activity activity){
		((HasActivityComponent) activity).getComponent().inject(this);
		this.activity = activity;
	}
	
	/**
	 * Sets the root id and item, recomputes faved and hasCustomIcons, initialises the formatter
	 * with the item and then asks the list to redraw.
	 */
	public void init(Item item) {
		this.rootId = item.getId();
		this.rootItem = item;
		this.faved = checkForFaves(item);
		formatter.init(item);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	
	public AdapterFormatter getFormatter() {
		return this.formatter;
	}
	
	/**
	 * Reuses a view only if its tag is a HeaderViewHolder; otherwise cell_header is inflated with
	 * no parent. The holder keeps whatever WebView the factory returns.
	 */
	protected View setupHeader(View convertView, Item row){
		HeaderViewHolder headerHolder;
		if (convertView == null || !(convertView.getTag() instanceof HeaderViewHolder)) {
			convertView = mInflater.inflate(R.layout.cell_header, null);

		    headerHolder = new HeaderViewHolder();
		    headerHolder.webview = (WebView) convertView.findViewById(R.id.webview);
		    convertView.setTag(headerHolder);
		} else {
		    headerHolder = (HeaderViewHolder) convertView.getTag();
		}
		
		headerHolder.webview = headerFactory.setupHtmlHeader(activity, headerHolder.webview, row);
		return convertView;
	}

	/**
	 * Favourites are on when the hasfavoritableitems extra is "true" (any case) or the item type
	 * is myfavorites. In either case hasCustomIcons comes from loadFavoritesIcons; otherwise it is
	 * reset to false.
	 */
	public boolean checkForFaves(Item item){
		hasCustomIcons = false;
		String hasFaves = item.getItemExtraProperty("hasfavoritableitems");
		if (hasFaves!=null && !hasFaves.isEmpty() && hasFaves.equalsIgnoreCase("true")){
			hasCustomIcons=loadFavoritesIcons();
			return true;
		}
		hasFaves = item.getItemType();
		if (hasFaves!=null && !hasFaves.isEmpty() && hasFaves.equalsIgnoreCase("myfavorites")){
			hasCustomIcons=loadFavoritesIcons();
			return true;
		}
		return false;
	}

	/**
	 * True only when CustomFavorites reports both a favourite and an unfavourite icon.
	 */
	public boolean loadFavoritesIcons(){
		boolean ret = false;
		if(CustomFavorites.getInstance().isFavIcon() && CustomFavorites.getInstance().isUnFavIcon())ret=true;
		return ret;
	};

	protected View setupImageHeader(View convertView, Item row, ViewGroup parent){
		ImageHeaderViewHolder headerHolder;
		// The returned view is the outer frame, which the holder also keeps and the header
		// factory fills.
		if (convertView == null || !(convertView.getTag() instanceof ImageHeaderViewHolder)) {
			FrameLayout layout;
			// Inflated against the parent with attachToRoot false, so the frame gets the parent's
			// layout params without being added to it.
			layout = (FrameLayout) mInflater.inflate(R.layout.cell_image_header, parent, false);

			convertView = layout;
			
			headerHolder = new ImageHeaderViewHolder();
		    headerHolder.headerLayout = layout;
		    convertView.setTag(headerHolder);
		} else {
		    headerHolder = (ImageHeaderViewHolder) convertView.getTag();
		}
		
		headerFactory.setupImageHeader(activity, headerHolder.headerLayout, row);
		return convertView;
	}
	
	public static class ImageHeaderViewHolder {
	    public FrameLayout headerLayout;
	}
	
	public static class HeaderViewHolder {
	    public WebView webview;
	}

	/**
	 * Lets shared code reach a row's icon without knowing the holder class.
	 */
	public interface RowHolder {
		ImageView getIcon();
	}

	public static class MenuViewHolder implements RowHolder {
	    public TextView text;
	    public ImageView icon;
	    public ImageView icon_play_iv;
	    public TextView link;
	    public SimpleTarget viewTarget;
	    public ToggleButton favorite;
	    public ImageButton mfavorite;
        public ImageView nextarrow;

	    @Override
	    public ImageView getIcon() {
	    	return icon;
	    }
	}
	
	public LayoutInflater getInflater() {
		return mInflater;
	}

	public void setInflater(LayoutInflater inflater) {
		this.mInflater = inflater;
	}

	public Context getContext() {
		return activity;
	}

	public int getRootId() {
		return rootId;
	}

	public void setRootId(int rootId) {
		this.rootId = rootId;
	}

	public Item getRootItem() {
		return rootItem;
	}
}
