package com.soltafen.notification;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.soltafen.util.AppConstant;
import com.soltafen.util.Pref;

/**
 * Started by the splash screen while no device token is stored: asks Firebase for the messaging
 * token, stores it and tells the splash screen ("registrationComplete"), then stops itself.
 */
public class MyFirebaseInstanceIDService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without Google Play services the task fails or never completes; nothing is stored then.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (task.isSuccessful() && task.getResult() != null) {
                            sendRegistrationToken(MyFirebaseInstanceIDService.this, task.getResult().getToken());
                        }
                        stopSelf();
                    }
                });
        return START_NOT_STICKY;
    }

    /**
     * Stores the token under AppConstant.DEVICE_TOKEN and broadcasts "registrationComplete" with
     * it.
     */
    public static void sendRegistrationToken(Context context, String token) {
        Pref.putString(context, AppConstant.DEVICE_TOKEN, token);

        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(context).sendBroadcast(registrationComplete);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
