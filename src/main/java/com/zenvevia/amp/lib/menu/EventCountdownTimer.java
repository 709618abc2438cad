/*
 * Counts down to an absolute time given in epoch milliseconds, built on Android's CountDownTimer,
 * and passes each tick and the finish to an optional listener along with two TextViews it holds.
 * The time remaining is measured once, at construction, so the length of the countdown is fixed
 * from then on. Each tick carries the remaining time split into day, hour, minute and second
 * strings.
 */
package com.zenvevia.amp.lib.menu;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class EventCountdownTimer extends CountDownTimer {



	/**
	 * May stay null; onTick and onFinish then do nothing.
	 */
	private ICountDownTimer mListener = null;
	private TextView mTimerTV;
	private TextView mTitleTV;

	private static final long COUNTDOWN_INTERVAL_DEFAULT = 1000; //ms
	
	public static EventCountdownTimer getEventCountdownTimer(Context context, long countdownDate, long countDownInterval, ICountDownTimer listener, TextView timerTV, TextView titleTV) {
		return new EventCountdownTimer(context, countdownDate, countDownInterval, listener, timerTV, titleTV);
	}
	
	public static EventCountdownTimer getEventCountdownTimer(Context context, long countdownDate, ICountDownTimer listener, TextView timerTV, TextView titleTV) {
		return new EventCountdownTimer(context, countdownDate, COUNTDOWN_INTERVAL_DEFAULT, listener, timerTV, titleTV);
	}
	
	private EventCountdownTimer(Context context, long countDownDate, long countDownInterval, ICountDownTimer listener, TextView timerTV, TextView titleTV) {
		// The duration is read from the wall clock when the object is built, not when start() is
		// called; a date already past gives a zero or negative duration.
		super(getMillisUntilEventDate(countDownDate), countDownInterval);
		mListener = listener;
		mTimerTV = timerTV;
		mTitleTV = titleTV;
	}
	
	@Override
	public void onFinish() {
		if(mListener != null)
			mListener.onCountdownFinish(mTimerTV, mTitleTV);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if(mListener != null)
			mListener.onCountdownTick(getCountDownText(millisUntilFinished), millisUntilFinished, mTimerTV, mTitleTV);
	}

	public static long getMillisUntilEventDate(long countDownDate) {
		return countDownDate - System.currentTimeMillis();
	}

	/**
	 * Example: 90061000 ms gives 90061 s, which is "01" seconds; 1501 min, which is "01" minutes;
	 * 25 h, which is "01" hours; and 1 day, which is "1".
	 */
	public static String[] getCountDownText(long millisUntilFinished) {
		String[] timeLeft = new String[4]; //D , H, M, S

		// The division is integer division, which already truncates, so floor does not change the
		// value.
		int secondsUntilFinished = (int)Math.floor(millisUntilFinished / 1000);
		timeLeft[3] = String.valueOf(secondsUntilFinished % 60);

		int minutesUntilFinished = (int)Math.floor(secondsUntilFinished / 60);
		timeLeft[2] = String.valueOf(minutesUntilFinished % 60);

		int hoursUntilFinished = (int)Math.floor(minutesUntilFinished / 60);
		timeLeft[1] = String.valueOf(hoursUntilFinished % 24);

		int daysUntilFinished = (int)Math.floor(hoursUntilFinished / 24);
		timeLeft[0] = String.valueOf(daysUntilFinished);

		// Pads only hours, minutes and seconds to two digits; the day count keeps its natural
		// width.
		for(int i=1; i<4; i++)
			if(timeLeft[i].length() == 1)
				timeLeft[i] = "0" + timeLeft[i];

		return timeLeft;
	}


}
