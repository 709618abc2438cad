/*
 * Runs the challenge map screen. init keeps the view, map controller and location delegate, and
 * colours the map/list toggle from the launching intent's extras; the other methods read those
 * fields, so init must run first. populateDirectionsList loads the objective items for the current
 * map id and registers them with ChallengeObjectiveManager. On the UI thread it counts finished
 * objectives, seeds a stored status for the rest through checkGPS, and fills the footer and list.
 * resumeMap refreshes the "N more" footer and uses the two public static flags to show tour
 * markers. When no objective remains it plays a completion banner or opens
 * ChallengeCompletionActivity.
 */
package com.zenvevia.amp.lib.map.gps_map.directions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.button.AmpButton;
import com.zenvevia.amp.lib.challenge.ChallengeCompletionActivity;
import com.zenvevia.amp.lib.challenge.ChallengeObjectiveDBManager;
import com.zenvevia.amp.lib.challenge.ChallengeObjectiveManager;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.image.DrawableWrapper;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.map.AmpMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.ChallengeObjectiveMenuAdapter;
import com.zenvevia.amp.lib.map.gps_map.DirectionsPolyline;
import com.zenvevia.amp.lib.map.gps_map.MapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.zenvevia.amp.lib.map.gps_map.TourService;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.locations.LocationDelegate;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.zenvevia.amp.lib.map.gps_map.track.Track;
import com.zenvevia.amp.lib.nav.NavigationManagerImpl;
import com.zenvevia.amp.lib.uielements.SegmentedControlButton;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.Utils;

import java.util.List;

import javax.inject.Inject;

public class ChallengesDirectionsPlugin extends AmpMapPlugin implements MapPlugin
{
    private static final String TAG = "ChallengesDirectionsPlugin";
    /**
     * resumeMap passes this through PxConverter.convertDpToPixel, so it acts as a dp value: the
     * camera padding around the current and next tour points.
     */
    private static final float TOUR_LOCATION_PX_PADDING = 100;

    private View view;
    private MapController mapController;
    private LocationDelegate locationDelegate;
    /**
     * Only read and written through getDirectionsPolyline and setDirectionsPolyline here; volatile
     * makes a write from one thread visible to readers on another.
     */
    private volatile DirectionsPolyline directionsPolyline;
    /**
     * Set true when the switch button shows the objective list and false when it returns to the
     * map; exposed through isViewingTextDirections.
     */
    private boolean viewingTextDirections;
    /**
     * Number of objectives whose stored status is PASSED or FAILED, recomputed by
     * populateDirectionsList and handed to ChallengeObjectiveManager.setCompletedObjectives.
     */
    private int objectivesCompletedCount = 0;
    private TextView objectivesCount_tv;
    /**
     * Public and static, so any class can set it before this screen resumes. When true, resumeMap
     * advances the tour index, frames the camera on the next leg and clears this flag along with
     * isobjectiveDetailViewLoaded.
     */
    public static boolean showNextObjective;
    /**
     * Checked by resumeMap only when showNextObjective is false; it reshows the marker at tour
     * index + 1 without advancing, then resets itself.
     */
    public static boolean isobjectiveDetailViewLoaded;
    /**
     * Set when the banner's close icon is tapped, so the five-second timer in setAnimations does
     * not start a second slide-down.
     */
    private boolean isCancelAnim;
    /**
     * Same view id as the layout shown by setupDirectionsListToggle; populateDirectionsList paints
     * its background as the footer colour.
     */
    private LinearLayout bottomBarLL;

    /**
     * Dependency injection creates the instance; all real setup waits for init, which has the
     * activity and views.
     */
    @Inject
    public ChallengesDirectionsPlugin()
    {
    }


