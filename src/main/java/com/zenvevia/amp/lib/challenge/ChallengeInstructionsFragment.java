/*
 * Shows a challenge's instructions: an optional header image, HTML content in a WebView, and a
 * button that either starts the challenge or just closes the screen. onCreate injects the
 * dependencies. onCreateView reads the fragment arguments, picks the button text, sets up the web
 * view and may open a user data collection form. The page HTML is built off the UI thread by
 * UpdateWebviewTask through WebViewManager and then loaded. The flags cssUpdateInProgress and
 * imageDownloadInProgress are shared between that task and the image-download callbacks, and the
 * progress indicator hides only once both are false.
 */
package com.zenvevia.amp.lib.challenge;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.button.AmpButton;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.image.AnimateFirstDisplayListener;
import com.zenvevia.amp.lib.image.ImageParams;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.AbstractWebviewManager;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.zenvevia.amp.lib.web.WebViewManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Inject;
import javax.inject.Provider;

/** 
 * Fragment that is displayed when the user first arrives at the Challenges screen.
 * */
public class ChallengeInstructionsFragment extends AmpFragment implements AbstractWebviewManager.WebviewManagerDelegate, View.OnClickListener {
   
   private WebView webview;

   /**
    * True while UpdateWebviewTask is running. onCompleteImageDownload reads it to decide whether
    * it may hide the indicator.
    */
   private boolean cssUpdateInProgress = false;
   private boolean imageDownloadInProgress = false;
   private View progressIndicator;
   
   private static String TAG = "ChallengeInstructionsFragment";

   private static final int WEBVIEW_ANIMATION_TIME_MILLIS = 2000;
   private static final int PROGRESS_ANIMATION_TIME_MILLIS = 1000;

   /**
    * Argument key whose string value is parsed as a boolean and passed to webClient.setLeaveApp in
    * setupWebview.
    */
   private static final String IEP_EXTERNAL_LINKS = "externallinks";
   private static final String IMAGE_PATH_ARG = "imageUrl";
   
   private String content;
   private Item item;
   
   private boolean fromListOrDetail;
   private boolean userDataCollectionShown = false;
   
   /**
    * These fields stay null until the inject call in onCreate runs
    * ChallengeInstructionsFragment_MembersInjector.
    */
   @Inject
   AmpWebViewClient webClient;
   @Inject
   Provider<ImageLoader> providerForImageLoader;
   @Inject
   Factory factory;
   
   private String itemType;
      
   @Override
public void onCreate(Bundle savedInstanceState) {
      // Injection happens here, before onCreateView uses webClient and providerForImageLoader. The
      // hosting activity must implement HasActivityComponent, or the cast throws
      // ClassCastException.
      super.onCreate(savedInstanceState);
      ((HasActivityComponent) getActivity()).getComponent().inject(this);
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
         Bundle savedInstanceState) {

      super.onCreateView(inflater, container, savedInstanceState);

      // Grab our parent item
      rootId = this.getArguments().getInt("Id", -1);
      // A missing ItemType becomes "None", which doInBackground later passes to getHtmlContent.
      itemType = this.getArguments().getString("ItemType");
      if (itemType == null) {
         itemType = "None";
      }
      // The "Item" argument must be present, because item is dereferenced below without a null
      // check.
      item = (Item) this.getArguments().get("Item");
      // Content is stored before setupWebview runs, because webClient.init and the background task
      // both read this.content.
      setupContent(getArguments().getString("Content"));
      View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.challenge_instructions_view);
      
      this.setupBackground(view);

      progressIndicator = view.findViewById(R.id.challenge_instructions_wv_progress);
      String mImageUrl = getArguments().getString(IMAGE_PATH_ARG);
      // The header image loads only when an imageUrl argument is given. Otherwise the image view
      // keeps its layout state.
      if (mImageUrl != null) {
         ImageView mImage = (ImageView) view.findViewById(R.id.image);
         ImageParams params = new ImageParams(DeviceInfo.getScreenWidth(), -1, false);
         providerForImageLoader.get().displayImage(mImageUrl, mImage,
               params.createNewOptions(), new AnimateFirstDisplayListener());
      }

      Resources res = getResources();

      String startbuttontext = item.getItemExtraProperty("StartButtonText");
      if (Utils.isNullOrEmpty(startbuttontext)) {
         String startdefault = res.getString(R.string.challenge_start);

      }

      // We have 3 potential text options: a Start/Done, a Specified (admin
      // defined), or a default
      AmpButton instructionBtn = (AmpButton) view.findViewById(R.id.challenge_instructions_btn);
      // A missing flag reads as false, which selects the start variant.
      this.fromListOrDetail = getArguments().getBoolean("fromListOrDetail");
      this.setupButtonColors(instructionBtn);
      // Example: if the screen was opened from a list and DoneButtonText is empty, the button
      // shows challenge_done. If it was opened otherwise and StartButtonText is empty, the button
      // shows challenge_start_now.
      if (fromListOrDetail) {
         // Opened from a list or detail view: pull in either the specified
         // value or the default Done string.
         String doneString = item.getItemExtraProperty("DoneButtonText");
         if (Utils.isNullOrEmpty(doneString)) {
            doneString = res.getString(R.string.challenge_done);
         }
         instructionBtn.setText(doneString);

      } else { // Otherwise set up the "start" variant of the text.

         String startString = item.getItemExtraProperty("StartButtonText");
         if (Utils.isNullOrEmpty(startString)) {
            startString = res.getString(R.string.challenge_start_now);
         }
         instructionBtn.setText(startString);
      }
      instructionBtn.setOnClickListener(this);

