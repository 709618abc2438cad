package com.zenvevia.amp.lib.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.menu.MenuManager;
import com.zenvevia.amp.lib.res.ResourceUtils;

import javax.inject.Inject;

/**
 * Shows an item's html page ("Content") in a web view, with local copies of its images, and a bar
 * to favorite it, share it and find its location on the map.
 */
public class PageFragment extends AmpFragment implements AbstractWebviewManager.WebviewManagerDelegate {
	@Inject protected MenuManager menuManager;

	protected WebView webView;
	protected InteractionBar interactionBar;
	private int landmarkId;
	private String itemType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((HasActivityComponent) getActivity()).getComponent().inject(this);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return onCreateView(inflater, container, savedInstanceState, R.layout.page);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutId) {
		View view = super.onCreateView(inflater, container, savedInstanceState, layoutId);
		webView = (WebView) view.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		setupInteractionBar(view);

		TextView detail = (TextView) view.findViewById(R.id.page_header_detail);
		String headerDetail = getHeaderDetail();
		if (detail != null && headerDetail != null) {
			detail.setText(headerDetail);
			detail.setVisibility(View.VISIBLE);
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The page is the one the arguments name now: a subclass may point them at another page
		// before calling here, and the activity's extras that the base class copies in must not
		// undo that.
		Bundle args = getArguments();
		int id = args.getInt("Id");
		String content = args.getString("Content");
		String type = args.getString("ItemType");
		super.onActivityCreated(savedInstanceState);
		args.putInt("Id", id);
		args.putString("Content", content);
		args.putString("ItemType", type);
		if (getArguments().getString("Name") == null && getAlternateTitle() != null) {
			getActivity().setTitle(getAlternateTitle());
		}
		setupLandmarkId();
		loadPage();
	}

	/**
	 * The item this page shows: the "Item" argument, else the item with the "Id" argument.
	 */
	public Item getItem() {
		Bundle args = getArguments();
		if (args == null) {
			return null;
		}
		Item item = (Item) args.getSerializable("Item");
		if (item == null && args.getInt("Id", 0) != 0) {
			item = ItemManager.getItemForId(args.getInt("Id", 0));
		}
		return item;
	}

	/**
	 * The html this page shows: the "Content" argument, else the asset the "Html" argument names,
	 * else the item's content.
	 */
	protected String getPageContent() {
		String content = getArguments().getString("Content");
		String asset = getArguments().getString("Html");
		if (content == null && asset != null) {
			content = ResourceUtils.loadAssetToString(asset);
		}
		Item item = getItem();
		if (content == null && item != null) {
			content = item.getContent();
		}
		return content;
	}

	private void loadPage() {
		String content = getPageContent();
		itemType = getArguments().getString("ItemType");
		Item item = getItem();
		if (itemType == null && item != null) {
			itemType = item.getItemType();
		}
		if (content == null) {
			content = "";
		}
		webView.setWebViewClient(webViewClient.init(getActivity(), content));
		WebViewManager manager = new WebViewManager(rootId);
		String html = manager.getHtmlContent(this, content, rootId > 0, itemType);
		showHtml(html);
	}

	private void showHtml(String html) {
		if (webView != null && html != null) {
			webView.loadDataWithBaseURL(WebViewManager.BASE_URL, html, WebViewManager.MIME_TYPE,
					WebViewManager.ENCODING, null);
		}
	}

	public int getLandmarkId() {
		return landmarkId;
	}

	public void setLandmarkId(int landmarkId) {
		this.landmarkId = landmarkId;
		if (interactionBar != null) {
			interactionBar.update();
		}
	}

	/**
	 * Finds the location this page belongs to; subclasses look it up in their own way.
	 */
	public void setupLandmarkId() {
		setLandmarkId(LocationInfoManager.getLocationIdForId(rootId));
	}

	/** A line shown above the page, or null for none. */
	protected String getHeaderDetail() {
		return null;
	}

	/** The screen title when the item has no name, or null to keep the current one. */
	protected String getAlternateTitle() {
		return null;
	}

	/** The address the share button sends; empty hides the button. */
	protected String getShareUrl() {
		Item item = getItem();
		if (item != null && "url".equalsIgnoreCase(item.getItemType()) && item.getContent() != null) {
			return item.getContent();
		}
		return "";
	}

	protected void setupInteractionBar(View rootView) {
		View bar = rootView.findViewById(R.id.page_interaction_bar);
		interactionBar = bar == null ? null : new InteractionBar(bar);
	}

	/** Whether the bar has a left button: here, when the page is an item that can be a favorite. */
	protected boolean hasLeftButton() {
		return rootId > 0;
	}

	/** Whether the bar's left button shows as on: here, whether the item is a favorite. */
	public boolean isLeftButtonSelected() {
		return ItemManager.itemIsFavorite(rootId);
	}

	public void toggleLeftButton() {
		ItemManager.setFavorite(rootId, !ItemManager.itemIsFavorite(rootId));
	}

	@Override
	public void reloadWebview(String content) {
		showHtml(content);
	}

	@Override
	public void onStartImageDownload() {
	}

	@Override
	public void onCompleteImageDownload() {
	}

	/**
	 * The bar under the page: the left button (favorite, or my schedule for events), share and map.
	 */
	public class InteractionBar {
		private final View bar;
		private final Button leftButton;
		private final Button shareButton;
		private final Button mapButton;
		private boolean useScheduleOption;

		InteractionBar(View bar) {
			this.bar = bar;
			leftButton = (Button) bar.findViewById(R.id.page_left_button);
			shareButton = (Button) bar.findViewById(R.id.page_share_button);
			mapButton = (Button) bar.findViewById(R.id.page_map_button);
			leftButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toggleLeftButton();
					update();
				}
			});
			shareButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("text/plain");
					share.putExtra(Intent.EXTRA_SUBJECT, getArguments().getString("Name"));
					share.putExtra(Intent.EXTRA_TEXT, getShareUrl());
					startActivity(Intent.createChooser(share, getString(R.string.page_share)));
				}
			});
			mapButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = navManager.getIntentForItemId(LocationInfoManager.getMapId(landmarkId));
					if (intent != null) {
						intent.putExtra("LandmarkId", landmarkId);
						intent.putExtra("LandmarkName", getArguments().getString("Name"));
						startActivity(intent);
					}
				}
			});
			update();
		}

		public void setUseScheduleOption(boolean useScheduleOption) {
			this.useScheduleOption = useScheduleOption;
			update();
		}

		public void update() {
			leftButton.setVisibility(useScheduleOption || hasLeftButton() ? View.VISIBLE : View.GONE);
			boolean selected = isLeftButtonSelected();
			leftButton.setSelected(selected);
			if (useScheduleOption) {
				leftButton.setText(selected ? R.string.page_remove_schedule : R.string.page_add_schedule);
			} else {
				leftButton.setText(selected ? R.string.page_unfavorite : R.string.page_favorite);
			}
			String shareUrl = getShareUrl();
			shareButton.setVisibility(shareUrl == null || shareUrl.length() == 0 ? View.GONE : View.VISIBLE);
			mapButton.setVisibility(landmarkId > 0 ? View.VISIBLE : View.GONE);
			boolean any = leftButton.getVisibility() == View.VISIBLE || shareButton.getVisibility() == View.VISIBLE
					|| mapButton.getVisibility() == View.VISIBLE;
			bar.setVisibility(any ? View.VISIBLE : View.GONE);
		}
	}
}
