package com.rallelio.sdk.internal.util;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.rallelio.sdk.Button;
import com.rallelio.sdk.internal.api.ButtonApi;
import com.rallelio.sdk.internal.core.Storage;
import com.rallelio.sdk.internal.models.Configuration;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Handles remote logging of Button errors/exceptions
 *
 */
public class RemoteLogger {
    private static final String TAG = "RemoteLogger";

    private final ExecutorService mExecutor =
            Executors.newSingleThreadExecutor(new ButtonThreadFactory("RemoteLogger"));
    private final ButtonApi mApi;
    private final Storage mStorage;

    public RemoteLogger(Storage storage, ButtonApi api) {
        mStorage = storage;
        mApi = api;
    }

    public static void registerCurrentThread() {
        Button button = Button.getButton();
        if (button != null) {
            RemoteLogger remoteLogger = button.getRemoteLogger();
            if (remoteLogger != null) {
                remoteLogger.doRegisterCurrentThread();
            }
        }
    }

    /**
     * Registers the current thread, this will add an exception handler to the thread if needed.
     */
    void doRegisterCurrentThread() {
        Thread thread = Thread.currentThread();
        // The main thread keeps its own uncaught exception handler untouched.
        if (thread == Looper.getMainLooper().getThread()) {
            // This is the UI thread and we shouldn't mess with the exception handler.
            // Just assume the thread is read only.
            return;
        }

        Thread.UncaughtExceptionHandler exceptionHandler = thread.getUncaughtExceptionHandler();
        // Only a missing handler or the thread group's default one is replaced, so a handler
        // installed by the app stays in place.
        if (exceptionHandler == null || exceptionHandler == thread.getThreadGroup()) {
            // Set the Button uncaught exception handler
            thread.setUncaughtExceptionHandler(mOnUncaughtException);
        }
    }

    private Thread.UncaughtExceptionHandler mOnUncaughtException =
            new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    // An exception thrown here must not escape the handler, so any failure is only
                    // written to the log.
                    try {
                        onException(e);
                        Log.e(TAG, "Handled exception.", e);
                    } catch (Exception ex) {
                        Log.e(TAG, "Exception while handling exception.", ex);
                    }
                }
            };

    /**
     * An exception occurred in the caller thread. Store the exception to be reported at a future
     * time.
     *
     * @param exception The exception that occurred.
     */
    public synchronized void onException(Throwable exception) {
        // The exception is only stored here and is sent later by checkPendingCrashes.
        if (shouldRemoteLog()) {
            mStorage.storeException(ButtonUtil.toString(exception));
        }
    }

    /**
     * Establishes if a crash should be reported.
     *
     * @return true if a crash report should be attempted.
     */
    boolean shouldRemoteLog() {
        boolean shouldLog = true;

        // A missing configuration falls back to the empty configuration, so this never reads
        // parameters from null.
        Configuration.Parameters parameters = getConfiguration().getParameters();
        if (!parameters.isCrashReporterEnabled()) {
            shouldLog = false;
        } else {
            // Check if we've reported a crash in the last {X} interval
            long currentTime = System.currentTimeMillis();
            long timeOfLastReport = mStorage.getExceptionTime();
            // A stored time of zero means nothing has been reported yet. The min keeps the elapsed
            // time at zero or above when the stored time is in the future, so such a time still
            // counts as recent. For example, with an interval of 60 seconds, a report 30000 ms ago
            // suppresses logging.
            if (timeOfLastReport != 0
                    && (currentTime - Math.min(currentTime, timeOfLastReport))
                    <= parameters.getCrashReportingIntervalSeconds() * 1000) {
                shouldLog = false;
            }
        }

        return shouldLog;
    }

    @NonNull
    private Configuration getConfiguration() {
        Configuration configuration = mStorage.getConfiguration();
        if (configuration == null) {
            configuration = Configuration.emptyConfiguration();
        }
        return configuration;
    }

    /**
     * Sends a passed exception to the Button remote log service.
     *
     * NOTE: This is for internal Button remote logging ONLY. This does NOT throw the exception
     * in the calling thread.
     *
     * @param logException The exception to remote log.
     */
    public static void logException(Throwable logException) {
        RemoteLogger remoteLogger = getLogger();
        if (remoteLogger != null) {
            remoteLogger.doLogException(ButtonUtil.toString(logException));
        }
    }

    @Nullable
    private static RemoteLogger getLogger() {
        Button button = Button.getButton();
        return button == null ? null : button.getRemoteLogger();
    }

    private synchronized void doLogException(final String errorMessage) {
        if (shouldRemoteLog()) {
            // The report time is marked before the network call is queued, so a failed send still
            // counts against the interval.
            mStorage.markDidRemoteLog();
            // The single thread executor sends reports one at a time in the order they were
            // submitted, off the caller's thread.
            mExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        mApi.logException(errorMessage);
                    } catch (Exception exception) {
                        Log.w(TAG, "Exception while logging error exception", exception);
                    }
                }
            });
        }
    }

    /**
     * Sends a passed error to the remote log service.
     *
     * NOTE: This is for internal Button remote logging ONLY. This does NOT throw the error in
     * the calling thread.
     *
     * @param logError The error to remote log.
     */
    public static void logError(String logError) {
        RemoteLogger remoteLogger = getLogger();
        if (remoteLogger != null) {
            remoteLogger.doLogError(logError);
        }
    }

    synchronized void doLogError(final String logError) {
        if (shouldRemoteLog()) {
            mStorage.markDidRemoteLog();
            mExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        mApi.logError(logError);
                    } catch (Exception ex) {
                        Log.w(TAG, "Exception while logging error message", ex);
                    }
                }
            });
        }
    }

    /**
     * Checks any pending crashes from a previous session.
     */
    public void checkPendingCrashes() {
        String error = mStorage.getException();
        // Storage is cleared before sending, so a stored crash is reported at most once, even when
        // shouldRemoteLog blocks it or the send fails.
        if (!TextUtils.isEmpty(error)) {
            // Clear the storage and log
            mStorage.clearException();
            doLogException(error);
        }
    }
}
