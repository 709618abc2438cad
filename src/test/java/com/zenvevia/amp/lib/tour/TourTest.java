package com.zenvevia.amp.lib.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.item.Item;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TourTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** An item of a type the synced data lacks, over a synced item's id, with extra properties as name, value pairs. */
    public static Item item(int id, String type, String content, String... props) {
        Item item = new Item();
        item.setId(id);
        item.setName(type);
        item.setItemType(type);
        item.setContent(content);
        HashMap<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < props.length; i += 2) {
            map.put(props[i], props[i + 1]);
        }
        item.setItemExtraProps(map);
        return item;
    }

    /** A tour over the synced Artists menu (item 5): header row, one row per stop, a tap opens the stop. */
    @Test
    public void tourListsItsStopsAndOpensOne() throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItem(item(5, "Tour", "<p>Walk the stages</p>"));
        assertEquals(TourActivity.class.getName(), intent.getComponent().getClassName());
        TourActivity activity = AppHost.open(TourActivity.class, intent);
        ListView list = activity.findViewById(android.R.id.list);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("The Lanterns", ((Item) list.getAdapter().getItem(1)).getName());
        shadowOf(list).performItemClick(1);
        Intent next = AppHost.nextScreen(5000);
        assertNotNull(next);
        assertEquals(11, next.getIntExtra("Id", -1));
    }
}
