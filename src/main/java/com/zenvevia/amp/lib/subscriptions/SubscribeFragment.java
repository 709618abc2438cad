/*
 * Builds a screen where the user turns topic subscriptions on and off and, when opened from a
 * menu, also shows a list of general settings and an optional branding bar. onCreateView resolves
 * colors from the arguments or app settings; onResume loads saved subscription ids into
 * subscribedTopics; populateMenuItems turns topic items into Topic rows, sets each one's checked
 * state through handlePopulate, and then installs a TopicArrayAdapter on the UI thread. Each row's
 * switch calls back into handleCheckChange, which updates the shared id and name sets, the
 * database, the filtered flags, tag handling and push registration. The search box filters the
 * adapter's list by topic name.
 */
package com.zenvevia.amp.lib.subscriptions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.LoadingActivity;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.appdomainaccess.AppDomainAccessManagementActivity;
import com.zenvevia.amp.lib.appdomainaccess.AppDomainAccessUtils;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.MenuAdapter;
import com.zenvevia.amp.lib.messaging.AWSPinPointCustomAttributes;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.mobile.AWSMobileClient;
import com.zenvevia.amp.lib.mobilesyncsettings.MobileSyncSettingsActivity;
import com.zenvevia.amp.lib.schedule.EventService;
import com.zenvevia.amp.lib.sync.LoadingDelegate;
import com.zenvevia.amp.lib.util.AppStyler;
import com.zenvevia.amp.lib.util.PushUtils;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.UtilRequestProperty;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.UrlActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

public class SubscribeFragment extends AbstractTopicsFragment implements LoadingDelegate, SyncCallableService.CallableDelegate  {
    private final static String TAG = "Sub-" + SubscribeFragment.class.getSimpleName();
    static int REQUEST_ENABLE_BT = 4325;
	private View view;
	/**
	 * Topics shown in the list, rebuilt by each populateMenuItems call. The adapter keeps this
	 * same list object as its filtered list, so filtering changes what this list holds.
	 */
	private List<Topic> topics;
	private TopicArrayAdapter listAdapter;
	/**
	 * While false, only visible topics that are optional are listed; visible required or
	 * auto-subscribed topics are skipped.
	 */
	private boolean SHOW_ALL_TOPICS = false;
	/**
	 * Ids of subscribed topics. The same set object is handed to the adapter and to every
	 * ViewHolder, so all of them see each change that handleCheckChange and handlePopulate make.
	 */
	private Set<Integer> subscribedTopics = new HashSet<Integer>();
    /**
     * Subscribed topic names with every space removed, for example "Local News" becomes
     * "LocalNews"; this set is what gets sent to AWSPinPointCustomAttributes.onSubscribedTopic.
     */
    private Set<String> subscribedTopicsString = new HashSet<String>();
	public HandleTags handleTags;
	public boolean fromMenu;
	private boolean fromTutorial;
	/**
	 * Labels of the general settings rows. The click handler reads this list by position, so it
	 * has to stay in the same order as the adapter built from it.
	 */
	private List<String> generalItems = new ArrayList();
	private ImageView avaiLogo;
	private GetLogo getLogo = new GetLogo();
	/**
	 * Screen density, set in setupBrandingBar before GetLogo runs, because doInBackground reads it
	 * to scale the logo.
	 */
	private float density;
	/**
	 * Target logo height in dp. GetLogo multiplies it by density to get pixels.
	 */
	private int logoHeight = 46;

 	private int backgroundColor;
	private int cellbackgroundcolor;
	private int buttonColor;
	private String backgroundColorStr;
	private int cellTextColor;
	private int itemTextColor;
	private int separatorColor;
	private ListView listView;

	@Inject HostProvider hostProvider;
	@Inject DownloadMessagesCallable downloadMessageCallable;
	@Inject SyncCallableService callableSvc;
	@Inject EventService eventSvc;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		((HasActivityComponent)getActivity()).getComponent().inject(this);
		// Injection runs before super.onCreate, so the injected fields are already set when the
		// parent's onCreate code runs.
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		LibraryApplication app = (LibraryApplication) LibraryApplication.context;
		handleTags = app.getHandleTagsClass();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent inflates the menu layout. Every view lookup below relies on this view,
		// including those in generateGeneralSettings and setupBrandingBar.
		view = super.onCreateView(inflater, container, savedInstanceState, R.layout.menu);

		Log.d(TAG + "-onCreateView():", "getArguments()=" +getArguments());

		// getArguments() is used without a null check, so the fragment has to be created with an
		// arguments bundle.
		fromTutorial = getArguments().getBoolean("fromTutorial", false);
		fromMenu = getArguments().getBoolean("fromMenu", false);

		String itemType = getArguments().getString("ItemType");
		Log.d(TAG + "-onCreateView():", "itemType=" +itemType);

		// The cell background color comes from the first source that is not null: the
		// cellbackgroundcolor argument, then the childrencellbackgroundcolor argument, then a
		// lookup through Utils.getItemColor.
		String cellbackgroundStr =getArguments().getString("cellbackgroundcolor");
		if(cellbackgroundStr == null) {
			cellbackgroundStr = getArguments().getString("childrencellbackgroundcolor");
			if(cellbackgroundStr ==null) {
				cellbackgroundStr = Utils.getItemColor("cellbackgroundcolor", ""); //no backup
			}
		}
		cellbackgroundcolor = ColorService.getColorInt(cellbackgroundStr);

