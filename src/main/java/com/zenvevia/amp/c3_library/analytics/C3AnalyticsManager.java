/*
 * Reports app interactions as analytics events. Each public method picks a category and an action,
 * builds two event parameter maps from them and the caller's label with Google Analytics'
 * HitBuilders.EventBuilder, and passes both maps to sendGoogleAnalyticEvent, inherited from
 * KruxAnalyticsManager. Most methods share the "FestivalJourney" category and differ only in their
 * action string. reportAudioPlayback takes its category from the caller, and reportAgeGateAnswer
 * uses "AgeGate" with an action chosen from a flag. The class holds no fields of its own.
 */
package com.zenvevia.amp.c3_library.analytics;

import com.zenvevia.amp.krux_library.KruxAnalyticsManager;
import com.google.android.gms.analytics.HitBuilders;

import java.util.Map;

/**
 * Callers pick the method that matches the interaction. Within a shared category the fixed action
 * string is what tells events apart, so editing one changes what is sent for that interaction.
 */
public class C3AnalyticsManager extends KruxAnalyticsManager {

    public void reportMyScheduleEvent(String label){
        String category = "FestivalJourney";
        String action = "AddMyScheduleContent";

        // Both maps are built from the same three values. When adding or changing a method, keep
        // category, action and label identical in the two builders, as every method here does.
        Map<String,String> fbEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();
        Map<String,String> gaEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();

        // Every method in this class passes the fb map first and the ga map second. Keep that
        // argument order in any new method.
        sendGoogleAnalyticEvent(fbEventParams, gaEventParams);
    }

    /**
     * This has the same shape as reportMyScheduleEvent, with action "AddUserContent". The label is
     * passed through unchanged into both maps.
     */
    public void reportAddingUserEvent(String label){
        String category = "FestivalJourney";
        String action = "AddUserContent";

        Map<String,String> fbEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();
        Map<String,String> gaEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();

        sendGoogleAnalyticEvent(fbEventParams, gaEventParams);
    }

    /**
     * This is separate from reportVideoCreationComplete, which sends action
     * "VideoCreationComplete" under the same category. Each caller decides which of the two to
     * send.
     */
    public void reportCreateVideo(String label){
        String category = "FestivalJourney";
        String action = "CreateVideo";

        Map<String,String> fbEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();
        Map<String,String> gaEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();

        sendGoogleAnalyticEvent(fbEventParams, gaEventParams);
    }

    /**
     * The action sent is "RemoveContent", not a string built from the method name, so reports will
     * show it under that action.
     */
    public void reportRemoveUserContent(String label){
        String category = "FestivalJourney";
        String action = "RemoveContent";

        Map<String,String> fbEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();
        Map<String,String> gaEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();

        sendGoogleAnalyticEvent(fbEventParams, gaEventParams);
    }

    public void reportSelectDay(String label){
        String category = "FestivalJourney";
        String action = "SelectDay";

        Map<String,String> fbEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();
        Map<String,String> gaEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();

        sendGoogleAnalyticEvent(fbEventParams, gaEventParams);
    }

    public void reportShare(String label){
        String category = "FestivalJourney";
        String action = "Share";

        Map<String,String> fbEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();
        Map<String,String> gaEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();

        sendGoogleAnalyticEvent(fbEventParams, gaEventParams);
    }

    public void reportVideoCreationComplete(String label){
        String category = "FestivalJourney";
        String action = "VideoCreationComplete";

        Map<String,String> fbEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();
        Map<String,String> gaEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();

        sendGoogleAnalyticEvent(fbEventParams, gaEventParams);
    }

    /**
     * Video playback is reported as "PlayVideo" under "FestivalJourney". Audio playback is
     * reported as "PlayTrack" under a category the caller supplies.
     */
    public void reportVideoPlayback(String label){
        String category = "FestivalJourney";
        String action = "PlayVideo";

        Map<String,String> fbEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();
        Map<String,String> gaEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();

        sendGoogleAnalyticEvent(fbEventParams, gaEventParams);
    }

    /**
     * Every call uses the single action "ContentClick". The label is the only field that tells one
     * clicked item from another in these events.
     */
    public void reportClickListerFestivalAndPrePostRoll(String label){
        String category = "FestivalJourney";
        String action = "ContentClick";

        Map<String,String> fbEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();
        Map<String,String> gaEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();

        sendGoogleAnalyticEvent(fbEventParams, gaEventParams);
    }

    public void reportEventFromGimbalPlace(String label){
        String category = "FestivalJourney";
        String action = "EventFromGimbalPlace";

        Map<String,String> fbEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();
        Map<String,String> gaEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();

        sendGoogleAnalyticEvent(fbEventParams, gaEventParams);
    }

    public void reportAudioPlayback(String label, String stageName){
        // The category comes straight from stageName and goes into both maps without any check.
        // Tracks played on different stages therefore fall under different categories with the
        // same "PlayTrack" action.
        String category = stageName;
        String action = "PlayTrack";

        Map<String,String> fbEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();
        Map<String,String> gaEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();

        sendGoogleAnalyticEvent(fbEventParams, gaEventParams);
    }

    public void reportAgeGateAnswer(String label, boolean isValid){
        // Example: reportAgeGateAnswer("x", false) sends category "AgeGate", action
        // "AgeGateInvalid" and label "x". Passing true instead gives "AgeGateValid".
        String action = isValid ?  "AgeGateValid" : "AgeGateInvalid";
        String category = "AgeGate";

        Map<String,String> fbEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();
        Map<String,String> gaEventParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();

        sendGoogleAnalyticEvent(fbEventParams, gaEventParams);
    }
}
