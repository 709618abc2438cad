/*
 * Shows a sync and diagnostics settings screen, colored from the fragment's argument bundle with
 * fallbacks to app item colors. onCreateView builds the whole screen in one pass: it shows device,
 * token and push registration details, wires the check-for-updates and reset rows to confirmation
 * dialogs, restores two diagnostics switches from their preference files, and fills the
 * sync-interval spinner. Each dialog's continue button restarts the app's loading activity with
 * intent flags. The static spinner field is set when the view is built and cleared in
 * onDestroyView. An optional branding bar loads a logo through the GetLogo background task.
 */
package com.zenvevia.amp.lib.mobilesyncsettings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.LoadingActivity;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.messaging.Messaging;
import com.zenvevia.amp.lib.mobile.AWSMobileClient;
import com.zenvevia.amp.lib.mobile.push.GCMTokenHelper;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.util.PushUtils;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.UrlActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Provider;

public class MobileSyncSettingsFragment extends AmpFragment implements View.OnClickListener  
{
	/**
	 * Used as the prefix of every log tag in this class, often joined with the method name.
	 */
	private static String TAG = "MobileSyncSettingsFragment";
	private View view;
	/**
	 * The order of this array fixes the spinner positions: 0 Default, 1 EveryTime, 2 Every Hour, 3
	 * Every 6 Hours, 4 Once Per Day. Both the position lookup in setupSyncIntervalSpinner and the
	 * switch in its listener depend on this order.
	 */
	private String[] syncIntervalStrings = { SYNC_INTERVAL_SETTINGS_DEFAULT, SYNC_INTERVAL_SETTINGS_EVERYTIME, SYNC_INTERVAL_SETTINGS_EVERYHOUR, SYNC_INTERVAL_SETTINGS_EVERY6HOURS, SYNC_INTERVAL_SETTINGS_ONCEPERDAY };
	public static final String SYNC_INTERVAL_SETTINGS_DEFAULT = "Default";
	public static final String SYNC_INTERVAL_SETTINGS_EVERYHOUR = "Every Hour";
	public static final String SYNC_INTERVAL_SETTINGS_EVERY6HOURS = "Every 6 Hours";
	public static final String SYNC_INTERVAL_SETTINGS_EVERYTIME = "EveryTime";
	public static final String SYNC_INTERVAL_SETTINGS_ONCEPERDAY = "Once Per Day";
	/**
	 * Name of the preferences file that holds the push registration time, read in onCreateView
	 * under the key below.
	 */
	public static final String PINPOINT_REGISTRATION_PREFS = "PINPOINT_REGISTRATION_PREFS";
	/**
	 * Key of a long in that file; 0 or missing is shown as the "never" text, and any positive
	 * value is formatted as a time.
	 */
	public static final String PINPOINT_REGISTRATION_LONG_PREFS = "PINPOINT_REGISTRATION_LONG_PREFS";
	public static final String PINPOINT_REGISTRATION_ENDPOINT_ARN_BOOLEAN_SENT_PREFS = "PINPOINT_REGISTRATION_ENDPOINT_ARN_BOOLEAN_SENT_PREFS";

	/**
	 * pic and info for footer
	 */
	protected float density;
	/**
	 * Assigned in setupBrandingBar and then filled by GetLogo.onPostExecute, so the task must not
	 * finish before setupBrandingBar has assigned it.
	 */
	protected ImageView avaiLogo;
	/**
	 * Replaced with a new task on each setupBrandingBar call, so each instance is executed at most once; see GetLogo.
	 */
	private GetLogo getLogo = new GetLogo();

	protected @Inject
	Provider<ImageLoader> providerForImageLoader;
	/**
	 * This is the preferences file name for the main diagnostics switch, and the key below is the
	 * flag inside it.
	 */
	public static final String ENABLE_DIAGNOSTICS_LOGS_PREFS = "enableDiagnosisFlashback";
	public static final String ENABLE_LOGS_BOOLEAN_PREFS = "enableLogs";
	/**
	 * Serves as both the preferences file name and the boolean key inside it for the AR
	 * diagnostics switch.
	 */
	public static final String ENABLE_DIAGNOSTICS_AR_LOGS_PREFS = "enableDiagnosisAR";
	protected Switch enableDiagnosisSwitch;
	/**
	 * Static, so it keeps a reference to the last spinner built by any instance of this fragment,
	 * until that fragment's view is destroyed.
	 */
	public static Spinner spinner;
	/**
	 * Kept as a field rather than a local because SpinnerAdapter.getView reads it to color the
	 * collapsed spinner text.
	 */
	private int cellTextColor;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Makes the host deliver the options menu callbacks below; the diagnostics switch relies
		// on this when it calls invalidateOptionsMenu.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		// The base class inflates the given layout. From here on the code assumes getArguments()
		// is non-null, so opening this fragment without an argument bundle fails at the first
		// getString.
		view = super.onCreateView(inflater, container, savedInstanceState, R.layout.mobile_sync_settings_layout);

