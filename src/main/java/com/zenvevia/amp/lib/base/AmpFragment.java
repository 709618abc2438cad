/*
 * Base Android support fragment that injects its dependencies, reads its configuration from the
 * arguments bundle and builds shared UI: an info/alert bar, a static header (image or WebView),
 * background colors and button colors. Subclasses call one of the onCreateView overloads to
 * inflate or pass in their layout, which also records the root item id and wires the info bar.
 * Page-view analytics depend on the IS_CREATED and IS_SHOWING flags kept in the arguments. For a
 * tab, setIsShowing and setIsHidden from the container start and end logging; for other fragments,
 * onResume and onPause do it. Item settings can also request a DFP interstitial or launch a
 * data-collection form for a result.
 */
package com.zenvevia.amp.lib.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.billing.IabHelper;
import com.zenvevia.amp.lib.button.AmpButton;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.datacollection.DataCollectionFormManager;
import com.zenvevia.amp.lib.datacollection.DataCollectionFragment;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.image.AnimateFirstDisplayListener;
import com.zenvevia.amp.lib.image.ImageParams;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.menu.interfaces.HideFragment;
import com.zenvevia.amp.lib.menu.interfaces.ShowedFragment;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.zenvevia.amp.lib.web.PageActivity;
import com.zenvevia.amp.lib.web.WebViewManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.common.base.CaseFormat;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.splunk.mint.Mint;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Implements the show/hide callbacks a tab or pager container uses to tell the fragment when it
 * becomes, or stops being, the visible page.
 */
public class AmpFragment extends Fragment implements ShowedFragment,HideFragment {
	
	public static IabHelper mBillingService;
    String productTitle;
    String productPrice;
    boolean purchased;
    
	private static final String TAG = "Head-AMPFragment";
	/**
	 * Keys for flags stored in the arguments bundle rather than in fields, so setIsShowing can
	 * record visibility before onCreate runs and onCreate can see it.
	 */
	private static final String IS_CREATED = "isCreated";
	private String IS_SHOWING = "isShowing";
	protected BaseFragmentHelper fragmentHelper;
	/**
	 * Cached WebView header, reused by setupStaticHeader while it is detached and cleared in
	 * onDestroyView.
	 */
	private WebView header;
	private Item rootItem;
	private ProgressDialog pd;

	@Inject protected AmpWebViewClient webViewClient;
	@Inject protected Provider<ImageLoader> providerForImageLoader;
	@Inject protected NavigationManager navManager; 
	@Inject protected HeaderFactory headerFactory;
	@Inject SponsorService sponsorService;
	/**
	 * Set from the "Id" argument; the View overload of onCreateView sets it to 0 when "Id" is
	 * absent.
	 */
	public int rootId;
	AlertDialog alert;
	@Inject protected StaticHeaderManager staticHeaderManager;
	private String infoContent;
	private boolean canShowBar;
	
	protected boolean hideOptionsMenu = false;
    private boolean mIsTab = false;
    
    /**
     * Becomes true only when logPageStart runs with a nonzero "Id"; it gates forwarding of resume
     * and pause to analyticsHolder.
     */
    private boolean hasName;
    /**
     * True when onCreate already logged the page start for an active tab, so the following
     * onResume skips a second start; onResume then clears it.
     */
    private boolean mStartLoggedOnCreate;
	public AnalyticsHolder analyticsHolder;
	public AnalyticsManager analyticsManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((HasActivityComponent) getActivity()).getComponent().inject(this);

		fragmentHelper = new BaseFragmentHelper(this);

		analyticsManager = ((LibraryApplication)LibraryApplication.context).getAnalyticsManager();
		Bundle arguments = getArguments();
		// Arguments must be non-null here. Marking IS_CREATED lets a later setIsShowing call start
		// page logging straight away.
		arguments.putBoolean(IS_CREATED, true);
		
		LibraryApplication app = (LibraryApplication) LibraryApplication.context;
		analyticsHolder = app.getAnalyticsHolderClass();
		mIsTab = arguments.getBoolean("isTab", false);
		// A tab already marked showing before creation logs its start now; the flag stops onResume
		// from logging it again.
		if(mIsTab && getArguments().getBoolean(IS_SHOWING, false)){
			//Active Tab
			onShowedAndCreated();
			mStartLoggedOnCreate = true;
		}
		
