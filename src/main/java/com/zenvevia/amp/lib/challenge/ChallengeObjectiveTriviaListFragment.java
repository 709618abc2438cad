/*
 * Shows a trivia-style challenge as a launcher for its objectives. When the view is built, it
 * loads the challenge's objective items and stores them in ChallengeObjectiveManager. It then
 * seeds a status row for each objective that has none, counts those already passed or failed, and,
 * if any remain, opens the current objective for a result. On that result, and on resume, it
 * compares the completed count with the total and either opens ChallengeCompletionActivity or
 * finishes the host activity. The options menu offers an Instructions screen for the challenge
 * root item.
 */
package com.zenvevia.amp.lib.challenge;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.nav.NavigationManagerImpl;
import com.zenvevia.amp.lib.util.Utils;

import java.util.List;

public class ChallengeObjectiveTriviaListFragment extends AmpFragment {
	private static String TAG = "ChallengeObjectiveTriviaListFragment";
	private static final String IMAGE_PATH_ARG = "imageUrl";
	private Bundle args;
	private Item item;
    private String itemType;
    private boolean onCreateCalled;
    private boolean udcCalled;
    /**
     * Passed or failed objectives found in onCreateView. Used as the completed count only when
     * ChallengeObjectiveManager holds 0 for this challenge.
     */
    private int objectivesCompletedCount=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((HasActivityComponent)getActivity()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflator, container, savedInstanceState);
		Log.d(TAG + "-onCreateView():", "savedInstanceState="+savedInstanceState);
		args = getArguments();
		Log.d(TAG + "-onCreateView():", "args="+args);
        onCreateCalled = true;
        // rootId is -1 when the Id argument is missing. It keys the objective list and the
        // counters used below.
        rootId = getArguments().getInt("Id", -1);
        itemType = getArguments().getString("ItemType");
		if(itemType == null) {
			itemType = "None";
		}
        // The Item argument is dereferenced when rows are seeded, so callers must supply it.
        item = (Item)getArguments().get("Item");
        setHasOptionsMenu(true);
		View v = super.onCreateView(inflator, container, savedInstanceState, R.layout.challenge_trivia_layout);
		setupBackground(v);
        List<Item> array = ItemManager.getChallengeMenuItem(rootId);
        ChallengeObjectiveManager.setObjectivesItemArray(rootId, array);
        objectivesCompletedCount = 0;
        for (int i = 0; i<array.size(); i++) {
            int itemId = array.get(i).getId();
            String objectiveStatus = ChallengeObjectiveDBManager.getObjectiveStatusValue(itemId);
            if (objectiveStatus == null) {
                // Fresh rows follow the ordering rule: with ordering required only the first
                // objective starts UNLOCKED, otherwise every objective does.
                if (NavigationManagerImpl.ObjectiveCompletionOrderingRequired) {
                    if (i == 0) {
                        ChallengeObjectiveDBManager.insertIntoObjectivesTable(itemId, item.getId(), "UNLOCKED", -1, -1, false);
                    } else {
                        ChallengeObjectiveDBManager.insertIntoObjectivesTable(itemId, item.getId(), "LOCKED", -1, -1, false);
                    }
                } else {
                    ChallengeObjectiveDBManager.insertIntoObjectivesTable(itemId, item.getId(), "UNLOCKED", -1, -1, false);
                }
            } else {
                if (objectiveStatus.equalsIgnoreCase("PASSED") || objectiveStatus.equalsIgnoreCase("FAILED")) {
                    // Only objectives that already have a row count toward this total, so rows
                    // inserted on this pass never count. The field is reset before the loop, so a
                    // second onCreateView on the same instance counts afresh.
                    ++objectivesCompletedCount;
                }
            }
        }
        // totalCount is the size of the list just stored, so an empty list yields 0 - 0 and no
        // objective is launched.
        int totalCount = ChallengeObjectiveManager.getTotalCount(rootId);
        Log.d(TAG,"totalCount="+totalCount);
        int completedObjectives = ChallengeObjectiveManager.getCompletedObjectives(rootId);
        // A stored count of 0 is treated as unknown and replaced by the local count. Example: with
        // 4 objectives, one row already PASSED and nothing stored, 4 - 1 = 3 remain, so the
        // objective at the current position (0 if none is stored) is opened.
        if (completedObjectives == 0) {
            Log.d(TAG,"objectivesCompletedCount="+objectivesCompletedCount);
            completedObjectives = objectivesCompletedCount;
        }
        // Open the current objective while some remain unfinished
        if (totalCount - completedObjectives != 0) {
            int currentPosition = ChallengeObjectiveManager.getCurrentPosition(rootId);
            Intent intent = navManager.getIntentForItem(array.get(currentPosition).getId());
            intent.putExtra("fromList", true);
            intent.putExtra("fromTriviaType", true);
            intent.putExtra("ChallengeRootId", getArguments().getInt("ChallengeRootId", 0));
            // onActivityResult does not check request code 111 and reacts to any result.
            startActivityForResult(intent, 111);
        }
		return v;
	}


    @Override
    public void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        // Any returning result ends this screen. The host activity is finished in both branches,
        // after the completion screen is opened when every objective is done.
        super.onActivityResult(requestCode, resultCode, data);
        int totalCount = ChallengeObjectiveManager.getTotalCount(rootId);
        int completedObjectives = ChallengeObjectiveManager.getCompletedObjectives(rootId);
        if (completedObjectives == 0) {
            Log.d(TAG,"objectivesCompletedCount="+objectivesCompletedCount);
            completedObjectives = objectivesCompletedCount;
        }
        if (totalCount - completedObjectives == 0) {
            Intent choices = new Intent(getActivity(), ChallengeCompletionActivity.class);
            choices.putExtra("Item", item);
            choices.putExtra("Id", rootId);
            choices.putExtra("ChallengeRootId", getArguments().getInt("ChallengeRootId", 0));
            startActivity(choices);
            getActivity().finish();
        } else getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        int totalCount = ChallengeObjectiveManager.getTotalCount(rootId);
        int completedObjectives = ChallengeObjectiveManager.getCompletedObjectives(rootId);
        if (completedObjectives == 0) {
            Log.d(TAG,"objectivesCompletedCount="+objectivesCompletedCount);
            completedObjectives = objectivesCompletedCount;
        }
        // onCreateView sets onCreateCalled and nothing in this class clears it, so every resume
        // after the view exists reruns the completion check. An empty objective list also counts
        // as complete here.
        if (totalCount - completedObjectives == 0 && onCreateCalled) {
            Intent choices = new Intent(getActivity(), ChallengeCompletionActivity.class);
            choices.putExtra("Item", item);
            choices.putExtra("Id", rootId);
            choices.putExtra("ChallengeRootId", getArguments().getInt("ChallengeRootId", 0));
            startActivity(choices);
            getActivity().finish();
        }
    }

    /**
     * Opens the form item named by UserDataCollectionFormId when it parses to a positive id. A
     * blank value gives 0 and does nothing; non-numeric text throws NumberFormatException.
     */
    public void displayUserDataCollectionForm() {
        String userDataCollectionFormIdString = item.getItemExtraProperty("UserDataCollectionFormId");
        int userDataCollectionFormId = 0;
        if (!Utils.isNullOrEmpty(userDataCollectionFormIdString))
            userDataCollectionFormId = Integer.parseInt(userDataCollectionFormIdString);
        if (userDataCollectionFormId > 0) {
            Item uDCItem = ItemManager.getItemForId(userDataCollectionFormId);
            navManager.handleItemClickAndLoadActivity(getActivity(), 0, uDCItem);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuInflater menuInflater = inflater;
        menuInflater.inflate(R.menu.challenge_instructions, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mItem) {
        // A selection without a title finishes the host activity.
        if (mItem.getTitle() == null) {
            getActivity().finish();
        } else if (mItem.getTitle().toString().equalsIgnoreCase("Instructions")) {
            boolean fromListOrDetail = true;
            int itemId = getArguments().getInt("ChallengeRootId", 0);
            Item item = ItemManager.getItemForId(itemId);
            // The intent built for the challenge root item keeps whatever navManager put in it,
            // but setClass redirects it to ChallengeInstructionsActivity.
            Intent intent = navManager.getIntentForItem(item);
            intent.putExtra("fromListOrDetail", fromListOrDetail);
            intent.setClass(LibraryApplication.context, ChallengeInstructionsActivity.class);
            startActivity(intent);
        }
        // Returns true for every selection, including titles that matched nothing, so the
        // selection is reported as handled.
        return true;
    }
}
