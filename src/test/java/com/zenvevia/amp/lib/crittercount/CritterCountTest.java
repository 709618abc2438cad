package com.zenvevia.amp.lib.crittercount;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CritterCountTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static String row(ListView list, int position) {
        return list.getAdapter().getItem(position).toString();
    }

    private static void longPress(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
    }

    /** customcontentid=crittercount lists the item's children; a tap adds one, a long press takes one (not below 0), kept on reopening. */
    @Test
    public void crittersAreCountedAndKept() throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(607);
        assertEquals(CritterCountActivity.class.getName(), intent.getComponent().getClassName());
        ListView list = AppHost.open(CritterCountActivity.class, intent).findViewById(R.id.critter_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Heron: 0", row(list, 0));
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(0);
        longPress(list, 0);
        longPress(list, 1);
        assertEquals("Heron: 1", row(list, 0));
        assertEquals("Otter: 0", row(list, 1));
        ListView again = AppHost.open(CritterCountActivity.class, intent).findViewById(R.id.critter_list);
        assertEquals("Heron: 1", row(again, 0));
    }
}
