/*
 * Builds a horizontal strip of category buttons over a map and shows or hides each category's map
 * locations as its button toggles. SetupSliderTask loads the items on a worker thread and marks
 * them selected from the stored ActiveSliderItems value, userSliderItems and the activecategories
 * property. On the UI thread it then binds a SliderAdapter and styles the scroll arrows. For caret
 * paging, setupSliderCarets must run first; caret presses call CaretSetup.setOrder and
 * launchTask1, and SetupSliderTask2 binds one page framed by the caret buttons through SAdapter.
 * UpdateSliderLocationsTask reloads locations for new bounds, and every task and adapter shares
 * the userSliderItems id set.
 */
package com.zenvevia.amp.lib.map;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.image.DrawableWrapper;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.map.gps_map.model.MapBounds;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.Utils;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import javax.inject.Inject;

/**
 * State here is shared between worker-thread task code, UI-thread callbacks and both adapters, and
 * sliderItems is replaced wholesale by each setup task rather than edited in place.
 */
public class SliderMenu
{
   /**
    * Item extra property giving the icon size in dp used as the arrow scroll step; a missing value
    * falls back to DEFAULT_SLIDER_ICON_HEIGHT, while a non-numeric one makes parseInt throw.
    */
   private static final String SLIDER_MENU_ICON_SIZE_SETTING = "CategoryIconImageSize";
   protected SliderAdapter sliderMenuAdapter;
   protected SAdapter sliderMenuAdapter2;
   private static String TAG = "SliderMenu";
   /**
    * Most recent location refresh; launchUpdateTask cancels it before starting another so only the
    * latest bounds redraw overlays.
    */
   private UpdateSliderLocationsTask updateTask;
   protected SliderMenuMap sliderMenuMap;
   /**
    * Items currently on screen, read at every call by whichever adapter is bound; SetupSliderTask
    * fills it with every map item, SetupSliderTask2 with one caret-framed page.
    */
   List<LocationInfoManager.SliderItem> sliderItems;
   /**
    * Every map item plus trailing spacers, so its size is a multiple of the page size; the
    * positions returned by setOrder index into it.
    */
   List<LocationInfoManager.SliderItem> sliderItems2;
   /**
    * Button width and height in pixels, also used for the overflow test that decides whether the
    * right arrow appears.
    */
   private int iconHeight;

   /**
    * True until the first caret press, when setOrder starts its pointer just after the first page.
    */
   boolean initOrder = true;

   /**
    * Selected category ids, each stored as both key and value, so get(id, -1) != -1 tests
    * membership.
    */
   private SparseIntArray userSliderItems = new SparseIntArray();
   /**
    * Written by SetupSliderTask.prepareSliderMenu; SliderAdapter reads its fling tracker to ignore
    * taps while the list is moving.
    */
   private HorizontalListView listView;
   private int bgColor = 0;

   /**
    * Set by setupSliderCarets; while true, every button toggle is mirrored into state.
    */
   boolean usingCarets = false;

   /**
    * Parallel arrays indexed by position in sliderItems2, holding each item's selection and id, so
    * a page rebuilt by SetupSliderTask2 keeps earlier selections.
    */
   boolean[] state;
   int[] iDs;

   /**
    * Null until setupSliderCarets runs; launchTask1 and caret presses both read it.
    */
   private CaretSetup mCaretSetup;

   /**
    * In dp; getSliderIconHeight converts it to pixels.
    */
   public static final int DEFAULT_SLIDER_ICON_HEIGHT = 48;

   protected AnalyticsManager analyticsManager;

	/**
	 * Injection and the analytics lookup run before any field is set. The SliderAdapter built here
	 * sees an empty sliderItems, so it reports no rows until SetupSliderTask replaces both.
	 */
	@Inject
	public SliderMenu(SliderMenuMap sliderMenuMap, int iconHeight, int bgColor)
	{
		//Dependency Injection
		((HasApplicationComponent) LibraryApplication.context).getComponent().inject(this);
		analyticsManager = ((LibraryApplication)LibraryApplication.context).getAnalyticsManager();

      this.sliderMenuMap = sliderMenuMap;
      this.iconHeight = iconHeight;
      this.bgColor = bgColor;

		sliderItems = new ArrayList<LocationInfoManager.SliderItem>();
      sliderMenuAdapter = new SliderAdapter(sliderMenuMap.getMapActivity());
	}

   /**
    * Starts the non-paged setup: the menu view is captured on the UI thread, then the items are
    * loaded in the background.
    */
   public void launchTask()
   {
      SetupSliderTask task = new SetupSliderTask();
      task.execute();
   }

