/*
 * Provides the shared list-screen behaviour. In onCreate, Dagger injects the fields, then the root
 * item id, item and tab flag are read from the fragment arguments. Later steps inflate a layout,
 * show or hide an info bar, and style dividers, text and buttons from argument values or app
 * settings. Page-view analytics start on resume for non-tab fragments; for tabs they start once
 * both the created and showing flags are set in the arguments bundle, which serves as shared state
 * between the lifecycle callbacks and setIsShowing/setIsHidden. Starting a page view also
 * registers a purchase listener that refreshes the list adapter, and non-tab fragments request a
 * Publisher interstitial ad that is shown as soon as it loads.
 */
package com.zenvevia.amp.lib.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.HeaderI;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.billing.Purchase;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.image.DrawableWrapper;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.menu.interfaces.HideFragment;
import com.zenvevia.amp.lib.menu.interfaces.ShowedFragment;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.AbstractWebviewManager;
import com.zenvevia.amp.lib.web.PageActivity;
import com.zenvevia.amp.lib.web.WebViewManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.common.base.CaseFormat;
import com.splunk.mint.Mint;

import java.util.List;

import javax.inject.Inject;

/**
 * Base class for the ListFragments that display a list of items to the user,
 * holding the behaviour they have in common.
 */
public class AmpListFragment extends ListFragment implements ShowedFragment, 
											HideFragment, AbstractWebviewManager.WebviewManagerDelegate, 
											HeaderI {

	private static final String TAG = "Head-AMPListFragment";

	/**
	 * Argument-bundle keys marking that onCreate has run and that the tab is on screen; together
	 * they decide when a tab's page view starts.
	 */
	private static final String IS_CREATED = "isCreated";
	private static final String IS_SHOWING = "isShowing";
	protected BaseFragmentHelper fragmentHelper;
	public static final int INFO_ID = 101;
	/**
	 * Holds the dialog from the latest showLoadingDialog call; hideLoadingDialog can only dismiss
	 * this one.
	 */
	private ProgressDialog pd;
	/**
	 * Item id from the "Id" argument, defaulting to 0; used to look up rootItem and as the
	 * settings scope in setupButtonColors.
	 */
	protected int rootId;
	@Inject
	BillingManager billingManager;

	@Inject
	SponsorService sponsorService;
	
	@Inject
	protected StaticHeaderManager staticHeaderManager;
	
	@Inject
	protected HeaderFactory headerFactory;

	/**
	 * Set together with analyticsHolder in setupRootItem when arguments exist; it guards the
	 * holder calls in onResume and onPause.
	 */
	private boolean hasName = false;
	public AnalyticsHolder analyticsHolder;
	protected Item rootItem;

	@Inject
	protected NavigationManager navManager;
	
	protected String infoContent;
	protected boolean canShowBar;
	/**
	 * Read from the "isTab" argument; tab fragments skip the interstitial in setupRootItem and
	 * defer page-view logging until setIsShowing.
	 */
	private boolean mIsTab = false;
	protected AnalyticsManager analyticsManager;
	@Inject
	protected Factory factory;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after injection, so setupRootItem can rely on injected fields such as
		// sponsorService in updateDFPInterstitial.
		((HasActivityComponent) getActivity()).getComponent().inject(this);
		setupRootItem();
		Bundle b = getArguments();
		// setupBackground may already have created the helper, so a new one is made only if it is
		// missing.
		if(fragmentHelper == null) {
			fragmentHelper = new BaseFragmentHelper(this);
		}
		analyticsManager = ((LibraryApplication)LibraryApplication.context).getAnalyticsManager();
		// Writing the created flag lets a later setIsShowing log at once; if a tab was already
		// marked showing before creation, the page view starts here instead.
		if (b != null) {
			b.putBoolean(IS_CREATED, true);
			if (mIsTab && b.getBoolean(IS_SHOWING, false)) {
				handlePageStartedAndShowing();
			}
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		analyticsManager = ((LibraryApplication)LibraryApplication.context).getAnalyticsManager();
		Bundle extras = getActivity().getIntent().getExtras();
		Bundle arguments = getArguments();
		// Activity intent extras are merged into the arguments and overwrite keys with the same
		// name, so later reads such as "Name" or "showSOS" can come from either source.
		if(arguments != null && extras != null){
			arguments.putAll(extras);
		}
	}

	protected void setupRootItem()
	{
		Log.d(TAG+"-setupRootItem():","Entered");
		if (getArguments() != null) {
			// A missing "Id" gives 0, and a missing serialized "Item" leaves rootItem null so the
			// id lookup below fills it.
			rootId = getArguments().getInt("Id", 0);
			rootItem = (Item) getArguments().getSerializable("Item");
			mIsTab = getArguments().getBoolean("isTab", false);
			// Only non-tab fragments request an interstitial here; tabs get one through
			// onShowedFragment.
			if( ! mIsTab) {
				updateDFPInterstitial(rootId);
			}
		}
		

		if(rootItem == null)
			rootItem = ItemManager.getItemForId(rootId);

		LibraryApplication app = (LibraryApplication)LibraryApplication.context;
		Bundle b = getArguments();
		// analyticsHolder is obtained only when arguments exist; hasName records that, so later
		// callbacks check it before using the holder.
		if(b != null)
		{
			analyticsHolder = app.getAnalyticsHolderClass();
			hasName = true;
		}

	}
	
	/**
	 * Overload that takes a layout id instead of overriding the framework method; the info bar is
	 * handled only when arguments exist, because handleInfoContent reads them.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState,int layoutId) {
		super.onCreateView(inflater, container, savedInstanceState);
		analyticsManager = ((LibraryApplication)LibraryApplication.context).getAnalyticsManager();
		Bundle args = getArguments();
		if(args != null){
			rootId = args.getInt("Id", 0);
		}
		View root = inflater.inflate(layoutId, container, false);
		if(args != null){
			handleInfoContent(root);
		}
		return root;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	@Override
	public void onResume() {
		Log.d(TAG+"-onResume():","Entered");
		super.onResume();
		if (getArguments() != null) {
			boolean isTab = getArguments().getBoolean("isTab", false);
			boolean fromToggle = getArguments().getBoolean("fromToggle", false);
			// A fragment opened from a toggle is treated as a tab, and its sponsor bar is detached
			// from its parent view if one is present.
			if( fromToggle) {
				//Remove sponsor bar
				isTab = fromToggle;
				View sponsorButton = getView().findViewById(R.id.sponsor_bar);
				if(sponsorButton != null)
					((ViewManager)sponsorButton.getParent()).removeView(sponsorButton);
			} 
			// Non-tab fragments start a page view on every resume; tabs rely on setIsShowing
			// instead.
			if (!isTab) {
				handlePageStartedAndShowing();
			}
		}
		// Dismisses any loading dialog still open from before the pause.
		hideLoadingDialog();
		if(hasName) analyticsHolder.onResumeActivity();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (getArguments() != null) {
			Boolean isTab = getArguments().getBoolean("isTab", false) || getArguments().getBoolean("fromToggle", false);
			// A tab, or a toggled fragment, only ends a page view if it was marked showing, which pairs with the start
			// logged in setIsShowing.
			if (!isTab || getArguments().getBoolean(IS_SHOWING, false)) {
				logFlurryEnd();
			}
		}
		if(hasName) analyticsHolder.onPauseActivity();
	}

    @Override
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater ) {
        // The helper adds its menu items before the superclass handles the menu.
        fragmentHelper.onCreateOptionsMenu( menu );
        super.onCreateOptionsMenu( menu, inflater );
    }

    @Override
    public void onPrepareOptionsMenu( Menu menu ) {
    	fragmentHelper.onPrepareOptionsMenu(menu);
    	super.onPrepareOptionsMenu( menu );
    }

	public void showLoadingDialog(String text)
	{
		// Indeterminate and cancelable; the title is fixed and only the message changes.
		pd = ProgressDialog.show(getActivity(),"Loading...", text, true,true);
	}
	public void hideLoadingDialog()
	{
		if(pd != null && pd.isShowing())
			pd.dismiss();
	}

	private void setupInAppBilling()
	{
		// Purchases refresh the list only when the app-domain setting "purchasesenabled" is true;
		// the listener casts the adapter to BaseAdapter and calls notifyDataSetChanged so rows can
		// reflect a completed purchase.
		if(LibraryApplication.getAppDomainSettingBoolean("purchasesenabled", false)) {
			billingManager.setPurchaseListener(new BillingManager.OnPurchaseListener() {
				@Override
				public void onPurchaseComplete(Purchase purchase) {
					if(getListAdapter()!=null)
						((BaseAdapter)getListAdapter()).notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	public Item getHeaderItem() {
		Item ret = null;
		
    	Log.d(TAG+"-getHeaderItem():", "getRootItem()="+getRootItem());
		
		List<Item> items = ItemManager.getMenuItems(getRootItem().getId());
    	Log.d(TAG+"-getHeaderItem():", "items.size()="+items.size());
    	for(Item it:items) {
        	Log.d(TAG+"-getHeaderItem():", "item="+it.getName()+" type="+it.getItemType());
    	}
		if(items.size()>0) {
			Item item = items.get(0);
			if(item.getItemType().equalsIgnoreCase("header")) {
				ret = item;
			}
		}
		return ret;
	}
	
	@Override
	public void setupHeaderI() {
	}

	@Override
	public void addHeaderItem(Item itemHeader) {
		
	}

	@Override
	public void removeHeaderItem(Item itemHeader) {
		
	}

	@SuppressWarnings("unused")
	private static String getHeaderHtml(int itemId, String content, Activity act) {
		WebViewManager man = new WebViewManager(itemId);
		String data = man.reformatHtml(content, act.getIntent().getStringExtra("ItemType"));
		Log.d(TAG, "header:"+data);
		return data;
	}

	/**
	 * Creates the helper on demand so this works even when onCreate has not yet made it.
	 */
	public void setupBackground(View layout, String bgImgKey, String bgColorKey)
	{
		if(fragmentHelper == null) {
			fragmentHelper = new BaseFragmentHelper(this);
		}
		fragmentHelper.setupBackground(layout, bgImgKey, bgColorKey);

	}

	public void setupBackground(View layout)
	{
		// Uses the default setting keys for the background image path and background colour.
		setupBackground(layout, "bgimagepath", "backgroundcolor");
	}

    /**
     * True only for a non-blank "information" argument; text made only of whitespace counts as
     * empty.
     */
    public boolean hasInfoContent() {
    	String info = getArguments().getString("information");
    	return info != null && info.trim().length()>0;
    }
    
    public String getInfoContent() {
    	return getArguments().getString("information");
    }

    /**
     * Stores the info text and sets up the bar only when the can_show_info_bar resource is true
     * and use_action_bar is false; otherwise any bar in the layout is set to GONE so it takes no
     * space.
     */
    public void handleInfoContent(View view) {
		infoContent = getInfoContent();
		canShowBar = getResources().getBoolean(R.bool.can_show_info_bar);
		boolean showActionBar = getResources().getBoolean(R.bool.use_action_bar);
		if(canShowBar && !showActionBar) {
			setupInfoBar(view);
		} else {
			View bar = view.findViewById(R.id.info_bar);
			if(bar!=null) bar.setVisibility(View.GONE);
		}
    }

	/**
	 * The bar is visible if at least one button has a use: the info button needs non-blank
	 * infoContent, and the alert button needs a true "showSOS" argument. Unused buttons become
	 * INVISIBLE so the other keeps its place, while an unused bar becomes GONE. Example: blank
	 * info and showSOS true show the bar with only the alert button visible.
	 */
	public void setupInfoBar(View view) {
		boolean showInfoBar = false;
		RelativeLayout bar = (RelativeLayout) view.findViewById(R.id.info_bar);
		boolean canShowBar = getResources().getBoolean(R.bool.can_show_info_bar);
		boolean showActionBar = getResources().getBoolean(R.bool.use_action_bar);
		if(canShowBar && !showActionBar && bar!=null) {
			Button alertButton = (Button) view.findViewById(R.id.alert_button);
			Button infoButton = (Button) view.findViewById(R.id.info_button);
			if(infoButton!=null) {
				if(canShowBar && infoContent!= null && infoContent.trim().length()>0) {
					showInfoBar = true;
					infoButton.setVisibility(View.VISIBLE);
				} else {
					infoButton.setVisibility(View.INVISIBLE);
				}
			}
			if(alertButton!=null) {
				boolean showSOS = getArguments().getBoolean("showSOS", false);
				if(showSOS) {
					showInfoBar = true;
					alertButton.setVisibility(View.VISIBLE);
				} else {
					alertButton.setVisibility(View.INVISIBLE);
				}
			}
			if(showInfoBar) {
				bar.setVisibility(View.VISIBLE);
			} else {
				bar.setVisibility(View.GONE);
			}
	    	// Click listeners are attached even to buttons that were left invisible.
	    	setupInfoButton(infoButton);
	    	setupAlertButton(alertButton);
		} else {
			Log.d(TAG, "bar IS null");
		}
		
		
	}
	/**
	 * A click shows the SOS alert only when the is_pbn resource is true; otherwise it does
	 * nothing.
	 */
	private void setupAlertButton(Button alertButton) {
		alertButton.setOnClickListener(
			new View.OnClickListener() { 
		        @Override
		        public void onClick(View v) {
		            boolean isPbn = getResources().getBoolean(R.bool.is_pbn);
		            if(isPbn) {
		            	Factory.showSosAlert(getActivity());
		            }
		        }
		    });
	}

	private void showInfoContent() {
        // Opens PageActivity with the info text as "Content", named "Info" and typed "Page".
        Intent intent = new Intent().setClass(getActivity(), PageActivity.class);
        intent.putExtra("Content", infoContent);
        intent.putExtra("Name", "Info");
        intent.putExtra("ItemType", "Page");
	     startActivity(intent);
	}
	public void setupInfoButton(Button infoButton) {
	    infoButton.setOnClickListener(
		        new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		        		showInfoContent();
		            }
		        });
	}
	/**
	 * The colour comes from the "separatorcolor" argument, else from the app-domain setting of the
	 * same name. A non-blank value gives a 1-pixel divider in that colour; otherwise the
	 * divider_height string resource, which must parse as an int, and menu_divider_color are used.
	 */
	public void setupDivider(ListView lv)
	{
		String div = getArguments().getString("separatorcolor");
		if(div == null || div.trim().length()==0)
			div = LibraryApplication.getAppDomainSetting("separatorcolor");
		if(div != null && div.trim().length()>0) {
			ColorDrawable divcolor = new ColorDrawable(ColorService.getColorInt(div,null));
			lv.setDivider(divcolor);
			lv.setDividerHeight(1);
		} else {
	        int dividerHeight = Integer.parseInt(getString(R.string.divider_height));
	        ColorDrawable divcolor = new ColorDrawable(
	        		getResources().getColor(R.color.menu_divider_color));
	        lv.setDivider(divcolor);
	        lv.setDividerHeight(dividerHeight);
		}
	}
	
	
	/**
	 * Uses the same fallback order as setupDivider with "ItemTextColor": the argument, then the
	 * app-domain setting, then a resource colour. A null TextView is ignored.
	 */
	public void setTextColor(TextView textView)
	{
		if(textView != null)
		{
			int textColor;
			String textColorString = getArguments().getString("ItemTextColor");
			if(textColorString == null || textColorString.trim().length()==0)
				textColorString = LibraryApplication.getAppDomainSetting("ItemTextColor");

			if(textColorString != null && textColorString.trim().length()>0)
				textColor = ColorService.getColorInt(textColorString);
			else
				textColor = getResources().getColor(R.drawable.text_color);

			textView.setTextColor(textColor);
		}
	}

    /**
     * Reads four colour settings scoped to rootId while holding the main database lock; the
     * finally block releases the lock even if a lookup throws. Each background is a flat fill,
     * because both gradient stops are equal, with a 1-pixel black border and 6-pixel corners. A
     * null button does nothing.
     */
    public void setupButtonColors(Button button)
    {
    	if(button != null){
        	DatabaseService database = DatabaseManager.getMainDatabase();
        	try{
        		database.lock();
        		String buttonColorString = SettingsManager.getStringSetting(rootId, "ButtonColor", "", database);
        		String buttonPressedColorString = SettingsManager.getStringSetting(rootId, "ButtonPressedColor", "", database);
        		String buttonTextColorString = SettingsManager.getStringSetting(rootId, "ButtonTextColor", "", database);
        		String buttonPressedTextColorString = SettingsManager.getStringSetting(rootId, "ButtonPressedTextColor", "", database);
        		Log.d(TAG, "button color:"+buttonColorString + " button pressed color:"+buttonPressedColorString);
				int buttonColor = ColorService.getColorInt(buttonColorString);
				int buttonPressedColor = ColorService.getColorInt(buttonPressedColorString);
        		int buttonTextColor = ColorService.getColorInt(buttonTextColorString);
        		int buttonPressedTextColor = ColorService.getColorInt(buttonPressedTextColorString);

        		GradientDrawable buttonUnpressedDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {buttonColor,buttonColor});
        		buttonUnpressedDrawable.setStroke(1, 0xFF000000);
        		buttonUnpressedDrawable.setCornerRadius(6);

        		GradientDrawable buttonPressedDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {buttonPressedColor, buttonPressedColor});
        		buttonPressedDrawable.setStroke(1, 0xFF000000);
        		buttonPressedDrawable.setCornerRadius(6);

        		// The first matching state wins, so the empty state set has to be added last to
        		// act as the default.
        		StateListDrawable bkgStates = new StateListDrawable();
        		if(buttonUnpressedDrawable != null && buttonPressedDrawable != null){
        			bkgStates.addState(new int[]{android.R.attr.state_pressed}, buttonPressedDrawable);
        			bkgStates.addState(new int[]{android.R.attr.state_focused}, buttonPressedDrawable);
        			bkgStates.addState(new int[]{}, buttonUnpressedDrawable);
        		}
        		DrawableWrapper.setBackgroundDrawable(button, bkgStates);

        		// These rows match the background states: pressed and focused use the pressed text
        		// colour, and every other state uses the normal one.
        		ColorStateList textColor = new ColorStateList(
        				new int[][]{new int[]{android.R.attr.state_pressed},new int[]{android.R.attr.state_focused},new int[]{}},
        				new int[]{buttonPressedTextColor, buttonPressedTextColor, buttonTextColor}
        		);
        		button.setTextColor(textColor);
        	} finally {
        		database.unlock();
        	}
    	}

    }
    
    
	@Override
	public void onHideFragment() {
	}
	
	@Override
	public void onShowedFragment(int id) {
		updateDFPInterstitial(id);
	}

	@Override
	public void setIsShowing() {
		getArguments().putBoolean(IS_SHOWING, true);
		if (getArguments().getBoolean(IS_CREATED, false)) {
			Log.d(TAG, "setisShowing, log");
			handlePageStartedAndShowing();
		}

	}

	@Override
	public void setIsHidden() {
		getArguments().putBoolean(IS_SHOWING, false);
		logFlurryEnd();

	}

	/**
	 * With a subtype, the type is converted from UPPER_UNDERSCORE to UpperCamel and the subtype is
	 * appended, so type "NEWS_FEED" with subtype "Local" is logged as "NewsFeed - Local"; without
	 * a subtype the type is logged as is. It then notifies analyticsHolder, leaves a Mint
	 * breadcrumb and sets up the purchase refresh.
	 */
	private void handlePageStartedAndShowing() {
		String name = getArguments().getString("Name");
		String itemType = getArguments().getString("ItemType");
		String itemSubType = getArguments().getString("ItemSubType");
		if(!Utils.isNullOrEmpty(itemSubType)) {
			itemType = CaseFormat.UPPER_UNDERSCORE.to(CaseFormat.UPPER_CAMEL, itemType);
			itemType = itemType + " - " + itemSubType;
		}
		analyticsManager.logPageView(getActivity(), name, itemType);
		analyticsHolder.onCreateActivity(name);
		Mint.leaveBreadcrumb(name);
		setupInAppBilling();
	}
	private void logFlurryEnd() {
		// Skipped while analyticsManager has not been set.
		if(analyticsManager != null)
			analyticsManager.logEndPageView(getArguments().getString("Name"));
		
	}

	/**
	 * Looks the item up by rootId the first time it is needed if none was supplied.
	 */
	public Item getRootItem() {
		if(rootItem == null)
			rootItem = ItemManager.getItemForId(rootId);
		return rootItem;
	}

	@Override
	public void reloadWebview(String content) {

	}

	@Override
	public void onCompleteImageDownload() {
		
	}

	@Override
	public void onStartImageDownload() {
	}
	/**
	 * Acts only when DFPIntegrationEnabled is true, sponsorService has been injected and itemId is
	 * positive. The item's "interstitialadunitid" extra property names the ad unit, a request is
	 * loaded, and the listener shows the ad once it loads. Nothing is shown when the property is
	 * null or loading fails.
	 */
	private void updateDFPInterstitial(int itemId) {
        boolean dfpIntegrationEnabled = LibraryApplication.getAppDomainSettingBoolean("DFPIntegrationEnabled", false);
        if(sponsorService != null && dfpIntegrationEnabled)
        {
        	Log.d(TAG+"-updateDFPInterstitial():","_itemId="+itemId);
			SponsorService.SPONSOR_TYPE s_type = sponsorService.getSponsorType();
        	Log.d(TAG+"-updateDFPInterstitial():","s_type="+s_type);
    		if(s_type != SponsorService.SPONSOR_TYPE.DFP) {
            	Log.d(TAG+"-updateDFPInterstitial():","NOT DFP - return");
    		}
        	if(itemId>0) {
	        	final String inters = ItemManager.getItemForId(itemId).getItemExtraProperty("interstitialadunitid");
            	Log.d(TAG+"-updateDFPInterstitial():","inters="+inters);
	        	if(inters != null)
	        	{
	        		final PublisherInterstitialAd interstitialAd = new PublisherInterstitialAd(getActivity());
	        		interstitialAd.setAdUnitId(inters);
	        		PublisherAdRequest adRequest2 = new PublisherAdRequest.Builder().build();
	        		interstitialAd.loadAd(adRequest2);
	        		// The listener keeps the final ad reference so onAdLoaded can show that same
	        		// ad.
	        		interstitialAd.setAdListener(new AdListener(){
	        			@Override
	        			public void onAdLoaded() {
	                    	Log.d(TAG+"-onAdLoaded():","Entered");
	        				interstitialAd.show();
	        			}
	        			@Override
	        			public void onAdFailedToLoad(int errorCode) {
	        				super.onAdFailedToLoad(errorCode);
	        		    	Log.d(TAG+"-onAdFailedToLoad():","errorCode="+errorCode);
	        				String err = inters;
	        				switch (errorCode) {
	        				case PublisherAdRequest.ERROR_CODE_NO_FILL:
	        					err+=  " ERROR_CODE_NO_FILL";
	        					break;
	        				default:
	        					err+= " "+errorCode;
	        					break;
	        				}
					}
	        		});
	        	}
        	}
        }
	}
}