    public void init(final Activity activity, final View view, final MapController mapController, LocationDelegate locationDelegate)
    {
        // super.init runs before injection. The cast requires the activity to implement
        // HasActivityComponent, otherwise a ClassCastException is thrown here.
        super.init(activity);
        ((HasActivityComponent) activity).getComponent().inject(this);
        this.view = view;
        this.mapController = mapController;
        this.locationDelegate = locationDelegate;

        //Check Button Toggle
        SegmentedControlButton mapButton = (SegmentedControlButton) view.findViewById(R.id.mapToggle);
        // The map segment starts checked, matching the map being shown first.
        mapButton.setChecked(true);
        SegmentedControlButton listButton = (SegmentedControlButton) view.findViewById(R.id.listToggle);

        // Each colour is read by key from the launching intent's extras and converted by
        // ColorService before being applied.
        String buttonColorString = SettingsManager.getStringSetting(activity.getIntent().getExtras(), "ButtonColor");
        String buttonPressedColorString = SettingsManager.getStringSetting(activity.getIntent().getExtras(), "ButtonPressedColor");
        String buttonTextColorString = SettingsManager.getStringSetting(activity.getIntent().getExtras(), "ButtonTextColor");
        String buttonPressedTextColorString = SettingsManager.getStringSetting(activity.getIntent().getExtras(), "ButtonPressedTextColor");
        int buttonColor = ColorService.getColorInt(buttonColorString);
        int buttonPressedColor = ColorService.getColorInt(buttonPressedColorString);
        int buttonTextColor = ColorService.getColorInt(buttonTextColorString);
        int buttonPressedTextColor = ColorService.getColorInt(buttonPressedTextColorString);
        // The pressed colours come before the normal ones, and both segments get the same four
        // values so the toggle looks uniform.
        mapButton.setColors(buttonPressedColor, buttonColor, buttonPressedTextColor, buttonTextColor);
        listButton.setColors(buttonPressedColor, buttonColor, buttonPressedTextColor, buttonTextColor);
        bottomBarLL = (LinearLayout) view.findViewById(R.id.directions_toggle_layout);
        objectivesCount_tv = (TextView) view.findViewById(R.id.objectives_count_tv);
    }



    @Override
    public void loadMap()
    {
        // Default info windows are turned off. resumeMap opens a chosen marker's window itself
        // through showInfoWindow.
        locationDelegate.setInfoWindowEnabled(false);
    }


    @Override
    public void mapLoaded()
    {

    }