   /**
    * Shows the sliderItems2 positions given, framed by the caret buttons; setupSliderCarets must
    * have run first because the task reads mCaretSetup and state.
    */
   public void launchTask1(Integer[] ordering)
   {
      SetupSliderTask2 task2 = new SetupSliderTask2();
      task2.execute(ordering);
   }

   /**
    * Two of the buttonsInView slots hold the caret buttons, so buttonsInView must exceed 2 or the
    * remainder in buildList throws. With buttonsTotal 7 and buttonsInView 5, three items fit per
    * page, ptrInc is 2 and ptrMod is 1. caretButtons index 0 is placed first and index 1 last on
    * every page.
    */
   public void setupSliderCarets(int buttonsInView, int buttonsTotal, List<LocationInfoManager.SliderItem> caretButtons, LocationInfoManager.SliderItem spacer, boolean useCarets)
   {
      mCaretSetup = new CaretSetup(buttonsInView, buttonsTotal, caretButtons, spacer, useCarets);
      mCaretSetup.ptrInc = buttonsTotal/(buttonsInView - 2);
      mCaretSetup.ptrMod = buttonsTotal%(buttonsInView - 2);

      usingCarets = true;
   }

   public void launchUpdateTask(MapBounds mapBounds)
   {
      // A cancelled AsyncTask is not delivered to onPostExecute, so stale bounds never redraw
      // overlays.
      if (updateTask != null)
         updateTask.cancel(true);

      updateTask = new UpdateSliderLocationsTask();
   	updateTask.execute(mapBounds);
   }

   /**
    * Returns the live set, so changes made by later button presses show through to the caller.
    */
   public SparseIntArray getUserSliderItems()
   {
      return userSliderItems;
   }
   /**
    * Replaces the set by reference; when called before launchTask, the restored ids are merged
    * with the stored ones and selected on load.
    */
   public void setUserSliderItems(SparseIntArray savedUserSliderItems)
   {
      userSliderItems = savedUserSliderItems;
   }

   private class SetupSliderTask extends AsyncTask<Void, Boolean, ListAdapter>
   {
      private String TAG = "SetupSliderTask";
      LinearLayout sliderMenu;

      /**
       * Reads the comma-separated ids stored for this map under ActiveSliderItems, where -1 or
       * empty means none, and puts each into userSliderItems; for example "3, 5,7" adds 3, 5 and
       * 7. A non-numeric entry throws NumberFormatException out of the task, after the finally
       * block unlocks the database.
       */
      private List<Integer> getActiveSliderItems() {
         DatabaseService database = DatabaseManager.getMainDatabase();
         String activeIds;
         List<Integer> activeSliderIds = new ArrayList<Integer>();
         // Locking before try means unlock runs only once the lock was actually taken.
         database.lock();
         try {
            activeIds = database.getItemExtraProperty(sliderMenuMap.getMapId(), "ActiveSliderItems", "-1");
            if (!activeIds.equalsIgnoreCase("") && !activeIds.equals("-1")){
               for (String id : activeIds.split("\\s*,\\s*"))
               {
                  int idInt = Integer.parseInt(id);
                  userSliderItems.put(idInt, idInt);
               }
            }
         } finally {
            database.unlock();
         }
         return activeSliderIds;
      }

      /**
       * Runs on the UI thread. The view is used only when it is a LinearLayout; otherwise
       * sliderMenu stays null. It writes the outer listView field, which SliderAdapter's click
       * handler reads.
       */
      public void prepareSliderMenu()
      {
         if (sliderMenu == null){
            final View sliderMenuView = sliderMenuMap.getSliderMenuView();
            if (sliderMenuView instanceof LinearLayout)
               sliderMenu = (LinearLayout) sliderMenuMap.getSliderMenuView();
         }

         if(sliderMenu != null)
         {
            sliderMenu.setVisibility(View.VISIBLE);

            listView = ((HorizontalListView) sliderMenu
                  .findViewById(R.id.listview));
         }
      }

      @Override
      protected void onPreExecute()
      {
         super.onPreExecute();
         prepareSliderMenu();
      }

