/*
 * Logs one app event through Facebook's AppEventsLogger, named by task, with taskName under the
 * parameter key Action and a value of 0.
 */
package com.soltafen.util;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public class TrackEvent {
    public static void eventTrack(Context context,String task,String taskName) {
        Bundle params = new Bundle();
        params.putString("Action", taskName);

        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(task, 0 , params);

    }

}
