/*
 * Shows a tour as a list whose first row is a header and whose other rows are the tour's menu
 * items. The fragment injects its adapter in onCreate and reads the map pin path in
 * onActivityCreated. setAdapter then passes the adapter the root item, the "Content" argument, the
 * menu items, the social-tour flag and that path through init before binding it. The adapter draws
 * row 0 as a WebView of the content plus Map and Start buttons, colored from app-domain settings,
 * and every other row as a menu cell. The buttons and row taps start activities through the
 * navigation manager.
 */
package com.zenvevia.amp.lib.tour;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpAdapter;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.image.DrawableWrapper;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;
import com.zenvevia.amp.lib.web.WebViewManager;

import java.util.List;

import javax.inject.Inject;

/**
 * Expects an arguments bundle with "mappinpath" and "Content" keys. setSocialTour only reaches the
 * adapter if it is called before setupListAdapter runs.
 */
public class TourFragment extends AbstractMenuFragment {
	
	/**
	 * Set by injection in onCreate; the same instance is re-initialized each time setAdapter runs.
	 */
	@Inject TourAdapter adapter;
	
	private static final String TAG = "TourFragment";
	///////////////////LIFECYCLE METHODS///////////////////
	@Override
	public void onCreate(Bundle savedInstanceState){
		((HasActivityComponent) getActivity()).getComponent().inject(this);
		// The cast above throws ClassCastException unless the host activity implements
		// HasActivityComponent. Injection comes before super.onCreate, so the injected fields are
		// already set when the superclass's creation code runs.
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public List<Item> populateMenuItems(int id){
		// Menu items come straight from ItemManager for the given id; nothing is cached in this
		// fragment.
		return ItemManager.getMenuItems(id);
	}
	
	@Override
	public void onActivityCreated(Bundle state){
		super.onActivityCreated(state);
		getMapPinPath();
		// The path is kept in pinPath so that setAdapter can hand it to the adapter, and from
		// there to the map intent.
		pinPath = getMapPinPath();
	}
	protected String getMapPinPath() {
		// Bundle.getString gives null when the key is absent, and a null arguments bundle makes
		// this throw NullPointerException.
		return getArguments().getString("mappinpath");
	}
	
	@Override
	public int getRootId() {
		return this.rootId;
	}
	
	@Override
	public void setRootId(int id) {
		this.rootId = id;
	}
	///////////////////View Setup Methods///////////////////
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Supplies the menu_editable layout to the superclass's four-argument onCreateView.
		return super.onCreateView(inflater, container, savedInstanceState, R.layout.menu_editable);
	}
	
	@Override
	public void setupListAdapter() {
		// The adapter is bound first, then the superclass helpers style the list divider and
		// install the click listener.
		setAdapter();
		// Bind to our new adapter.
		ListView lv = getListView();
		setupDivider(lv);
		setupOnItemClickListener();
	}

	protected void setAdapter() {
		String contentString;
		contentString =  getArguments().getString("Content");
		// getRootItem() must be non-null because init reads its id. If "Content" is missing,
		// contentString is null and string concatenation in the header turns it into the text
		// "null".
		adapter.init(getActivity(), this.getRootItem(), contentString, getMenuItems(), isSocialTour, pinPath);
		this.setListAdapter(adapter);
	}
	private String pinPath;
	/**
	 * Defaults to false; it is copied into the adapter only at the next setAdapter call.
	 */
	private boolean isSocialTour = false;
	public void setSocialTour(boolean isSocialTour) {
		this.isSocialTour = isSocialTour;
	}
	/**
	 * starts the correct activity
	 * @param id
	 * 		the id of the item clicked on
	 * @param position
	 * 		the list position clicked on, including the header row
	 */
	@Override
	public void handleItemClick(long id, int position) {
		// Position 0 is the header row, so list position p maps to menu item p-1; a tap on the
		// header is ignored.
		if (position < 1) {
			return;
		}
		// Example: a tap at list position 3 opens menu item 2 and passes TourPosition 2.
		Item item = getMenuItems().get(position-1);
		Bundle bundle = new Bundle();
		bundle.putInt("TourPosition", position-1);
		// The navigation manager chooses and starts the activity for the item, using the 0
		// argument and the bundle.
		navManager.handleItemClickAndLoadActivity(getActivity(), 0, item, bundle);
	}
	