      /**
       * Runs on a worker thread and rebuilds sliderItems from the map's current items. Selection
       * only ever turns on here: first from the stored ids and those already in userSliderItems,
       * then from the map item's activecategories. With no activity the task returns null, so
       * onPostExecute hides the menu even though selections were applied.
       */
      @Override
      protected ListAdapter doInBackground(Void... params)
      {
         // Instantiates the slider menu items
         sliderItems = new ArrayList<LocationInfoManager.SliderItem>(sliderMenuMap.getSliderItems().values());

         getActiveSliderItems();

         if (userSliderItems != null && userSliderItems.size() > 0){
            for(LocationInfoManager.SliderItem item: sliderItems){
               if(userSliderItems.get(Integer.valueOf(item.getId()), -1) != -1){
                  item.setSelected(true);
               }
            }
         }

         int mapItemId = sliderMenuMap.getMapId();
         Item item = ItemManager.getItemForId(mapItemId);
         String activeCategories = item.getItemExtraProperty("activecategories");
         if (!Utils.isNullOrEmpty(activeCategories)) {
            // The wildcard selects every item and records each id in userSliderItems.
            if (activeCategories.equalsIgnoreCase("*")) {
               for (LocationInfoManager.SliderItem sliderItem : sliderItems) {
                  sliderItem.setSelected(true);
                  userSliderItems.put(sliderItem.getId(), sliderItem.getId());
               }
            } else {
               // Parsing stops at the first bad entry but keeps the ids before it, so "4, 9, x,
               // 12" selects 4 and 9 only.
               String[] idArray = activeCategories.split(",\\s*");
               List<Integer> catIDs = new ArrayList<Integer>();
               try{
                  for (int i=0; i < idArray.length; i++) {
                     catIDs.add(Integer.parseInt(idArray[i]));
                  }
               } catch (Exception e){
                  e.printStackTrace();
               }
               // The break stops at the first matching id, so a repeated id in the property adds
               // nothing more.
               for (LocationInfoManager.SliderItem sliderItem : sliderItems) {
                  for (int j = 0; j < catIDs.size(); j++) {
                     if (sliderItem.getId() == catIDs.get(j)) {
                        sliderItem.setSelected(true);
                        userSliderItems.put(sliderItem.getId(), sliderItem.getId());
                        break;
                     }
                  }
               }
            }
         }

         Activity activity = sliderMenuMap.getMapActivity();
         if (activity == null)
            return null;
         sliderMenuAdapter = new SliderAdapter(activity);
         return sliderMenuAdapter;
      }

      @Override
      protected void onPostExecute(ListAdapter result)
      {
         // On the UI thread: binds the adapter, styles both arrows, wires them to scroll by the
         // icon height and shows the right arrow only when the row overflows the screen.
         super.onPostExecute(result);

         if (result != null && listView != null)
         {
            listView.setAdapter(result);
            listView.setVisibility(View.VISIBLE);
            listView.setBackgroundColor(bgColor);
            listView.bringToFront();

            // Overlays are built only when there are items, but the map listener is attached
            // either way.
            if (sliderItems != null && sliderItems.size() > 0)
            {
               sliderMenuMap.setupSliderItemOverlays();
            }
            sliderMenuMap.setupSliderMapListener();

            // The arrow views live beside the list in the same menu layout and are handed to the
            // list, which uses them for its own scrolling.
            listView.leftArrow = (ImageView) sliderMenu.findViewById(R.id.left_arrow);
            listView.rightArrow = (ImageView) sliderMenu.findViewById(R.id.right_arrow);
            listView.leftArrowBackground = (FrameLayout)sliderMenu.findViewById(R.id.left_arrow_background);
            listView.rightArrowBackground = (FrameLayout)sliderMenu.findViewById(R.id.right_arrow_background);

            int mapItemId = sliderMenuMap.getMapId();
            Item item = ItemManager.getItemForId(mapItemId);

            // White arrows on black by default; FilterArrowColor and FilterArrowBackgroundColor
            // override them through ColorService. SRC_IN tints each icon's shape with the arrow
            // colour, and both backgrounds are drawn at half opacity.
            int arrowColor = Color.WHITE;
            int arrowBackgroundColor = Color.BLACK;
            String color = item.getItemExtraProperty("FilterArrowColor");
            if (!Utils.isNullOrEmpty(color))
            {
               arrowColor = ColorService.getColorInt(color);
            }
            color = item.getItemExtraProperty("FilterArrowBackgroundColor");
            if (!Utils.isNullOrEmpty(color))
            {
               arrowBackgroundColor =  ColorService.getColorInt(color);
            }
            listView.leftArrow.setColorFilter(arrowColor, PorterDuff.Mode.SRC_IN);
            listView.leftArrow.setAlpha(1.0f);
            listView.leftArrowBackground.setBackgroundColor(arrowBackgroundColor);
            listView.leftArrowBackground.setAlpha(0.5f);
            listView.rightArrow.setColorFilter(arrowColor, PorterDuff.Mode.SRC_IN);
            listView.rightArrow.setAlpha(1.0f);
            listView.rightArrowBackground.setBackgroundColor(arrowBackgroundColor);
            listView.rightArrowBackground.setAlpha(0.5f);

            // A missing size property leaves 0, which getSliderIconHeight turns into the 48 dp
            // default.
            Item mapItem = ItemManager.getItemForId(mapItemId);
            int sliderImgHeight = 0;
            if (mapItem.getItemExtraProperty(SLIDER_MENU_ICON_SIZE_SETTING) != null){
               sliderImgHeight = Integer.parseInt(mapItem.getItemExtraProperty(SLIDER_MENU_ICON_SIZE_SETTING));
            }
            final int sliderIconHeight = getSliderIconHeight(sliderImgHeight);
            // Both arrows scroll by the pixel amount captured here, so a later change to the size
            // setting takes effect only after another setup run.
            listView.rightArrowBackground.setOnClickListener(new View.OnClickListener()
            {
               @Override
               public void onClick(View v)
               {
                  listView.handleRightScrollButton(sliderIconHeight);
               }
            });
            listView.leftArrowBackground.setOnClickListener(new View.OnClickListener()
            {
               @Override
               public void onClick(View v)
               {
                  listView.handleLeftScrollButton(sliderIconHeight);
               }
            });
            int width = DeviceInfo.getScreenWidth();
            // Overflow test in pixels with 20 px of slack: on a 1080 px screen, 12 icons of 96 px
            // give 1152, above 1100, so the right arrow is shown; 11 icons give 1056 and it stays
            // hidden.
            if (sliderItems.size() * iconHeight > width + 20)
            {
               listView.rightArrowBackground.setVisibility(View.VISIBLE);
               listView.rightArrowBackground.bringToFront();
               listView.rightArrow.setVisibility(View.VISIBLE);
               listView.rightArrow.bringToFront();
            }

         }
         else if (sliderMenu != null)
         {
            sliderMenu.setVisibility(View.GONE);
         }
         // in case the current slider menu item is already selected, display overlays
         for(LocationInfoManager.SliderItem item : sliderItems){
            // Runs in both branches, so selected categories still appear on the map when the menu
            // was hidden.
            if(item.isSelected()){
               sliderMenuMap.showLocationsForSliderItem(item.getId());
            }
         }
      }

   }
   /**
    * Rebuilds the visible page for caret paging. It keeps its own listView and sliderMenu fields,
    * so the outer listView read by SliderAdapter is left as it was.
    */
   private class SetupSliderTask2 extends AsyncTask<Integer[], Boolean, ListAdapter>
   {
      private String TAG = "SetupSliderTask";
      LinearLayout sliderMenu;
      HorizontalListView listView;
      ProgressBar progressBar;

