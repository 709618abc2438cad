/*
 * Watches Gimbal place visits and adds scheduled events at a visited location to the user's
 * journey for that day, once the user has stayed longer than the place's dwell time while the
 * event is running. Entering a place (visitStart, or places already current at startup) goes
 * through getLocationIdInfo, which starts one CustomCountDownTimer per location; that timer's
 * onTimerComplete callback, leaving the place (visitEnd) and getCurrentPlaceNamesCalledOutside all
 * end in storeDate, which writes to shared preferences. Shared state is the counters map of
 * per-location timers and cached events, the day lists reloaded from shared preferences before
 * each write, and flashBackModeIEP, whose value "UserMode" turns all automatic adding off. The
 * communication listener set up in onCreate replaces the parent's and drops messages for topics
 * the user has not subscribed to. When the enableLogs preference is on, each step also appends a
 * diagnosis record to a debug list.
 */
package com.zenvevia.amp.c3_library.gimbal;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.zenvevia.amp.c3_library.analytics.C3AnalyticsManager;
import com.zenvevia.amp.c3_library.debug.C3DebugGimbalSharedPrefUtil;
import com.zenvevia.amp.c3_library.debug.C3DebugGimbalSharedPrefUtil.C3DebugGimbalClass;
import com.zenvevia.amp.c3_library.menu.MyFestivalStoryFragment;
import com.zenvevia.amp.c3_library.menu.model.MyFestivalJourneyModel;
import com.zenvevia.amp.c3_library.messaging.C3AWSPinPointCustomAttributes;
import com.zenvevia.amp.c3_library.sdlv.model.DragListViewModel;
import com.zenvevia.amp.c3_library.util.MyFestivalJourneyListSharedPrefUtil;
import com.zenvevia.amp.gimbal_library.gimbal.GimbalEvent;
import com.zenvevia.amp.gimbal_library.gimbal.GimbalService;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.schedule.AbstractScheduleAdapter;
import com.zenvevia.amp.lib.schedule.DailyTabsFragment;
import com.zenvevia.amp.lib.schedule.Event;
import com.zenvevia.amp.lib.schedule.EventManager;
import com.zenvevia.amp.lib.subscriptions.TopicUtils;
import com.zenvevia.amp.lib.util.Utils;
import com.ralrelix.android.Communication;
import com.ralrelix.android.CommunicationListener;
import com.ralrelix.android.CommunicationManager;
import com.ralrelix.android.PlaceManager;
import com.ralrelix.android.Visit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class C3GimbalService extends GimbalService implements CustomCountDownTimer.TimerComplete {

    /**
     * Communication attribute key. When its value is present and non-empty, it must parse to an
     * int topic id that the user is subscribed to, or presentNotificationForCommunications drops
     * the communication.
     */
    public static final String GIMBAL_ATTRIBUTE_KEY_TOPIC_ID = "TopicID";
    public static final String GIMBAL_ATTRIBUTE_KEY_SUBSCRIBED_MESSAGE = "SubscribedMessage";
    public static final String GIMBAL_ATTRIBUTE_KEY_UNSUBSCRIBED_MESSAGE = "UnsubscribedMessage";

    /**
     * One binder for the service's lifetime, returned by onBind for every intent, so all bound
     * clients reach this same instance.
     */
    private final IBinder mBinder = new MyBinder();

    /**
     * Bound clients cast the IBinder to this type and call getService to reach this service
     * directly, for example to call setContext or getCurrentPlaceNamesCalledOutside.
     */
    public class MyBinder extends Binder {
        public C3GimbalService getService() {
            return C3GimbalService.this;
        }
    }

    /**
     * Per-location entry stored in counters. It holds the single dwell timer allowed for that
     * location and the events from the last database query for it. The outer class reads and
     * writes its private fields directly.
     */
    public class C3GimbalInformation {
        private CustomCountDownTimer countDownTimer;
        private ArrayList<Event> events = new ArrayList<>();
    }

    private static final String TAG = C3GimbalService.class.getName();

    /**
     * Midnight of the schedule day, as returned by check. Its millisecond value is the key into
     * both upload maps, and every path that loads or saves the lists recomputes it first.
     */
    private Calendar calendar;
    /**
     * Working copy of the service-only list for the current day key. It holds only the items this
     * service added, and is matched by event name to block re-adding.
     */
    private List<DragListViewModel> mListItemsC3GimbalLocationList;
    /**
     * Map from day-start millis to the service-only journey model, loaded from
     * C3GimbalLocationListSharedPrefUtil and saved back in storeDate.
     */
    private LinkedHashMap<Long, MyFestivalJourneyModel> uploadListC3GimbalLocationList;
    private MyFestivalJourneyModel myFestivalJourneyModelC3GimbalLocationList;
    /**
     * Working copy of the full journey list for the current day key. An event whose name is
     * already in it is never added again.
     */
    private List<DragListViewModel> mListItems;
    /**
     * Map from day-start millis to the full journey model, loaded from and saved to
     * MyFestivalJourneyListSharedPrefUtil.
     */
    private LinkedHashMap<Long, MyFestivalJourneyModel> uploadList;
    private MyFestivalJourneyModel myFestivalJourneyModel;
    /**
     * Set through setContext by a bound client. In this class it is only written to the log in
     * onTimerComplete.
     */
    private MyFestivalStoryFragment myFestivalStoryFragment;

    /**
     * Map from AMPLocationId to its C3GimbalInformation. It is created lazily, and replaced by a
     * new map whenever it is found null or empty.
     */
    private LinkedHashMap<Integer, C3GimbalInformation> counters;
    /**
     * Guards counters, which is used from both the main thread and background tasks.
     */
    private final Object countersLock = new Object();
    private C3AnalyticsManager analyticsManager;
    /**
     * Schedule id used for the settings lookup and for every getEventsAtLocation query. It is
     * first set on the onCreate background thread and refreshed in getLocationIdInfoFromonResume.
     */
    private int scheduleSource;
    /**
     * ScheduleEndOfDayOffset in minutes, defaulting to 0. check subtracts it, so a time shortly
     * after midnight can still belong to the previous schedule day.
     */
    private int scheduleEndOfDayOffsetSetting;
    /**
     * Value of the FlashbackMode app domain setting. "UserMode", compared without regard to case,
     * stops every automatic add. It stays null until the onCreate background thread assigns it.
     */
    protected String flashBackModeIEP;

    /**
     * Starts a background load of settings and today's lists, then swaps the parent's
     * communication listener for this class's own, and finally checks the places the device is
     * already in.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "gimbalservice onCreate called");

        // Reads settings, preferences and the day lists off the calling thread. The rest of
        // onCreate does not wait for this thread, so it runs at the same time as the listener
        // setup below. When it has finished, it hands the place check to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                scheduleSource = LibraryApplication.getNavigationManager().getIdForSchedule();
                // The default of 0 leaves check's day calculation unshifted.
                scheduleEndOfDayOffsetSetting = SettingsManager.getIntegerSetting(scheduleSource, "ScheduleEndOfDayOffset", 0);

                uploadListC3GimbalLocationList = C3GimbalLocationListSharedPrefUtil.getInstance().getList(LibraryApplication.context);
                uploadList = MyFestivalJourneyListSharedPrefUtil.getInstance().getList(LibraryApplication.context);
                // Builds midnight of the current local day. Both HOUR and HOUR_OF_DAY are cleared
                // so the 12-hour and 24-hour fields agree before check applies the offset.
                calendar = new GregorianCalendar();
                calendar.set(Calendar.AM_PM, Calendar.AM);
                calendar.set(Calendar.HOUR,0);
                calendar.set(Calendar.HOUR_OF_DAY,0);
                calendar.set(Calendar.MINUTE,0);
                calendar.set(Calendar.SECOND,0);
                calendar.set(Calendar.MILLISECOND,0);

                calendar = check(calendar, "onCreate");

                // If the day has no saved model, start with an empty model and list. Otherwise
                // copy its list, so later edits do not touch the stored model until
                // setDragListViewModelList is called in storeDate.
                myFestivalJourneyModel = uploadList.get(calendar.getTimeInMillis());
                if (myFestivalJourneyModel == null) {
                    myFestivalJourneyModel = new MyFestivalJourneyModel();
                    mListItems = new ArrayList<DragListViewModel>();
                } else {
                    mListItems = new ArrayList<DragListViewModel>(myFestivalJourneyModel.getDragListViewModelList());
                }

                // The service-only list is loaded the same way, under the same day key, so the two
                // lists stay in step.
                myFestivalJourneyModelC3GimbalLocationList = uploadListC3GimbalLocationList.get(calendar.getTimeInMillis());
                if (myFestivalJourneyModelC3GimbalLocationList == null) {
                    myFestivalJourneyModelC3GimbalLocationList = new MyFestivalJourneyModel();
                    mListItemsC3GimbalLocationList = new ArrayList<DragListViewModel>();
                } else {
                    mListItemsC3GimbalLocationList = new ArrayList<DragListViewModel>(myFestivalJourneyModelC3GimbalLocationList.getDragListViewModelList());
                }

                flashBackModeIEP = LibraryApplication.getAppDomainSetting("FlashbackMode");

                Log.d(TAG, "gimbalservice onCreate addArtistToTimeline flashBackModeIEP=" + flashBackModeIEP);

                // Runs once the mode and schedule id are loaded, and timers start for places the
                // device was already in at startup.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        List<String> currentPlaces = getCurrentPlaceNamesonCreate(true);
                        Log.d(TAG, "gimbalservice onCreate currentPlaces=" + currentPlaces);
                    }
                });
            }
        }).start();

        // Assumes the application context is a LibraryApplication whose analytics manager is a
        // C3AnalyticsManager. storeDate fetches it again if the field is still null.
        analyticsManager = (C3AnalyticsManager) ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();

        //this is a new listener in this child class
        //make sure to remove the super one since it shouldn't be used
        CommunicationManager.getInstance().removeListener(communicationListener);

        // Assigned to the inherited field so that the instance registered just below is the one
        // the parent holds.
        communicationListener = new CommunicationListener() {

            // Filters the communications down to the ones to show, and records a presented event
            // for every input, including dropped ones. For an empty input, currentTimeStamp stays
            // null and the method returns null. Otherwise it returns the filtered list, which may
            // be empty, and updates lastTimeStamp.
            @Override
            public Collection<Communication> presentNotificationForCommunications(
                    Collection<Communication> communications, Visit visit) {
                Collection<Communication> filteredCommunication = new ArrayList<Communication>();
                Date currentTimeStamp = null;

                Log.d("gimbalservice", "presentNotificationForCommunications visit");

                for (Communication communication : communications) {
                    // A communication without attributes, or without a non-empty TopicID, is kept
                    // as an ordinary notification.
                    if (communication.getAttributes() != null && communication.getAttributes().getAllKeys().contains(GIMBAL_ATTRIBUTE_KEY_TOPIC_ID) && !Utils.isNullOrEmpty(communication.getAttributes().getValue(GIMBAL_ATTRIBUTE_KEY_TOPIC_ID))) {

                        //if the communication has a topic id in the attributes make sure this user IS subscribed to this topic
                        try {
                            // For example, "12" is kept only if 12 is among the subscribed topic
                            // ids. A value such as "abc" throws NumberFormatException and the
                            // communication is silently dropped.
                            int topicID = Integer.parseInt(communication.getAttributes().getValue(GIMBAL_ATTRIBUTE_KEY_TOPIC_ID));
                            if (TopicUtils.getSubscribed().contains(topicID)) {
                                filteredCommunication.add(communication);
                            }
                        } catch (NumberFormatException nfe) {
                            //don't add it
                        }
                    } else {
                        //add regular notifications
                        filteredCommunication.add(communication);
                    }

                    // Runs for every communication, whether or not it passed the filter, so the
                    // event log counts dropped ones too.
                    currentTimeStamp = new Date();
                    addEvent(new GimbalEvent(GimbalEvent.TYPE.COMMUNICATION_PRESENTED,
                            communication.getTitle(), currentTimeStamp, communication.getDescription(), communication.getURL()));
                }

                // A timestamp is set only if the loop ran at least once. This is how an empty
                // input is told apart from one that was filtered down to nothing.
                if (currentTimeStamp != null) {
                    lastTimeStamp = currentTimeStamp;
                } else {
                    filteredCommunication = null;
                }

                return filteredCommunication;
            }

            // For each non-null clicked communication, logs a NOTIFICATION_CLICKED event and hands
            // its URL to the inherited handleSubItem.
            @Override
            public void onNotificationClicked(List<Communication> communications) {
                for (Communication communication : communications) {
                    if (communication != null) {
                        addEvent(new GimbalEvent(GimbalEvent.TYPE.NOTIFICATION_CLICKED,
                                communication.getTitle() + ": CONTENT_CLICKED", new Date()));
                        Log.d("gimbalservice", "notificationclicked");
                        handleSubItem(communication.getURL());
                    }
                }
            }

            // Builds the notification through the inherited sendNotification, using the
            // communication's identifier, URL, description and title. The visit and notificationId
            // arguments are not used.
            @Override
            public Notification.Builder prepareCommunicationForDisplay(
                    Communication communication, Visit visit, int notificationId) {
                return sendNotification(communication.getIdentifier(), communication.getURL(),
                        communication.getDescription(), communication.getTitle(), true);
            }

        };

        // Registered only after the field holds the new listener, so the parent's listener,
        // removed above, no longer gets callbacks from this manager.
        CommunicationManager.getInstance().addListener(communicationListener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "gimbalservice onCreate onBind called");

        return mBinder;
    }

    /**
     * Stores the fragment reference passed by a bound client. Nothing here calls into it.
     */
    public void setContext(MyFestivalStoryFragment myFestivalStoryFragment) {
        this.myFestivalStoryFragment = myFestivalStoryFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        synchronized (countersLock) {
            if (counters != null) {
                for (C3GimbalInformation c3GimbalInformation : counters.values()) {
                    if (c3GimbalInformation.countDownTimer != null) {
                        c3GimbalInformation.countDownTimer.cancel();
                    }
                }
            }
        }

        Log.d(TAG, "gimbalservice onCreate onDestroy called");
    }

    /**
     * Only a visit with a place that has attributes, outside UserMode, reaches addItemToJourney.
     * The visit is always returned unchanged, and the second block only logs.
     */
    @Override
    protected Visit visitStart(Visit visit) {

        Log.d(TAG, "gimbalservice visitStart called");

        if (visit != null && visit.getPlace() != null && visit.getPlace().getAttributes() != null) {

            boolean addArtistToTimeline = true;

            if (!Utils.isNullOrEmpty(flashBackModeIEP)) {
                if (flashBackModeIEP.equalsIgnoreCase("UserMode")) {
                    addArtistToTimeline = false;
                }
            }

            Log.d(TAG, "gimbalservice visitStart addArtistToTimeline=" + addArtistToTimeline);

            if (addArtistToTimeline) {
                addItemToJourney(visit);
            }

        }

        if (visit != null && visit.getPlace() != null) {
            Log.d(TAG, "visitStart getName=" + visit.getPlace().getName() + "---getDwellTimeInMillis=" +
                    visit.getDwellTimeInMillis() + "---getArrivalTimeInMillis=" + visit.getArrivalTimeInMillis() + "---getDepartureTimeInMillis="
                    + visit.getDepartureTimeInMillis());
        }
        return visit;
    }

    /**
     * On exit, stores the event of a completed timer for this location and cancels that timer.
     * Then, unless in UserMode, it checks the whole stay against the schedule directly through
     * getLocationIdInfoFromonResume. The visit is returned unchanged on every path.
     */
    @Override
    protected Visit visitEnd(Visit visit) {

        Log.d(TAG, "gimbalservice visitEnd called");

        if (visit != null && visit.getPlace() != null && visit.getPlace().getAttributes() != null) {

            // Both attributes are needed. If either is missing or empty the method returns before
            // touching any timer, so such places never get timers.
            String locationIdStr = visit.getPlace().getAttributes().getValue("AMPLocationId");
            String locationDwellTimeStr = visit.getPlace().getAttributes().getValue("LocationDwellTime");

            if (Utils.isNullOrEmpty(locationIdStr) || Utils.isNullOrEmpty(locationDwellTimeStr)) {
                return visit;
            }

            Log.d(TAG, "visitEnd AMPLocationId=" + locationIdStr);
            // Both attribute values must be decimal integers. Any other text makes parseInt throw
            // out of this callback.
            int locationId = Integer.parseInt(locationIdStr);
            int dwellTime = Integer.parseInt(locationDwellTimeStr);

            // A null or empty map is replaced by a new one, so the get below never runs on null.
            C3GimbalInformation c3GimbalInformation;
            synchronized (countersLock) {
                if ((counters == null || counters.size() == 0) && (counters == null || counters.size() == 0)) {
                    counters = new LinkedHashMap<>();
                }
                c3GimbalInformation = counters.get(locationId);
            }

            // At most one timer exists per location. A completed timer's event is stored as an
            // exit, with fromVisitEnd and fromBackground both true, so the dwell-aware window test
            // is applied. The timer is then cancelled in every case, so it cannot fire after the
            // user has left.

            //store the timer's event if the timer has completed, then cancel the timer
            if (c3GimbalInformation != null) {
                if (c3GimbalInformation.countDownTimer != null) {
                    if (c3GimbalInformation.countDownTimer.isCompleted()) {
                        storeDate(c3GimbalInformation.countDownTimer.getEvent(), true, true, c3GimbalInformation.countDownTimer.getMillisInFuture());
                    }
                    c3GimbalInformation.countDownTimer.cancel();
                }
            }

            boolean addArtistToTimeline = true;

            if (!Utils.isNullOrEmpty(flashBackModeIEP)) {
                if (flashBackModeIEP.equalsIgnoreCase("UserMode")) {
                    addArtistToTimeline = false;
                }
            }

            Log.d(TAG, "gimbalservice visitEnd addArtistToTimeline=" + addArtistToTimeline);

            // In UserMode the method stops here, after the timer handling, so no journey add comes
            // from the exit check.
            if (!addArtistToTimeline) {
                return visit;
            }

            // The dwell attribute is in seconds. For example, "300" becomes 300000 ms, which is
            // compared against the length of the stay.
            getLocationIdInfoFromonResume(Integer.parseInt(locationIdStr), Integer.parseInt(locationDwellTimeStr) * 1000, visit);

            // The diagnosis record below is written only when the location is known, has a name,
            // and enableLogs is on.
            AmpLocation ampLocation = LocationInfoManager.getLocationForItem(locationId);

            // The same file and key gate every diagnosis record in this class.
            SharedPreferences sharedPreferences = LibraryApplication.context.getSharedPreferences("enableDiagnosisFlashback", Context.MODE_PRIVATE);
            boolean enableLogs = sharedPreferences.getBoolean("enableLogs", false);


            if (ampLocation != null && !Utils.isNullOrEmpty(ampLocation.getName()) && enableLogs) {
                C3DebugGimbalSharedPrefUtil c3DebugGimbalSharedPrefUtil = C3DebugGimbalSharedPrefUtil.getInstance();
                ArrayList<C3DebugGimbalClass> c3DebugGimbalClassArrayList = c3DebugGimbalSharedPrefUtil.getInfo(LibraryApplication.context);
                C3DebugGimbalClass c3DebugGimbalClass = c3DebugGimbalSharedPrefUtil.new C3DebugGimbalClass();
                c3DebugGimbalClass.event = "Exiting Place";
                c3DebugGimbalClass.associatedAMPEvent = "N/A";
                c3DebugGimbalClass.dwellTimerValue = dwellTime * 1000;
                c3DebugGimbalClass.placeName = ampLocation.getName();

                // The record's timestamp is the wall-clock time of the exit callback, not the
                // visit's departure time from Gimbal.
                c3DebugGimbalClass.timeStamp = Calendar.getInstance().getTimeInMillis();
                c3DebugGimbalClassArrayList.add(c3DebugGimbalClass);
                c3DebugGimbalSharedPrefUtil.saveInfo(LibraryApplication.context, c3DebugGimbalClassArrayList);
            }
        }

        if (visit != null && visit.getPlace() != null) {
            Log.d(TAG, "visitEnd getName=" + visit.getPlace().getName() + "---getDwellTimeInMillis=" + visit.getDwellTimeInMillis() + "---getArrivalTimeInMillis=" + visit.getArrivalTimeInMillis() + "---getDepartureTimeInMillis=" + visit.getDepartureTimeInMillis());
        }


        return visit;
    }

    /**
     * Called only from visitStart, which has already checked that place and attributes are
     * non-null. It converts the dwell seconds to milliseconds, hands off to getLocationIdInfo to
     * query events and start a timer, and logs an "Entering Place" diagnosis record.
     */
    private void addItemToJourney(Visit visit) {
        String locationIdStr = visit.getPlace().getAttributes().getValue("AMPLocationId");
        String locationDwellTimeStr = visit.getPlace().getAttributes().getValue("LocationDwellTime");
        Log.d(TAG, "onvisitstart AMPLocationId=" + locationIdStr + "---LocationDwellTime=" + locationDwellTimeStr + "---getDwellTimeInMillis=" + visit.getDwellTimeInMillis() + "--placeName=" + visit.getPlace().getName());

        // Places without both attributes are ignored, so no timer or event query is started for
        // them.
        if (Utils.isNullOrEmpty(locationIdStr) || Utils.isNullOrEmpty(locationDwellTimeStr)) {
            return;
        }

        int locationId = Integer.parseInt(locationIdStr);
        int dwellTime = Integer.parseInt(locationDwellTimeStr);

        // getLocationIdInfo only queues an AsyncTask. The timer work happens later on the main
        // thread, after this method has returned.
        getLocationIdInfo(locationId, dwellTime * 1000, visit);

        AmpLocation ampLocation = LocationInfoManager.getLocationForItem(locationId);

        SharedPreferences sharedPreferences = LibraryApplication.context.getSharedPreferences("enableDiagnosisFlashback", Context.MODE_PRIVATE);
        boolean enableLogs = sharedPreferences.getBoolean("enableLogs", false);

        if (ampLocation != null && !Utils.isNullOrEmpty(ampLocation.getName()) && enableLogs) {
            C3DebugGimbalSharedPrefUtil c3DebugGimbalSharedPrefUtil = C3DebugGimbalSharedPrefUtil.getInstance();
            ArrayList<C3DebugGimbalClass> c3DebugGimbalClassArrayList = c3DebugGimbalSharedPrefUtil.getInfo(LibraryApplication.context);
            C3DebugGimbalClass c3DebugGimbalClass = c3DebugGimbalSharedPrefUtil.new C3DebugGimbalClass();
            c3DebugGimbalClass.event = "Entering Place";
            c3DebugGimbalClass.associatedAMPEvent = "N/A";
            c3DebugGimbalClass.dwellTimerValue = dwellTime * 1000;
            c3DebugGimbalClass.placeName = ampLocation.getName();

            c3DebugGimbalClass.timeStamp = Calendar.getInstance().getTimeInMillis();
            c3DebugGimbalClassArrayList.add(c3DebugGimbalClass);
            c3DebugGimbalSharedPrefUtil.saveInfo(LibraryApplication.context, c3DebugGimbalClassArrayList);
        }
    }

    /**
     * Returns the distinct names of the current Gimbal visits, in first-seen order, or an empty
     * list in UserMode. With report true and enableLogs on, it also appends a "Querying Gimbal for
     * Current Places" record.
     */
    protected List<String> getCurrentPlaceNames(final boolean report) {

        final List<String> stringList = new ArrayList<>();

        boolean addArtistToTimeline = true;

        if (!Utils.isNullOrEmpty(flashBackModeIEP)) {
            if (flashBackModeIEP.equalsIgnoreCase("UserMode")) {
                addArtistToTimeline = false;
            }
        }

        Log.d(TAG, "gimbalservice getCurrentPlaceNames addArtistToTimeline=" + addArtistToTimeline);

        if (addArtistToTimeline) {

            Visit visit;
            // If there is no PlaceManager instance, the loop is skipped, but the diagnosis record
            // can still be written with an empty list.
            if (PlaceManager.getInstance() != null) {

                // Uses a raw Iterator, so each element is cast to Visit.
                for (final Iterator i = PlaceManager.getInstance().currentVisits().iterator(); i.hasNext(); ) {
                    visit = (Visit) i.next();
                    final String placeName = visit.getPlace().getName();


                    Log.d(TAG, "getCurrentPlaceNames placeName=" + placeName + "---" + visit.getDwellTimeInMillis());

                    if (visit != null && visit.getPlace() != null && visit.getPlace().getAttributes() != null) {
                        final String locationId = visit.getPlace().getAttributes().getValue("AMPLocationId");
                        final String locationDwellTime = visit.getPlace().getAttributes().getValue("LocationDwellTime");
                        Log.d(TAG, "getCurrentPlaceNames AMPLocationId=" + locationId + "---LocationDwellTime=" + locationDwellTime + "--placeName=" + placeName);

                        new Thread(new Runnable() {
                            public void run() {
                            }
                        }).start();
                    }

                    // The contains check drops duplicate names when several visits share a place
                    // name.
                    if (!stringList.contains(placeName)) {
                        stringList.add(placeName);
                    }

                }
            }//ends if

            SharedPreferences sharedPreferences = LibraryApplication.context.getSharedPreferences("enableDiagnosisFlashback", Context.MODE_PRIVATE);
            boolean enableLogs = sharedPreferences.getBoolean("enableLogs", false);

            // The record's placeName holds the whole list's toString, for example "[Stage A, Stage
            // B]".
            if (report && enableLogs) {
                C3DebugGimbalSharedPrefUtil c3DebugGimbalSharedPrefUtil = C3DebugGimbalSharedPrefUtil.getInstance();
                ArrayList<C3DebugGimbalClass> c3DebugGimbalClassArrayList = c3DebugGimbalSharedPrefUtil.getInfo(LibraryApplication.context);
                C3DebugGimbalClass c3DebugGimbalClass = c3DebugGimbalSharedPrefUtil.new C3DebugGimbalClass();
                c3DebugGimbalClass.event = "Querying Gimbal for Current Places";
                c3DebugGimbalClass.associatedAMPEvent = "N/A";
                c3DebugGimbalClass.dwellTimerValue = 0;
                c3DebugGimbalClass.placeName = stringList.toString();

                c3DebugGimbalClass.timeStamp = Calendar.getInstance().getTimeInMillis();
                c3DebugGimbalClassArrayList.add(c3DebugGimbalClass);
                c3DebugGimbalSharedPrefUtil.saveInfo(LibraryApplication.context, c3DebugGimbalClassArrayList);
            }

        }//ends if addArtistToTimeline

        return stringList;
    }

    /**
     * Public entry for bound clients. For each current visit that has both attributes and is still
     * ongoing, it runs the direct whole-stay check in getLocationIdInfoFromonResume instead of
     * waiting for a timer. It returns the distinct place names, and an empty list in UserMode.
     */
    public List<String> getCurrentPlaceNamesCalledOutside() {

        final List<String> stringList = new ArrayList<>();

        boolean addArtistToTimeline = true;

        if (!Utils.isNullOrEmpty(flashBackModeIEP)) {
            if (flashBackModeIEP.equalsIgnoreCase("UserMode")) {
                addArtistToTimeline = false;
            }
        }

        Log.d(TAG, "gimbalservice getCurrentPlaceNamesCalledOutside addArtistToTimeline=" + addArtistToTimeline);

        if (addArtistToTimeline) {
            Visit visit;
            if (PlaceManager.getInstance() != null) {

                for (final Iterator i = PlaceManager.getInstance().currentVisits().iterator(); i.hasNext(); ) {
                    visit = (Visit) i.next();
                    final String placeName = visit.getPlace().getName();

                    // A fresh calendar on each pass gives the current time, which is compared
                    // against the visit's arrival below.
                    Calendar c = new GregorianCalendar();
                    long timeInMillis = c.getTimeInMillis();

                    Log.d(TAG, "getCurrentPlaceNamesCalledOutside placeName=" + placeName + "---getDwellTimeInMillis=" + visit.getDwellTimeInMillis()+"--getArrivalTimeInMillis="+visit.getArrivalTimeInMillis()+"--timeInMillis="+timeInMillis + "---getDepartureTimeInMillis="+visit.getDepartureTimeInMillis());

                    if (visit != null && visit.getPlace() != null && visit.getPlace().getAttributes() != null) {
                        final String locationId = visit.getPlace().getAttributes().getValue("AMPLocationId");
                        final String locationDwellTime = visit.getPlace().getAttributes().getValue("LocationDwellTime");

                        // A place without both attributes is still listed, but gets no schedule
                        // check.
                        if (Utils.isNullOrEmpty(locationId) || Utils.isNullOrEmpty(locationDwellTime)) {
                            if (!stringList.contains(placeName)) {
                                stringList.add(placeName);
                            }
                            continue;
                        }

                        // Converts dwell seconds to milliseconds. For example, "120" becomes
                        // 120000.
                        int locationDwellTimeMillis = Integer.parseInt(locationDwellTime) * 1000;

                        Log.d(TAG, "getCurrentPlaceNamesCalledOutside AMPLocationId=" + locationId + "---LocationDwellTime=" + locationDwellTimeMillis + "--placeName=" + placeName);

                        boolean isTimeStillActiveForTimer = false;

                        // A departure time of 0 marks a visit not yet left, the same meaning
                        // getLocationIdInfoFromonResume uses when it substitutes the current time.
                        // The visit also has to have begun before now.
                        if (timeInMillis > visit.getArrivalTimeInMillis() && visit.getDepartureTimeInMillis() == 0) {
                            isTimeStillActiveForTimer = true;
                        }

                        if (isTimeStillActiveForTimer) {
                            getLocationIdInfoFromonResume(Integer.parseInt(locationId), locationDwellTimeMillis, visit);
                        }
                    }

                    if (!stringList.contains(placeName)) {
                        stringList.add(placeName);
                    }
                }
            }
        }

        return stringList;
    }

    /**
     * Same listing and reporting as getCurrentPlaceNames, but for each current place with both
     * attributes it also starts getLocationIdInfo. Dwell timers therefore start for places the
     * device is already in when the service is created, or when a timer completes.
     */
    protected List<String> getCurrentPlaceNamesonCreate(final boolean report) {

        final List<String> stringList = new ArrayList<>();

        boolean addArtistToTimeline = true;

        if (!Utils.isNullOrEmpty(flashBackModeIEP)) {
            if (flashBackModeIEP.equalsIgnoreCase("UserMode")) {
                addArtistToTimeline = false;
            }
        }

        Log.d(TAG, "gimbalservice getCurrentPlaceNamesonCreate addArtistToTimeline=" + addArtistToTimeline);

        if (addArtistToTimeline) {

            if (PlaceManager.getInstance() != null) {

                // The enhanced for loop has no null guard, so PlaceManager must return a non-null
                // collection.
                for (final Visit visit : PlaceManager.getInstance().currentVisits()) {
                    final String placeName = visit.getPlace().getName();


                    Log.d(TAG, "getCurrentPlaceNames placeName=" + placeName + "---" + visit.getDwellTimeInMillis());

                    if (visit != null && visit.getPlace() != null && visit.getPlace().getAttributes() != null) {
                        final String locationId = visit.getPlace().getAttributes().getValue("AMPLocationId");
                        final String locationDwellTime = visit.getPlace().getAttributes().getValue("LocationDwellTime");
                        Log.d(TAG, "getCurrentPlaceNames AMPLocationId=" + locationId + "---LocationDwellTime=" + locationDwellTime + "--placeName=" + placeName);

                        // Places without both attributes are listed and skipped. No event query is
                        // started for them.
                        if (Utils.isNullOrEmpty(locationId) || Utils.isNullOrEmpty(locationDwellTime)) {
                            if (!stringList.contains(placeName)) {
                                stringList.add(placeName);
                            }
                            continue;
                        }

                        // Each place gets its own thread, which only queues getLocationIdInfo's
                        // AsyncTask. Parsing and the query happen off the caller's thread.
                        new Thread(new Runnable() {
                            public void run() {
                                getLocationIdInfo(Integer.parseInt(locationId), Integer.parseInt(locationDwellTime) * 1000, visit);
                            }
                        }).start();
                    }

                    if (!stringList.contains(placeName)) {
                        stringList.add(placeName);
                    }

                }
            }//ends if

            SharedPreferences sharedPreferences = LibraryApplication.context.getSharedPreferences("enableDiagnosisFlashback", Context.MODE_PRIVATE);
            boolean enableLogs = sharedPreferences.getBoolean("enableLogs", false);

            if (report && enableLogs) {
                C3DebugGimbalSharedPrefUtil c3DebugGimbalSharedPrefUtil = C3DebugGimbalSharedPrefUtil.getInstance();
                ArrayList<C3DebugGimbalClass> c3DebugGimbalClassArrayList = c3DebugGimbalSharedPrefUtil.getInfo(LibraryApplication.context);
                C3DebugGimbalClass c3DebugGimbalClass = c3DebugGimbalSharedPrefUtil.new C3DebugGimbalClass();
                c3DebugGimbalClass.event = "Querying Gimbal for Current Places";
                c3DebugGimbalClass.associatedAMPEvent = "N/A";
                c3DebugGimbalClass.dwellTimerValue = 0;
                c3DebugGimbalClass.placeName = stringList.toString();

                c3DebugGimbalClass.timeStamp = Calendar.getInstance().getTimeInMillis();
                c3DebugGimbalClassArrayList.add(c3DebugGimbalClass);
                c3DebugGimbalSharedPrefUtil.saveInfo(LibraryApplication.context, c3DebugGimbalClassArrayList);
            }

        }//ends if addArtistToTimeline

        return stringList;
    }

    /**
     * Each unit is the whole difference truncated on its own, not the remainder after the larger
     * unit. For example, a 90-minute gap gives hours=1, min=90, sec=5400, daysDiff=0. The result
     * is only used for logging.
     */
    private String getHMS(Calendar c1, Calendar c2) {
        //milliseconds
        long different = (c1.getTimeInMillis()) - (c2.getTimeInMillis());

        long daysDiff = TimeUnit.MILLISECONDS.toDays(different);

        long hours = TimeUnit.MILLISECONDS.toHours(different);
        long min = TimeUnit.MILLISECONDS.toMinutes(different);
        long sec = TimeUnit.MILLISECONDS.toSeconds(different);
        return "hours=" + hours + "----min=" + min + "---sec=" + sec + "----daysDiff=" + daysDiff;
    }

    /**
     * Returns midnight of the schedule day containing calendarTemp, after moving the time back by
     * the end-of-day offset. With an offset of 180 minutes, 01:30 on day D becomes 22:30 on day
     * D-1 and then 00:00 on day D-1. With no offset it gives 00:00 on day D. The result is the key
     * into both upload maps.
     */
    private Calendar check(Calendar calendarTemp, String tag) {
        //used to check what day and time we are currently at
        final Calendar startCal = new GregorianCalendar();
        startCal.setTimeInMillis(calendarTemp.getTimeInMillis());
        //compensate for the end of the day offset setting
        if (scheduleEndOfDayOffsetSetting > 0) {
            startCal.add(Calendar.MINUTE, -scheduleEndOfDayOffsetSetting);
        }

        Calendar start = new GregorianCalendar();
        start.setTimeInMillis(startCal.getTimeInMillis());

        //set the start time to midnight
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);

        // start1 and newStart1 are used only in the log line below.
        long start1 = calendarTemp
                .getTimeInMillis();

        long newStart1 = start.getTimeInMillis();

        Log.d(TAG + "-" + tag + "-getEventsQuery():", "start=" + Utils.getCalendarString(start1) + "---new start=" + Utils.getCalendarString(newStart1) + "---start=" + start1 + "---newStart=" + newStart1);

        Log.d(TAG + "-" + tag + "-getEventsQuery():", "check1=" + getHMS(calendarTemp, start));

        return start;
    }

    // Function to get the number of days between any two calendar dates :
    public int get_count_of_days(String startDateString, String endDateString) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        Date startDate = null, endDate = null, todayWithZeroTime = null;
        try {
            startDate = dateFormat.parse(startDateString);
            endDate = dateFormat.parse(endDateString);

            Date today = new Date();

            // Formatting and then parsing today drops the time of day, so comparisons are made on
            // the date alone.
            todayWithZeroTime = dateFormat.parse(dateFormat.format(today));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int c_year = 0, c_month = 0, c_day = 0;

        if (startDate.after(todayWithZeroTime)) {
            Calendar c_cal = Calendar.getInstance();
            c_cal.setTime(startDate);
            c_year = c_cal.get(Calendar.YEAR);
            c_month = c_cal.get(Calendar.MONTH);
            c_day = c_cal.get(Calendar.DAY_OF_MONTH);

        } else {
            Calendar c_cal = Calendar.getInstance();
            c_cal.setTime(todayWithZeroTime);
            c_year = c_cal.get(Calendar.YEAR);
            c_month = c_cal.get(Calendar.MONTH);
            c_day = c_cal.get(Calendar.DAY_OF_MONTH);
        }

        Calendar e_cal = Calendar.getInstance();
        e_cal.setTime(endDate);

        int e_year = e_cal.get(Calendar.YEAR);
        int e_month = e_cal.get(Calendar.MONTH);
        int e_day = e_cal.get(Calendar.DAY_OF_MONTH);

        Calendar date1 = Calendar.getInstance();
        Calendar date2 = Calendar.getInstance();

        // clear() removes the time fields, so each calendar is midnight of its date before the
        // subtraction.
        date1.clear();
        date1.set(c_year, c_month, c_day);
        date2.clear();
        date2.set(e_year, e_month, e_day);

        long diff = date2.getTimeInMillis() - date1.getTimeInMillis();

        float dayCount = (float) diff / (24 * 60 * 60 * 1000);

        return (int) dayCount;
    }

    /**
     * Checks a stay without a timer. If the visit has lasted at least dwellTime, it queries the
     * location's events and stores each event whose running window passes the dwell-aware test. An
     * ongoing visit is measured up to now.
     */
    private void getLocationIdInfoFromonResume(final int locationId, final int dwellTime, Visit visit) {
        long arrivalTimeInMillis = visit.getArrivalTimeInMillis();
        long departureTimeInMillis = visit.getDepartureTimeInMillis();

        // A departure time of 0 means the user is still there, so the stay is measured up to the
        // current time.
        if (departureTimeInMillis == 0) {
            Calendar c = Calendar.getInstance();
            departureTimeInMillis = c.getTimeInMillis();
        }


        // Utils.getCalendarString must produce text that get_count_of_days can parse with its
        // dd/MM/yyyy pattern.
        String departureDateString = Utils.getCalendarString(departureTimeInMillis);
        String arrivalDateString = Utils.getCalendarString(arrivalTimeInMillis);

        int diffDays = get_count_of_days(arrivalDateString, departureDateString);

        Log.d(TAG, "getLocationIdInfoFromonResume arrivalTimeInMillis=" + arrivalTimeInMillis + "---departureTimeInMillis=" + departureTimeInMillis + "---dwellTime=" + dwellTime + "----TimeDiff=" + (departureTimeInMillis - arrivalTimeInMillis) + "--diffDays=" + diffDays);

        // For a count of 0 or 1 the stay must reach dwellTime. For example, 10:00 to 10:04 against
        // 300000 ms is 240000 and returns early. A long enough stay raises the count to 1, so at
        // least one day is queried. A count above 1 skips the dwell check.
        if(diffDays<=1){
            //user stays less than one day
            if(departureTimeInMillis - arrivalTimeInMillis < dwellTime){
                Log.d(TAG, "getLocationIdInfoFromonResume user stayed less than the dwell time");
                return;
            }else{
                diffDays = 1;
            }
        }

        final int diffDaysFinal = diffDays;

        // The event query runs in doInBackground. Date parsing and storing run in onPostExecute on
        // the main thread.
        new AsyncTask<Void, Void, ArrayList<Event>>() {

            @Override
            protected ArrayList<Event> doInBackground(Void... voids) {
                final EventManager eventManager = new EventManager(LibraryApplication.context);

                scheduleSource = LibraryApplication.getNavigationManager().getIdForSchedule();

                // Queries from now, with diffDaysFinal as the last argument.
                return eventManager.getEventsAtLocation(locationId, scheduleSource, Calendar.getInstance(), diffDaysFinal);
            }

            @Override
            protected void onPostExecute(ArrayList<Event> events) {
                super.onPostExecute(events);

                for (int i = 0; i < events.size(); i++) {
                    Event event = events.get(i);
                    try {
                        // getDateFromString moves both dates to today's day of the month, so the
                        // window test compares today's clock times.
                        Date[] window = getEventWindow(event);
                        Date startDate = window[0];
                        Date endDate = window[1];

                        Log.d(TAG, "getLocationIdInfoFromonResume check locationId=" + locationId + "---getLocationId=" + event.getLocationId()+"--startDate="+startDate+"---endDate="+endDate);

                        // The event counts only if it started more than dwellTime ago and has not
                        // yet ended. Being inside the window is not enough.
                        boolean isDateInBetweenStartEndDate = isDateInBetweenStartOrEndDate(startDate, endDate, Calendar.getInstance().getTime(), dwellTime, event.getName());

                        Log.d(TAG, "getLocationIdInfoFromonResume --locationId=" + locationId + "---isDateInBetweenStartEndDate=" + isDateInBetweenStartEndDate + "--event=" + event.getName());

                        if(isDateInBetweenStartEndDate) {
                            // Stored with both flags true, which storeDate labels "Event Added
                            // from Place Exit" and tests again with the dwell-aware check.
                            storeDate(event, true, true, dwellTime);
                        }

                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }
            }
        }.execute();
    }

    /**
     * Handles place entry. In the background it loads the location's events, querying one day and
     * caching them in counters if none are held. On the main thread it reloads the day lists and,
     * for each event not already in either list, starts or replaces the location's single dwell
     * timer.
     */
    private void getLocationIdInfo(final int locationId, final int dwellTime, final Visit visit) {

        new AsyncTask<Void, Void, ArrayList<Event>>() {

            @Override
            protected ArrayList<Event> doInBackground(Void... voids) {
                final EventManager eventManager = new EventManager(LibraryApplication.context);
                ArrayList<Event> events = new ArrayList<>();

                // A null or empty map is replaced, so the get and put below always work on a live
                // map.
                synchronized (countersLock) {
                    if (counters == null || counters.size() == 0) {
                        counters = new LinkedHashMap<>();
                    }

                    final C3GimbalInformation c3GimbalInformation = counters.get(locationId);

                    if (c3GimbalInformation != null) {
                        if (c3GimbalInformation.events.size() == 0) {
                            events = new ArrayList<>(c3GimbalInformation.events);
                        }
                    } else {
                        //just put an empty object when we're first starting out
                        counters.put(locationId, new C3GimbalInformation());
                    }
                }

                if (events.size() == 0) {
                    // Asks for one day of events from now. The result is cached on the location's
                    // entry.
                    events = eventManager.getEventsAtLocation(locationId, scheduleSource, Calendar.getInstance(), 1);
                    synchronized (countersLock) {
                        counters.get(locationId).events = events;
                    }
                }

                // Builds a string such as "---Set A---Set B", used only for the log and the
                // diagnosis record.
                String eventsFromDB = "";
                for (int i = 0; i < events.size(); i++) {
                    eventsFromDB = eventsFromDB + "---" + events.get(i).getName();
                }

                Log.d(TAG, "eventsFromDB=" + eventsFromDB + "---locationId=" + locationId + "---dwellTime=" + dwellTime + "--scheduleSource=" + scheduleSource);

                SharedPreferences sharedPreferences = LibraryApplication.context.getSharedPreferences("enableDiagnosisFlashback", Context.MODE_PRIVATE);
                boolean enableLogs = sharedPreferences.getBoolean("enableLogs", false);

                if (enableLogs) {
                    reportDebugEventsFromDB(eventsFromDB, locationId, dwellTime, "Events From Database");
                }

                return events;
            }

            @Override
            protected void onPostExecute(ArrayList<Event> events) {
                super.onPostExecute(events);

                // Reloads both maps from shared preferences on the main thread, because storeDate
                // may have saved new items since they were last read.
                uploadListC3GimbalLocationList = C3GimbalLocationListSharedPrefUtil.getInstance().getList(LibraryApplication.context);
                uploadList = MyFestivalJourneyListSharedPrefUtil.getInstance().getList(LibraryApplication.context);
                calendar = new GregorianCalendar();
                calendar.set(Calendar.AM_PM, Calendar.AM);
                calendar.set(Calendar.HOUR, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                // The day key here is today's schedule day, from midnight run through check.
                calendar = check(calendar, "getLocationIdInfo");


                myFestivalJourneyModel = uploadList.get(calendar.getTimeInMillis());
                if (myFestivalJourneyModel == null) {
                    myFestivalJourneyModel = new MyFestivalJourneyModel();
                    mListItems = new ArrayList<DragListViewModel>();
                } else {
                    mListItems = new ArrayList<DragListViewModel>(myFestivalJourneyModel.getDragListViewModelList());
                }

                myFestivalJourneyModelC3GimbalLocationList = uploadListC3GimbalLocationList.get(calendar.getTimeInMillis());
                if (myFestivalJourneyModelC3GimbalLocationList == null) {
                    myFestivalJourneyModelC3GimbalLocationList = new MyFestivalJourneyModel();
                    mListItemsC3GimbalLocationList = new ArrayList<DragListViewModel>();
                } else {
                    mListItemsC3GimbalLocationList = new ArrayList<DragListViewModel>(myFestivalJourneyModelC3GimbalLocationList.getDragListViewModelList());
                }

                // Event names are the matching key. Once a name is in either list, any event with
                // that name is skipped for that day.
                ArrayList<String> artistName = new ArrayList<>();
                for (int i = 0; i < mListItems.size(); i++) {
                    artistName.add(mListItems.get(i).getName());
                }

                ArrayList<String> artistNameC3GimbalLocationList = new ArrayList<>();
                for (int i = 0; i < mListItemsC3GimbalLocationList.size(); i++) {
                    artistNameC3GimbalLocationList.add(mListItemsC3GimbalLocationList.get(i).getName());
                }

                synchronized (countersLock) {
                for (int i = 0; i < events.size(); i++) {
                    Event event = events.get(i);

                    try {
                        Date[] window = getEventWindow(event);
                        Date startDate = window[0];
                        Date endDate = window[1];

                        Log.d(TAG, "getLocationIdInfo check locationId=" + locationId + "---getLocationId=" + event.getLocationId() + "--startDate=" + startDate + "---endDate=" + endDate);

                        // The strict test, with both ends excluded, is used only for the
                        // replacement rule further down. Timers start whether or not the event has
                        // begun.
                        boolean isDateInBetweenStartEndDate = isDateInBetweenStartEndDate(startDate, endDate, Calendar.getInstance().getTime());

                        Log.d(TAG, "getLocationIdInfo artistName.contains=" + (!artistName.contains(event.getName())) + "--locationId=" + locationId + "---isDateInBetweenStartEndDate=" + isDateInBetweenStartEndDate + "--artistNameC3GimbalLocationList=" + (!artistNameC3GimbalLocationList.contains(event.getName())) + "--event=" + event.getName());

                        // Events already on the journey never start or change a timer.
                        if (!artistName.contains(event.getName()) && !artistNameC3GimbalLocationList.contains(event.getName())) {

                            if (counters == null) {
                                counters = new LinkedHashMap<>();
                            }

                            C3GimbalInformation c3GimbalInformation = counters.get(locationId);

                            // A new entry is not put into counters until one of the branches below
                            // starts a timer on it.
                            if (c3GimbalInformation == null) {
                                c3GimbalInformation = new C3GimbalInformation();
                            }

                            //logic behind timers
                            //only allow one timer to start for a location
                            //cancel the timer if the location changes events
                            //the new timer should only get started if the old timer has been canceled

                            Log.d(TAG, "addItemToJourney countDownTimer=" + locationId);
                            // An existing timer is replaced in three cases: it never started; it
                            // started and completed and its event began before this event; or it
                            // simply completed. A timer still running is kept here. When a
                            // location has several events, later events in this loop can replace a
                            // timer set for earlier ones.
                            if (c3GimbalInformation.countDownTimer != null) {
                                Log.d(TAG, "addItemToJourney countDownTimer is NOT NULL=" + locationId);
                                Log.d(TAG, "addItemToJourney isCompleted=" + c3GimbalInformation.countDownTimer.isCompleted() + "---" + c3GimbalInformation.countDownTimer.isStarted() + "---getStartDateTimeInMillis=" + (new Date(c3GimbalInformation.countDownTimer.getStartDateTimeInMillis())).before(new Date(startDate.getTime())) + "--locationId=" + c3GimbalInformation.countDownTimer.getLocationId() + "---event=" + event.getName());

                                if (!c3GimbalInformation.countDownTimer.isStarted()) {
                                    Log.d(TAG, "addItemToJourney countDownTimer START=" + locationId);
                                    c3GimbalInformation.countDownTimer = new CustomCountDownTimer(C3GimbalService.this, event, visit.getPlace().getName(), locationId, dwellTime, dwellTime, startDate.getTime(), endDate.getTime());
                                    c3GimbalInformation.countDownTimer.start();
                                    c3GimbalInformation.countDownTimer.setStarted(true);
                                    counters.put(locationId, c3GimbalInformation);
                                    reportDebugTimerStarted(event, dwellTime, "Timer Started");
                                } else if (c3GimbalInformation.countDownTimer.isStarted() && c3GimbalInformation.countDownTimer.isCompleted() && (new Date(c3GimbalInformation.countDownTimer.getStartDateTimeInMillis())).before(new Date(startDate.getTime()))) {
                                    Log.d(TAG, "addItemToJourney countDownTimer CANCEL AND START=" + locationId + "---event=" + event.getName());
                                    c3GimbalInformation.countDownTimer.cancel();
                                    c3GimbalInformation.countDownTimer = new CustomCountDownTimer(C3GimbalService.this, event, visit.getPlace().getName(), locationId, dwellTime, dwellTime, startDate.getTime(), endDate.getTime());
                                    c3GimbalInformation.countDownTimer.start();
                                    c3GimbalInformation.countDownTimer.setStarted(true);
                                    counters.put(locationId, c3GimbalInformation);
                                    reportDebugTimerStarted(event, dwellTime, "Timer Started");
                                } else if (c3GimbalInformation.countDownTimer.isCompleted()) {
                                    c3GimbalInformation.countDownTimer.cancel();
                                    c3GimbalInformation.countDownTimer = new CustomCountDownTimer(C3GimbalService.this, event, visit.getPlace().getName(), locationId, dwellTime, dwellTime, startDate.getTime(), endDate.getTime());
                                    c3GimbalInformation.countDownTimer.start();
                                    c3GimbalInformation.countDownTimer.setStarted(true);
                                    c3GimbalInformation.countDownTimer.setCompleted(false);
                                    counters.put(locationId, c3GimbalInformation);
                                    reportDebugTimerStarted(event, dwellTime, "Timer Started");
                                }

                            } else {
                                Log.d(TAG, "addItemToJourney countDownTimer is NULL=" + locationId);
                                c3GimbalInformation.countDownTimer = new CustomCountDownTimer(C3GimbalService.this, event, visit.getPlace().getName(), locationId, dwellTime, dwellTime, startDate.getTime(), endDate.getTime());
                                c3GimbalInformation.countDownTimer.start();
                                c3GimbalInformation.countDownTimer.setStarted(true);
                                counters.put(locationId, c3GimbalInformation);
                                reportDebugTimerStarted(event, dwellTime, "Timer Started");
                            }


                            // While this event is running, a timer that is still counting for an
                            // event whose window lies wholly before or wholly after now is swapped
                            // for a timer on this event. For example, a timer for 14:00–15:00
                            // still running at 16:10 gives way to a 16:00–17:00 event. A timer for
                            // the same in-progress event is left alone.
                            if (isDateInBetweenStartEndDate) {
                                boolean startDateBeforeCurrentTime = (new Date(c3GimbalInformation.countDownTimer.getStartDateTimeInMillis())).before(new Date());
                                boolean endDateBeforeCurrentTime = (new Date(c3GimbalInformation.countDownTimer.getEndDateTimeInMillis())).before(new Date());
                                boolean startDateAfterCurrentTime = (new Date(c3GimbalInformation.countDownTimer.getStartDateTimeInMillis())).after(new Date());
                                boolean endDateAfterCurrentTime = (new Date(c3GimbalInformation.countDownTimer.getEndDateTimeInMillis())).after(new Date());

                                boolean startEndBeforeOrAfterCurrentDate = false;
                                if ((startDateBeforeCurrentTime && endDateBeforeCurrentTime) || (startDateAfterCurrentTime && endDateAfterCurrentTime)) {
                                    startEndBeforeOrAfterCurrentDate = true;
                                }

                                Log.d(TAG, "addItemToJourney countDownTimer CANCEL AND START isDateInBetweenStartEndDate=" + isDateInBetweenStartEndDate + "--event=" + event.getName() + "--old event=" + c3GimbalInformation.countDownTimer.getEvent().getName() + "---isStarted=" + c3GimbalInformation.countDownTimer.isStarted() + "--isCompleted=" + c3GimbalInformation.countDownTimer.isCompleted() + "---startDateBeforeCurrentTime=" + startDateBeforeCurrentTime + "---endDateBeforeCurrentTime=" + endDateBeforeCurrentTime + "---startDateAfterCurrentTime=" + startDateAfterCurrentTime + "---endDateAfterCurrentTime=" + endDateAfterCurrentTime + "--startEndBeforeOrAfterCurrentDate=" + startEndBeforeOrAfterCurrentDate);


                                if (c3GimbalInformation.countDownTimer != null && c3GimbalInformation.countDownTimer.isStarted() && !c3GimbalInformation.countDownTimer.isCompleted() && startEndBeforeOrAfterCurrentDate) {
                                    Log.d(TAG, "addItemToJourney countDownTimer CANCEL AND START for event in range=" + locationId + "---event=" + event.getName() + "--old event=" + c3GimbalInformation.countDownTimer.getEvent().getName());
                                    c3GimbalInformation.countDownTimer.cancel();
                                    c3GimbalInformation.countDownTimer = new CustomCountDownTimer(C3GimbalService.this, event, visit.getPlace().getName(), locationId, dwellTime, dwellTime, startDate.getTime(), endDate.getTime());
                                    c3GimbalInformation.countDownTimer.start();
                                    c3GimbalInformation.countDownTimer.setStarted(true);
                                    counters.put(locationId, c3GimbalInformation);
                                    reportDebugTimerStarted(event, dwellTime, "Timer Started");
                                }
                            }


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                }
            }
        }.execute();

    }

    /**
     * The caller checks enableLogs before calling. placeName carries the location id and schedule
     * source, for example "42---scheduleSource=7", and dwellTimerValue holds the milliseconds
     * passed in.
     */
    private void reportDebugEventsFromDB(String events, long locationID, long dwellTime, String eventType) {
        C3DebugGimbalSharedPrefUtil c3DebugGimbalSharedPrefUtil = C3DebugGimbalSharedPrefUtil.getInstance();
        ArrayList<C3DebugGimbalClass> c3DebugGimbalClassArrayList = c3DebugGimbalSharedPrefUtil.getInfo(LibraryApplication.context);
        C3DebugGimbalClass c3DebugGimbalClass = c3DebugGimbalSharedPrefUtil.new C3DebugGimbalClass();
        c3DebugGimbalClass.event = eventType;
        c3DebugGimbalClass.associatedAMPEvent = "Events=" + events;
        c3DebugGimbalClass.dwellTimerValue = dwellTime;
        c3DebugGimbalClass.placeName = locationID + "---scheduleSource=" + scheduleSource;

        c3DebugGimbalClass.timeStamp = Calendar.getInstance().getTimeInMillis();
        c3DebugGimbalClassArrayList.add(c3DebugGimbalClass);
        c3DebugGimbalSharedPrefUtil.saveInfo(LibraryApplication.context, c3DebugGimbalClassArrayList);
    }

    /**
     * Checks enableLogs itself, so the timer branches can call it without their own check.
     */
    private void reportDebugTimerStarted(Event event, long dwellTime, String timerStarted) {
        SharedPreferences sharedPreferences = LibraryApplication.context.getSharedPreferences("enableDiagnosisFlashback", Context.MODE_PRIVATE);
        boolean enableLogs = sharedPreferences.getBoolean("enableLogs", false);

        if (enableLogs) {
            C3DebugGimbalSharedPrefUtil c3DebugGimbalSharedPrefUtil = C3DebugGimbalSharedPrefUtil.getInstance();
            ArrayList<C3DebugGimbalClass> c3DebugGimbalClassArrayList = c3DebugGimbalSharedPrefUtil.getInfo(LibraryApplication.context);
            C3DebugGimbalClass c3DebugGimbalClass = c3DebugGimbalSharedPrefUtil.new C3DebugGimbalClass();
            c3DebugGimbalClass.event = timerStarted;
            c3DebugGimbalClass.associatedAMPEvent = event.getName();
            c3DebugGimbalClass.dwellTimerValue = dwellTime;
            c3DebugGimbalClass.placeName = event.getLocationName();

            c3DebugGimbalClass.timeStamp = Calendar.getInstance().getTimeInMillis();
            c3DebugGimbalClassArrayList.add(c3DebugGimbalClass);
            c3DebugGimbalSharedPrefUtil.saveInfo(LibraryApplication.context, c3DebugGimbalClassArrayList);
        }
    }

    /**
     * Adds one event to both of the day's lists and saves them. Nothing is added in UserMode, when
     * the event's window test fails, or when its name is already in either list. fromBackground
     * chooses the dwell-aware window test; the two flags together choose the label of the
     * diagnosis record.
     */
    private void storeDate(final Event event, boolean fromVisitEnd, final boolean fromBackground, long dwellTimer) {
        boolean addArtistToTimeline = true;

        if (!Utils.isNullOrEmpty(flashBackModeIEP)) {
            if (flashBackModeIEP.equalsIgnoreCase("UserMode")) {
                addArtistToTimeline = false;
            }
        }

        if (addArtistToTimeline) {
            // Both maps are read fresh from shared preferences, so items saved by an earlier call
            // are seen and not added twice.
            uploadListC3GimbalLocationList = C3GimbalLocationListSharedPrefUtil.getInstance().getList(LibraryApplication.context);
            uploadList = MyFestivalJourneyListSharedPrefUtil.getInstance().getList(LibraryApplication.context);
            // The day key comes from the event's start, already moved to today's day of the month
            // (the day before, for an event past midnight that has not ended yet), and then check
            // shifts it by the end-of-day offset.
            Date[] window = getEventWindow(event);
            calendar = new GregorianCalendar();
            calendar.setTimeInMillis(window[0].getTime());
            calendar = check(calendar, "storeDate");


            myFestivalJourneyModel = uploadList.get(calendar.getTimeInMillis());
            if (myFestivalJourneyModel == null) {
                myFestivalJourneyModel = new MyFestivalJourneyModel();
                mListItems = new ArrayList<DragListViewModel>();
            } else {
                mListItems = new ArrayList<DragListViewModel>(myFestivalJourneyModel.getDragListViewModelList());
            }

            myFestivalJourneyModelC3GimbalLocationList = uploadListC3GimbalLocationList.get(calendar.getTimeInMillis());
            if (myFestivalJourneyModelC3GimbalLocationList == null) {
                myFestivalJourneyModelC3GimbalLocationList = new MyFestivalJourneyModel();
                mListItemsC3GimbalLocationList = new ArrayList<DragListViewModel>();
            } else {
                mListItemsC3GimbalLocationList = new ArrayList<DragListViewModel>(myFestivalJourneyModelC3GimbalLocationList.getDragListViewModelList());
            }


            ArrayList<String> artistName = new ArrayList<>();
            for (int i = 0; i < mListItems.size(); i++) {
                artistName.add(mListItems.get(i).getName());
            }

            ArrayList<String> artistNameC3GimbalLocationList = new ArrayList<>();
            for (int i = 0; i < mListItemsC3GimbalLocationList.size(); i++) {
                artistNameC3GimbalLocationList.add(mListItemsC3GimbalLocationList.get(i).getName());
            }

            Date startDate = window[0];
            Date endDate = window[1];
            Log.d(TAG, "addItemToJourney storeDate getName=" + event.getName() + "--startDate=" + startDate + "---endDate=" + endDate);
            boolean isDateInBetweenStartEndDate = isDateInBetweenStartEndDate(startDate, endDate, Calendar.getInstance().getTime());

            SharedPreferences sharedPreferences = LibraryApplication.context.getSharedPreferences("enableDiagnosisFlashback", Context.MODE_PRIVATE);
            boolean enableLogs = sharedPreferences.getBoolean("enableLogs", false);

            // A "Timer Expiration" record is written only for timer-driven calls, which pass
            // fromVisitEnd as false.
            if (!fromVisitEnd && enableLogs) {
                C3DebugGimbalSharedPrefUtil c3DebugGimbalSharedPrefUtil = C3DebugGimbalSharedPrefUtil.getInstance();
                ArrayList<C3DebugGimbalClass> c3DebugGimbalClassArrayList = c3DebugGimbalSharedPrefUtil.getInfo(LibraryApplication.context);
                C3DebugGimbalClass c3DebugGimbalClass = Objects.requireNonNull(c3DebugGimbalSharedPrefUtil).new C3DebugGimbalClass();
                c3DebugGimbalClass.event = "Timer Expiration";
                c3DebugGimbalClass.associatedAMPEvent = event.getName();
                c3DebugGimbalClass.dwellTimerValue = dwellTimer;
                c3DebugGimbalClass.placeName = event.getLocationName();

                c3DebugGimbalClass.timeStamp = Calendar.getInstance().getTimeInMillis();
                c3DebugGimbalClassArrayList.add(c3DebugGimbalClass);
                c3DebugGimbalSharedPrefUtil.saveInfo(LibraryApplication.context, c3DebugGimbalClassArrayList);
            }

            // Replaces the strict test with one that also needs the event to have started more
            // than dwellTimer milliseconds ago.
            if(fromBackground){
                isDateInBetweenStartEndDate = isDateInBetweenStartOrEndDate(startDate, endDate, Calendar.getInstance().getTime(), dwellTimer, event.getName());
            }

            Log.d(TAG, "addItemToJourney storeDate artistName.contains=" + (!artistName.contains(event.getName())) + "--getName=" + event.getName() + "---isDateInBetweenStartEndDate=" + isDateInBetweenStartEndDate + "--artistNameC3GimbalLocationList=" + (!artistNameC3GimbalLocationList.contains(event.getName())));

            if (isDateInBetweenStartEndDate && !artistName.contains(event.getName()) && !artistNameC3GimbalLocationList.contains(event.getName())) {
                Log.d(TAG, "addItemToJourney storeDate store in shared prefs mListItemsC3GimbalLocationList=" + mListItemsC3GimbalLocationList.size());
                // The item carries the event's name, location, display time string, image URL,
                // start millis and the event itself. It is marked as Gimbal content.
                DragListViewModel dragListViewModel = new DragListViewModel(event.getName(), event.getLocationName(), AbstractScheduleAdapter.getTimeString(event), 0, true);
                dragListViewModel.setMediaPath(event.getImageUrl());
                Date convertedDate = getDateFromString(event.getStartDateString() + " " + event.getStartTimeString(), false);
                long timeInMillis = convertedDate.getTime();
                dragListViewModel.setTimeInMillis(timeInMillis);
                dragListViewModel.setGimbalContent(true);
                dragListViewModel.setEvent(event);
                mListItems.add(dragListViewModel);
                mListItemsC3GimbalLocationList.add(dragListViewModel);

                // Only the full list is reordered by sprinkleAlgorithm. The service-only list
                // keeps the order in which items were added.
                mListItems = MyFestivalStoryFragment.sprinkleAlgorithm(mListItems);

                myFestivalJourneyModel.setDragListViewModelList(mListItems);
                // Both maps are saved under the same day key, full list first, so the two stores
                // agree on which names exist.
                uploadList.put(calendar.getTimeInMillis(), myFestivalJourneyModel);
                synchronized (countersLock) {
                    Log.d(TAG, "addItemToJourney storeDate calendar.getTimeInMillis()=" +calendar.getTimeInMillis()+"---1491886800000---counters="+counters);
                }
                MyFestivalJourneyListSharedPrefUtil.getInstance().saveList(LibraryApplication.context, uploadList);

                myFestivalJourneyModelC3GimbalLocationList.setDragListViewModelList(mListItemsC3GimbalLocationList);
                uploadListC3GimbalLocationList.put(calendar.getTimeInMillis(), myFestivalJourneyModelC3GimbalLocationList);
                C3GimbalLocationListSharedPrefUtil.getInstance().saveList(LibraryApplication.context, uploadListC3GimbalLocationList);

                // Analytics errors are caught and printed. The lists are already saved, so a
                // reporting failure does not undo the add.
                try {
                    if (analyticsManager == null) {
                        analyticsManager = (C3AnalyticsManager) ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();
                    }

                    analyticsManager.reportEventFromGimbalPlace(event.getName());
                    C3AWSPinPointCustomAttributes.reportEventFromGimbalPlace(event.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (enableLogs) {
                    C3DebugGimbalSharedPrefUtil c3DebugGimbalSharedPrefUtil = C3DebugGimbalSharedPrefUtil.getInstance();
                    ArrayList<C3DebugGimbalClass> c3DebugGimbalClassArrayList = c3DebugGimbalSharedPrefUtil.getInfo(LibraryApplication.context);
                    C3DebugGimbalClass c3DebugGimbalClass = Objects.requireNonNull(c3DebugGimbalSharedPrefUtil).new C3DebugGimbalClass();
                    // Label by flags: both false gives Timer Expiration; fromVisitEnd alone gives
                    // Exit; fromBackground alone gives Foregrounding; both true give Place Exit.
                    c3DebugGimbalClass.event = "Event Added from Timer Expiration";
                    if (fromBackground) {
                        c3DebugGimbalClass.event = "Event Added from Foregrounding";
                    } else if (fromVisitEnd) {
                        c3DebugGimbalClass.event = "Event Added from Exit";
                    }

                    if (fromBackground && fromVisitEnd) {
                        c3DebugGimbalClass.event = "Event Added from Place Exit";
                    }


                    c3DebugGimbalClass.associatedAMPEvent = event.getName() + "---startDate=" + startDate + "---endDate=" + endDate;
                    c3DebugGimbalClass.dwellTimerValue = dwellTimer;
                    c3DebugGimbalClass.placeName = event.getLocationName();

                    c3DebugGimbalClass.timeStamp = Calendar.getInstance().getTimeInMillis();
                    c3DebugGimbalClassArrayList.add(c3DebugGimbalClass);
                    c3DebugGimbalSharedPrefUtil.saveInfo(LibraryApplication.context, c3DebugGimbalClassArrayList);
                }
            }
        }
    }

    /**
     * Parses text such as "Mmm dd,yyyy hh:mm a" using the device's default locale. Every call here
     * passes false, which selects the 12-hour hh pattern. The day of the month is then replaced
     * with today's, keeping the month and year. For example, the 5th at 08:30 PM parsed on the 7th
     * gives the 7th at 20:30. A ParseException is printed and null is returned.
     */
    private Date getDateFromString(String date, boolean isFestivalContent) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy HH:mm a");
        if (!isFestivalContent) {
            sdf = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
        }
        Date gmt = null;
        try {
            gmt = sdf.parse(date);

            Calendar calendar = DailyTabsFragment.dateToCalendar(gmt);
            int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            gmt = calendar.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return gmt;
    }

    /**
     * The event's start and end, both moved to today by getDateFromString. An end before the start
     * lies past midnight, so the event runs across two days: while the end is still to come the
     * start moves to the day before, otherwise the end moves to the next day.
     */
    private Date[] getEventWindow(Event event) {
        Date startDate = getDateFromString(event.getStartDateString() + " " + event.getStartTimeString(), false);
        Date endDate = getDateFromString(event.getEndDateString() + " " + event.getEndTimeString(), false);
        if (endDate.before(startDate)) {
            if (new Date().before(endDate)) {
                startDate = addDays(startDate, -1);
            } else {
                endDate = addDays(endDate, 1);
            }
        }
        return new Date[] {startDate, endDate};
    }

    /**
     * Returns the date moved by the given number of days.
     */
    private static Date addDays(Date date, int days) {
        Calendar c = new GregorianCalendar();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /**
     * Both ends are excluded, so a current time equal to the start or the end gives false.
     */
    public static boolean isDateInBetweenStartEndDate(Date startDate, Date endDate, Date currentDate) {
        boolean checkBefore, checkAfter, isDateInRange;
        checkBefore = currentDate.before(endDate);
        checkAfter = currentDate.after(startDate);
        isDateInRange = checkBefore && checkAfter;
        return isDateInRange;
    }

    /**
     * Start 20:00, end 21:00, dwell 600000: at 20:05 the difference is 300000, not above dwell, so
     * false. At 20:15 it is true. At 21:00 it is false, because the time is not before the end.
     * eventName is used only in the log.
     */
    public boolean isDateInBetweenStartOrEndDate(Date startDate, Date endDate, Date currentDate, long dwellTime, String eventName) {
        boolean checkAfter, isDateInRange;
        checkAfter = currentDate.after(startDate);
        long diff = currentDate.getTime() - startDate.getTime();

        Log.d(TAG, "isDateInBetweenStartOrEndDate1 checkAfter=" + checkAfter + "---diff=" + diff + "---dwellTime=" + dwellTime + "---eventName=" + eventName);
        isDateInRange = checkAfter && (currentDate.getTime() - startDate.getTime()) > dwellTime && currentDate.before(endDate);
        return isDateInRange;
    }

    /**
     * Callback from the CustomCountDownTimer, with the timer's event, place name and a millisecond
     * value. It stores the event with both flags false, so the strict window test and the Timer
     * Expiration labels apply. If the device is still at that place, it re-runs the startup place
     * check so timers start for the location's other events.
     */
    @Override
    public void onTimerComplete(Event event, String placeName, long timeInMillis) {
        Log.d(TAG, "onTimerComplete addItemToJourney called " + myFestivalStoryFragment);
        storeDate(event, false, false, timeInMillis);

        // With report true, this also writes a "Querying Gimbal for Current Places" record when
        // enableLogs is on.
        List<String> list = getCurrentPlaceNames(true);
        if (list.contains(placeName)) {
            // Called for the getLocationIdInfo runs it starts. report is false so no second query
            // record is written.
            List<String> currentPlaces = getCurrentPlaceNamesonCreate(false);
        }
    }
}