	/**
	 * Puts one header row in front of tourItems, so adapter position p (p >= 1) maps to tourItems
	 * index p-1. init must run before the list queries the adapter, because tourItems, mInflater
	 * and headerString start out null.
	 */
	public static class TourAdapter extends AmpAdapter{
		///////////////////CLASS VARIABLES////////////////////
		
		//LOGTAG
		public static final String TAG = "TourAdapter";
		
		//Inflater
		protected LayoutInflater mInflater;
		
		//List of shown items
		public List<Item> tourItems;
		
		//number of header rows
		private final int NUM_HEADER_ROWS = 1;
		
		boolean isSurvey;
		
		@Inject AmpLocationManager locationManager;
		
		////////////////CONSTRUCTOR/////////////////
		@Inject NavigationManager navManager;
		@Inject
		public TourAdapter(Activity context) {
			super(context);
			((HasActivityComponent) context).getComponent().inject(this);
		}
		
		
		//the text used for the header
		String headerString;
		//the current tour Id
		int tourId;
		private Activity ctx;
		private String pinPath;
		private boolean isSocialTour;
		public void init(Activity context,  Item item, String contentString, List<Item> menuItems, boolean isSocialTour, String pinPath) {
			super.init(item);
			// Keeps the list reference it is given, so insert and remove change that same list
			// object.
			tourItems = menuItems;
			mInflater = LayoutInflater.from(context);
			headerString = contentString;
			// tourId is the id that the Map and Start buttons use to look up the tour map intent.
			tourId = item.getId();
			this.ctx = context;
			this.pinPath = pinPath;
			 this.isSocialTour = isSocialTour;
		}
		
		@Override
		public int getCount() {
			// Example: three tour items give a count of 4.
			return tourItems.size()+NUM_HEADER_ROWS;
		}
		
		@Override
		public int getViewTypeCount() {
			return 2;
		}
		
		@Override
		public Item getItem(int position) {
			// Returns null for the header row, matching the p-1 offset used everywhere else.
			return (position>0)? tourItems.get(position-1):null;
		}
		
		@Override
		public long getItemId(int position) {
			// The id is the raw adapter position, header included, and not an item id.
			return position;
		}
		
		@Override
		public int getItemViewType(int position) {
			// Type 0 is the header and type 1 is a menu cell. This keeps a recycled convertView
			// paired with the holder kind its tag carries.
			return position==0? 0:1;
		}
		
		public void insert(Item object, int index) {
			// index counts within tourItems, one less than the adapter position. No change
			// notification is sent here.
			tourItems.add(index, object);
		}
		
		public void remove(Item item) {
			tourItems.remove(item);
			notifyDataSetChanged();
		}
		
		public void remove(int position) {
			// List.remove(int) removes by tourItems index, not by adapter position.
			tourItems.remove(position);
			notifyDataSetChanged();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
		
			if(position == 0) {
				view = setupHeader(view);
			} else {
					Item row = tourItems.get(position - 1);
			
					MenuViewHolder menuHolder;
					// A new cell gets its view holder stored in the tag; a recycled type-1 view
					// already carries a MenuViewHolder.
					if(view == null) {
						view = mInflater.inflate(R.layout.cell_menu, parent, false);
			        	menuHolder = new MenuViewHolder();
			        	menuHolder.text = (TextView)view.findViewById(R.id.name);
			        	menuHolder.icon = (ImageView)view.findViewById(R.id.image);
			        	menuHolder.nextarrow = (ImageView) view.findViewById(R.id.nextarrow);
			        	view.setTag(menuHolder);
					}else{
						menuHolder = (MenuViewHolder) view.getTag();
					}
					menuHolder.text.setText(row.getName());
					
						// Each formatter call may return a different View, so the result replaces
						// view before the next call uses it.
						view = getFormatter().setupRowHeight(view, row, menuHolder.getIcon());
						getFormatter().setupRowImages(row, menuHolder.icon, menuHolder.nextarrow, position );
					view = getFormatter().setBackground(row, view);
					getFormatter().setTextColor(row, menuHolder.text);
			}
			
	        return view;
		}
		
