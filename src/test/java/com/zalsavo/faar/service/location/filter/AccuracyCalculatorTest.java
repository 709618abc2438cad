package com.zalsavo.faar.service.location.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.ralrelix.internal.persistance.ConfigStore;
import com.zalsavo.faar.service.location.LocationFix;
import com.zalsavo.faar.service.location.engine.LocationEngine;
import com.zalsavo.faar.service.location.mode.BatteryMode;
import com.zalsavo.faar.service.location.sensors.WifiSensor;
import com.zalsavo.faar.service.settings.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccuracyCalculatorTest {

    private WifiManager wifi;
    private Settings settings;
    private LocationEngine engine;
    private ConfigStore store;
    private AccuracyCalculator calculator;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        settings = new Settings();
        engine = new LocationEngine();
        store = new ConfigStore(app.getSharedPreferences("config", Context.MODE_PRIVATE));
        store.setAccuracyPadding(10);
        PlaceEventGate gate = new PlaceEventGate(new WifiSensor(wifi), settings, engine);
        calculator = new AccuracyCalculator(null, gate, store);
    }

    private static LocationFix fix(float accuracy, String provider) {
        return new LocationFix(1, 2, accuracy, provider, 0);
    }

    @Test
    public void entryAccuracyIsCappedThenPadded() {
        assertEquals(50f, calculator.maxAccuracy(fix(40, "gps")), 0f);
        assertEquals(110f, calculator.maxAccuracy(fix(250, "gps")), 0f);
        ConfigStore.ServerConfig config = new ConfigStore.ServerConfig();
        config.androidMaxEntryAccuracy = 30;
        store.setServerConfig(config);
        assertEquals(40f, calculator.maxAccuracy(fix(250, "network")), 0f);
    }

    @Test
    public void exitRadiusScalesNetworkFixesByPlaceSize() {
        assertEquals(50f + 110f, calculator.computeRadius(fix(50, "gps"), 500), 0f);
        assertEquals(50f * 4.5f + 110f, calculator.computeRadius(fix(50, "network"), 500), 0.01f);
        assertEquals(50f * 3.5f + 110f, calculator.computeRadius(fix(20, "network"), 2000), 0.01f);
        assertEquals(50f * 2.5f + 110f, calculator.computeRadius(fix(50, "network"), 5000), 0.01f);
        assertEquals(50f + 110f, calculator.computeRadius(fix(50, "network"), 20000), 0f);
    }

    @Test
    public void liberalPlaceEventsGiveNetworkFixesABonus() {
        wifi.setWifiEnabled(false);
        assertEquals(50f, calculator.maxAccuracy(fix(40, "network")), 0f);
        engine.setBatteryMode(BatteryMode.ULTRA_LOW_BATTERY_CONSUMPTION);
        assertEquals(1010f, calculator.maxAccuracy(fix(40, "network")), 0f);
        assertEquals(1110f, calculator.computeRadius(fix(50, "network"), 500), 0f);
        assertEquals(50f, calculator.maxAccuracy(fix(40, "gps")), 0f);
    }

    @Test
    public void placeEventsAreRelaxedOnlyWithWifiOff() {
        PlaceEventGate gate = new PlaceEventGate(new WifiSensor(wifi), settings, engine);
        settings.properties.setProperty("allow.liberal.place.events.when.wifi.off", "true");
        assertFalse(gate.shouldEmitPlaceEvents());
        wifi.setWifiEnabled(false);
        assertTrue(gate.shouldEmitPlaceEvents());
        settings.properties.setProperty("allow.liberal.place.events.when.wifi.off", "no");
        assertFalse(gate.shouldEmitPlaceEvents());
    }
}