		backgroundColorStr = getArguments().getString("backgroundcolor");
		if(backgroundColorStr ==null) {
			//no backgroundcolor argument, look it up
			backgroundColorStr = Utils.getItemColor("backgroundcolor", "childrencellbackgroundcolor");
		}
		backgroundColor = ColorService.getColorInt(backgroundColorStr);
		Log.i(TAG, "backgroundColor hex=" + ColorService.getColorHex(backgroundColor));

		String buttonC = getArguments().getString("buttoncolor");
		buttonColor = ColorService.getColorInt(buttonC);
		Log.i(TAG, "buttonColor hex=" + ColorService.getColorHex(buttonColor));

		String celltext = getArguments().getString("celltextcolor");
		if(celltext == null) {
			celltext = Utils.getItemColor("celltextcolor", "buttonpressedcolor");
		}
		cellTextColor = ColorService.getColorInt(celltext);
		Log.i(TAG, "cellTextColor hex=" + ColorService.getColorHex(cellTextColor));

		String itemText = getArguments().getString("itemtextcolor");
		// When the screen is opened from a menu, the itemtextcolor argument is ignored and the
		// color is always looked up.
		if(itemText ==null || fromMenu) {
			itemText =  Utils.getItemColor("itemtextcolor", "sectionheaderfontcolor");
		}
		itemTextColor = ColorService.getColorInt(itemText);
		Log.i(TAG, "itemTextColor hex=" + ColorService.getColorHex(itemTextColor));

		String separatorC = getArguments().getString("separatorcolor");
		separatorColor = ColorService.getColorInt(separatorC);
		Log.i(TAG, "separatorColor hex=" + ColorService.getColorHex(separatorColor));

		String cellbackgroundimage = LibraryApplication.getAppDomainSetting("cellbackgroundimage", "");

		TextView tv_header = (TextView) view.findViewById(R.id.tv_header);
		tv_header.setTextColor(itemTextColor);
		tv_header.setVisibility(View.VISIBLE);
		String headerText = getArguments().getString("information");
		tv_header.setText(headerText);

		// The title and the subscribe flag are changed only on the first launch of a
		// tutorial-driven visit, and setSubscribe(true) runs only when the launch item has
		// showItem set.
		if(fromTutorial) {
			if(LibraryApplication.IS_FIRST_LAUNCH) {
				((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.settings_subscriptions_text));
				LoadingActivity.gpsBehaviorParams mLaunchItem = LoadingActivity.getLaunchItem();
				if(mLaunchItem !=null) {
					if(mLaunchItem.showItem) {
						LoadingActivity.setSubscribe(true);
					}
				}
			}
		}

		if(fromMenu) {
			generateGeneralSettings();
		}

		boolean showBrandingBar = LibraryApplication.getAppDomainSettingBoolean("brandingbarenabled", false);
		if(showBrandingBar) {
			setupBrandingBar();
		}

