package com.zenvevia.amp.lib.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.locations.LocationsTest;
import com.zenvevia.amp.lib.tour.TourTest;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The stand-in's weather feed holds an alert in force over the whole festival span (a day before it to two
 * days after it, row "Tornado Warning", box 36.1..36.2 N, 86.9..86.7 W) besides the storm of its second
 * evening; points are put inside or outside that box through the device's GPS fix.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static long alertsSent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> WeatherHelper.ALERT_ACTION.equals(i.getAction())).count();
    }

    /** Waits for the alert service's polls under way to end. */
    private static void pollsEnded() throws InterruptedException {
        for (Thread poll : Thread.getAllStackTraces().keySet()) {
            if (poll.getClass().getName().endsWith("$GetAlertsThread")) {
                poll.join(10000);
            }
        }
    }

    private static TextView openWeather() throws Exception {
        WeatherActivity screen = AppHost.open(WeatherActivity.class, LibraryApplication.getNavigationManager().getIntentForItemId(500));
        final TextView alerts = screen.findViewById(R.id.weather_alerts);
        final String loading = screen.getString(R.string.weather_loading);
        TourTest.idleUntil(() -> !loading.contentEquals(alerts.getText()));
        return alerts;
    }

    /** The weather item shows the alert in force at the user's position; its button opens the severe-weather screen with it. */
    @Test
    public void weatherScreenShowsTheAlertInForceAndOpensSevereWeather() throws Exception {
        AppHost.startSynced();
        LocationsTest.at(36.15, -86.8);
        TextView alerts = openWeather();
        assertEquals("Tornado Warning", alerts.getText().toString());

        ((View) alerts.getParent()).findViewById(R.id.weather_severe_button).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SevereWeatherActivity.class.getName(), next.getComponent().getClassName());
        SevereWeatherActivity severe = AppHost.open(SevereWeatherActivity.class, next);
        assertEquals("Tornado Warning", ((TextView) severe.findViewById(R.id.alerts_calc_main)).getText().toString());
        assertEquals(View.GONE, severe.findViewById(R.id.alerts_checkbox_enable).getVisibility());
    }

    /** Outside every alert's box the screens say there are no alerts. */
    @Test
    public void noAlertAtThePointIsSaidSo() throws Exception {
        AppHost.startSynced();
        LocationsTest.at(35.48, -86.05);
        TextView alerts = openWeather();
        assertEquals(alerts.getContext().getString(R.string.no_alerts_text), alerts.getText().toString());

        SevereWeatherActivity severe = AppHost.open(SevereWeatherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SevereWeatherActivity.class));
        assertEquals(severe.getString(R.string.no_alerts_text), ((TextView) severe.findViewById(R.id.alerts_calc_main)).getText().toString());
    }

    /** The alert service notifies an open screen of an alert in force once, and the dialog's View opens the details. */
    @Test
    public void alertServiceNotifiesOnceAndOpensTheDetails() throws Exception {
        AppHost.startSynced();
        AppHost.open(WeatherActivity.class, LibraryApplication.getNavigationManager().getIntentForItemId(500));
        Location here = LocationsTest.at(36.15, -86.8);
        ServiceController<WeatherAlertService> service = Robolectric.buildService(WeatherAlertService.class).create();
        TourTest.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Tornado Warning: Tornado Warning", shadowOf(dialog).getMessage().toString());
        WeatherAlertService.AlertBinder binder = (WeatherAlertService.AlertBinder) service.get().onBind(null);
        assertEquals("Tornado Warning", binder.getCurrentAlerts());

        // The next poll finds the same alert: no second dialog.
        service.get().onLocationChanged(here);
        TourTest.idleUntil(() -> alertsSent() == 2);
        assertEquals(2, alertsSent());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AppHost.nextScreen(5000);
        assertEquals(SevereWeatherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Tornado Warning", next.getStringExtra(WeatherHelper.ALERT_DETAILS));
        service.destroy();
    }

    /** Once the alert service is destroyed it polls no more, even when a poll was under way. */
    @Test
    public void alertPollingStopsWhenTheServiceIsDestroyed() throws Exception {
        AppHost.startSynced();
        LocationsTest.at(36.15, -86.8);
        ServiceController<WeatherAlertService> service = Robolectric.buildService(WeatherAlertService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        service.destroy();
        TourTest.idleUntil(() -> alertsSent() == 1);
        pollsEnded();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        pollsEnded();
        assertEquals(1, alertsSent());
    }
}
