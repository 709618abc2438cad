package com.zenvevia.amp.lib.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import com.dortedex.bonnaroo.AppHost;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera is a device: the tests hand the scanner preview frames (NV21) as the camera would. */
@RunWith(RobolectricTestRunner.class)
public class QrCaptureTest {

    private static final int SIZE = 240;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static byte[] frame(String text) throws Exception {
        byte[] yuv = new byte[SIZE * SIZE * 3 / 2];
        BitMatrix code = text == null ? new BitMatrix(SIZE) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                yuv[y * SIZE + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        return yuv;
    }

    private static QrCaptureActivity openScanner(Camera camera) throws Exception {
        AppHost.startSynced();
        Intent intent = LibraryApplication.getNavigationManager().getIntentForItemId(606);
        assertEquals(QrCaptureActivity.class.getName(), intent.getComponent().getClassName());
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        return AppHost.open(QrCaptureActivity.class, intent);
    }

    /** The synced scanner item opens the scanner; an "internal://" code opens that item (ItemSubItem 601: Crew Notes). */
    @Test
    public void scannedInternalLinkOpensTheItem() throws Exception {
        Camera camera = Camera.open();
        QrCaptureActivity scanner = openScanner(camera);
        scanner.onPreviewFrame(frame("internal://601"), camera);
        Intent next = AppHost.nextScreen(5000);
        assertNotNull(next);
        assertEquals(602, next.getIntExtra("Id", -1));
    }

    /** No code: nothing; plain text is shown and scanning goes on; a web address opens the browser, then frames are ignored. */
    @Test
    public void textIsShownAndWebAddressOpensBrowserOnce() throws Exception {
        Camera camera = Camera.open();
        QrCaptureActivity scanner = openScanner(camera);
        TextView result = scanner.findViewById(R.id.qr_result);
        scanner.onPreviewFrame(frame(null), camera);
        assertEquals(scanner.getString(R.string.qr_prompt), result.getText().toString());
        scanner.onPreviewFrame(frame("Stage door code 4711"), camera);
        assertEquals("Stage door code 4711", result.getText().toString());
        scanner.onPreviewFrame(frame("https://tickets.example/295"), camera);
        Intent next = AppHost.nextScreen(2000);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://tickets.example/295", next.getDataString());
        scanner.onPreviewFrame(frame("https://other.example/"), camera);
        assertNull(AppHost.nextScreen(500));
    }
}
