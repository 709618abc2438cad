/*
 * Shows one challenge objective, either a location check-in or a multiple-choice question, and
 * records the user's result. On creation it reads everything from the fragment arguments. It then
 * starts an AsyncTask that turns the "Content" HTML into the page shown in the WebView, and, for
 * questions, fills a list adapter with the parsed answer options. The submit button works as a
 * small state machine driven by isSubmit, isAlreadyAnswered and isDone: the first press checks GPS
 * range and objective ordering, stores the result through ChallengeObjectiveDBManager and picks
 * the next open objective; later presses navigate onward or finish. The action-bar status icon
 * reflects both the stored status and the live GPS state.
 */
package com.zenvevia.amp.lib.challenge;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.button.AmpButton;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.image.DrawableWrapper;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.map.gps_map.ChallengeDetailMenuAdapter;
import com.zenvevia.amp.lib.map.gps_map.directions.ChallengesDirectionsPlugin;
import com.zenvevia.amp.lib.nav.NavigationManagerImpl;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.AbstractWebviewManager;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.zenvevia.amp.lib.web.WebViewManager;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as the WebView manager's delegate, so image-download start/finish and reload requests from
 * the HTML preparation come back into this fragment. Those callbacks share the progress-indicator
 * flags with UpdateWebviewTask.
 */
public class ChallengeObjectiveDetailFragment extends AmpFragment implements AbstractWebviewManager.WebviewManagerDelegate { 
    /**
     * Argument key whose value, when present and non-empty, is parsed as a boolean and passed to
     * the web client's setLeaveApp.
     */
    private static final String IEP_EXTERNAL_LINKS = "externallinks";
    
    /**
     * Fade durations in milliseconds: the progress indicator fades over one second and the WebView
     * over two.
     */
    private static final int PROGRESS_ANIMATION_TIME_MILLIS = 1000;
    private static final int WEBVIEW_ANIMATION_TIME_MILLIS = 2000;
    
    private static final String IMAGE_PATH_ARG = "imageUrl";
    /**
     * Raw HTML taken from the "Content" argument; it must be set before setupWebview, because both
     * webClient.init and UpdateWebviewTask read it.
     */
    private String content;
    private Bundle args;
    private ListView directionsList;
    @Inject ChallengeDetailMenuAdapter adapter;
    /**
     * Status string read from the objective database row; setImageForMenuItem picks the action-bar
     * icon from it, and null leaves the icon untouched.
     */
    private String objectiveStatus;
    /**
     * Status item of the action bar, assigned in onCreateOptionsMenu; the submit handler swaps its
     * background to locked, passed or failed drawables.
     */
    private MenuItem menuItem;
    /**
     * Passed to the adapter so a question already answered earlier is drawn with its stored
     * selection; set true again when the user submits.
     */
    private boolean isAnswered;
    /**
     * Index of the option whose "correct" flag is true. If several are true, the last one wins; if
     * none is, it stays at its default of 0.
     */
    private int correctAnswerPosition;
    private TextView objectivesToComplete_tv;
    private WebView webview;
    private View progressIndicator;
    private boolean cssUpdateInProgress = false;
    private boolean imageDownloadInProgress = false;
    private Item item;
    /**
     * Number of parsed answer options; when it is 0, a question can be submitted without a
     * selection.
     */
    private int optionsSize;
    /**
     * Next objective still LOCKED or UNLOCKED, written only by checkNextPosition and used to build
     * the intent when navigating from a list.
     */
    private Item nextItem = null;
    private int challengeRootId = 0;
    private int challengeParentId = 0;
    /**
     * True while the next submit press should record a result; cleared on that press, so a later
     * press falls through to navigation.
     */
    private boolean isSubmit;
    /**
     * Set when no open objective remains; the button then reads "done", and pressing it only
     * finishes the activity.
     */
    private boolean isDone;
    private Item challengeParentItem; 
    private boolean fromList; 
    /**
     * Set only in onCreateView from the stored check-answer flag, never by the submit handler.
     * After an in-session submit, presses reach the final navigation branches instead of the
     * already-answered ones.
     */
    private boolean isAlreadyAnswered;
    @Inject AmpWebViewClient webClient;
    private String itemType;
    /**
     * Set when the user closes the result overlay by hand, so the timed slide-off does not animate
     * it a second time.
     */
    private boolean isCancelAnim;
    private String mChallengeName;
    private String mQuestionName;
    private boolean fromTriviaType;
    /**
     * Either "checkin" or "question" selects the submit behaviour; any other value gets no branch
     * in onCreateView, and its click goes through the question path.
     */
    private String objectivetype;
    private static String TAG = "ChallengeObjectiveDetailFragment";
    
	@Inject Factory factory;
    
