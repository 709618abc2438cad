/*
 * Shows the result screen at the end of a challenge. It counts objectives whose stored status is
 * PASSED and compares that percentage with the item's required percentage. The outcome picks the
 * success or failure HTML and, depending on DisplayResultsInformation, a summary or detail panel.
 * The HTML goes from setupContent to setupWebview, then through UpdateWebviewTask, which processes
 * it off the UI thread and loads it into the WebView. The task and the image-download callbacks
 * share one progress indicator through two flags, and the indicator is hidden only once both are
 * done. onResume rebuilds the buttons, using doneUDC to choose between a single retake button and
 * a retake/continue pair.
 */
package com.zenvevia.amp.lib.challenge;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.button.AmpButton;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.map.gps_map.ChallengeObjectiveMenuAdapter;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.AbstractWebviewManager;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.zenvevia.amp.lib.web.WebViewManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class ChallengeCompletionFragment extends AmpFragment implements AbstractWebviewManager.WebviewManagerDelegate, OnClickListener{

	private static String TAG = "ChallengeCompletionFragment";
	private static final int PROGRESS_ANIMATION_TIME_MILLIS = 1000;
	private static final int WEBVIEW_ANIMATION_TIME_MILLIS = 2000;
	private static final String IMAGE_PATH_ARG = "imageUrl";
	private static final String IEP_EXTERNAL_LINKS = "externallinks";
	/**
	 * HTML set by setupContent, then read by setupWebview for webClient.init and the processing
	 * task.
	 */
	private String content;
	/**
	 * True while UpdateWebviewTask runs; stops onCompleteImageDownload from hiding the indicator
	 * too early.
	 */
	private boolean cssUpdateInProgress = false;
	/**
	 * True between onStartImageDownload and onCompleteImageDownload; stops the task from hiding
	 * the indicator too early.
	 */
	private boolean imageDownloadInProgress = false;
    /**
     * Set when Continue opens the data collection form, so the next onResume shows only the single
     * retake button.
     */
    private boolean doneUDC = false;

	private View progressIndicator;
	private WebView webview;
	private String mChallengeName;
	private Item item;

	/**
	 * Kept so onResume can rebuild the buttons on the same view.
	 */
	private View mView;

    @Inject Provider<ImageLoader> providerForImageLoader;
    @Inject Factory factory;

    @Inject
    AmpWebViewClient webClient;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The activity's component fills the @Inject fields after super.onCreate; the cast throws
		// ClassCastException if the host activity lacks HasActivityComponent.
		super.onCreate(savedInstanceState);
        ((HasActivityComponent)getActivity()).getComponent().inject(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		// rootId is an inherited field; -1 when the argument is absent.
		this.rootId = getArguments().getInt("Id", -1);
		// The "Item" argument must be present, or the next line throws NullPointerException.
		item = (Item)getArguments().get("Item");
		mChallengeName = item.getName();

		View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.challenge_completion_view);

		mView = view;

		setupBackground(view);

		// Required completion percentage for passing the challenge
		int percentageCompleteRequired = 0;
		if (item.getItemExtraProperty("CompletionPercentageRequirement") != null) {

			// A value that is not an integer throws NumberFormatException; an absent value leaves
			// 0, so any score passes.
			percentageCompleteRequired = Integer.parseInt(item.getItemExtraProperty("CompletionPercentageRequirement"));

		}

		// Get actual user score
		int objectivesCompletedCount = 0;
		float passedPercentage;

		// A null status, or any status other than PASSED (case ignored), counts as not completed.
		for(int i = 0; i < ChallengeObjectiveManager.getTotalCount(rootId); i++)
		{
			String objectiveStatus = ChallengeObjectiveDBManager.getObjectiveStatusValue(ChallengeObjectiveManager.getObjectiveItemArray(rootId).get(i).getId());

			if(objectiveStatus != null && objectiveStatus.equalsIgnoreCase("PASSED"))
				objectivesCompletedCount++;
		}
		// Float division, so 3 of 4 gives 75.0, which passes a requirement of 75 because the
		// checks use >=. With zero objectives, 0f/0 is NaN, every >= test is false, and the
		// failure path is taken.
		passedPercentage = ((float)objectivesCompletedCount / ChallengeObjectiveManager.getTotalCount(rootId) * 100);

        // The pre-result form is opened before any result UI is built.
        if (Utils.getUserDataCollection(item, Utils.UDCLocation.PRERESULT)){
            displayUserDataCollectionForm();
        }

		String displayResultsInformation = item.getItemExtraProperty("DisplayResultsInformation");

		// Only display WebView if displayResultsInformation is set
		if(displayResultsInformation != null)
		{
			progressIndicator = view.findViewById(R.id.challenge_status_wv_progress);

			// This local shadows the field; it stays empty if the chosen Success or Failure
			// content is null or empty.
			String content = "";

			// Display different message depending on whether or not user passed
			// challenge
			if(passedPercentage >= percentageCompleteRequired)
			{
				String successContent = item.getItemExtraProperty("SuccessContent");
				if(!Utils.isNullOrEmpty(successContent))
				{
					content = successContent;
				}
			}
			else
			{
				String failureContent = item.getItemExtraProperty("FailureContent");
				if(!Utils.isNullOrEmpty(failureContent))
				{
					content = failureContent;
				}
			}

			// Must come before setupWebview, which reads the content field.
			setupContent(content);
			setupWebview(view);

			webview.setVisibility(View.VISIBLE);

			// None shows only the WebView; Summary and Detail add their panel; any other value
			// adds nothing.
			if(!displayResultsInformation.equalsIgnoreCase("None"))
			{
				if(displayResultsInformation.equalsIgnoreCase("Summary"))
				{
					((LinearLayout)view.findViewById(R.id.challenge_status_summary_layout)).setVisibility(View.VISIBLE);

					String outOfText = getResources().getString(R.string.completion_summary_out_of);
					TextView summaryCountTv = ((TextView)view.findViewById(R.id.challenge_status_summary_count_tv));
					// Completed count, the out-of string and the total, joined by single spaces.
					summaryCountTv.setText(objectivesCompletedCount + " " + outOfText + " " + ChallengeObjectiveManager.getTotalCount(rootId));
					setTextColor(summaryCountTv);

					TextView summaryTitleTv = ((TextView)view.findViewById(R.id.challenge_status_summary_title_tv));
					if(passedPercentage >= percentageCompleteRequired){
						summaryTitleTv.setText(getResources().getString(R.string.completion_summary_title_good));
					}
					else{
						summaryTitleTv.setText(getResources().getString(R.string.completion_summary_title_failed));
					}
					setTextColor(summaryTitleTv);

					TextView summaryYouGotTv = ((TextView)view.findViewById(R.id.challenge_status_summary_yougot_tv));
					setTextColor(summaryYouGotTv);

					TextView summaryCorrectTv = ((TextView)view.findViewById(R.id.challenge_status_summary_correct_tv));
					setTextColor(summaryCorrectTv);
				}
				else if(displayResultsInformation.equalsIgnoreCase("Detail"))
				{
					((LinearLayout)view.findViewById(R.id.challenge_status_detail_layout)).setVisibility(View.VISIBLE);

					String outOfText = getResources().getString(R.string.completion_summary_out_of);

					String challengeStatus;

					if(passedPercentage >= percentageCompleteRequired){
						challengeStatus = getResources().getString(R.string.completion_detail_goodjob_text);
					}
					else{
						challengeStatus = getResources().getString(R.string.completion_detail_badjob_text);
					}

					TextView detailGoodJobTextTV = (TextView)view.findViewById(R.id.challenge_status_detail_good_job_text);
					// The pass or fail phrase is put before the count, in the same form as the
					// summary text.
					detailGoodJobTextTV.setText(challengeStatus + " " + objectivesCompletedCount + " " + outOfText + " " + ChallengeObjectiveManager.getTotalCount(rootId));
					setTextColor(detailGoodJobTextTV);

					TextView detailTitleTV = ((TextView)view.findViewById(R.id.challenge_status_detail_title));
					setTextColor(detailTitleTV);

					// Set up listview
					List<Item> challengeCompletionList = ItemManager.getChallengeMenuItem(rootId);
					ChallengeObjectiveMenuAdapter adapter = new ChallengeObjectiveMenuAdapter(getActivity(), item, challengeCompletionList, true);
					ListView lv = (ListView)view.findViewById(R.id.challenge_status_detail_lv);

					lv.setAdapter(adapter);
				}
			}
		}

		return view;
	}


    /**
     * A missing or empty form id leaves 0, so nothing opens; a non-numeric id throws
     * NumberFormatException. A positive id is looked up and opened through the inherited
     * navManager.
     */
    public void displayUserDataCollectionForm(){
        String userDataCollectionFormIdString = item.getItemExtraProperty("UserDataCollectionFormId");
        int userDataCollectionFormId = 0;
        if (!Utils.isNullOrEmpty(userDataCollectionFormIdString))
        {
            userDataCollectionFormId = Integer.parseInt(userDataCollectionFormIdString);
        }

        if (userDataCollectionFormId > 0)
        {
            Item uDCItem = ItemManager.getItemForId(userDataCollectionFormId );
            navManager.handleItemClickAndLoadActivity(getActivity(),  0,  uDCItem);
        }
    }

	/**
	 * Called from onResume on every resume, so the result of the doneUDC check is refreshed after
	 * returning from the form.
	 */
	public void setDoneContinueButton(View view){

        boolean doUserDataCollectionOnCompletion = Utils.getUserDataCollection(item, Utils.UDCLocation.ENDOFCHALLENGE);
		AmpButton doneBtn = (AmpButton) view.findViewById(R.id.challenge_status_done_btn);
        AmpButton retakeBtn = (AmpButton) view.findViewById(R.id.challenge_status_retake_btn);
        AmpButton continueBtn = (AmpButton) view.findViewById(R.id.challenge_status_continue_btn);

        String retakeString = item.getItemExtraProperty("RetakeButtonText");
        if (Utils.isNullOrEmpty(retakeString)){
			retakeString =  getActivity().getResources().getString(R.string.retake_text);
        }

        String continueUDCString = item.getItemExtraProperty("ContinueButtonText");
		if (Utils.isNullOrEmpty(continueUDCString)){
			continueUDCString =  getActivity().getResources().getString(R.string.continue_text);
		}

        final String reTake = retakeString;
        final String continueUDC = continueUDCString;

        retakeBtn.setText(reTake);
        continueBtn.setText(continueUDC);
        // The single done button also shows the retake text, since it does the same reset as
        // retake.
        doneBtn.setText(reTake);

        // The two-button layout appears only while end-of-challenge data collection is enabled and
        // Continue has not yet been pressed.
        if (doUserDataCollectionOnCompletion && (!doneUDC)) {
            doneBtn.setVisibility(View.GONE);
            RelativeLayout twoButtonLayout = (RelativeLayout)view.findViewById(R.id.two_button_layout);
            twoButtonLayout.setVisibility(View.VISIBLE);
        }else{
            doneBtn.setVisibility(View.VISIBLE);
            retakeBtn.setVisibility(View.GONE);
            continueBtn.setVisibility(View.GONE);
        }

        doneBtn.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View view) {
                // Logs a retake, clears this challenge's stored results, resets position and
                // completed count for rootId, then restarts the challenge's own activity.
                analyticsManager.logEvent(mChallengeName,"Challenges_Retake");
                ChallengeObjectiveDBManager.deleteChallengeTables(item.getId());
                ChallengeObjectiveDBManager.insertIntoInstructionsTable(item.getId(), false);
                ChallengeObjectiveManager.setPosition(rootId, 0);
                ChallengeObjectiveManager.setCompletedObjectives(rootId, 0);
                // finish() only schedules the activity's end, so getActivity() still returns it
                // for the startActivity call below.
                getActivity().finish();

                Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(item.getId());
                getActivity().startActivity(intent);
                doneUDC = false;
            }

        });

        retakeBtn.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View view) {
                // Same reset and restart as the done button.
                analyticsManager.logEvent(mChallengeName,"Challenges_Retake");
				ChallengeObjectiveDBManager.deleteChallengeTables(item.getId());
				ChallengeObjectiveDBManager.insertIntoInstructionsTable(item.getId(), false);
				ChallengeObjectiveManager.setPosition(rootId, 0);
				ChallengeObjectiveManager.setCompletedObjectives(rootId, 0);
				getActivity().finish();

				Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(item.getId());
				getActivity().startActivity(intent);
				doneUDC = false;
			}

		});

        continueBtn.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View view) {
                // The form opens in another screen; doneUDC makes onResume show the single button
                // when the user returns.
                displayUserDataCollectionForm();
                doneUDC = true;
            }

        });

		// All three buttons get their colors, whichever are visible.
		setupButtonColors(doneBtn);
        setupButtonColors(retakeBtn);
        setupButtonColors(continueBtn);
    }

    @Override
	public void onClick(View view) {

	}

	public void setupContent(String newContent) {

		content = newContent;

	}

	/**
	 * Looks up the WebView only once and reuses it on later calls.
	 */
	@SuppressLint("SetJavaScriptEnabled") public void setupWebview(View view) {

		if(webview == null)
		{
			webview = (WebView)view.findViewById(R.id.challenge_status__wv);

		}

		webview.setHorizontalScrollBarEnabled(false);

        webview.getSettings().setJavaScriptEnabled(true);

        // Page scripts reach JavascriptInterface.playMedia through the name "amp"; this needs
        // JavaScript enabled, as set just above.
        webview.addJavascriptInterface(new JavascriptInterface(), "amp");
        webview.setWebChromeClient(new WebChromeClient());
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.setWillNotCacheDrawing(true);
        webview.getSettings().setRenderPriority(RenderPriority.HIGH);
        // Content is not cached, so each load uses the freshly processed HTML.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Pass webClient activity and content to be processed
        webClient.init(getActivity(), content);
		webview.setWebViewClient(webClient);

		String leaveAppString = getArguments().getString(IEP_EXTERNAL_LINKS);
		if(leaveAppString != null && !"".equals(leaveAppString))
		{
            // Boolean.parseBoolean gives true only for "true" (case ignored); any other non-empty
            // value gives false.
            boolean leaveApp = Boolean.parseBoolean(leaveAppString);
			webClient.setLeaveApp(leaveApp);
		}

		loadWebviewContent(view);
	}

	public void loadWebviewContent(View view) {

		loadCachedFile(true, view);

	}

	private void loadCachedFile(boolean firstLoad, View view){


            // A new task every time, because an AsyncTask instance can be executed only once.
            UpdateWebviewTask task = new UpdateWebviewTask(view);
            task.execute(content);

	}

	private void loadWebviewContent(String content, View view) {

		// A null view, for example from getView() after the view is destroyed, skips the load.
		if(view!=null){
			WebView webview = (WebView)view.findViewById(R.id.challenge_status__wv);
			// ARGB 0x00000000 has zero alpha, so the fragment background shows through the page.
			webview.setBackgroundColor(0x00000000);
			// With this base URL, relative references in the HTML resolve to the app's drawable
			// resources.
			webview.loadDataWithBaseURL("file:///android_res/drawable/", content, "text/html", "UTF8", null);
		}

	}

	@Override
	public void onCompleteImageDownload() {
		imageDownloadInProgress = false;
		// The indicator stays up while the processing task is still running.
		if(!cssUpdateInProgress){
			hideProgressIndicator();
		}

	}

	@Override
	public void onStartImageDownload() {
		imageDownloadInProgress = true;
		showProgressIndicator();
	}

	private void showProgressIndicator(){
		if(progressIndicator!=null){
			progressIndicator.setVisibility(View.VISIBLE);
			animateAlphaFadeCompat(progressIndicator, true, PROGRESS_ANIMATION_TIME_MILLIS);
		}
	}

	private void hideProgressIndicator(){
		if(progressIndicator!=null){
			// On newer APIs this only fades alpha to 0; the view stays VISIBLE.
			animateAlphaFadeCompat(progressIndicator, false, PROGRESS_ANIMATION_TIME_MILLIS);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	private void animateAlphaFadeCompat(View view, boolean fadeIn, int durationMillis) {
		// ViewPropertyAnimator arrived in API 12 (HONEYCOMB_MR1); older devices just toggle
		// visibility with no animation.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1){
			// View.alpha takes 0 to 1, so a target of 1 shows the view fully opaque.
			float alphaTarget = fadeIn ? 1f : 0f;

			// The animation starts by itself; no start() call is needed.
			view.animate()
			.alpha(alphaTarget)
			.setDuration(durationMillis);
		}
		else{
			if(fadeIn){
				view.setVisibility(View.VISIBLE);
			}
			else{
				view.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void reloadWebview(String content) {
		webview.clearCache(false);
		webview.clearView();
		loadWebviewContent(content, getView());
	}

	@Override
	public void onResume() {
		Log.d(TAG+"-onResume():", "Entered");

		super.onResume();
		// mView is the view built in onCreateView.
		setDoneContinueButton(mView);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.challenge_instructions, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem mItem) {

		// An item with no title finishes the activity.
		if(mItem.getTitle() == null)
		{
			getActivity().finish();
		}
		else if(mItem.getTitle().toString().equalsIgnoreCase("Instructions")){
			Intent intent;
			boolean fromListOrDetail = true;

			// Uses the separate ChallengeRootId argument (default 0), not the Id argument read
			// into rootId.
			int itemId = getArguments().getInt("ChallengeRootId", 0);
			Item item = ItemManager.getItemForId(itemId);

			intent = navManager.getIntentForItem(item);
			intent.putExtra("fromListOrDetail", fromListOrDetail);

			// Keeps the extras from navManager's intent but targets ChallengeInstructionsActivity.
			intent.setClass(LibraryApplication.context, ChallengeInstructionsActivity.class);
			startActivity(intent);
		}
		// Every item is reported as handled.
		return true;

	}

	public final class JavascriptInterface
	{
		/**
		 * The annotation is required on API 17 and up for the method to be callable from page
		 * scripts.
		 */
		@android.webkit.JavascriptInterface
		public void playMedia(String mediaAddress)
		{
			Intent intent = new Intent();
			intent.setAction(android.content.Intent.ACTION_VIEW);
			// ACTION_VIEW with an audio/mpeg type lets another installed app play the address.
			intent.setDataAndType(Uri.parse(mediaAddress), "audio/mpeg");

			// Launch other app to play audio
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// When no app can play it, the error is logged and the page goes on.
				Log.e(TAG, "Error when starting player activity");
			}
		}
	}
	private class UpdateWebviewTask extends AsyncTask<String, Void, String>{

		private View view;

		public UpdateWebviewTask(View view){
			this.view = view;
		}

		protected void onPreExecute(){
			// Runs on the UI thread before processing: fades the WebView out and raises the
			// indicator.
			ChallengeCompletionFragment.this.animateAlphaFadeCompat(webview, false, WEBVIEW_ANIMATION_TIME_MILLIS);
			cssUpdateInProgress = true;
			showProgressIndicator();
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs on a worker thread; the fragment is passed as the delegate for image-download
			// and reload callbacks.
			WebViewManager man = new WebViewManager(rootId);

			String newContent = man.getHtmlContent(ChallengeCompletionFragment.this,
					params[0], true, "");
			return newContent;
		}

		@Override
		protected void onPostExecute(String newContent){
			super.onPostExecute(newContent);
			// Loads the processed HTML, whether or not processing changed it.
			loadWebviewContent(newContent, view);
			// The indicator stays if an image download started during processing;
			// onCompleteImageDownload hides it later.
			if(!imageDownloadInProgress){
				hideProgressIndicator();
			}
			// Cleared after the check above, so a later onCompleteImageDownload can hide the
			// indicator.
			cssUpdateInProgress = false;
			ChallengeCompletionFragment.this.animateAlphaFadeCompat(webview, true, WEBVIEW_ANIMATION_TIME_MILLIS);
		}
	}

}