		private View setupHeader(View view) {
			// Index 0 is the background color setting and index 1 the text color setting; either
			// may be null or empty.
			String[] tourColors = getTourColors();
			HeaderViewHolder holder;
			if(view == null){
				view = mInflater.inflate(R.layout.cell_header_tour, null);
				holder = new HeaderViewHolder();
				holder.webview = (WebView)view.findViewById(R.id.webview);
				// Button listeners and colors are attached only when the header view is first
				// inflated, not each time it is rebound.
				setupColors(view);
				// setupColors stored a ButtonHolder as the tag, and this call replaces it, so
				// recycled header views carry the HeaderViewHolder that the else branch expects.
				view.setTag(holder);
			} else {
				holder = (HeaderViewHolder)view.getTag();
			}
				// These WebView settings are applied again on every bind, for both new and
				// recycled views.
				holder.webview.setHorizontalScrollBarEnabled(false);
				holder.webview.getSettings().setJavaScriptEnabled(true);
			
			LinearLayout subBar = (LinearLayout) view.findViewById(R.id.subbar_background);
			// The sub bar takes the background color darkened by 20% in HSV value.
			subBar.setBackgroundColor(getHSV(ColorService.getColorInt(tourColors[0])));
			
			//set text color
			String coloredHeader;
			if(tourColors[1]!= null && !tourColors[1].equals("")) {
				// The wrapper goes into a local copy, so headerString keeps the original content
				// and each render wraps it once.
				coloredHeader = "<div style=\"color:#" + ColorService.getColorHex(tourColors[1], false) + "\">" + headerString + "</div>";
			}else{
				// Without a text color setting, the header text falls back to black.
				coloredHeader = "<div style=\"color:#000000\">" + headerString + "</div>";				
			}
			
			WebViewManager wvMan = new WebViewManager(-1);
				String html = wvMan.reformatHtml(coloredHeader, "tour");
			
			//set background color
			if(tourColors[0]!= null && !tourColors[0].equals("")) {
				// The WebView uses the undarkened background color, while the sub bar above uses
				// the darkened one.
				int bgColor = ColorService.getColorInt(tourColors[0]);
				holder.webview.setBackgroundColor(bgColor);
			} else {
				holder.webview.setBackgroundColor(LibraryApplication.context.getResources().getColor(R.color.tour_bar_color));
			}

		
				// The inherited injected webClient is re-initialized with the same HTML before the
				// page loads.
				webClient.init(ctx, html);
				holder.webview.setWebViewClient(webClient);

			// This base URL lets relative references in the HTML resolve against the app's
			// drawable resources.
			holder.webview.loadDataWithBaseURL("file:///android_res/drawable/", html, "text/html", "UTF8", null);
			return view;
		}
		
		/**
		 * Inflates cell_button only when no view is given. A supplied view is returned unchanged
		 * and is not recolored.
		 */
		public View setupButtons(View view) {
			
			if(view == null){
				view  = mInflater.inflate(R.layout.cell_button, null);
				setupColors(view);
			}
			return view;
		}
		
		public void setupColors(View view) {
			// Each call builds a new holder, wires both click listeners, applies text colors and
			// then background colors, and stores the holder as the view's tag.
			ButtonHolder buttonHolder = new ButtonHolder();
			
			buttonHolder.mapButton = (Button) view.findViewById(R.id.map_button);
				handleMapButton(buttonHolder);
			buttonHolder.startButton = (Button) view.findViewById(R.id.start_button);
				handleStartButton(buttonHolder);
			
			String[] tourColors = getTourColors();
			handleTextColors(tourColors[1], buttonHolder);
			
			handleBackgroundColors(tourColors[0], view, buttonHolder);
			
			view.setTag(buttonHolder);
		}
		
		public void handleTextColors(String color1, ButtonHolder buttonHolder) {
			int textColor;
			if(color1 != null && !color1.equals("")) {
				textColor = ColorService.getColorInt(color1);
				
				setTextColors(textColor, buttonHolder);
			} else{
				setTextColors(LibraryApplication.context.getResources().getColor(R.color.tour_bar_text_color), buttonHolder);
			}
		}
		
