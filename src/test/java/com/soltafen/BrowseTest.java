/*
 * Drives the recipe app under Robolectric through its browsing screens and checks what each one
 * shows and starts. Every test starts from App.start or App.open, then moves on by clicking views,
 * tapping list rows with tap, pressing the search key with search, or choosing drawer items with
 * drawer. The next screen comes from the intent just started, through App.next, or through launch
 * when the test must later pause, resume or destroy that screen. Expected values come from the
 * DBHelper database and the string resources, so the assertions follow the bundled data. State
 * carries between steps through Pref, the SQLite database and the in-memory Firebase database.
 */
package com.soltafen;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;
import com.soltafen.DatabaseHelper.DBHelper;
import com.soltafen.model.Category;
import com.soltafen.ui.activity.ActivityCookFoodSafely;
import com.soltafen.ui.activity.ActivityCookingTerms;
import com.soltafen.ui.activity.ActivityLanguageSelection;
import com.soltafen.ui.activity.ActivityMain;
import com.soltafen.ui.activity.ActivityRead;
import com.soltafen.ui.activity.ActivityRecipe;
import com.soltafen.ui.activity.ActivityRecipeDetail;
import com.soltafen.ui.activity.ActivityRecipeHistory;
import com.soltafen.ui.activity.ActivityZoomImage;
import com.soltafen.ui.activity.FavUnfavDialog;
import com.soltafen.util.AppConstant;
import com.soltafen.util.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/** Browsing: categories, recipe grid, recipe page, read aloud, language, favourites, history, info pages. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Separator between steps in the recipe resource strings: the notes split on it into prep,
     * cook and total time, and the method splits into the steps read aloud.
     */
    private static final String STEP = "<br /> <br />";
    /**
     * Application context used for resources, DBHelper and Pref; the activities under test use the
     * same application.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Categories: "All" plus every category, search, no-match text, tap → grid, back twice. */
    @Test
    public void categories() {
        // App.start has already passed the splash, so this is the main screen with the category
        // list.
        ActivityMain main = (ActivityMain) App.start();
        AdapterView<?> list = main.findViewById(R.id.lvCategory);
        String dessert = ctx.getString(R.string.dessert), dessertId = null;
        List<String> all = new ArrayList<>(Arrays.asList("All"));
        // Expected rows are a leading "All" and then each stored category name. dessertId ends as
        // the id of the last category named like R.string.dessert, or null if there is none.
        for (Category c : new DBHelper(ctx).getAllCategory()) {
            all.add(c.getName());
            dessertId = c.getName().equals(dessert) ? c.getId() : dessertId;
        }
        List<String> rows = App.rows(list);
        assertEquals("All", rows.get(0));
        // Only the first row's position is checked exactly; same compares the remaining rows
        // without regard to order.
        same(all, rows);

        // The query is upper case, while matching lowers the names and compares them with "ca", so
        // the app's search must ignore case and match anywhere in the name.
        search(main, "CA");
        List<String> found = matching(rows, "ca");
        // Makes sure the query really filters: at least one row matches and at least one does not.
        assertTrue(found.size() > 0 && found.size() < rows.size());
        // The filtered list must keep the order of the full list, because matching preserves that
        // order and assertEquals compares lists position by position.
        assertEquals(found, App.rows(list));
        // This leaves the list empty and the no-match text shown, which the click below depends
        // on.
        noMatch(main, list, R.string.no_record_cat_search);
        // Tapping the no-match text lists every category again, once.
        App.click(main.findViewById(R.id.tvNoRecords));
        same(all, App.rows(list));
        // A later search that matches drops the no-match text.
        search(main, dessert);
        // Searching the full category name narrows the list to that single row.
        assertEquals(Arrays.asList(dessert), App.rows(list));
        assertEquals("", noRecords(main));
        // Tapping the only remaining row must start the grid screen with that category's name and
        // id as extras.
        tap(list, dessert);
        Intent grid = started(main, ActivityRecipe.class);
        assertEquals(dessert, grid.getStringExtra("cat_name"));
        assertEquals(dessertId, grid.getStringExtra("cat_id"));

        // The first back press only shows a toast and keeps the screen open; the second one
        // finishes it.
        main.onBackPressed();
        assertEquals(ctx.getString(R.string.press_again_for_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Categories: an empty database shows the no-records text; tapping it loads again. */
    @Test
    public void emptyDatabaseRetries() {
        // The main screen is opened directly, without the splash, and is expected to find no
        // categories.
        App.providers();
        ActivityMain main = App.open(new Intent(ctx, ActivityMain.class));
        assertEquals(ctx.getString(R.string.no_record_cat), noRecords(main));
        // The category is inserted after the screen has loaded, so the retry must read the
        // database again instead of reusing its first result.
        new DBHelper(ctx).insertCategory("Soup");
        App.click(main.findViewById(R.id.tvNoRecords));
        assertEquals("", noRecords(main));
        // Exact order is checked: "All" comes first, then the one inserted category.
        assertEquals(Arrays.asList("All", "Soup"), App.rows((AdapterView<?>) main.findViewById(R.id.lvCategory)));
    }

    /** Recipe grid: by category name, "All", title search, no-match text and retry, ad counter. */
    @Test
    public void recipeGrid() {
        ActivityMain main = (ActivityMain) App.start();
        // "All" gives the grid of every stored recipe, because recipeTitles("") matches every
        // category text.
        tap((AdapterView<?>) main.findViewById(R.id.lvCategory), "All");
        ActivityRecipe all = App.next(main);
        same(recipeTitles(""), titles(grid(all)));
        // The splash sets the ad counter to "0"; each create and resume moves it on (0→1→2→0→…).
        assertEquals("2", Pref.getString(ctx, AppConstant.SCREEN_CHANGE));

        tap((AdapterView<?>) main.findViewById(R.id.lvCategory), ctx.getString(R.string.dessert));
        // launch keeps the controller so this grid can be paused, resumed and destroyed later.
        ActivityController<ActivityRecipe> controller = launch(main, ActivityRecipe.class);
        ActivityRecipe recipe = controller.get();
        // The first grid left the counter at "2"; this grid's create wraps it to "0" and its
        // resume moves it to "1".
        assertEquals("1", Pref.getString(ctx, AppConstant.SCREEN_CHANGE));
        // A recipe is counted as a dessert when its category text contains the name, so one recipe
        // can belong to several categories.
        List<String> desserts = recipeTitles(ctx.getString(R.string.dessert));
        String[] sweets = ctx.getResources().getStringArray(R.array.sweet_title);
        // Sweets' first recipe names Dessert in its category text, its second does not.
        assertTrue(desserts.contains(sweets[0]));
        assertFalse(desserts.contains(sweets[1]));
        same(desserts, titles(grid(recipe)));

        noMatch(recipe, grid(recipe), R.string.no_record_recipe);
        // Takes the second space-separated word of the first sweet's title, so that title needs at
        // least two words. The word is searched in upper case and matched in lower case, which
        // checks that the search ignores case.
        String word = sweets[0].split(" ")[1];
        search(recipe, word.toUpperCase(Locale.ROOT));
        same(matching(desserts, word.toLowerCase()), titles(grid(recipe)));
        assertEquals("", noRecords(recipe));
        // Retry after a search that found nothing shows the whole category again.
        search(recipe, "zzz");
        App.click(recipe.findViewById(R.id.tvNoRecords));
        assertEquals("", noRecords(recipe));
        // Only the size is checked, because the retry restores the whole category.
        assertEquals(desserts.size(), grid(recipe).getAdapter().getCount());

        // Only resume moves the counter here, from "1" to "2"; pause leaves it unchanged.
        controller.pause().resume();
        assertEquals("2", Pref.getString(ctx, AppConstant.SCREEN_CHANGE));
        // A closed grid is let go.
        controller.pause().stop().destroy();
        // Destroying the grid must clear its static mInstance field.
        assertNull(ActivityRecipe.mInstance);
    }

    /** The recipe page and what it links to. */
    @Test
    public void recipePage() {
        // Opens the first sweet from the Dessert grid. raw returns item 0 of each sweet_* array,
        // so the expected title, notes, method and words all belong to this same recipe.
        ActivityRecipeDetail detail = page(dessert((ActivityMain) App.start()), raw(R.array.sweet_title));
        // The notes split into prep, cook and total time, in that order.
        String[] notes = raw(R.array.sweet_notes).split(STEP);
        String method = raw(R.array.sweet_method), title = raw(R.array.sweet_title);
        assertEquals(title, title(detail));
        assertEquals(notes[0], text(detail, R.id.tvPrepTime));
        assertEquals(notes[1], text(detail, R.id.tvCookTime));
        assertEquals(notes[2], text(detail, R.id.tvTotalTime));
        // The method is shown with its HTML rendered, so it is compared with the text of
        // Html.fromHtml.
        assertEquals(Html.fromHtml(method).toString(), text(detail, R.id.method));

        // Each difficult word is a link over that word; tapping it searches the web for it.
        TextView ingredients = detail.findViewById(R.id.ingredients);
        Spanned spanned = (Spanned) ingredients.getText();
        // The difficult words are comma-separated. A link matches a word when the text it covers
        // equals the word ignoring case; if several spans match, the last one found is kept.
        for (String word : raw(R.array.sweet_difficult_word).split(",")) {
            ClickableSpan link = null;
            for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().equalsIgnoreCase(word)) {
                    link = span;
                }
            }
            assertNotNull("no link over " + word, link);
            link.onClick(ingredients);
            // Each link click starts one web-search intent, which is taken off here so the next
            // word's check reads its own intent.
            Intent web = shadowOf(detail).getNextStartedActivity();
            assertEquals(Intent.ACTION_WEB_SEARCH, web.getAction());
            assertEquals(word, web.getStringExtra(SearchManager.QUERY));
        }

        App.click(detail.findViewById(R.id.backdrop));
        Intent zoom = started(detail, ActivityZoomImage.class);
        // The zoom screen receives the drawable resource id as a decimal string in imageUrl.
        assertEquals("" + R.drawable.img_sweets, zoom.getStringExtra("imageUrl"));
        assertEquals(title, zoom.getStringExtra("title"));
        assertEquals(ctx.getString(R.string.sweets), zoom.getStringExtra("subTitle"));
        App.click(detail.findViewById(R.id.ivMethod));
        // Both the method button and the ingredients button start the read screen, each with its
        // own raw text in the mrthodIn extra.
        assertEquals(method, started(detail, ActivityRead.class).getStringExtra("mrthodIn"));
        App.click(detail.findViewById(R.id.ivIngredints));
        assertEquals(raw(R.array.sweet_ingredients), started(detail, ActivityRead.class).getStringExtra("mrthodIn"));

        // The picture needs storage permission: the first tap asks, a tap once granted shares text and
        // picture (the host's media store gives the first insert id 1 and this stream).
        App.click(detail.findViewById(R.id.ivShare));
        // While the permission is not granted, a share tap only requests storage permission.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertEquals(WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Once refused, a tap says why and asks again.
        shadowOf(detail.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        App.click(detail.findViewById(R.id.ivShare));
        assertEquals(ctx.getString(R.string.storage_permission), ShadowToast.getTextOfLatestToast());
        // A different request object shows the app asked again instead of leaving the first
        // request as the last one.
        assertNotSame(asked, shadowOf(detail).getLastRequestedPermission());
        shadowOf(detail.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        Uri stored = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        // The id is set to 0 before the share so that the picture insert lands at the /1 URI
        // registered next.
        shadowOf(detail.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(detail.getContentResolver()).registerOutputStream(stored, picture);
        App.click(detail.findViewById(R.id.ivShare));
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(stored, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // At least one byte written to the registered stream shows the picture was stored.
        assertTrue(picture.size() > 0);
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the category name and recipe title on separate lines,
        // contains the total time and the rendered method, and ends with the link string.
        assertTrue(shared, shared.startsWith(ctx.getString(R.string.sweets) + "\n" + title + "\n") && shared.contains(notes[2])
                && shared.contains(Html.fromHtml(method).toString()) && shared.endsWith(ctx.getString(R.string.link)));
        // A media store that refuses the next picture leaves the text to share.
        refuse(detail, 2);
        // The first picture went to id 1, so this share's picture is insert 2, which refuse made
        // fail; the share falls back to plain text.
        App.click(detail.findViewById(R.id.ivShare));
        Intent textOnly = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", textOnly.getType());
        assertNull(textOnly.getParcelableExtra(Intent.EXTRA_STREAM));
        // The text is exactly the same as in the earlier share that included the picture.
        assertEquals(shared, textOnly.getStringExtra(Intent.EXTRA_TEXT));

        // Up to five suggestions; tapping one replaces this page with that recipe.
        LinearLayout suggestions = detail.findViewById(R.id.llRecipes);
        // There are five suggestions unless the database holds fewer recipes than that.
        assertEquals(Math.min(5, recipeTitles("").size()), suggestions.getChildCount());
        View first = suggestions.getChildAt(0);
        App.click(first);
        // Choosing a suggestion finishes the current page, and the next page opened must carry the
        // suggestion's title.
        assertTrue(detail.isFinishing());
        assertEquals(((TextView) first.findViewById(R.id.tvTitle)).getText().toString(), title(App.next(detail)));
    }

    /** Favourite on/off (local + remote), signed-out dialog, offline, the favourites screen. */
    @Test
    public void favourites() {
        ActivityMain main = (ActivityMain) App.start();
        // A title with '.', which database keys can't hold.
        String dotted = "Mrs. Lee's Kheer";
        // Its category text is the dessert string, so the Dessert grid lists it together with the
        // other desserts.
        new DBHelper(ctx).insertRecipes("1", dotted, "Rice", "Boil", "", "", "", R.drawable.img_sweets, ctx.getString(R.string.dessert), "");
        ActivityRecipe grid = dessert(main);
        List<String> titles = titles(grid(grid));
        // Opened from grid position 1 or 2, not from the favourites list.
        String title = titles.get(titles.get(1).equals(dotted) ? 2 : 1);
        ActivityRecipeDetail detail = page(grid, title);
        View fav = detail.findViewById(R.id.ivFav), unfav = detail.findViewById(R.id.ivUnfav);

        // Before this test stores a user id in Pref, the unfav button only opens the sign-in
        // dialog and saves no favourite.
        App.click(unfav);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FavUnfavDialog);
        assertEquals(ctx.getString(R.string.popup_for_fav_recipe), ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(0, new DBHelper(ctx).showFav(title));
        dialog.dismiss();

        String uid = "uid-browse-fav";
        // A stored user id counts as signed in; remote favourites are kept under user-fav/<uid>.
        Pref.putString(ctx, AppConstant.USER_ID, uid);
        // The favourites screen opens while the list is still empty and stays open, so the test
        // can watch its list update.
        drawer(main, R.id.nav_recipes);
        Activity open = App.next(main);
        assertEquals(ctx.getString(R.string.no_record_fav), noRecords(open));
        AdapterView<?> openList = open.findViewById(R.id.lvView);

        // Offline: nothing changes, the user is told, and the buttons still work afterwards.
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app treat the device as offline; the original network
        // info is restored afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        App.click(unfav);
        assertEquals(ctx.getString(R.string.no_internet), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, new DBHelper(ctx).showFav(title));
        assertTrue(unfav.isClickable() && fav.isClickable());
        shadowOf(cm).setActiveNetworkInfo(online);

        App.click(unfav);
        assertEquals(1, new DBHelper(ctx).showFav(title));
        // The remote favourite uses the title as both key and value.
        assertEquals(title, App.read("user-fav/" + uid + "/" + title));
        // The favourites screen that is already open refreshes without being reopened.
        assertEquals(Arrays.asList(title), titles(openList));
        assertEquals(View.VISIBLE, fav.getVisibility());
        assertEquals(View.GONE, unfav.getVisibility());
        App.click(fav);
        assertEquals(0, new DBHelper(ctx).showFav(title));
        assertNull(App.read("user-fav/" + uid + "/" + title));
        // Removing the favourite clears the local count, the remote value and the open list.
        assertTrue(titles(openList).isEmpty());
        assertEquals(View.GONE, fav.getVisibility());
        assertEquals(View.VISIBLE, unfav.getVisibility());
        App.click(unfav);
        App.click(page(grid, dotted).findViewById(R.id.ivUnfav));
        assertEquals(1, new DBHelper(ctx).showFav(dotted));
        // In the key, '.' is replaced by ',' (so "Mrs. Lee's Kheer" becomes "Mrs, Lee's Kheer"),
        // while the stored value keeps the original title.
        assertEquals(dotted, App.read("user-fav/" + uid + "/Mrs, Lee's Kheer"));

        drawer(main, R.id.nav_recipes);
        Activity screen = App.next(main);
        AdapterView<?> list = screen.findViewById(R.id.lvView);
        // A freshly opened favourites screen lists both recipes, in any order.
        same(Arrays.asList(title, dotted), titles(list));
        // The upper-cased query must still find the title, so this search also ignores case.
        search(screen, title.toUpperCase(Locale.ROOT));
        assertEquals(Arrays.asList(title), titles(list));
        noMatch(screen, list, R.string.no_record_fav_search);
    }

    /** History: back from a recipe page records it; the history screen lists and searches it. */
    @Test
    public void history() {
        ActivityMain main = (ActivityMain) App.start();
        drawer(main, R.id.nav_history);
        // No recipe has been visited yet, so the history screen starts with its no-records text.
        assertEquals(ctx.getString(R.string.no_record_history), noRecords(App.next(main)));

        ActivityRecipe grid = dessert(main);
        // Takes the first two titles of the Dessert grid, so at least two desserts are needed.
        // Each one is opened and then left with back, which records it.
        List<String> visited = titles(grid(grid)).subList(0, 2);
        for (String title : visited) {
            ActivityRecipeDetail detail = page(grid, title);
            detail.onBackPressed();
            assertTrue(detail.isFinishing());
        }
        drawer(main, R.id.nav_history);
        ActivityController<ActivityRecipeHistory> controller = launch(main, ActivityRecipeHistory.class);
        Activity history = controller.get();
        AdapterView<?> list = history.findViewById(R.id.lvView);
        // The history lists both visited recipes, in any order.
        same(visited, titles(list));
        search(history, visited.get(1));
        assertEquals(Arrays.asList(visited.get(1)), titles(list));
        noMatch(history, list, R.string.no_record_history_searxh);
        // A closed history screen is let go.
        controller.pause().stop().destroy();
        assertNull(ActivityRecipeHistory.mInstance);
    }

    /** Read aloud: steps, read / next / previous with highlight, the ends, accent, language screen. */
    @Test
    public void readAloud() {
        ActivityRecipeDetail detail = page(dessert((ActivityMain) App.start()), raw(R.array.sweet_title));
        App.click(detail.findViewById(R.id.ivMethod));
        ActivityController<ActivityRead> controller = launch(detail, ActivityRead.class);
        ActivityRead read = controller.get();
        // The expected steps are the method split on STEP, each rendered from HTML, which is the
        // text the engine is given to speak.
        String[] steps = raw(R.array.sweet_method).split(STEP);
        for (int i = 0; i < steps.length; i++) {
            steps[i] = Html.fromHtml(steps[i]).toString();
        }
        AdapterView<?> list = read.findViewById(R.id.lvRead);
        assertEquals(steps.length, list.getAdapter().getCount());

        // Shadow of the speech engine the read screen created when it opened.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        App.click(read.findViewById(R.id.btnRead));
        assertEquals(steps[0], tts.getLastSpokenText());
        App.click(read.findViewById(R.id.ivMethodNext));
        assertEquals(steps[1], tts.getLastSpokenText());
        assertEquals(1, read.currentPos);
        // Only the current step's row carries the gray_light background.
        assertTrue(highlighted(list, 1) && !highlighted(list, 0));
        App.click(read.findViewById(R.id.ivMethodPrev));
        assertEquals(steps[0], tts.getLastSpokenText());
        assertTrue(highlighted(list, 0));

        // Before the first step and past the last one nothing is spoken.
        int spoken = tts.getSpokenTextList().size();
        // At step 0, previous speaks nothing.
        App.click(read.findViewById(R.id.ivMethodPrev));
        assertEquals(spoken, tts.getSpokenTextList().size());
        // There is one more click than there are steps, so the last click goes past the end; the
        // last text spoken must still be the final step.
        for (int i = 0; i <= steps.length; i++) {
            App.click(read.findViewById(R.id.ivMethodNext));
        }
        assertEquals(steps[steps.length - 1], tts.getLastSpokenText());
        assertEquals(spoken + steps.length, tts.getSpokenTextList().size());

        // Gear → language screen; UK is stored, shown on reopening and used once back on this screen.
        App.click(read.findViewById(R.id.ivSetting));
        ActivityLanguageSelection language = App.next(read);
        App.click(language.findViewById(R.id.rbUk));
        // The choice is stored in Pref as soon as the radio button is clicked.
        assertEquals(AppConstant.UK, Pref.getString(ctx, AppConstant.LANGUAGE_ACCENT));
        ActivityLanguageSelection again = App.open(new Intent(ctx, ActivityLanguageSelection.class));
        // A new language screen reads the stored accent back from Pref and checks the matching
        // button.
        assertEquals(R.id.rbUk, ((RadioGroup) again.findViewById(R.id.rgLanguage)).getCheckedRadioButtonId());
        TextToSpeech before = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Resuming makes the read screen create a new engine that uses the stored accent.
        controller.pause().resume();
        // The engine it replaces is shut down.
        assertTrue(shadowOf(before).isShutdown());
        // Robolectric's engine never answers by itself: give the app its onInit.
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // With UK stored, a successful init sets the engine language to Locale.UK.
        assertEquals(Locale.UK, shadowOf(engine).getCurrentLanguage());

        // An engine that fails to start is reported.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.ERROR);
        // A failed init shows error_creating_speech in an alert dialog.
        assertEquals(ctx.getString(R.string.error_creating_speech), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** The info pages render their HTML; the diet picture opens the zoom screen, whose save stores it. */
    @Test
    public void infoPagesAndZoom() {
        ActivityMain main = (ActivityMain) App.start();
        drawer(main, R.id.nav_cook_food_safely);
        // launch keeps the controller so this page can be destroyed later.
        ActivityController<ActivityCookFoodSafely> safely = launch(main, ActivityCookFoodSafely.class);
        html(safely.get(), R.id.tvClean, R.id.tvCook, R.id.tvStoring, R.id.tvWash, R.id.tvFoodStore,
                R.id.tvBulkBuy, R.id.tvBuyInSeason, R.id.tvLeftOver);
        drawer(main, R.id.nav_cooking_words);
        ActivityController<ActivityCookingTerms> terms = launch(main, ActivityCookingTerms.class);
        html(terms.get(), R.id.tvCookingWordsLiquied, R.id.tvCookingWordsSolid, R.id.tvCookingWordsOven, R.id.tvCookingWords2);
        // Closed pages are let go.
        safely.pause().stop().destroy();
        terms.pause().stop().destroy();
        assertNull(ActivityCookFoodSafely.mInstance);
        assertNull(ActivityCookingTerms.mInstance);
        drawer(main, R.id.nav_healthy_eating);
        Activity eating = App.next(main);
        // text casts each id to TextView, so every id passed here, ivHealthyEating included, must
        // name a TextView.
        html(eating, R.id.ivHealthyEating, R.id.tvPlanningMon, R.id.tvPlanningTue, R.id.tvPlanningWed,
                R.id.tvPlanningThu, R.id.tvPlanningFri, R.id.tvPlanningSat, R.id.tvPlanningSun);

        App.click(eating.findViewById(R.id.ivHealthyDiet));
        ActivityZoomImage zoom = App.next(eating);
        assertNotNull(((ImageView) zoom.findViewById(R.id.ivZoomImage)).getDrawable());
        assertEquals(ctx.getString(R.string.navigation_healthy_eating), text(zoom, R.id.tvTitle));
        // Save writes the picture to the media store under its title.
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // As in the share test, the id is set to 0 before the save so the insert lands at the /1
        // URI registered next.
        shadowOf(zoom.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(zoom.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), picture);
        // Runs AsyncTask work on the calling thread, so the save finishes inside the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        App.click(zoom.findViewById(R.id.btnSave));
        // These toast texts are literals, not string resources.
        assertEquals("Image download successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(picture.size() > 0);
        ShadowContentResolver.InsertStatement saved = shadowOf(zoom.getContentResolver()).getInsertStatements().get(0);
        // The first insert's DISPLAY_NAME must be the picture's title.
        assertEquals(ctx.getString(R.string.navigation_healthy_eating), saved.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // A store that refuses the next picture is reported as a failure.
        refuse(zoom, 2);
        App.click(zoom.findViewById(R.id.btnSave));
        assertEquals("Image download failed.", ShadowToast.getTextOfLatestToast());
    }

    // --- helpers ---

    /** The media store refuses to take the picture of its insert number n. */
    private static void refuse(Activity activity, int n) {
        // Registers a supplier that throws for the URI of insert id n, so opening a stream for
        // that row fails while other ids are unaffected.
        shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + n), () -> {
                    throw new IllegalStateException("storage full");
                });
    }

    /** Taps Dessert in the category list and returns the grid it opens. */
    private ActivityRecipe dessert(ActivityMain main) {
        tap((AdapterView<?>) main.findViewById(R.id.lvCategory), ctx.getString(R.string.dessert));
        return App.next(main);
    }

    /** Taps the recipe in the grid and returns its page. */
    private static ActivityRecipeDetail page(ActivityRecipe grid, String title) {
        tap(grid(grid), title);
        return App.next(grid);
    }

    /** The intent `from` started last, which must open the given screen. */
    private static Intent started(Activity from, Class<? extends Activity> type) {
        // Takes the intent off Robolectric's record of started activities, so each intent is
        // checked only once. A NullPointerException follows when nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen `from` started last, keeping its controller for pause and resume. */
    private static <T extends Activity> ActivityController<T> launch(Activity from, Class<T> type) {
        // Builds the screen from the intent that was started, not from a new one, so the screen
        // gets its extras; setup runs it through resume.
        ActivityController<T> controller = Robolectric.buildActivity(type, started(from, type)).setup();
        App.idle(0);
        return controller;
    }

    /** Types the query into the screen's search box and presses the keyboard's search key. */
    private static void search(Activity activity, String query) {
        // Takes the search view's first child as its text box, so this depends on that layout.
        TextView box = (TextView) ((ViewGroup) activity.findViewById(R.id.search_view)).getChildAt(0);
        box.setText(query);
        // IME_ACTION_SEARCH runs the box's editor-action handling just as the keyboard's search
        // key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.idle(0);
    }

    /** A search for "zzz" empties the list and shows the screen's no-match text with the query. */
    private static void noMatch(Activity activity, AdapterView<?> list, int text) {
        search(activity, "zzz");
        assertEquals(0, list.getAdapter().getCount());
        // The no-match string is a format string that takes the query as its argument.
        assertEquals(activity.getString(text, "zzz"), noRecords(activity));
    }

    /** The no-records text, or "" while it is hidden. */
    private static String noRecords(Activity activity) {
        TextView view = activity.findViewById(R.id.tvNoRecords);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /**
     * Compares without regard to order: the lists must have the same size and the same distinct
     * values, so [a, b] equals [b, a].
     */
    private static void same(List<String> expected, List<String> actual) {
        assertEquals(expected.size(), actual.size());
        assertEquals(new HashSet<>(expected), new HashSet<>(actual));
    }

    /**
     * The names are lowered but the query is not, so the query must already be lower case. For
     * example, "ca" matches "Cakes".
     */
    private static List<String> matching(List<String> names, String lowerCase) {
        List<String> found = new ArrayList<>();
        for (String name : names) {
            if (name.toLowerCase().contains(lowerCase)) {
                found.add(name);
            }
        }
        return found;
    }

    /** Clicks the row whose first text is the given one. */
    private static void tap(AdapterView<?> list, String text) {
        // The row is found by its first text, so if titles repeat, the first such row is clicked.
        List<String> titles = titles(list);
        assertTrue(text + " not in " + titles, titles.contains(text));
        // Clicks a view fresh from the adapter, not one laid out in the list, so only listeners
        // the adapter set on the row view react; the list's item-click listener is not called.
        list.getAdapter().getView(titles.indexOf(text), null, list).performClick();
        App.idle(0);
    }

    private static List<String> titles(AdapterView<?> list) {
        List<String> titles = new ArrayList<>();
        for (String row : App.rows(list)) {
            // Keeps the first " | "-joined part of the row text that App.rows builds from the
            // row's visible TextViews.
            titles.add(row.split(" \\| ")[0]);
        }
        return titles;
    }

    private static void drawer(Activity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        App.idle(0);
    }

    private static AdapterView<?> grid(Activity activity) {
        return activity.findViewById(R.id.lvRecipe);
    }

    private static String title(ActivityRecipeDetail detail) {
        // The page title is read from the collapsing toolbar rather than the action bar.
        return ((CollapsingToolbarLayout) detail.findViewById(R.id.collapsing_toolbar)).getTitle().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean highlighted(AdapterView<?> list, int row) {
        View view = list.getAdapter().getView(row, null, list).findViewById(R.id.tvRead);
        // A row counts as highlighted when the background of its tvRead view is a ColorDrawable of
        // gray_light; the cast fails for any other kind of background.
        return ((ColorDrawable) view.getBackground()).getColor() == view.getContext().getColor(R.color.gray_light);
    }

    /** Each text is shown, with its markup rendered rather than printed. */
    private static void html(Activity page, int... ids) {
        for (int id : ids) {
            String shown = text(page, id);
            assertFalse(page.getResources().getResourceEntryName(id) + " is empty", shown.trim().isEmpty());
            // Markup that was not rendered, or was escaped, would leave '<' or "&lt;" in the shown
            // text.
            assertFalse(shown, shown.contains("<") || shown.contains("&lt;"));
        }
    }

    /** The first item of a string array. */
    private String raw(int array) {
        // Item 0 of each recipe array belongs to the first recipe, so the arrays line up with one
        // another.
        return ctx.getResources().getStringArray(array)[0];
    }

    /** Titles of the stored recipes whose category text contains the name. */
    private List<String> recipeTitles(String name) {
        List<String> titles = new ArrayList<>();
        // Reads the recipe table directly, outside the app's screens; the cursor is closed by
        // try-with-resources.
        try (Cursor c = new DBHelper(ctx).getReadableDatabase().rawQuery("select title, category from recipe", null)) {
            while (c.moveToNext()) {
                // The category is matched by substring, and every string contains "", so
                // recipeTitles("") returns every recipe.
                if (c.getString(1).contains(name)) {
                    titles.add(c.getString(0));
                }
            }
        }
        return titles;
    }
}
