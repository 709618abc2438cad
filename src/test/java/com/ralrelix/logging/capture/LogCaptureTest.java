package com.ralrelix.logging.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogCaptureTest {

    /** Keeps the lines it is sent. */
    static class Lines implements LogDest {
        final List<String> lines = new ArrayList<String>();
        int flushes;
        boolean shut;

        @Override
        public boolean log(LogCapture.LogEntry le) {
            return !"skipped".equals(le.getLogger());
        }

        @Override
        public void logLine(String line) {
            lines.add(line);
        }

        @Override
        public void flush() {
            flushes++;
        }

        @Override
        public void roll() {
        }

        @Override
        public void shutdown() {
            shut = true;
        }
    }

    private final Lines dest = new Lines();

    @After
    public void tearDown() {
        LogCapture.removeDest(dest);
    }

    @Test
    public void entryIsFormattedOnceForEachDestination() {
        LogCapture.addDest(dest);
        LogCapture.capture("WARN", "com.example.some.VeryLongLoggerName", "[PLACE] entered");
        assertEquals(1, dest.lines.size());
        String line = dest.lines.get(0);
        assertTrue(line, line.contains("  WARN some.VeryLongLoggerName "));
        assertTrue(line, line.endsWith("]   entered"));
        assertTrue(line, line.contains("[" + Thread.currentThread().getName()));
        assertEquals(1, dest.flushes);

        LogCapture.capture("INFO", "skipped", "x");
        LogCapture.capture("ERROR", "com.denali.Thing", "dropped");
        assertEquals(1, dest.lines.size());
        assertEquals(2, dest.flushes);
    }

    @Test
    public void exceptionAddsItsStackAndLongMessagesAreCut() {
        LogCapture.addDest(dest);
        StringBuilder longMsg = new StringBuilder();
        for (int i = 0; i < 2100; i++) {
            longMsg.append('x');
        }
        LogCapture.capture("ERROR", "a", longMsg.toString(), new RuntimeException("outer", new IllegalStateException()));
        assertTrue(dest.lines.get(0).endsWith("x ...."));
        assertEquals("java.lang.RuntimeException: outer", dest.lines.get(1));
        assertTrue(dest.lines.get(2).startsWith("    at "));
        boolean cause = false;
        for (String line : dest.lines) {
            cause |= line.equals("Caused by: java.lang.IllegalStateException: null");
        }
        assertTrue(cause);
    }

    @Test
    public void removingByClassShutsDownThatClassOnly() {
        LogCapture.addDest(dest);
        LogCapture.removeDest(LogDest.class);
        assertTrue(!dest.shut);
        LogCapture.removeDest(Lines.class);
        assertTrue(dest.shut);
        LogCapture.capture("INFO", "a", "after");
        assertEquals(0, dest.lines.size());
    }
}