		Log.d(MobileSyncSettingsFragment.TAG + "-onCreateView():", "getArguments()=" + getArguments());
		String itemType = getArguments().getString("ItemType");
		Log.d(MobileSyncSettingsFragment.TAG + "-onCreateView():", "itemType=" + itemType);

		// The cell background falls back in order: the "cellbackgroundcolor" argument, then
		// "childrencellbackgroundcolor", then Utils.getItemColor. The resulting color is applied
		// to the interval spinner, not to the cell layouts.
		String cellbackgroundStr = getArguments().getString("cellbackgroundcolor");
		if(cellbackgroundStr == null)
		{
			cellbackgroundStr = getArguments().getString("childrencellbackgroundcolor");
			if(cellbackgroundStr == null)cellbackgroundStr = Utils.getItemColor("cellbackgroundcolor", "");
		}
		int cellbackgroundcolor = ColorService.getColorInt(cellbackgroundStr);

		String backgroundColorStr = getArguments().getString("backgroundcolor");
		if(backgroundColorStr == null)backgroundColorStr = Utils.getItemColor("backgroundcolor", "childrencellbackgroundcolor");
		int backgroundColor = ColorService.getColorInt(backgroundColorStr);
		Log.i(TAG, "backgroundColor hex=" + ColorService.getColorHex(backgroundColor));

		String buttonC = getArguments().getString("buttoncolor");
		// Unlike the cell colors, the button, item text and separator colors have no fallback: a
		// missing argument passes null straight to ColorService.getColorInt.
		int buttonColor = ColorService.getColorInt(buttonC);
		Log.i(TAG, "buttonColor hex=" + ColorService.getColorHex(buttonColor));

		String celltext = getArguments().getString("celltextcolor");
		if(celltext == null)celltext = Utils.getItemColor("celltextcolor", "buttonpressedcolor");
		cellTextColor = ColorService.getColorInt(celltext);
		Log.i(TAG, "cellTextColor hex=" + ColorService.getColorHex(cellTextColor));

		String itemText = getArguments().getString("itemtextcolor");
		int itemTextColor = ColorService.getColorInt(itemText);
		Log.i(TAG, "itemTextColor hex=" + ColorService.getColorHex(itemTextColor));

		String separatorC = getArguments().getString("separatorcolor");
		int separatorColor = ColorService.getColorInt(separatorC);
		Log.i(TAG, "separatorColor hex=" + ColorService.getColorHex(separatorColor));

		((TextView) view.findViewById(R.id.mobilesync_lastsync)).setTextColor(cellTextColor);
		((TextView) view.findViewById(R.id.mobilesync_check_updates)).setTextColor(cellTextColor);
		((TextView) view.findViewById(R.id.mobilesync_app_update_settings_text)).setTextColor(cellTextColor);
		((TextView) view.findViewById(R.id.mobilesync_reset_app_data)).setTextColor(cellTextColor);
		((TextView) view.findViewById(R.id.mobilesync_enable_diagnostics)).setTextColor(cellTextColor);
		((TextView) view.findViewById(R.id.mobilesync_enable_diagnostics_ar)).setTextColor(cellTextColor);
		((TextView) view.findViewById(R.id.mobilesync_device_id_text)).setTextColor(cellTextColor);
		((TextView) view.findViewById(R.id.mobilesync_device_token_text)).setTextColor(cellTextColor);
		((TextView) view.findViewById(R.id.mobilesync_pinpoint_text)).setTextColor(cellTextColor);
		((TextView) view.findViewById(R.id.mobilesync_pinpoint_status_text)).setTextColor(cellTextColor);
		((TextView) view.findViewById(R.id.mobilesync_pinpoint_endpoint_id_text)).setTextColor(cellTextColor);
		((TextView) view.findViewById(R.id.mobilesync_pinpoint_endpoint_arn_text)).setTextColor(cellTextColor);