      /**
       * Same read as in SetupSliderTask; the ids are merged into userSliderItems, so stored
       * categories stay selected on every page.
       */
      private List<Integer> getActiveSliderItems() {
         DatabaseService database = DatabaseManager.getMainDatabase();
         String activeIds;
         List<Integer> activeSliderIds = new ArrayList<Integer>();
         try {
            database.lock();
            activeIds = database.getItemExtraProperty(sliderMenuMap.getMapId(), "ActiveSliderItems", "-1");
            // As in SetupSliderTask, an empty stored value is skipped here, so it never reaches
            // parseInt.
            if (!activeIds.equalsIgnoreCase("") && !activeIds.equals("-1")){
               for (String id : activeIds.split("\\s*,\\s*"))
               {
                  int idInt = Integer.parseInt(id);
                  userSliderItems.put(idInt, idInt);
               }
            }
         } finally {
            database.unlock();
         }
         return activeSliderIds;
      }

      /**
       * Casts without a type check, so the map's slider view must be a LinearLayout when paging.
       */
      public void prepareSliderMenu()
      {
         if (sliderMenu == null)
            sliderMenu = (LinearLayout) sliderMenuMap.getSliderMenuView();

         if(sliderMenu != null)
         {
            sliderMenu.setVisibility(View.VISIBLE);

            listView = ((HorizontalListView) sliderMenu
                  .findViewById(R.id.listview));
         }
      }

      @Override
      protected void onPreExecute()
      {
         super.onPreExecute();
         prepareSliderMenu();
      }

