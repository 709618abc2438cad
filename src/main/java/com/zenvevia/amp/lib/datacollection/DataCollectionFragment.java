/*
 * Shows a data-collection screen: a web view of HTML content on top, an optional HTML footer, and
 * between them a form built from a JSON field list passed in the fragment arguments. onCreateView
 * reads colours, row height and flags from the arguments and the Item, then builds one row per
 * field (text, list or two-choice switch) and records each value in a DataCollectionForm. Continue
 * collects the values, validates them and submits them through the form. The form reports back
 * through onValidateError, onSubmissionFailed and onSubmissionSuccess, and these show alerts or
 * the done prompt and finish the activity. Links tapped in either web view are routed by scheme to
 * share, mail, dial, SMS, deep-link or browser intents, and an AsyncTask prepares the HTML off the
 * UI thread.
 */
package com.zenvevia.amp.lib.datacollection;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zenvevia.amp.lib.AlertService;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.connect.ConnectivityService;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.map.gps_map.share.MailTo;
import com.zenvevia.amp.lib.menu.MenuManager;
import com.zenvevia.amp.lib.res.ResourceUtils;
import com.zenvevia.amp.lib.uielements.AmpWebView;
import com.zenvevia.amp.lib.uielements.WebViewContentHeightListener;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.AbstractWebviewManager;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.zenvevia.amp.lib.web.UrlActivity;
import com.zenvevia.amp.lib.web.WebViewManager;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Acts as both the form's submission listener and the web-view manager's delegate, so submission
 * results and image-download progress both arrive here as callbacks on this fragment.
 */
public class DataCollectionFragment extends AmpFragment implements DataCollectionFormSubmissionListener, AbstractWebviewManager.WebviewManagerDelegate {
	
    private static final String TAG = "DataCollectionFragment";
    /**
     * Argument keys read from getArguments(); every value is a string, and the flag values are
     * turned into booleans with Boolean.parseBoolean.
     */
    private static final String SKIP_BUTTON_LABEL_ARG = "skipbuttonlabel";	
	private static final String SUBTITLE_ARG = "subtitle";
	private static final String ALLOW_SKIP_ARG = "allowskip";
	private static final String CONTINUE_BUTTON_LABEL_ARG = "continuebuttonlabel";
	private static final String BKG_COLOR_ARG = "modalbackgroundcolor";
	private static final String FORM_FIELDS_ARG = "formfields";
    private static final String SHOW_ONCE_ARG = "showonce";
	/**
	 * Field type names, compared with equalsIgnoreCase, so "Text" and "TEXT" also build text rows.
	 */
	private static final String STRING_TYPE = "text";
	private static final String LIST_TYPE = "list";
	private static final String SWITCH_TYPE = "switch";
    /**
     * Item extra-property key whose value, when non-empty, replaces the default done-prompt text.
     */
    private static final String USER_DATA_DONE_PROMPT_TEXT_IEP = "UserDataDonePromptText";
     /**
      * Intent extra read in onCreate; the default of 0 and any negative id skip the show-form
      * check entirely.
      */
     public static final String EXTRA_FORM_ID =    "EXTRA_FORM_ID";

	/**
	 * Request and result codes for the hosting activity; FORM_RESULT_SUBMITTED is set in
	 * onSubmissionSuccess before the activity can finish.
	 */
	public static final int FORM_REQUEST_CODE = 3676;
	public static final int FORM_RESULT_SUBMITTED = 101;
	public static final int FORM_RESULT_CANCELLED = 102;
	
	/**
	 * Created in onCreateView before buildForm, because the row builders register required fields
	 * and initial values on it while building.
	 */
	DataCollectionForm form;
	
	/**
	 * One entry per text field, filled by getStringRow and read by updateTextData when Continue is
	 * pressed; it must exist before buildForm runs.
	 */
	private Map<DataCollectionFieldTO, EditText> textValues;
	/**
	 * Either indicator may be missing from the layout, so every show and hide helper checks for
	 * null first.
	 */
	private View progressIndicator;
	private View progressIndicatorFooter;
	private EditText workArouncFocusable;

    protected AnalyticsManager analyticsManager;

	// set later
	protected int hintTextColor;
	/**
	 * Set in onCreateView before buildForm; the row builders read these fields, so they must be
	 * assigned before the rows are inflated.
	 */
	protected int textColor;
	protected String backgroundColorStr;
	/**
	 * Starts as 30 in dp units and is replaced in onCreateView by the PxConverter result, which
	 * the row builders then use as a pixel height.
	 */
	protected int cellHeight = 30;
	/**
	 * These two flags decide together when the progress indicators hide: each completion path
	 * hides them only if the other work is not still running.
	 */
	private boolean cssUpdateInProgress = false;
	private boolean imageDownloadInProgress = false;
	
	private AmpWebView webview;
	protected AmpWebView webviewFooter;
	protected boolean showHtmlFooter;
	protected String htmlFooterContent;
	/**
	 * Read from the "Item" argument; the colour and row-height lookups in onCreateView call it
	 * without a null check, so the form setup expects this argument to be present.
	 */
	protected Item item;
	private String itemType;

	/**
	 * Raw page content from the "Content" argument; it is processed by WebViewManager before it is
	 * loaded, or used as the template for the parking text.
	 */
	private String content;

	/**
	 * At most one dialog is held here, because showProgressDialog dismisses any existing one
	 * before it creates a new one.
	 */
	protected ProgressDialog mProgressDialog;

	@Inject
	MenuManager menuManager;