		// These value views are filled below from different sources: device id from Messaging,
		// registration time and token from preferences, and endpoint id and ARN only when push is
		// registered.
		TextView deviceIdValueTV = ((TextView) view.findViewById(R.id.mobilesync_device_id_value));
		TextView deviceTokenValueTV = ((TextView) view.findViewById(R.id.mobilesync_device_token_value));
		TextView pinpointRegistrationValueTV = ((TextView) view.findViewById(R.id.mobilesync_pinpoint_value));
		TextView pinpointStatusValueTV = ((TextView) view.findViewById(R.id.mobilesync_pinpoint_status_value));
		TextView pinpointEndpointIdValueTV = ((TextView) view.findViewById(R.id.mobilesync_pinpoint_endpoint_id_value));
		TextView pinpointEndpointARNValueTV = ((TextView) view.findViewById(R.id.mobilesync_pinpoint_endpoint_arn_value));

		deviceIdValueTV.setTextColor(cellTextColor);
		deviceTokenValueTV.setTextColor(cellTextColor);
		pinpointRegistrationValueTV.setTextColor(cellTextColor);
		pinpointStatusValueTV.setTextColor(cellTextColor);
		pinpointEndpointIdValueTV.setTextColor(cellTextColor);
		pinpointEndpointARNValueTV.setTextColor(cellTextColor);

		/**
		 * populate deviceIdValueTV
		 */
		deviceIdValueTV.setText(Messaging.getGcmDeviceId());

		/**
		 * populate pinpointRegistrationValueTV
		 */
		String registrationText = getResources().getString(R.string.pinpoint_registration_never_text);
		// A stored time of 0L is the "never registered" case; only a positive value replaces the
		// default text.
		SharedPreferences pinpointRegistrationPrefs = getActivity().getSharedPreferences(PINPOINT_REGISTRATION_PREFS, android.content.Context.MODE_PRIVATE);
		long registrationLong = pinpointRegistrationPrefs.getLong(PINPOINT_REGISTRATION_LONG_PREFS, 0L);
		if(registrationLong > 0)registrationText = Utils.getCalendarStringInFormat(registrationLong);
		pinpointRegistrationValueTV.setText(registrationText);

		/**
		 * populate pinpointStatusValueTV
		 */
		String pinpointStatus = getResources().getString(R.string.pinpoint_status_not_registered_text);

		// The status is chosen in priority order. Disabled notifications give "disabled" whatever
		// the push state; otherwise "registered" needs both the push type enabled and a default
		// mobile client; any other case keeps "not registered".
		boolean notificationsEnabled = NotificationManagerCompat.from(getActivity().getApplicationContext()).areNotificationsEnabled();
		Log.d(MobileSyncSettingsFragment.TAG + "-onCreateView():", "areNotificationsEnabled=" + notificationsEnabled);
		if(!notificationsEnabled)
		{
			pinpointStatus = getResources().getString(R.string.pinpoint_status_disabled_text);
		}
		else if(PushUtils.isPinpointPushTypeAndEnabled() && (AWSMobileClient.defaultMobileClient() != null))
		{
			// Only the text after the last "/" is shown; for example "a/b/c" is shown as "c". An
			// ARN with no slash is shown whole.
			String endPointArn = AWSMobileClient.defaultMobileClient().getPushManager().getEndpointArn();
			if(endPointArn.contains("/"))endPointArn = endPointArn.substring(endPointArn.lastIndexOf("/") + 1);
			Log.d(MobileSyncSettingsFragment.TAG + "-onCreateView():", "isPushEnabled=" + AWSMobileClient.defaultMobileClient().getPushManager().isPushEnabled() + "---isRegistered=" + AWSMobileClient.defaultMobileClient().getPushManager().isRegistered());
			Log.d(MobileSyncSettingsFragment.TAG + "-onCreateView():", "getEndpointId=" + AWSMobileClient.defaultMobileClient().getPinpointManager().getTargetingClient().currentEndpoint().getEndpointId());
			Log.d(MobileSyncSettingsFragment.TAG + "-onCreateView():", "getEndpointId getEndpointArn=" + AWSMobileClient.defaultMobileClient().getPushManager().getEndpointArn() + "---sending endPointArn=" + endPointArn);
			pinpointEndpointARNValueTV.setText(endPointArn);
			// The endpoint id and ARN views are written only in this branch, so in the other two
			// statuses they keep their layout text.
			pinpointEndpointIdValueTV.setText(AWSMobileClient.defaultMobileClient().getPinpointManager().getTargetingClient().currentEndpoint().getEndpointId());
			pinpointStatus = getResources().getString(R.string.pinpoint_status_registered_text);
		}
		pinpointStatusValueTV.setText(pinpointStatus);