    /**
     * Injection runs before super.onCreate, so adapter, webClient and factory are set before any
     * later lifecycle callback touches them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	((HasActivityComponent)getActivity()).getComponent().inject(this);
    	
        super.onCreate(savedInstanceState);
        
        //This allows our fragment to add items to the Action Bar
        setHasOptionsMenu(true);       
    }

    /**
     * Reads the arguments, configures the WebView, footer colours and hint button, and then
     * restores stored progress for the objective. The submit button's initial text and flags come
     * from that stored state. The returned view holds the submit listener that drives the rest of
     * the flow.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        
        Log.d(TAG+"-onCreateView():", "savedInstanceState="+savedInstanceState);
        
        // The arguments must be non-null; "Item", "ItemType", "Content", "providehint" and
        // "objectivetype" are read from them below.
        args = getArguments();
        Log.d(TAG+"-onCreateView():", "args="+args);        
        
		// Defaults to -1 when "Id" is absent; the parent id lookup and the WebViewManager in
		// UpdateWebviewTask both use this value.
		rootId = args.getInt("Id", -1); // get the id of the Item to be displayed between all the activities
		
        itemType = args.getString("ItemType");
        // Substitutes "None" so the HTML preparation in the background task never receives a null
        // item type.
        if (itemType == null) itemType = "None";

        // The Item must be present, because its name and id are dereferenced further down.
        item = (Item) args.get("Item");
        
        
        setupContent(args.getString("Content"));

        challengeRootId = args.getInt("ChallengeRootId");
        // The parent id is looked up from rootId, not from the Item argument. It keys every
        // ChallengeObjectiveManager call that counts objectives, tracks position and keeps the
        // completed tally.
        challengeParentId = ItemManager.getParentIdForItem(rootId);
        
        if(args.getBoolean("fromList")) {
        	fromList = true;
        }
        else {
		    fromList = false;
		}

        if(args.getBoolean("fromTriviaType")) {
        	fromTriviaType = true;
        }
        else {
        	fromTriviaType = false;	
        }

        // A static flag on the directions plugin is raised for non-trivia objectives, so state
        // outside this fragment knows a detail view has been opened.
        if(!fromTriviaType) {
        	ChallengesDirectionsPlugin.isobjectiveDetailViewLoaded = true; 
        }
        
        // The challenge root item must exist, since its name is read immediately; it also supplies
        // fallback extra properties for colours, button texts and graphics.
        challengeParentItem = ItemManager.getItemForId(getArguments().getInt("ChallengeRootId"));
        mChallengeName = challengeParentItem.getName();
        mQuestionName = item.getName();

        View rootView = super.onCreateView(inflater, container, savedInstanceState, R.layout.challenge_objective_detail_screen);
        
        setupBackground(rootView);

        // The indicator is looked up before setupWebview, because the task started there calls
        // showProgressIndicator in onPreExecute.
        progressIndicator = rootView.findViewById(R.id.challenge_detail_wv_progress);

        setupWebview(rootView);
        
        // The "fromInstructions" flag is consumed once: the form may show, and the flag is reset
        // to false, so reopening a detail screen later does not show the form again.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ChallengeInstructions", Context.MODE_PRIVATE);
        boolean fromInstructions = sharedPreferences.getBoolean("fromInstructions", false);
        
        Log.d(TAG, "fromInstructions=" + fromInstructions);
        
        if(fromInstructions && Utils.getUserDataCollection(challengeParentItem, Utils.UDCLocation.AFTERINTROSCREEN))
        	displayUserDataCollectionForm();
        sharedPreferences.edit().putBoolean("fromInstructions", false).apply();         

        // Only the value "true", in any case, shows the hint button; any other value hides it
        // while it keeps its layout space. The argument must be non-null.
        if(args.getString("providehint").equalsIgnoreCase("true")){
        	setupButtonColors(((AmpButton)rootView.findViewById(R.id.challenge_detail_hint_btn)));
        	((AmpButton)rootView.findViewById(R.id.challenge_detail_hint_btn)).setVisibility(View.VISIBLE);
        }
        else{
        	((AmpButton)rootView.findViewById(R.id.challenge_detail_hint_btn)).setVisibility(View.INVISIBLE); 
        }
        
        ((AmpButton)rootView.findViewById(R.id.challenge_detail_hint_btn)).setOnClickListener(new View.OnClickListener() {                    
            @Override                   
            public void onClick(View v) {                  
            	showHintAlert(getActivity(), args.getString("hintalerttitle"), args.getString("hintalerttext"));                                                       
            }
        });

        
        
        final AmpButton submit_btn = (AmpButton) rootView.findViewById(R.id.challenge_detail_submit_btn);
        
        //Optional custom text for the submit button
        final String submitButtonTextString = item.getItemExtraProperty("QuestionSubmitButtonText");
        if(!Utils.isNullOrEmpty(submitButtonTextString)) {
        	submit_btn.setText(submitButtonTextString);
        }
        
        setupButtonColors(submit_btn);
        
        objectivesToComplete_tv = (TextView) rootView.findViewById(R.id.challenge_detail_tocomplete_qns_tv);
        
        setTextColor(objectivesToComplete_tv);

        // The footer text colour comes from the parent's "FooterTextColor" and falls back to
        // white; either one replaces the colour just set by setTextColor.
        String footerTextColor = null;
        if (challengeParentItem != null) {
            footerTextColor = challengeParentItem.getItemExtraProperty("FooterTextColor");
        }
        
        if (Utils.isNullOrEmpty(footerTextColor)) {
            objectivesToComplete_tv.setTextColor(Color.WHITE);
        } 
        else {
            objectivesToComplete_tv.setTextColor(ColorService.getColorInt(footerTextColor));
        }      
        
        RelativeLayout bottomBarRL = (RelativeLayout) rootView.findViewById(R.id.challenge_detail_bottomview_layout);
        // Background fallback chain: the parent's "FooterBackgroundColor", then the app-wide
        // "TitleBarBackgroundColor" if it has non-blank text, then black.
        String footerBackgroundColor = null;
        
        if (challengeParentItem != null) {
            footerBackgroundColor = challengeParentItem.getItemExtraProperty("FooterBackgroundColor");
        }
        
        if (Utils.isNullOrEmpty(footerBackgroundColor)) {
            String titleBarBackgroundColor = LibraryApplication.getAppDomainSetting("TitleBarBackgroundColor");
            if(titleBarBackgroundColor != null && titleBarBackgroundColor.trim().length() > 0) {
                int bgColor = ColorService.getColorInt(titleBarBackgroundColor);
                bottomBarRL.setBackgroundColor(bgColor);
            }
            else {
                bottomBarRL.setBackgroundColor(Color.BLACK);
            }
        } 
        else {
            bottomBarRL.setBackgroundColor(ColorService.getColorInt(footerBackgroundColor));
        }

        directionsList = (ListView) rootView.findViewById(android.R.id.list);
        objectivetype = args.getString("objectivetype");
        
        // A check-in already marked answered looks for the next open objective. Otherwise the
        // button waits for a first check-in press.
        if(objectivetype.equalsIgnoreCase("checkin")) {
            ChallengeObjectiveDBManager.Objectives objective = ChallengeObjectiveDBManager.getObjectiveValues(item.getId());
            objectiveStatus = objective.getObjective_status();
            if(objective.getObjective_check_answer() != null && objective.getObjective_check_answer()) {
                isAlreadyAnswered = true;
                // The search starts right after the manager's current position and wraps once to
                // the start. With 5 objectives and current position 2, indices 3 and 4 are tried,
                // then 0 through 4. A hit also moves the manager's position to that index.
                int nextPosition = (ChallengeObjectiveManager.getCurrentPosition(challengeParentId))+1;
                boolean isFound = checkNextPosition(nextPosition);
                if(!isFound){
                    isFound = checkNextPosition(0);
                }
                if(isFound) {
                    submit_btn.setText(getResources().getString(R.string.next_text));
                }
                else {
                    isDone = true;
                    submit_btn.setText(getResources().getString(R.string.done));
                    ChallengeObjectiveManager.setDisplayImageOnChallengeCompletion(true);
                }
            }
            else {
                // The literal text is set here, not from resources or item properties.
                submit_btn.setText("check In");
                isSubmit = true;
            }
        }
        else if(objectivetype.equalsIgnoreCase("question")) {
            // Each element of the "answers" JSON array needs a "text" string and a "correct"
            // boolean; the option order here is the index compared against the adapter's
            // selection.
            ArrayList<String> optionsArray = new ArrayList<String>();
            try {
                
                final JSONArray valarray = new JSONArray(args.getString("answers"));
                for(int i=0; i< valarray.length(); i++) {
                    String textAttr = valarray.getJSONObject(i).getString("text");
                    if(valarray.getJSONObject(i).getBoolean("correct")) {
                        correctAnswerPosition = i;
                    }
                    optionsArray.add(textAttr);
                }
            }
            catch (JSONException e) {
                Log.e("JSON", "There was an error parsing the JSON", e);
            }
            optionsSize = optionsArray.size();
            
            ChallengeObjectiveDBManager.Objectives objective = ChallengeObjectiveDBManager.getObjectiveValues(item.getId());
            // Restores the stored selection for an answered question; for an unanswered one it is
            // reset to -1 below, so the adapter shows no choice.
            int selectedAnswer = objective.getObjective_selected_answer();
            if(objective.getObjective_check_answer() != null && objective.getObjective_check_answer()) {
                isAlreadyAnswered = true;
                isAnswered = true;
                int nextPosition = (ChallengeObjectiveManager.getCurrentPosition(challengeParentId))+1;
                boolean isFound = checkNextPosition(nextPosition);
                if(!isFound){
                    isFound = checkNextPosition(0);
                }
                if(isFound) {
                    submit_btn.setText(getResources().getString(R.string.next_text));
                }
                else {
                    isDone = true;
                    submit_btn.setText(getResources().getString(R.string.done));
                    ChallengeObjectiveManager.setDisplayImageOnChallengeCompletion(true);
                }
            }
            else {
                selectedAnswer = -1;
                isSubmit = true;
                // Button text for a fresh question inside a challenge: non-trivia uses the
                // parent's "checkinbuttontext", trivia uses "questionsubmitbuttontext", and both
                // fall back to the submit_text string.
                if(challengeParentId > 0) {
                    if(!fromTriviaType) {
                        String checkInButtonText = null;
                        if (challengeParentItem != null) {
                            checkInButtonText = challengeParentItem.getItemExtraProperty("checkinbuttontext");
                        }
                        
                        if(!Utils.isNullOrEmpty(checkInButtonText)){
                            submit_btn.setText(checkInButtonText);
                        }
                        else {
                            submit_btn.setText(getResources().getString(R.string.submit_text));
                        }
                    }
                    else {
                        String questionSubmitButtonText = null;
                        if (challengeParentItem != null) {
                            questionSubmitButtonText = challengeParentItem.getItemExtraProperty("questionsubmitbuttontext");
                        }
                        
                        if(!Utils.isNullOrEmpty(questionSubmitButtonText)){
                            submit_btn.setText(questionSubmitButtonText);
                        }
                        else {
                            submit_btn.setText(getResources().getString(R.string.submit_text));
                        }
                    }
                }
                else {
                    submit_btn.setText(getResources().getString(R.string.submit_text));
                }
            }

            objectiveStatus = objective.getObjective_status();
            // isAnswered tells the adapter whether to render results. It is true only when the
            // stored check-answer flag was set.
            adapter.init(getActivity(), args, optionsArray, selectedAnswer, correctAnswerPosition, isAnswered, item);
            directionsList.setAdapter(adapter);
        }
        
        // Completed means a stored status of PASSED or FAILED. For example, 5 objectives with 2
        // passed and 1 failed shows "2 more"; LOCKED, UNLOCKED or missing statuses count as
        // remaining.
        int objectivesCompletedCount = 0;
        for(int i = 0; i < ChallengeObjectiveManager.getTotalCount(challengeParentId); i++) {
            Item obj_item = ChallengeObjectiveManager.getObjectiveItemArray(challengeParentId).get(i);
            String statusValue = ChallengeObjectiveDBManager.getObjectiveStatusValue(obj_item.getId());
            if(statusValue != null && (statusValue.equalsIgnoreCase("PASSED") || statusValue.equalsIgnoreCase("FAILED"))) {
                objectivesCompletedCount++; 
            }
        }
        objectivesToComplete_tv.setText((ChallengeObjectiveManager.getTotalCount(challengeParentId)-objectivesCompletedCount)+ " more");


        submit_btn.setOnClickListener(new View.OnClickListener() {                    
            @Override                   
            public void onClick(View v) { 
                // The GPS state is fetched on every press; in this handler it decides range
                // blocking and whether a check-in counts as passed.
                String objective_state = ChallengeObjectiveManager.checkGPSTracker(getActivity(), item, TAG);
                Log.d(TAG+"-onClick", "objective_state="+objective_state);

                // Range and ordering checks apply only to objectives not answered before this
                // screen opened.
                if(!(isAlreadyAnswered)) { //Question has not been answered yet
                    Resources res = getResources();
                    // Being out of range blocks only the recording press (isSubmit). Once a result
                    // has been stored, a later press can still navigate away.
                    if(objective_state != null && objective_state.equalsIgnoreCase("FAILED")) {
                        if(isSubmit) {
                            String title = res.getString(R.string.challenge_out_of_range_title);
                            String message = res.getString(R.string.challenge_out_of_range_message);
                            DrawableWrapper.setBackgroundDrawableForMenuItem(menuItem, getActivity().getResources().getDrawable(R.drawable.challenge_detail_locked));
                            showHintAlert(getActivity(), title, message);
                            return;
                        }
                    }
                   
                    // The returned value is used as an item id. When it is negative the ordering
                    // check is skipped; otherwise a previous objective still LOCKED or UNLOCKED
                    // blocks submission, but only when NavigationManagerImpl requires completion
                    // in order.
                    int prevPosition = ChallengeObjectiveManager.getPrevObjectiveItemWithoutIncreasingPosition(challengeParentId);
                    Item tempItem = ItemManager.getItemForId(prevPosition);
                    String status;
                    if(prevPosition >= 0) {
                        status = ChallengeObjectiveDBManager.getObjectiveStatusValue(tempItem.getId());
                        if(status != null && (status.equalsIgnoreCase("UNLOCKED") || status.equalsIgnoreCase("LOCKED"))
                                &&(NavigationManagerImpl.ObjectiveCompletionOrderingRequired)) {
                            String title = res.getString(R.string.challenge_out_of_order_title);
                            String message = res.getString(R.string.challenge_out_of_order_message);
                            DrawableWrapper.setBackgroundDrawableForMenuItem(menuItem, getActivity().getResources().getDrawable(R.drawable.challenge_detail_locked));
                            showHintAlert(getActivity(), title, message);
                            return;
                        }
                    }
                }
                

                if(objectivetype.equalsIgnoreCase("checkin")) {
                    // Already answered before opening: finish when nothing is left. Otherwise,
                    // from a list, open the next objective directly; from the map, raise the
                    // plugin's showNextObjective flag and let the map move on after this activity
                    // finishes.
                    if(isAlreadyAnswered) {
                        if(isDone) {
                            getActivity().finish();
                        }
                        else {
                            if (fromList) {
                                Intent intent = navManager.getIntentForItem(nextItem);
                                intent.putExtra("fromList", fromList); 
                                intent.putExtra("fromTriviaType", fromTriviaType); 
                                intent.putExtra("ChallengeRootId", getArguments().getInt("ChallengeRootId", 0));
                                startActivity(intent);
                            }
                            else {
                            	ChallengesDirectionsPlugin.showNextObjective = true;
                            }
                            getActivity().finish();
                        }
                    }
                    else if(isSubmit) {
                        // Clearing isSubmit first means the next press skips this branch and
                        // reaches the navigation branch below.
                        isSubmit = false;

                        // The FAILED case already returned during the range check, so the state
                        // here is PASSED, null or some other value. Only PASSED bumps the
                        // completed tally and the footer count.
                        if(objective_state != null && objective_state.equalsIgnoreCase("PASSED")) {
                            objective_state = "PASSED";
                            ChallengeObjectiveManager.setCompletedObjectives(challengeParentId, ((ChallengeObjectiveManager.getCompletedObjectives(challengeParentId))+1));
                            analyticsManager.logEvent(mQuestionName, "Challenges_UnlockLoc");                             
                            objectivesToComplete_tv.setText((ChallengeObjectiveManager.getTotalCount(challengeParentId)-ChallengeObjectiveManager.getCompletedObjectives(challengeParentId))+ " more");
                            DrawableWrapper.setBackgroundDrawableForMenuItem(menuItem, getActivity().getResources().getDrawable(R.drawable.challenge_objective_passed));

                        }
                        // A null GPS state writes nothing, leaving the objective open. Check-ins
                        // store -1 for both the selected and the correct answer.
                        if (objective_state != null) {
                            ChallengeObjectiveDBManager.insertIntoObjectivesTable(item.getId(), ItemManager.getParentIdForItem(item.getId()), objective_state, -1, -1, true);
                        }
                        
                        // With ordered completion, the following objective is stored as UNLOCKED
                        // when the user is already within its GPS range, otherwise LOCKED. That is
                        // the status checkNextPosition and the ordering check read.
                        if(NavigationManagerImpl.ObjectiveCompletionOrderingRequired) {
                            String objectiveState = ChallengeObjectiveManager.checkGPSTracker(getActivity(), 
                                    ItemManager.getItemForId(
                                    ChallengeObjectiveManager.getNextObjectiveItemWithoutIncreasingPosition(challengeParentId)), 
                                    TAG);
                            
                            if(objectiveState != null && objectiveState.equalsIgnoreCase("PASSED")) {
                                ChallengeObjectiveDBManager.insertIntoObjectivesTable(ChallengeObjectiveManager.getNextObjectiveItemWithoutIncreasingPosition(challengeParentId), ItemManager.getParentIdForItem(item.getId()), "UNLOCKED", -1, -1, false);
                            }
                            else {
                                ChallengeObjectiveDBManager.insertIntoObjectivesTable(ChallengeObjectiveManager.getNextObjectiveItemWithoutIncreasingPosition(challengeParentId), ItemManager.getParentIdForItem(item.getId()), "LOCKED", -1, -1, false);
                            }
                        }
                        
                        // The next-objective search runs after the database writes, so the
                        // objective just recorded no longer counts as open, unless its state was
                        // stored as LOCKED or UNLOCKED.
                        int nextPosition = (ChallengeObjectiveManager.getCurrentPosition(challengeParentId))+1;
                        boolean isFound = checkNextPosition(nextPosition);
                        if(!isFound) {
                            isFound = checkNextPosition(0);
                        }
                        if(isFound) {
                            submit_btn.setText(getResources().getString(R.string.next_text));
                        }
                        else {
                            isDone = true;
                            submit_btn.setText(getResources().getString(R.string.done));
                            ChallengeObjectiveManager.setDisplayImageOnChallengeCompletion(true);
                        }

                        // The result overlay slides in only when DisplayGraphic on the item or
                        // parent allows it.
                        if(checkDisplayGraphic()) {
                            setAnimations(objective_state);
                        }
                    }
                    else {
                        if(isDone) {
                            getActivity().finish();
                        }
                        else {
                            if (fromList) {
                                Intent intent = navManager.getIntentForItem(nextItem);
                                intent.putExtra("fromList", fromList); 
                                intent.putExtra("fromTriviaType", fromTriviaType); 
                                intent.putExtra("ChallengeRootId", getArguments().getInt("ChallengeRootId", 0));
                                startActivity(intent);
                            }
                            else {
                            	ChallengesDirectionsPlugin.showNextObjective = true;
                            }
                            getActivity().finish();
                        }
                    }

                }
                else {
                    // An adapter position of -1 means nothing is selected. An unanswered question
                    // with options asks for a selection instead of submitting, but a question with
                    // zero options may be submitted empty.
                    if((adapter.getCurrentPosition() == -1) && (!(isAlreadyAnswered)) && optionsSize != 0) {
                        Resources res = getResources();
                        showHintAlert(getActivity(), res.getString(R.string.challenge_select_answer_title), res.getString(R.string.challenge_select_answer_message));
                    }
                    else if(isAlreadyAnswered) {
                        if(isDone) {
                            getActivity().finish();
                        }
                        else {
                            if (fromList) {
                                Intent intent = navManager.getIntentForItem(nextItem);
                                intent.putExtra("fromList", fromList); 
                                intent.putExtra("fromTriviaType", fromTriviaType); 
                                intent.putExtra("ChallengeRootId", getArguments().getInt("ChallengeRootId", 0));
                                startActivity(intent);
                            }
                            else {
                            	ChallengesDirectionsPlugin.showNextObjective = true;
                            }
                            getActivity().finish();
                        }
                    }
                    else if(isSubmit) {
                        isAnswered = true;
                        isSubmit = false;
                        int userOption = adapter.getCurrentPosition();
                        // Right and wrong answers both bump the completed tally and the remaining
                        // count; only the state, the analytics event and the icon differ. For
                        // example, with correct index 1 and selection 2, FAILED is stored.
                        if (userOption == correctAnswerPosition) {
                            analyticsManager.logEvent(mQuestionName, "Challenges_Correct"); 
                            objective_state = "PASSED";
                            ChallengeObjectiveManager.setCompletedObjectives(challengeParentId, ((ChallengeObjectiveManager.getCompletedObjectives(challengeParentId))+1));

                            objectivesToComplete_tv.setText((ChallengeObjectiveManager.getTotalCount(challengeParentId)-ChallengeObjectiveManager.getCompletedObjectives(challengeParentId))+ " more");
                            DrawableWrapper.setBackgroundDrawableForMenuItem(menuItem, getActivity().getResources().getDrawable(R.drawable.challenge_objective_passed));
                            
                            
                        }
                        else if (userOption != correctAnswerPosition) {
                            analyticsManager.logEvent(mQuestionName, "Challenges_Wrong");
                            objective_state = "FAILED";
                            ChallengeObjectiveManager.setCompletedObjectives(challengeParentId, ((ChallengeObjectiveManager.getCompletedObjectives(challengeParentId))+1));

                            objectivesToComplete_tv.setText((ChallengeObjectiveManager.getTotalCount(challengeParentId)-ChallengeObjectiveManager.getCompletedObjectives(challengeParentId))+ " more");
                            DrawableWrapper.setBackgroundDrawableForMenuItem(menuItem, getActivity().getResources().getDrawable(R.drawable.challenge_objective_failed));
                            
                        }
                        else {
                            objective_state = "UNLOCKED";
                        }

                        // Stores the chosen and correct indices with the state, so reopening
                        // restores the selection through getObjective_selected_answer.
                        ChallengeObjectiveDBManager.insertIntoObjectivesTable(item.getId(), ItemManager.getParentIdForItem(item.getId()), objective_state, userOption, correctAnswerPosition, true);
                        
                        if(NavigationManagerImpl.ObjectiveCompletionOrderingRequired) {
                            String objectiveState = ChallengeObjectiveManager.checkGPSTracker(getActivity(), 
                                    ItemManager.getItemForId(
                                            ChallengeObjectiveManager.getNextObjectiveItemWithoutIncreasingPosition(challengeParentId)), 
                                    TAG);
                            
                            if(objectiveState != null && objectiveState.equalsIgnoreCase("PASSED")) {
                                ChallengeObjectiveDBManager.insertIntoObjectivesTable(ChallengeObjectiveManager.getNextObjectiveItemWithoutIncreasingPosition(challengeParentId), ItemManager.getParentIdForItem(item.getId()), "UNLOCKED", -1, -1, false);
                            }
                            else {
                                ChallengeObjectiveDBManager.insertIntoObjectivesTable(ChallengeObjectiveManager.getNextObjectiveItemWithoutIncreasingPosition(challengeParentId), ItemManager.getParentIdForItem(item.getId()), "LOCKED", -1, -1, false);
                            }
                        }
                        
                        ((ChallengeDetailMenuAdapter)directionsList.getAdapter()).setIsSubmit(true);
                        ((ChallengeDetailMenuAdapter)directionsList.getAdapter()).notifyDataSetChanged();

                        int nextPosition = (ChallengeObjectiveManager.getCurrentPosition(challengeParentId))+1;
                        boolean isFound = checkNextPosition(nextPosition);
                        if(!isFound) {
                            isFound = checkNextPosition(0);
                        }
                        if(isFound) {
                            submit_btn.setText(getResources().getString(R.string.next_text));
                        }
                        else {
                            isDone = true;
                            submit_btn.setText(getResources().getString(R.string.done));
                            ChallengeObjectiveManager.setDisplayImageOnChallengeCompletion(true);
                        }

                        if(checkDisplayGraphic()) {
                            setAnimations(objective_state);
                        }
                    }
                    else {
                        // Reached after a question submitted in this session; it logs a continue
                        // event for the challenge and then navigates like the already-answered
                        // case.
                        if(isDone) {
                            getActivity().finish();
                        }
                        else {
                            analyticsManager.logEvent(mChallengeName, "Challenges_Continue"); 
                            
                            if (fromList) {
                                Intent intent = navManager.getIntentForItem(nextItem);
                                intent.putExtra("fromList", fromList); 
                                intent.putExtra("fromTriviaType", fromTriviaType); 
                                intent.putExtra("ChallengeRootId", getArguments().getInt("ChallengeRootId", 0));
                                startActivity(intent);
                            }
                            else {
                            	ChallengesDirectionsPlugin.showNextObjective = true;
                            }
                            getActivity().finish();
                        }
                    }
                }
            }
        });



        return rootView;
    }
    

    /**
     * The item's DisplayGraphic overrides the parent's, and any non-empty value other than "true"
     * hides the graphic. Item "" with parent "false" gives false; item "TRUE" gives true; both
     * empty gives true.
     */
    private boolean checkDisplayGraphic() {
        boolean showGraphic = true;
        
        String displayGraphic = null, parentDisplayGraphic = null;
        displayGraphic = item.getItemExtraProperty("DisplayGraphic");
        parentDisplayGraphic = challengeParentItem.getItemExtraProperty("DisplayGraphic");
        
        if(!Utils.isNullOrEmpty(displayGraphic)) {
            if(!displayGraphic.equalsIgnoreCase("true")) {
                showGraphic = false;
            }
        }
        else {
            if(!Utils.isNullOrEmpty(parentDisplayGraphic)) {
                if(!parentDisplayGraphic.equalsIgnoreCase("true")) {
                    showGraphic = false;
                }
            }
        }
        return showGraphic;
    }


