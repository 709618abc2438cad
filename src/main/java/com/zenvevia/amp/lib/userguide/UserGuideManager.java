/*
 * Builds the Intent that opens the user guide for the current advanced map. It reads a UserGuideId
 * extra property stored on that map item in the main database and, when one is set, asks the
 * navigation manager for that item's intent. When there is no ID or no intent, it falls back to
 * UserGuideActivity. Every result carries the map ID, the localized title and the hide-sponsor
 * flag.
 */
package com.zenvevia.amp.lib.userguide;

import android.content.Context;
import android.content.Intent;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;

public class UserGuideManager {

    /**
     * Returns -1 when the map has no UserGuideId property. The lock is released in finally, so it
     * is freed even if the read or parse throws.
     */
    private static int getUserGuideId(int mapId) {
        int retVal = -1;
        DatabaseService service = DatabaseManager.getMainDatabase();
        try {
            service.lock();
            String userGuideIdString = service.getItemExtraProperty(mapId, "UserGuideId");
            if (userGuideIdString != null) {
                retVal = Integer.parseInt(userGuideIdString);
            }
        } finally {
            service.unlock();
        }
        return retVal;
    }

    public static Intent getUserGuideIntent(Context ctx) {
        int mapId = LocationInfoManager.getAdvancedMapId();
        int userGuideId = getUserGuideId(mapId);
        Intent intent;
        // Zero and negative IDs, including the -1 default, go straight to UserGuideActivity
        // without asking the navigation manager.
        if (userGuideId > 0) {
            intent = LibraryApplication.getNavigationManager().getIntentForItemId(userGuideId);
            if (intent == null) {
                intent = new Intent(ctx, UserGuideActivity.class);
            }
        } else {
            intent = new Intent(ctx, UserGuideActivity.class);
        }
        intent.putExtra("mapId", mapId);
        intent.putExtra("name", ctx.getString(R.string.user_guide));
        intent.putExtra("hidesponsor", true);

        return intent;
    }
}