		return view;
	}

	/**
	 * Fills the general settings list and sets its click actions. It uses the view field, so it
	 * can run only after onCreateView has inflated the view.
	 */
	private void generateGeneralSettings() {
		((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.settings_settings_text));

		TextView tv_header1 = (TextView) view.findViewById(R.id.tv_header1);
		tv_header1.setTextColor(itemTextColor);
		tv_header1.setVisibility(View.VISIBLE);
		String headerText1 = getResources().getString(R.string.settings_general_text);
		tv_header1.setText(headerText1);

		final String useEmail = LibraryApplication.getAppDomainSetting("feedbackemail");
		final String privacyPolicyUrl = LibraryApplication.getAppDomainSetting("PrivacyPolicyURL");
		String[] filterGeneralItems = getResources().getStringArray(R.array.general_options);
		int tutorialItemId = LibraryApplication.getAppDomainSettingInt("StartupTutorialItemId", 0);

		//Clear the array before adding items, else there will be duplication.
		generalItems = new ArrayList<String>();
		//For question or comments option displayed iff the email is set
		//For privacy policy option displayed iff the privacy policy link is set
		for(int i=0; i<filterGeneralItems.length; i++) {
			// Each option is checked against its own rule. The tutorial row needs a positive
			// StartupTutorialItemId. Questions or comments needs a feedback email. Privacy policy
			// needs a URL. Device code needs the settings_show_device_code flag and is shown under
			// the DeviceCodeTitle setting. Manage apps needs EnableAppDomainAccessManagement and
			// the current app domain to equal its parent. Delete app needs the current domain to
			// differ from its parent. Any other option is always added.
			if(!filterGeneralItems[i].equalsIgnoreCase(getResources().getString(R.string.settings_tutorial_text))) {
				if(!(filterGeneralItems[i].equalsIgnoreCase(getResources().getString(R.string.settings_question_comments_text)) && Utils.isNullOrEmpty(useEmail))) {
					if(!(filterGeneralItems[i].equalsIgnoreCase(getResources().getString(R.string.settings_privacy_policy)) &&
							Utils.isNullOrEmpty(privacyPolicyUrl))) {
						if(!(filterGeneralItems[i].equalsIgnoreCase(getResources().getString(R.string.settings_device_code)) &&
							 !getResources().getBoolean(R.bool.settings_show_device_code))) {
							if(filterGeneralItems[i].equalsIgnoreCase(getResources().getString(R.string.settings_device_code)) &&
								getResources().getBoolean(R.bool.settings_show_device_code))
							{
								String deviceCodeTitle = LibraryApplication.getAppDomainSetting("DeviceCodeTitle", filterGeneralItems[i]);
								generalItems.add(deviceCodeTitle);
							}
							else if(filterGeneralItems[i].equalsIgnoreCase(getResources().getString(R.string.settings_manage_apps)))
							{
								if(LibraryApplication.getAppDomainSettingBoolean("EnableAppDomainAccessManagement", false) &&
								   AppDomain.getAppDomainID().equalsIgnoreCase(AppDomain.getParentAppDomainID()))
								{
									generalItems.add(getResources().getString(R.string.settings_manage_apps));
								}
							}
							else if(filterGeneralItems[i].equalsIgnoreCase(getResources().getString(R.string.settings_delete_app)))
							{
								if(!AppDomain.getAppDomainID().equalsIgnoreCase(AppDomain.getParentAppDomainID()))
								{
									generalItems.add(getResources().getString(R.string.settings_delete_app));
								}
							}
							else
							{
								generalItems.add(filterGeneralItems[i]);
							}
						}
					}
				}
			}
			else {
				//StartupTutorialItemId.
				if(tutorialItemId > 0) {
					generalItems.add(filterGeneralItems[i]);
				}
			}
		}

		// Each row gets the cell text color on both its label and its forward arrow, which is
		// tinted with SRC_IN, and then the shared background setup.
		ArrayAdapter generalAdapter = new ArrayAdapter(getActivity(), R.layout.general_row, R.id.general_tv_name, generalItems){
			@Override
			public View getView(int position, View convertView, ViewGroup parent){
				View view = super.getView(position, convertView, parent);
				TextView gText = (TextView)view.findViewById(R.id.general_tv_name);
				gText.setTextColor(cellTextColor);

				ImageView gImage = (ImageView)view.findViewById(R.id.general_caret_icon);
				Drawable nextD = getResources().getDrawable(R.drawable.arrow_forward_white);
				nextD.setColorFilter(cellTextColor, PorterDuff.Mode.SRC_IN);
				gImage.setImageDrawable(nextD);
				gImage.setVisibility(View.VISIBLE);

				setupBackground(view, "cellbackgroundimage", "backgroundcolor");
				return view;
			}
		};
 
		ListView generalListView = (ListView) view.findViewById(R.id.mlist);
		generalListView.setAdapter(generalAdapter);
		setupDivider(generalListView);
		generalListView.setVisibility(View.VISIBLE);

		//Open question or comments option with user's email app 
		//if an email is set
		//Open privacy policy option in the in-app web view
		generalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Rows are matched by their label text and not by position, so every label used
				// here has to match the text added above exactly, ignoring case.
				if(generalItems.get(i).equalsIgnoreCase(getResources().getString(R.string.settings_question_comments_text))){
					launchEmail(useEmail);
				}
				else if(generalItems.get(i).equalsIgnoreCase(getResources().getString(R.string.settings_mobilesync_settings_text))) {
					//Mobile Sync Settings
					Intent intent = new Intent(getActivity(), MobileSyncSettingsActivity.class);
					startActivity(intent);
				}
				else if(generalItems.get(i).equalsIgnoreCase(getResources().getString(R.string.settings_tutorial_text)))
				{
					startTutorialFromSettings();
				}
				else if(generalItems.get(i).equalsIgnoreCase(getResources().getString(R.string.settings_privacy_policy))) {
					launchPrivacyPolicy(privacyPolicyUrl);
				}
				else if(generalItems.get(i).equalsIgnoreCase(LibraryApplication.getAppDomainSetting("DeviceCodeTitle", getResources().getString(R.string.settings_device_code)))){
					Intent intent = new Intent(getActivity(), DeviceCodeActivity.class);
					intent.putExtra("Name", LibraryApplication.getAppDomainSetting("DeviceCodeTitle", getResources().getString(R.string.settings_device_code)));
					startActivity(intent);
				}
				else if(generalItems.get(i).equalsIgnoreCase(getResources().getString(R.string.settings_manage_apps)))
				{
					Intent intent = new Intent(getActivity(), AppDomainAccessManagementActivity.class);
					intent.putExtra("Name", getResources().getString(R.string.settings_manage_apps));
					startActivity(intent);
				}
				else if(generalItems.get(i).equalsIgnoreCase(getResources().getString(R.string.settings_delete_app)))
				{
					showDeleteDialog();
				}
			}
		});
	}

	private void launchPrivacyPolicy(String privacyPolicyUrl) {
		Intent intent = new Intent(getActivity(), UrlActivity.class);
		intent.putExtra("Name", "Privacy Policy");
		intent.putExtra("Content", privacyPolicyUrl);
		startActivity(intent);
	}

	private void startTutorialFromSettings() {
		Intent intent;
		// Looks up the tutorial item and opens it through navManager. If no intent is found for
		// the id, for example when the setting is 0, nothing is started.
		int tutorialItemId = LibraryApplication.getAppDomainSettingInt("startuptutorialitemid", 0);
		intent = navManager.getIntentForItemId(tutorialItemId);
		if(intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * Opens a chooser to send a prefilled feedback message to the configured address. The body
	 * starts with ten blank lines for the user's own text, followed by device, OS, app version and
	 * app name details.
	 */
	private void launchEmail(String useEmail) {
		String release = Build.VERSION.RELEASE;
		String mVersion = LibraryApplication.getAppVersionName();
		if(mVersion !=null) {
			// Keeps only the first word of the version name, so "2.3.1 (45)" becomes "2.3.1". A
			// null version name becomes an empty string.
			String[] parts = mVersion.split(" ");
			mVersion = parts[0];
		}
		else {
			mVersion="";
		}
		String appName = getResources().getString(R.string.app_name);
		String subject = getResources().getString(R.string.subscriptions_question_or_comments) + " " + appName;
		String adding10EmptyLines ="\n\n\n\n\n\n\n\n\n\n";
		String addDashLines = "---------------------------";

		String message =    adding10EmptyLines + addDashLines + "\n"+
							"Device: " + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL +"\n"+
							"OS Version: " +release+"\n"+"App Version: "+  mVersion +"\n" +
							"App: " + appName;
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");

		// This second setType replaces the text/plain type set just above, so the email item type
		// is the one the intent carries.
		intent.setType("vnd.android.cursor.item/email");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(android.content.Intent.EXTRA_TEXT, message);

		//Let the user pick an email app, prefilled with subject, message and the feedback address
		intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {useEmail});
		Intent mailer = Intent.createChooser(intent, null);
		startActivity(mailer);
	}

	/**
	 * Shows a bar colored with the button color, a "Version x" label, and a logo loaded in the
	 * background that opens a URL screen when tapped.
	 */
	private void setupBrandingBar() {
		density = LibraryApplication.getScreenDensity();
		String buttonTextC = LibraryApplication.getAppDomainSetting("buttontextcolor");
		final int buttonTextColor = ColorService.getColorInt(buttonTextC);
		String mbuttonC = LibraryApplication.getAppDomainSetting("buttoncolor");
		final int mbuttonColor = ColorService.getColorInt(mbuttonC);

		String mVersion = LibraryApplication.getAppVersionName();
		if(mVersion !=null) {
			String[] parts = mVersion.split(" ");
			mVersion = parts[0];
		}
		else {
			mVersion="";
		}

		//get logo imageurl
		String imageUrl = LibraryApplication.getAppDomainSetting("brandingbarimageurl","http://cdn.media.brandhost.example/13/generic-icon.png");
		String navigateUrls[] = new String[2];
		navigateUrls[0] = LibraryApplication.getAppDomainSetting("brandingbarnavigateurl","http://www.brandhost.example");
		// Stored as a final array so the click listener below can capture it; only index 0 is set
		// and read.
		final String navigateTo[] = navigateUrls;

		final RelativeLayout brandingBar = (RelativeLayout) view.findViewById(R.id.branding_bar_rl);
		brandingBar.setBackgroundColor(mbuttonColor);
		brandingBar.setVisibility(View.VISIBLE);
		Button branding_bar = (Button) view.findViewById(R.id.branding_bar);
		branding_bar.setTextColor(buttonTextColor);
		branding_bar.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);

		branding_bar.setVisibility(View.VISIBLE);
		Log.d(TAG, "setupBrandingBar Version=" +mVersion);
		branding_bar.setText("Version " + mVersion);

		avaiLogo = (ImageView) view.findViewById(R.id.logo);
		// An AsyncTask instance can run only once, so a new getLogo is created for each run.
		getLogo = new GetLogo();
		getLogo.execute(imageUrl);

		avaiLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), UrlActivity.class);
				intent.putExtra("Name", "Brand Studio");
				intent.putExtra("Content", navigateTo[0]);
				startActivity(intent);
			}
		});

		// Once the bar has been laid out, its measured height becomes the list's bottom margin, so
		// the last rows are not hidden behind the bar.
		ViewTreeObserver vto = brandingBar.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself first, so the margin is set only once and not again
				// on every later layout pass.
				brandingBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				int height = brandingBar.getMeasuredHeight();
				if(listView !=null) {
					// The cast requires the list's parent to be a FrameLayout; if listView is
					// still null, the margin is skipped.
					FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
					layoutParams.setMargins(0, 0, 0, height);
					listView.setLayoutParams(layoutParams);
				}
			}
		});
	}

	/**
	 * Asks the user to confirm before the current app domain is deleted and control returns to the
	 * parent app. Choosing no only closes the dialog.
	 */
	private void showDeleteDialog()
	{
		showDialog(getResources().getString(R.string.app_management_delete_title), 
					getResources().getString(R.string.app_management_delete_message), 
					getResources().getString(R.string.app_management_delete_yes),  
					new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {	 
				                       AppDomainAccessUtils.deleteAppAndGoToParent(getActivity(), AppDomain.getAppDomainID());
					           }
				          }, 
					getResources().getString(R.string.app_management_delete_no),  
					new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
						   	       dialog.dismiss();
					           }
				          });
	}

	public void showDialog(String title, String message, String posString,  DialogInterface.OnClickListener posListener
			, String negString, DialogInterface.OnClickListener negListener)
	{
		// If the activity is gone or finishing, no dialog is shown and neither listener ever runs.
		if(getActivity() != null && !getActivity().isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(message)
					.setTitle(title)
					.setPositiveButton(posString, posListener)
					.setNegativeButton(negString, negListener);
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// listView is set here, after onCreateView, so setupBrandingBar's layout listener and
		// populateMenuItems can use it only once this has run.
		listView = getListView();
		Drawable d = new ColorDrawable(separatorColor);
		listView.setDivider(d);
	}

	@Override
	public void onResume() {
		Log.d(TAG + "-onResume():", "Entered");
		// Reads saved subscriptions from the database. Ids are added to the set, never removed, so
		// ids already in the set stay there.
		List<Integer> sub_topics = TopicUtils.getSubscribed();

		//get list of required/autoselect topics
		List<Item> req_auto_sub_topics = TopicUtils.getRequiredAndAutoSubscribed();

		Log.d(TAG + "-onResume():", "db sub_topics=" + sub_topics);
		Log.d(TAG + "-onResume():", "db req_auto_sub_topics=" + req_auto_sub_topics);

		// The set is filled before super.onResume() because handlePopulate reads it to decide
		// which rows to check when it is not the first launch.
		subscribedTopics.addAll(sub_topics); //get subscribed topics from db

		// From the tutorial, every required or auto-subscribed topic gets both filtered flags set
		// to true.
		if(fromTutorial) {
			//for each required/autoselect topic, set filteredrss and filteredevents
			for(int i=0; i<req_auto_sub_topics.size(); i++) {
				TopicUtils.setFilteredRSS(req_auto_sub_topics.get(i), true);
				TopicUtils.setFilteredEvents(req_auto_sub_topics.get(i), true);
			}
		}

		Log.d(TAG + "-onResume():", "subscribedTopics=" + subscribedTopics);

		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d(TAG + "-onStop():", "Entered");
		Log.d(TAG + "-onStop():", "TopicUtils.getFilteredEvents()=" + TopicUtils.getFilteredEvents());
		Log.d(TAG + "-onStop():", "TopicUtils.getFilteredEvents()=" + TopicUtils.getSubscribed());
		Log.d(TAG + "-onStop():", "subscribedTopics=" + subscribedTopics);
	}


	// called on 'x' or 'check' toggle
	private void handleCheckChange(Topic _topic, boolean _subscribe) {
		// set topic to its state
		Log.d(TAG + "-handleCheckChange():", "_topic=" + _topic + " _sub=" + _subscribe);
		Log.d(TAG + "-handleCheckChange():", "before subscribedTopics="  +subscribedTopics);
		// The topic's checked flag changes first, so a row rebuilt afterwards shows the new state.
		_topic.setChecked(_subscribe);

		if (_subscribe) {

			subscribedTopics.add(_topic.getId());
			// The same space-stripped name is added or removed, so a name added here can later be
			// removed by the same rule.
			subscribedTopicsString.add( _topic.getName().replace(" ","").trim());
			handleTags.sendSubscribe(_topic);
		} else {
			subscribedTopics.remove(_topic.getId());
			subscribedTopicsString.remove(_topic.getName().replace(" ", "").trim());
			handleTags.sendCancel(_topic);
		}

		// The default mobile client is cleared and set up again before the current name set is
		// sent.
		if (PushUtils.isPinpointPushTypeAndEnabled()) {
			AWSMobileClient.setDefaultMobileClient(null);
			AWSMobileClient.initializeMobileClientIfNecessary(LibraryApplication.context);
			AWSPinPointCustomAttributes.onSubscribedTopic(subscribedTopicsString);
			Log.d(TAG, "populateMenuItems handleCheckChange subscribedTopicsString=" + subscribedTopicsString);
		}

		// The database entry and the filtered RSS and event flags are all set to the same value,
		// which keeps them matched to the switch.
		TopicUtils.setSubscribedDb(_topic, _subscribe);

		//keep the topic's filtered flags in line with its subscription
		TopicUtils.setFilteredRSS(_topic, _subscribe);
		TopicUtils.setFilteredEvents(_topic, _subscribe);

		// The standard push type registers or unregisters this one topic in the background, while
		// the Pinpoint type sends the full name set.
		if (PushUtils.isStandardPushType()) {
            new TaskPushRegistration(getActivity(), hostProvider, downloadMessageCallable, callableSvc)
                    .execute(_topic, _subscribe);
        } else if(PushUtils.isPinpointPushType()) {
            AWSPinPointCustomAttributes.onSubscribedTopic(subscribedTopicsString);
        }

		Log.d(TAG + "-handleCheckChange():", "after subscribedTopics=" + subscribedTopics);
	}

	/**
	 * Sets a new Topic's checked state and records its subscription. It runs before the topic is
	 * filtered for display, so hidden topics are recorded too.
	 */
	private void handlePopulate(Topic _topic) {
		Log.d(TAG + "-handlePopulate():", "_topic=" + _topic);

		// On the first launch, auto-subscribed topics are checked, saved and sent. Required topics
		// are saved and sent, but their checked flag is not changed here. Any other topic is
		// unchecked.
		if(LibraryApplication.IS_FIRST_LAUNCH) {
			// first launch: subscribe AUTOSELECT and REQUIRED topics
			Log.d(TAG + "-handlePopulate():", "IS_FIRST_LAUNCH");

			if (_topic.isAutoSubscribe()) {
				subscribedTopics.add(_topic.getId());
                subscribedTopicsString.add(_topic.getName().replace(" ", "").trim());
				TopicUtils.setSubscribedDb(_topic, true);

				_topic.setChecked(true);

				//send subscription
				handleTags.sendSubscribe(_topic);

			} else if(_topic.isRequired()) {
				subscribedTopics.add(_topic.getId());
                subscribedTopicsString.add(_topic.getName().replace(" ", "").trim());
				TopicUtils.setSubscribedDb(_topic, true);

				//send subscription
				handleTags.sendSubscribe(_topic);

			} else {

				_topic.setChecked(false);
				Log.d(TAG + "-handlePopulate():", "neither auto/req _topic=" + _topic);
			}

		} else {
			//mark SUBSCRIBED items from dbSubscribedTopics
			Log.d(TAG + "-handlePopulate():", "NOT FIRST subscribedTopics=" + subscribedTopics);
			// On a later launch, the checked state comes only from the ids loaded in onResume.
			// Checked names are also added to the name set so the set matches what is shown.
			if(subscribedTopics.contains(_topic.getId())) {
				_topic.setChecked(true);
                subscribedTopicsString.add(_topic.getName().replace(" ", "").trim());
            }
			else {
				_topic.setChecked(false);
			}
		}
	}

	/**
	 * Backs the subscription list with two lists. topics is a private copy of every topic, and
	 * search_topics is what is shown, which is the caller's list object.
	 */
	static class TopicArrayAdapter extends MenuAdapter {

		private List<Topic> topics;
		private List<Topic> search_topics;
		private Set<Integer> sel;
        SubscribeFragment sf;

		public TopicArrayAdapter (Activity activity) {
			super(activity);
		}

		/**
		 * The base init runs first. Then search_topics keeps the caller's list while topics
		 * becomes a new copy of it, so filter can rebuild the shown list from the copy.
		 */
		public void init(Activity activity, Item rootItem, List<Item> items, MenuAdapter.MenuType menuType, List<Topic> topics, Set<Integer> ss, SubscribeFragment _sf) {
			init(activity, rootItem, items, menuType);

            sf = _sf;
			this.topics = topics;
			sel = ss;
			search_topics = topics;
			this.topics = new ArrayList<Topic>();
			this.topics.addAll(search_topics);
		}

		@Override
		public Object getItem(int position) {
			return (Object)search_topics.get(position);
		}

		@Override
		public int getCount() {
			return search_topics.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled. A new row gets a ViewHolder stored as its tag, and a reused row
			// gets its holder back from the tag before populate rebinds it.
			ViewHolder vh;

			final View row;
			if(convertView == null) {
				row = getInflater().inflate(R.layout.subs_main_row, null);
				vh = new ViewHolder(sf, row, sel);
				row.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
				row = convertView;
			}
			Log.i("Head-MenuAdapter", "topics.size=" + topics.size() + " pos=" + position);

			Topic topic = search_topics.get(position);
			vh.populate(topic);
			return row;
		}

		// filters the shown topics by name
		public void filter(String charText) {
            String query = charText.toLowerCase(Locale.getDefault());
            // The shown list is cleared and filled again from the full copy, so each filter starts
            // from all topics and not from the previous result.
            search_topics.clear();
            if (query.length() == 0) {
                search_topics.addAll(topics);
            }
            else
            {
                for (Topic wp : topics)
                {
                    if (wp.getName().toLowerCase(Locale.getDefault()).contains(query))
                    {
                        search_topics.add(wp);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

	/**
	 * Holds the views of one subscription row and binds a Topic to them. The fragment reference is
	 * used for colors and for sending switch changes back to handleCheckChange.
	 */
	public static class ViewHolder {
		private TextView textView;
		private Switch checkBox;
		private ImageView iv_icon;
		public final Set<Integer> set;
		Topic item;
        View rl_row;
        SubscribeFragment sf;

		public ViewHolder(SubscribeFragment _sf, View v, Set<Integer> sel) {
            sf = _sf;
			set = sel;

            rl_row = v.findViewById(R.id.rl_row);
            rl_row.setBackgroundColor(sf.cellbackgroundcolor);

			iv_icon = (ImageView)v.findViewById(R.id.iv_icon);
			iv_icon.setVisibility(View.GONE);

			textView = (TextView)v.findViewById(R.id.tv_name);
			textView.setTextColor(sf.cellTextColor);

			checkBox = (Switch)v.findViewById(R.id.sw);

            int rl_hgt = rl_row.getHeight();
            // Tapping anywhere on the row clicks the switch, which flips it and fires its checked
            // listener.
            rl_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.performClick();
                }
            });
		}

		public void populate(Topic topic) {
            Log.d(TAG + "-populate():", "topic=" + topic);

			this.item = topic;
			// The old listener is removed before setChecked, so setting the switch for a recycled
			// row does not call handleCheckChange for the new topic.
			checkBox.setOnCheckedChangeListener(null);
			checkBox.setChecked(item.isChecked());
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkBox.setChecked(true);
                        checkBox.setTag(item);
                        sf.handleCheckChange(item, true);
                    } else {
                        checkBox.setChecked(false);
                        checkBox.setTag(null);
                        sf.handleCheckChange(item, false);
                    }
                }
            });

			String icon_url = item.getImageUrl();
			// Empty URLs and spacer images are skipped, and the icon is hidden so a recycled row
			// does not keep a previous topic's icon.
			if (icon_url != null && icon_url.length() > 0 && !icon_url.contains("spacer.gif")) {
                iv_icon.setVisibility(View.VISIBLE);
				loadIcon(icon_url);
			} else {
				iv_icon.setVisibility(View.GONE);
			}

			String label = item.getName() + "-" + TopicUtils.getMessagingTopicID(topic);
			// The row shows item.toString(); label is built but not displayed.
			textView.setText(item.toString());

			Log.i(TAG, "mess=" + TopicUtils.getMessagingTopicID(topic));
		}

		/**
		 * Works out the icon size and padding in pixels. It loads a bundled image if ImageFinder
		 * finds one, and otherwise loads a remote URL through Glide.
		 */
		public void loadIcon(String imageUrl) {
			int menuiconheight = LibraryApplication.getAppDomainSettingInt("menuiconheight", 0);
			int menuiconxpadding = LibraryApplication.getAppDomainSettingInt("menuiconxpadding", 0);
			int menuiconypadding = LibraryApplication.getAppDomainSettingInt("menuiconypadding", 0);

			// A height setting of 0 or less falls back to 40 dp. Padding settings of 0 or less
			// stay as they are.
			if(menuiconheight > 0)
			{
				menuiconheight = (int)PxConverter.convertDpToPixel(menuiconheight);
			}
			else
			{
				menuiconheight = (int)PxConverter.convertDpToPixel(40);
			}
			if(menuiconxpadding > 0)
			{
				menuiconxpadding = (int)PxConverter.convertDpToPixel(menuiconxpadding);
			}
			if(menuiconypadding > 0)
			{
				menuiconypadding = (int)PxConverter.convertDpToPixel(menuiconypadding);
			}

			int width = iv_icon.getLayoutParams().width;
			int height = menuiconheight;

			Uri uri = Uri.parse(imageUrl); 
			
	    	String maxwidthStr = uri.getQueryParameter("maxwidth");
	    	String maxheightStr = uri.getQueryParameter("maxheight");
	    	
	    	// A maxwidth or maxheight query value above 0 overrides the size. A missing value
	    	// makes parseInt throw on null, which is caught, so the layout width or the icon
	    	// height is kept. For example, "maxwidth=120" gives a width of 120.
	    	try
	    	{
	    	   int maxWidth = Integer.parseInt(maxwidthStr);
		       if(maxWidth > 0)
		       {
			       width = maxWidth;
		       }
	    	}
	    	catch(Exception e)
	    	{
	    		//do nothing
	    	}
	    	
	    	try
	    	{
		       int maxHeight = Integer.parseInt(maxheightStr);	    	
	 	       if(maxHeight > 0)
		       {
				   height = maxHeight;
			   }
	    	}
	    	catch(Exception e)
	    	{
	    		//do nothing
	    	}

			String crop = LibraryApplication.getAppDomainSetting("menuiconmode");
			String imageName = ImageFinder.getImageName(imageUrl);
			imageName = imageName.trim();
			imageUrl = imageUrl.trim();

			String md5FileName = ImageFinder.getMd5FileName(imageUrl, imageName);
			String extendedUrl = ImageFinder.getExtendedUrl(LibraryApplication.context, 0, 0, false, imageUrl);

			// A menuiconmode setting such as "crop" turns "mode=max" in the URL into "mode=crop".
			if(crop != null) {
				extendedUrl = extendedUrl.replace("mode=max", "mode=" +crop);
			}
			
			// The padding is applied as margins only when the icon sits inside a TableRow.
			if(iv_icon.getParent() instanceof TableRow){
				TableRow.LayoutParams lp = (TableRow.LayoutParams) iv_icon.getLayoutParams();
				lp.setMargins(menuiconxpadding, menuiconypadding, menuiconxpadding, menuiconypadding);
				iv_icon.setLayoutParams(lp);
			}

			int resId = ImageFinder.getResourceId(md5FileName, imageName);
			// A resource id other than 0 means a bundled image exists. It is center-cropped to
			// width by height and applied only if the bitmap is not null.
			if (resId != 0) {
				Glide.with(LibraryApplication.context).load(Integer.valueOf(resId)).asBitmap().centerCrop().into(new SimpleTarget<Bitmap>(width,height) {
					@Override
					public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
						if(bitmap != null) {
							iv_icon.setImageBitmap(bitmap);
						}
					}
				});
			}
			else {
				UtilRequestProperty u = ((LibraryApplication) LibraryApplication.context).getUtilRequestPropertyClass();
				// When the request property class says so, the URL is passed through
				// setRequestProperty before Glide loads it.
				if (u.callSubClass()) {
					Glide.with(LibraryApplication.context).load(u.setRequestProperty(extendedUrl)).into(iv_icon);
				} else {
					Glide.with(LibraryApplication.context).load(extendedUrl).into(iv_icon);
				}
			}
		}
	}

	@Override
	public void setAdapter(MenuAdapter adapter) {
		super.setAdapter(listAdapter);
	}

	@Override
	public MenuAdapter getAdapter() {
		return listAdapter;
	}

	@Override
	public List<Item> populateMenuItems(int id) {

		List<Item> l_items;

		// If the activity is gone or finishing, nothing is built and an empty list is returned.
		if(getActivity() !=null && !getActivity().isFinishing()) {

			// An id of 0 means the primary subscription management item from the settings is used.
			// The result is stored in the static Topic.ROOT_ID.
			if (id == 0) {
				id = LibraryApplication.getAppDomainSettingInt("primarysubscriptionmanagementitemid", 0);
			}

			Log.d(TAG + "-populateMenuItems():", "id=" + id);
			Topic.ROOT_ID = id;

			List<Item> items = TopicUtils.getTopics();

			Log.d(TAG + "-populateMenuItems():", "items=" + items);

			topics = new ArrayList<Topic>();
			l_items = new ArrayList<Item>();

			// Each item becomes a Topic and goes through handlePopulate. Only visible topics are
			// listed, and while SHOW_ALL_TOPICS is false only optional ones are. l_items and
			// topics get the same entries in the same order.
			for (Item item : items) {
				//create the topic
				Topic t = new Topic(item);
				Log.d(TAG + "-populateMenuItems():", "t.print()=" + t.print());

				handlePopulate(t);
				if (t.isVisible()) {
					if (SHOW_ALL_TOPICS) {
						topics.add(t);
						l_items.add(item);
					} else {    // only show if optional
						if (t.isOptional()) {
							topics.add(t);
							l_items.add(item);
						}
					}
				}
			}

			if (PushUtils.isPinpointPushTypeAndEnabled()) {
				AWSPinPointCustomAttributes.onSubscribedTopic(subscribedTopicsString);
			}

			// Cleared after the loop, so the first-launch subscribing in handlePopulate happens in
			// one pass only.
			LibraryApplication.IS_FIRST_LAUNCH = false;

			Log.i(TAG + "-populateMenuItems():", "l_items.size()=" + l_items.size()
					+ " topics.size=" + topics.size());

			final List<Item> list = l_items;

			// runOnUiThread runs this at once on the UI thread or posts it there from another
			// thread, so the adapter and list are set on the UI thread. The adapter keeps the
			// topics and subscribedTopics objects rather than copies.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {

					listAdapter = new TopicArrayAdapter(getActivity());
					listAdapter.init(getActivity(), getRootItem(), list, MenuAdapter.MenuType.ITEM, topics, subscribedTopics, SubscribeFragment.this);

					assert (list.size() == topics.size());

					listView.setAdapter(listAdapter);
					setAdapter(listAdapter);

				}
			});

		} else {
			l_items = new ArrayList<Item>();
		}

		return l_items;
	}

	/**
	 * Filters the list on every edit, using the current search text in lower case. listAdapter has
	 * to exist before any text is typed.
	 */
	protected TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			Log.d(TAG + "-afterTextChanged():", "s="+s);
			String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
			listAdapter.filter(text);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// Earlier items are cleared, and search is hidden unless a primary item id is set and that
		// item's HideTopicSubscriptionSearch property is false.
		menu.clear();
		int primarySubscriptionManagementItemId = LibraryApplication.getAppDomainSettingInt(
				"primarysubscriptionmanagementitemid", -1);
		boolean hideTopicSubscriptionSearch = true;

		if(primarySubscriptionManagementItemId != -1)
		{
			Item item = ItemManager.getItemForId(primarySubscriptionManagementItemId);
			boolean hideTopicSubscriptionSearchIEP = item.getItemExtraPropertyBool("HideTopicSubscriptionSearch", false);
			hideTopicSubscriptionSearch = hideTopicSubscriptionSearchIEP;
		}

		if(!hideTopicSubscriptionSearch)
		{
			inflater.inflate(R.menu.menu_cancel_save, menu);
			MenuItem menuItem = menu.findItem(R.id.menu_search);
			editsearch = (EditText) MenuItemCompat.getActionView(menuItem);
			editsearch.addTextChangedListener(textWatcher);

			MenuItem menuSearch = menu.findItem(R.id.menu_search);
			Drawable icon = menuSearch.getIcon();

			//tint the search icon to match the toolbar
			int color = AppStyler.getColorFromAdsField("titlebarbackbuttonfontcolor", Color.WHITE);
			icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
			menuSearch.setIcon(icon);

			MenuItemCompat.setOnActionExpandListener(menuSearch, new MenuItemCompat.OnActionExpandListener() {
				@Override
				public boolean onMenuItemActionCollapse(MenuItem item) {
					// Clearing the text on collapse triggers the watcher with an empty query,
					// which brings back the full topic list.
					editsearch.setText("");
					editsearch.clearFocus();
					return true;
				}

				@Override
				public boolean onMenuItemActionExpand(MenuItem item) {

					editsearch.requestFocus();
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					// Expanding focuses the field and forces the soft keyboard open.
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);

					return true;
				}
			});
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		Log.d(TAG + "-onOptionsItemSelected():", "item=" + item);

		return super.onOptionsItemSelected(item);

	}

	/**
	 * The loading and sync callbacks below do nothing and report no error.
	 */
	@Override
	public boolean hadError() { return false; }

	@Override
	public void updateWebservice(int progress, int max) { }

	@Override
	public void finishedLoading() { }

	@Override
	public void handleError() { }

	/**
	 * Downloads the branding logo off the UI thread and scales it to logoHeight dp high with its
	 * aspect ratio kept. Any failure returns null.
	 */
	public class GetLogo extends AsyncTask<String, Integer, Bitmap>{

		URL logoUrl = null;
		InputStream in;
		@Override
		protected void onPreExecute() {
			// Closes a stream left open by an earlier run of this instance, if there is one.
			if(in !=null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		protected Bitmap doInBackground(String... args) {
			Bitmap bmp = null;
			try {
				logoUrl = new URL(args[0]);
			} catch (MalformedURLException e) {
				System.out.println("Error: " + e.getMessage());
				e.printStackTrace();
			}
			try {
				in = logoUrl.openStream();
				Bitmap decoded = BitmapFactory.decodeStream(in);
				int height = decoded.getHeight();
				int width = decoded.getWidth();
				// For example, a 200 by 100 image with logoHeight 46 and density 2 gives a
				// widthRatio of 92, a height of 92 px and a width of 184 px.
				float widthRatio = ((float) width * logoHeight) /(float)height;
				int logoHt =(int) (logoHeight * density);
				int logoWidth =  (int) (density * widthRatio);
				bmp = Bitmap.createScaledBitmap(decoded, logoWidth, logoHt, false);
				float diff = height - width;

			} catch (Exception e) {
				System.out.println("Error: " + e.getMessage());
				e.printStackTrace();
			} finally {
				// The stream is closed on both success and failure.
				Utils.closeQuietly(in);
			}
			return bmp;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// A null result clears the image, but the logo view is still made visible.
			avaiLogo.setImageBitmap(result);
			avaiLogo.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void backgroundSyncComplete() { }

	@Override
	public void updateProgress(int callablesRemaining) { }
}