      @Override
      protected ListAdapter doInBackground(Integer[]... params)
      {
         // Instantiates the slider menu items
         Integer[] newOrder = params[0];
         ListAdapter adapter = null;
         Log.d(TAG + "-doInBackground():", "sliderMenuMap.size=" + sliderMenuMap.getSliderItems().size());
         Log.d(TAG + "-doInBackground():", "sliderMenuMap=" + sliderMenuMap.getSliderItems());
         List<LocationInfoManager.SliderItem> newList = new ArrayList<LocationInfoManager.SliderItem>();

         newList.add(mCaretSetup.caretButton.get(0));
         for(int i = 0; i < newOrder.length; i++)
         {
            newList.add(sliderItems2.get(newOrder[i]));
         }
         newList.add(mCaretSetup.caretButton.get(1));
         sliderItems = new ArrayList<LocationInfoManager.SliderItem>();
         // state is indexed by the item's position in sliderItems2, as handleButtonPress fills it;
         // carets and spacers have no entry there and are shown unselected.
         for(int i = 0; i < newList.size(); i++)
         {
            sliderItems.add(i, newList.get(i));
            int pos = (i > 0 && i <= newOrder.length) ? newOrder[i - 1] : -1;
            sliderItems.get(i).setSelected(pos >= 0 && pos < state.length && state[pos]);
         }

         if (sliderItems != null && sliderItems.size() != 0)
         {

            getActiveSliderItems();
            if (userSliderItems != null && userSliderItems.size() > 0){
               for(LocationInfoManager.SliderItem item: sliderItems){
                  if(userSliderItems.get(Integer.valueOf(item.getId()), -1) != -1){
                     item.setSelected(true);
                  }
               }
            }

            Activity activity = sliderMenuMap.getMapActivity();
            if (activity == null)
               return null;
            // The new SAdapter reads the sliderItems list replaced above.
            sliderMenuAdapter2 = new SAdapter(activity);
            adapter = sliderMenuAdapter2;
         }
         return adapter;
      }

      @Override
      protected void onPostExecute(ListAdapter result)
      {
         super.onPostExecute(result);

         if (result != null)
         {
            listView.setAdapter(result);
            listView.setVisibility(View.VISIBLE);
            listView.setBackgroundColor(bgColor);
            listView.bringToFront();

            if (sliderItems != null && sliderItems.size() > 0 & mCaretSetup.setOverlays)
            {
               sliderMenuMap.setupSliderItemOverlays();
               mCaretSetup.setOverlays = false;
            }
            sliderMenuMap.setupSliderMapListener();

            // in case the current slider menu item is already selected, display overlays
            for (int i=0; i < userSliderItems.size(); i++){
               sliderMenuMap.showLocationsForSliderItem(userSliderItems.keyAt(i));
            }
         }
         else if (sliderMenu != null)
         {
            sliderMenu.setVisibility(View.GONE);
         }
      }

   }

   /**
    * Turns a dp size into whole pixels, truncating any fraction; zero or negative means 48 dp. If
    * PxConverter returns 95.7 the result is 95.
    */
   public int getSliderIconHeight(int sliderIconHeightInDp){
      if (sliderIconHeightInDp<=0){
         sliderIconHeightInDp = DEFAULT_SLIDER_ICON_HEIGHT;
      }
      return (int)(PxConverter.convertDpToPixel(sliderIconHeightInDp));
   }

   /**
    * Non-paged adapter. It reads sliderItems at each call instead of holding its own copy, so
    * replacing sliderItems changes what the bound list reports.
    */
   public class SliderAdapter extends BaseAdapter
   {
      public static final String TAG = "SliderAdapter";

      private LayoutInflater mInflater;

      public SliderAdapter(Activity context)
      {
         // Cache the LayoutInflate to avoid asking for a new one each time.
         mInflater = LayoutInflater.from(context);
      }

      /**
       * @return The number of items in the list.
       */
      @Override
      public int getCount()
      {
         return sliderItems.size();
      }

      /**
       * Returns the current category at the given position
       */
      @Override
      public Object getItem(int position)
      {
         return sliderItems.get(position);
      }

      /**
       * We return the category ID as the row ID
       */
      @Override
      public long getItemId(int position)
      {
         return sliderItems.get(position).getId();
      }

      /**
       * Method called by the ListView when it wants the view for a given row.
       */
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         // A ViewHolder keeps references to children views to avoid unneccessary calls
         // to findViewById() on each row.
         final MenuViewHolder holder;

         // Get a reference to the current row
         final LocationInfoManager.SliderItem row = sliderItems.get(position);

