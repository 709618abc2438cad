package com.zenvevia.amp.lib.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.menu.FavoritableMenuActivity;
import com.zenvevia.amp.lib.menu.MyFavoritesActivity;
import com.zenvevia.amp.lib.web.Bookmark;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static Item child(List<Item> items, int id) {
        for (Item item : items) {
            if (item.getId() == id) {
                return item;
            }
        }
        throw new AssertionError("no item " + id);
    }

    @Test
    public void pageFavoriteButtonTogglesTheItemInItsMenu() throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(11);
        Activity page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();

        page.findViewById(R.id.page_left_button).performClick();
        assertTrue(ItemManager.itemIsFavorite(11));
        List<Item> artists = ItemManager.getMenuItemsWithFavoriteStatus(5);
        assertTrue(child(artists, 11).isFavorite());
        assertFalse(child(artists, 12).isFavorite());
        assertEquals("The Lanterns", ItemManager.getAllFavorites().get(0).getName());

        page.findViewById(R.id.page_left_button).performClick();
        assertFalse(ItemManager.itemIsFavorite(11));
        assertFalse(child(ItemManager.getMenuItemsWithFavoriteStatus(5), 11).isFavorite());
    }

    @Test
    public void favoritableMenuRowsToggleTheirItem() throws Exception {
        AppHost.startSynced();
        ItemManager.setFavorite(12, true);
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(5);
        intent.setClass(RuntimeEnvironment.getApplication(), FavoritableMenuActivity.class);
        Activity menu = Robolectric.buildActivity(FavoritableMenuActivity.class, intent).setup().get();
        AppHost.nextScreen(1000);
        ListView list = (ListView) menu.findViewById(R.id.menu_layout).findViewById(android.R.id.list);
        ToggleButton lanterns = (ToggleButton) list.getChildAt(0).findViewById(R.id.favorite);
        assertFalse(lanterns.isChecked());
        assertTrue(((ToggleButton) list.getChildAt(1).findViewById(R.id.favorite)).isChecked());

        lanterns.performClick();
        assertTrue(ItemManager.itemIsFavorite(11));
        lanterns.performClick();
        assertFalse(ItemManager.itemIsFavorite(11));
    }

    @Test
    public void myFavoritesListsEveryFavoriteWithItsToggle() throws Exception {
        AppHost.startSynced();
        ItemManager.setFavorite(12, true);
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(1802);
        assertEquals(MyFavoritesActivity.class.getName(), intent.getComponent().getClassName());
        Activity favorites = Robolectric.buildActivity(MyFavoritesActivity.class, intent).setup().get();
        AppHost.nextScreen(1000);
        ListView list = (ListView) favorites.findViewById(R.id.menu_layout).findViewById(android.R.id.list);
        assertEquals("Night Owls", ((Item) list.getAdapter().getItem(0)).getName());
        ToggleButton owls = (ToggleButton) list.getChildAt(0).findViewById(R.id.favorite);
        assertTrue(owls.isChecked());

        owls.performClick();
        assertFalse(ItemManager.itemIsFavorite(12));
    }

    @Test
    public void bookmarksAreStoredOncePerUrlAndRemoved() throws Exception {
        AppHost.startSynced();
        String url = "https://media.example/295/news/food.html";
        ItemManager.setFavorite(url, "Food", true);
        ItemManager.setFavorite(url, "Food trucks", true);
        List<Item> bookmarks = ItemManager.getBookmarks();
        assertEquals(1, bookmarks.size());
        assertEquals(url, ((Bookmark) bookmarks.get(0)).getUrl());
        assertEquals("Food trucks", bookmarks.get(0).getName());
        assertTrue(ItemManager.itemIsFavorite(url));

        // deleted on the bookmarks form of my schedule, it leaves storage and the list at once
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(2621);
        Activity mine = AppHost.open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        AppHost.nextScreen(1000);
        ListView list = (ListView) mine.findViewById(android.R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        list.getChildAt(0).findViewById(R.id.nextarrow).performClick();
        assertFalse(ItemManager.itemIsFavorite(url));
        assertTrue(ItemManager.getBookmarks().isEmpty());
        assertEquals(0, list.getAdapter().getCount());
    }
}
