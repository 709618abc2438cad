/*
 * Stand-in for the beacon SDK's periodic job base class. Its jobs come in two forms: one made with
 * an executor and a job manager that overrides getInterval and execute, one made with a scheduler
 * and a clock that overrides getRunIntervalMillis and upload. run() does one pass of either.
 */
package com.ralrelix.android.jobs;

import android.util.Log;

import com.ralrelix.android.util.Clock;
import com.ralrelix.android.util.JobExecutor;
import com.ralrelix.android.util.JobManager;
import com.ralrelix.android.util.Scheduler;

public class Job implements Runnable {

    /** An interval this long means the job is not run. */
    protected static final long NEVER = Long.MAX_VALUE / 2;

    protected final String name;
    protected JobExecutor executor;
    protected JobManager jobManager;
    protected Scheduler scheduler;
    protected Clock clock;

    public Job(JobExecutor executor, JobManager jobManager, String name) {
        this.executor = executor;
        this.jobManager = jobManager;
        this.name = name;
    }

    public Job(Scheduler scheduler, Clock clock, String name) {
        this.scheduler = scheduler;
        this.clock = clock;
        this.name = name;
    }

    /** Milliseconds between two runs. */
    protected long getInterval() {
        return getRunIntervalMillis();
    }

    protected long getRunIntervalMillis() {
        return NEVER;
    }

    public void execute() throws Exception {
        upload();
    }

    public void upload() throws Exception {
    }

    @Override
    public void run() {
        try {
            execute();
        } catch (Exception e) {
            Log.w(name, "Job failed", e);
        }
    }
}
