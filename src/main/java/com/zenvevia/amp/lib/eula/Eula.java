/*
 * Shows a one-time license agreement dialog and stores acceptance in a private preferences file.
 * show reads the stored flag. If it is unset, show builds a non-cancelable dialog holding a
 * WebView with the intro page, and only the accept button writes the flag through accept and
 * notifies the listener. If the flag is set, the listener runs at once. A link in the intro page
 * to the full text is caught by the WebView client and opened in PageActivity instead of inside
 * the dialog.
 */
package com.zenvevia.amp.lib.eula;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.zenvevia.amp.lib.web.PageActivity;

public class Eula 
{
	/**
	 * Callback run once the user has agreed: at once on a later launch, or when the accept button
	 * is pressed on the first.
	 */
	public interface OnEulaAgreedTo
	{
		void onEulaAgreedTo();
	}

	private static final String PREFERENCES_EULA = "eula";
	private static final String PREFERENCE_EULA_ACCEPTED = "eula.accepted";

	/**
	 * Returns true only when acceptance was already stored. On first run it returns false right
	 * after showing the dialog, so callers should wait for the listener rather than use the return
	 * value to continue.
	 */
	public static boolean show(final Activity activity, final OnEulaAgreedTo listener) 
	{
		final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_EULA,
				Activity.MODE_PRIVATE);

		boolean accepted = preferences.getBoolean(PREFERENCE_EULA_ACCEPTED, false);
		
		if (!accepted) 
		{
			//inflate our webview:
			final LayoutInflater inflater = LayoutInflater.from(activity);
			View layout = inflater.inflate(R.layout.eula_dialog, null);
			WebView webview = (WebView)layout.findViewById(R.id.webview);
			webview.setBackgroundColor(Color.parseColor("#ff000000"));
			webview.setHorizontalScrollBarEnabled(true);
			AmpWebViewClient client1 = new AmpWebViewClient(){
				
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					
					//Open the full EULA page:
					if(url.equalsIgnoreCase("file:///android_asset/eula"))
					{
						final Intent launchIntent = new Intent();
						Context ctx = activity.getApplicationContext();
						launchIntent.setClass(ctx, PageActivity.class);
						launchIntent.putExtra("Html", "eula");
						launchIntent.putExtra("ItemType", "eula");
						launchIntent.putExtra("Name", "EULA");
						activity.startActivity(launchIntent);
						return true;
					}
					return super.shouldOverrideUrlLoading(view, url);
				}
			};
			webview.setWebViewClient(client1.init(activity, null));
			webview.loadUrl("file:///android_asset/eula_intro.html");
			
			
			
			// builder:
			final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setView(layout);
			builder.setTitle(R.string.eula_title);
			// With no cancel path, back presses cannot dismiss the dialog, so the accept button is
			// the only way to close it.
			builder.setCancelable(false);
			builder.setPositiveButton(R.string.eula_accept,
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							accept(preferences);
							if(listener != null)
								listener.onEulaAgreedTo();
						}

				});
			activity.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

			builder.create().show();
		}
		else
		{
			accepted = true;
			if(listener != null)
				listener.onEulaAgreedTo();
		}

		return accepted;
	}

	private static void accept(SharedPreferences preferences) 
	{
		preferences.edit().putBoolean(PREFERENCE_EULA_ACCEPTED, true).commit();
	}

}
