package com.soltafen.notification;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.soltafen.ui.activity.ActivitySplashScreen;
import com.soltafen.util.AppConstant;
import com.soltafen.util.Pref;

/**
 * Receives push messages. They are shown only while the Settings switch
 * (AppConstant.NOTIFICTION) is "true": to the screen in front as a "pushNotification" broadcast
 * when it listens, otherwise as a notification that opens the splash screen.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (!Pref.getString(this, AppConstant.NOTIFICTION).equalsIgnoreCase("true")) {
            return;
        }

        // A notification message carries its text in the body, a data message under "message".
        String message = null;
        if (remoteMessage.getNotification() != null) {
            message = remoteMessage.getNotification().getBody();
        } else if (remoteMessage.getData() != null) {
            message = remoteMessage.getData().get("message");
        }
        if (message == null) {
            return;
        }

        Intent pushNotification = new Intent("pushNotification");
        pushNotification.putExtra("message", message);
        // The splash screen listens only while it is in front; on any other screen the message
        // comes as a notification.
        if (NotificationUtils.isAppIsInBackground(getApplicationContext())
                || !LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification)) {
            Intent resultIntent = new Intent(getApplicationContext(), ActivitySplashScreen.class);
            resultIntent.putExtra("message", message);
            NotificationUtils.showNotificationMessage(getApplicationContext(), message, resultIntent);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        MyFirebaseInstanceIDService.sendRegistrationToken(this, token);
    }
}
