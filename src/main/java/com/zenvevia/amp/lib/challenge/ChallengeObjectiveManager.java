/*
 * Keeps per-challenge progress in three static maps keyed by challenge id: the ordered list of
 * objective items, the index of the current objective, and a completed-objectives count. Callers
 * store the list with setObjectivesItemArray and move through it with setPosition; the next and
 * previous lookups return item ids, or -1 at either end. The state is process-wide and shared by
 * every caller of these static methods. The class also picks the status icon for an objective,
 * preferring a URL from the parent item's extra properties over a bundled drawable. It checks
 * whether the device is within a configured radius of an objective's required location.
 */
package com.zenvevia.amp.lib.challenge;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.Log;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.nav.NavigationManagerImpl;

import java.util.HashMap;
import java.util.List;

public class ChallengeObjectiveManager {
    private static final String TAG = ChallengeObjectiveManager.class.getName();

    /**
     * Index, within the objective list, of the objective the user is on. An absent key means no
     * position yet, which getCurrentPosition reads as 0.
     */
    private static HashMap<Integer, Integer> mCurrentPosition = new HashMap<Integer, Integer>();
    /**
     * Objective items per challenge, in the order the stored positions index into.
     */
    private static HashMap<Integer, List<Item>> objectivesArray = new HashMap<Integer, List<Item>>();
    /**
     * Completed-objectives count per challenge exactly as callers set it. Nothing here derives it
     * from the lists.
     */
    private static HashMap<Integer, Integer> mCompletedObjectives = new HashMap<Integer, Integer>();
    public static boolean displayImageOnChallengeCompletion;

    public static boolean isDisplayImageOnChallengeCompletion() {
        return displayImageOnChallengeCompletion;
    }

    public static void setDisplayImageOnChallengeCompletion(boolean displayImageOnChallengeCompletion) {
        ChallengeObjectiveManager.displayImageOnChallengeCompletion = displayImageOnChallengeCompletion;
    }

    /**
     * Precondition: a list must already be stored for challengeId, or get returns null and size()
     * throws. getTotalCount is the variant that yields 0 instead.
     */
    public static int getObjectiveItemCount(int challengeId) {
        return objectivesArray.get(challengeId).size();
    }

    /**
     * Defaults to 0, the first objective, when no position has been stored for the challenge.
     */
    public static int getCurrentPosition(int challengeId) {
        if (mCurrentPosition.size() > 0
                && mCurrentPosition.containsKey(challengeId)) {
            return mCurrentPosition.get(challengeId);
        } else {
            return 0;
        }
    }

    public static int getTotalCount(int challengeId) {
        if (objectivesArray.size() > 0
                && objectivesArray.containsKey(challengeId)) {
            return objectivesArray.get(challengeId).size();
        } else {
            return 0;
        }
    }

    /**
     * Returns 0 when nothing is stored. The null test also maps a stored null value to 0 instead
     * of failing when it is unboxed.
     */
    public static int getCompletedObjectives(int challengeId) {
        if (mCompletedObjectives.size() > 0
                && mCompletedObjectives.containsKey(challengeId)
                && mCompletedObjectives.get(challengeId) != null) {
            return mCompletedObjectives.get(challengeId);
        } else {
            return 0;
        }
    }

    public static void setCompletedObjectives(int challengeId, int position) {
        mCompletedObjectives.put(challengeId, position);
    }

    public static void setPosition(int challengeId, int position) {
        mCurrentPosition.put(challengeId, position);
    }

    public static List<Item> getObjectiveItemArray(int challengeId) {
        return objectivesArray.get(challengeId);
    }

    /**
     * objectiveId is used as a list index here, not an item id; an index out of range throws
     * IndexOutOfBoundsException.
     */
    public static Item getObjectiveItem(int challengeId, int objectiveId) {
        return objectivesArray.get(challengeId).get(objectiveId);
    }

    public static void setObjectivesItemArray(int challengeId, List<Item> array) {
        objectivesArray.put(challengeId, array);
    }

    /**
     * True when the current index is the last one or beyond; with 5 objectives, position 4 gives 4
     * + 1 >= 5. Both a position and a list must be stored, or the unboxing or size() call on null
     * throws.
     */
    public static boolean isLastPosition(int challengeId) {
        return mCurrentPosition.get(challengeId) + 1 >= objectivesArray.get(challengeId).size();
    }

