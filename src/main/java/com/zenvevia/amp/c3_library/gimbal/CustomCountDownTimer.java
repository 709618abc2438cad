/*
 * Counts down a dwell period for one event at one place and reports the finish back to the
 * C3GimbalService that created it. While it runs, the Android CountDownTimer base calls onTick at
 * each interval and then onFinish once the time is up. The started and completed flags record how
 * far the countdown has got, and callers can also reset them. When diagnosis logging is switched
 * on and the place is no longer current, the finish is appended to the C3DebugGimbalSharedPrefUtil
 * debug list.
 */
package com.zenvevia.amp.c3_library.gimbal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;

import com.zenvevia.amp.c3_library.debug.C3DebugGimbalSharedPrefUtil;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.schedule.Event;

import java.util.ArrayList;
import java.util.Calendar;

public class CustomCountDownTimer extends CountDownTimer {
    private static final String TAG = CustomCountDownTimer.class.getName();

    /**
     * Set only by onFinish or setCompleted.
     */
    private boolean completed;
    private boolean isStarted;

    /**
     * Receives onTimerComplete when the countdown ends and is queried for the places that are
     * still current.
     */
    private C3GimbalService timerComplete;
    private Event event;
    private String placeName;
    private int locationId;
    /**
     * Stored so onFinish can report the full dwell length, not the time left.
     */
    private long millisInFuture;
    /**
     * Passed in by the caller and only read back through the getters.
     */
    private long startDateTimeInMillis;
    private long endDateTimeInMillis;

    /**
     * Callback contract: event, place name, and dwell length in milliseconds.
     */
    public interface TimerComplete{
        void onTimerComplete(Event event, String locationName, long millisInFuture);
    }

    public CustomCountDownTimer(C3GimbalService timerComplete, Event event, String placeName, int locationId,
                                long millisInFuture, long countDownInterval, long startDateTimeInMillis, long endDateTimeInMillis) {
        super(millisInFuture, countDownInterval);
        this.timerComplete = timerComplete;
        this.event = event;
        this.placeName = placeName;
        this.locationId = locationId;
        this.millisInFuture = millisInFuture;
        this.startDateTimeInMillis = startDateTimeInMillis;
        this.endDateTimeInMillis = endDateTimeInMillis;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Marks that the countdown has delivered at least one tick.
        this.isStarted = true;
        Log.d(TAG, "addItemToJourney onTick millisUntilFinished=" + millisUntilFinished +"---locationId="+locationId);
    }

    @Override
    public void onFinish() {
        this.completed = true;
        // The service is notified before the current-place check below, so it is called on every
        // finish whether or not the place is still current.
        timerComplete.onTimerComplete(event, placeName, getMillisInFuture());
        Log.d(TAG, "addItemToJourney onFinish millisInFuture=" + millisInFuture +"---locationId="+locationId +"---placeName="+ placeName);
        // The false argument is passed as is. A debug entry is considered only when this timer's
        // place is missing from the returned names.
        if(!timerComplete.getCurrentPlaceNames(false).contains(placeName)){
            // The logging switch lives in the "enableDiagnosisFlashback" file under "enableLogs"
            // and defaults to off.
            SharedPreferences prefs = LibraryApplication.context.getSharedPreferences("enableDiagnosisFlashback", Context.MODE_PRIVATE);
            boolean enableLogs = prefs.getBoolean("enableLogs", false);
            if(enableLogs){
                reportDebugTimerCompleted(event,millisInFuture);
            }

        }
    }

    private void reportDebugTimerCompleted(Event event, long dwellTime){
        C3DebugGimbalSharedPrefUtil c3DebugGimbalSharedPrefUtil = C3DebugGimbalSharedPrefUtil.getInstance();
        // Reads the whole stored list, appends one entry, and saves the list back. Each completion
        // therefore grows the stored list by one.
        ArrayList<C3DebugGimbalSharedPrefUtil.C3DebugGimbalClass> c3DebugGimbalClassArrayList = c3DebugGimbalSharedPrefUtil.getInfo(LibraryApplication.context);
        C3DebugGimbalSharedPrefUtil.C3DebugGimbalClass c3DebugGimbalClass = c3DebugGimbalSharedPrefUtil.new C3DebugGimbalClass();
        c3DebugGimbalClass.event = "Timer Completed";
        c3DebugGimbalClass.associatedAMPEvent = event.getName();
        c3DebugGimbalClass.dwellTimerValue = dwellTime;
        // The place name comes from the event, not from this timer's placeName field.
        c3DebugGimbalClass.placeName = event.getLocationName();
        // The time is when the entry is written, not when the countdown began.
        c3DebugGimbalClass.timeStamp = Calendar.getInstance().getTimeInMillis();
        c3DebugGimbalClassArrayList.add(c3DebugGimbalClass);
        c3DebugGimbalSharedPrefUtil.saveInfo(LibraryApplication.context,c3DebugGimbalClassArrayList);
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isStarted() {
        return isStarted;
    }

    public void setStarted(boolean started) {
        isStarted = started;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public Event getEvent() {
        return event;
    }

    public String getPlaceName() {
        return placeName;
    }

    public int getLocationId() {
        return locationId;
    }

    public long getStartDateTimeInMillis() {
        return startDateTimeInMillis;
    }

    public long getEndDateTimeInMillis() {
        return endDateTimeInMillis;
    }

    public long getMillisInFuture(){
        return millisInFuture;
    }

}
