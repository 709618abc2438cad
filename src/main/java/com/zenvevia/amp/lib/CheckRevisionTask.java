/*
 * Checks off the main thread whether any table has an update, then reports the answer to an
 * optional listener on the main thread. The constructor pulls in a LoadingService through the
 * application's component; doInBackground points it at the main database and asks for the tables
 * to update; onPostExecute passes true only when that map is non-empty.
 */
package com.zenvevia.amp.lib;

import android.os.AsyncTask;

import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.sync.LoadingService;

import java.util.Map;

import javax.inject.Inject;

public class CheckRevisionTask extends AsyncTask<Void, Void, Boolean> {

    @Inject
    LoadingService loadingService;


    private RevisionCheckListener listener;

    public interface RevisionCheckListener {
        void revisionCheckComplete(boolean updateAvailable);
    }

    /**
     * Needs LibraryApplication.context to implement HasApplicationComponent, otherwise the cast
     * throws.
     */
    @Inject
    public CheckRevisionTask() {
        ((HasApplicationComponent) LibraryApplication.context).getComponent().inject(this);
    }

    public void setRevisionCheckListener(RevisionCheckListener listener) {
        this.listener = listener;
    }

    protected Boolean doInBackground(Void... params) {
        boolean updateAvailable = false;

        Map<String, TableRevision> tablesToUpdate = null;

        try {
            loadingService.setDatabase(DatabaseManager.getMainDatabase());
            tablesToUpdate = loadingService.getTablesToUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (tablesToUpdate != null && tablesToUpdate.size() > 0) {
            updateAvailable = true;
        }

        return updateAvailable;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        if (listener != null) {
            listener.revisionCheckComplete(result);
        }
    }

}
