package com.zenvevia.amp.lib.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.web.PageActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** Starts the app as the launcher does, so that the content is synced from the stand-in. */

    static Activity openItem(int id) throws Exception {
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(id);
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        AppHost.nextScreen(1000);
        return activity;
    }

    @Test
    public void menuListsSyncedChildrenAndOpensTheTappedRow() throws Exception {
        AppHost.startSynced();
        Activity menu = openItem(5);
        assertEquals(MenuActivity.class, menu.getClass());
        ListView list = (ListView) menu.findViewById(R.id.menu_layout).findViewById(android.R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Night Owls", ((Item) list.getAdapter().getItem(1)).getName());
        // No colour set by the row, menu or app: the name keeps the view's own colour.
        assertNotEquals(0, Color.alpha(((TextView) list.getChildAt(1).findViewById(R.id.name)).getCurrentTextColor()));

        list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));
        Intent opened = AppHost.nextScreen(5000);
        assertEquals(PageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(12, opened.getIntExtra("Id", 0));
    }

    private static String texts(View view) {
        StringBuilder shown = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                shown.append(((TextView) view).getText()).append('|');
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                shown.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return shown.toString();
    }

    /** The other menu kinds that navigation opens for a menu item show its children too (those on screen). */
    @Test
    public void eachMenuKindShowsTheChildren() throws Exception {
        AppHost.startSynced();
        Class<?>[] kinds = {GridMenuActivity.class, ToggleMenuActivity.class, RotatingImageMenuActivity.class,
                NestedToggleMenuActivity.class, ImageMenuActivity.class, CarouselMenuActivity.class, KeywordGroupActivity.class,
                com.zenvevia.amp.lib.menu.accordion.AccordionMenuActivity.class, com.zenvevia.amp.lib.menu.tile.StaggeredTileActivity.class};
        for (Class<?> kind : kinds) {
            Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(5);
            intent.setClass(RuntimeEnvironment.getApplication(), kind);
            Activity menu = Robolectric.buildActivity(kind.asSubclass(Activity.class), intent).setup().get();
            AppHost.nextScreen(1000);
            String shown = texts(menu.getWindow().getDecorView());
            for (String name : new String[] {"The Lanterns", "Night Owls"}) {
                org.junit.Assert.assertTrue(kind.getSimpleName() + ": " + shown, shown.contains(name + "|"));
            }
        }
    }

    /** A location category whose menu type is toggle is listed in its menu and shows its children as tabs. */
    @Test
    public void locationToggleShowsTheCategoryChildrenAsTabs() throws Exception {
        AppHost.startSynced();
        List<Item> guide = ItemManager.getMenuItems(1803);
        assertEquals(1806, guide.get(guide.size() - 1).getId());
        Activity toggle = openItem(1806);
        assertEquals(ToggleMenuActivity.class, toggle.getClass());
        ActionBar bar = ((AppCompatActivity) toggle).getSupportActionBar();
        assertEquals(2, bar.getTabCount());
        assertEquals("Sound Check", bar.getTabAt(0).getText());
        assertEquals("Stage Crew", bar.getTabAt(1).getText());
    }
}