		String myName = getArguments().getString("Name");
		BaseActivityHelper myBase = new BaseActivityHelper(getActivity());
		myBase.onCreate(myName);
	}

	/** 
	 * Initializes anything that doesn't have to do with layout of UI (offloading that to subclass).
	 * Useful for CellLayouts where inflating layout file is not applicable
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @param layoutId id of layout file to inflate
	 * @return initialized View
	 */
	public View onCreateView(LayoutInflater inflater, android.view.ViewGroup container,
			Bundle savedInstanceState, int layoutId) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Only a nonzero "Id" sets rootId and rootItem. Non-tab fragments request their
		// interstitial here, while tabs do it through onShowedFragment.
		if( null != getArguments() && getArguments().getInt("Id")!=0)
		{	
			rootId = getArguments().getInt("Id");
			rootItem = (Item)getArguments().getSerializable("Item");
			if(!mIsTab){
				updateDFPInterstitial(rootId);
			}
		} 

		// attachToRoot is false: the container only supplies layout params, and the returned view
		// is attached by the framework.
		View v = inflater.inflate(layoutId, container, false);
		handleInfoContent(v);

		return v;
	}
	

	/** 
	 * Initializes anything that doesn't have to do with layout of UI (offloading that to subclass).
	 * Useful for CellLayouts where inflating layout file is not applicable
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @param rootView View to use (will be inflated before call)
	 * @return passed in View
	 */
	public View onCreateView(LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState, View rootView)
	{
		// Unlike the inflating overload, this one neither reads rootItem nor requests an
		// interstitial.
		super.onCreateView(inflater, container, savedInstanceState);

		if(getArguments() != null){
			rootId = getArguments().getInt("Id");
		}
		handleInfoContent(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
    	// Runs after onCreateView, so activity intent extras copied here overwrite same-named
    	// arguments only for later readers such as onResume and logPageStart.
    	Bundle b = getActivity().getIntent().getExtras();
    	Bundle args = getArguments();
    	if(args!=null){
        if(b!=null){
        	args.putAll(b);
        }
    	}

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		fragmentHelper.onCreateOptionsMenu(menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
		fragmentHelper.onPrepareOptionsMenu(menu);
		super.onPrepareOptionsMenu(menu);
    }
	
    public void showLoadingDialog(String message)
    {
    	// Indeterminate and cancelable. The field keeps only the newest dialog, so
    	// hideLoadingDialog can dismiss only that one.
    	pd = ProgressDialog.show(getActivity(), "Loading...", message, true, true);
    }
    
    public void hideLoadingDialog()
    {
    	if(pd!=null && pd.isShowing())
    	{
    		pd.dismiss();
    	}
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the cached header makes setupStaticHeader build a fresh one after the view is
		// recreated.
		header = null;
		// Dismisses any loading dialog before its window outlives the view.
		hideLoadingDialog();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		Log.d(TAG, "resuming:" + getClass().getName());
		Boolean isTab = getArguments().getBoolean("isTab", false);
		// Non-tab fragments log a start on every resume; tabs log only while showing. Example: an
		// active tab is created, so onCreate logs and sets the flag; the first onResume skips and
		// clears it, and a later resume logs again.
		if(!mStartLoggedOnCreate && (isTab == false || getArguments().getBoolean(IS_SHOWING, false))){
			//This is Active Tab
			onShowedAndCreated();
		}
		mStartLoggedOnCreate = false;
		hideLoadingDialog();
		if(hasName)
		{
			analyticsHolder.onResumeActivity();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		
		Log.d(TAG, "onPause");
		Boolean isTab = getArguments().getBoolean("isTab", false);
		// Uses the same rule as onResume, so only a fragment whose start was logged gets an end.
		if(isTab == false || getArguments().getBoolean(IS_SHOWING, false)){
			//active tab will get here.
			logPageEnd();
		}
		if(hasName)
		{
			analyticsHolder.onPauseActivity();
		}
	}
	
    protected void setupStaticHeader(ViewGroup container, Item item) {
    	
		// The cached WebView is reused only when it has no parent. With no header, or one still
		// attached elsewhere, a new header is built.
		if(header != null && header.getParent() == null)
		{
		  container.addView(header,0);
		} else {
			
			String headertype = item.getItemExtraProperty("headertype");
			Log.d(TAG + "-setupStaticHeader():", "headerType=" + headertype);			
			// Only "image", in any case, picks the image header; null or any other value gives the
			// WebView header.
			if(headertype != null && headertype.equalsIgnoreCase("image"))
			{
				setupImageHeader(container, item);
			}
			else
			{
				setupWebviewHeader(container, item);
			}		
		}
	}
	
	private void setupImageHeader(ViewGroup staticHeader, Item item){	
		LayoutInflater inflator = LayoutInflater.from(getActivity());
		FrameLayout rl = (FrameLayout)inflator.inflate(R.layout.cell_image_header, staticHeader, false);
		ImageView imageView = (ImageView) rl.findViewById(R.id.imageView);

    	// The height setting is in a 320-unit-wide design and is scaled to screen width, with +0.5
    	// rounding on the cast. Example: 100 on a 720 px screen gives 100*720/320+0.5 = 225.5, so
    	// 225.
    	int heightIn320px = SettingsManager.getIntegerSetting(item.getId(), "headerheight", 0);
		int screenWidth = LibraryApplication.getScreenWidth();
    	double height = (double)heightIn320px * screenWidth / 320.0 + 0.5;
		
		String imgUrl = item.getContent();
		imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)height));
	
		ImageParams imageParams = new ImageParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT, false);
		providerForImageLoader.get().displayImage(imgUrl, imageView, imageParams.createNewOptions(), new AnimateFirstDisplayListener());
		
		// A view can have only one parent, so the image must leave its inflated frame before it is
		// added to the header container.
		rl.removeView(imageView);
		staticHeader.addView(imageView,0);
	}
	
	private void setupWebviewHeader(ViewGroup staticHeader, Item item){	
		LayoutInflater inflator = LayoutInflater.from(getActivity());
		// Inflated without a parent, so the XML root layout params are dropped and addView
		// supplies defaults.
		header = (WebView) inflator.inflate(R.layout.cell_header, null);
		header.setHorizontalScrollBarEnabled(false);
		// A fully transparent background lets the container's background show behind the HTML.
		header.setBackgroundColor(0x00000000);
		header.getSettings().setJavaScriptEnabled(true);
	
		String content = item.getContent();
		WebViewManager wvMan = new WebViewManager(WebView.LayoutParams.MATCH_PARENT);
		String html = wvMan.reformatHtml(content, item.getItemType());
		// The client is given the raw item content, while the WebView loads the reformatted HTML.
		webViewClient.init(getActivity(), content);
		header.setWebViewClient(webViewClient);
		// The base URL points at the app's drawable resources, so relative references in the HTML
		// resolve to bundled images.
		header.loadDataWithBaseURL("file:///android_res/drawable/", html, "text/html", "UTF8", null);
		staticHeader.addView(header,0);
	}
	
	public void setupBackground(View view, String backgroundImageIep,
	  String backgroundColorIep) {
		fragmentHelper.setupBackground(view, backgroundImageIep, backgroundColorIep);
	}

	public void setupBackground(View view){
		// Default item extra-property keys for the background image and color.
		setupBackground(view, "bgimagepath", "backgroundcolor");
	}

	public boolean hasInfoContent() {
   		String content = getArguments().getString("information");
   		
		// Content that is only whitespace counts as absent.
		return content != null && content.trim().length() > 0;
	}
	
	public String getInfoContent() {
   		String content = getArguments().getString("information");
    		// TODO - what do we do if it is missing?  Use a default value?  Hide/disable button?
    		return content;
	}
    
	public void handleInfoContent(View view) {
		 infoContent = getInfoContent();
		
		 // The bar is managed only when the resource allows it and no action bar is used;
		 // otherwise any info_bar in the layout is hidden. infoContent is cached for setupInfoBar
		 // and showInfoContent.
		 canShowBar = getResources().getBoolean(R.bool.can_show_info_bar);
		 boolean showActionBar = getResources().getBoolean(R.bool.use_action_bar);
		 if (canShowBar && !showActionBar){
			 setupInfoBar(view);
		 } else{
			 RelativeLayout infoBar = (RelativeLayout) view.findViewById(R.id.info_bar);
			if(infoBar != null)
   		 		{infoBar.setVisibility(View.GONE);}
		 }
	}
	
	public void setupInfoBar(View view) {
    	 
    	 boolean showBar = false;
		 // Rereads both resource flags itself and relies on infoContent set earlier by
		 // handleInfoContent; when infoContent is unset the info button stays invisible.
		 RelativeLayout infoBar = (RelativeLayout)view.findViewById(R.id.info_bar);
		 boolean canShowBar = getResources().getBoolean(R.bool.can_show_info_bar);
		 boolean showActionBar = getResources().getBoolean(R.bool.use_action_bar);
		 if(infoBar != null && !showActionBar)
		 {
				 // When info_bar exists, the layout must also contain both buttons.
				 Button alertButton = (Button)view.findViewById(R.id.alert_button);
				 Button infoButton = (Button)view.findViewById(R.id.info_button);	 
				 if(!canShowBar || (infoContent == null || infoContent.trim().length() == 0))
				 {
					 // INVISIBLE rather than GONE keeps the button's space, so the alert button
					 // does not shift.
					 infoButton.setVisibility(View.INVISIBLE);
				 }
				 else
				 {
					 showBar = true;
					 infoButton.setVisibility(View.VISIBLE);
				 }
				 boolean showSOS = getArguments().getBoolean("showSOS", false);
				 if(showSOS)
				 {
					 alertButton.setVisibility(View.VISIBLE);
					 showBar = true;
				 }
				 else
				 {
					 Log.d(TAG, "alert button is invisible.");
					 alertButton.setVisibility(View.INVISIBLE);
				 }

				 // The bar shows when either button is visible and collapses entirely otherwise.
				 if(showBar)
				 {
					 infoBar.setVisibility(View.VISIBLE);
				 }
				 else
				 {
					 infoBar.setVisibility(View.GONE);
				 }
 	
				 // Listeners are attached even to hidden buttons.
				 setupInfoButton(infoButton);
				 setupAlertButton(alertButton);
		 }
	}
	private void setupAlertButton(Button alertButton) {
		alertButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The is_pbn resource decides whether a click shows the SOS alert; otherwise the
				// click does nothing.
				boolean isPbn = getResources().getBoolean(R.bool.is_pbn);
				if(isPbn)
				{
					Factory.showSosAlert(getActivity());
				}
			}});
		
	}

	private void showInfoContent()
  	{
    	 // Opens the cached info content in a PageActivity as a page titled "Info" with its title
    	 // in the navigation bar.
    	 Intent i = new Intent().setClass(getActivity(), PageActivity.class);
    	 i.putExtra("Content", infoContent);
    	  i.putExtra("Name", "Info");
    	  i.putExtra("ItemType", "Page");
    	  i.putExtra("titlelocation", "navigationbar");
    	 startActivity(i);
  	}
 

	public void setupInfoButton(Button button) 
	 {
	  button.setOnClickListener(new View.OnClickListener() 
	  {
	   @Override
	   public void onClick(View v) 
	   {
		  showInfoContent();
	   }
	  });
	 }

	public void setTextColor(TextView textView)
	{
		if(textView != null) {
			int colorId;
			String textColor = getArguments().getString("ItemTextColor");
			// Color source order: the fragment argument, then the app domain setting, then the
			// text_color resource.
			if(textColor == null || textColor.trim().length() == 0){
				textColor = LibraryApplication.getAppDomainSetting("ItemTextColor");
			}
			if(textColor != null && textColor.trim().length() > 0){
				colorId =  ColorService.getColorInt(textColor);
			} else {
				colorId = getResources().getColor(R.drawable.text_color);
			}
			textView.setTextColor(colorId);
		}
	}

	public void setupButtonColors(AmpButton button){
		if (button != null){
			// All four colors come from fragment arguments and are passed unchanged to the button.
			String releasedColorStr = getArguments().getString("buttoncolor");
			String pressedColorStr = getArguments().getString("buttonpressedcolor");
			String textColorStr = getArguments().getString("buttontextcolor");
			String textPressedColorStr = getArguments().getString("buttonpressedtextcolor");
			button.setBackground(releasedColorStr, pressedColorStr);
			button.setTextColor(textColorStr, textPressedColorStr);
		}
	}

	@Override
	public void onHideFragment() {
	}

	@Override
	public void onShowedFragment(int itemId) {
		
		// Called by the container when this page is shown; requests an interstitial for the shown
		// item id.
		updateDFPInterstitial(itemId);
		
	}
	
	/** To be called when this fragment is shown.
	 * In a ViewPager, onResume can be called multiple times without showing the next page
	 * The below code will detect if the fragment has been shown yet and will stop duplicate analytics.
	 * */
	@Override
	public void setIsShowing()
	{
		// The flag is written before the created check, so if onCreate has not run yet it will see
		// IS_SHOWING and log the start itself.
		getArguments().putBoolean(IS_SHOWING, true);
		if(getArguments().getBoolean(IS_CREATED, false)){
			onShowedAndCreated();
		}
	}
	
	/** To be called after BOTH it is shown and created i.e. currently showing in viewpager/tabs, and shown for the first time in a given session*/
	public void onShowedAndCreated() 
	{
		logPageStart();
		Log.d(TAG, "onShowedAndCreated:" + getClass().getName());
	}

	protected void handleUserDataCollection() {
		String _dFormId = null;
		Log.d(TAG, "handleUserDataCollection() called");
		Item item = (Item)getArguments().getSerializable("Item");
		if(null != item){
			// Challenge items that name a display location keep their form only when that location
			// is "AfterIntroScreen"; any other location drops it here.
			_dFormId = item.getItemExtraProperty("UserDataCollectionFormId");

   			String _displayUDCLocationIEP = item.getItemExtraProperty("DisplayUserDataCollectionLocation");
   			if(item.getItemType().equalsIgnoreCase("challenge") 
   				&& !Utils.isNullOrEmpty(_displayUDCLocationIEP))
   			{
   				if(!_displayUDCLocationIEP.equalsIgnoreCase("AfterIntroScreen")){
   					//null so it won't be shown.
   					_dFormId = null;
   				}
   			}

   		}
		Log.d(TAG, "formIdString:" + _dFormId);
		if(!Utils.isNullOrEmpty(_dFormId)){
			// A non-numeric form id makes parseInt throw NumberFormatException.
			Integer formId = Integer.parseInt(_dFormId);
			Log.d(TAG, "form id:" + formId);
   			if(formId > 0){
   				// A form with done-prompt text that is not a shown-once form already shown opens
   				// regardless; otherwise DataCollectionFormManager.showForm decides.
   				boolean isShowOnce = true;
   				Item f = ItemManager.getItemForId(formId);
   				if(!Utils.isNullOrEmpty(f.getItemExtraProperty("UserDataDonePromptText")) && !DataCollectionFormManager.showOnceAndAlreadyShown(formId)){
   					isShowOnce = false;
   				}
   				if(!isShowOnce || DataCollectionFormManager.showForm(formId)){
   					Intent intent = navManager.getIntentForItemId(formId);
   					if(intent != null){
   						// Tells the launched form its id and that it opens over an existing
   						// activity.
   						intent.putExtra("EXTRA_FORM_ID", formId);
   						intent.putExtra("LaunchedOverActivity", true);
   						// The request code is matched in onActivityResult below.
   						startActivityForResult(intent, DataCollectionFragment.FORM_REQUEST_CODE);
   					}
   				}
   			}
   		}
	}
	
	private void updateDFPInterstitial( int _itemId ) 
	{
	 // Needs both the DFPIntegrationEnabled domain setting and an injected sponsorService.
	 boolean dfpIntegrationEnabled = LibraryApplication.getAppDomainSettingBoolean("DFPIntegrationEnabled", false);
	 
	 if( sponsorService != null && dfpIntegrationEnabled )
	  updateDFPInterstitial( _itemId, sponsorService.getSponsorType() );
	}
	
	private void updateDFPInterstitial( int _itemId, SponsorService.SPONSOR_TYPE _sType ) 
	{
	 Log.d(TAG + "-updateDFPInterstitial():", "_itemId="+_itemId);
	 Log.d(TAG + "-updateDFPInterstitial():", "s_type="+_sType);
	 
	 if( _sType != SponsorService.SPONSOR_TYPE.DFP ) {
	  Log.d(TAG + "-updateDFPInterstitial():", "NOT DFP - return");
	 }
	 
	 // Only positive item ids are looked up; the item's "interstitialadunitid" extra decides
	 // whether an ad is requested.
	 if( _itemId > 0 ) 
	 {
	  Item i = ItemManager.getItemForId(_itemId);
	  String inters = i.getItemExtraProperty("interstitialadunitid");
	  
	  Log.d(TAG + "-updateDFPInterstitial():", "inters="+inters);
	  if( inters != null )
	  {
		 final String err = inters;
	   // Each call creates a new ad, shown as soon as it loads, over whatever screen is visible at
	   // that moment.
	   final PublisherInterstitialAd interstitialAd = new PublisherInterstitialAd(getActivity());
	   
	   interstitialAd.setAdUnitId( err );
	   PublisherAdRequest adRequest2 = new PublisherAdRequest.Builder().build();
	   interstitialAd.loadAd( adRequest2 );
	   interstitialAd.setAdListener(new AdListener()
	   {
	    @Override
	    public void onAdLoaded() 
	    {
	     Log.d(TAG + "-onAdLoaded():", "Entered");
	     
	     interstitialAd.show();
	    }
	    
	    @Override
	    public void onAdFailedToLoad(int errorCode) 
	    {
	     super.onAdFailedToLoad(errorCode);
	     
	     Log.d(TAG + "-onAdFailedToLoad():", "errorCode="+errorCode );
	     String errorDescription = err;
	     
	     // No-fill is named in the description; other errors keep their numeric code.
	     if( errorCode == AdRequest.ERROR_CODE_NO_FILL )
	      errorDescription += " ERROR_CODE_NO_FILL";
	     else
	      errorDescription += " " + errorCode;
	    }
	   });
	  }
	 }
	}
	
	
	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled data-collection form closes the hosting activity.
		if(requestCode == DataCollectionFragment.FORM_REQUEST_CODE && resultCode == DataCollectionFragment.FORM_RESULT_CANCELLED){
			getActivity().finish();
		}
	}

	@Override
	public void setIsHidden() {
		// Clearing IS_SHOWING makes onResume and onPause stop treating this tab as active before
		// its page view is ended.
		getArguments().putBoolean(IS_SHOWING, false);
		logPageEnd();
	}	

	private void logPageStart()
	{
		String name = getArguments().getString("Name");
		
		String pageType = getArguments().getString("ItemType");
		String subType = getArguments().getString("ItemSubType");
		if(!Utils.isNullOrEmpty(subType))
		{
			// Converts the type before appending the subtype, e.g. "LIST_VIEW" with subtype "Grid"
			// gives "ListView - Grid". Without a subtype the type is logged unchanged.
			pageType = CaseFormat.UPPER_UNDERSCORE.to(CaseFormat.UPPER_CAMEL, pageType);
			pageType = pageType + " - " + subType; 
		}
		
		analyticsManager.logPageView(getActivity(), name, pageType);

		// Leaves the page name as a breadcrumb in Mint crash reports.
		Mint.leaveBreadcrumb(name);
		
		// With a nonzero "Id" the holder receives the root item and hasName enables resume and
		// pause forwarding; otherwise only the name is passed.
		if(null!=getArguments() && getArguments().getInt("Id")!=0)
		{
			analyticsHolder.onCreateActivity(rootItem);
			hasName = true;
		} else
		{

			analyticsHolder.onCreateActivity(name);}
	}
	private void logPageEnd()
	{
		// analyticsManager is null only when onPause or setIsHidden runs before onCreate has set
		// it.
		if(analyticsManager != null) {
			analyticsManager.logEndPageView(getArguments().getString("Name"));
		}
	}

	/**
	 * Set only by the inflating onCreateView overload or by setRootItem.
	 */
	public Item getRootItem() {
		return rootItem;
	}

	public void setRootItem(Item rootItem) {
		this.rootItem = rootItem;
	}

	
}
