package com.ralrelix.logging.capture.dests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralrelix.logging.capture.LogCapture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    private final Upload upload = new Upload(RuntimeEnvironment.getApplication(), "logs.invalid", "token", "app", "instance");

    @Test
    public void writtenFileIsHandedOutWhileNewLinesGoToANewOne() throws Exception {
        assertNull(upload.getUploadable());
        upload.logLine("first");
        upload.shutdown();
        File full = upload.getUploadable();
        assertTrue(full.getName().matches("debug-\\d+\\.txt"));
        upload.logLine("second");
        upload.shutdown();
        assertEquals(full, upload.getUploadable());

        upload.uploaded(full);
        assertFalse(full.exists());
        File next = upload.getUploadable();
        assertNotEquals(full, next);
        upload.uploaded(next);
        assertNull(upload.getUploadable());
    }

    @Test
    public void reopenedWriterKeepsEarlierLines() throws Exception {
        upload.logLine("first");
        upload.shutdown();
        upload.logLine("again");
        upload.shutdown();
        File file = upload.getUploadable();
        assertEquals("first" + Upload.eol + "again" + Upload.eol,
                new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void onlyListedLoggersAreTaken() {
        LogCapture.LogEntry entry = new LogCapture.LogEntry();
        entry.setLogger("b");
        assertTrue(upload.log(entry));
        upload.setUploadableLoggers("a,b");
        assertTrue(upload.log(entry));
        upload.setUploadableLoggers("a, b");
        assertFalse(upload.log(entry));
        upload.setUploadableLoggers(null);
        assertTrue(upload.log(entry));
    }
}