	/**
	 * mFromChallenge picks which analytics event the Skip button logs, and mChallengeName is the
	 * label for that event and for the Continue event.
	 */
	private boolean mFromChallenge = false;	
	private String  mChallengeName;	
    /**
     * When true, ordinary web links open outside the app through ACTION_VIEW; when false they open
     * in UrlActivity. It stays false unless the "externallinks" argument is non-empty.
     */
    private boolean leaveApp = false;
	
	
	/**
	 * Order matters here: the colours and cellHeight must be set, and the form and textValues
	 * created, before buildForm, because the rows read those fields and write into the form and
	 * the map. The fragment is then shown through a transaction with slide animations.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.data_collection);		
		item = (Item)getArguments().get("Item");
		this.itemType = getArguments().getString("ItemType");
        // The item type is passed on to WebViewManager.getHtmlContent, so a missing argument
        // becomes the literal "None" and never null.
        if (itemType == null) {
        	itemType = "None";
        }
        this.progressIndicator = view.findViewById(R.id.webview_progress);
        this.progressIndicatorFooter = view.findViewById(R.id.webview_progress_footer);		

        
        //We are passing these as arguments, use them
		content = getArguments().getString("Content");
		// Without an Item, the footer flag comes from a string argument: only "true", in any
		// letter case, turns it on, so "yes" or a missing value gives false.
		if (item == null) {
			showHtmlFooter = Boolean.parseBoolean(getArguments().getString("showhtmlfooter", "false"));
			htmlFooterContent = getArguments().getString("htmlfootercontent");
		} else {
			//Or use the item arguments
			showHtmlFooter = item.getItemExtraPropertyBool("showhtmlfooter",false);
			htmlFooterContent = item.getItemExtraProperty("htmlfootercontent");
			Log.d(TAG,"onCreateView Item not null showhtmlheaderIEP=" + item.getItemExtraProperty("showhtmlheader"));
		}
		
		// The link handler reads leaveApp each time a link is tapped, so assigning leaveApp after
		// this call still affects routing in the main web view.
		setupWebview(view);
		
		//what to do with links in webview,  leave app, or show internal Web Activity	
		String leaveappStr = null;
		leaveappStr = getArguments().getString("externallinks");
		// Only a non-empty value overrides the default; for example "TRUE" gives true and "1"
		// gives false.
		if (!Utils.isNullOrEmpty(leaveappStr)) {
			leaveApp = Boolean.parseBoolean(leaveappStr);
		}
		
		if (showHtmlFooter) {
			setupWebviewFooter(view);
		} 
		
		form = new DataCollectionForm();		
		ViewGroup formContainer = (ViewGroup)view.findViewById(R.id.formContainer);
		// Registers this fragment as the form's listener, keyed by the root item's id, so
		// submission callbacks come back to the methods below.
		form.init(getRootItem().getId(), this);
		
		textValues = new HashMap<DataCollectionFieldTO, EditText>();
		
		// Each style value is looked up first on the Item's extra properties and then in the
		// arguments' settings, with the shown colour string as the last fallback.
		String hintColorSetting = item.getItemExtraProperty("ChildrenItemTextColor");
		if (Utils.isNullOrEmpty(hintColorSetting)) {
			hintColorSetting = SettingsManager.getStringSetting(getArguments(), "ItemTextColor", "200,200,200,1");
		}
		hintTextColor = ColorService.getColorInt(hintColorSetting);
		
		String textColorSetting = item.getItemExtraProperty("ChildrenCellTextColor");
		if (Utils.isNullOrEmpty(textColorSetting)) {
			textColorSetting = SettingsManager.getStringSetting(getArguments(), "CellTextColor", "0,0,0,1");
		}
		textColor = ColorService.getColorInt(textColorSetting);
		
		// Row height falls back from the item property to the app-wide "rowheight" setting. "44"
		// parses to 44, while "44dp" throws NumberFormatException, prints a stack trace and leaves
		// the default of 30.
		String childRowHt = item.getItemExtraProperty("childrenrowheight");
		if (Utils.isNullOrEmpty(childRowHt)) {
			childRowHt = LibraryApplication.getAppDomainSetting("rowheight");
		}
		if (!Utils.isNullOrEmpty(childRowHt)) {
			try {
				cellHeight = Integer.parseInt(childRowHt);
			} catch (NumberFormatException ex) {
				ex.printStackTrace();
			}
		}
		
		// Converted exactly once, after both fallbacks, so the default and any parsed value both
		// go through PxConverter.
		cellHeight = (int)PxConverter.convertDpToPixel(cellHeight);
		
		// This may stay null or empty; the row builders then leave the inflated layout's own
		// background unchanged.
		backgroundColorStr = item.getItemExtraProperty("childrencellbackgroundcolor");
		if (Utils.isNullOrEmpty(backgroundColorStr) ) {
			backgroundColorStr = SettingsManager.getStringSetting(getArguments(), "cellbackgroundcolor");
		}
		
		mFromChallenge = getArguments().getBoolean("FromChallenge", false);		
		mChallengeName = getArguments().getString("ChallengeName");
		
		buildForm(savedInstanceState, formContainer);
		
		setupContinueButton((Button)view.findViewById(R.id.continueButton));
		setupBackground(view);
		setupSkipNowButton(view);

        // The show-once flag is written as soon as the view is created, before the user either
        // submits or skips.
        handleShowOnce();
		
		// Animate the fragment into view
		FragmentManager fm = getActivity().getSupportFragmentManager();
		fm.beginTransaction().setCustomAnimations(
				R.anim.slide_on_up,
				R.anim.slide_off_down).
				show(this).commit();
		
		return view;
	}



    /**
     * Injects dependencies, obtains the analytics manager and, when the form given by
     * {@link #EXTRA_FORM_ID} is not to be shown, presents the done prompt instead.
     *
     * @param savedInstanceState the saved state, if any
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((HasActivityComponent) getActivity()).getComponent().inject(this);

        // Assumes the application context is a LibraryApplication; the manager is kept for the
        // skip, continue and page-load events.
        analyticsManager = ((LibraryApplication) LibraryApplication.context)
                .getAnalyticsManager();

        // For example, an id of 7 for which DataCollectionFormManager.showForm returns false shows
        // the done prompt instead of the form.
        int formId = getActivity().getIntent().getIntExtra(EXTRA_FORM_ID, 0);
        if (formId > 0 && !DataCollectionFormManager.showForm(formId))
        	showFormDialog();
    }

    /**
     * Resolves the item from the "Id" argument, or from the activity intent's serialized "Item"
     * extra when the id is 0. It then shows the done prompt with the item's text or the default
     * string. If no item is found, no dialog appears and the activity stays open.
     */
    private void showFormDialog() {
    	int itemId = getArguments().getInt("Id");
        Item item;
     	if(itemId == 0)
     		item = (Item)getActivity().getIntent().getSerializableExtra("Item");
     	else
     		item = ItemManager.getItemForId(itemId);
     	Log.d(TAG, "onCreate itemId=" + itemId);
        Log.d(TAG, "onCreate item=" + item);
        if (item !=null){
			String udcPromptText = item.getItemExtraProperty(USER_DATA_DONE_PROMPT_TEXT_IEP);
			String userDataDonePromptText = getResources().getString(R.string.userdata_done_prompt_text_default);						
			if (!Utils.isNullOrEmpty(udcPromptText)){
				userDataDonePromptText = udcPromptText;
	        }
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	        		 
			    		 builder.setMessage(userDataDonePromptText);
			    		 builder.setCancelable(false);
	                     
	    		 builder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							getActivity().finish();
						}
					});
			 AlertDialog alert = builder.create();
	        alert.setTitle("");
	        // Cancelable is disabled on both the builder and the dialog, and outside touches are
	        // ignored as well, so the only way out is OK, which finishes the activity.
	        alert.setCancelable(false);	        
	        alert.setCanceledOnTouchOutside(false);
	        alert.show();
        }
        
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    /**
     * If the data collection is set to show only once, this records that it has been displayed
     */
    private void handleShowOnce() {
        // A missing argument parses as false, so nothing is recorded unless the value is "true".
        Boolean showOnce = Boolean.parseBoolean(getArguments().getString(SHOW_ONCE_ARG));

        if(showOnce){
            // Stored in the private preferences file "DataCollectionDisplayed" under the root
            // item's id as a string, for example "42" mapped to true; apply() writes to disk
            // asynchronously.
            SharedPreferences prefs = getActivity().getSharedPreferences("DataCollectionDisplayed", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(Integer.toString(getRootItem().getId()), true);
            edit.apply();
        }
    }

	/**
	 * Shows the subtitle only when the argument exists; an empty string still makes the view
	 * visible with no text.
	 */
	public void setupSubtitle(View view) { 
		String subtitle = getArguments().getString(SUBTITLE_ARG); 
		
		if(subtitle != null)
		{ 
			TextView textview = (TextView)view.findViewById(R.id.subtitle); 
			textview.setVisibility(View.VISIBLE); 
			textview.setText(subtitle); textview.setTextColor(textColor);
		}
	}
	
	/**
	 * Skipping is allowed by default; a present argument is parsed, so "false" or "yes" both hide
	 * the Skip button and its "or" label. The text colour is applied to the button only when a
	 * custom label is given.
	 */
	public void setupSkipNowButton(View view) {
		String allowSkipString = getArguments().getString(ALLOW_SKIP_ARG);
		boolean allowSkip = true;
		if (allowSkipString != null) {
			allowSkip = Boolean.parseBoolean(allowSkipString);
		}
		
		Button skipButton = (Button)view.findViewById(R.id.skipNowButton);
		TextView orText = (TextView)view.findViewById(R.id.orText);
		if (allowSkip) {
			String buttonText = getArguments().getString(SKIP_BUTTON_LABEL_ARG);
			if (buttonText != null) {
				skipButton.setText(buttonText);
				skipButton.setTextColor(textColor);
			}
			orText.setTextColor(textColor);
			
			skipButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The root item is looked up when the button is tapped, and an empty name
					// becomes a single space so the analytics label is never empty.
					Item item = ItemManager.getItemForId(rootId);
					String nm = item.getName();
					if (Utils.isNullOrEmpty(nm)) {
						nm = " ";
					}
					if (mFromChallenge) {
						analyticsManager.logEvent(mChallengeName, "Challenges_SkipUDC");
					} else {
					
						analyticsManager.logEvent(nm, "UserDataCollection_Skip");
					}
                    getActivity().finish();					
				}

                });
			
		} else {
			skipButton.setVisibility(View.GONE);
			orText.setVisibility(View.GONE);
		}
	}
	
	
	@Override
	public void setupBackground(View view) {
		super.setupBackground(view);
	}

	/**
	 * The Continue handler first reads the text fields, which also updates the form, then merges
	 * in the list and switch values, and only then validates. Validation therefore sees the
	 * current text, and nothing is submitted unless validation passes.
	 */
	private void setupContinueButton(Button button) {
		String buttonText = getArguments().getString(CONTINUE_BUTTON_LABEL_ARG);
		if (buttonText != null) {
			button.setText(buttonText);
		}
		
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Values are kept untrimmed: " Ann " is sent as " Ann ", while "   " counts as
				// empty, is removed from the form and is left out of the map.
				HashMap<String, String> mFields = updateTextData();
				mFields = updateListAndSwitchData(mFields);
				if (form.validateData(DataCollectionFragment.this)) {
					form.submitData(mFields);
					analyticsManager.logEvent(mChallengeName, "UserDataCollection_Continue");					
					// Without a network the submission is still requested, but no "Submitting"
					// dialog is shown.
					if (ConnectivityService.networkAvailable()){
						showProgressDialog();
					}
				}  
			}
		});
	}
	
	/**
	 * Resolves the item the same way as showFormDialog. A non-empty prompt is shown in a dialog
	 * whose OK finishes the activity; with no prompt the activity finishes at once, and with no
	 * item neither happens.
	 */
	private void showSubmitDialog(){
		int itemId = getArguments().getInt("Id");
        Item item;
     	if(itemId == 0)
     		item = (Item)getActivity().getIntent().getSerializableExtra("Item");
     	else
     		item = ItemManager.getItemForId(itemId);
     	Log.d(TAG, "onCreate itemId=" + itemId);
        Log.d(TAG, "onCreate item=" + item);
        if (item !=null){
        	String udcPromptText = item.getItemExtraProperty(USER_DATA_DONE_PROMPT_TEXT_IEP);        	
			if (!Utils.isNullOrEmpty(udcPromptText)){
		         AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	        		 
			    		 builder.setMessage(udcPromptText);
			    		 builder.setCancelable(false);
	                     
	    		 builder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							getActivity().finish();
							dialog.dismiss();
						}
					});
			 AlertDialog alert = builder.create();
	        alert.setTitle("");
	        alert.setCancelable(false);
	        alert.setCanceledOnTouchOutside(false);	        
	        alert.show();
			}else{
				getActivity().finish();
			}
		}
	}

	/**
	 * Parses the "formfields" argument as a JSON object and maps its "Fields" array.
	 * UPPER_CAMEL_CASE means a Java field fooBar is read from the JSON key "FooBar". An empty
	 * argument gives an empty list, and a missing "Fields" member gives null from Gson. Each call
	 * parses again and returns new field objects.
	 */
	private List<DataCollectionFieldTO> getFields() {
		String formFields = getArguments().getString(FORM_FIELDS_ARG);
		List<DataCollectionFieldTO> fields = null;
		
		if (Utils.isNullOrEmpty(formFields)) {
			Log.d(TAG, "form fields is null");
			fields = new ArrayList<DataCollectionFieldTO>();
		}
		else {
			Log.d(TAG, "form fields contains:" + formFields);
		
			Type fieldsType = new TypeToken<Collection<DataCollectionFieldTO>>(){}.getType();
			GsonBuilder builder = new GsonBuilder();
			builder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);
	    	JsonObject json = (new JsonParser()).parse(formFields).getAsJsonObject();
	    	fields = builder.create().fromJson(json.get("Fields"), fieldsType);
		}
		
		return fields;
	}
	
	/**
	 * Builds a fixed list holding one or two fields of each supported type, with comma-separated
	 * choice values for the switch and the list.
	 */
	private List<DataCollectionFieldTO> createMockFields() {
		List<DataCollectionFieldTO> fields = new ArrayList<DataCollectionFieldTO>();
		fields.add(new DataCollectionFieldTO(STRING_TYPE, false, "FirstName", "First Name", null));
		fields.add(new DataCollectionFieldTO(STRING_TYPE, true, "LastName", "Last Name", null));
		fields.add(new DataCollectionFieldTO(SWITCH_TYPE, false, "Gender", "Gender", "Male,Female"));
		fields.add(new DataCollectionFieldTO(LIST_TYPE, false, "FavoriteFruit", "Favorite Fruit", "Banana,Papyrus,Cucumber"));
		return fields;
	}
	
	/**
	 * Puts a separator before every row and one after the last, so three fields give four
	 * separators and zero fields give none. A field of unknown type still gets its separator but
	 * no row. Required fields are registered on the form before their row is built.
	 */
	private void buildForm(Bundle savedInstanceState, ViewGroup formContainer) {
		List<DataCollectionFieldTO> fields = getFields();
		if (fields != null) {
			Log.d(TAG, "have " + fields.size() + " fields");
			
			int stringTypeCount = 0;
			int stringTypeTotalCount = getStringTypeTotalCount(fields);
			
			for (DataCollectionFieldTO field : fields) {
				formContainer.addView(getSeparator());
				if (field.isRequired() ) {
					this.form.addRequiredField(field);
				}
				if (field.getType().equalsIgnoreCase(STRING_TYPE)) {
					// A 1-based running index of the text fields. With types text, list, text the
					// total is 2, so the first text gets index 1 and the Next key, and the second
					// gets index 2 and the Done key.
					stringTypeCount++;
					formContainer.addView(getStringRow(savedInstanceState, field, stringTypeCount, stringTypeTotalCount));
				}
				else if (field.getType().equalsIgnoreCase(LIST_TYPE)) {
					formContainer.addView(getSpinnerRow(savedInstanceState, field));
				}
				else if (field.getType().equalsIgnoreCase(SWITCH_TYPE)) {
					formContainer.addView(getSwitchRow(savedInstanceState, field));
				}
				
			}
			
			if (fields.size() > 0 ) {
				formContainer.addView(getSeparator());
			}
			
		}
	}
	
	/**
	 * Uses the same case-insensitive test as buildForm, so the running index and this total always
	 * agree for the final text field.
	 */
	private int getStringTypeTotalCount(List<DataCollectionFieldTO> fields) {
		int stringTypeTotalCount = 0;
		
		for (DataCollectionFieldTO field : fields) {
			if (field.getType().equalsIgnoreCase(STRING_TYPE)) {
				stringTypeTotalCount++;
			}
		}
		
		return stringTypeTotalCount;
	}
	
	private View getSeparator() {
		View view = new View(getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int)PxConverter.convertDpToPixel(1));
		String colorSetting = SettingsManager.getStringSetting(getArguments(), "SeparatorColor", "0,0,0,1");
		int separatorColor = ColorService.getColorInt(colorSetting);
		view.setBackgroundColor(separatorColor);
		view.setLayoutParams(params);
		
		return view;
	}
	
	/**
	 * The row is inflated without a parent, and its height comes from setMinimumHeight with
	 * cellHeight. The label is shown only as the hint, and the EditText is registered in
	 * textValues so Continue can read it.
	 */
	private View getStringRow(Bundle savedInstanceState, DataCollectionFieldTO field, int stringTypeCount, int stringTypeTotalCount) {
		View view = getLayoutInflater(savedInstanceState).inflate(R.layout.form_row_text, null );
		if (!Utils.isNullOrEmpty(backgroundColorStr)) {
			view.setBackgroundColor(ColorService.getColorInt(backgroundColorStr));
		}
		view.setMinimumHeight(cellHeight);
		EditText text = (EditText)view.findViewById(R.id.textView);
		textValues.put(field, text);
		text.setTextColor(textColor);
		text.setHintTextColor(hintTextColor);
		text.setHint(field.getLabel());
		
		// Every text field except the last moves focus forward from the keyboard; the last one
		// closes the keyboard.
		if (stringTypeCount != stringTypeTotalCount) {
			text.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		} else {
			text.setImeOptions(EditorInfo.IME_ACTION_DONE);
		}
				
		text.setSingleLine();
		return view;
	}
	
	/**
	 * The field's values are split on commas and only the first two are used, so the field needs
	 * at least two values. For example "Male,Female" labels the buttons Male and Female in both
	 * their on and off states.
	 */
	private View getSwitchRow(Bundle savedInstanceState, final DataCollectionFieldTO field) {
		final String[] valuesArray = field.getValues().split(",");
		
		View view = getLayoutInflater(savedInstanceState).inflate(R.layout.form_row_switch, null);
		view.setMinimumHeight(cellHeight);
		if (!Utils.isNullOrEmpty(backgroundColorStr)) {
			view.setBackgroundColor(ColorService.getColorInt(backgroundColorStr));
		}
		
		TextView textView = (TextView)view.findViewById(R.id.textView);
		textView.setTextColor(textColor);
		textView.setHintTextColor(hintTextColor);
		
		ToggleButton toggleButton1 = (ToggleButton)view.findViewById(R.id.toggleWidget1);
		ToggleButton toggleButton2 = (ToggleButton)view.findViewById(R.id.toggleWidget2);
		View toggleBar = view.findViewById(R.id.toggleWidgetBar);
		textView.setText(field.getLabel());
		toggleButton1.setTextOff(valuesArray[0]);
		toggleButton1.setTextOn(valuesArray[0]);
		toggleButton2.setTextOff(valuesArray[1]);
		toggleButton2.setTextOn(valuesArray[1]);
		toggleButton1.setChecked(toggleButton1.isChecked());
		toggleButton2.setChecked(toggleButton2.isChecked());
		
		//Now that we have the switch button show, set the colors of the button
		String buttonColor = SettingsManager.getStringSetting(getArguments(),"ButtonColor", "0,0,0,1");
		String buttonTextColor = SettingsManager.getStringSetting(getArguments(),"ButtonTextColor","255,255,255,1");
		String buttonPressedColor = SettingsManager.getStringSetting(getArguments(),"ButtonPressedColor", "255,255,255,1");
		String buttonPressedTextColor = SettingsManager.getStringSetting(getArguments(),"ButtonPressedTextColor", "0,0,0,1");

		final int buttonColorInt = ColorService.getColorInt(buttonColor);
		int buttonTextColorInt = ColorService.getColorInt(buttonTextColor);
		final int buttonPressedColorInt = ColorService.getColorInt(buttonPressedColor);
		final int buttonPressedTextColorInt = ColorService.getColorInt(buttonPressedTextColor);

		toggleButton1.setTextColor(buttonTextColorInt);
		toggleButton2.setTextColor(buttonTextColorInt);

		GradientDrawable gd = getGradientDrawable(buttonColorInt);
		// Both buttons start out sharing one drawable; selecting a button gives it a fresh pressed
		// drawable, and deselecting gives it a fresh normal one.
		toggleButton1.setBackgroundDrawable(gd);
		toggleButton2.setBackgroundDrawable(gd);
		toggleBar.setBackgroundColor(Color.TRANSPARENT);
		
		// The form value is seeded from the layout's initial checked state before the listeners
		// are attached, so this seeding does not trigger them.
		if (toggleButton1.isChecked()) {
			this.form.addFormValue(field, valuesArray[0]);
		}
		else if (toggleButton2.isChecked()) {
			this.form.addFormValue(field, valuesArray[1]);
		}
		else {
			this.form.removeFormValue(field);
		}
		// The two buttons act as a pair that cannot be cleared once a choice is made. Tapping the
		// checked button 1 turns it off; because button 2 is also off, it is checked again, and
		// that second callback re-adds value 0. Checking button 1 unchecks button 2, whose
		// callback then restyles it as normal.
		toggleButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					toggleButton2.setChecked(false);
					form.addFormValue(field, valuesArray[0]);
					toggleButton1.setBackgroundDrawable(getGradientDrawable(buttonPressedColorInt));
					toggleButton1.setTextColor(buttonPressedTextColorInt);
				} else if (!toggleButton2.isChecked()) {
					toggleButton1.setChecked(true);
				} else {
					toggleButton1.setBackgroundDrawable(getGradientDrawable(buttonColorInt));
					toggleButton1.setTextColor(buttonTextColorInt);
				}
			}
		});
		

		toggleButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					toggleButton1.setChecked(false);
					form.addFormValue(field, valuesArray[1]);
					toggleButton2.setBackgroundDrawable(getGradientDrawable(buttonPressedColorInt));
					toggleButton2.setTextColor(buttonPressedTextColorInt);
				} else if (!toggleButton1.isChecked()) {
					toggleButton2.setChecked(true);
				} else {
					toggleButton2.setBackgroundDrawable(getGradientDrawable(buttonColorInt));
					toggleButton2.setTextColor(buttonTextColorInt);
				}
			}
		});
		
				
		return view;
	}

	@NonNull
	private GradientDrawable getGradientDrawable(int buttonColorInt) {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(buttonColorInt);
		gd.setCornerRadius(5);
		gd.setStroke(5, buttonColorInt);
		return gd;
	}

	/**
	 * Puts a "Select..." placeholder at index 0. "Banana,Papyrus" becomes ["Select...", "Banana",
	 * "Papyrus"], so position 0 clears the form value and position 2 records "Papyrus".
	 */
	private View getSpinnerRow(Bundle savedInstanceState, final DataCollectionFieldTO field) {
		String[] valuesWithoutSelect = field.getValues().split(",");
		String[] valuesArray = new String[valuesWithoutSelect.length+1];
		valuesArray[0] = "Select...";
		System.arraycopy(valuesWithoutSelect, 0, valuesArray, 1, valuesWithoutSelect.length);
		
		View view = getLayoutInflater(savedInstanceState).inflate(R.layout.form_row_spinner, null);
		if (!Utils.isNullOrEmpty(backgroundColorStr)) {
			view.setBackgroundColor(ColorService.getColorInt(backgroundColorStr));
		}
		
		final TextView textView = (TextView)view.findViewById(R.id.textView);
		textView.setText(field.getLabel());
		textView.setTextColor(this.textColor);
		textView.setHintTextColor(this.hintTextColor);
		

		
		ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
	    // Runs once: after the first layout pass it removes itself, using the older method name
	    // below Jelly Bean. If the label is no taller than cellHeight the row is fixed at exactly
	    // cellHeight; a taller label keeps the row's own height.
	    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {	            
        @Override
        public void onGlobalLayout() {
        	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	          } else {
	              view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	          }
        	Log.d(TAG, "getSpinnerRow onGlobalLayout " + textView.getHeight() + "---cellHeight=" + cellHeight);
            if ( textView.getHeight() <= cellHeight) {
            	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cellHeight);
            	view.setLayoutParams(layoutParams);
            }
        }
	    });
		
		
		Spinner spinner = (Spinner)view.findViewById(R.id.spinner);
		ArrayAdapter<String> adapter =	new ArrayAdapter<String>(this.getActivity(), android.R.layout.simple_list_item_1, valuesArray);
		spinner.setAdapter(adapter);
		
        spinner.setOnItemSelectedListener(
        		new AdapterView.OnItemSelectedListener() {
		            @Override
		            public void onItemSelected(AdapterView<?> parent,
		                    View view, int position, long id) {
		            	// Child 0 is the spinner's displayed selection view, which is aligned
		            	// right and recoloured each time the selection changes.
		            	TextView selectedText = (TextView)parent.getChildAt(0);
		            	if (selectedText != null) {
		            		selectedText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		            	}
		            	
		            	if (position == 0) {
		            		form.removeFormValue(field);
		            	} else {
		            		form.addFormValue(field, valuesArray[position]);
		            	}
		            	
		            	if (selectedText != null) {
		            		selectedText.setTextColor(textColor);
		            	}
		            }
		            @Override
		            public void onNothingSelected(AdapterView<?> parent) {
		            	form.removeFormValue(field);
		            }
        });
				
		return view;
	}
	
	/**
	 * Iterates the HashMap of text fields, so the order is unspecified. Non-blank text is recorded
	 * both in the form and in the returned map under the field's name.
	 */
	private HashMap<String, String> updateTextData() {
		HashMap<String, String> mFields = new HashMap<String, String> ();
		for(DataCollectionFieldTO field : this.textValues.keySet()) {
			EditText text = this.textValues.get(field);
			String textValue = text.getText().toString();
			if (textValue != null && textValue.trim().length() > 0) {
				this.form.addFormValue(field, textValue);
				mFields.put(field.getName(), textValue);
			} else {
				this.form.removeFormValue(field);
			}
		}
		return mFields;
	}
	
	/**
	 * Parses the field list again and copies every value the form holds into the map under
	 * SubmitObjectTO.key. This includes text values already added by updateTextData, so a matching
	 * key is simply overwritten. The joined keyValue string is used only for logging.
	 */
	private HashMap<String, String> updateListAndSwitchData(HashMap<String, String> mFields){
				
		List<DataCollectionFieldTO> fields = this.getFields();
		for (int i = 0; i < fields.size(); i++) {
			DataCollectionForm.SubmitObjectTO submitObjectTO = this.form.getFormValues(fields.get(i));
			if (submitObjectTO  != null) {
				String keyValue = submitObjectTO.key + "---" + submitObjectTO.value;
				Log.d(TAG,"updateListAndSwitchData keyValue=" + keyValue );
				mFields.put(submitObjectTO .key, submitObjectTO .value);
			}
		}		
		return mFields;
	}

	@Override
	public void onValidateError(String title, String message) {
		AlertService.presentAlert(this.getActivity(), title, message);
	}

	/**
	 * Both responseCode and message go unused, so the alert always shows the fixed localized title
	 * and message.
	 */
	@Override
	public void onSubmissionFailed(int responseCode, String message) {
		hideProgressDialog();
		Resources res = getResources();
		showAlert(getActivity(), res.getString(R.string.userdata_submit_error_title), res.getString(R.string.userdata_submit_error_message));
		form.resetSubmitTask();
	}

	@Override
	public void onSubmissionSuccess(Map<String, String> fields) {
		hideProgressDialog();
		// setResult must come before finish() to reach the caller, and showSubmitDialog may finish
		// the activity immediately.
		getActivity().setResult(FORM_RESULT_SUBMITTED);
		showSubmitDialog();
	}


	/**
	 * Sets up the main web view with JavaScript and the "amp" bridge. It starts loading the
	 * content, then installs the link-routing client. The content-height listener removes itself
	 * after its first report, so only the first height becomes the minimum height.
	 */
	public void setupWebview(View view) {
        
        if (webview == null) {
        	webview = (AmpWebView)view.findViewById(R.id.webview);
        }
        

    webview.setHorizontalScrollBarEnabled(false);

    WebSettings webSettings = webview.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webview.addJavascriptInterface(new JavascriptInterface(), "amp");
    webview.setWebChromeClient(new WebChromeClient());
    webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

    webview.setWillNotCacheDrawing(true);
    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

    // Content starts loading before the height listener and the client are attached below.
    loadWebviewContent(view);

    webview.setChangeContentListener(new WebViewContentHeightListener() {

        @Override
        public void updateContentHeight(int contentHeightDP) {
            DataCollectionFragment.this.webview.setMinimumHeight((int) PxConverter.convertDpToPixel(contentHeightDP));
            DataCollectionFragment.this.webview.removeChangeContentListener();
        }
    });

    // Each test uses contains and runs in order, so a URL is routed by the first scheme text found
    // anywhere in it, not only at its start. Every branch except the settings/internal one returns
    // true, which keeps the web view from loading the URL itself.
    AmpWebViewClient webViewClient = new AmpWebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean handled;
            //Handle share protocol
            //could be share://text=message&url=http://shop.example
            if (url.contains("share://")) {
            	url = url.replaceFirst("share://", "");
            	String xtxt = "";
            	String httpTxt = "";
            	String[] textNUrl = url.split("&");
            	String s;
            	for (int i=0; i < textNUrl.length; i++) {
            		if (textNUrl[i].contains("text=")) {
                		s = textNUrl[i].replaceFirst("text=", "");
                		try {
                			xtxt = URLDecoder.decode(s, "UTF-8");
                		} catch (Exception ex) {
                			
                		}
                	} else if (textNUrl[i].contains("url=")) {
                		s = textNUrl[i].replaceFirst("url=", "");
                		try {
                			httpTxt = URLDecoder.decode(s, "UTF-8");
                		} catch (Exception ex) {
                			
                		}
                	}
            	}            	
            	String rowId = xtxt + "\n" + httpTxt;
            	Intent shareIntent = new Intent();
            	shareIntent.setAction(Intent.ACTION_SEND);
            	shareIntent.putExtra(Intent.EXTRA_TEXT, rowId);
            	shareIntent.setType("text/plain");
            	DataCollectionFragment.this.startActivity(shareIntent); 
            	
                
                handled = true;
                
            }
            else if (url.contains("spreo://")) { //Spreo deep link
            	int startIdx = url.indexOf("spreo://");
            	String spreoId = url.substring(startIdx+8);
                navManager.getSpreoIntent(DataCollectionFragment.this.getActivity(), spreoId);
                
                handled = true;
                
            }
            else if (url.contains("mailto:")) {
            	
                MailTo mt = MailTo.parse(url);
                Log.d(TAG, "show email " + url);
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("plain/text");
                i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { mt.getTo() });
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, mt.getSubject());
                // The CC extra is set only when the mailto URL has a CC address; afterwards the
                // page is reloaded.
                i.putExtra(android.content.Intent.EXTRA_CC, mt.getCc() == null ? null : new String[] { mt.getCc() });
                i.putExtra(android.content.Intent.EXTRA_TEXT, mt.getBody());
                DataCollectionFragment.this.startActivity(i);
                handled = true;
                view.reload();
                
                
            }
            else if (url.contains("tel:")) {
        		// A missing dialer or SMS app only shows a toast, and the URL still counts as
        		// handled.
        		try {
        			Intent intent = new Intent (Intent.ACTION_DIAL, Uri.parse(url));
            		DataCollectionFragment.this.startActivity(intent);
        		} catch (ActivityNotFoundException e) {
        			Toast.makeText
        			(DataCollectionFragment.this.getActivity(), "No activity found to handle that action", Toast.LENGTH_SHORT)
        			.show();
        		}
        		handled = true;
            } 
        	else if (url.contains("sms:")) {	
            	try {
                	Intent phoneIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse(url));
                	DataCollectionFragment.this.startActivity(phoneIntent);
            	} catch (ActivityNotFoundException e) {
            		Toast.makeText(DataCollectionFragment.this.getActivity(), "No activity found to handle that action", Toast.LENGTH_SHORT).show();
            	}
            	handled = true;
            }else if (url == null || url.contains("settings://") || url.contains("internal://")) { 
            	handled = super.shouldOverrideUrlLoading(view, url);
            } else if (DataCollectionFragment.this.leaveApp) {              	
            	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            	view.getContext().startActivity(intent);	 
            	handled = true;
            }else {
                Intent intent = new Intent();
                intent.putExtra("Content", url);
                intent.setClass(LibraryApplication.context, UrlActivity.class);
                DataCollectionFragment.this.startActivity(intent);
                handled = true;
            }

            return handled;
        }
        
		@Override
		public void onPageFinished(WebView view, String url) {            
		    super.onPageFinished(view, url);
		    Log.i(TAG, "onPageFinished() url=" + url);
		    if (!Utils.isNullOrEmpty(url)) {
				// Each finished page with a non-empty URL is logged, with the URL as the event
				// label.
				analyticsManager.logEvent(url, "WebView_ViewWebsite");
		    }				
		    
        }

    };

    webViewClient.init(getActivity(), null);
    webview.setWebViewClient(webViewClient);

	}
	
	/**
	 * Makes the footer visible and configures it exactly like the main web view, with the same
	 * link routing, leaveApp choice and page analytics, but its own height listener.
	 */
	public void setupWebviewFooter(View view) {
		
		if (webviewFooter == null) {
			webviewFooter = (AmpWebView)view.findViewById(R.id.webview_footer);
		}
		webviewFooter.setVisibility(View.VISIBLE);
		webviewFooter.setHorizontalScrollBarEnabled(false);

		WebSettings webSettings = webviewFooter.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webviewFooter.addJavascriptInterface(new JavascriptInterface(), "amp");
			webviewFooter.setWebChromeClient(new WebChromeClient());
		webviewFooter.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webviewFooter.setWillNotCacheDrawing(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		loadWebviewFooterContent(view);

        webviewFooter.setChangeContentListener(new WebViewContentHeightListener() {

            @Override
            public void updateContentHeight(int contentHeightDP) {
                DataCollectionFragment.this.webviewFooter.setMinimumHeight((int) PxConverter.convertDpToPixel(contentHeightDP));
                DataCollectionFragment.this.webviewFooter.removeChangeContentListener();
            }
        });

        AmpWebViewClient webViewClient = new AmpWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //Handle share protocol
                //could be share://text=message&url=http://shop.example
                boolean handled;
                if (url.contains("share://")) {
                    url = url.replaceFirst("share://", "");
                    String xtxt = "";
                    String httpTxt = "";
                    String[] textNUrl = url.split("&");
                    String s;
                    for (int i=0; i < textNUrl.length; i++) {
                        if (textNUrl[i].contains("text=")) {
                            s = textNUrl[i].replaceFirst("text=", "");
                            try {
                                xtxt = URLDecoder.decode(s, "UTF-8");
                            } catch (Exception ex) {

                            }
                        } else if (textNUrl[i].contains("url=")) {
                            s = textNUrl[i].replaceFirst("url=", "");
                            try {
                                httpTxt = URLDecoder.decode(s, "UTF-8");
                            } catch (Exception ex) {

                            }
                        }
                    }

                    String rowId = xtxt + "\n" + httpTxt;
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, rowId);
                    shareIntent.setType("text/plain");
                    DataCollectionFragment.this.startActivity(shareIntent);

                    handled = true;

                }
                else if (url.contains("spreo://")) { //Spreo deep link
                    // compute the spreo id
                    int startIdx = url.indexOf("spreo://");
                    String spreoId = url.substring(startIdx+8);
                    navManager.getSpreoIntent(DataCollectionFragment.this.getActivity(), spreoId);

                    handled = true;

                }

                else if (url.contains("mailto:")) {

                    MailTo mt = MailTo.parse(url);
                    Log.d(TAG, "show email "+url);
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("plain/text");
                    i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { mt.getTo()} );
                    i.putExtra(android.content.Intent.EXTRA_SUBJECT, mt.getSubject());
                    i.putExtra(android.content.Intent.EXTRA_CC, mt.getCc() == null ? null : new String[] { mt.getCc() });
                    i.putExtra(android.content.Intent.EXTRA_TEXT, mt.getBody());
                    DataCollectionFragment.this.startActivity(i);
                    handled = true;
                    view.reload();


                }
                else if (url.contains("tel:")) {
                    try {
                        Intent intent = new Intent (Intent.ACTION_DIAL, Uri.parse(url));
                        DataCollectionFragment.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText
                                (DataCollectionFragment.this.getActivity(), "No activity found to handle that action", Toast.LENGTH_SHORT)
                                .show();
                    }
                    handled = true;
                }
                else if (url.contains("sms:")) {
                    try {
                        Intent phoneIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse(url));
                        DataCollectionFragment.this.startActivity(phoneIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(DataCollectionFragment.this.getActivity(), "No activity found to handle that action", Toast.LENGTH_SHORT).show();
                    }
                    handled = true;
                }
                else if (url == null || url.contains("settings://") || url.contains("internal://")) {
                    handled = super.shouldOverrideUrlLoading(view, url);
                } else if (DataCollectionFragment.this.leaveApp) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                    handled = true;
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("Content", url);
                    intent.setClass(LibraryApplication.context, UrlActivity.class);
                    DataCollectionFragment.this.startActivity(intent);
                    handled = true;
                }

                return handled;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i(TAG, "onPageFinished() url=" + url);
                if (!Utils.isNullOrEmpty(url)) {
                    analyticsManager.logEvent(url, "WebView_ViewWebsite");
                }

            }

        };

        webViewClient.init(getActivity(), null);
        webviewFooter.setWebViewClient(webViewClient);
	}
	
	/**
	 * The main content has three sources. An "Html" argument picks the bundled EULA, the
	 * attribution text or an empty page. Otherwise a "parkingPercentFull" argument fills the
	 * content template synchronously. Otherwise the content is processed by the background task.
	 */
	public void loadWebviewContent(View view) {
		String htmlFile = getArguments().getString("Html");		
		if (htmlFile != null){
			String data = null;
			if (htmlFile.equalsIgnoreCase("eula")) {
				webview.loadUrl("file:///android_asset/eula.html");
			}
			else {
				if (htmlFile.equalsIgnoreCase("attribution")) {
					data = ResourceUtils.loadResToString(R.raw.attribution, getActivity());
					// The attribution page is the raw resource followed by the Google Play
					// Services open-source license text in a wrapping pre block.
					data += "Google Play Services <pre style=\"white-space:normal;\">" + GooglePlayServicesUtil.getOpenSourceSoftwareLicenseInfo(getActivity()) + "</pre>";				
				}
				// data stays null for any "Html" name other than "eula" or "attribution", which
				// loads an empty page.
				if (data != null){
					UpdateWebviewTask task = new UpdateWebviewTask(view, false);
					task.execute(new String[]{data});
				}else{
					String htmldata = "<html><body></body></html>";
					loadWebviewContent(htmldata, view);				
				}
			}
		} 
		else if (getArguments().getString("parkingPercentFull") != null) {			
			String percentFull = getArguments().getString("parkingPercentFull");
			String data = content;
			String percentString = percentFull + "&#37;";
			// Replaces the %i% placeholder in both its raw and entity-encoded forms. For example,
			// 75 becomes "75&#37;", which renders as 75%.
			data = data.replace("%i%", percentString).replace("&#37;i&#37;", percentString);
			// This path calls getHtmlContent on the UI thread with the third argument false, while
			// UpdateWebviewTask calls it on a worker thread with true.
			WebViewManager man = new WebViewManager(rootId);						
			data = man.getHtmlContent(this, data, false, itemType);
			loadWebviewContent(data, view);
		}
		else {
			loadCachedFile(true, view, false);
		}
	}
	
	/**
	 * Non-empty footer content goes through the background task; otherwise the footer gets an
	 * empty page at once.
	 */
	public void loadWebviewFooterContent(View view) {
		if (!Utils.isNullOrEmpty(htmlFooterContent)){
			loadCachedFile(true, view, true);
		}else{
			String htmldata = "<html><body></body></html>";
			loadWebviewFooterContent(htmldata, view);
		}
	}
	
	/**
	 * Each call creates a new task, because an AsyncTask instance can execute only once; the
	 * isFooter flag picks which content string is processed.
	 */
	private void loadCachedFile(boolean firstLoad, View view, boolean isFooter) {

			UpdateWebviewTask task = new UpdateWebviewTask(view, isFooter);
			task.execute(new String[]{isFooter ? htmlFooterContent : content});

	}

	/**
	 * Prepares HTML with WebViewManager on a worker thread, then loads it on the UI thread. The
	 * cssUpdateInProgress flag is shared by the main and footer tasks.
	 */
	private class UpdateWebviewTask extends AsyncTask<String, Void, String> {
		
		private View view;
		private boolean isFooter;

		public UpdateWebviewTask(View view, boolean isFooter) {
			this.view = view;
			this.isFooter = isFooter;
		}

		@Override
		protected void onPreExecute() {
			
			// The main web view fades out over two seconds even when the task is for the footer.
			animateAlphaFadeCompat(webview, false, 2000);
			
			cssUpdateInProgress = true;
			showProgressIndicator();
			if (isFooter) {
				showProgressIndicatorFooter();
			}
		}
		
		@Override
		protected String doInBackground(String... params) {
			WebViewManager man = new WebViewManager(rootId);
			return man.getHtmlContent(DataCollectionFragment.this, params[0], true, itemType);
		}
		
		@Override
		protected void onPostExecute(String newContent) {
			
            super.onPostExecute(newContent);
            if (!isFooter) {
            	// The main web view is loaded with the processed content, whether or not
            	// processing changed it.
        		loadWebviewContent(newContent, view);
            }
            // The footer is loaded only when it is enabled and its source content is non-empty, so
            // processed footer content never reaches a hidden footer.
            if (showHtmlFooter && isFooter) {
            	if (!Utils.isNullOrEmpty(htmlFooterContent)){
	                loadWebviewFooterContent(newContent, view);
            	}
            }
            // While an image download is still running, the indicators stay up and
            // onCompleteImageDownload hides them later.
            if (!imageDownloadInProgress) {
            	hideProgressIndicator();
            	hideProgressIndicatorFooter();
            }
           	cssUpdateInProgress = false;
        
           	animateAlphaFadeCompat(webview, true, 2000);
		}		
	}
	/**
	 * Looks up the web view by id inside the given view rather than using the field, and does
	 * nothing when that view is null. The transparent background lets the fragment background show
	 * through. The base URL makes relative references resolve against the app's drawable
	 * resources.
	 */
	private void loadWebviewContent(String content, View view) {
		if (view != null) {
			WebView webview = (WebView) view.findViewById(R.id.webview);
			webview.setBackgroundColor(0);
			webview.loadDataWithBaseURL("file:///android_res/drawable/", content, "text/html", "UTF8", null);
		}
	}
	/**
	 * The view argument is only null-checked; content goes into the webviewFooter field.
	 */
	private void loadWebviewFooterContent(String content, View view) {
		if (view != null) {
			webviewFooter.setBackgroundColor(0);
			webviewFooter.loadDataWithBaseURL("file:///android_res/drawable/", content, "text/html", "UTF8", null);
		}
	}

	/**
	 * Exposed to page JavaScript as "amp" in both web views. playMedia opens the given address as
	 * audio/mpeg, and when no player app exists it only logs an error. Bridge methods are called
	 * on a WebView background thread, not the UI thread.
	 */
	public final class JavascriptInterface {
		@android.webkit.JavascriptInterface
		public void playMedia(String mediaAddress) {

			Intent intent = new Intent();
			intent.setAction(android.content.Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(mediaAddress), "audio/mpeg");
			
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException ex) {
				Log.e(TAG, "Error when starting player activity");	
			}
		}
	}

	/**
	 * Hides the indicators only if no HTML processing task is still running; otherwise
	 * UpdateWebviewTask.onPostExecute hides them.
	 */
	@Override
	public void onCompleteImageDownload() {
		imageDownloadInProgress = false;
		if (!cssUpdateInProgress) {
			hideProgressIndicator();
			hideProgressIndicatorFooter();
		}
	}
	
	/**
	 * The main view is reloaded with the content passed in. The footer is reloaded with its raw
	 * htmlFooterContent, without processing through WebViewManager. When getView() is null, the
	 * content loaders skip loading.
	 */
	@Override
	public void reloadWebview(String content) { 
		webview.clearCache(false);
		webview.clearView();
		loadWebviewContent(content, getView());
		
		if (showHtmlFooter && !Utils.isNullOrEmpty(htmlFooterContent)) {
			webviewFooter.clearCache(false);
			loadWebviewFooterContent(htmlFooterContent, getView());
		}
	}

	@Override
	public void onStartImageDownload() {
		imageDownloadInProgress = true;
		showProgressIndicator();
		showProgressIndicatorFooter();
		
	}
	
	/**
	 * Showing sets the indicator visible and its alpha to 1 at once. Hiding fades the alpha to 0
	 * over one second but leaves it VISIBLE, so it still takes up layout space.
	 */
	private void showProgressIndicator() {
		if (progressIndicator != null) {
			progressIndicator.setVisibility(View.VISIBLE);
			animateAlphaFadeCompat(progressIndicator, true, 0);
		}
	}
	
	private void hideProgressIndicator() {
		if (progressIndicator != null) {
			animateAlphaFadeCompat(progressIndicator, false, 1000);
		}
	}
	
	private void showProgressIndicatorFooter() {
		if (progressIndicatorFooter != null) {
			progressIndicatorFooter.setVisibility(View.VISIBLE);
			animateAlphaFadeCompat(progressIndicatorFooter, true, 0);
		}
	}
	
	private void hideProgressIndicatorFooter() {
		if (progressIndicatorFooter != null) {
			animateAlphaFadeCompat(progressIndicatorFooter, false, 1000);
		}
	}
	
	/**
	 * From API 12 the fade uses ViewPropertyAnimator. On older versions it simply toggles between
	 * VISIBLE and INVISIBLE with no animation, so the duration is ignored.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	private void animateAlphaFadeCompat (View view, boolean fadeIn, int durationMillis) {
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			float alphaTarget = fadeIn ? 1f : 0f;
			view.animate().alpha(alphaTarget).setDuration(durationMillis);
		} else {
			view.setVisibility(fadeIn ? View.VISIBLE : View.INVISIBLE);
		}
		
	}
	
	/**
	 * @param activity the caller's activity. 
	 * @param title the dialog title.
	 * @param message the message to display to the user. 
	 */
	
	public void showAlert(Activity activity, String title, String message) {
		// Nothing is shown when the activity is gone or already finishing, which avoids building a
		// dialog on a closing window.
		if (activity != null && !activity.isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setPositiveButton(android.R.string.ok, null);
			builder.setCancelable(false);
			builder.show();
		}
	}
	
	/**
	 * Any earlier dialog is dismissed first, so repeated Continue presses never stack two
	 * "Submitting" dialogs.
	 */
	public void showProgressDialog() {
		
		hideProgressDialog();
		mProgressDialog = ProgressDialog.show(getActivity(), null, "Submitting");
		
		
	}
	
	/**
	 * Safe to call repeatedly: after the first dismissal the field is null and later calls do
	 * nothing.
	 */
	public void hideProgressDialog(){
		if (mProgressDialog != null){
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
}
