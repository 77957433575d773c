/*
 * Robolectric tests that drive the app from its launcher splash into the main screen and check the
 * database the splash fills from string-array resources. They also cover the DBHelper queries the
 * screens use and how Firebase pushes become toasts or notifications. Most tests first open the
 * splash through App, so the recipe and category tables are filled before any DBHelper call. The
 * push, allRecipes and titles helpers at the end are shared by these tests, and every test reads
 * resources and preferences through the one application context held in ctx.
 */
package com.soltafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.soltafen.DatabaseHelper.DBHelper;
import com.soltafen.model.Category;
import com.soltafen.model.Recipe;
import com.soltafen.notification.ActivityNotification;
import com.soltafen.notification.MyFirebaseInstanceIDService;
import com.soltafen.notification.MyFirebaseMessagingService;
import com.soltafen.ui.activity.ActivityMain;
import com.soltafen.ui.activity.ActivitySplashScreen;
import com.soltafen.util.AppConstant;
import com.soltafen.util.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The start and seeding, the DBHelper rules the screens rest on, and push messages. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Category name → title array, as ActivitySplashScreen pairs them (Dessert, Breakfast: none). */
    private static final int[][] SEED = {
            {R.string.sweets, R.array.sweet_title}, {R.string.coffee_and_tea, R.array.coffee_and_tea_title},
            {R.string.jam_jelly, R.array.jam_jelly_title}, {R.string.icecream, R.array.ice_cream_title},
            {R.string.mukhwas, R.array.mukhwas_title}, {R.string.cake, R.array.cake_title},
            {R.string.cookies, R.array.cookies_title}, {R.string.raita_chatni, R.array.raita_chatni_title},
            {R.string.soup, R.array.soup_title}, {R.string.salad, R.array.salad_title},
            {R.string.pickles, R.array.pickles_title}, {R.string.smoothie, R.array.smoothie_title},
            {R.string.rice_and_dal, R.array.rice_and_dal_title}, {R.string.farali_item, R.array.farali_item_title},
            {R.string.makai_items, R.array.makai_items_title}, {R.string.juice_and_shake, R.array.juice_and_shake_title},
            {R.string.farsan, R.array.farsan_title}, {R.string.naan_paratha_roti, R.array.naan_paratha_roti_title},
            {R.string.gujarati, R.array.desi_sak_title}, {R.string.nasta, R.array.nasta_title},
            {R.string.south_indian, R.array.south_indian_title}, {R.string.chinese, R.array.chinese_title},
            {R.string.thai_foods, R.array.thai_foods_title}, {R.string.panjabi, R.array.panjabi_title},
            {R.string.bake_dish, R.array.bake_dish_title}, {R.string.italian_foods, R.array.italian_food_title},
            {R.string.starter, R.array.starter_title}, {R.string.dessert, 0}, {R.string.breakfast, 0}};

    /**
     * Robolectric's application context, used for resources, preferences, system services and each
     * new DBHelper.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Checks the splash's text, font and quote, then the seeded counts, then that a second start
     * leaves both counts unchanged.
     */
    @Test
    public void startShowsSplashSeedsOnceAndOpensMain() {
        Activity splash = App.splash(null);
        TextView name = splash.findViewById(R.id.tvAppName);
        assertEquals(ctx.getString(R.string.app_name), name.getText().toString());
        // The typeface's shadow keeps the family name it was created from, so the test can check
        // the asset file without rendering.
        ShadowLegacyTypeface font = Shadow.extract(name.getTypeface());
        assertEquals("Christmas in Finland.ttf", font.getFontDescription().getFamilyName());
        String quote = ((TextView) splash.findViewById(R.id.tvRecipeQuotes)).getText().toString();
        List<String> quotes = new ArrayList<>();
        for (int id : new int[]{R.string.one, R.string.two, R.string.three, R.string.four, R.string.five, R.string.six}) {
            quotes.add(ctx.getString(id));
        }
        // The shown quote goes in as the failure message; it must be one of the six quote strings.
        assertTrue(quote, quotes.contains(quote));
        App.idle(4000);
        assertTrue(splash.isFinishing());
        assertTrue(App.next(splash) instanceof ActivityMain);

        Map<String, String> counts = new HashMap<>();
        for (Category c : new DBHelper(ctx).getAllCategory()) {
            counts.put(c.getName(), c.getCat_count());
        }
        assertEquals(29, counts.size());
        int recipes = 0;
        for (int[] s : SEED) {
            // A zero array id counts as no recipes, so Dessert and Breakfast must report "0";
            // cat_count is text, hence String.valueOf, with the category name as the failure
            // message.
            int n = s[1] == 0 ? 0 : ctx.getResources().getStringArray(s[1]).length;
            assertEquals(ctx.getString(s[0]), String.valueOf(n), counts.get(ctx.getString(s[0])));
            recipes += n;
        }
        // The sum over SEED must equal every stored recipe, so no title array is stored twice or
        // dropped.
        assertEquals(recipes, allRecipes());
        assertEquals("true", Pref.getString(ctx, AppConstant.STORE_DATA));

        // The STORE_DATA flag is now "true", so a second start must not add rows: 29 categories
        // and the same recipe total as before.
        assertTrue(App.start() instanceof ActivityMain);
        assertEquals(29, new DBHelper(ctx).getAllCategory().size());
        assertEquals(recipes, allRecipes());
    }

    /** A raised database version rebuilds the recipes at the next start and keeps the favourites. */
    @Test
    public void upgradeRefillsAtStart() {
        App.start();
        new DBHelper(ctx).insertFav("Kept");
        // The favourite is written before the version is lowered, so it exists to be kept through
        // the upgrade.
        SQLiteDatabase db = new DBHelper(ctx).getWritableDatabase();
        db.setVersion(-1); // below database_Version, so the next open upgrades
        db.close();
        assertTrue(App.start() instanceof ActivityMain);
        assertEquals(29, new DBHelper(ctx).getAllCategory().size());
        assertEquals(1, new DBHelper(ctx).showFav("Kept"));
    }

    /** Left before its 4 s, the splash opens nothing until it is back; it listens while in front and is let go at destroy. */
    @Test
    public void splashLeftAndDestroyed() {
        App.providers();
        // Built from the package's launch intent, as the launcher would start it.
        ActivityController<ActivitySplashScreen> splash = Robolectric.buildActivity(ActivitySplashScreen.class,
                ctx.getPackageManager().getLaunchIntentForPackage("com.soltafen")).setup();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        push(service, "first");
        int toasts = ShadowToast.shownToastCount();
        // Paused and resumed, it still toasts a push once.
        splash.pause().resume();
        push(service, "second");
        // The second push must add exactly as many toasts as the first; with one toast per push, 3
        // instead of 2 would mean a second listener after the resume.
        assertEquals(2 * toasts, ShadowToast.shownToastCount());
        splash.pause().stop();
        App.idle(4000);
        // While the splash is stopped, the 4000 ms pass without it starting any activity.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.restart().resume();
        App.idle(4000);
        // After restart and resume, a new wait of 4000 ms does open the main screen.
        assertTrue(App.next(splash.get()) instanceof ActivityMain);
        splash.pause().stop().destroy();
        assertNull(ActivitySplashScreen.getInstance());
    }

    @Test
    public void launchWithMessageOpensNotificationScreen() {
        Activity splash = App.splash("Fresh recipes today");
        App.idle(4000);
        // The message is passed on from splash to main and then from main to the notification
        // screen, so two hops are followed.
        Activity main = App.next(splash);
        Activity shown = App.next(main);
        assertTrue(shown instanceof ActivityNotification);
        assertEquals("Fresh recipes today",
                ((TextView) shown.findViewById(R.id.tvNotificationMessage)).getText().toString());
    }

    @Test
    public void dbHelperRules() {
        App.splash(null);
        DBHelper db = new DBHelper(ctx);
        String dessert = ctx.getString(R.string.dessert);
        // Dessert is already seeded, and inserting the same name again returns 0.
        assertEquals(0, db.insertCategory(dessert));

        // category text "Sweets, Dessert" fills Dessert, "Sweets" alone does not; id "0" is all
        String[] sweets = ctx.getResources().getStringArray(R.array.sweet_title);
        // Titles come from the first two Sweets entries, so the check holds whatever their text
        // is.
        List<String> titles = titles(db.showRecipes("26", dessert));
        assertTrue(titles.toString(), titles.contains(sweets[0]));
        assertFalse(titles.contains(sweets[1]));
        List<Recipe> all = db.showRecipes("0", dessert);
        assertTrue(all.size() > titles.size());
        // Id "0" ignores the name, so the full list equals allRecipes, which passes an empty name.
        assertEquals(allRecipes(), all.size());
        // Pinned at 5 whatever the total is.
        assertEquals(5, db.showAllRecipes().size());

        // history: one row per title, keeping the recipe's own id
        Recipe r = all.get(all.size() - 1);
        for (int i = 0; i < 2; i++) {
            // The id goes in as text; inserting the same title twice must still leave a single
            // row.
            db.insertHistory("1", r.getTitle(), r.getIngredients(), r.getMothod(), r.getNotes(), r.getNotes2(),
                    r.getInfo(), r.getFull(), String.valueOf(r.getId()), r.getCat(), r.getDifficultWord());
        }
        List<Recipe> history = db.showHistory();
        assertEquals(1, history.size());
        assertEquals(r.getId(), history.get(0).getId());
        assertEquals(r.getTitle(), history.get(0).getTitle());

        // favourites by title: add, remove, clear on logout
        db.insertFav(r.getTitle());
        // A second insert of the same title is ignored, so showFav stays at 1.
        db.insertFav(r.getTitle());
        assertEquals(1, db.showFav(r.getTitle()));
        List<Recipe> fav = db.showRecipesFav();
        assertEquals(Arrays.asList(r.getTitle()), titles(fav));
        // The favourite row carries the recipe's id, found through its title.
        assertEquals(r.getId(), fav.get(0).getId());
        db.deleteFav(r.getTitle());
        assertEquals(0, db.showFav(r.getTitle()));
        db.insertFav(sweets[0]);
        db.insertFav(sweets[1]);
        assertEquals(2, db.showRecipesFav().size());
        db.logoutUserResetFav();
        assertTrue(db.showFavList().isEmpty());
        assertTrue(db.showRecipesFav().isEmpty());

        // more rows than one cursor window holds are all listed
        SQLiteDatabase w = db.getWritableDatabase();
        // A recursive CTE makes 1500 rows, each with 2000 hex characters of ingredients (hex of
        // 1000 zero bytes), about 3 MB in all, more than Android's default 2 MB cursor window; the
        // bound values are the row count, cat_id, blob size and category name.
        w.execSQL("WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < ?) INSERT INTO recipe"
                + " (cat_id, title, ingredients, category) SELECT ?, 'Bulk ' || i, hex(zeroblob(?)), ? FROM n", new Object[]{1500, "1", 1000, "Bulk"});
        w.close();
        assertEquals(1500, db.showRecipes("1", "Bulk").size());
    }

    @Test
    public void pushMessageToastsInFrontOrNotifiesInBackground() {
        App.splash(null);
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notes = shadowOf(nm);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // With no preference set, notifications start as "true" after the splash.
        assertEquals("true", Pref.getString(ctx, AppConstant.NOTIFICTION));

        Pref.putString(ctx, AppConstant.NOTIFICTION, "false");
        push(service, "off");
        assertEquals(0, ShadowToast.shownToastCount());

        Pref.putString(ctx, AppConstant.NOTIFICTION, "true");
        push(service, "hello");
        // In front, the push text itself is toasted and no notification is posted.
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(0, notes.size());
        int toasts = ShadowToast.shownToastCount();

        // app in the background: a notification that opens the splash with the message
        shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(new ArrayList<ActivityManager.RunningAppProcessInfo>());
        Pref.putString(ctx, AppConstant.NOTIFICTION, "false");
        push(service, "off");
        assertEquals(0, notes.size());
        Pref.putString(ctx, AppConstant.NOTIFICTION, "true");
        push(service, "later");
        // The toast count is unchanged, so a background push notifies instead of toasting.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(1, notes.size());
        Notification n = notes.getAllNotifications().get(0);
        // The saved intent of the PendingIntent's shadow is what a tap would start: the splash,
        // carrying the message extra.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ActivitySplashScreen.class.getName(), tap.getComponent().getClassName());
        assertEquals("later", tap.getStringExtra("message"));
        App.open(tap);
        // Opening that intent clears the posted notification.
        assertEquals(0, notes.size());
    }

    @Test
    public void newTokenIsStoredAndSubscribes() {
        Activity splash = App.splash(null);
        // no token stored yet: the splash starts the token service
        List<String> started = new ArrayList<>();
        // Drains every service start the splash queued, since the token service need not be first.
        for (Intent i; (i = shadowOf(splash).getNextStartedService()) != null; ) {
            started.add(String.valueOf(i.getComponent()));
        }
        assertTrue(started.toString(), started.contains(
                new ComponentName(splash, MyFirebaseInstanceIDService.class).toString()));
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("t");
        // idle(0) runs the work the token callback posted before the stored token is read.
        App.idle(0);
        assertEquals("t", Pref.getString(ctx, AppConstant.DEVICE_TOKEN));
        // the splash subscribed: Firebase queued the topic operation in its own store
        Context firebase = FirebaseApp.getInstance().getApplicationContext();
        // Firebase keeps its pending topic operations in its own shared preferences, read here
        // through Firebase's context.
        String queue = firebase.getSharedPreferences("com.google.android.gms.appid", 0).getString("topic_operation_queue", "");
        assertTrue(queue, queue.contains("S!recipe_global"));
    }

    /**
     * Sends a data-only message with the text under the "message" key; "x" is the builder's
     * destination. Idling afterwards runs any posted toast or notification work.
     */
    private void push(MyFirebaseMessagingService service, String text) {
        service.onMessageReceived(new RemoteMessage.Builder("x").addData("message", text).build());
        App.idle(0);
    }

    /**
     * Id "0" lists every recipe, so the empty name has no effect.
     */
    private int allRecipes() {
        return new DBHelper(ctx).showRecipes("0", "").size();
    }

    /**
     * Keeps the list order, so equality checks compare titles in the order the query returned
     * them.
     */
    private static List<String> titles(List<Recipe> recipes) {
        List<String> titles = new ArrayList<>();
        for (Recipe r : recipes) {
            titles.add(r.getTitle());
        }
        return titles;
    }
}
