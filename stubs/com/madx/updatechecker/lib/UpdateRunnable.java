/*
 * Stand-in for the update-checker library (not served by a registry). The library asks the app
 * store whether a newer version is published and then prompts the user. There is no store to ask
 * on these machines, so a check finds no newer version and prompts nothing.
 */
package com.madx.updatechecker.lib;

import android.content.Context;
import android.os.Handler;

public class UpdateRunnable implements Runnable {

    private final Context context;
    private final Handler handler;
    private volatile boolean checked;
    private volatile boolean updateAvailable;

    public UpdateRunnable(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void start() {
        handler.post(this);
    }

    @Override
    public void run() {
        // The published version can't be looked up, so none is newer than the installed one.
        updateAvailable = false;
        checked = true;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }
}
