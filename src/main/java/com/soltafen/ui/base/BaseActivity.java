/*
 * Base for activities that share a navigation drawer and toolbar handling. onPostCreate finds the
 * drawer and its NavigationView, keeps the header's user name views and the menu, installs a
 * selection listener and checks the item the subclass reports through getSelfNavDrawerItem.
 * Picking an item closes the drawer and, unless it is the current screen, mostly logs a tracking
 * event and starts the matching activity, share chooser or store page. A stored USER_ID preference
 * that is not empty counts as signed in: it gates favourites and feedback, decides whether the
 * login item logs in or out, and sets what openDrawer shows in the header.
 */
package com.soltafen.ui.base;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.soltafen.DatabaseHelper.DBHelper;
import com.soltafen.R;
import com.soltafen.facebook.AppInviteWithFacebook;
import com.soltafen.ui.activity.ActivityCookFoodSafely;
import com.soltafen.ui.activity.ActivityCookingTerms;
import com.soltafen.ui.activity.ActivityEatting;
import com.soltafen.ui.activity.ActivityFeedback;
import com.soltafen.ui.activity.ActivityLanguageSelection;
import com.soltafen.ui.activity.ActivityLogin;
import com.soltafen.ui.activity.ActivityMain;
import com.soltafen.ui.activity.ActivityRecipeFavourite;
import com.soltafen.ui.activity.ActivityRecipeHistory;
import com.soltafen.ui.activity.ActivitySetting;
import com.soltafen.ui.activity.FavUnfavDialog;
import com.soltafen.util.AppConstant;
import com.soltafen.util.LogUtil;
import com.soltafen.util.Pref;
import com.soltafen.util.TrackEvent;

public abstract class BaseActivity extends AppCompatActivity {

    // Navigation drawer:
    private static final String TAG = LogUtil.makeLogTag(BaseActivity.class);
    /**
     * Default returned by getSelfNavDrawerItem for screens that have no entry of their own in the
     * drawer.
     */
    protected static final int NAV_DRAWER_ITEM_INVALID = -1;
    /**
     * Null when the layout has no drawer_layout view; openDrawer and closeDrawer then do nothing.
     */
    public DrawerLayout drawerLayout;
    TextView tvUserNameImage, tvUserName;
    Menu menuNav;
    /**
     * Cached by getActionBarToolbar after its first successful lookup.
     */
    private Toolbar actionBarToolbar;