         // Check if we can recycle the view
         if (convertView == null) {
            // Inflating with no parent drops any root layout params from the XML, which is why
            // explicit button params are set at the end of getView.
            convertView = mInflater.inflate(R.layout.cell_slidable_menu, null);

            // Create a new holder to reduce the number of findViewById calls.
            holder = new MenuViewHolder();
            holder.button = (Button) convertView.findViewById(R.id.image);

            // Disable button sound until a press is handled
            holder.button.setSoundEffectsEnabled(false);

            // Store the holder with the view
            convertView.setTag(holder);
         } else {
            // Retrieve the holder from the view
            holder = (MenuViewHolder) convertView.getTag();

            // Disable button sound until a press is handled
            holder.button.setSoundEffectsEnabled(false);
         }
         // A listener is attached on every bind because a recycled view may now show a different
         // row. Taps while the fling tracker is still running are ignored, so they toggle nothing
         // and make no sound.
         holder.button.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {
               // Sound is turned on only long enough for this manual click; handleButtonPress
               // turns it off again at its end, so the framework's own click sound stays silent.
               if (listView.mFlingTracker.isFinished())
               {
                  // Enable button sound temporarily
                  holder.button.setSoundEffectsEnabled(true);

                  // Play button sound and handle button press
                  v.playSoundEffect(SoundEffectConstants.CLICK);
                  handleButtonPress(holder.button, row);
               }
            }
         });

         // Initialize the drawable that changes when pressed
         final StateListDrawable stateListDrawable = new StateListDrawable();

         // A missing image is fetched from its URL; the listener caches it on the row, so later
         // binds add it straight away, and adds it to this drawable when it arrives.
         if(row.getPressedDrawable() == null)
         {
            ImageFinder.getDrawable(row.getPressedDrawableImageUrl(), new ImageFinder.DrawableLoadedListener() {
               @Override
               public void onDrawableLoaded(Drawable drawable)
               {
                  row.setPressedDrawable(drawable);
                  stateListDrawable.addState(new int[]{android.R.attr.state_selected}, row.getPressedDrawable());
               }
            });
         }
         else
         {
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, row.getPressedDrawable());
         }
         if(row.getUnpressedDrawable() == null)
         {
            ImageFinder.getDrawable(row.getUnpressedDrawableImageUrl(), new ImageFinder.DrawableLoadedListener() {
               @Override
               public void onDrawableLoaded(Drawable drawable)
               {
                  row.setUnpressedDrawable(drawable);
                  stateListDrawable.addState(new int[0], row.getUnpressedDrawable());
               }
            });
         }
         else
         {
            stateListDrawable.addState(new int[0], row.getUnpressedDrawable());
         }

         DrawableWrapper.setBackgroundDrawable(holder.button, stateListDrawable);


         // Set the button to selected if the row says it is selected
         if (row.isSelected()){
            holder.button.setSelected(true);
         } else {
            holder.button.setSelected(false);
         }

         // Set the size of the button to what it should be and return the view
         LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(iconHeight, iconHeight);
         holder.button.setLayoutParams(buttonLayoutParams);
         return convertView;
      }

      /**
       * Handle a button press on a button in a slider item from the Slider Menu
       *
       * @param button		The button that was pressed
       * @param item		The slider item associated with the pressed button
       */
      private void handleButtonPress(Button button, LocationInfoManager.SliderItem item)
      {
         // Toggle the button and checkbox and using carets, record state of all if same id
         boolean isChecked = !button.isSelected();
         button.setSelected(isChecked);
         item.setSelected(isChecked);
         if(usingCarets)
         {
            for(int i = 0; i < state.length; i++)
            {
               if(item.getId() == iDs[i])
               {
                  state[i] = isChecked;
               }
            }
         }

         if(item.getName().equals("Right Caret"))
         {
            Integer positions[] = mCaretSetup.setOrder(mCaretSetup, 1);
            launchTask1(positions);
         }
         else if(item.getName().equals("Left Caret"))
         {
            Integer positions[] = mCaretSetup.setOrder(mCaretSetup, -1);
            launchTask1(positions);
         }
         else
         {
            if (item != null)
            {
               Item mapItem = ItemManager.getItemForId(sliderMenuMap.getMapId());
               String analyticsLabel = null;
               // A map item id of 0 or less leaves the label null, and string concatenation then
               // logs it as "null - " followed by the item name.
               if(mapItem.getId() > 0)
               {
                  analyticsLabel = mapItem.getName();
               }

               if (isChecked)
               {
                  sliderMenuMap.showLocationsForSliderItem(item.getId());
                  userSliderItems.put(item.getId(), item.getId()); // save selected item

                  analyticsManager.logEvent(analyticsLabel + " - " + item.getName(), "Map_Category_On");
               }
               else
               {
                  sliderMenuMap.hideLocationsForSliderItem(item.getId());
                  userSliderItems.delete(item.getId()); // remove unselected item

                  analyticsManager.logEvent(analyticsLabel + " - " + item.getName(), "Map_Category_Off");
               }
            }

         }
         // Restores the silent state set in getView.
         button.setSoundEffectsEnabled(false);
      }

      protected class MenuViewHolder
      {
         public Button button;
      }
   }
   /**
    * Adapter for caret pages. Unlike SliderAdapter it uses only drawables the row already holds,
    * has no fling check, leaves sound settings alone and logs no analytics.
    */
   public class SAdapter extends BaseAdapter
   {
      public static final String TAG = "SliderAdapter";

      private LayoutInflater mInflater;

      public SAdapter(Activity context)
      {
         // Cache the LayoutInflate to avoid asking for a new one each time.
         mInflater = LayoutInflater.from(context);
      }

      /**
       * @return The number of items in the list.
       */
      @Override
      public int getCount()
      {
         return sliderItems.size();
      }

      /**
       * Returns the current category at the given position
       */
      @Override
      public Object getItem(int position)
      {
         return sliderItems.get(position);
      }

      /**
       * We return the category ID as the row ID
       */
      @Override
      public long getItemId(int position)
      {
         return sliderItems.get(position).getId();
      }

      /**
       * Method called by the ListView when it wants the view for a given row.
       */
      @Override
      public View getView(int position, View convertView, ViewGroup parent)
      {
         // A ViewHolder keeps references to children views to avoid unneccessary calls
         // to findViewById() on each row.
         final MenuViewHolder holder;

         // Get a reference to the current row
         final LocationInfoManager.SliderItem row = sliderItems.get(position);

         // Check if we can recycle the view
         if (convertView == null)
         {
            convertView = mInflater.inflate(R.layout.cell_slidable_menu, null);

            // Create a new holder to reduce the number of findViewById calls.
            holder = new MenuViewHolder();
            holder.button = (Button) convertView.findViewById(R.id.image);

            // Store the holder with the view
            convertView.setTag(holder);
         }
         else
         {
            // Retrieve the holder from the view
            holder = (MenuViewHolder) convertView.getTag();
         }
         holder.button.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {
               handleButtonPress(holder.button, row);
            }
         });

         // Initialize the drawable that changes when pressed
         StateListDrawable stateListDrawable = new StateListDrawable();
         // Selected image first so it takes priority over the empty catch-all set.
         stateListDrawable.addState(new int[] {
               android.R.attr.state_selected }, row.getPressedDrawable());
         stateListDrawable.addState(new int[] {
               }, row.getUnpressedDrawable());
         DrawableWrapper.setBackgroundDrawable(holder.button, stateListDrawable);

         // Set the button to selected if the row says it is selected
         if (row.isSelected())
         {
            holder.button.setSelected(true);
         }
         else
         {
            holder.button.setSelected(false);
         }

         // Set the size of the button to what it should be and return the view
         LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(iconHeight, iconHeight);
         holder.button.setLayoutParams(buttonLayoutParams);
         return convertView;
      }

      /**
       * Handle a button press on a button in a slider item from the Slider Menu
       *
       * @param button		The button that was pressed
       * @param item		The slider item associated with the pressed button
       */
      private void handleButtonPress(Button button, LocationInfoManager.SliderItem item)
      {
         // Toggle the button and checkbox and using carets, record state of all if same id
         boolean isChecked = !button.isSelected();
         button.setSelected(isChecked);
         item.setSelected(isChecked);
         if(usingCarets)
         {
            for(int i = 0; i < state.length; i++)
            {
               if(item.getId() == iDs[i])
               {
                  state[i] = isChecked;
               }
            }
         }

         if(item.getName().equals("Right Caret"))
         {
            Integer positions[] = mCaretSetup.setOrder(mCaretSetup, 1);
            launchTask1(positions);
         }
         else if(item.getName().equals("Left Caret"))
         {
            Integer positions[] = mCaretSetup.setOrder(mCaretSetup, -1);
            launchTask1(positions);
         }
         else
         {
            if (item != null)
            {
               if (isChecked)
               {
                  sliderMenuMap.showLocationsForSliderItem(item.getId());
                  userSliderItems.put(item.getId(), item.getId()); // save selected item
               }
               else
               {
                  sliderMenuMap.hideLocationsForSliderItem(item.getId());
                  userSliderItems.delete(item.getId()); // remove unselected item
               }
            }

         }
      }

      protected class MenuViewHolder
      {
         public Button button;
      }
   }

   /**
    * Loads the slider item locations for the given map bounds
    */
   public class UpdateSliderLocationsTask extends AsyncTask<MapBounds, Void, Void>
   {
      @Override
      protected Void doInBackground(MapBounds... params)
      {
         // Runs on a worker thread and fills the map's slider items with the locations inside the
         // first bounds passed.
         LocationInfoManager.populateLocations(sliderMenuMap.getSliderItems(), params[0]);
         return null;
      }

      @Override
      protected void onPostExecute(Void result)
      {
         super.onPostExecute(result);

         // Skips redrawing when cancelled or when the strip has no items. A
         // ConcurrentModificationException while rebuilding overlays is logged rather than thrown,
         // and categories selected before the update are then shown again.
         if (!isCancelled() && sliderItems != null && sliderItems.size() > 0)
         {
            try
            {
               sliderMenuMap.setupSliderItemOverlays();
            }
            catch (ConcurrentModificationException e) {
               Log.e(TAG, "Shouldn't crash app, but there is a container being modified by two different threads", e);
            }

            // show overlays that were enabled before update
            for (int i=0; i < userSliderItems.size(); i++){
               sliderMenuMap.showLocationsForSliderItem(userSliderItems.keyAt(i));
            }

         }
      }
   }

   /**
    * Pages through sliderItems2 a fixed number of items at a time. sliderPtr is kept one past the
    * last item on screen, which setOrder relies on in both directions.
    */
   public class CaretSetup
   {
      int buttonsInView;
      int buttonsTotal;
      /**
       * Items per page: the slots left after the two carets.
       */
      int realButtons;
      boolean caret;

      List<LocationInfoManager.SliderItem> caretButton;
      LocationInfoManager.SliderItem mSpacer;
      /**
       * True until the first caret page is posted, so item overlays are built only once in paging
       * mode.
       */
      boolean setOverlays;
      int sliderPtr;
      int ptrInc;
      int ptrMod;


      /**
       * Copies the map's items into the outer sliderItems2 before buildList pads it, so each
       * setupSliderCarets call starts from a fresh copy. The map must hold at least tButtons items
       * or the copy loop in buildList throws.
       */
      public CaretSetup(int iButtons, int tButtons, List<LocationInfoManager.SliderItem> caretButtons, LocationInfoManager.SliderItem spacer, boolean useCarets)
      {
         buttonsInView = iButtons;
         buttonsTotal = tButtons;
         realButtons = buttonsInView - 2;

         caret = useCarets;

         sliderPtr = 0;

         setOverlays = true;
         caretButton = caretButtons;
         sliderItems2 = new ArrayList<LocationInfoManager.SliderItem>(sliderMenuMap.getSliderItems().values());
         mSpacer = spacer;

         buildList(buttonsTotal, realButtons);
      }

      /**
       * Sizes state and iDs to mLength, pads sliderItems2 with spacers up to a full last page,
       * then records the selection and id of the first buttonsTotal items.
       */
      public void buildList(int mLength, int mButtons)
      {
         state = new boolean[mLength];
         iDs = new int[mLength];

         // mButtons must be non-zero or this remainder throws. Example with 7 items and 3 per
         // page: the remainder is 1, so 2 spacers are added, giving 9. When the length is already
         // a multiple, no spacers are added.
         int remainder = mLength % mButtons;
         int x = mButtons - remainder;
         if(x > 0 && remainder > 0)
         {

            for(int i = 0; i < x; i++)
            {
               sliderItems2.add(mSpacer);
            }
         }

         // Padding spacers lie beyond buttonsTotal and get no entry, which is why SetupSliderTask2
         // bounds-checks its index into state.
         for(int i = 0; i < buttonsTotal; i++)
         {
            state[i] = sliderItems2.get(i).isSelected();
            iDs[i] = sliderItems2.get(i).getId();
         }

      }
      /**
       * Returns the sliderItems2 positions of the next page when dir is above 0, else the previous
       * page. The first call places the pointer at realButtons, as if the first page were showing.
       * With 9 items and 3 per page, right gives 3 to 5, then 6 to 8, and right again repeats 6 to
       * 8; left then gives 3 to 5, then 0 to 2, and repeats 0 to 2.
       */
      public Integer[] setOrder(CaretSetup mCs, int dir)
      {
         int realButtons = mCs.buttonsInView - 2;
         Integer[] positions = new Integer[realButtons];

         if (initOrder)
         {
            mCs.sliderPtr = realButtons;
            initOrder = false;
         }

         if (dir > 0)
         {
            // When a full page no longer fits past the pointer, it steps back one page so the last
            // page repeats: with 9 items and the pointer at 9, it returns to 6.
            if (mCs.sliderPtr > sliderItems2.size() - realButtons)
            {
               mCs.sliderPtr = mCs.sliderPtr - realButtons;
            }
            for (int i = 0; i < realButtons; i++)
            {
               positions[i] = mCs.sliderPtr + i;
            }
            mCs.sliderPtr = mCs.sliderPtr + realButtons;
         }
         else
         {
            // Steps back a page; a pointer at or below 0 means the first page was already showing,
            // so it is restored to realButtons.
            mCs.sliderPtr = mCs.sliderPtr - realButtons;
            if (mCs.sliderPtr <= 0)
            {
               mCs.sliderPtr = mCs.sliderPtr + realButtons;
            }
            // Filled from the end backwards: with the pointer at 6 and 3 per page, the positions
            // are 3, 4 and 5.
            int offset = 1;
            for (int i = realButtons - 1; i >= 0; i--)
            {
               positions[i] = mCs.sliderPtr - offset;
               offset++;
            }
         }
         return positions;
      }
   }
}