		//set Device Token
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences(GCMTokenHelper.SHARED_PREFS_FILE_NAME,android.content.Context.MODE_PRIVATE);
		// If no token has been stored, the same "never" text used for registration is shown in its
		// place.
		String deviceToken = sharedPreferences.getString("deviceToken", getResources().getString(R.string.pinpoint_registration_never_text));
		Log.d(MobileSyncSettingsFragment.TAG, "deviceToken=" + deviceToken);
		deviceTokenValueTV.setText(deviceToken);

		//setup backgrounds
		setupBackground(view.findViewById(R.id.mobilesync_lastsync_layout),"cellbackgroundimage","backgroundcolor");
		setupBackground(view.findViewById(R.id.mobilesync_check_updates_layout),"cellbackgroundimage","backgroundcolor");

		setupBackground(view.findViewById(R.id.mobilesync_app_update_settings_layout),"cellbackgroundimage","backgroundcolor");
		// The spinner gets the resolved cell background color directly, whereas the rows go
		// through setupBackground with the "cellbackgroundimage" and "backgroundcolor" keys.
		view.findViewById(R.id.mobilesync_app_update_settings_spinner).setBackgroundColor(cellbackgroundcolor);
		setupBackground(view.findViewById(R.id.mobilesync_reset_app_data_layout),"cellbackgroundimage","backgroundcolor");
		setupBackground(view.findViewById(R.id.mobilesync_enable_diagnostics_layout),"cellbackgroundimage","backgroundcolor");
		setupBackground(view.findViewById(R.id.mobilesync_enable_diagnostics_ar_layout),"cellbackgroundimage","backgroundcolor");
		setupBackground(view.findViewById(R.id.mobilesync_device_id_layout),"cellbackgroundimage","backgroundcolor");
		setupBackground(view.findViewById(R.id.mobilesync_device_token_layout),"cellbackgroundimage","backgroundcolor");
		setupBackground(view.findViewById(R.id.mobilesync_pinpoint_layout),"cellbackgroundimage","backgroundcolor");
		setupBackground(view.findViewById(R.id.mobilesync_pinpoint_status_layout),"cellbackgroundimage","backgroundcolor");
		setupBackground(view.findViewById(R.id.mobilesync_pinpoint_endpoint_id_layout),"cellbackgroundimage","backgroundcolor");
		setupBackground(view.findViewById(R.id.mobilesync_pinpoint_endpoint_arn_layout),"cellbackgroundimage","backgroundcolor");

		view.findViewById(R.id.mobilesync_lastsync_divider).setBackgroundColor(separatorColor);
		view.findViewById(R.id.mobilesync_check_updates_divider).setBackgroundColor(separatorColor);

		view.findViewById(R.id.mobilesync_app_update_settings_spinner_divider).setBackgroundColor(separatorColor);
		view.findViewById(R.id.mobilesync_enable_diagnostics_divider).setBackgroundColor(separatorColor);
		view.findViewById(R.id.mobilesync_enable_diagnostics_ar_divider).setBackgroundColor(separatorColor);
		view.findViewById(R.id.mobilesync_device_id_divider).setBackgroundColor(separatorColor);
		view.findViewById(R.id.mobilesync_device_token_divider).setBackgroundColor(separatorColor);
		view.findViewById(R.id.mobilesync_pinpoint_divider).setBackgroundColor(separatorColor);
		view.findViewById(R.id.mobilesync_pinpoint_status_divider).setBackgroundColor(separatorColor);
		view.findViewById(R.id.mobilesync_pinpoint_endpoint_id_divider).setBackgroundColor(separatorColor);
		view.findViewById(R.id.mobilesync_pinpoint_endpoint_arn_divider).setBackgroundColor(separatorColor);

		/**
		 * set up click listeners
		 */
		view.findViewById(R.id.mobilesync_check_updates_layout).setOnClickListener(this);
		// Both rows route to this fragment's onClick, which tells them apart by view id.
		view.findViewById(R.id.mobilesync_reset_app_data_layout).setOnClickListener(this);

