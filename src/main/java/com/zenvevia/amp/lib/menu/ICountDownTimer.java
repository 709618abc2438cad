/*
 * Contract for a countdown display: creating an EventCountdownTimer for a duration, and updating
 * its TextViews on each tick and when it finishes.
 */
package com.zenvevia.amp.lib.menu;

import android.widget.TextView;

public interface ICountDownTimer {
	EventCountdownTimer getCountdownTimer(long counttime);
	void onCountdownFinish(TextView countdown_text, TextView timeNext);

	void onCountdownTick(String[] timeNextText, long hours, TextView countdown_days,
						 TextView countdown_text);
}
