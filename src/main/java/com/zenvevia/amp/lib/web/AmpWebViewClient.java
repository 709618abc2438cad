/*
 * Routes links tapped in an app WebView. init binds the client to an Activity, injects its
 * navigation and location managers and stores the page text. shouldOverrideUrlLoading then tests
 * each URL against an ordered chain of scheme and substring checks, and either starts an Activity,
 * hands the link to the navigation manager or lets the WebView load it. onPageStarted turns on
 * cookie acceptance and offers each starting URL to the navigation manager. onPageFinished applies
 * a preset height and logs an analytics event. init must run before any page loads, because the
 * callbacks read ctx, pageContent and analyticsManager.
 */
package com.zenvevia.amp.lib.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.map.gps_map.share.MailTo;
import com.zenvevia.amp.lib.util.Utils;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeIntents;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.net.URLDecoder;

import javax.inject.Inject;

public class AmpWebViewClient extends WebViewClient {

    /**
     * Set by member injection; it stays null if the cast in init fails and nothing else injected
     * it, so every use is guarded.
     */
    @Inject
    protected NavigationManager navManager;
    @Inject
    AmpLocationManager locationManager;
    /**
     * Not injected; init takes it from the application object.
     */
    protected AnalyticsManager analyticsManager;
    /**
     * Body text placed in invite emails; init makes it non-null.
     */
    protected String pageContent;
    protected Activity ctx;
    /**
     * When true, URLs that match none of the earlier branches open in an outside app through
     * ACTION_VIEW instead of in the WebView.
     */
    private boolean leaveApp;
    private String internalLinkBehaviorADS;
    private static final String TAG = "AmpWebViewClient";
    /**
     * A value of -1 means no height was set; onPageFinished applies only positive values.
     */
    private float webViewHeight = -1;

    /**
     * Leaves the client unusable until init supplies an Activity and page content.
     */
    @Inject public AmpWebViewClient() {}

