package com.ralrelix.logging.capture.dests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.ralrelix.logging.capture.LogCapture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SDCardFilesTest {

    @Test
    public void writesCapturedLinesToAFreshFileAndDropsOldOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory(), app.getPackageName());
        dir.mkdirs();
        File old = new File(dir, "log-1");
        File other = new File(dir, "notes");
        old.createNewFile();
        other.createNewFile();
        old.setLastModified(System.currentTimeMillis() - 5L * 24 * 60 * 60 * 1000);
        other.setLastModified(old.lastModified());

        SDCardFiles files = new SDCardFiles(app);
        assertFalse(old.exists());
        assertTrue(other.exists());
        LogCapture.addDest(files);
        try {
            LogCapture.capture("INFO", "a.Logger", "saved line");
        } finally {
            LogCapture.removeDest(files);
        }

        File[] logs = dir.listFiles((d, name) -> name.startsWith("log-"));
        assertEquals(1, logs.length);
        String text = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("saved line" + System.getProperty("line.separator")));
    }

    @Test
    public void aRollWithinTheMinuteKeepsTheLinesWritten() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SDCardFiles files = new SDCardFiles(app);
        LogCapture.addDest(files);
        try {
            LogCapture.capture("INFO", "a.Logger", "before roll");
            LogCapture.roll();
            LogCapture.capture("INFO", "a.Logger", "after roll");
        } finally {
            LogCapture.removeDest(files);
        }

        StringBuilder text = new StringBuilder();
        for (File log : new File(Environment.getExternalStorageDirectory(), app.getPackageName())
                .listFiles((d, name) -> name.startsWith("log-"))) {
            text.append(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
        }
        assertTrue(text.toString(), text.indexOf("before roll") >= 0 && text.indexOf("after roll") >= 0);
    }
}
