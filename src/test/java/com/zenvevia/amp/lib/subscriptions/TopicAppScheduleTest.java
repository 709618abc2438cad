package com.zenvevia.amp.lib.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.schedule.EventManager;
import com.zenvevia.amp.lib.schedule.ScheduleTest;
import com.zenvevia.amp.lib.slider.SlideMenuTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * In a topic app (child app 885 of the stand-in's data, whose settings name its subscription
 * manager), the first start subscribes the auto topics and shows the subscribe screen, and the
 * schedule shows the events of the topics the event filter keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TopicAppScheduleTest {

    @After
    public void backToParent() {
        AppDomain.setAppDomainID(AppDomain.getParentAppDomainID());
    }

    private static String schedule(Application app) throws Exception {
        Intent intent = new Intent(app, ((LibraryApplication) app).getScheduleActivityClass());
        intent.putExtra("Id", 886);
        intent.putExtra("Date", ScheduleTest.day(1));
        return ScheduleTest.texts(AppHost.open(((LibraryApplication) app).getScheduleActivityClass(), intent), "Opening Act");
    }

    @Test
    public void firstStartSubscribesAutoTopicsAndTheScheduleFollowsTheEventFilter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent subscribe = SlideMenuTest.openChildApp(872);
        assertEquals(SubscribeActivity.class.getName(), subscribe.getComponent().getClassName());
        Activity screen = AppHost.open(SubscribeActivity.class, subscribe);
        ListView topics = TopicsScreenTest.rows(screen, 2);
        assertTrue(((CompoundButton) topics.getChildAt(0).findViewById(R.id.sw)).isChecked());
        CompoundButton family = topics.getChildAt(1).findViewById(R.id.sw);
        assertFalse(family.isChecked());
        family.performClick();

        ScheduleTest.download(new EventManager(app), screen, ScheduleTest.day(1), 1);
        String shown = schedule(app);
        assertTrue(shown, shown.contains("Jazz Night") && shown.contains("Puppet Show"));

        ListView filter = TopicsScreenTest.rows(AppHost.open(FilterEventsActivity.class, new Intent(app, FilterEventsActivity.class)), 2);
        assertEquals(View.VISIBLE, filter.getChildAt(1).findViewById(R.id.iv_icon).getVisibility());
        filter.getChildAt(0).findViewById(R.id.cb_topic).performClick();
        shown = schedule(app);
        assertTrue(shown.contains("Jazz Night"));
        assertFalse(shown.contains("Puppet Show"));
    }
}
