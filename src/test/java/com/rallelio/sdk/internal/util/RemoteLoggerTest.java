package com.rallelio.sdk.internal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.rallelio.sdk.internal.api.ButtonApi;
import com.rallelio.sdk.internal.core.Storage;
import com.rallelio.sdk.internal.models.Configuration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RemoteLoggerTest {

    /** Keeps what would be sent, instead of sending it. */
    static class QueueApi extends ButtonApi {
        final LinkedBlockingQueue<String> sent = new LinkedBlockingQueue<String>();

        QueueApi() {
            super("http://unused.invalid", "app");
        }

        @Override
        public void logException(String exception) {
            sent.add("exception:" + exception);
        }

        @Override
        public void logError(String error) {
            sent.add("error:" + error);
        }
    }

    private Storage storage;
    private QueueApi api;
    private RemoteLogger logger;

    @Before
    public void setUp() {
        storage = new Storage(RuntimeEnvironment.getApplication().getSharedPreferences("button", Context.MODE_PRIVATE));
        storage.setConfiguration(new Configuration(new Configuration.Parameters(true, 60)));
        api = new QueueApi();
        logger = new RemoteLogger(storage, api);
    }

    @Test
    public void storedCrashIsSentOnceOnNextCheck() throws Exception {
        logger.onException(new IllegalStateException("boom"));
        assertTrue(storage.getException().contains("IllegalStateException: boom"));

        logger.checkPendingCrashes();
        String sent = api.sent.poll(5, TimeUnit.SECONDS);
        assertNotNull(sent);
        assertTrue(sent.startsWith("exception:java.lang.IllegalStateException: boom"));
        assertNull(storage.getException());
        assertTrue(storage.getExceptionTime() > 0);
    }

    @Test
    public void errorsAreLimitedToOnePerInterval() throws Exception {
        logger.doLogError("first");
        assertEquals("error:first", api.sent.poll(5, TimeUnit.SECONDS));
        logger.doLogError("second");
        logger.onException(new RuntimeException("later"));
        assertNull(api.sent.poll(200, TimeUnit.MILLISECONDS));
        assertNull(storage.getException());
    }

    @Test
    public void nothingIsLoggedWithoutCrashReporting() {
        storage.setConfiguration(null);
        assertFalse(logger.shouldRemoteLog());
        storage.setConfiguration(new Configuration(new Configuration.Parameters(false, 0)));
        logger.onException(new RuntimeException("x"));
        assertNull(storage.getException());
    }

    @Test
    public void handlerIsAddedOnlyWhereTheAppHasNone() throws Exception {
        final Thread.UncaughtExceptionHandler own = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
            }
        };
        final Thread.UncaughtExceptionHandler[] seen = new Thread.UncaughtExceptionHandler[2];
        Thread plain = new Thread(new Runnable() {
            @Override
            public void run() {
                logger.doRegisterCurrentThread();
                seen[0] = Thread.currentThread().getUncaughtExceptionHandler();
            }
        });
        Thread withOwn = new Thread(new Runnable() {
            @Override
            public void run() {
                logger.doRegisterCurrentThread();
                seen[1] = Thread.currentThread().getUncaughtExceptionHandler();
            }
        });
        withOwn.setUncaughtExceptionHandler(own);
        plain.start();
        withOwn.start();
        plain.join();
        withOwn.join();
        assertNotNull(seen[0]);
        assertFalse(seen[0] instanceof ThreadGroup);
        assertSame(own, seen[1]);

        Thread.UncaughtExceptionHandler main = Thread.currentThread().getUncaughtExceptionHandler();
        logger.doRegisterCurrentThread();
        assertSame(main, Thread.currentThread().getUncaughtExceptionHandler());
    }
}
