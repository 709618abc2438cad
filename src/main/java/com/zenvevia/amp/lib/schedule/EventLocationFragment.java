package com.zenvevia.amp.lib.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;

import java.util.List;

/**
 * Lists the locations that have events in a schedule and opens
 * the schedule for the chosen location.
 * <hr/>
 * In:
 * <ul>
 *   <li>
 *     {@code schedulesource} argument, the schedule to use
 *     (defaults to the root item)
 *   </li>
 * </ul>
 */
public class EventLocationFragment extends AbstractMenuFragment {

    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // getInt returns 0 when "schedulesource" is missing, and that falls back to rootId.
        scheduleId = getArguments().getInt("schedulesource");
        if (scheduleId <= 0) {
            scheduleId = rootId;
        }
        return view;
    }

    @Override
    public  void handleItemClick(long id, int pos) {
        Item item = getItem(pos);
        // The arguments this fragment received are passed on to the schedule activity, with the
        // chosen LocationId added.
        Intent intent = new Intent(getActivity(),
                ((LibraryApplication) LibraryApplication.context).getScheduleActivityClass());
        intent.putExtras(getArguments());
        intent.putExtra("LocationId", item.getLocation().getItemId());
        startActivity(intent);
    }

    @Override
    public  List<Item> populateMenuItems(int rootId) {
        // The rootId parameter is not used; the list always comes from scheduleId, which was set
        // in onCreateView.
        return LocationInfoManager.getLocationsWithEventsAsItems(scheduleId);
    }

    private int scheduleId;

    public static final String TAG = "EventLocationFragment";
}
