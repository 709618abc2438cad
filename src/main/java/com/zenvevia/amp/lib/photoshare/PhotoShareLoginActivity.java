/*
 * Shows a Flickr login screen for photo sharing and runs Flickr's frob-based sign-in when the
 * login button is pressed. onStart and onStop bracket a Flurry analytics session. onCreate hides
 * the login layout when ConnectionModeService disallows PhotoShare; otherwise it wires the login
 * button to run sendLogin on a background thread. sendLogin fetches a frob and opens the
 * authorization URL. It then waits for a line on standard input, trades the frob for a token and
 * logs the account details.
 */
package com.zenvevia.amp.lib.photoshare;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.aetrion.flickr.Flickr;
import com.aetrion.flickr.FlickrException;
import com.aetrion.flickr.REST;
import com.aetrion.flickr.RequestContext;
import com.aetrion.flickr.auth.Auth;
import com.aetrion.flickr.auth.AuthInterface;
import com.aetrion.flickr.auth.Permission;
import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AMPActivity;
import com.zenvevia.amp.lib.base.AnalyticsHolder;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.flurry.android.FlurryAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class PhotoShareLoginActivity extends AMPActivity {

	private static final String TAG = "LoginActivity"; 
	/**
	 * Set in onStart from the application object, so it is null until the activity has started.
	 */
	private AnalyticsHolder analyticsHolder;
	
	Flickr f;
	RequestContext requestContext;
    
	/**
	 * Starts empty. sendLogin overwrites frob with the value Flickr returns; if getFrob throws,
	 * the previous value is used to build the URL and request the token. On a first attempt that
	 * value is empty.
	 */
	String frob = "";
	String token = "";
	
	/**
	 * Starts our Flurry session
	 */
	@Override
	public void onStart() {
		super.onStart();
		// LibraryApplication.context is cast to LibraryApplication, so any other type stored there
		// throws ClassCastException.
		LibraryApplication lApp = (LibraryApplication) LibraryApplication.context;
		analyticsHolder = lApp.getAnalyticsHolderClass();
		String millisTimeout = getResources().getString(R.string.flurry_timeout_milliseconds);
		// The timeout string resource must parse as a whole number of milliseconds, or
		// Long.parseLong throws NumberFormatException and onStart fails.
		long timeoutInLong = Long.parseLong(millisTimeout);
        analyticsHolder.setFlurryTimeout(timeoutInLong);
        
        // The Flurry key is read as the app domain setting flurryandroidapikey, with the
        // flurry_key resource as the second argument. init and onStartSession both receive the key
        // looked up this way.
        FlurryAgent.init(this, LibraryApplication.getAppDomainSetting("flurryandroidapikey", this.getResources().getString( R.string.flurry_key )));
        FlurryAgent.onStartSession(this, LibraryApplication.getAppDomainSetting("flurryandroidapikey", this.getResources().getString( R.string.flurry_key )));
	}
	
	/**
	 * Ends our Flurry session
	 */
	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}	
	
	/**
	 * Called when the login activity is created.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String title = getIntent().getStringExtra("Name");
		this.setTitle(title);
        setContentView(R.layout.login);
        
        ScrollView scrollView = (ScrollView)findViewById(R.id.scrollview);
        
        //Set scrollview image
        scrollView.setBackgroundResource(AppDomain.getResID(getApplicationContext(), getApplicationContext().getResources().getString( R.string.background_image_default ), "drawable"));
        
        LinearLayout LoginLayout = (LinearLayout) findViewById(R.id.login_content_layout);
        
        boolean allowPhotoShare = ConnectionModeService.isOperationAllowedAndShowAlert(this, "PhotoShare");
        
        // If photo sharing is allowed in the current connection mode, show the layout; otherwise hide it
        if (allowPhotoShare == false)
        {
        	// With the layout gone, neither button gets a listener, so this mode offers no
        	// sign-in.
        	LoginLayout.setVisibility(View.GONE);
        	
        }
        else
        {
	        Button loginButton = (Button) findViewById(R.id.login_button);
	        loginButton.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	// sendLogin makes network requests, so it runs on its own thread; Android throws
	            	// on network use from the UI thread. Failures from sendLogin are only printed, so
	            	// a failed login leaves the user on this screen with no message.
	            	new Thread(new Runnable() {
	            		public void run() {
	            			try {
	            				sendLogin();
	            			} catch (ParserConfigurationException e) {
	            				e.printStackTrace();
	            			} catch (IOException e) {
	            				e.printStackTrace();
	            			} catch (SAXException e) {
	            				e.printStackTrace();
	            			}
	            		}
	            	}).start();
	            	Log.d(TAG, "clicked Login button");
	            }
	        });
	        
	        Button takePhotoButton = (Button) findViewById(R.id.photo_button);
	        takePhotoButton.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	Log.d(TAG, "clicked Take Photo button");
	            }
	        });
        }
        
	}
	
	public void sendLogin() throws ParserConfigurationException, IOException, SAXException {
		Log.d(TAG, "Start send login");
		// A new Flickr client over REST is built on every login attempt. Flickr.debugStream is a
		// static flag, so setting it false affects every Flickr instance in the process.
		f = new Flickr("YOUR_FLICKR_API_KEY", "YOUR_FLICKR_SECRET", new REST());
		Flickr.debugStream = false;
        requestContext = RequestContext.getRequestContext();
        
        AuthInterface authInterface = f.getAuthInterface();
        
		try {
			frob = authInterface.getFrob();
		} catch (FlickrException e1) {
			e1.printStackTrace();
		}

        Log.d(TAG, "frob: "+frob);
		    
		URL url;
		// The URL requests DELETE permission for this frob; the user grants it on the page the
		// intent opens.
		url = authInterface.buildAuthenticationUrl(Permission.DELETE, frob);
		
		Log.d(TAG, "Press return after you granted access at this URL:");
        Log.d(TAG, url.toExternalForm());
        Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url.toExternalForm()));
        startActivity(i);
        // readLine blocks only this background thread, as the pause between opening the consent
        // page and asking for the token.
        BufferedReader infile = new BufferedReader(new InputStreamReader(System.in));
        infile.readLine();

        Auth auth;
		try {
			// The returned Auth is used only to log the user id, names and permission; the token
			// field is not set here.
			auth = authInterface.getToken(frob);
			Log.d(TAG, "Authentication success");
	        Log.d(TAG, "nsid: "+auth.getUser().getId());
	        Log.d(TAG, "Realname: "+auth.getUser().getRealName());
	        Log.d(TAG, "Username: "+auth.getUser().getUsername());
	        Log.d(TAG, "Permission: "+auth.getPermission().getType());
		} catch (FlickrException e) {
			Log.d(TAG, "Authentication failed");
			e.printStackTrace();
		}

        }	
}