    /**
     * Linear scan from nextPosition to the end for the first objective whose stored status is
     * LOCKED or UNLOCKED. It does not wrap, so callers retry from 0. A start at or past the total
     * count returns false with no side effects; a hit updates nextItem and the manager's position.
     */
    private boolean checkNextPosition(int nextPosition) {
        boolean isFound = false;
        for(int i = nextPosition; i < ChallengeObjectiveManager.getTotalCount(challengeParentId); i++) {
            Item tempItem = ChallengeObjectiveManager.getObjectiveItemArray(challengeParentId).get(i);
            String status = ChallengeObjectiveDBManager.getObjectiveStatusValue(tempItem.getId());
            if(status != null && (status.equalsIgnoreCase("UNLOCKED") || status.equalsIgnoreCase("LOCKED"))) {
                isFound = true;
                nextItem = tempItem;
                ChallengeObjectiveManager.setPosition(challengeParentId, i);
                break;
            }
        }
        return isFound;
    }
    
    /**
     * Shows the result overlay. For PASSED or FAILED it loads the success or failure image from
     * the item or parent. When that property is absent on both, the overlay is hidden with no
     * animation. Any other state, including a null check-in state, still slides the overlay in
     * without loading an image.
     */
    private void setAnimations(String objective_state) {

        final Animation slideOnUp = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_on_up);
        final Animation slideOffDown = AnimationUtils.loadAnimation(getActivity(), R.anim.challenge_slide_off_down);