    /**
     * Returns this, so creation and setup can be chained.
     */
    public AmpWebViewClient init(Activity activity, String pageContent) {
        this.ctx = activity;
        // An Activity that does not implement HasActivityComponent throws ClassCastException here;
        // it is logged, and the injected fields keep whatever values they already had.
        try {
            ((HasActivityComponent) activity).getComponent().inject(this);
        } catch (ClassCastException e) {
            Log.e(TAG, "Activity with AmpWebViewClient is not an instance of HasActivityComponent");
        }
        // Casts the static application context to LibraryApplication; any other application type
        // would throw here.
        this.analyticsManager = ((LibraryApplication)LibraryApplication.context).getAnalyticsManager();
        // A null page content is turned into an empty string so the invite branch can call trim()
        // on it.
        if (pageContent == null) {
            this.pageContent = "";
        } else {
            this.pageContent = pageContent;
        }
        internalLinkBehaviorADS = LibraryApplication.getAppDomainSetting("internallinkbehavior", "");
        return this;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
        Log.d(TAG, "onPageStarted called url=" + url);
        // force html pages on API 21+ to accept cookies
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = android.webkit.CookieManager.getInstance();
            if (cookieManager != null) {
                cookieManager.setAcceptThirdPartyCookies(view,true);
                cookieManager.setAcceptCookie(true);
                cookieManager.acceptCookie();
                CookieManager.setAcceptFileSchemeCookies(true);
                CookieManager.getInstance().setAcceptCookie(true);
                cookieManager.getCookie(url);
            }
        }
        // Every started URL is offered to handleInternalLink, not only the ones matched in
        // shouldOverrideUrlLoading.
        if (navManager != null) {
            navManager.handleInternalLink(ctx, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView that the app took the URL; returning false lets the
        // WebView go on loading it.
        boolean handled = true;
        Log.i(TAG, "shouldOverrideUrlLoading onPageFinished() url=" + url);

        // The first matching test wins, so order matters: a URL containing both "mailto:" and
        // "youtu.be" takes the email branch.
        if (url.startsWith("internal") || url.contains("internalLinkBehavior")) {
            if (navManager != null) {
                navManager.handleInternalLink(ctx, url);
            }
        } else if (url.startsWith("settings")) {
            if (navManager != null) {
                navManager.handleSettingsLink(ctx, url);
            }
        } else if (url.startsWith("pbn")) {
            // For example, "pbn:/42" becomes "42" and is parsed to 42; text that is not a number
            // makes parseInt throw NumberFormatException.
            String pbnRowID = url.replaceFirst("pbn:/", "");
            if (navManager != null) {
                Intent intent = navManager.getIntentForItemId(Integer.parseInt(pbnRowID));
                if (intent != null) {
                    ctx.startActivity(intent);
                }
            }
        } else if (url.startsWith("amp://twitter")) {
            // Hands the URL back to the calling Activity as the "Url" extra and closes this
            // screen.
            ctx.setResult(Activity.RESULT_OK, new Intent().putExtra("Url", url));
            ctx.finish();
        } else if (url.contains("mailto:")) {
            MailTo mt = MailTo.parse(url);

            Log.d(TAG, "show email " + url);
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("plain/text");

            email.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
            email.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());

            // A missing CC becomes a null extra rather than an array holding null.
            email.putExtra(Intent.EXTRA_CC, mt.getCc() == null ? null : new String[]{mt.getCc()});
            email.putExtra(Intent.EXTRA_TEXT, mt.getBody());
            ctx.startActivity(email);

            view.reload();
        } else if (url.startsWith("tel:")) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            ctx.startActivity(callIntent);
        } else if (url.startsWith("invite")) { // invite by email
            // The invite email is HTML assembled from string resources around pageContent, with
            // the subject taken from the launching intent.
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("text/html");
            final String
                headerString = ctx.getString(R.string.invite_email_header),
                footerString = String.format(ctx.getString(R.string.invite_email_footer), ctx.getString(R.string.extended_app_name)),
                actionString = String.format(ctx.getString(R.string.invite_download_prompt), ctx.getString(R.string.extended_app_name)),
                moreString =  ctx.getString(R.string.more_info_string),
                moreUrl = ctx.getString(R.string.more_info_url),
                moreTxt = ctx.getString(R.string.more_info_url_name);

            // Html.fromHtml turns the markup into a Spanned, so the styling travels inside
            // EXTRA_TEXT.
            Spanned htmlText = Html.fromHtml((
                "<div style=\"font-family:Helvetica; font-size:13px;\"> <p>" +
                    headerString + "</p><p>" +
                    pageContent.trim() + "</p><p style=\"color:#009900; font-size:12px;\"><b>" +
                    footerString + "</b></p><p style=\"font-size:13px\">" +
                    actionString + "<br><br>" +
                    moreString +
                    " <a href=\"" + moreUrl + "\"> <b>" + moreTxt + "</b></a></p></div>")
            );

            String title = ctx.getIntent().getStringExtra("Name");
            if (title == null) {
                title = "";
            }
            email.putExtra(Intent.EXTRA_SUBJECT, title);
            email.putExtra(Intent.EXTRA_TEXT, htmlText);
            // Shows a chooser so the user picks the mail app.
            ctx.startActivity(Intent.createChooser(email, "Email:"));
            return true;
        } else if (url.contains("www.youtube.com/watch") || url.contains("www.youtube.com/v/") || url.contains("www.youtube.com/p/") || url.contains("youtu.be")) {
            // Tries the standalone player first, then a plain play-video intent, and returns false
            // so the WebView loads the page when neither is possible.
            if (YouTubeIntents.isYouTubeInstalled(ctx)) {
                String videoID = AbstractWebviewManager.getYouTubeVideoId(url);
                if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(ctx) == YouTubeInitializationResult.SUCCESS) {
                    ctx.startActivity(YouTubeStandalonePlayer.createVideoIntent(ctx, ctx.getString(R.string.google_api_key), videoID));
                } else if (YouTubeIntents.canResolvePlayVideoIntent(ctx)) { //fallback
                    ctx.startActivity(YouTubeIntents.createPlayVideoIntent(ctx, videoID));
                } else {
                    return false; //load with web view
                }
            } else {
                return false; //YouTube not installed, load with web view
            }
            return true;
        } else if (url.contains("maps.google.com")) {
            // A URL that contains both "maps.google.com" and "google.com/maps" is loaded in the
            // view instead of opening directions.
            if (url.contains("google.com/maps")) {
                view.loadUrl(url);
                return false;
            }

            // GPS is tried first and the network provider is the fallback; both are skipped when
            // locationManager is null.
            Location loc = locationManager != null ? locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER, ctx) : null;
            if (loc == null && locationManager != null) {
                loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER, ctx);
            }
            if (loc != null) {
                String gpsString = loc.getLatitude() + "," + loc.getLongitude();
                // Both the plain and the encoded placeholder are replaced; for example,
                // "saddr=My%20Location" with a fix of 40.7,-74.0 becomes "saddr=40.7,-74.0".
                url = url.replace("My Location", gpsString);
                url = url.replace("My%20Location", gpsString);
            }
            // The rewritten URL opens in UrlActivity, passed as the "Content" extra.
            Intent mapsIntent = new Intent(ctx.getApplicationContext(), UrlActivity.class);
            mapsIntent.putExtra("Name", "Directions");
            mapsIntent.putExtra("Content", url);
            Log.i(TAG, "start new Url Frag Activity");
            ctx.startActivity(mapsIntent);
        } else if (url.contains("google.com/maps")) {
            view.loadUrl(url);
            return false;
        } else if (url.endsWith(".mp3") || url.endsWith(".m4a") || url.endsWith(".wav")) {
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "audio/*");
            ctx.startActivity(intent);
        } else if (UrlFragment.isUnformattedPdf(url)) {
            Log.i(TAG, "isUnformattedPdf = true - URL: " + url);
            final String newURL = UrlFragment.getPdfUrl(url);
            Log.i(TAG, "newURL: " + newURL);
            view.loadUrl(newURL);
            return true;
        } else if (url.contains("share://")) {
            String txt = url.replaceFirst("share://", "");
            String[] textNUrl = txt.split("&");
            String xtxt = "";
            String httpTxt = "";
            for (int i = 0; i < textNUrl.length; i++) {
                if (textNUrl[i].contains("text=")) {
                    String tmTxt = textNUrl[i].replaceFirst("text=", "");
                    try {
                        xtxt =  URLDecoder.decode(tmTxt, "UTF-8");
                    } catch (Exception e) {
                        // undecodable text is left empty
                    }
                } else if (textNUrl[i].contains("url=")) {
                    String tmTxt = textNUrl[i].replaceFirst("url=", "");
                    try {
                        httpTxt =  URLDecoder.decode(tmTxt, "UTF-8");
                    } catch (Exception e) {
                        // undecodable url is left empty
                    }
                }
            }
            txt = xtxt + "\n" + httpTxt;
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, txt);
            share.setType("text/plain");
            ctx.startActivity(share);
        }  else if (url.contains("spreo://")) {
            String spreoId = url.substring(url.indexOf("spreo://") + 8);
            if (navManager != null) {
                navManager.getSpreoIntent(ctx, spreoId);
            }
        } else if (leaveApp) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            ctx.startActivity(intent);
        } else  {
            view.loadUrl(url);
            return false;
        }
        // Every branch that falls through to here reports the URL as handled.
        return handled;
    }

    public boolean getLeaveApp() {
        return leaveApp;
    }

    public void setLeaveApp(boolean leaveApp) {
        this.leaveApp = leaveApp;
    }

    /**
     * The value is truncated to an int when applied; for example, 320.7 becomes 320.
     */
    public void setWebViewHeight(float height) {
        this.webViewHeight = height;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (webViewHeight > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = (int)webViewHeight;
                view.setLayoutParams(params);
            }
        }
        Log.i(TAG, "onPageFinished() url=" + url);
        // Empty URLs and about:blank are not logged.
        if (!Utils.isNullOrEmpty(url) && !url.equalsIgnoreCase("about:blank")) {
            analyticsManager.logEvent(url, "WebView_ViewWebsite");
        }
    }

}
