package com.zenvevia.amp.c3_library.agegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.NumberPicker;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.c3_library.R;
import com.zenvevia.amp.c3_library.util.C3LibraryUtils;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.subscriptions.TopicUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AgeGateTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void continueAnswersTheGateAndOpensHome() throws Exception {
        AppHost.startSynced();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(C3LibraryUtils.showAgeGatePrompt());
        Intent intent = new Intent(app, AgeGateActivity.class).putExtra("Id", 1).putExtra("Item", ItemManager.getItemForId(1))
                .putExtra("ItemIdToLoad", 3);
        AgeGateActivity gate = AppHost.open(AgeGateActivity.class, intent);

        gate.findViewById(R.id.age_gate_continue_button).performClick();

        assertFalse(C3LibraryUtils.showAgeGatePrompt());
        Intent next = AppHost.nextScreen(10000);
        assertEquals(((LibraryApplication) app).getHomeActivity().getComponent(), next.getComponent());
        assertEquals(3, next.getIntExtra("ItemIdToLoad", 0));
        assertTrue(gate.isFinishing());
    }

    @Test
    public void anOver21AnswerSubscribesEachTopicOfASpacedList() throws Exception {
        AppHost.startSynced();
        Application app = RuntimeEnvironment.getApplication();
        Item gateItem = ItemManager.getItemForId(1);
        gateItem.putItemExtraProperty("AgeGatingTopic", "2, 6");
        AgeGateActivity gate = AppHost.open(AgeGateActivity.class,
                new Intent(app, AgeGateActivity.class).putExtra("Id", 1).putExtra("Item", gateItem));

        NumberPicker picker = (NumberPicker) gate.findViewById(R.id.age_gate_number_picker);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, 2);
        gate.findViewById(R.id.age_gate_continue_button).performClick();

        assertTrue(TopicUtils.getSubscribed().toString(), TopicUtils.getSubscribed().containsAll(Arrays.asList(2, 6)));
    }
}