        final RelativeLayout layout = (RelativeLayout) getView().findViewById(R.id.challenge_detail_objective_status_layout);
        layout.setVisibility(View.VISIBLE);
        // The empty listener makes the overlay clickable, so taps on it are consumed and do not
        // reach the views beneath.
        layout.setOnClickListener (new View.OnClickListener() {                     
            @Override                   
            public void onClick(View v) {}
        });

        boolean showAnimation = true;
        
        if("PASSED".equalsIgnoreCase(objective_state)) { 
            if(checkAnswerIep("SuccessImageUrl")) {
                // The image arrives through a callback; a null drawable leaves the status image
                // view unchanged.
                ImageFinder.getDrawable(getAnswer("SuccessImageUrl"), new ImageFinder.DrawableLoadedListener() {
					
					@Override
					public void onDrawableLoaded(Drawable drawable) {
	                    if (drawable != null) {
	                        DrawableWrapper.setBackgroundDrawable((ImageView) getView().findViewById(R.id.challenge_detail_objective_status_iv), drawable);
	                    }						
					}
				});

            }
            else {
                showAnimation = false;
            }
        }
        else if("FAILED".equalsIgnoreCase(objective_state)) {
            if(checkAnswerIep("FailureImageUrl")) {
                ImageFinder.getDrawable(getAnswer("FailureImageUrl"), new ImageFinder.DrawableLoadedListener() {
					
					@Override
					public void onDrawableLoaded(Drawable drawable) {
	                    if (drawable != null) {
	                        DrawableWrapper.setBackgroundDrawable((ImageView) getView().findViewById(R.id.challenge_detail_objective_status_iv), drawable);
	                    }						
					}
				});

            }
            else {
                showAnimation = false;
            }
        }