		public void setTextColors(int color, ButtonHolder buttonHolder) {
				buttonHolder.mapButton.setTextColor(color);
				buttonHolder.startButton.setTextColor(color);
		}
		
		public void handleBackgroundColors(String color1,View view, ButtonHolder buttonHolder) {
			// The configured color and its 20%-darker shade form the gradient only when the color
			// is non-empty and hasCustomButtonColors() is false, which is when the
			// "hastourbuttoncolors" setting is true. Otherwise the darkened resource tour bar
			// color runs into a fixed bottom color.
			if(color1 != null && !color1.equals("") && !hasCustomButtonColors()) {
					int bgColor = ColorService.getColorInt(color1);
					int darkerBg = getHSV(bgColor);
					
					setBackgroundColors(view, buttonHolder, bgColor, darkerBg);
			} else{
				int darkerBg = getHSV(LibraryApplication.context.getResources().getColor(R.color.tour_bar_color));
				int bottom = ColorService.getColorInt("105,105,105,1");
				setBackgroundColors(view, buttonHolder, darkerBg, bottom);
					
			}
		}
		
		public GradientDrawable setBackgroundColors(View view, ButtonHolder buttonHolder, int bgColor, int gradientBottom) {
			view.setBackgroundColor(gradientBottom); //color of the separator
			// The gradient runs from bgColor at the top to gradientBottom at the bottom, and the
			// same drawable object goes on both buttons.
			GradientDrawable gd = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM,
						new int[] {
							bgColor,
							gradientBottom
					});
			gd.setCornerRadius(3f);
			gd.setStroke(1, bgColor);
			DrawableWrapper.setBackgroundDrawable(buttonHolder.mapButton, gd);
			DrawableWrapper.setBackgroundDrawable(buttonHolder.startButton, gd);
			return gd;
		}
		
		
		public String[] getTourColors(){
			String[] tourColors = {LibraryApplication.getAppDomainSetting("tourcontentbackgroundcolor"), LibraryApplication.getAppDomainSetting("tourcontenttextcolor")};
			return tourColors;
		}
		
		public boolean hasCustomButtonColors() {
			// Returns true when the "hastourbuttoncolors" setting is false or absent, because its
			// default is false.
			return !LibraryApplication.getAppDomainSettingBoolean("hastourbuttoncolors", false);
		}
		
		protected int getHSV(int color) {
			float[] hsv = new float[3];
			Color.colorToHSV(color,hsv);
			//bring V down by 20%
			hsv[2] *= .8f;
			int darkerBg = Color.HSVToColor(hsv);
			return darkerBg;
		}
		
		public void handleMapButton(ButtonHolder buttonHolder) {
			buttonHolder.mapButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showMap();
				}
			});
		}
		
		public void showMap() {
			 // If the connection mode check fails, nothing is started.
			 boolean allow = ConnectionModeService.isOperationAllowedAndShowAlert(ctx, "Tour Map");
		        if(allow){	
					// If no intent is found for the tour map item, nothing is started.
					Intent intent = navManager.getIntentForItemId(LocationInfoManager.getTourMap(tourId));
					if(intent!=null) {
						intent.putExtra("TourId", tourId);
						intent.putExtra("Name", "Tour Map");
						intent.putExtra("SocialTour", isSocialTour);
						intent.putExtra("MapPinPath", pinPath);
						ctx.startActivity(intent);	
					}
		        }

		}
		
		public void handleStartButton(ButtonHolder buttonHolder) {
			buttonHolder.startButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					 // Same path as showMap, but it sets StartTour and sends no SocialTour or
					 // MapPinPath extras.
					 boolean allow = ConnectionModeService.isOperationAllowedAndShowAlert(ctx, "Start Tour");
				        if(allow){
							Intent intent = navManager.getIntentForItemId(LocationInfoManager.getTourMap(tourId));
							if(intent!=null) {
								intent.putExtra("TourId", tourId);
								intent.putExtra("StartTour", true);
								intent.putExtra("Name", "Tour Map");
								ctx.startActivity(intent);
							}
				        }
				}
			});
		}
		

		class HeaderViewHolder{
			WebView webview;
		}
		
		class ButtonHolder {
			Button mapButton;
			Button startButton;
		}
	}//end TourAdapter
}//end Tourfragment