		/**
		 * set up icons
		 */
		ImageView check_forupdates_icon = (ImageView) view.findViewById(R.id.mobilesync_check_updates_iv);
		Drawable cbg = getResources().getDrawable(R.drawable.sync_double_arrow);
		// SRC_IN keeps the icon's shape (its alpha) and replaces its color with the cell text
		// color, so the icon matches the row text.
		cbg.setColorFilter(cellTextColor, PorterDuff.Mode.SRC_IN);
		check_forupdates_icon.setImageDrawable(cbg);
		ImageView reset_app_data_icon = (ImageView) view.findViewById(R.id.mobilesync_reset_app_data_iv);
		Drawable rbg = getResources().getDrawable(R.drawable.sync_double_arrow);
		rbg.setColorFilter(cellTextColor, PorterDuff.Mode.SRC_IN);
		reset_app_data_icon.setImageDrawable(rbg);
		/**
		 * set up switch
		 *
		 **/
		final SharedPreferences diagnosticsPrefs = getActivity().getSharedPreferences(ENABLE_DIAGNOSTICS_LOGS_PREFS, android.content.Context.MODE_PRIVATE);

		enableDiagnosisSwitch = ((Switch) view.findViewById(R.id.mobilesync_enable_diagnostics_switch));
		boolean enableLogs = diagnosticsPrefs.getBoolean(ENABLE_LOGS_BOOLEAN_PREFS, false);
		// The saved state is applied before the listener is attached, so restoring it does not
		// write the preference back or rebuild the menu. A false value leaves the switch as the
		// layout set it.
		if(enableLogs)enableDiagnosisSwitch.setChecked(enableLogs);
		enableDiagnosisSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonview,boolean isChecked) {
				//if the switch is checked the value will be true otherwise it will be false
				Log.d(TAG, "Switch " + isChecked);
				// apply() writes the preference in the background, so the flag is not yet on disk
				// when this listener returns.
				diagnosticsPrefs.edit().putBoolean(ENABLE_LOGS_BOOLEAN_PREFS, isChecked).apply();
				// Asks the host activity to rebuild its options menu after the logging flag
				// changes.
				getActivity().invalidateOptionsMenu();

			}
		});

		final SharedPreferences diagnosticsArPrefs = getActivity().getSharedPreferences(ENABLE_DIAGNOSTICS_AR_LOGS_PREFS, android.content.Context.MODE_PRIVATE);

		Switch enableDiagnosisARSwitch = ((Switch) view.findViewById(R.id.mobilesync_enable_diagnostics_ar_switch));

		// The file name and the key are the same constant, so reads and writes here must both use
		// ENABLE_DIAGNOSTICS_AR_LOGS_PREFS for the two roles.
		boolean enableLogsAR = diagnosticsArPrefs.getBoolean(ENABLE_DIAGNOSTICS_AR_LOGS_PREFS, false);
		if(enableLogsAR)enableDiagnosisARSwitch.setChecked(enableLogsAR);
		enableDiagnosisARSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonview,boolean isChecked) {
				//if the switch is checked the value will be true otherwise it will be false
				Log.d(TAG, "enableDiagnosisARSwitch Switch " + isChecked);
				diagnosticsArPrefs.edit().putBoolean(ENABLE_DIAGNOSTICS_AR_LOGS_PREFS, isChecked).apply();

			}
		});

		// This overload of the base class method is applied to the whole root view, after the
		// per-row setupBackground calls above.
		setupBackground(view);
		setLastSync();
		setupSyncIntervalSpinner();
		// The branding bar is built only when the app domain setting is true; a missing setting
		// counts as false, and then the bar keeps its layout visibility.
		if(LibraryApplication.getAppDomainSettingBoolean("brandingbarenabled", false))setupBrandingBar(view);

		return view;
	}

	@Override
	public void onClick(View v) 
	{
		// Any other id is ignored; only the two rows given this listener in onCreateView reach
		// here.
		int id = v.getId();
		if(id == R.id.mobilesync_check_updates_layout)
		{
			showCheckForUpdatesAlert();
		}
		else if(id == R.id.mobilesync_reset_app_data_layout)
		{
			showResetAlert();
		}
	}

	private void showCheckForUpdatesAlert()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.mobilesync_settings_check_for_updates_title);
		builder.setMessage(R.string.mobilesync_settings_check_for_updates_message);

		builder.setPositiveButton(R.string.continue_dialog, new DialogInterface.OnClickListener() { 
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				Log.d(MobileSyncSettingsFragment.TAG, "CheckForUpdates and starting loading activity");
				SharedPreferences settings = LibraryApplication.context.getSharedPreferences("LaunchPrefs", Context.MODE_PRIVATE);
				// commit() writes synchronously, so the flag is stored before the loading activity
				// starts and reads it.
				settings.edit().putBoolean("firstLaunchCheckForSync", true).commit();
				LibraryApplication app = (LibraryApplication)LibraryApplication.context;
				Intent intent = new Intent(getActivity(), app.getLoadingActivityClass());
				intent.putExtra("ForceSync", true);
				startActivity(intent);
				// Finishing the current activity makes the loading activity replace the settings
				// screen rather than sit on top of it.
				getActivity().finish();
			}
		});

		builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {          
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();           
			}
		});

		builder.show();
	}

	private void showResetAlert()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.mobilesync_settings_restore_content_title);
		builder.setMessage(R.string.mobilesync_settings_restore_content_message);

		builder.setPositiveButton(R.string.continue_dialog, new DialogInterface.OnClickListener() { 
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				LibraryApplication app = (LibraryApplication)LibraryApplication.context;
				// The intent is built before the mode check so that it is started in every mode,
				// with the reset flags added only in connected mode.
				Intent intent = new Intent(getActivity(), app.getLoadingActivityClass());

				// The database is deleted and the sync flags set only in connected mode; in any
				// other mode the loading activity is started without them.
				if(ConnectionModeService.isConnectedMode())
				{
					SharedPreferences settings = LibraryApplication.context.getSharedPreferences("LaunchPrefs", Context.MODE_PRIVATE);
					settings.edit().putBoolean("firstLaunchCheckForSync", true).commit();
					DatabaseService databaseMainDatabase = DatabaseManager.getMainDatabase();
					databaseMainDatabase.deleteDatabase();
					Log.d(MobileSyncSettingsFragment.TAG, "deleting database and starting loading activity");
					intent.putExtra("ForceSync", true);
					intent.putExtra("ResetDatabase", true);
				}
				// Unlike the check-for-updates dialog, this path does not finish the current
				// activity.
				startActivity(intent);
			}
		});

		builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {          
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();           
			}
		});

		builder.show();
	}

	private void setLastSync()
	{
		// LastSync is read as a millisecond time; 0, including a missing value, leaves the label
		// as the layout set it.
		long time = getActivity().getSharedPreferences("LaunchPrefs", Context.MODE_PRIVATE).getLong("LastSync", 0);

		if(time != 0)
		{
			TextView lastSync_tv = (TextView) view.findViewById(R.id.mobilesync_lastsync);
			// The pattern gives month/day/year with no leading zeros and a 12-hour clock with an
			// AM/PM marker, using the device's default locale.
			SimpleDateFormat format = new SimpleDateFormat("M/d/yyyy h:mm aa");
			lastSync_tv.setText(getString(R.string.mobilesync_settings_lastsync) + " " + format.format(new Date(time)));
		}
	}

	private void setupSyncIntervalSpinner()
	{
		// Assigning the static field lets code outside this instance reach the current spinner;
		// onDestroyView clears it only if it still points at this view's spinner.
		spinner = (Spinner) view.findViewById(R.id.mobilesync_app_update_settings_spinner); 
		spinner.setVisibility(View.VISIBLE);

		ArrayAdapter<String> adapter = new SpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item, syncIntervalStrings); 

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);

		SharedPreferences sharedPreferences = LibraryApplication.context.getSharedPreferences("MobileSyncIntervalSettings", Context.MODE_PRIVATE);

		// A missing preference is treated as "Default", and so is any stored value that matches
		// none of the five names below.
		String mobileSyncInterval = sharedPreferences.getString("MobileSyncInterval", SYNC_INTERVAL_SETTINGS_DEFAULT);

		// The stored name is matched case-insensitively to its position, for example "every hour"
		// gives 2; an unmatched value leaves position 0.
		int spinnerPosition = 0;

		if(mobileSyncInterval.equalsIgnoreCase(SYNC_INTERVAL_SETTINGS_DEFAULT))
		{
			spinnerPosition = 0;
		}
		else if(mobileSyncInterval.equalsIgnoreCase(SYNC_INTERVAL_SETTINGS_EVERYTIME))
		{
			spinnerPosition = 1;
		}
		else if(mobileSyncInterval.equalsIgnoreCase(SYNC_INTERVAL_SETTINGS_EVERYHOUR))
		{
			spinnerPosition = 2;
		}
		else if(mobileSyncInterval.equalsIgnoreCase(SYNC_INTERVAL_SETTINGS_EVERY6HOURS))
		{
			spinnerPosition = 3;
		}
		else if(mobileSyncInterval.equalsIgnoreCase(SYNC_INTERVAL_SETTINGS_ONCEPERDAY))
		{
			spinnerPosition = 4;
		}

		// The initial selection is set without animation before the listener is attached below.
		if(spinnerPosition > 0)spinner.setSelection(spinnerPosition, false);
		else spinner.setSelection(spinnerPosition, false);

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
			{
				Log.d(MobileSyncSettingsFragment.TAG, "SyncInterval item selected:" + position);
				// Starting from "Once Per Day" means position 4, or any position beyond 3, saves
				// that value without an explicit branch.
				String mobileSyncSettings = SYNC_INTERVAL_SETTINGS_ONCEPERDAY;

				if(position == 0)
				{
					mobileSyncSettings = SYNC_INTERVAL_SETTINGS_DEFAULT;    
				}
				else if(position == 1)
				{
					mobileSyncSettings = SYNC_INTERVAL_SETTINGS_EVERYTIME;
				}
				else if(position == 2)
				{
					mobileSyncSettings = SYNC_INTERVAL_SETTINGS_EVERYHOUR;
				}
				else if(position == 3)
				{
					mobileSyncSettings = SYNC_INTERVAL_SETTINGS_EVERY6HOURS;
				}

				// The chosen name is passed to LoadingActivity, which stores it; the spinner reads
				// it back from the "MobileSyncIntervalSettings" file under "MobileSyncInterval".
				LoadingActivity.setMobileSyncSettingsPrefs(mobileSyncSettings);
			}

			public void onNothingSelected(AdapterView<?> parent) 
			{
			}
		});

	}

	protected void setupBrandingBar(final View view)
	{
		// Stored in a field because GetLogo reads it on its background thread to size the logo.
		density = LibraryApplication.getScreenDensity();

		//load colors
		String buttonTextC = LibraryApplication.getAppDomainSetting("buttontextcolor");
		int buttonTextColor = ColorService.getColorInt(buttonTextC);

		String mbuttonC = LibraryApplication.getAppDomainSetting("buttoncolor");
		int mbuttonColor = ColorService.getColorInt(mbuttonC);

		//load version
		String mVersion = LibraryApplication.getAppVersionName();
		if(mVersion!= null)
		{
			// Only the text before the first space is shown after "Version "; a null version name
			// shows as an empty string.
			String parts[] = mVersion.split(" ");
			mVersion = parts[0];
		}
		else mVersion = "";

		String imageUrl = LibraryApplication.getAppDomainSetting("brandingbarimageurl", "http://cdn.brand-media.example/13/generic-icon.png");

		// Held in a final one-element array so the anonymous click listener below can read the
		// URL.
		final String navigateTo [] = { LibraryApplication.getAppDomainSetting("brandingbarnavigateurl", "http://www.brand-site.example") };

		RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.branding_bar_rl);
		rl.setBackgroundColor(mbuttonColor);
		rl.setVisibility(View.VISIBLE);

		Button branding_bar_text = (Button) view.findViewById(R.id.branding_bar); 
		branding_bar_text.setTextColor(buttonTextColor);
		branding_bar_text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		branding_bar_text.setVisibility(View.VISIBLE);

		Log.d(TAG, "setupBrandingBar Version=" + mVersion);
		branding_bar_text.setText("Version " + mVersion);

		avaiLogo = (ImageView) view.findViewById(R.id.logo);
		// A fresh task is needed on every call, because an AsyncTask instance can be executed only
		// once.
		getLogo = new GetLogo();
		getLogo.execute(imageUrl);

		avaiLogo.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Clicking the logo opens UrlActivity with the configured navigate URL as
				// "Content" and a fixed "Name".
				Intent intent = new Intent(getActivity(), UrlActivity.class);
				intent.putExtra("Name", "Brand Site");
				intent.putExtra("Content", navigateTo[0]);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume()
	{
		Log.d(MobileSyncSettingsFragment.TAG + "-onResume():", "Entered");
		super.onResume();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		Log.d(MobileSyncSettingsFragment.TAG + "-onStop():", "Entered");
	}

	@Override
	public void onDestroyView()
	{
		// Identity check against this view's spinner: if another instance has since replaced the
		// static field, that newer spinner is left in place.
		if(view != null && spinner == view.findViewById(R.id.mobilesync_app_update_settings_spinner))spinner = null;
		super.onDestroyView();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater  inflater) 
	{
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		Log.d(MobileSyncSettingsFragment.TAG + "-onOptionsItemSelected():", "item=" + item);
		return super.onOptionsItemSelected(item);

	}

	/**
	 * Downloads the branding logo off the UI thread and scales it to a fixed 46-unit height,
	 * keeping its aspect ratio. An AsyncTask instance can be executed only once, so
	 * setupBrandingBar creates a new one for each call.
	 */
	public class GetLogo extends AsyncTask<String, Integer, Bitmap>
	{

		/**
		 * Set in doInBackground and closed in its finally block.
		 */
		InputStream in;
		URL logoUrl = null ;
		@Override
		protected void onPreExecute()
		{
			// in is assigned only in doInBackground, which closes it, so this close runs only if
			// something else sets the stream.
			if(in != null)
			{
				try 
				{
					in.close();
				}
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}
		@Override
		protected Bitmap doInBackground(String... args) 
		{

			Bitmap bmp = null;
			// Target logo height before density scaling; the width is derived from it to keep the
			// aspect ratio.
			int logoHeight = 46;
			try 
			{
				// If the URL is malformed, logoUrl stays null, so openStream below throws. The
				// generic catch takes that exception and the task returns null.
				logoUrl = new URL(args[0]);

			} 
			catch (MalformedURLException e) 
			{
				System.out.println("Error: "+ e.getMessage());
				e.printStackTrace();
			}

			try 
			{

				in = logoUrl.openStream();
				// decodeStream returns null for data it cannot decode; the following getHeight
				// then throws into the generic catch, and null is returned.
				Bitmap bit = BitmapFactory.decodeStream(in);
				int ht = bit.getHeight();
				int wt = bit.getWidth();

				// width that keeps the aspect ratio at the fixed logo height
				float scaledWidthRatio = ((float) wt * (float) logoHeight) / (float) ht;

				float diff = (float) (ht - wt);

				// Both sides are multiplied by the screen density and truncated to int. For
				// example, a 200x100 image gives 200*46/100 = 92; at density 2 that becomes 184x92
				// pixels.
				int logoHt = (int)(logoHeight*density);
				int logoWidth = (int)(scaledWidthRatio*density);
				bmp = Bitmap.createScaledBitmap(bit, logoWidth, logoHt, false);
			} 
			catch (IOException e) 
			{
				System.out.println("Error: "+ e.getMessage());
				e.printStackTrace();
			}
			catch(Exception e)
			{
				System.out.println("Error: "+ e.getMessage());
				e.printStackTrace();
			}
			finally
			{
				// Runs on success and on every caught failure, so the stream opened above is
				// closed on each path that reaches it.
				Utils.closeQuietly(in);
			}

			return bmp;
		}

		@Override
		protected void onPostExecute(Bitmap result)
		{
			super.onPostExecute(result);
			// Runs on the UI thread. A null result (any download or decode failure) sets no
			// bitmap, but the view is still made visible.
			avaiLogo.setImageBitmap(result);
			avaiLogo.setVisibility(View.VISIBLE);
		}
	}

	private class SpinnerAdapter extends ArrayAdapter<String>
	{
		/**
		 * Holds the same array passed to the superclass; getView indexes it by position, so its
		 * order must match syncIntervalStrings.
		 */
		String[] items = new String[] { };
		Context context;

		public SpinnerAdapter(Context context, int textViewResourceId, String[] objects)
		{
			super(context, textViewResourceId, objects);
			items = objects;
			this.context = context;
		}

		/**
		 * Only the collapsed spinner row goes through this override and gets cellTextColor.
		 * Dropdown rows come from ArrayAdapter's own getDropDownView with the dropdown resource
		 * set in setupSyncIntervalSpinner, so they are not recolored.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View row = convertView;

			// A recycled row is reused as is; a new row is inflated only when none is passed in.
			if(row == null)
			{
				LayoutInflater inflater = LayoutInflater.from(context);
				row = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
			}

			TextView tv = (TextView)row.findViewById(android.R.id.text1);
			tv.setText(items[position]);
			tv.setTextColor(cellTextColor);

			return row;
		}
	}

}