    /**
     * The item lookups and registration run on the calling thread. Only the status loop, colours
     * and adapter, which touch views, are posted to the UI thread.
     */
    protected void populateDirectionsList(Track walkingTrack, String startAdd, String finishAdd, int mode)
    {
        final ListView directionsList = (ListView) view.findViewById(R.id.directions_list);
        // Both the objective list and its parent item come from the same map id held by
        // ChallengesDirectionToolbarPlugin.
        final List<Item> array = ItemManager.getChallengeMenuItem(ChallengesDirectionToolbarPlugin.getMapId());
        final Item parentItem = ItemManager.getItemForId(ChallengesDirectionToolbarPlugin.getMapId());
        final int parentItemId = parentItem.getId();
        // The array is stored under the parent id; resumeMap and setAnimations later read
        // objective items for that id through getObjectiveItemArray.
        ChallengeObjectiveManager.setObjectivesItemArray(parentItemId, array);

        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Objectives already "PASSED" or "FAILED" (any case) only add to the completed
                // count. Every other status, including none, goes through checkGPS. The count is
                // reset first, so calling this again on the same instance counts afresh.
                objectivesCompletedCount = 0;
                for (int i = 0; i < array.size(); i++)
                {
                    int itemId = array.get(i).getId();
                    String status = ChallengeObjectiveDBManager.getObjectiveStatusValue(itemId);
                    if (status == null)
                    {
                        checkGPS(array.get(i), itemId, parentItemId, i);
                    }
                    else
                    {
                        if (!(status.equalsIgnoreCase("PASSED")) && !(status.equalsIgnoreCase("FAILED")))
                        {
                            checkGPS(array.get(i), itemId, parentItemId, i);
                        }
                        else
                        {
                            objectivesCompletedCount++;
                        }
                    }
                }

                // Footer text uses the parent item's FooterTextColor property and falls back to
                // white when it is null or empty.
                String textColor = parentItem.getItemExtraProperty("FooterTextColor");
                if (Utils.isNullOrEmpty(textColor))
                {
                    objectivesCount_tv.setTextColor(Color.WHITE);
                }
                else
                {
                    objectivesCount_tv.setTextColor(ColorService.getColorInt(textColor));
                }

                // Background colour falls back in steps: the item's FooterBackgroundColor, then
                // the app-wide TitleBarBackgroundColor if it is non-blank after trimming, then
                // black.
                String bgColor = parentItem.getItemExtraProperty("FooterBackgroundColor");
                if (Utils.isNullOrEmpty(bgColor))
                {
                    String domainBgColor = LibraryApplication.getAppDomainSetting("TitleBarBackgroundColor");
                    if(domainBgColor!=null && domainBgColor.trim().length()>0)
                    {
                        int bgColorInt = ColorService.getColorInt(domainBgColor);
                        bottomBarLL.setBackgroundColor(bgColorInt);
                    }
                    else
                        bottomBarLL.setBackgroundColor(Color.BLACK);
                }
                else
                {
                    int bgColorInt = ColorService.getColorInt(bgColor);
                    bottomBarLL.setBackgroundColor(bgColorInt);
                }

                // Stored so resumeMap can rebuild the footer through getCompletedObjectives
                // without recounting.
                ChallengeObjectiveManager.setCompletedObjectives(parentItemId, objectivesCompletedCount);
                Log.i("ChallengesDirectionsPlugin-populateDirectionsList", "totalCount=" + array.size() + ",objectivesCompletedCount=" + objectivesCompletedCount + ", total=" + (array.size() - objectivesCompletedCount));
                // Remaining equals total minus completed; for example 5 objectives with 2 PASSED
                // or FAILED show "3 more".
                objectivesCount_tv.setText((array.size() - objectivesCompletedCount) + " more");
                ChallengeObjectiveMenuAdapter adp = new ChallengeObjectiveMenuAdapter(getActivity(), parentItem, array, false);
                directionsList.setAdapter(adp);
            }
        });

    }


    /**
     * Writes a starting status row for one objective, choosing it from the GPS tracker state and
     * any stored status. A null or PASSED tracker state follows the same rules. With ordering
     * required, index 0 becomes UNLOCKED and later objectives keep their stored status or get
     * LOCKED. Without ordering they become UNLOCKED. Any other tracker state writes LOCKED.
     * Example: ordering on, i = 2 and nothing stored gives LOCKED.
     */
    private void checkGPS(Item item, int itemId, int parentItemId, int i)
    {
        String objective_state = ChallengeObjectiveManager.checkGPSTracker(getActivity(), item, "ChallengesDirectionsPlugin");
        // The stored status is read after checkGPSTracker has run, and it is only reused for
        // objectives after the first when ordering is required.
        String status = ChallengeObjectiveDBManager.getObjectiveStatusValue(item.getId());
        if (objective_state == null)
        {
            if (NavigationManagerImpl.ObjectiveCompletionOrderingRequired)
            {
                if (i == 0)
                {
                    ChallengeObjectiveDBManager.insertIntoObjectivesTable(itemId, parentItemId, "UNLOCKED", -1, -1, false);
                }
                else
                {
                    if (status != null)
                    {
                        ChallengeObjectiveDBManager.insertIntoObjectivesTable(itemId, parentItemId, status, -1, -1, false);
                    }
                    else
                    {
                        ChallengeObjectiveDBManager.insertIntoObjectivesTable(itemId, parentItemId, "LOCKED", -1, -1, false);
                    }
                }
            }
            else
            {
                ChallengeObjectiveDBManager.insertIntoObjectivesTable(itemId, parentItemId, "UNLOCKED", -1, -1, false);
            }

        }
        else if (objective_state.equalsIgnoreCase("PASSED"))
        {
            if (NavigationManagerImpl.ObjectiveCompletionOrderingRequired)
            {
                if (i == 0)
                {

                    ChallengeObjectiveDBManager.insertIntoObjectivesTable(itemId, parentItemId, "UNLOCKED", -1, -1, false);
                }
                else
                {
                    if (status != null)
                    {
                        ChallengeObjectiveDBManager.insertIntoObjectivesTable(itemId, parentItemId, status, -1, -1, false);
                    }
                    else
                    {
                        ChallengeObjectiveDBManager.insertIntoObjectivesTable(itemId, parentItemId, "LOCKED", -1, -1, false);
                    }
                }
            }
            else
            {
                ChallengeObjectiveDBManager.insertIntoObjectivesTable(itemId, parentItemId, "UNLOCKED", -1, -1, false);
            }
        }
        else
        {
            // Tracker states other than null or PASSED (any case) always store LOCKED, whatever
            // the ordering setting or index.
            ChallengeObjectiveDBManager.insertIntoObjectivesTable(itemId, parentItemId, "LOCKED", -1, -1, false);
        }
    }


    /**
     * Fills the directions_duration_string format with the duration text and a travel word. Mode 1
     * is walk, 2 bike ride, 3 drive, and any other value is "none". An empty duration returns an
     * empty string without formatting. Example: "12 min" with mode 2 passes "12 min" and "bike
     * ride".
     */
    protected String getDurationString(String duration, int mode)
    {
        if (duration.equals(""))
        {
            return "";
        }

        String modeStr;
        if (mode == 2)
        {
            modeStr = "bike ride";
        }
        else if (mode == 1)
        {
            modeStr = "walk";
        }
        else if (mode == 3)
        {
            modeStr = "drive";
        }
        else
        {
            modeStr = "none";
        }

        return String.format(LibraryApplication.context.getString(R.string.directions_duration_string), duration, modeStr);
    }

    /**
     * Hook with no behaviour here; a subclass can override it to style the list background.
     */
    protected void setupDirectionsListBackground(View directionsBack)
    {
        // do nothing
    }

    /**
     * The group is set up only when the toggle layout exists in this view, so layouts without it
     * skip the switch-button wiring.
     */
    protected void setupDirectionsListToggle()
    {
        LinearLayout directionsLayoutToggle = (LinearLayout) view.findViewById(R.id.directions_toggle_layout);
        if (directionsLayoutToggle != null)
        {
            directionsLayoutToggle.setVisibility(View.VISIBLE);
            setupDirectionsGroup();
        }
    }

    protected void setupDirectionsGroup()
    {
        // The prev and next buttons are found through getView(), which returns the same view field
        // used for the other lookups.
        final ImageButton prevButton = (ImageButton) getView().findViewById(R.id.prev_tour_button);
        final ImageButton nextButton = (ImageButton) getView().findViewById(R.id.next_tour_button);
        final ListView directionsList = (ListView) view.findViewById(R.id.directions_list);
        final TextView textDirections = (TextView) view.findViewById(R.id.walking_dir_text);
        final AmpButton switchButton = (AmpButton) view.findViewById(R.id.map_list_switch);
        switchButton.setVisibility(View.VISIBLE);

        switchButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The button label names the mode a tap switches to. If it reads the "map" string,
                // the tap returns to the map: it shows the landmark, hides the list, shows
                // prev/next and relabels to "list". Otherwise it shows the list, hides the text
                // directions and makes prev/next invisible.
                if (switchButton.getText().equals(LibraryApplication.context.getResources().getString(R.string.map)))
                {
                    switchButton.setText(R.string.list);
                    viewingTextDirections = false;
                    locationDelegate.showLandmark();
                    directionsList.setVisibility(View.GONE);
                    prevButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    switchButton.setText(R.string.map);
                    viewingTextDirections = true;
                    directionsList.setVisibility(View.VISIBLE);
                    // The text-directions view is hidden only on the way to the list; the map
                    // branch leaves its visibility as it is.
                    textDirections.setVisibility(View.GONE);
                    // INVISIBLE, not GONE, keeps the buttons' space in the layout so nearby views
                    // do not shift while the list shows.
                    prevButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    protected View getView()
    {
        return view;
    }

    protected MapController getMapController()
    {
        return mapController;
    }

    protected LocationDelegate getLocationDelegate()
    {
        return locationDelegate;
    }

    public DirectionsPolyline getDirectionsPolyline()
    {
        return this.directionsPolyline;
    }

    public void setDirectionsPolyline(DirectionsPolyline directionsPolyline)
    {
        this.directionsPolyline = directionsPolyline;
    }


    public boolean isViewingTextDirections()
    {
        return viewingTextDirections;
    }


    @Override
    public void pauseMap()
    {

    }

    @Override
    public void resumeMap()
    {
        // Counts come from ChallengeObjectiveManager for the current map id, so the footer
        // reflects progress made on other screens.
        int totalCount = ChallengeObjectiveManager.getTotalCount(ChallengesDirectionToolbarPlugin.getMapId());

        int completedObjectives = ChallengeObjectiveManager.getCompletedObjectives(ChallengesDirectionToolbarPlugin.getMapId());
        Log.i("ChallengesDirectionsPlugin-onResume","totalCount="+totalCount+",completedObjectives="+completedObjectives+", total="+(totalCount-completedObjectives));
        objectivesCount_tv.setText((totalCount - completedObjectives) +" more");

        if (showNextObjective)
        {
            showNextObjective = false;
            isobjectiveDetailViewLoaded = false;
            // The index is advanced before reading locations, so "current" is the newly reached
            // objective and "next" is the one after it.
            TourService.incrementIndexInTour();

            AmpLocation currentTourLocation = TourService.getCurrentTourLocation();
            AmpLocation nextTourLocation = TourService.getNextTourLocation();
            // Returns early when the current location is missing.
            if (currentTourLocation == null)
            {
                return;
            }
            Log.e("ChallengesDirectionsPlugin-onResume","showNextObjective index="+TourService.getIndexInTour());
            LatLngPair renderedLocation = new LatLngPair(currentTourLocation.getLatitude(), currentTourLocation.getLongitude());
            if (nextTourLocation != null)
            {
                MapMarker nextMarker = null;
                // The objective array is indexed with the tour's position, so both lists must be
                // in the same order for index + 1 to name the same objective.
                Item nextItem = ChallengeObjectiveManager.getObjectiveItemArray(ChallengesDirectionToolbarPlugin.getMapId()).get(TourService.getIndexInTour() + 1);
                LatLngPair nextRenderedLocation = new LatLngPair(nextTourLocation.getLatitude(), nextTourLocation.getLongitude());

                nextMarker = getChallengeMarker(nextItem, nextRenderedLocation, (TourService.getIndexInTour() + 1));
                // The dp padding is converted to pixels for animateCamera.
                int px_padding = (int) PxConverter.convertDpToPixel(TOUR_LOCATION_PX_PADDING);
                // The camera is framed on both the current and next points, so the whole next leg
                // is on screen.
                getMapController().animateCamera(renderedLocation, nextRenderedLocation, px_padding);
                nextMarker.showInfoWindow();

            }

        }
        else if (isobjectiveDetailViewLoaded) // This will be used when come back from Objective Detail Screen
        {
            Log.e("ChallengesDirectionsPlugin-onResume","isobjectiveDetailViewLoaded index="+TourService.getIndexInTour());
            isobjectiveDetailViewLoaded = false;
            // Despite the variable name this is the next tour location; it pairs with showPos, the
            // index + 1 position, and the tour index is not changed.
            AmpLocation currentTourLocation = TourService.getNextTourLocation();
            int showPos = TourService.getIndexInTour() + 1;
            if (currentTourLocation != null)
            {
                LatLngPair renderedLocation = new LatLngPair(currentTourLocation.getLatitude(), currentTourLocation.getLongitude());
                MapMarker marker = null;
                Item item = ChallengeObjectiveManager.getObjectiveItemArray(ChallengesDirectionToolbarPlugin.getMapId()).get(showPos);

                marker = getChallengeMarker(item, renderedLocation, showPos);
                marker.showInfoWindow();
            }
        }
        // The adapter is null until populateDirectionsList has set it, and in that case both the
        // list refresh and the completion check are skipped.
        BaseAdapter adapter = (BaseAdapter) ((ListView) view.findViewById(R.id.directions_list)).getAdapter();
        if (adapter != null)
        {
            ( (BaseAdapter) ((ListView) view.findViewById(R.id.directions_list)).getAdapter()).notifyDataSetChanged();
            // Completion runs only when nothing remains and the manager's display flag is set. The
            // flag is cleared right away, so later resumes do not repeat it.
            if ((totalCount - completedObjectives) == 0 && ChallengeObjectiveManager.isDisplayImageOnChallengeCompletion())
            {
                Item currentItem = ItemManager.getItemForId(ChallengesDirectionToolbarPlugin.getMapId());
                ChallengeObjectiveManager.setDisplayImageOnChallengeCompletion(false);
                // If the map item's DisplayImageOnChallengeCompletion property equals "true" in
                // any case, the banner is animated in place. Otherwise ChallengeCompletionActivity
                // is started with the item and its id, and this activity finishes.
                if (currentItem.getItemExtraProperty("DisplayImageOnChallengeCompletion") != null && currentItem.getItemExtraProperty("DisplayImageOnChallengeCompletion").equalsIgnoreCase("true"))
                {
                    setAnimations(currentItem);
                }
                else
                {
                    Intent intent = new Intent(getActivity(), ChallengeCompletionActivity.class);
                    intent.putExtra("Item", currentItem);
                    intent.putExtra("Id",currentItem.getId());
                    getActivity().startActivity(intent);
                    getActivity().finish();
                }

            }
        }

    }


    /**
     * The pin image follows the stored status. LOCKED uses the parent's MapPinLocked image, and
     * any other non-empty status uses MapPinUnlocked. A null or empty status adds no marker and
     * returns null. The marker id comes from the tour location at the same position.
     */
    private MapMarker getChallengeMarker(Item item, LatLngPair renderedLocation, int position)
    {
        MapMarker marker = null;
        Item parentItem = ItemManager.getItemForId(item.getParentId());
        String status = ChallengeObjectiveDBManager.getObjectiveStatusValue(item.getId());
        if (!Utils.isNullOrEmpty(status))
        {
            if (status.equalsIgnoreCase("LOCKED"))
            {
                String mapPinLocked = parentItem.getItemExtraProperty("MapPinLocked");

                Bitmap newBitmap = checkMarkerDimension(mapPinLocked);
                marker = getLocationDelegate().addMarkerChallenge(item.getName(), TourService.getTourLocations().get(position).getItemId(), renderedLocation, newBitmap);

            }
            else
            {
                String mapPinUnlocked = parentItem.getItemExtraProperty("MapPinUnlocked");

                Bitmap newBitmap = checkMarkerDimension(mapPinUnlocked);
                marker = getLocationDelegate().addMarkerChallenge(item.getName(), TourService.getTourLocations().get(position).getItemId(), renderedLocation, newBitmap);
            }
        }

        return marker;
    }

    // Scales the pin image down to the configured maximum dimension; returns the original when no scaling is needed
    private Bitmap checkMarkerDimension(String mapPinString)
    {
        // The app-wide MapPinMaxDimension setting is read as dp, defaulting to 30.
        // Float.parseFloat throws NumberFormatException for non-numeric text.
        String mappinmaxdimension = LibraryApplication.getAppDomainSetting("MapPinMaxDimension");
        float maxDimension = 30;
        if (!Utils.isNullOrEmpty(mappinmaxdimension))
        {
            float maxDimensionDP = Float.parseFloat(mappinmaxdimension);
            maxDimension = maxDimensionDP;
        }
        int maxDimensionPX = (int) com.zenvevia.amp.lib.util.PxConverter.convertDpToPixel(maxDimension);

        if (!Utils.isNullOrEmpty(mapPinString))
        {
            String iconUrl = ImageFinder.getImageName(mapPinString);
            // The cast requires ImageFinder to return a BitmapDrawable for this pin.
            Bitmap bitmap = ((BitmapDrawable) ImageFinder.getDrawable(iconUrl, mapPinString)).getBitmap();
            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();
            // Only the longer side is checked, and a square image takes the height branch. For
            // example a 120x60 pin with a 60 px limit gives ratio 0.5 and becomes 60x30, keeping
            // its aspect ratio.
            if (imageWidth > imageHeight)
            {
                if (imageWidth > maxDimensionPX)
                {
                    float ratio = (float) maxDimensionPX / imageWidth;
                    imageWidth = maxDimensionPX;
                    imageHeight = (int) (imageHeight * ratio);
                    // The last argument false turns off filtering, so the scaled pin is resampled
                    // without smoothing.
                    Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, false);
                    return newBitmap;
                }
            }
            else
            {
                if (imageHeight > maxDimensionPX)
                {
                    float ratio = (float) maxDimensionPX / imageHeight;
                    imageHeight = maxDimensionPX;
                    imageWidth = (int) (imageWidth * ratio);
                    Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, false);
                    return newBitmap;
                }
            }
            return bitmap;
        }

        // Null is returned when the pin string is empty.
        return null;
    }

    /**
     * Decides between success and failure images by comparing the share of PASSED objectives with
     * CompletionPercentageRequirement, which defaults to 0 so any result succeeds. Then it slides
     * the status banner up and schedules its slide-down.
     */
    private void setAnimations(final Item currentItem)
    {
        Animation slideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_on_up);
        final Animation slideDown = AnimationUtils.loadAnimation(getActivity(), R.anim.challenge_slide_off_down);
        final RelativeLayout layout = (RelativeLayout) getView().findViewById(R.id.challenge_objective_status_layout);
        int completion = 0;
        int has_met_completion_criteria = 0;
        if (currentItem.getItemExtraProperty("CompletionPercentageRequirement") != null)
        {
            completion = Integer.parseInt(currentItem.getItemExtraProperty("CompletionPercentageRequirement"));
        }
        for (int idx = 0; idx < ChallengeObjectiveManager.getTotalCount(currentItem.getId()); idx++)
        {
            Item objectiveItem = ChallengeObjectiveManager.getObjectiveItemArray(currentItem.getId()).get(idx);
            String status = ChallengeObjectiveDBManager.getObjectiveStatusValue(objectiveItem.getId());
            // Only PASSED counts toward the percentage here, while populateDirectionsList counts
            // FAILED objectives as completed too.
            if (status != null && status.equalsIgnoreCase("PASSED"))
            {
                has_met_completion_criteria++;
            }

        }
        // Integer division rounds down. For example 2 of 3 passed gives 200 / 3 = 66, which fails
        // a requirement of 70.
        int complete_percent = (has_met_completion_criteria * 100 / ChallengeObjectiveManager.getTotalCount(currentItem.getId()));
        if (complete_percent >= completion)
        {
            if (currentItem.getItemExtraProperty("SuccessImageUrl") != null)
            {
                DrawableWrapper.setBackgroundDrawable((ImageView) getView().findViewById(R.id.challenge_objective_status_iv), ImageFinder.getDrawable(currentItem.getItemExtraProperty("SuccessImageUrl")));
            }
        }
        else
        {
            if (currentItem.getItemExtraProperty("FailureImageUrl") != null)
            {
                DrawableWrapper.setBackgroundDrawable((ImageView) getView().findViewById(R.id.challenge_objective_status_iv), ImageFinder.getDrawable(currentItem.getItemExtraProperty("FailureImageUrl")));
            }
        }

        // The layout is made visible before the slide-up starts, so the animation plays on a shown
        // view.
        layout.setVisibility(View.VISIBLE);
        layout.startAnimation(slideUp);
        ((ImageView) getView().findViewById(R.id.challenge_objective_status_close_iv)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                isCancelAnim = true;
                layout.startAnimation(slideDown);
            }
        });
        slideUp.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                // Five seconds after the slide-up starts, the banner slides down unless the close
                // icon was tapped; the one-second ticks do nothing.
                new CountDownTimer(5000, 1000)
                {

                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                    }

                    @Override
                    public void onFinish()
                    {
                        if (!isCancelAnim)
                        {
                            layout.startAnimation(slideDown);
                        }

                    }

                }.start();

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {

            }
        });
        slideDown.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            // After sliding down, the close icon, status image and banner layout are hidden, and
            // the animation is cleared so the layout does not keep its final animated state.
            @Override
            public void onAnimationEnd(Animation animation)
            {
                ((ImageView) getView().findViewById(R.id.challenge_objective_status_close_iv)).setVisibility(View.GONE);
                ((ImageView) getView().findViewById(R.id.challenge_objective_status_iv)).setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
                layout.clearAnimation();
            }
        });

    }

    @Override
    public void onDestroyView()
    {

    }

    @Override
    public void onDestroy()
    {

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {

    }

    /**
     * Returning false leaves menu item handling to others.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return false;
    }

    @Override
    public void onLowMemory()
    {

    }


    /**
     * Returning false tells the caller this plugin did not handle the info-window click.
     */
    @Override
    public boolean infoWindowClicked(MapMarker marker, MarkerInfoMap.MarkerInfo info)
    {
        return false;
    }
}
