package com.zenvevia.amp.lib.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.messaging.Messaging;
import com.zenvevia.amp.lib.tour.TourTest;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceCodeActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** The device-code settings link shows the device id as text and as a QR code that reads back to it; a branded header shows above the code. */
    @Test
    public void settingsLinkShowsTheDeviceIdAsQrCode() throws Exception {
        AppHost.startSynced();
        String deviceId = Messaging.getGcmDeviceId();
        assertFalse(deviceId == null || deviceId.isEmpty());
        Intent intent = LibraryApplication.getNavigationManager().getSettingsLinkIntent(Robolectric.setupActivity(Activity.class), "settings://device-qr-code");
        DeviceCodeActivity activity = AppHost.open(DeviceCodeActivity.class, intent);
        assertEquals(deviceId, ((TextView) activity.findViewById(R.id.device_code_textview)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.device_code_imageview)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // The bitmap is the bare code, which the reader is told: searching it as a photo misses about 1 code in 50.
        assertEquals(deviceId, new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText());

        LibraryApplication.getAppDomainSettings().put("devicecodebrandedheaderurl", "https://media.example/295/welcome.png");
        DeviceCodeActivity branded = AppHost.open(DeviceCodeActivity.class, intent);
        View header = branded.findViewById(R.id.device_code_banner_imageview);
        TourTest.idleUntil(() -> header.getVisibility() == View.VISIBLE && header.getHeight() > 0);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertTrue(header.getBottom() <= ((View) branded.findViewById(R.id.device_code_imageview).getParent()).getTop());
        assertEquals(deviceId, ((TextView) branded.findViewById(R.id.device_code_textview)).getText().toString());
    }
}
