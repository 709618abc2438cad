package com.zenvevia.amp.lib;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    /** The launcher as the host starts it: the loading screen syncs from the stand-in and names the next screen. */
    public static Intent start() throws Exception {
        AppHost.startServer();
        return AppHost.startSynced();
    }

    @Test
    public void firstStartSyncsTheContentAndOpensHome() throws Exception {
        Intent next = start();
        assertEquals(com.zenvevia.amp.lib.home.HomeActivity.class.getName(), next.getComponent().getClassName());
        List<String> names = new ArrayList<String>();
        for (Item item : ItemManager.getRootItems()) {
            names.add(item.getName());
        }
        assertEquals(Arrays.asList("Welcome", "Schedule", "Festival Map", "Artists", "News", "Messages", "Quick Poll"), names);
        assertEquals("Night Owls", ItemManager.getItemForId(12).getName());
        assertEquals("30", LibraryApplication.getAppDomainSetting("numDaysInFuture"));
    }

    /** The first start stores the event table at the server's revision, so a later start with no change skips it. */
    @Test
    public void firstStartStoresTheServerRevisionOfTheEventTable() throws Exception {
        start();
        DatabaseService db = DatabaseManager.getMainDatabase();
        db.lock();
        Cursor c = db.rawQuery("SELECT MaxRevision FROM MaxRevisionNumbers WHERE TableName=?", "event");
        Integer revision = c.moveToFirst() ? c.getInt(0) : null;
        c.close();
        db.unlock();
        assertEquals(Integer.valueOf(1), revision);
    }
}
