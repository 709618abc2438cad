package com.zenvevia.amp.lib.schedule;

import android.content.Intent;
import android.os.Bundle;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the keyword categories of a schedule's events and opens the schedule for the chosen
 * category.
 * <hr/>
 * In: the {@code Id} (schedule), {@code Item}, {@code Date} and {@code isOneDay} arguments that
 * NavigationManager.getScheduleForCategory puts on the intent.
 */
public class CategoriesFragment extends AbstractMenuFragment {

    @Inject EventService eventSvc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No activity component injects this class, so the service comes from the application's.
        eventSvc = ((HasApplicationComponent) LibraryApplication.context).getComponent().eventService();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handleItemClick(long id, int pos) {
        Item category = getItem(pos);
        Intent intent = navManager.getScheduleForCategory(getScheduleItem(), getArguments().getInt("Id"),
                isOneDay(), getDate(), category.getId());
        startActivity(intent);
    }

    @Override
    public List<Item> populateMenuItems(int rootId) {
        Calendar date = getDate();
        if (date == null) {
            date = Calendar.getInstance();
        }
        boolean hideOldEvents = getResources().getBoolean(R.bool.hide_old_events);
        return eventSvc.getCategoriesForEvents(date, hideOldEvents, getNumDays(), rootId);
    }

    private int getNumDays() {
        return isOneDay() ? 1 : Integer.parseInt(getString(R.string.event_days_to_cache));
    }

    private boolean isOneDay() {
        return getArguments().getBoolean("isOneDay", false);
    }

    private Calendar getDate() {
        return (Calendar) getArguments().getSerializable("Date");
    }

    private Item getScheduleItem() {
        Item item = (Item) getArguments().getSerializable("Item");
        return item != null ? item : getRootItem();
    }
}