    /**
     * Returns the id of the objective after the current one without changing the stored position,
     * or -1 at the end. For example, position 1 in a list of 3 gives the id at index 2, and
     * position 2 gives -1. A stored position is required, because the first get is unboxed
     * directly.
     */
    public static int getNextObjectiveItem(int challengeId) {
        if (mCurrentPosition.get(challengeId) >= 0
                && mCurrentPosition.get(challengeId) + 1 < getTotalCount(challengeId)) {
            return objectivesArray.get(challengeId).get(mCurrentPosition.get(challengeId) + 1).getId();
        } else {
            return -1;
        }
    }

    /**
     * Same result as getNextObjectiveItem, but returns -1 when no position is stored instead of
     * throwing.
     */
    public static int getNextObjectiveItemWithoutIncreasingPosition(int challengeId) {
        if (mCurrentPosition.size() > 0
                && mCurrentPosition.containsKey(challengeId)
                && mCurrentPosition.get(challengeId) >= 0
                && mCurrentPosition.get(challengeId) + 1 < getTotalCount(challengeId)) {
            return objectivesArray.get(challengeId).get(mCurrentPosition.get(challengeId) + 1).getId();
        } else {
            return -1;
        }
    }

    /**
     * Id of the objective before the current one, or -1 at index 0 or with no stored position;
     * position 3 gives the id at index 2. The upper-bound test also returns -1 when the position
     * lies past the end of the list.
     */
    public static int getPrevObjectiveItemWithoutIncreasingPosition(int challengeId) {
        if (mCurrentPosition.size() > 0
                && mCurrentPosition.containsKey(challengeId)
                && mCurrentPosition.get(challengeId) - 1 >= 0
                && mCurrentPosition.get(challengeId) - 1 < getTotalCount(challengeId)) {
            return objectivesArray.get(challengeId).get(mCurrentPosition.get(challengeId) - 1).getId();
        } else {
            return -1;
        }
    }

    /**
     * Chooses the icon for one objective. A non-null status selects PASSED, FAILED or LOCKED
     * case-insensitively, and any other value is shown as unlocked. With no status, order matters
     * only when NavigationManagerImpl.ObjectiveCompletionOrderingRequired is set: position 0 is
     * unlocked and later ones are locked, matching how the trivia list seeds fresh rows. In every
     * branch a non-blank URL in the parent item's matching extra property wins over the bundled
     * drawable.
     */
    public static Drawable getObjectiveStatus(Context context, String objectiveStatus, int itemId, int position) {
        Drawable obStatus;
        // itemId names the parent challenge item whose extra properties supply the icon URLs. It
        // must resolve to an item, since the result is dereferenced without a check.
        Item parentItem = ItemManager.getItemForId(itemId);

        if (objectiveStatus != null) {
            if (objectiveStatus.equalsIgnoreCase("PASSED")) {
                if (parentItem.getItemExtraProperty("ObjectivePassedIconUrl") != null && !parentItem.getItemExtraProperty("ObjectivePassedIconUrl").trim().equalsIgnoreCase("")) {
                    obStatus = ImageFinder.getDrawable(parentItem.getItemExtraProperty("ObjectivePassedIconUrl"));
                } else {
                    obStatus = context.getResources().getDrawable(R.drawable.challenge_objective_passed);
                }
            } else if (objectiveStatus.equalsIgnoreCase("FAILED")) {
                if (parentItem.getItemExtraProperty("ObjectiveFailedIconUrl") != null && !parentItem.getItemExtraProperty("ObjectiveFailedIconUrl").trim().equalsIgnoreCase("")) {
                    obStatus = ImageFinder.getDrawable(parentItem.getItemExtraProperty("ObjectiveFailedIconUrl"));
                } else {
                    obStatus = context.getResources().getDrawable(R.drawable.challenge_objective_failed);
                }
            } else if (objectiveStatus.equalsIgnoreCase("LOCKED")) {
                if (parentItem.getItemExtraProperty("ObjectiveLockedIconUrl") != null && !parentItem.getItemExtraProperty("ObjectiveLockedIconUrl").trim().equalsIgnoreCase("")) {
                    obStatus = ImageFinder.getDrawable(parentItem.getItemExtraProperty("ObjectiveLockedIconUrl"));
                } else {
                    obStatus = context.getResources().getDrawable(R.drawable.challenge_detail_locked);
                }
            } else {
                if (parentItem.getItemExtraProperty("ObjectiveUnlockedIconUrl") != null && !parentItem.getItemExtraProperty("ObjectiveUnlockedIconUrl").trim().equalsIgnoreCase("")) {
                    obStatus = ImageFinder.getDrawable(parentItem.getItemExtraProperty("ObjectiveUnlockedIconUrl"));
                } else {
                    obStatus = context.getResources().getDrawable(R.drawable.challenge_detail_unlocked);
                }
            }
        } else {
            // position is consulted only in this branch, where the status is still null.
            if (NavigationManagerImpl.ObjectiveCompletionOrderingRequired) {
                if (position == 0) {
                    if (parentItem.getItemExtraProperty("ObjectiveUnlockedIconUrl") != null && !parentItem.getItemExtraProperty("ObjectiveUnlockedIconUrl").trim().equalsIgnoreCase("")) {
                        obStatus = ImageFinder.getDrawable(parentItem.getItemExtraProperty("ObjectiveUnlockedIconUrl"));
                    } else {
                        obStatus = context.getResources().getDrawable(R.drawable.challenge_detail_unlocked);
                    }
                } else {
                    if (parentItem.getItemExtraProperty("ObjectiveLockedIconUrl") != null && !parentItem.getItemExtraProperty("ObjectiveLockedIconUrl").trim().equalsIgnoreCase("")) {
                        obStatus = ImageFinder.getDrawable(parentItem.getItemExtraProperty("ObjectiveLockedIconUrl"));
                    } else {
                        obStatus = context.getResources().getDrawable(R.drawable.challenge_detail_locked);
                    }
                }
            } else {
                if (parentItem.getItemExtraProperty("ObjectiveUnlockedIconUrl") != null && !parentItem.getItemExtraProperty("ObjectiveUnlockedIconUrl").trim().equalsIgnoreCase("")) {
                    obStatus = ImageFinder.getDrawable(parentItem.getItemExtraProperty("ObjectiveUnlockedIconUrl"));
                } else {
                    obStatus = context.getResources().getDrawable(R.drawable.challenge_detail_unlocked);
                }
            }
        }
        return obStatus;
    }

