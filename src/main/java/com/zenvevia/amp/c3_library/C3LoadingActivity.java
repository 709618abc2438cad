/*
 * Replaces the main-screen step of the loading flow with an age gate when the startup tutorial is
 * absent or already seen and C3LibraryUtils.showAgeGatePrompt agrees. On that path it starts
 * Flurry with the domain API key, falling back to the bundled key, and sets the Flurry timeout. It
 * then launches the activity for the age-gate template item. If no intent is found for that item,
 * it falls back to the normal main activity.
 */
package com.zenvevia.amp.c3_library;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenvevia.amp.c3_library.util.C3LibraryUtils;
import com.zenvevia.amp.krux_library.KruxLoadingActivity;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.base.AnalyticsHolder;
import com.zenvevia.amp.lib.tutorial.TutorialManager;
import com.flurry.android.FlurryAgent;

public class C3LoadingActivity extends KruxLoadingActivity {

    private static final String TAG = "Cal-LoadingActivity";
    private AnalyticsHolder analyticsHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	@Override
	protected void showMainActivity() {
        // The default of 0 makes the condition below skip the tutorial check entirely.
        int startupTutorialItemId = LibraryApplication.getAppDomainSettingInt("StartupTutorialItemId", 0);
        if ((startupTutorialItemId == 0 || TutorialManager.haveSeenTutorial(startupTutorialItemId))
                && C3LibraryUtils.showAgeGatePrompt()) {
            int ageGatingItemId = LibraryApplication.getAppDomainSettingInt("agegatingtemplateid", 0);
            new FlurryAgent.Builder()
                    .withLogEnabled(true)
                    .build(this, LibraryApplication.getAppDomainSetting(
                            "flurryandroidapikey",
                            this.getResources().getString(com.zenvevia.amp.lib.R.string.flurry_key)));
            LibraryApplication app = (LibraryApplication) LibraryApplication.context;
            analyticsHolder = app.getAnalyticsHolderClass();

            String milli = getResources().getString(com.zenvevia.amp.lib.R.string.flurry_timeout_milliseconds);
            // parseLong throws NumberFormatException if the resource string is not a whole number,
            // and nothing here catches it.
            long lM = Long.parseLong(milli);
            analyticsHolder.setFlurryTimeout(lM);

            FlurryAgent.init(this, LibraryApplication.getAppDomainSetting("flurryandroidapikey", this.getResources().getString(com.zenvevia.amp.lib.R.string.flurry_key)));
            LibraryApplication.getAppDomainSettings();
            // ageGatingItemId falls back to 0 when the setting is missing; a null intent sends the
            // flow to the else branch.
            Intent intent = navManager.getIntentForItemId(ageGatingItemId);

            if (intent != null) {
                intent.putExtra("fromTutorial", true);
                startActivity(intent);
                // Finishing the loading screen keeps Back from returning to it.
                finish();
            } else {
                Log.e(TAG, "Age gating is enabled, but has invalid template id");
                // The main screen is still shown, so a bad template id skips the age gate instead
                // of stopping startup.
                super.showMainActivity();
            }
        } else {
            super.showMainActivity();
        }
	}
}
