/*
 * When the tutorial ends, opens the item named by the agegatingtemplateid domain setting instead
 * of the usual next screen, but only on the first launch, only for a positive ID and only if an
 * intent resolves for it.
 */
package com.zenvevia.amp.c3_library.tutorial;

import android.content.Intent;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.tutorial.TutorialActivity;

public class C3TutorialActivity extends TutorialActivity{

	private static final String TAG = "C3TutorialFragment";

	public C3TutorialActivity() {
	}

	@Override
	protected void launchNextActivity() {
		int ageGatingTemplateId = LibraryApplication.getAppDomainSettingInt("agegatingtemplateid", 0);
		if (ageGatingTemplateId > 0 && LibraryApplication.IS_FIRST_LAUNCH) {
			Intent intent = navManager.getIntentForItemId(ageGatingTemplateId);
			// If no intent resolves, fall back to the default launch.
			if (intent != null) {
				startActivity(intent);
				// finish drops the tutorial so that pressing back from the opened item does not
				// return to it.
				finish();
			} else
				super.launchNextActivity();
		} else
			super.launchNextActivity();
	}
}