      this.setupWebview(view);

      // The form opens only on a fresh start of the challenge, never when the screen is reopened
      // from a list or detail view.
      if (Utils.getUserDataCollection(item, Utils.UDCLocation.STARTOFCHALLENGE) && !fromListOrDetail) {
         this.displayUserDataCollectionForm();
      }
      String nm = item.getName();
      analyticsManager.logEvent(nm, "Challenges_Instructions");
      return view;

   }

   @Override
   public void onClick(View v) {
      if (v.getId() == R.id.challenge_instructions_btn) {
         // Starting the challenge records the instructions in the database, sets
         // "fromInstructions" in the "ChallengeInstructions" preferences, and launches the item's
         // screen with ChallengeRootId. From a list or detail view, the button only closes the
         // screen.
         if (!fromListOrDetail) {
            ChallengeObjectiveDBManager.insertIntoInstructionsTable(this.item.getId(), true);
            SharedPreferences sharedPreferences = (this.getActivity().getSharedPreferences("ChallengeInstructions", Activity.MODE_PRIVATE));
            Intent intent = navManager.getIntentForItem(item);
            intent.putExtra("ChallengeRootId", item.getId());
            // apply updates the in-memory preferences immediately and writes to disk in the
            // background, so a read in this process made after this line sees true.
            sharedPreferences.edit().putBoolean("fromInstructions", true).apply();
            startActivity(intent);
         }
         // The host activity finishes in both branches, so this screen never stays behind the
         // launched one.
         this.getActivity().finish();
      }
   }


   @Override
   public void reloadWebview(String content) {
      // Intentionally empty
   }

   public void setupContent(String newContent) {
      this.content = newContent;
   }

   @SuppressLint({ "SetJavaScriptEnabled" })
   public void setupWebview(View view) {

      // The view is looked up only on the first call, and later calls reuse the same WebView.
      if (webview == null) {
         webview = (WebView) view.findViewById(R.id.challenge_instructions_wv);
      }

      //Keep the horizontal scrollbar from displaying within the webview.
      webview.setHorizontalScrollBarEnabled(false);
      // JavaScript must be enabled for the page to call the "amp" interface added on the next
      // line.
      webview.getSettings().setJavaScriptEnabled(true);
      webview.addJavascriptInterface(new JavascriptInterface(), "amp");
      webview.setWebChromeClient(new WebChromeClient());
      
      webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
      webview.setWillNotCacheDrawing(true);
      webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
      // LOAD_NO_CACHE makes the WebView load resources without reading its cache.
      webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
      
      // The client is initialised with the activity and the raw content before it is attached, so
      // content must already be set.
      webClient.init(this.getActivity(), content);
      webview.setWebViewClient(webClient);
      
      // Example: "true" sets leaveApp to true, while "yes" parses to false. A null or empty value
      // skips setLeaveApp, so the client keeps its own setting.
      String leaveAppString = getArguments().getString(IEP_EXTERNAL_LINKS);
      if (leaveAppString != null && !("".equals(leaveAppString))) {
         boolean leaveApp = Boolean.parseBoolean(leaveAppString);
         webClient.setLeaveApp(leaveApp);
      }
      
      // Loading comes last because the task fades this web view, which must already be configured.
      loadWebviewContent(view);
   }

   public void loadWebviewContent(View view) {
      this.loadCachedFile(true, view);
   }
   
   /**
    * Trigger a webview load that uses a combination of the note text, the
    * webview style, and any references to icons or images in which to replace
    * with local markup. The work runs in a background task.
    */
   private void loadCachedFile(boolean firstLoad, View view) {

      // Each call starts a new AsyncTask, with content arriving in doInBackground as params[0].
      UpdateWebviewTask task = new UpdateWebviewTask(view);
      task.execute(content);

   }

   /**
    * Under AsyncTask, onPreExecute and onPostExecute run on the UI thread and doInBackground runs
    * on a worker thread, so only the middle step may not touch views.
    */
   private class UpdateWebviewTask extends AsyncTask<String, Void, String> {

      private View view;

      public UpdateWebviewTask(View view) {
         this.view = view;
      }

      protected void onPreExecute() {
         // The web view fades out and the flag is raised before the background work starts.
         animateAlphaFadeCompat(ChallengeInstructionsFragment.this.webview, false, WEBVIEW_ANIMATION_TIME_MILLIS);
         ChallengeInstructionsFragment.this.cssUpdateInProgress = true;
         showProgressIndicator();
      }

      protected String doInBackground(String... params) {
         WebViewManager man = new WebViewManager(rootId);
         // The fragment is passed in as the WebviewManagerDelegate, together with rootId and
         // itemType.
         return man.getHtmlContent(ChallengeInstructionsFragment.this, params[0], true, itemType);
      }

      protected void onPostExecute(final String newContent) {

         super.onPostExecute(newContent);

         loadWebviewContent(newContent, view);
         // If an image download is still running, the indicator stays visible and
         // onCompleteImageDownload hides it later. The flag is cleared only after this check.
         if (ChallengeInstructionsFragment.this.imageDownloadInProgress == false ) {
            hideProgressIndicator();
         }
         ChallengeInstructionsFragment.this.cssUpdateInProgress = false;
         animateAlphaFadeCompat(ChallengeInstructionsFragment.this.webview, true, WEBVIEW_ANIMATION_TIME_MILLIS);

      }
   }

   private void loadWebviewContent(String content, View view) {

      // With a null view, nothing is loaded.
      if (view != null) {

         // Allows the content to display over a background image.
         webview.setBackgroundColor(0x00000000);

         // Relative references in the HTML resolve against the app's drawable resources through
         // this base URL.
         webview.loadDataWithBaseURL("file:///android_res/drawable/", content,
               "text/html", "UTF8", null);

      }
   }
   
  /*
   * JavascriptInterface - exposed to the webview page as "amp"; lets the page play audio media.
   */
   public final class JavascriptInterface {
      
      /**
       * The annotation is what makes playMedia callable from page JavaScript as amp.playMedia on
       * newer Android versions.
       */
      @android.webkit.JavascriptInterface
      public void playMedia(final String mediaAddress)  {
         Intent intent = new Intent();
         intent.setAction(android.content.Intent.ACTION_VIEW);
         // Typing the URI as audio/mpeg routes the intent to an app that can play audio.
         intent.setDataAndType(Uri.parse(mediaAddress), "audio/mpeg");
         
         try {
            startActivity(intent);
         } catch (ActivityNotFoundException e) {
            android.util.Log.e(TAG, "Error when starting player activity");
         }
      }

   }
   
   @Override
   public void onCompleteImageDownload() {
      // The indicator hides only if the CSS task has also finished. Otherwise onPostExecute hides
      // it.
      imageDownloadInProgress = false;
      if (cssUpdateInProgress == false) {
         hideProgressIndicator();
      }
   }
   
   @Override
   public void onStartImageDownload() {
      imageDownloadInProgress = true;
      showProgressIndicator();
   }

   // Helper methods to toggle the progress indicator

   private void showProgressIndicator() {
      if (progressIndicator != null) {
         progressIndicator.setVisibility(View.VISIBLE);
         animateAlphaFadeCompat(progressIndicator, true, PROGRESS_ANIMATION_TIME_MILLIS);
      }
   }

   private void hideProgressIndicator() {
      if (progressIndicator != null) {
         animateAlphaFadeCompat(progressIndicator, false, PROGRESS_ANIMATION_TIME_MILLIS);
      }
   }

   @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB_MR1)
   private void animateAlphaFadeCompat(View v, boolean visible, int milliSeconds) {

      // Before HONEYCOMB_MR1 there is no animate(), so visibility is toggled immediately without a
      // fade. With animate(), hiding only fades alpha to 0 and leaves the view VISIBLE.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
         // ViewPropertyAnimator.alpha expects a value from 0 to 1, so 1 is full
         // opacity and 0 fades out completely.
         final float fadeTarget = visible ? 1f : 0f;
         v.animate().alpha(fadeTarget).setDuration(milliSeconds);
      } else {
         if (visible) {
            v.setVisibility(View.VISIBLE);
         } else {
            v.setVisibility(View.INVISIBLE);
         }
      }

   }

  @Override
  public void onResume() {
      android.util.Log.d(TAG + "-onResume():", "Entered");
      super.onResume();
   }
  
   @Override
   public void onPause() {
      super.onPause();
   }
   
   public void displayUserDataCollectionForm() {
       String UDCIdValue = item.getItemExtraProperty("UserDataCollectionFormId");
       int UDCId = 0;
       // Example: "12" gives UDCId 12 and opens item 12. A null or empty value leaves 0, so
       // nothing opens. A non-numeric value makes parseInt throw NumberFormatException.
       if (!Utils.isNullOrEmpty(UDCIdValue)) {
           UDCId = Integer.parseInt(UDCIdValue);
       }
       if (UDCId > 0) {
           Bundle extras = new Bundle();
           // The extras tell the form screen that it was opened from a challenge and which one.
           extras.putBoolean("FromChallenge", true);
           extras.putString("ChallengeName", item.getName());
           Item uDCItem = ItemManager.getItemForId(UDCId);
           navManager.handleItemClickAndLoadActivity(
                   this.getActivity(), 0, uDCItem, extras);
       }
   }

}