    /**
     * Runs after onCreate, so the subclass has already set its content view and the drawer views
     * can be found.
     */
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupNavDrawer();
    }

    /**
     * Returns whether this activity provides its own Toolbar.
     */
    public abstract boolean providesActivityToolbar();

    private void setupNavDrawer() {
        drawerLayout = findViewById(R.id.drawer_layout);
        // Activities without a drawer skip the rest, leaving the header views and menu null.
        if (drawerLayout == null) {
            return;
        }
        NavigationView navigationView = findViewById(R.id.nav_view);
        if (navigationView != null) {

            // Header views and menu are kept in fields so openDrawer can update them for the
            // current login state.
            View navHeaderView = navigationView.getHeaderView(0);
            tvUserNameImage = navHeaderView.findViewById(R.id.tvUserNameImage);
            tvUserName = navHeaderView.findViewById(R.id.tvUserName);
            menuNav = navigationView.getMenu();
            setupDrawerSelectListener(navigationView);
            setSelectedItem(navigationView);
        }
    }

    private void setSelectedItem(NavigationView navigationView) {
        navigationView.setCheckedItem(getSelfNavDrawerItem());
    }

    private void setupDrawerSelectListener(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                drawerLayout.closeDrawers();
                onNavigationItemClicked(menuItem.getItemId());
                // Returning true marks the tapped item as selected in the NavigationView.
                return true;
            }
        });
    }

    private void onNavigationItemClicked(final int itemId) {
        // Tapping the current screen's own item only closes the drawer instead of starting a
        // second copy of that screen.
        if (itemId == getSelfNavDrawerItem()) {
            closeDrawer();
            return;
        }
        goToNavDrawerItem(itemId);
    }

    /**
     * Each case logs a tracking event before navigating, except the login case when a user is
     * already signed in; most screen launches also use a fade animation.
     */
    private void goToNavDrawerItem(int item) {
        switch (item) {
            case R.id.nav_home: {
                TrackEvent.eventTrack(this, "Left Menu", "Home Screen");
                startActivity(new Intent(BaseActivity.this, ActivityMain.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                break;
            }
            case R.id.nav_cook_food_safely: {
                TrackEvent.eventTrack(this, "Left Menu", "Food Seafty Screen");
                startActivity(new Intent(BaseActivity.this, ActivityCookFoodSafely.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                break;
            }
            case R.id.nav_cooking_words: {
                TrackEvent.eventTrack(this, "Left Menu", "Cookin Terms Screen");
                startActivity(new Intent(BaseActivity.this, ActivityCookingTerms.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                break;
            }
            case R.id.nav_healthy_eating: {
                TrackEvent.eventTrack(this, "Left Menu", "Healthy Diet Screen");
                startActivity(new Intent(BaseActivity.this, ActivityEatting.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                break;
            }
            case R.id.nav_recipes:
                TrackEvent.eventTrack(this, "Left Menu", "Favourite Screen");
                // Favourites need a signed-in user; a guest gets FavUnfavDialog with a prompt text
                // instead.
                if (!Pref.getString(BaseActivity.this, AppConstant.USER_ID).equalsIgnoreCase("")) {
                    startActivity(new Intent(BaseActivity.this, ActivityRecipeFavourite.class));
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                } else {
                    FavUnfavDialog unfavDialog = new FavUnfavDialog(BaseActivity.this, BaseActivity.this.getResources().getString(R.string.popup_for_fav_recipe));

                    unfavDialog.show();
                }
                break;

            case R.id.nav_feedback: {
                TrackEvent.eventTrack(this, "Left Menu", "Faeedback");
                if (!Pref.getString(BaseActivity.this, AppConstant.USER_ID).equalsIgnoreCase("")) {
                    startActivity(new Intent(BaseActivity.this, ActivityFeedback.class));
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                } else {
                    // Guests are sent to ActivityLogin instead of the feedback screen.
                    startActivity(new Intent(BaseActivity.this, ActivityLogin.class));
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                }
                break;
            }
            case R.id.nav_audio_voice_language: {
                TrackEvent.eventTrack(this, "Left Menu", "Language Selection");
                // This launch sets no fade transition, unlike the other screen cases.
                startActivity(new Intent(BaseActivity.this, ActivityLanguageSelection.class));
                break;
            }
            case R.id.nav_settings: {
                TrackEvent.eventTrack(this, "Left Menu", "Setting Screen");
                startActivity(new Intent(BaseActivity.this, ActivitySetting.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                break;
            }
            // The same item logs in or out depending on USER_ID; openDrawer relabels it and swaps
            // its icon to match.
            case R.id.nav_login: {
                if (Pref.getString(BaseActivity.this, AppConstant.USER_ID).equalsIgnoreCase("")) {
                    TrackEvent.eventTrack(this, "Left Menu", "Login");
                    startActivity(new Intent(BaseActivity.this, ActivityLogin.class));
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                } else {
                    new AlertDialog.Builder(this)
                            .setMessage(getResources().getString(R.string.are_you_logout))
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Logout sets USER_ID to the empty string that each check here
                                    // reads as signed out, resets the FACEBOOK_GMAIL and
                                    // FORCE_UPDATE preferences to "false", signs out of Firebase
                                    // and resets favourites in the local database.
                                    Pref.putString(BaseActivity.this, AppConstant.USER_ID, "");
                                    Pref.putString(BaseActivity.this, AppConstant.FACEBOOK_GMAIL, "false");
                                    Pref.putString(BaseActivity.this, AppConstant.FORCE_UPDATE, "false");
                                    FirebaseAuth.getInstance().signOut();
                                    new DBHelper(BaseActivity.this).logoutUserResetFav();
                                    Intent mainIntent = new Intent(BaseActivity.this, ActivityMain.class);
                                    // These flags clear the task so ActivityMain starts as its
                                    // root and Back cannot return to screens opened while signed
                                    // in.
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(mainIntent);
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                // Choosing No only dismisses the dialog.
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .show();
                }
                break;
            }
            case R.id.nav_history: {

                TrackEvent.eventTrack(this, "Left Menu", "History Screen");
                startActivity(new Intent(BaseActivity.this, ActivityRecipeHistory.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);

                break;
            }
            case R.id.nav_share: {
                TrackEvent.eventTrack(this, "Left Menu", "Share");
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the share_text_social string, a newline and the link string,
                // offered as plain text through a chooser.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text_social) + " \n" + getResources().getString(R.string.link));
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share)));
                break;
            }
            case R.id.nav_invite_app:
                TrackEvent.eventTrack(this, "Left Menu", "Faceboook Invitation");
                startActivity(new Intent(this, AppInviteWithFacebook.class));
                break;

            case R.id.nav_rateus: {
                TrackEvent.eventTrack(this, "Left Menu", "Rate Us");
                // Opens the app's own store listing through the market scheme, built from the
                // package name.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the back stack; NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // When no app handles the market scheme, the same listing is opened as a web
                    // page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            }

        }
    }

    /**
     * Subclasses override this to return their drawer menu id; setSelectedItem checks it and
     * onNavigationItemClicked uses it to ignore taps on the current screen.
     */
    protected int getSelfNavDrawerItem() {
        return NAV_DRAWER_ITEM_INVALID;
    }

    /**
     * Finds the toolbar once and caches it; if the layout has none, the returned action bar may be
     * null.
     */
    protected ActionBar getActionBarToolbar() {
        if (actionBarToolbar == null) {
            actionBarToolbar = findViewById(R.id.toolbar);
            if (actionBarToolbar != null) {
                setSupportActionBar(actionBarToolbar);
            }
        }
        return getSupportActionBar();
    }

    /**
     * Refreshes the login item and header each time before opening, so they reflect the current
     * USER_ID even if it changed after the drawer was set up.
     */
    protected void openDrawer() {
        if (drawerLayout == null) {
            return;
        }
        if (!Pref.getString(BaseActivity.this, AppConstant.USER_ID).equalsIgnoreCase("")) {
            menuNav.findItem(R.id.nav_login).setTitle(getString(R.string.navigation_logout));
            menuNav.findItem(R.id.nav_login).setIcon(R.mipmap.ic_action_logout);

            // The header shows the Firebase user's email; with no current Firebase user both texts
            // stay as they were.
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                tvUserName.setText(user.getEmail());
                tvUserNameImage.setText(user.getEmail());
            }
        } else {
            // Guests see the login label and icon and the guest_user string in both header views.
            menuNav.findItem(R.id.nav_login).setTitle(getString(R.string.navigation_login));
            menuNav.findItem(R.id.nav_login).setIcon(R.mipmap.ic_action_login);
            tvUserName.setText(getString(R.string.guest_user));
            tvUserNameImage.setText(getString(R.string.guest_user));
        }

        drawerLayout.openDrawer(GravityCompat.START);
    }

    protected void closeDrawer() {
        // Like openDrawer, this does nothing on screens without a drawer.
        if (drawerLayout == null) {
            return;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Installs the given toolbar as the action bar and shows the up arrow; getSupportActionBar is
     * not null right after setSupportActionBar.
     */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void setFragmentToView(Fragment fragment) {

    }
}
