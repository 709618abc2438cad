/*
 * Hosts a ChallengeObjectiveDetailFragment, takes its title from the "Name" extra, and keeps the
 * launch extras. refreshView looks the item up again by its "Id" extra. An item with id 0 makes
 * the screen either jump to the first root item, for a top-level launch, or close. A found item
 * relaunches this activity with the same extras, but only while it is not paused. onBackPressed
 * logs an analytics event for the challenge root item and finishes.
 */
package com.zenvevia.amp.lib.challenge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;

import java.util.List;

@SuppressLint("NewApi")
public class ChallengeObjectiveDetailActivity extends AmpFragmentActivity {
   
   private static final String TAG = ChallengeObjectiveDetailActivity.class.getName();
   
   /**
    * Set in onPause and cleared in onResume. refreshView relaunches only while it is false.
    */
   private boolean onPauseCalled;
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        final ChallengeObjectiveDetailFragment f = new ChallengeObjectiveDetailFragment();
        // The extras are stored only after the base onCreate. If refreshView runs during that
        // call, intentExtras is still null and refreshView does nothing.
        super.onCreate(savedInstanceState, f);
        this.setTitle(this.getIntent().getStringExtra("Name"));
        // The launch extras are stored per instance, so each screen keeps its own item's extras.
        this.intentExtras = this.getIntent().getExtras();
    }

    public int getRootId() {
        // A missing "Id" extra gives 0.
        return this.getIntent().getIntExtra("Id", 0);
    }

    private Bundle intentExtras;

    @Override
    protected void onResume() {
        super.onResume();
        this.onPauseCalled = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.onPauseCalled = true;
    }

    @Override
    protected void refreshView() {

       if (intentExtras != null) {
         Log.d(TAG, "refreshView called");
         int itemId = intentExtras.getInt("Id");
         Log.d(TAG, "itemId=" + itemId);

         final Item item = ItemManager.getItemForId(itemId);
         Log.d(TAG, "item=" + item);

         // An item id of 0 is treated as the item not being found.
         if (item.getId() == 0) {
            final boolean isTopLevel = this.getIntent().getBooleanExtra("IsTopLevel", false);
            Log.d(TAG, "isTopLevel=" + isTopLevel);
            // the extras were loaded from a toplevel push but the item is not included
            if (isTopLevel) {
               final List<Item> rootItems = ItemManager.getRootItems();
               // At least one root item must exist, or get(0) throws.
               Log.d(TAG, "rootItems.get(0)=" + rootItems.get(0));
               final Intent intent = navManager.getIntentForItem(rootItems.get(0));
               // CLEAR_TOP removes the activities above an existing instance of the target screen.
               intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               intent.putExtra("IsTopLevel", true);
               intent.putExtra("Item", rootItems.get(0));
               this.finish();
               this.startActivity(intent);
            }
            else {
               this.finish();
            }
         }
         else if (!this.onPauseCalled) {
            Log.d(TAG, "onPauseCalled in the view");
            //Otherwise, item was found so refresh this view
            final Intent intent = new Intent(this, ChallengeObjectiveDetailActivity.class);
            // The activity relaunches itself with the same extras so the screen is rebuilt from
            // the reloaded item. CLEAR_TOP drops the activities above any existing instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(intentExtras);
            this.finish();
            this.startActivity(intent);
         }
         else {
            Log.d(TAG, "onPauseCalled not in the view");
         }
       }
    }
    
   @Override
   public void onBackPressed(){
       // Reads the stored extras. A null bundle throws here, and a missing "ChallengeRootId" key
       // reads as 0.
       int itemId = intentExtras.getInt("ChallengeRootId");
       Item item = ItemManager.getItemForId(itemId);
       // The item must resolve to a non-null value, or getName throws.
       analyticsManager.logEvent(item.getName(), "Challenges_Back");
       // The activity finishes directly instead of calling super.onBackPressed, so any base back
       // handling is skipped.
       this.finish();
   }
}