        if(showAnimation) {
            layout.startAnimation(slideOnUp);
            ((ImageView) getView().findViewById(R.id.challenge_detail_objective_status_close_iv)).setOnClickListener (new View.OnClickListener() {                     
                @Override                   
                public void onClick(View v) {
                    isCancelAnim = true;
                    layout.startAnimation(slideOffDown);
                }
            });

            slideOnUp.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The timer starts with the slide-in animation and fires once after 3000 ms.
                    // The 1000 ms ticks do nothing, so the overlay stays about three seconds
                    // unless the user closes it first.
                    CountDownTimer countdowntimer = new CountDownTimer(3000L, 1000L) {
                        public void onTick(long millisUntilFinished) {
                            //Do Nothing
                        }
                        public void onFinish() {
                            if(!isCancelAnim) {
                                layout.startAnimation(slideOffDown);
                            }
                        }
                    };
                    countdowntimer.start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    //Do Nothing
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    //Do Nothing
                }
            });

            slideOffDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    //Do Nothing
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    //Do Nothing
                }

                // After the slide-off, the close and status image views and the overlay are all
                // set to GONE, and the finished animation is cleared from the layout.
                @Override
                public void onAnimationEnd(Animation animation) {
                    ((ImageView) getView().findViewById(R.id.challenge_detail_objective_status_close_iv)).setVisibility(View.GONE);
                    ((ImageView) getView().findViewById(R.id.challenge_detail_objective_status_iv)).setVisibility(View.GONE);
                    layout.setVisibility(View.GONE);
                    layout.clearAnimation();
                }
            });
        }
        else {
            layout.setVisibility(View.GONE);
        }

    }


    /**
     * True when the item or, failing that, the parent has a non-empty value for the property; it
     * guards getAnswer, which reads the same two sources in the same order.
     */
    private boolean checkAnswerIep(String answer) {
        boolean found = true;
        
        String displayGraphic = null, parentDisplayGraphic = null;
        displayGraphic = item.getItemExtraProperty(answer);
        
        if(Utils.isNullOrEmpty(displayGraphic)) {
            parentDisplayGraphic = challengeParentItem.getItemExtraProperty(answer);
            if(Utils.isNullOrEmpty(parentDisplayGraphic)) {
                found = false;
            }
        }
        return found;
    }


    /**
     * Returns the item's value when it is non-empty, else the parent's non-empty value, else null.
     */
    private String getAnswer(String answer) {
        String displayGraphic = null, parentDisplayGraphic = null;
        displayGraphic = item.getItemExtraProperty(answer);
        
        if(Utils.isNullOrEmpty(displayGraphic)) {
            parentDisplayGraphic = challengeParentItem.getItemExtraProperty(answer);
            if(!Utils.isNullOrEmpty(parentDisplayGraphic)) {
                displayGraphic = parentDisplayGraphic;
            }
            else {
                displayGraphic = null;
            }
        }
        return displayGraphic;
    }



    public void setupContent(String newContent) {
        this.content = newContent;
    }

    /**
     * Reuses an existing WebView reference, so a repeat call only reapplies settings and reloads.
     * JavaScript is enabled, and the page gets a JavascriptInterfacee instance under the name
     * "amp".
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebview(View view) {                 
        if (webview == null) {
            webview = (WebView) view.findViewById(R.id.challenge_detail_wv);
        }

        // hide the horizontal scrollbar
        webview.setHorizontalScrollBarEnabled(false);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new JavascriptInterfacee(), "amp");

        webview.setWebChromeClient(new WebChromeClient() {
        });

        // Turn off the scrollbar padding
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // set webview properties
        webview.setWillNotCacheDrawing(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Caching is turned off, so each load fetches resources fresh rather than reusing an
        // earlier response.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The web client is given the raw content before it is attached; setLeaveApp changes its
        // link handling only when the argument is present.
        webClient.init(getActivity(), content);
        webview.setWebViewClient(webClient);

        // Set leaveApp (whether or not external links should be opened outside of the application)
        String leaveAppString = args.getString(IEP_EXTERNAL_LINKS);

        if (leaveAppString != null && !"".equals(leaveAppString)) {
            // Boolean.parseBoolean yields true only for "true" in any case; any other non-empty
            // text turns leaving the app off.
            boolean leaveApp = Boolean.parseBoolean(leaveAppString);
            webClient.setLeaveApp(leaveApp);
        }

        loadWebviewContent(view);
    }

    public void loadWebviewContent(View view) {
        loadCachedFile(true, view);
    }

    /**
     * Each call starts a new UpdateWebviewTask over the current content field; AsyncTask instances
     * run only once, so a fresh one is needed each time.
     */
    private void loadCachedFile(boolean firstLoad, View view) {
        UpdateWebviewTask task = new UpdateWebviewTask(view);
        task.execute(content);
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs off it.
     * cssUpdateInProgress brackets the background work so image callbacks know whether to hide the
     * progress indicator.
     */
    private class UpdateWebviewTask extends AsyncTask<String, Void, String> {

    	private View view;
    	
    	public UpdateWebviewTask(View view){
    		this.view = view;
    	}
    	
        @Override
        protected void onPreExecute() {
            animateAlphaFadeCompat(webview, false, WEBVIEW_ANIMATION_TIME_MILLIS);
            cssUpdateInProgress = true;
            showProgressIndicator();
        }

        @Override
        protected String doInBackground(String... params) {
            // The fragment is passed to getHtmlContent as the delegate, which is how
            // onStartImageDownload and onCompleteImageDownload can fire while the HTML is being
            // prepared.
            WebViewManager man = new WebViewManager(rootId);
            String newContent = man.getHtmlContent(ChallengeObjectiveDetailFragment.this, params[0], true, itemType);

            return newContent;
        }

        @Override
        protected void onPostExecute(String newContent) {
            super.onPostExecute(newContent);

            // Loads the prepared HTML, whether or not preparing changed it.
            loadWebviewContent(newContent, view);

            // The indicator stays visible if an image download started during preparation;
            // onCompleteImageDownload hides it later.
            if (!imageDownloadInProgress) {
                hideProgressIndicator();
            }

            cssUpdateInProgress = false;
            animateAlphaFadeCompat(webview, true, WEBVIEW_ANIMATION_TIME_MILLIS);
        }
    }

    /**
     * Looks the WebView up from the given view instead of the field. The drawable-resource base
     * URL lets relative references in the HTML resolve to the app's drawables, and the transparent
     * background lets the layout background show through.
     */
    private void loadWebviewContent(String content, View view) {
        if (view != null) {
            WebView webview = (WebView) view.findViewById(R.id.challenge_detail_wv);
            webview.setBackgroundColor(Color.TRANSPARENT);
            webview.loadDataWithBaseURL("file:///android_res/drawable/", content, "text/html", "UTF8", null);  

            if (webview != null) {
            	webview.requestLayout();
            	webview.invalidate();
            }
        }
    }

    /**
     * The indicator hides only when both activities are finished. A download that ends while the
     * HTML task is still running leaves it visible until onPostExecute.
     */
    @Override
    public void onCompleteImageDownload() {
        imageDownloadInProgress = false;
        if (!cssUpdateInProgress) {
            hideProgressIndicator();
        }
    }

    /**
     * A download can start during or after HTML preparation, so the indicator is shown again even
     * if the task had hidden it.
     */
    @Override
    public void onStartImageDownload() {
        imageDownloadInProgress = true;
        showProgressIndicator();
    }

    /**
     * Visibility is set first, so the fade-in is seen even if an older platform fallback had made
     * the view invisible.
     */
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

    /**
     * On API 12 and newer, the alpha is animated and the view stays VISIBLE at alpha 0 after a
     * fade-out. On older versions, visibility switches at once and durationMillis is ignored.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private void animateAlphaFadeCompat(View view, final boolean fadeIn, int durationMillis) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            view.animate().alpha((fadeIn) ? 1f : 0f).setDuration(durationMillis);
        }		
        else {
            if (fadeIn) {
                view.setVisibility(View.VISIBLE);		
            }	
            else {
                view.setVisibility(View.INVISIBLE);		
            }		
        }	
    }

    /**
     * Delegate callback to replace the page. The content goes straight into the current fragment
     * view, without the background preparation or the fade animations.
     */
    @Override
    public void reloadWebview(String content) {                
        // Clear the cache before reloading the content
        webview.clearCache(false);
        webview.clearView();

        loadWebviewContent(content, getView());
    }

    /**
     * Every alert shown through this helper logs a Challenges_Hint event, including the
     * out-of-range, out-of-order and select-an-answer alerts. The OK button only dismisses the
     * dialog.
     */
    private void showHintAlert(Activity ctx, String title, String message){
    	analyticsManager.logEvent(mQuestionName, "Challenges_Hint");
    	AlertDialog.Builder mBuilder = new AlertDialog.Builder(ctx);
    	mBuilder.setTitle(title);
    	mBuilder.setMessage(message);
    	mBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}});
    	mBuilder.show();
    }	

    /**
     * The instructions entry is hidden only when the parent's "DisplayInstructionLink" is
     * explicitly false, because the default passed here is true.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu items for use in the action bar
        inflater.inflate(R.menu.menu_challenge_detail, menu);

        Log.d(TAG + "-onCreateOptionsMenu", "DisplayInstructionLink--challengeParentId="
        	    + challengeParentId + "--challengeParentItem=" + challengeParentItem.getItemExtraPropertyBool("DisplayInstructionLink", false));
        
        MenuItem instructionsMenuItem = menu.findItem(R.id.challenge_instructions);
        if (challengeParentItem != null && !challengeParentItem.getItemExtraPropertyBool("DisplayInstructionLink", true)) {
            instructionsMenuItem.setVisible(false);
        }
        
        // The status item is kept in a field, so the submit handler can change its drawable later.
        menuItem = menu.findItem(R.id.challenge_objective_status);
        if(fromTriviaType) {
        	menuItem.setVisible(true);
        }
		
        setImageForMenuItem(menuItem);
        menuItem.setEnabled(true);
        
        // This live GPS state sets the locked or unlocked drawable after setImageForMenuItem has
        // applied the one for the stored status; a null state counts as locked.
        String objective_state = ChallengeObjectiveManager.checkGPSTracker(getActivity(), item, TAG);
        Log.e(TAG + "-onCreateOptionsMenu", "objective_state=" + objective_state);
        if(objective_state == null) {
            //Set it back to default;
            DrawableWrapper.setBackgroundDrawableForMenuItem(menuItem, getActivity().getResources().getDrawable(R.drawable.challenge_detail_locked));
        }
        else if(objective_state.equalsIgnoreCase("PASSED")) {
            DrawableWrapper.setBackgroundDrawableForMenuItem(menuItem, getActivity().getResources().getDrawable(R.drawable.challenge_detail_unlocked));
        }
        else {
            DrawableWrapper.setBackgroundDrawableForMenuItem(menuItem, getActivity().getResources().getDrawable(R.drawable.challenge_detail_locked));
        }
        
        super.onCreateOptionsMenu(menu, inflater);
    }
    
    /**
     * Home only logs a back event. Any other item opens the challenge instructions when its title
     * reads "Instructions", matched by title rather than by id.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem mItem) {
        switch(mItem.getItemId()) {
        case android.R.id.home:
            analyticsManager.logEvent(mChallengeName, "Challenges_Back");
            break;
        default:
        	if ( mItem.getTitle() != null && mItem.getTitle().toString().equalsIgnoreCase("Instructions")) {
        		boolean fromListOrDetail = true;
        		// The intent is built for the challenge root item, then retargeted to
        		// ChallengeInstructionsActivity with a flag telling it where it was opened from.
        		int itemId = getArguments().getInt("ChallengeRootId", 0);
        		Item item = ItemManager.getItemForId(itemId);
        		Intent intent = navManager.getIntentForItem(item);
                intent.putExtra("fromListOrDetail", fromListOrDetail);
                intent.setClass(LibraryApplication.context, ChallengeInstructionsActivity.class);
                startActivity(intent);
        	}
            break;
        }
        
    	return true;
	}  
    
    /**
     * Maps the stored status to an icon. PASSED, FAILED and LOCKED each have their own drawable,
     * and any other non-null status uses the unlocked one. A non-blank URL property on the parent
     * challenge is loaded asynchronously as the icon; otherwise a bundled drawable is set as the
     * background.
     */
    private void setImageForMenuItem(final MenuItem menuItem) {
        
        if(objectiveStatus != null) {
            final Item item = challengeParentItem;

            if(objectiveStatus.equalsIgnoreCase("PASSED")) {
                if(item.getItemExtraProperty("ObjectivePassedIconUrl") != null && 
                        !item.getItemExtraProperty("ObjectivePassedIconUrl").trim().equalsIgnoreCase("")) {

                    ImageFinder.getDrawable(item.getItemExtraProperty("ObjectivePassedIconUrl"), new ImageFinder.DrawableLoadedListener() {
						
						@Override
						public void onDrawableLoaded(Drawable drawable) {
		                    if (drawable != null) {
		                        menuItem.setIcon(drawable);
		                    }						
						}
					});
                }
                else {
                    DrawableWrapper.setBackgroundDrawableForMenuItem(menuItem, getActivity().getResources().getDrawable(R.drawable.challenge_objective_passed));
                }
            }
            else if(objectiveStatus.equalsIgnoreCase("FAILED")) {
                if(item.getItemExtraProperty("ObjectiveFailedIconUrl") != null && 
                        !item.getItemExtraProperty("ObjectiveFailedIconUrl").trim().equalsIgnoreCase("")) {

                    ImageFinder.getDrawable(item.getItemExtraProperty("ObjectiveFailedIconUrl"), new ImageFinder.DrawableLoadedListener() {
						
						@Override
						public void onDrawableLoaded(Drawable drawable) {
		                    if (drawable != null) {
		                        menuItem.setIcon(drawable);
		                    }						
						}
					});
                }
                else {
                    DrawableWrapper.setBackgroundDrawableForMenuItem(menuItem, getActivity().getResources().getDrawable(R.drawable.challenge_objective_failed));
                }
            }
            else if(objectiveStatus.equalsIgnoreCase("LOCKED")) {
                if(item.getItemExtraProperty("ObjectiveLockedIconUrl") != null && 
                        !item.getItemExtraProperty("ObjectiveLockedIconUrl").trim().equalsIgnoreCase("")) {

                    ImageFinder.getDrawable(item.getItemExtraProperty("ObjectiveLockedIconUrl"), new ImageFinder.DrawableLoadedListener() {
						
						@Override
						public void onDrawableLoaded(Drawable drawable) {
		                    if (drawable != null) {
		                        menuItem.setIcon(drawable);
		                    }						
						}
					});
                }
                else {
                    DrawableWrapper.setBackgroundDrawableForMenuItem(menuItem, getActivity().getResources().getDrawable(R.drawable.challenge_detail_locked));
                }
            }
            else {
                if(item.getItemExtraProperty("ObjectiveUnlockedIconUrl") != null && 
                        !item.getItemExtraProperty("ObjectiveUnlockedIconUrl").trim().equalsIgnoreCase("")) {

                    ImageFinder.getDrawable(item.getItemExtraProperty("ObjectiveUnlockedIconUrl"), new ImageFinder.DrawableLoadedListener() {
						
						@Override
						public void onDrawableLoaded(Drawable drawable) {
		                    if (drawable != null) {
		                        menuItem.setIcon(drawable);
		                    }						
						}
					});
                }
                else {
                    DrawableWrapper.setBackgroundDrawableForMenuItem(menuItem, getActivity().getResources().getDrawable(R.drawable.challenge_detail_unlocked));
                }
            }
        }
    }
    
    
    
    
    /**
     * Opens the user data collection form named by the parent's "UserDataCollectionFormId". A
     * missing, empty or non-positive id does nothing, and non-numeric text makes Integer.parseInt
     * throw NumberFormatException.
     */
    public void displayUserDataCollectionForm(){
        int userDataCollectionFormId = 0;

        //Get the User Data Collections iep. 
        String userDataCollectionFormIdString = challengeParentItem.getItemExtraProperty("UserDataCollectionFormId");
        if(!Utils.isNullOrEmpty(userDataCollectionFormIdString)){
            userDataCollectionFormId = Integer.parseInt(userDataCollectionFormIdString);
        }

        //If there is an id, then fire off the popup. 
        if(userDataCollectionFormId > 0){
            Bundle extras = new Bundle();
            extras.putBoolean("FromChallenge", true); 
            extras.putString("ChallengeName", challengeParentItem.getName());
            Item uDCItem = ItemManager.getItemForId(userDataCollectionFormId);

            // The extras mark the form as opened from a challenge and carry the challenge name for
            // the loaded activity.
            navManager.handleItemClickAndLoadActivity(getActivity(), 0, uDCItem, extras);
        }
    }

    public final class JavascriptInterfacee {
        @JavascriptInterface
        public void playMedia(String mediaAddress) {
            Log.e(TAG, "mediaAddress=" + mediaAddress);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mediaAddress)));
        }
    }
}
