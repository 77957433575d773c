/*
 * Shows a splash screen and, on first run, fills the local recipe database before handing over to
 * ActivityMain. onCreate sets up the layout, animation, preference defaults and a random quote. It
 * then posts a Runnable that opens ActivityMain after 4000 ms and calls addRecipeData when the
 * STORE_DATA preference is not "true". The shared handler and openMain field tie the timer to the
 * lifecycle: onStop cancels the pending open and onRestart posts it again. One BroadcastReceiver
 * is registered for two local actions in onResume and removed in onPause, and a static field
 * exposes the live instance to other code.
 */
package com.soltafen.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nineoldandroids.animation.Animator;
import com.soltafen.DatabaseHelper.DBHelper;
import com.soltafen.R;
import com.soltafen.notification.MyFirebaseInstanceIDService;
import com.soltafen.notification.NotificationUtils;
import com.soltafen.util.AppConstant;
import com.soltafen.util.Pref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The handler, openMain and mRegistrationBroadcastReceiver fields are created in onCreate and then
 * used by the lifecycle callbacks, so those callbacks depend on onCreate having run first.
 */
public class ActivitySplashScreen extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, after setContentView has inflated a layout that
     * contains this id; before that the field is null.
     */
    @BindView(R.id.tvAppName)
    TextView tvAppName;

    /**
     * Receives one of the six quote strings, picked at random in onCreate each time the activity
     * is created.
     */
    @BindView(R.id.tvRecipeQuotes)
    TextView tvQuotes;

    /**
     * One receiver object is registered under two filters. That lets onPause drop both
     * registrations with a single unregisterReceiver call, because LocalBroadcastManager removes
     * every filter registered for that receiver.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so openMain runs on the UI thread after onCreate and the other callbacks
     * have returned.
     */
    private final Handler handler = new Handler();
    /**
     * Kept in a field so the same Runnable object can be passed to removeCallbacks in onStop and
     * posted again in onRestart; removeCallbacks matches the exact object, so a new Runnable would
     * not cancel a pending one.
     */
    private Runnable openMain;
    /**
     * Holds the most recently constructed instance, set in the constructor and cleared when it is
     * destroyed.
     */
    public static ActivitySplashScreen mInstance;

    public ActivitySplashScreen() {
        // Each new instance overwrites the static reference. If two splash instances exist, the
        // field points at the one constructed last until that one is destroyed.
        mInstance = this;
    }

    /**
     * Returns the splash screen that is open, or null when there is none: one built with new
     * would have no context or resources.
     */
    public static synchronized ActivitySplashScreen getInstance() {
        // Returns the static field as it stands, so callers must handle null before the first
        // construction and after the latest instance's onDestroy.
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind runs, since binding looks the ids up in
        // the inflated view tree.
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);
        try {
            // This branch runs only when FirebaseApp already lists at least one app for this
            // context. It then registers a further app named after the app_name string, with only
            // an application id set in its options.
            if (!FirebaseApp.getApps(this).isEmpty()) {
                FirebaseOptions.Builder builder = new FirebaseOptions.Builder().setApplicationId("recipes-queen");
                FirebaseApp.initializeApp(getApplicationContext(), builder.build(), getResources().getString(R.string.app_name));
            }
        } catch (Exception e) {
            // Any exception from the Firebase setup is printed and then ignored, so the rest of
            // onCreate still runs and the splash still opens the main screen.
            e.printStackTrace();
        }

        // Loaded from the APK assets by exact file name, spaces included, so renaming the font
        // file means changing this string too.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Christmas in Finland.ttf");
        tvAppName.setTypeface(typeface);

        // FORCE_UPDATE is reset to "false" every time the splash is created, so a value written
        // during an earlier session does not carry into the new launch.
        Pref.putString(ActivitySplashScreen.this, AppConstant.FORCE_UPDATE, "false");
        // The bounce lasts 1500 ms, well inside the 4000 ms delay before ActivityMain opens. All
        // four listener callbacks are empty, so the animation has no effect on navigation; only
        // the posted Runnable drives it.
        YoYo.with(Techniques.BounceInDown).duration(1500).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).playOn(tvAppName);

        Window window = getWindow();
        // Adds the fullscreen flag to this activity's window after the content is set, hiding the
        // status bar while the splash is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);

        // A device_token preference equal to "" (compared ignoring case) starts
        // MyFirebaseInstanceIDService. Once a non-empty token is stored, later launches skip the
        // service.
        if (Pref.getString(this, "device_token").equalsIgnoreCase("")) {
            startService(new Intent(ActivitySplashScreen.this, MyFirebaseInstanceIDService.class));
        }

        // screen_change is reset to "0" at each splash creation, giving later screens a known
        // starting value.
        Pref.putString(ActivitySplashScreen.this, "screen_change", "0");

        // Only intents matching the two filters registered in onResume reach this receiver, so
        // getAction is one of "registrationComplete" or "pushNotification" and the two branches
        // cover every delivery.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // After the "registrationComplete" broadcast, the device subscribes to the
                    // recipe_global topic; this happens on every such broadcast received while the
                    // splash is resumed.
                    FirebaseMessaging.getInstance().subscribeToTopic("recipe_global");
                } else if (intent.getAction().equals("pushNotification")) {
                    // The text comes from the broadcast's "message" extra. When it is missing, the
                    // "" + message concatenation turns null into the four-letter text null, and
                    // that text is what the toast shows.
                    String message = intent.getStringExtra("message");
                    // Uses the application context, so the toast is not tied to this activity and
                    // can still show after the splash finishes.
                    Toast.makeText(getApplicationContext(), "" + message, Toast.LENGTH_LONG).show();
                }
            }
        };

        // NOTIFICTION is set to "true" only when nothing is stored yet. A value already saved,
        // such as "false", is left as it is on later launches.
        if (Pref.getString(this, AppConstant.NOTIFICTION).equalsIgnoreCase("")) {
            Pref.putString(this, AppConstant.NOTIFICTION, "true");
        }

        List<String> quotes ;
        // All six quote strings are loaded on every creation, even though only one is shown.
        quotes = new ArrayList<>();
        quotes.add(getResources().getString(R.string.one));
        quotes.add(getResources().getString(R.string.two));
        quotes.add(getResources().getString(R.string.three));
        quotes.add(getResources().getString(R.string.four));
        quotes.add(getResources().getString(R.string.five));
        quotes.add(getResources().getString(R.string.six));

        // Shuffling and then taking index 0 picks each of the six quotes with equal chance. For
        // example, if the shuffle yields five, two, one, six, four, three, the text of
        // R.string.five is shown.
        Collections.shuffle(quotes);
        tvQuotes.setText(quotes.get(0));

        // Opens ActivityMain 4000 ms after posting. The splash is finished so Back does not return
        // to it. Leaving the splash before then cancels it until the splash is back.
        openMain = new Runnable() {

            /*
             * Showing splash screen with a timer, then opening the main screen
             */

            @Override
            public void run() {
                // Runs on the main thread when the 4000 ms delay ends, or as soon as the thread is
                // free if onCreate is still seeding at that point.
                Intent intent = new Intent(ActivitySplashScreen.this,
                        ActivityMain.class);
                // Copies the launch intent's "message" extra onto the ActivityMain intent, so a
                // message that started the splash still reaches the main screen. hasExtra being
                // true means getExtras is not null on the next line.
                if (getIntent().hasExtra("message")) {
                    intent.putExtra("message", getIntent().getExtras().getString("message"));
                }
                startActivity(intent);
                // finish is called right after startActivity, so the splash leaves the back stack.
                // After that, onStop's removeCallbacks has nothing pending to cancel.
                finish();

            }
        };
        // The delay is counted from this post, not from the end of onCreate. A slow seeding step
        // therefore eats into the 4000 ms instead of adding to it.
        handler.postDelayed(openMain, 4000);

        // Seeding runs only while STORE_DATA is not "true". It runs after the delayed runnable is
        // posted but on the same thread, so the runnable cannot fire until onCreate returns. If
        // seeding takes longer than 4000 ms, the main screen opens as soon as onCreate returns
        // rather than 4000 ms after launch. Opening the database first runs DBHelper.onUpgrade when
        // its version was raised, which clears STORE_DATA so the tables are filled again.
        new DBHelper(this).getWritableDatabase().close();
        // Any casing of "true" in STORE_DATA skips seeding. Any other value, including "", runs
        // addRecipeData on the main thread before onCreate returns.
        if (!Pref.getString(this, AppConstant.STORE_DATA).equalsIgnoreCase("true"))
            addRecipeData();
    }

    /**
     * Both actions are registered each time the activity resumes and unregistered when it pauses,
     * and the notification tray is cleared whenever the activity comes to the front.
     */
    @Override
    protected void onResume() {
        // Registration happens after super.onResume. Each pass through onResume registers the
        // receiver twice, once per filter, and onPause removes both.
        super.onResume();
        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // The receiver is removed before super.onPause, so no broadcast reaches it once the
        // activity starts to pause. A registration complete event that arrives while paused does
        // not trigger the topic subscription here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Removes openMain if it is still waiting. For example, if the user leaves 3 s after
        // launch, the main screen does not open in the background.
        handler.removeCallbacks(openMain);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The full 4000 ms is posted again rather than the time that was left. For example,
        // leaving at 3 s and coming back means a further 4 s wait, for 7 s of splash time in all.
        handler.postDelayed(openMain, 4000);
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only when it still points at this instance, so destroying an
        // older splash does not erase the pointer to a newer one built after it.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    /**
     * Creates every category through DBHelper and fills each one from parallel resource arrays.
     * For each of the 29 insertCategory calls, 27 are followed by the same block: when the
     * returned id is not 0, it loads eight string arrays plus an image TypedArray, calls
     * updateCategory with the id and the title count, then inserts one recipe per title index.
     */
    private void addRecipeData() {
        // One try covers the whole seeding run. An exception at any point stops the remaining
        // categories and skips the STORE_DATA write at the end, so onCreate will call this method
        // again on the next launch.
        try {
            DBHelper dbHelper = new DBHelper(this);
            // Only a nonzero id from insertCategory leads on to loading and inserting that
            // category's recipes; a 0 result skips this block and moves on to the next category.
            long categoryId = dbHelper.insertCategory(getString(R.string.sweets));
            if (categoryId != 0) {

                // The title array sets the loop length. The other seven string arrays must hold at
                // least as many entries, or indexing them throws and the outer catch ends the
                // whole run.
                String[] words = getResources().getStringArray(R.array.sweet_title);
                String[] words1 = getResources().getStringArray(R.array.sweet_ingredients);
                String[] words2 = getResources().getStringArray(R.array.sweet_method);
                String[] notes = getResources().getStringArray(R.array.sweet_notes);
                String[] notes2 = getResources().getStringArray(R.array.sweet_notes2);

                String[] info = getResources().getStringArray(R.array.sweet_info);
                String[] category = getResources().getStringArray(R.array.sweets_category);
                String[] difficult_word = getResources().getStringArray(R.array.sweet_difficult_word);


                // A TypedArray is used here because the images entries are drawable references
                // rather than strings. It must be recycled after use, which is done once the loop
                // ends.
                TypedArray arr = getResources().obtainTypedArray(R.array.sweet_images);
                // The count is stored before any recipe row is inserted. For example, a
                // sweet_title array with 12 entries passes the id and "12" as strings.
                dbHelper.updateCategory(String.valueOf(categoryId), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    // The same index i picks matching entries from every array, so title i,
                    // ingredients i, method i and image i describe one recipe. getResourceId
                    // returns -1 for an entry that does not hold a resource reference.
                    dbHelper.insertRecipes(String.valueOf(categoryId), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficult_word[i]);
                }
                // Recycling returns the TypedArray to the resource system, so it must not be read
                // after this line.
                arr.recycle();
            }


            // The coffee and tea block follows the same steps with the coffee_and_tea arrays; its
            // id is kept in categoryId128.
            long categoryId128 = dbHelper.insertCategory(getString(R.string.coffee_and_tea));
            if (categoryId128 != 0) {

                String[] words = getResources().getStringArray(R.array.coffee_and_tea_title);
                String[] words1 = getResources().getStringArray(R.array.coffee_and_tea_ingredients);
                String[] words2 = getResources().getStringArray(R.array.coffee_and_tea_method);
                String[] notes = getResources().getStringArray(R.array.coffee_and_tea_notes);
                String[] notes2 = getResources().getStringArray(R.array.coffee_and_tea_notes2);


                String[] info = getResources().getStringArray(R.array.coffee_and_tea_info);
                String[] category = getResources().getStringArray(R.array.coffee_and_tea_category);
                String[] difficultword = getResources().getStringArray(R.array.coffee_and_tea_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.coffee_and_tea_images);
                dbHelper.updateCategory(String.valueOf(categoryId128), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId128), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }


            // Jam and jelly recipes come from the jam_jelly arrays; each title entry produces one
            // insertRecipes call.
            long categoryId1 = dbHelper.insertCategory(getString(R.string.jam_jelly));
            if (categoryId1 != 0) {

                String[] words = getResources().getStringArray(R.array.jam_jelly_title);
                String[] words1 = getResources().getStringArray(R.array.jam_jelly_ingredients);
                String[] words2 = getResources().getStringArray(R.array.jam_jelly_method);
                String[] notes = getResources().getStringArray(R.array.jam_jelly_notes);
                String[] notes2 = getResources().getStringArray(R.array.jam_jelly_notes2);

                String[] info = getResources().getStringArray(R.array.jam_jelly_info);
                String[] category = getResources().getStringArray(R.array.jam_jelly_category);
                String[] difficultword = getResources().getStringArray(R.array.jam_jelly_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.jam_jelly_images);
                dbHelper.updateCategory(String.valueOf(categoryId1), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId1), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }


            // The category string is R.string.icecream, while its arrays use the ice_cream prefix;
            // all nine array names must stay in step with the resources.
            long categoryId2 = dbHelper.insertCategory(getString(R.string.icecream));
            if (categoryId2 != 0) {

                String[] words = getResources().getStringArray(R.array.ice_cream_title);
                String[] words1 = getResources().getStringArray(R.array.ice_cream_ingredients);
                String[] words2 = getResources().getStringArray(R.array.ice_cream_method);
                String[] notes = getResources().getStringArray(R.array.ice_cream_notes);
                String[] notes2 = getResources().getStringArray(R.array.ice_cream_notes2);


                String[] info = getResources().getStringArray(R.array.ice_cream_info);
                String[] category = getResources().getStringArray(R.array.ice_cream_category);
                String[] difficultword = getResources().getStringArray(R.array.ice_cream_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.ice_cream_images);
                dbHelper.updateCategory(String.valueOf(categoryId2), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId2), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }


            // For this category the difficult-word array is mukhwas_difficult, without the _word
            // suffix used by most other blocks.
            long categoryId3 = dbHelper.insertCategory(getString(R.string.mukhwas));
            if (categoryId3 != 0) {

                String[] words = getResources().getStringArray(R.array.mukhwas_title);
                String[] words1 = getResources().getStringArray(R.array.mukhwas_ingredients);
                String[] words2 = getResources().getStringArray(R.array.mukhwas_method);
                String[] notes = getResources().getStringArray(R.array.mukhwas_notes);
                String[] notes2 = getResources().getStringArray(R.array.mukhwas_notes2);


                String[] info = getResources().getStringArray(R.array.mukhwas_info);
                String[] category = getResources().getStringArray(R.array.mukhwas_category);
                String[] difficultword = getResources().getStringArray(R.array.mukhwas_difficult);


                TypedArray arr = getResources().obtainTypedArray(R.array.mukhwas_images);
                dbHelper.updateCategory(String.valueOf(categoryId3), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId3), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // The cake block reads eight cake string arrays plus cake_images; the stored count
            // equals the length of cake_title.
            long categoryId4 = dbHelper.insertCategory(getString(R.string.cake));
            if (categoryId4 != 0) {

                String[] words = getResources().getStringArray(R.array.cake_title);
                String[] words1 = getResources().getStringArray(R.array.cake_ingredients);
                String[] words2 = getResources().getStringArray(R.array.cake_method);
                String[] notes = getResources().getStringArray(R.array.cake_notes);
                String[] notes2 = getResources().getStringArray(R.array.cake_notes2);

                String[] info = getResources().getStringArray(R.array.cake_info);
                String[] category = getResources().getStringArray(R.array.cake_category);
                String[] difficultword = getResources().getStringArray(R.array.cake_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.cake_images);
                dbHelper.updateCategory(String.valueOf(categoryId4), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId4), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // The cookies arrays are read the same way; cookies_images must list the same number
            // of entries as cookies_title so each recipe gets its image.
            long categoryId5 = dbHelper.insertCategory(getString(R.string.cookies));
            if (categoryId5 != 0) {

                String[] words = getResources().getStringArray(R.array.cookies_title);
                String[] words1 = getResources().getStringArray(R.array.cookies_ingredients);
                String[] words2 = getResources().getStringArray(R.array.cookies_method);
                String[] notes = getResources().getStringArray(R.array.cookies_notes);
                String[] notes2 = getResources().getStringArray(R.array.cookies_notes2);


                String[] info = getResources().getStringArray(R.array.cookies_info);
                String[] category = getResources().getStringArray(R.array.cookies_category);
                String[] difficultword = getResources().getStringArray(R.array.cookies_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.cookies_images);
                dbHelper.updateCategory(String.valueOf(categoryId5), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId5), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // The raita_chatni arrays fill this category in title order, one row per title.
            long categoryId6 = dbHelper.insertCategory(getString(R.string.raita_chatni));
            if (categoryId6 != 0) {

                String[] words = getResources().getStringArray(R.array.raita_chatni_title);
                String[] words1 = getResources().getStringArray(R.array.raita_chatni_ingredients);
                String[] words2 = getResources().getStringArray(R.array.raita_chatni_method);
                String[] notes = getResources().getStringArray(R.array.raita_chatni_notes);
                String[] notes2 = getResources().getStringArray(R.array.raita_chatni_notes2);


                String[] info = getResources().getStringArray(R.array.raita_chatni_info);
                String[] category = getResources().getStringArray(R.array.raita_chatni_category);
                String[] difficultword = getResources().getStringArray(R.array.raita_chatni_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.raita_chatni_images);
                dbHelper.updateCategory(String.valueOf(categoryId6), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId6), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // The soup block passes its id as a string to both updateCategory and every
            // insertRecipes call, like every other block.
            long categoryId7 = dbHelper.insertCategory(getString(R.string.soup));
            if (categoryId7 != 0) {

                String[] words = getResources().getStringArray(R.array.soup_title);
                String[] words1 = getResources().getStringArray(R.array.soup_ingredients);
                String[] words2 = getResources().getStringArray(R.array.soup_method);
                String[] notes = getResources().getStringArray(R.array.soup_notes);
                String[] notes2 = getResources().getStringArray(R.array.soup_notes2);

                String[] info = getResources().getStringArray(R.array.soup_info);
                String[] category = getResources().getStringArray(R.array.soup_category);
                String[] difficultword = getResources().getStringArray(R.array.soup_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.soup_images);
                dbHelper.updateCategory(String.valueOf(categoryId7), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId7), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // The salad category follows the same steps; an empty salad_title array would store a
            // count of "0" and insert no rows.
            long categoryId8 = dbHelper.insertCategory(getString(R.string.salad));
            if (categoryId8 != 0) {

                String[] words = getResources().getStringArray(R.array.salad_title);
                String[] words1 = getResources().getStringArray(R.array.salad_ingredients);
                String[] words2 = getResources().getStringArray(R.array.salad_method);
                String[] notes = getResources().getStringArray(R.array.salad_notes);
                String[] notes2 = getResources().getStringArray(R.array.salad_notes2);

                String[] info = getResources().getStringArray(R.array.salad_info);
                String[] category = getResources().getStringArray(R.array.salad_category);
                String[] difficultword = getResources().getStringArray(R.array.salad_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.salad_images);
                dbHelper.updateCategory(String.valueOf(categoryId8), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId8), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // Pickles recipes come from the pickles arrays; a failure in this block stops seeding
            // of every later category.
            long categoryId9 = dbHelper.insertCategory(getString(R.string.pickles));
            if (categoryId9 != 0) {

                String[] words = getResources().getStringArray(R.array.pickles_title);
                String[] words1 = getResources().getStringArray(R.array.pickles_ingredients);
                String[] words2 = getResources().getStringArray(R.array.pickles_method);
                String[] notes = getResources().getStringArray(R.array.pickles_notes);
                String[] notes2 = getResources().getStringArray(R.array.pickles_notes2);

                String[] info = getResources().getStringArray(R.array.pickles_info);
                String[] category = getResources().getStringArray(R.array.pickles_category);
                String[] difficultword = getResources().getStringArray(R.array.pickles_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.pickles_images);
                dbHelper.updateCategory(String.valueOf(categoryId9), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId9), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // The smoothie block uses the smoothie arrays and the id stored in categoryId10.
            long categoryId10 = dbHelper.insertCategory(getString(R.string.smoothie));
            if (categoryId10 != 0) {

                String[] words = getResources().getStringArray(R.array.smoothie_title);
                String[] words1 = getResources().getStringArray(R.array.smoothie_ingredients);
                String[] words2 = getResources().getStringArray(R.array.smoothie_method);
                String[] notes = getResources().getStringArray(R.array.smoothie_notes);
                String[] notes2 = getResources().getStringArray(R.array.smoothie_notes2);


                String[] info = getResources().getStringArray(R.array.smoothie_info);
                String[] category = getResources().getStringArray(R.array.smoothie_category);
                String[] difficultword = getResources().getStringArray(R.array.smoothie_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.smoothie_images);
                dbHelper.updateCategory(String.valueOf(categoryId10), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId10), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // Rice and dal recipes are read from the rice_and_dal arrays.
            long categoryId11 = dbHelper.insertCategory(getString(R.string.rice_and_dal));
            if (categoryId11 != 0) {

                String[] words = getResources().getStringArray(R.array.rice_and_dal_title);
                String[] words1 = getResources().getStringArray(R.array.rice_and_dal_ingredients);
                String[] words2 = getResources().getStringArray(R.array.rice_and_dal_method);
                String[] notes = getResources().getStringArray(R.array.rice_and_dal_notes);
                String[] notes2 = getResources().getStringArray(R.array.rice_and_dal_notes2);


                String[] info = getResources().getStringArray(R.array.rice_and_dal_info);
                String[] category = getResources().getStringArray(R.array.rice_and_dal_category);
                String[] difficultword = getResources().getStringArray(R.array.rice_and_dal_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.rice_and_dal_images);
                dbHelper.updateCategory(String.valueOf(categoryId11), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId11), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // The farali_item arrays fill this category; the title count goes to updateCategory
            // before the rows are inserted.
            long categoryId12 = dbHelper.insertCategory(getString(R.string.farali_item));
            if (categoryId12 != 0) {

                String[] words = getResources().getStringArray(R.array.farali_item_title);
                String[] words1 = getResources().getStringArray(R.array.farali_item_ingredients);
                String[] words2 = getResources().getStringArray(R.array.farali_item_method);
                String[] notes = getResources().getStringArray(R.array.farali_item_notes);
                String[] notes2 = getResources().getStringArray(R.array.farali_item_notes2);


                String[] info = getResources().getStringArray(R.array.farali_item_info);
                String[] category = getResources().getStringArray(R.array.farali_item_category);
                String[] difficultword = getResources().getStringArray(R.array.farali_item_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.farali_item_images);
                dbHelper.updateCategory(String.valueOf(categoryId12), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId12), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // The makai_items arrays fill this category, one recipe per title entry.
            long categoryId13 = dbHelper.insertCategory(getString(R.string.makai_items));
            if (categoryId13 != 0) {

                String[] words = getResources().getStringArray(R.array.makai_items_title);
                String[] words1 = getResources().getStringArray(R.array.makai_items_ingredients);
                String[] words2 = getResources().getStringArray(R.array.makai_items_method);
                String[] notes = getResources().getStringArray(R.array.makai_items_notes);
                String[] notes2 = getResources().getStringArray(R.array.makai_items_notes2);


                String[] info = getResources().getStringArray(R.array.makai_items_info);
                String[] category = getResources().getStringArray(R.array.makai_items_category);
                String[] difficultword = getResources().getStringArray(R.array.makai_items_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.makai_items_images);
                dbHelper.updateCategory(String.valueOf(categoryId13), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId13), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // The juice_and_shake arrays follow the shared pattern under the id held in
            // categoryId14.
            long categoryId14 = dbHelper.insertCategory(getString(R.string.juice_and_shake));
            if (categoryId14 != 0) {

                String[] words = getResources().getStringArray(R.array.juice_and_shake_title);
                String[] words1 = getResources().getStringArray(R.array.juice_and_shake_ingredients);
                String[] words2 = getResources().getStringArray(R.array.juice_and_shake_method);
                String[] notes = getResources().getStringArray(R.array.juice_and_shake_notes);
                String[] notes2 = getResources().getStringArray(R.array.juice_and_shake_notes2);


                String[] info = getResources().getStringArray(R.array.juice_and_shake_info);
                String[] category = getResources().getStringArray(R.array.juice_and_shake_category);
                String[] difficultword = getResources().getStringArray(R.array.juice_and_shake_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.juice_and_shake_images);
                dbHelper.updateCategory(String.valueOf(categoryId14), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId14), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }


            // As with mukhwas, the difficult-word array here is farsan_difficult rather than a
            // _difficult_word name.
            long categoryId15 = dbHelper.insertCategory(getString(R.string.farsan));
            if (categoryId15 != 0) {

                String[] words = getResources().getStringArray(R.array.farsan_title);
                String[] words1 = getResources().getStringArray(R.array.farsan_ingredients);
                String[] words2 = getResources().getStringArray(R.array.farsan_method);
                String[] notes = getResources().getStringArray(R.array.farsan_notes);
                String[] notes2 = getResources().getStringArray(R.array.farsan_notes2);

                String[] info = getResources().getStringArray(R.array.farsan_info);
                String[] category = getResources().getStringArray(R.array.farsan_category);
                String[] difficultword = getResources().getStringArray(R.array.farsan_difficult);


                TypedArray arr = getResources().obtainTypedArray(R.array.farsan_images);
                dbHelper.updateCategory(String.valueOf(categoryId15), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId15), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // Breads come from the naan_paratha_roti arrays; every one of them must hold at least
            // as many entries as the title array.
            long categoryId16 = dbHelper.insertCategory(getString(R.string.naan_paratha_roti));
            if (categoryId16 != 0) {

                String[] words = getResources().getStringArray(R.array.naan_paratha_roti_title);
                String[] words1 = getResources().getStringArray(R.array.naan_paratha_roti_ingredients);
                String[] words2 = getResources().getStringArray(R.array.naan_paratha_roti_method);
                String[] notes = getResources().getStringArray(R.array.naan_paratha_roti_notes);
                String[] notes2 = getResources().getStringArray(R.array.naan_paratha_roti_notes2);


                String[] info = getResources().getStringArray(R.array.naan_paratha_roti_info);
                String[] category = getResources().getStringArray(R.array.naan_paratha_roti_category);
                String[] difficultword = getResources().getStringArray(R.array.naan_paratha_roti_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.naan_paratha_roti_images);
                dbHelper.updateCategory(String.valueOf(categoryId16), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId16), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // The category name is the gujarati string, but every array read for it uses the
            // desi_sak prefix.
            long categoryId17 = dbHelper.insertCategory(getString(R.string.gujarati));
            if (categoryId17 != 0) {

                String[] words = getResources().getStringArray(R.array.desi_sak_title);
                String[] words1 = getResources().getStringArray(R.array.desi_sak_ingredients);
                String[] words2 = getResources().getStringArray(R.array.desi_sak_method);
                String[] notes = getResources().getStringArray(R.array.desi_sak_notes);
                String[] notes2 = getResources().getStringArray(R.array.desi_sak_notes2);

                String[] info = getResources().getStringArray(R.array.desi_sak_info);
                String[] category = getResources().getStringArray(R.array.desi_sak_category);
                String[] difficultword = getResources().getStringArray(R.array.desi_sak_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.desi_sak_images);
                dbHelper.updateCategory(String.valueOf(categoryId17), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId17), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // The nasta arrays fill this category in the same way.
            long categoryId18 = dbHelper.insertCategory(getString(R.string.nasta));
            if (categoryId18 != 0) {

                String[] words = getResources().getStringArray(R.array.nasta_title);
                String[] words1 = getResources().getStringArray(R.array.nasta_ingredients);
                String[] words2 = getResources().getStringArray(R.array.nasta_method);
                String[] notes = getResources().getStringArray(R.array.nasta_notes);
                String[] notes2 = getResources().getStringArray(R.array.nasta_notes2);


                String[] info = getResources().getStringArray(R.array.nasta_info);
                String[] category = getResources().getStringArray(R.array.nasta_category);
                String[] difficultword = getResources().getStringArray(R.array.nasta_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.nasta_images);
                dbHelper.updateCategory(String.valueOf(categoryId18), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId18), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // South Indian recipes come from the south_indian arrays, indexed in parallel by title
            // position.
            long categoryId19 = dbHelper.insertCategory(getString(R.string.south_indian));
            if (categoryId19 != 0) {

                String[] words = getResources().getStringArray(R.array.south_indian_title);
                String[] words1 = getResources().getStringArray(R.array.south_indian_ingredients);
                String[] words2 = getResources().getStringArray(R.array.south_indian_method);
                String[] notes = getResources().getStringArray(R.array.south_indian_notes);
                String[] notes2 = getResources().getStringArray(R.array.south_indian_notes2);


                String[] info = getResources().getStringArray(R.array.south_indian_info);
                String[] category = getResources().getStringArray(R.array.south_indian_category);
                String[] difficultword = getResources().getStringArray(R.array.south_indian_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.south_indian_images);
                dbHelper.updateCategory(String.valueOf(categoryId19), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId19), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // The chinese arrays fill this category under the id held in categoryId20.
            long categoryId20 = dbHelper.insertCategory(getString(R.string.chinese));
            if (categoryId20 != 0) {

                String[] words = getResources().getStringArray(R.array.chinese_title);
                String[] words1 = getResources().getStringArray(R.array.chinese_ingredients);
                String[] words2 = getResources().getStringArray(R.array.chinese_method);
                String[] notes = getResources().getStringArray(R.array.chinese_notes);
                String[] notes2 = getResources().getStringArray(R.array.chinese_notes2);


                String[] info = getResources().getStringArray(R.array.chinese_info);
                String[] category = getResources().getStringArray(R.array.chinese_category);
                String[] difficultword = getResources().getStringArray(R.array.chinese_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.chinese_images);
                dbHelper.updateCategory(String.valueOf(categoryId20), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId20), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // The thai_foods arrays follow the shared steps, with thai_foods_images supplying one
            // image per title.
            long categoryId21 = dbHelper.insertCategory(getString(R.string.thai_foods));
            if (categoryId21 != 0) {

                String[] words = getResources().getStringArray(R.array.thai_foods_title);
                String[] words1 = getResources().getStringArray(R.array.thai_foods_ingredients);
                String[] words2 = getResources().getStringArray(R.array.thai_foods_method);
                String[] notes = getResources().getStringArray(R.array.thai_foods_notes);
                String[] notes2 = getResources().getStringArray(R.array.thai_foods_notes2);


                String[] info = getResources().getStringArray(R.array.thai_foods_info);
                String[] category = getResources().getStringArray(R.array.thai_foods_category);
                String[] difficultword = getResources().getStringArray(R.array.thai_foods_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.thai_foods_images);
                dbHelper.updateCategory(String.valueOf(categoryId21), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId21), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // The panjabi arrays fill this category; the stored count equals the length of
            // panjabi_title.
            long categoryId22 = dbHelper.insertCategory(getString(R.string.panjabi));
            if (categoryId22 != 0) {

                String[] words = getResources().getStringArray(R.array.panjabi_title);
                String[] words1 = getResources().getStringArray(R.array.panjabi_ingredients);
                String[] words2 = getResources().getStringArray(R.array.panjabi_method);
                String[] notes = getResources().getStringArray(R.array.panjabi_notes);
                String[] notes2 = getResources().getStringArray(R.array.panjabi_notes2);

                String[] info = getResources().getStringArray(R.array.panjabi_info);
                String[] category = getResources().getStringArray(R.array.panjabi_category);
                String[] difficultword = getResources().getStringArray(R.array.panjabi_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.panjabi_images);
                dbHelper.updateCategory(String.valueOf(categoryId22), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId22), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // The bake_dish arrays fill this category, one row per title.
            long categoryId23 = dbHelper.insertCategory(getString(R.string.bake_dish));
            if (categoryId23 != 0) {

                String[] words = getResources().getStringArray(R.array.bake_dish_title);
                String[] words1 = getResources().getStringArray(R.array.bake_dish_ingredients);
                String[] words2 = getResources().getStringArray(R.array.bake_dish_method);
                String[] notes = getResources().getStringArray(R.array.bake_dish_notes);
                String[] notes2 = getResources().getStringArray(R.array.bake_dish_notes2);

                String[] info = getResources().getStringArray(R.array.bake_dish_info);
                String[] category = getResources().getStringArray(R.array.bake_dish_category);
                String[] difficultword = getResources().getStringArray(R.array.bake_dish_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.bake_dish_images);
                dbHelper.updateCategory(String.valueOf(categoryId23), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId23), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // The category string is italian_foods, while its arrays use the singular italian_food
            // prefix.
            long categoryId24 = dbHelper.insertCategory(getString(R.string.italian_foods));
            if (categoryId24 != 0) {

                String[] words = getResources().getStringArray(R.array.italian_food_title);
                String[] words1 = getResources().getStringArray(R.array.italian_food_ingredients);
                String[] words2 = getResources().getStringArray(R.array.italian_food_method);
                String[] notes = getResources().getStringArray(R.array.italian_food_notes);
                String[] notes2 = getResources().getStringArray(R.array.italian_food_notes2);


                String[] info = getResources().getStringArray(R.array.italian_food_info);
                String[] category = getResources().getStringArray(R.array.italian_food_category);
                String[] difficultword = getResources().getStringArray(R.array.italian_food_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.italian_food_images);
                dbHelper.updateCategory(String.valueOf(categoryId24), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId24), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // Dessert is created as a category with no updateCategory call and no recipe rows, and
            // its returned id is not kept.
            dbHelper.insertCategory(getString(R.string.dessert));

            // The starter block is the last one with recipes; its id is held in categoryId26,
            // following the dessert insert above.
            long categoryId26 = dbHelper.insertCategory(getString(R.string.starter));
            if (categoryId26 != 0) {

                String[] words = getResources().getStringArray(R.array.starter_title);
                String[] words1 = getResources().getStringArray(R.array.starter_ingredients);
                String[] words2 = getResources().getStringArray(R.array.starter_method);
                String[] notes = getResources().getStringArray(R.array.starter_notes);
                String[] notes2 = getResources().getStringArray(R.array.starter_notes2);


                String[] info = getResources().getStringArray(R.array.starter_info);
                String[] category = getResources().getStringArray(R.array.starter_category);
                String[] difficultword = getResources().getStringArray(R.array.starter_difficult_word);


                TypedArray arr = getResources().obtainTypedArray(R.array.starter_images);
                dbHelper.updateCategory(String.valueOf(categoryId26), String.valueOf(words.length));

                for (int i = 0; i < words.length; i++) {
                    dbHelper.insertRecipes(String.valueOf(categoryId26), words[i], words1[i], words2[i], notes[i], notes2[i], info[i], arr.getResourceId(i, -1), category[i], difficultword[i]);
                }
                arr.recycle();
            }

            // Breakfast, like dessert, is inserted only as a category name, with no count update
            // and no recipes.
            dbHelper.insertCategory(getString(R.string.breakfast));


            // Written only after every block has run without throwing, so STORE_DATA equal to
            // "true" means the full sequence completed at least once.
            Pref.putString(this, AppConstant.STORE_DATA, "true");

        } catch (Exception e) {
            // The exception is printed and not rethrown, so onCreate carries on and the timer
            // still opens ActivityMain with whatever rows were inserted before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Runs the full seeding sequence on the caller's thread without checking STORE_DATA. It uses
     * this activity as the Context for resources and the database, so the instance must still be
     * alive when it is called.
     */
    public void addListDB() {
        addRecipeData();
    }
}
