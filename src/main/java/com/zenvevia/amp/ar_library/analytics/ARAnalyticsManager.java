/*
 * Sends a Google Analytics event for a tap on a 2D object in the AR map. It builds two identical
 * event maps with the fixed category and action plus the caller's label, and passes both to the
 * inherited send method.
 */
package com.zenvevia.amp.ar_library.analytics;

import com.zenvevia.amp.c3_library.analytics.C3AnalyticsManager;
import com.google.android.gms.analytics.HitBuilders;

import java.util.Map;

public class ARAnalyticsManager extends C3AnalyticsManager
{
	public void reportTap2Dobject(String label) {
		String category = "ARMap";
		String action = "2DObjectTap";

		Map<String, String> value = new HitBuilders.EventBuilder()
				.setCategory(category)
				.setAction(action)
				.setLabel(label)
				.build();
		Map<String, String> valueGlobal = new HitBuilders.EventBuilder()
				.setCategory(category)
				.setAction(action)
				.setLabel(label)
				.build();

		this.sendGoogleAnalyticEvent(value, valueGlobal);
	}
}
