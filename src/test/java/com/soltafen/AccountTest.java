/*
 * Robolectric tests that drive the account screens through the navigation drawer the way a user
 * would, and check what they start, show and store. Each test starts the main screen with App,
 * opens drawer items through pick, types into fields with fill and submit, and reads back snackbar
 * texts, dialogs, preferences and database values. Firebase accounts and database nodes are
 * created or written directly in the test to set up each case. The helpers at the end find views
 * by id, walk the view tree for the snackbar text and pick the newest shown dialog of a given
 * class.
 */
package com.soltafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.soltafen.DatabaseHelper.DBHelper;
import com.soltafen.facebook.AppInviteWithFacebook;
import com.soltafen.ui.activity.*;
import com.soltafen.util.AppConstant;
import com.soltafen.util.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The drawer, sign-in, registration, passwords, profile, settings, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void drawerSignedOutOpensEveryScreen() {
        Activity main = App.start();
        NavigationView nav = drawer(main);
        View header = nav.getHeaderView(0);
        assertEquals(main.getString(R.string.guest_user), text(header, R.id.tvUserName));
        assertEquals(main.getString(R.string.guest_user), text(header, R.id.tvUserNameImage));

        // items and screens are parallel arrays: the item at each index must start the screen at
        // the same index, so while signed out both feedback and login lead to the login screen.
        int[] items = {R.id.nav_cook_food_safely, R.id.nav_cooking_words, R.id.nav_healthy_eating,
                R.id.nav_audio_voice_language, R.id.nav_settings, R.id.nav_history, R.id.nav_feedback,
                R.id.nav_login, R.id.nav_invite_app};
        Class<?>[] screens = {ActivityCookFoodSafely.class, ActivityCookingTerms.class, ActivityEatting.class,
                ActivityLanguageSelection.class, ActivitySetting.class, ActivityRecipeHistory.class,
                ActivityLogin.class, ActivityLogin.class, AppInviteWithFacebook.class};
        for (int i = 0; i < items.length; i++) {
            assertEquals(screens[i].getName(), pick(main, items[i]).getComponent().getClassName());
        }
        // The invitation screen closes itself when Facebook's dialog cannot show.
        assertTrue(App.open(new Intent(main, AppInviteWithFacebook.class)).isFinishing());
        // Choosing the current screen starts nothing.
        assertNull(pick(main, R.id.nav_home));

        // Signed out, favourites ask to sign in.
        assertNull(pick(main, R.id.nav_recipes));
        // pick returned null because the favourites item shows a dialog instead of starting a
        // screen; last finds that dialog.
        Dialog fav = last(FavUnfavDialog.class);
        assertTrue(fav.isShowing());
        assertEquals(main.getString(R.string.popup_for_fav_recipe), text(fav.getWindow().getDecorView(), R.id.tvMessage));

        Intent chooser = pick(main, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the social text, a space, a newline and then the store link.
        assertEquals(main.getString(R.string.share_text_social) + " \n" + main.getString(R.string.link),
                share.getStringExtra(Intent.EXTRA_TEXT));

        Intent rate = pick(main, R.id.nav_rateus);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // With activity checking off, the rate item starts the market link for the app's package.
        assertEquals("market://details?id=com.soltafen", rate.getDataString());
        // With no store app, the store's web page opens instead.
        String web = "http://play.google.com/store/apps/details?id=com.soltafen";
        // checkActivities(true) makes a start with no resolving activity throw, so the market link
        // fails and the code falls back to the web address registered here as resolvable; checking
        // is turned off again so later starts are not affected.
        shadowOf(main.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        assertEquals(web, pick(main, R.id.nav_rateus).getDataString());
        shadowOf(main.getApplication()).checkActivities(false);

        // Home from another drawer screen goes back to the categories.
        Activity settings = App.open(pick(main, R.id.nav_settings));
        assertEquals(ActivityMain.class.getName(), pick(settings, R.id.nav_home).getComponent().getClassName());
    }

    @Test
    public void signInChecksFieldsReadsFavouritesThenDrawerLogsOut() {
        String email = "t3signin@example.com";
        // The account is created and then signed out, so the login screen must sign in again; its
        // favourite is put in the database before the app starts.
        String uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1").getResult().getUser().getUid();
        FirebaseAuth.getInstance().signOut();
        put("user-fav/" + uid + "/Lemon Rice", "Lemon Rice");

        Activity main = App.start();
        Activity login = App.open(pick(main, R.id.nav_login));
        // Each submit fills only the fields it names and keeps the earlier ones, so the checks go
        // in order: empty email, malformed email, then missing password with a valid email.
        assertEquals(login.getString(R.string.enter_email), submit(login, R.id.btnLogin, R.id.etEmail, "", R.id.etPassword, ""));
        assertEquals(login.getString(R.string.valid_email), submit(login, R.id.btnLogin, R.id.etEmail, "t3signin@"));
        assertEquals(login.getString(R.string.enter_password), submit(login, R.id.btnLogin, R.id.etEmail, email));

        fill(login, R.id.etPassword, "wrong");
        App.click(login.findViewById(R.id.btnLogin));
        // A failed sign-in stores no user id and keeps the login screen open.
        assertTrue(alert().startsWith("Authentication failed."));
        assertEquals("", Pref.getString(login, AppConstant.USER_ID));
        assertFalse(login.isFinishing());

        fill(login, R.id.etPassword, "secret1");
        App.click(login.findViewById(R.id.btnLogin));
        assertEquals(uid, Pref.getString(login, AppConstant.USER_ID));
        // Signing in copies the remote favourite into the local database, where showFav returns 1
        // for it.
        assertEquals(1, new DBHelper(main).showFav("Lemon Rice"));
        assertTrue(login.isFinishing());

        // Signed in: the header shows the address, favourites and feedback open, login becomes logout.
        NavigationView nav = drawer(main);
        assertEquals(email, text(nav.getHeaderView(0), R.id.tvUserName));
        assertEquals(main.getString(R.string.navigation_logout), nav.getMenu().findItem(R.id.nav_login).getTitle().toString());
        assertEquals(ActivityRecipeFavourite.class.getName(), pick(main, R.id.nav_recipes).getComponent().getClassName());
        assertEquals(ActivityFeedback.class.getName(), pick(main, R.id.nav_feedback).getComponent().getClassName());

        // Both flags are set to true first so the test can see logout reset them to false.
        Pref.putString(main, AppConstant.FACEBOOK_GMAIL, "true");
        Pref.putString(main, AppConstant.FORCE_UPDATE, "true");
        // Logout first asks for confirmation, so picking the item starts nothing.
        assertNull(pick(main, R.id.nav_login));
        AlertDialog ask = last(AlertDialog.class);
        assertEquals(main.getString(R.string.are_you_logout), shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle(0);
        // Logout clears the stored id, both flags, the Firebase user and the local favourites,
        // then restarts the main screen.
        assertEquals("", Pref.getString(main, AppConstant.USER_ID));
        assertEquals("false", Pref.getString(main, AppConstant.FACEBOOK_GMAIL));
        assertEquals("false", Pref.getString(main, AppConstant.FORCE_UPDATE));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(new DBHelper(main).showFavList().isEmpty());
        // A later change to that user's remote favourites no longer reaches this device.
        put("user-fav/" + uid + "/Tomato Soup", "Tomato Soup");
        assertTrue(new DBHelper(main).showFavList().isEmpty());
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), home.getComponent().getClassName());
        // The restart clears the task, so the earlier screens cannot be returned to.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(main.getString(R.string.guest_user), text(drawer(main).getHeaderView(0), R.id.tvUserName));
    }

    @Test
    public void loginCancelAndForgotPassword() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("t3known@example.com", "secret1");
        Activity main = App.start();
        Activity login = App.open(pick(main, R.id.nav_login));

        App.click(login.findViewById(R.id.btnForgotPassword));
        Dialog forgot = last(ForgotPasswordDialog.class);
        // The forgot-password button on the login screen opens a dialog, not a screen.
        assertTrue(forgot.isShowing());
        // Each row is the email typed and the alert expected: empty, malformed, a known account
        // and an unknown one.
        String[][] cases = {{"", login.getString(R.string.enter_email)},
                {"not-an-address", login.getString(R.string.valid_email)},
                {"t3known@example.com", "We have sent you instructions to reset your password!"},
                {"t3nobody@example.com", "Failed to send reset email!"}};
        for (String[] c : cases) {
            ((EditText) forgot.findViewById(R.id.etEmail)).setText(c[0]);
            App.click(forgot.findViewById(R.id.btnForgotPassword));
            // The same dialog serves every row, so only its email field is retyped for each case.
            assertEquals(c[1], alert());
        }

        App.click(login.findViewById(R.id.btnCancel));
        assertTrue(login.isFinishing());
    }

    @Test
    public void registrationChecksFieldsCreatesAccountAndClosesLogin() {
        String email = "t3reg@example.com";
        Activity main = App.start();
        // The login screen is built with a controller so the test can later pause and resume it.
        ActivityController<ActivityLogin> controller =
                Robolectric.buildActivity(ActivityLogin.class, pick(main, R.id.nav_login)).setup();
        ActivityLogin login = controller.get();

        App.click(login.findViewById(R.id.btnRegistration));
        Activity reg = App.next(login);
        assertTrue(reg instanceof ActivityRegistration);
        int b = R.id.btnRegistration;
        // b is the registration button; each submit adds one more field, so the expected message
        // steps through first name, last name, email, email format, password and then a mismatched
        // confirmation.
        assertEquals(reg.getString(R.string.enter_first_name), submit(reg, b, R.id.etName, ""));
        assertEquals(reg.getString(R.string.enter_last_name), submit(reg, b, R.id.etName, "Ann"));
        assertEquals(reg.getString(R.string.enter_email), submit(reg, b, R.id.etLastName, "Lee"));
        assertEquals(reg.getString(R.string.valid_email), submit(reg, b, R.id.etEmail, "t3reg.example.com"));
        assertEquals(reg.getString(R.string.enter_password), submit(reg, b, R.id.etEmail, email));
        assertEquals(reg.getString(R.string.enter_confirm_password_same),
                submit(reg, b, R.id.etPassword, "secret1", R.id.etConfirmPassword, "secret2"));

        fill(reg, R.id.etConfirmPassword, "secret1");
        App.click(reg.findViewById(b));
        assertTrue(reg.isFinishing());
        // On success the screen closes, the new account is signed in and its uid is stored as
        // USER_ID.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals(uid, Pref.getString(reg, AppConstant.USER_ID));
        // Database keys can't hold '.', so the address is kept with ',' in its place.
        Map<?, ?> user = (Map<?, ?>) App.read("user/" + uid + "/t3reg@example,com");
        assertEquals("Ann", user.get("firstname"));
        assertEquals("Lee", user.get("lastname"));

        // The same address a second time is refused.
        App.click(login.findViewById(R.id.btnRegistration));
        Activity again = App.next(login);
        // A full, valid form with an address already in use must fail with Firebase's error and
        // keep the screen open.
        submit(again, b, R.id.etName, "Bo", R.id.etLastName, "Li", R.id.etEmail, email,
                R.id.etPassword, "other1", R.id.etConfirmPassword, "other1");
        assertTrue(alert().startsWith("Authentication failed."));
        assertFalse(again.isFinishing());

        // Back on the login screen after a registration, it closes.
        assertFalse(login.isFinishing());
        // The login screen closes itself on resume after a registration, which pausing and then
        // resuming triggers.
        controller.pause().resume();
        assertTrue(login.isFinishing());
    }

    @Test
    public void settingsSwitchGatesAndInfoPages() {
        Activity main = App.start();
        Activity settings = App.open(pick(main, R.id.nav_settings));
        // Notifications are on from the first start; the switch turns them off and on.
        Switch sw = settings.findViewById(R.id.swNotification);
        assertTrue(sw.isChecked());
        // Each tap flips the switch and stores the new state as the text "true" or "false".
        App.click(sw);
        assertEquals("false", Pref.getString(settings, AppConstant.NOTIFICTION));
        App.click(sw);
        assertEquals("true", Pref.getString(settings, AppConstant.NOTIFICTION));

        // Signed out, then signed in through Google or Facebook: no profile or password screens.
        assertEquals(settings.getString(R.string.still_not_login), tap(settings, R.id.btnUpdateProfile));
        assertEquals(settings.getString(R.string.still_not_login), tap(settings, R.id.btnChangePassword));
        // A stored user id with the FACEBOOK_GMAIL flag set to true marks a social sign-in, which
        // gets its own messages.
        Pref.putString(settings, AppConstant.USER_ID, "t3social");
        Pref.putString(settings, AppConstant.FACEBOOK_GMAIL, "true");
        assertEquals(settings.getString(R.string.still_no_access_profile), tap(settings, R.id.btnUpdateProfile));
        assertEquals(settings.getString(R.string.still_no_access_password), tap(settings, R.id.btnChangePassword));
        // None of the four taps started a screen.
        assertNull(shadowOf(settings).getNextStartedActivity());

        App.click(settings.findViewById(R.id.btnPrivacyPolicy));
        Activity privacy = App.next(settings);
        assertTrue(privacy instanceof ActivityPrivacyPolicy);
        // The info pages show their HTML string as rendered text, so the expected value goes
        // through Html.fromHtml too.
        assertEquals(Html.fromHtml(privacy.getString(R.string.privacy_policy_info)).toString(),
                text(privacy.getWindow().getDecorView(), R.id.tvPrivacyPolicy));
        App.click(settings.findViewById(R.id.btnDisclamier));
        Activity disclaimer = App.next(settings);
        assertTrue(disclaimer instanceof ActivityDisclaimer);
        assertEquals(Html.fromHtml(disclaimer.getString(R.string.disclamier_info)).toString(),
                text(disclaimer.getWindow().getDecorView(), R.id.tvDisclimer));
    }

    @Test
    public void changePasswordChecksOldPasswordAndUpdates() {
        String email = "t3pass@example.com";
        Activity settings = signedInSettings(email, "oldpass");
        App.click(settings.findViewById(R.id.btnChangePassword));
        Activity change = App.next(settings);
        assertTrue(change instanceof ActivityChangePassword);
        int b = R.id.btnChangePassword;
        // The fields are checked in order: empty old password, then with an old password typed the
        // empty new password, then a mismatched confirmation.
        assertEquals(change.getString(R.string.enter_old_password), submit(change, b, R.id.etOldPassword, ""));
        assertEquals(change.getString(R.string.enter_password), submit(change, b, R.id.etOldPassword, "badpass"));
        assertEquals(change.getString(R.string.enter_confirm_password_same),
                submit(change, b, R.id.etPassword, "newpass", R.id.etConfirmPassword, "newpasS"));

        fill(change, R.id.etConfirmPassword, "newpass");
        App.click(change.findViewById(b));
        // A wrong old password fails re-authentication, and the old password still signs in
        // afterwards.
        assertEquals("Authentication failed.", alert());
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "oldpass").isSuccessful());

        fill(change, R.id.etOldPassword, "oldpass");
        App.click(change.findViewById(b));
        assertEquals("Password updated successfully.", alert());
        // After the change the new password signs in and the old one no longer does.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "newpass").isSuccessful());
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "oldpass").isSuccessful());
    }

    @Test
    public void updateProfileShowsAndWritesNames() {
        String email = "t3profile@example.com";
        Activity settings = signedInSettings(email, "secret1");
        // The node path matches what the profile screen builds: the stored uid and the address
        // with '.' replaced by ','.
        String path = "user/" + Pref.getString(settings, AppConstant.USER_ID) + "/t3profile@example,com";
        Map<String, Object> names = new HashMap<>();
        names.put("firstname", "Ann");
        names.put("lastname", "Lee");
        // The names are written before the screen opens, so its listener fills the fields on the
        // first read.
        put(path, names);

        App.click(settings.findViewById(R.id.btnUpdateProfile));
        Activity profile = App.next(settings);
        assertTrue(profile instanceof ActivityUpdateProfile);
        assertEquals("Ann", text(profile.getWindow().getDecorView(), R.id.etName));
        assertEquals("Lee", text(profile.getWindow().getDecorView(), R.id.etLastName));

        int b = R.id.btnUpdate;
        // A single space is trimmed to empty and refused.
        assertEquals(profile.getString(R.string.enter_first_name), submit(profile, b, R.id.etName, " "));
        assertEquals(profile.getString(R.string.enter_last_name), submit(profile, b, R.id.etName, "Bea", R.id.etLastName, ""));
        // Failed validation writes nothing, so the stored map still holds the original names.
        assertEquals(names, App.read(path));

        fill(profile, R.id.etLastName, "Moe");
        App.click(profile.findViewById(b));
        names.put("firstname", "Bea");
        names.put("lastname", "Moe");
        // A valid update replaces both names; names is reused as the expected map.
        assertEquals(names, App.read(path));
    }

    @Test
    public void feedbackCountsChecksAndMails() {
        Activity main = App.start();
        Pref.putString(main, AppConstant.USER_ID, "t3feedback");
        Activity feedback = App.open(pick(main, R.id.nav_feedback));
        assertTrue(feedback instanceof ActivityFeedback);
        String typed = "The lentil soup was lovely, thank you!!!";
        // The counter shows the characters left out of 1000: 1000 - 40 = 960.
        assertEquals(40, typed.length());
        fill(feedback, R.id.etFeedback, typed);
        assertEquals("960 / 1000", text(feedback.getWindow().getDecorView(), R.id.tvCount));

        // Neutral mood and no text: nothing to send.
        App.click(feedback.findViewById(R.id.ivNutral));
        App.click(feedback.findViewById(R.id.btnFeedback));
        assertEquals(feedback.getString(R.string.enter_feedback), alert());
        assertNull(shadowOf(feedback).getNextStartedActivity());

        App.click(feedback.findViewById(R.id.ivHappy));
        // The text is typed again after the mood tap, so the field holds it when sending.
        fill(feedback, R.id.etFeedback, typed);
        App.click(feedback.findViewById(R.id.btnFeedback));
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The mail body must contain both the happy mood's text and the typed feedback; the body
        // itself is the failure message.
        assertTrue(body, body.contains(feedback.getString(R.string.happy_to_use)) && body.contains(typed));
        // Sending again sends the same text, not the text twice.
        App.click(feedback.findViewById(R.id.btnFeedback));
        Intent again = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(body, again.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A password account, signed in and stored, then Settings from the drawer. */
    private static Activity signedInSettings(String email, String password) {
        // The uid is stored as USER_ID because the app's screens read the signed-in user's id from
        // there.
        String uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password).getResult().getUser().getUid();
        Activity main = App.start();
        Pref.putString(main, AppConstant.USER_ID, uid);
        return App.open(pick(main, R.id.nav_settings));
    }

    /** Opens the drawer through the toolbar's home button. */
    private static NavigationView drawer(Activity activity) {
        // A RoboMenuItem with the home id is passed as if the toolbar's home button were tapped.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        App.idle(0);
        return activity.findViewById(R.id.nav_view);
    }

    /** Opens the drawer, picks the item and returns what it started (null when nothing). */
    private static Intent pick(Activity activity, int item) {
        // Earlier starts are cleared first, so the result is only what this item started, or null.
        shadowOf(activity).clearNextStartedActivities();
        drawer(activity).getMenu().performIdentifierAction(item, 0);
        App.idle(0);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void fill(Activity activity, Object... idAndText) {
        // Arguments alternate a view id and its text, so the loop steps by two; an odd count fails
        // on the missing text.
        for (int i = 0; i < idAndText.length; i += 2) {
            ((EditText) activity.findViewById((Integer) idAndText[i])).setText((String) idAndText[i + 1]);
        }
    }

    /** Fills the fields, taps the button and returns the snackbar text. */
    private static String submit(Activity activity, int button, Object... idAndText) {
        fill(activity, idAndText);
        return tap(activity, button);
    }

    /** Taps the view and returns the text of the snackbar it shows, then lets that go. */
    private static String tap(Activity activity, int id) {
        App.click(activity.findViewById(id));
        // The short idle lets the snackbar appear; the long one outlasts its display time, so it
        // is gone before the next tap and the next search finds only the new one.
        App.idle(500);
        TextView snack = snackbar(activity.getWindow().getDecorView());
        App.idle(5000);
        // null means no snackbar was showing.
        return snack == null ? null : snack.getText().toString();
    }

    private static TextView snackbar(View view) {
        TextView found = null;
        // The snackbar's message view is found by the Material library's id.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            found = (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = snackbar(((ViewGroup) view).getChildAt(i));
                // The search keeps the last match in tree order, so a later snackbar text wins
                // over an earlier one.
                found = t == null ? found : t;
            }
        }
        return found;
    }

    /** The last dialog of this class; Google's "no Play services" alert (it comes at any time) is skipped. */
    private static <T extends Dialog> T last(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The list is walked from the end so the newest dialog of the class is returned; the exact
        // class must match, not a subclass.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.getClass() == type && !(d instanceof AlertDialog
                    && String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains("Google Play services"))) {
                return type.cast(d);
            }
        }
        return null;
    }

    private static String alert() {
        // Reads the message of the newest alert, so each check must follow the action that shows
        // it.
        return shadowOf(last(AlertDialog.class)).getMessage().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void put(String path, Object value) {
        // The path goes in as one key of updateChildren, so a slash-separated path writes that
        // deep node and leaves its siblings in place.
        FirebaseDatabase.getInstance().getReference().updateChildren(Collections.<String, Object>singletonMap(path, value));
    }
}
