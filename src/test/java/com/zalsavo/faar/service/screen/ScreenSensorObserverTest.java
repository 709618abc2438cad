package com.zalsavo.faar.service.screen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zalsavo.faar.service.location.sensors.ScreenSensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenSensorObserverTest {

    @Test
    public void screenChangeReachesEveryListener() {
        ScreenSensor sensor = new ScreenSensor();
        ScreenSensorObserver observer = new ScreenSensorObserver(sensor);
        final int[] told = new int[1];
        observer.addListener(new ScreenListener() {
            @Override
            public void onScreenChanged(Activity activity) {
                throw new IllegalStateException("listener fails");
            }
        });
        observer.addListener(new ScreenListener() {
            @Override
            public void onScreenChanged(Activity activity) {
                if (activity == null) {
                    told[0]++;
                }
            }
        });
        sensor.setScreenOn(false);
        sensor.setScreenOn(true);
        assertEquals(2, told[0]);
    }
}