    /**
     * Returns PASSED when the device lies within LocationUnlockRadius feet of the location tied to
     * RequiredLocationItemId, and FAILED when it is farther away. Returns null when no location is
     * available, no required location id is set, or no location is known for that id. With a
     * required location but no radius, any fix passes. The TAG parameter hides the class field, so
     * logs go under the caller's tag.
     */
    public static String checkGPSTracker(Context context, Item item, String TAG) {
        String status = null;
        ChallengeObjectiveGPSTracker gps = new ChallengeObjectiveGPSTracker(context);
        // Without a location fix, the settings prompt is shown and null is returned.
        if (gps.canGetLocation()) {
            String RequiredLocationItemId = item.getItemExtraProperty("RequiredLocationItemId");
            if (RequiredLocationItemId != null && !item.getItemExtraProperty("RequiredLocationItemId").trim().equalsIgnoreCase("")) {
                // The property must hold a decimal integer; any other text makes parseInt throw
                // NumberFormatException.
                AmpLocation loc = LocationInfoManager.getLocationForItem(Integer.parseInt(RequiredLocationItemId));
                if (loc != null) {
                    Location locationA = new Location("point A");
                    locationA.setLatitude(loc.getLatitude());
                    locationA.setLongitude(loc.getLongitude());

                    Location locationB = new Location("Our Location");
                    locationB.setLatitude(gps.latitude);
                    locationB.setLongitude(gps.longitude);

                    // distanceTo returns meters while the radius is kept in feet, so the distance
                    // is converted before the comparison.
                    float distance = locationA.distanceTo(locationB);
                    Log.i(TAG, "distance in meters=" + distance);
                    Log.i(TAG, "distance in feet=" + metersToFeet(distance));
                    Log.i(TAG, "LocationUnlockRadius=" + item.getItemExtraProperty("LocationUnlockRadius"));
                    // The unlock radius is given in feet
                    if (item.getItemExtraProperty("LocationUnlockRadius") != null && !item.getItemExtraProperty("LocationUnlockRadius").trim().equalsIgnoreCase("")) {
                        double distanceInFeet = metersToFeet(distance);
                        double LocationUnlockRadius = Double.parseDouble(item.getItemExtraProperty("LocationUnlockRadius"));
                        // Example: 50 m is 164.04 ft, so a radius of "200" passes and "150" fails.
                        // A distance exactly on the boundary passes.
                        if (distanceInFeet <= LocationUnlockRadius) {
                            status = "PASSED";
                        } else {
                            status = "FAILED";
                        }
                    } else {
                        status = "PASSED";
                    }
                }
            }
        } else {
            gps.showSettingsAlert();
        }
        return status;
    }

    /**
     * Uses 3.2808 feet per meter; 10 m gives 32.808 ft.
     */
    private static double metersToFeet(double value) {
        return value * 3.2808;
    }
}
