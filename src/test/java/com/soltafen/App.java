package com.soltafen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app as Android does under Robolectric: the manifest's content providers first, then the
 * activities that the app itself starts.
 */
public final class App {

    private App() {
    }

    /** Creates the content providers that Android would create at process start. */
    public static void providers() {
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.soltafen.FacebookInitProvider");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.soltafen.firebaseinitprovider");
    }

    /** Launches the manifest's LAUNCHER activity and returns the screen open once the splash is over. */
    public static Activity start() {
        Activity splash = splash(null);
        idle(4000);
        return next(splash);
    }

    /** Creates the providers and opens the LAUNCHER activity, with a "message" extra unless null. */
    public static Activity splash(String message) {
        providers();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.soltafen");
        if (message != null) {
            launch.putExtra("message", message);
        }
        return open(launch);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle(0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the activity that the given one started last, or returns null when it started none. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : App.<T>open(intent);
    }

    /** Lets the main looper run for the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks a view and runs what the click posted. */
    public static void click(View view) {
        view.performClick();
        idle(0);
    }

    /** The texts that each row of the list shows. */
    public static List<String> rows(AdapterView<?> list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String part = texts(((ViewGroup) view).getChildAt(i));
                if (!part.isEmpty()) {
                    text.append(text.length() > 0 ? " | " : "").append(part);
                }
            }
        }
        return text.toString();
    }

    /** The value stored at the path of the in-memory database. */
    public static Object read(String path) {
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return value[0];
    }
}
