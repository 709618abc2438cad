/*
 * Shows a user-built tour as a reorderable list and keeps it in step with the static TourManager
 * store. The fragment injects its adapter in onCreate and reads the content text and tour map id
 * from its arguments. It then wires the adapter and the drop and remove listeners onto the list;
 * onResume reloads the tour from TourManager and onPause writes the list back. CustomTourAdapter
 * puts two rows ahead of the tour items, the parent's header at position 0 and a Map, Edit, Add
 * and Start button row at position 1, so list position p shows tour item p - 2.
 */
package com.zenvevia.amp.lib.tour;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.image.DrawableWrapper;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.commonsware.cwac.tlv.TouchListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CustomTourFragment extends TourFragment implements TouchListView.DropListener, TouchListView.RemoveListener {
    /**
     * Filled by the activity component in onCreate; setupListAdapter and onResume re-init this one
     * instance rather than building a new adapter.
     */
    @Inject CustomTourAdapter adapter;
    private final String TAG = "CustomTourFragment";
    String contentString;
    /**
     * Stays 0 unless the "tourmapid" argument parses as an integer; it is handed to the adapter
     * for the Add button.
     */
    private int tourMapId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((HasActivityComponent) getActivity()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both arguments must be read before setupListAdapter, which passes contentString and
        // tourMapId to the adapter's init.
        contentString = getArguments().getString("Content");
        setTourMapId();
        TouchListView tlv = (TouchListView) getListView();
        tlv.setAttrs(70, R.id.grabber_icon, 1);
        setupListAdapter();
    }

    /**
     * Leaves tourMapId unchanged when the argument is null or blank. The blank check trims but the
     * parse does not, so "12" gives 12, while " 12 " and "abc" both throw NumberFormatException
     * and give 0.
     */
    private void setTourMapId() {
        String tourMapIdString = getArguments().getString("tourmapid");
        if (tourMapIdString != null && tourMapIdString.trim().length() > 0)
        {
            try
            {
                this.tourMapId = Integer.parseInt(tourMapIdString);
            }
            catch (NumberFormatException nfe)
            {
                this.tourMapId = 0;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.menu_editable);
    }

    @Override
    public List<Item> populateMenuItems(int id)
    {
        // Ignores id and returns the tour items TourManager currently holds.
        return TourManager.getCustomTourItems();
    }

    @Override
    public void setupOnItemClickListener() {
        // The listener is installed only if the adapter is not editing when this runs;
        // setupListAdapter calls it right after init, which clears the flag.
        if (!adapter.isEditing()) {
            ListView lv = getListView();
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    // Positions 0 and 1 are header rows, so list position 2 maps to menu item 0; a
                    // tap on a header is ignored.
                    if (position < 2) {
                        return;
                    }
                    Item item = getMenuItems().get(position-2);
                    navManager.handleItemClickAndLoadActivity(getActivity(), 0, item);
                }
            });
        }
    }

    @Override
    public void drop(int from, int to) {
        // from and to are list positions that count the header rows. The adapter's getItem and
        // insert both subtract 2, so drop(4, 2) moves tourItems[2] to tourItems[0], and a drag
        // from a header row gets null and moves nothing. Removal runs before insertion, so the
        // target index applies to the shortened list.
        Log.d(TAG, "dropped from " + from + " to " + to);
        CustomTourAdapter adapter = (CustomTourAdapter) getListAdapter();
        Item item = adapter.getItem(from);
        if (item != null) {
            adapter.remove(item);
            adapter.insert(item, to);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void remove(int which) {
        CustomTourAdapter adapter = (CustomTourAdapter) getListAdapter();
        // which is a list position, so getItem maps it through the same minus-2 offset. The item
        // then leaves both the adapter and TourManager.
        Item item = adapter.getItem(which);
        adapter.remove(item);
        TourManager.removeItemFromTour(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The store is emptied and then refilled from the menu items, so the saved order matches
        // the list at pause.
        TourManager.emptyCustomTour();
        TourManager.addAllToTour(getMenuItems());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from TourManager and re-initing the adapter also turns editing off, so a
        // returning user sees the stored tour in view mode.
        this.setMenuItems(TourManager.getCustomTourItems());
        adapter.init(getActivity(), getRootItem(), contentString, getMenuItems(), getMapPinPath(), tourMapId);
        setListAdapter(adapter);
    }

    @Override
    public void setupListAdapter() {
        // A null list becomes an empty one, so the adapter is never given null.
        if (getMenuItems() == null) {
            this.setMenuItems(new ArrayList<Item>());
        }

        adapter.init(getActivity(), getRootItem(), contentString, getMenuItems(), getMapPinPath(), tourMapId);
        setListAdapter(adapter);
        TouchListView lv = (TouchListView) getListView();
        // The fragment itself handles the touch list's drop and remove events.
        lv.setDropListener(this);
        lv.setRemoveListener(this);
        setupDivider(lv);
        // A transparent cache colour hint keeps the list from drawing a solid colour behind rows
        // while it scrolls.
        lv.setCacheColorHint(Color.argb(0, 0, 0, 0));

        setupOnItemClickListener();
    }

    /**
     * Adds edit state to TourAdapter: an editing flag, the activity used for dialogs, toasts and
     * intents, and the tour map id for the Add button. tourItems holds only the tour items, and
     * the two leading rows come from the count, item and view overrides.
     */
    public static class CustomTourAdapter extends TourAdapter {
        private Activity activity;
        private boolean isEditing;
        private int tourMapId;

        @Inject public CustomTourAdapter(Activity act) {
            super(act);
        }

        /**
         * Every call resets editing to false, so each re-init from the fragment leaves edit mode.
         */
        public void init(Activity act, Item rootItem, String content, List<Item> menuItems,
                String mapPinPath, int tourMapId) {
            super.init(act, rootItem, content, menuItems, false, mapPinPath);
            activity = act;
            isEditing = false;
            this.tourMapId = tourMapId;
        }

        public void setEditing(boolean isEditing) {
            this.isEditing = isEditing;
        }

        public boolean isEditing() {
            return isEditing;
        }

        @Override
        public void insert(Item object, int index) {
            // need to account for the listview header
            if (index >= 2) {
                // Example: an insert at list position 5 goes to tourItems index 3, and positions 0
                // and 1 both insert at the front.
                super.insert(object, index - 2);
            }
            else {
                super.insert(object, 0);
            }
        }

        @Override
        public int getCount() {
            // Two extra rows come ahead of the items, so an empty tour still has a count of 2: the
            // header and the button row.
            return tourItems.size() + 2;
        }

        @Override
        public Item getItem(int position) {
            // Header rows have no item, so drop and the delete dialog get null for positions 0 and
            // 1.
            return (position >= 2) ? tourItems.get(position - 2) : null;
        }

        @Override
        public int getViewTypeCount() {
            // Three types keep the button row's type 2 inside the 0 to count-1 range that ListView
            // requires of getItemViewType.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 2 is the Edit / Add button row under the header.
            return (position == 1) ? 2 : super.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position == 1) {
                return setupButtons(convertView);
            }
            // The parent's rows follow its single header row.
            View view = super.getView((position >= 2) ? position - 1 : position, convertView, parent);
            // Positions 0 and 1 are the header rows; row 1's Map and Start open the custom tour, so
            // the header's own pair is hidden.
            if (position == 0) {
                view.findViewById(R.id.subbar_background).setVisibility(View.GONE);
            }
            if (position >= 2) { // account for listview header
                // Item rows hide the image and turn the right-hand arrow into a delete button
                // bound to this row. The grab handle and the delete button show only while
                // editing.
                Item row = tourItems.get(position - 2);
                ImageView image = (ImageView) view.findViewById(R.id.image);
                image.setVisibility(View.GONE);

                ImageView grabber = (ImageView) view.findViewById(R.id.grabber_icon);
                ImageView delete = (ImageView) view.findViewById(R.id.nextarrow);
                delete.setImageResource(R.drawable.delete_btn);
                setupDeleteButton(delete, row.getName(), row.getId(), position);

                if (isEditing) {
                    grabber.setVisibility(View.VISIBLE);
                    delete.setVisibility(View.VISIBLE);
                    // While editing, the delete icon gets a fixed size of 100 by 100 pixels.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(100, 100);
                    delete.setLayoutParams(layoutParams);
                }
                else {
                    grabber.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                }
            }
            return view;
        }

        /**
         * Asks for confirmation before removing. On yes, the item leaves TourManager by id and
         * this adapter through getItem(position), where position is the list position captured
         * when the row was bound, so 2 is subtracted from it.
         */
        public void setupDeleteButton(ImageView deleteButton, final String itemName, final int itemId, final int position) {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.remove_from_tour_title);
                    builder.setMessage(String.format(activity.getString(R.string.remove_from_tour_message), itemName));
                    builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            TourManager.removeItemFromTour(itemId);
                            Item item = getItem(position);
                            remove(item);
                        }
                    });
                    builder.show();
                }
            });
        }

        @Override
        public View setupButtons(View convertView) {
            Log.d("TourAdapter", "setting up button");
            CustomButtonHolder buttonHolder;
            // Listeners, labels and colours are set up only when a new row is inflated; a recycled
            // row keeps its earlier setup.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.cell_button_dual, null);
                buttonHolder = new CustomButtonHolder();
                buttonHolder.mapButton = (Button) convertView.findViewById(R.id.map_button);
                buttonHolder.editButton = (Button) convertView.findViewById(R.id.edit_button);
                buttonHolder.addButton = (Button) convertView.findViewById(R.id.add_button);
                buttonHolder.startButton = (Button) convertView.findViewById(R.id.start_button);

                setupMapButton(buttonHolder.mapButton);
                setupEditButton(buttonHolder.editButton);
                setupAddButton(buttonHolder.addButton);
                setupStartButton(buttonHolder.startButton);

                // getTourColors supplies the background colour at index 0 and the text colour at
                // index 1.
                String[] tourColors = getTourColors();
                handleBackgroundColors(tourColors[0], convertView, buttonHolder);
                handleTextColors(tourColors[1], buttonHolder);

                convertView.setTag(buttonHolder);
            }
            else {
                buttonHolder = (CustomButtonHolder)convertView.getTag();
            }
            return convertView;
        }

        // -- background color handling
        @Override
        public GradientDrawable setBackgroundColors(View convertView, ButtonHolder buttonHolder, int bgColor, int gradientBottom) {
            // Edit and Add share the parent's background drawable, so all buttons look the same.
            // The header row's holder has only the Map and Start buttons.
            if (!(buttonHolder instanceof CustomButtonHolder)) {
                return super.setBackgroundColors(convertView, buttonHolder, bgColor, gradientBottom);
            }
            CustomButtonHolder customButtonHolder = (CustomButtonHolder)buttonHolder;
            GradientDrawable backgroundDrawable = super.setBackgroundColors(convertView, buttonHolder, bgColor, gradientBottom);
            DrawableWrapper.setBackgroundDrawable(customButtonHolder.editButton, backgroundDrawable);
            DrawableWrapper.setBackgroundDrawable(customButtonHolder.addButton, backgroundDrawable);
            return backgroundDrawable;
        }

        @Override
        public void setTextColors(int textColor, ButtonHolder buttonHolder) {
            if (!(buttonHolder instanceof CustomButtonHolder)) {
                super.setTextColors(textColor, buttonHolder);
                return;
            }
            CustomButtonHolder customButtonHolder = (CustomButtonHolder)buttonHolder;
            // The parent colours its own buttons first, then Edit and Add get the same text
            // colour; any other holder type gets only the parent's handling.
            super.setTextColors(textColor, buttonHolder);
            customButtonHolder.editButton.setTextColor(textColor);
            customButtonHolder.addButton.setTextColor(textColor);
        }

        private void setupMapButton(Button mapButton) {
            mapButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty tour shows a toast instead of opening the map. Otherwise the target
                    // is the tour map LocationInfoManager gives for tourId, and if the navigation
                    // manager returns no intent the click does nothing.
                    if (tourItems.size() == 0) {
                        showNoSitesToast();
                    }
                    else {
                        // open the tour map for this tour
                        Intent intent = navManager.getIntentForItemId(LocationInfoManager.getTourMap(tourId));
                        if (intent != null) {
                            // set extra on intent for custom tour
                            intent.putExtra("CustomTour", true);
                            intent.putExtra("TourId", tourId);
                            activity.startActivity(intent);
                        }
                    }
                }
            });
        }

        private void setupStartButton(Button startButton) {
            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tourItems.size() == 0) {
                        showNoSitesToast();
                    }
                    else {
                        // open the tour map for this tour
                        Intent intent = navManager.getIntentForItemId(LocationInfoManager.getTourMap(tourId));
                        if (intent != null) {
                            intent.putExtra("CustomTour", true);
                            intent.putExtra("TourId", tourId);
                            // Carries the same extras as the Map button, plus StartTour set to
                            // true.
                            intent.putExtra("StartTour", true);
                            activity.startActivity(intent);
                        }
                    }
                }
            });
        }

        private void showNoSitesToast() {
            Toast toast = Toast.makeText(activity, R.string.no_sites_toast, Toast.LENGTH_SHORT);
            toast.show();
        }

        private void setupEditButton(final Button editButton) {
            // The label follows the flag when the row is inflated: Done while editing, Edit
            // otherwise.
            if (isEditing) {
                editButton.setText(R.string.done);
            }
            else {
                editButton.setText(R.string.edit);
            }
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // while editing, this button shows 'done';
                    // when they click it here, save back to custom tour manager
                    if (isEditing) {
                        // refresh custom tour manager with list items
                        TourManager.emptyCustomTour();
                        TourManager.addAllToTour(tourItems);
                        editButton.setText(R.string.edit);
                    }
                    else {
                        editButton.setText(R.string.done);
                    }
                    // Flipping the flag and notifying redraws every item row, and getView then
                    // shows or hides the grab and delete icons.
                    isEditing = !isEditing;
                    notifyDataSetChanged();
                }
            });
        }

        private void setupAddButton(Button addButton) {
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, TourLocationsActivity.class);
                    // The same tour map id goes under both the TourMapId and the Id extras.
                    intent.putExtra("TourMapId", tourMapId);
                    intent.putExtra("Id", tourMapId);
                    activity.startActivity(intent);
                }
            });
        }

        /**
         * Adds the Edit and Add buttons to the parent's holder; setBackgroundColors and
         * setTextColors check for this type before touching them.
         */
        class CustomButtonHolder extends ButtonHolder {
            Button editButton;
            Button addButton;
        }
    }
}
