package com.zenvevia.amp.lib.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.web.PageActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HeaderFactoryTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static Item header(String type, String targetPath) {
        Item item = new Item();
        item.setName("Artists header");
        item.setItemType("header");
        item.setContent("https://media.example/295/artists.png");
        Map<String, String> props = new HashMap<String, String>();
        props.put("headertype", type);
        props.put("targetpath", targetPath);
        item.setItemExtraProps(props);
        return item;
    }

    @Test
    public void imageHeaderLinksToTheTreeItemOrAPage() throws Exception {
        AppHost.startSynced();
        Activity menu = MenuTest.openItem(5);
        HeaderFactory factory = new HeaderFactory();
        FrameLayout parent = new FrameLayout(menu);

        View header = factory.getHeaderView(menu, parent, header("image", "internal://11/selectedlocation/21"));
        header.findViewById(R.id.imageView).performClick();
        Intent opened = AppHost.nextScreen(2000);
        assertEquals(PageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(13, opened.getIntExtra("Id", 0));
        assertEquals(21, opened.getIntExtra("LandmarkId", 0));

        header = factory.getHeaderView(menu, parent, header("Image", "https://media.example/295/news/food.html"));
        header.findViewById(R.id.imageView).performClick();
        opened = AppHost.nextScreen(2000);
        assertEquals(WebviewFromImageHeader.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://media.example/295/news/food.html", opened.getStringExtra("Url"));

        header = factory.getHeaderView(menu, parent, header("image", "internal://99"));
        header.findViewById(R.id.imageView).performClick();
        assertNull(AppHost.nextScreen(1000));
    }

    @Test
    public void countdownShowsDaysThenTimeAndTheExpiredText() throws Exception {
        AppHost.startSynced();
        HeaderFactory factory = new HeaderFactory();
        Activity menu = MenuTest.openItem(5);
        TextView title = new TextView(menu);
        TextView timer = new TextView(menu);
        factory.onCountdownTick(new String[] {"1", "02", "03", "04"}, 0, timer, title);
        assertEquals("1 day 02:03:04", timer.getText().toString());
        factory.onCountdownTick(new String[] {"3", "00", "00", "09"}, 0, timer, title);
        assertEquals("3 days 00:00:09", timer.getText().toString());
        factory.onCountdownFinish(timer, title);
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(View.GONE, timer.getVisibility());
    }

    /** A countdown header item without a start date counts to a past date, so it shows its expired text. */
    @Test
    public void countdownWithoutAStartDateShowsTheExpiredText() throws Exception {
        AppHost.startSynced();
        Activity menu = MenuTest.openItem(5);
        Item item = header("countdown", null);
        item.getItemExtraProps().put("expiredcountdowntext", "Gates are open");
        FrameLayout layout = (FrameLayout) menu.getLayoutInflater().inflate(R.layout.countdown_header, null);
        new HeaderFactory().setupCountdownHeader(menu, layout, item);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Gates are open", ((TextView) layout.findViewById(R.id.countdown_timer)).getText().toString());
    }

    /** A menu whose StaticHeader property is true shows its header above the list, not as a row that scrolls. */
    @Test
    public void staticHeaderStandsAboveTheList() throws Exception {
        AppHost.startSynced();
        Activity menu = MenuTest.openItem(1803);
        ListView list = (ListView) menu.findViewById(R.id.menu_layout).findViewById(android.R.id.list);
        assertEquals(0, list.getHeaderViewsCount());
        assertEquals("Gate Hours", ((Item) list.getAdapter().getItem(0)).getName());
        assertTrue(((ViewGroup) menu.findViewById(R.id.linear_list_container)).getChildAt(0) instanceof WebView);
    }

    /** A rotating header's rotation thread ends once the screen that shows it is destroyed. */
    @Test
    public void rotatingHeaderThreadEndsWhenTheScreenIsDestroyed() throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(5);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
        AppHost.nextScreen(1000);
        Item item = header("RotatingImage", null);
        item.getItemExtraProps().put("imageconfiguration", "[{\"ImageUrl\":\"https://media.example/295/artists.png\"},"
                + "{\"ImageUrl\":\"https://media.example/295/news.png\"}]");
        StaticHeaderManager manager = new StaticHeaderManager();
        manager.setupStaticHeader(screen.get(), new FrameLayout(screen.get()), item);
        screen.pause().stop().destroy();
        for (int i = 0; i < 40 && !manager.scheduler.isTerminated(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(manager.scheduler.isTerminated());
    }
}
