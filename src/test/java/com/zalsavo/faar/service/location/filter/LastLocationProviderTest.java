package com.zalsavo.faar.service.location.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.ralrelix.internal.platform.location.LocationManagerSource;
import com.ralrelix.internal.util.LocationAccessChecker;
import com.zalsavo.faar.service.location.LocationFix;
import com.zalsavo.faar.service.location.LocationUpdateListener;
import com.zalsavo.faar.service.location.sensors.LocationSensor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LastLocationProviderTest {

    private Application app;
    private LocationSensor sensor;
    private LastLocationProvider provider;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Location known = new Location(LocationManager.NETWORK_PROVIDER);
        known.setLatitude(35.5);
        known.setLongitude(-86.1);
        known.setAccuracy(120);
        known.setTime(1000);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, known);
        sensor = new LocationSensor();
        provider = new LastLocationProvider(sensor, new LocationManagerSource(app), new LocationAccessChecker(app));
    }

    @Test
    public void readsNetworkLocationOnceAllowed() {
        assertNull(provider.getLastLocation());
        assertNull(provider.getLastLocation());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertNull(provider.getLastLocation());
        LocationFix fix = provider.getLastLocation();
        assertEquals(35.5, fix.latitude, 0);
        assertEquals(120f, fix.accuracy, 0f);
        assertEquals(LocationManager.NETWORK_PROVIDER, fix.provider);

        LocationFix stored = new LocationFix(1, 2, 3, "gps", 4);
        provider.setLastLocation(stored);
        assertSame(stored, provider.getLastLocation());
    }

    @Test
    public void reportHandsSensorFixesToTheListener() {
        final LocationFix[] got = new LocationFix[1];
        provider.report(new LocationUpdateListener() {
            @Override
            public void onLocation(LocationFix fix) {
                got[0] = fix;
            }
        });
        provider.report(null);
        LocationFix fix = new LocationFix(1, 2, 3, "gps", 4);
        sensor.onLocation(fix);
        assertSame(fix, got[0]);
    }
}
