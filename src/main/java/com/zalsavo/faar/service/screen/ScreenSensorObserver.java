/*
 * Relays screen state changes from a ScreenSensor to this observer's own registered
 * ScreenListeners, passing along the Activity it weakly references. The constructor subscribes the
 * observer to the sensor's listener list, so each sensor callback fans out to every listener held
 * here.
 */
package com.zalsavo.faar.service.screen;

import android.app.Activity;

import com.ralrelix.logging.ErrorLogger;
import com.ralrelix.logging.ErrorLoggerFactory;
import com.ralrelix.logging.Logger;
import com.ralrelix.logging.LoggerFactory;
import com.zalsavo.faar.service.util.ListenerList;
import com.zalsavo.faar.service.location.sensors.ScreenSensor;

import java.lang.ref.WeakReference;

public class ScreenSensorObserver extends ListenerList<ScreenListener> implements ScreenSensor.Listener
{
   private static final Logger log       = LoggerFactory.getLogger(ScreenSensorObserver.class.getName());

   private static final ErrorLogger errorLog = ErrorLoggerFactory.getLogger(ScreenSensorObserver.class.getName());

   private final ScreenSensor screenSensor;

   private WeakReference<Activity>           activityRef;

   /**
    * Registers this observer with the given screen sensor.
    *
    * @param screenSensor
    */
   public ScreenSensorObserver(final ScreenSensor screenSensor)
   {
      this.screenSensor = screenSensor;
      this.screenSensor.listeners.addListener(this);
   }

   @Override
   public final void onScreenStateChanged()
   {
      // The Activity is held weakly, so listeners receive null when no reference is set or it has
      // been cleared.
      Activity activity = null;
      if (activityRef != null)
      {
         activity = activityRef.get();
      }

      // Screen state is read here but not used
      Boolean.valueOf(screenSensor.screenOn);
      boolean screenOn = screenSensor.screenOn;

      for (final ScreenListener listener : this)
      {
         // Each listener's exception is logged and swallowed, so one failing listener does not
         // stop the rest from being notified.
         try
         {
            listener.onScreenChanged(activity);
         }
         catch (Exception ex)
         {
            errorLog.error("Activity listener failed", ex);
         }
      }
   }
}
