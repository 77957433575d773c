/*
 * Settings screen shown from the navigation drawer. It holds a notification switch kept in step
 * with the NOTIFICTION preference and buttons that open the profile, password, privacy policy and
 * disclaimer screens. In onCreate, ButterKnife binds the switch and @OnClick handlers, then the
 * switch is set from Pref before its listener is attached, so that initial setChecked writes
 * nothing back. The profile and password buttons open their screens only when USER_ID is not empty
 * and FACEBOOK_GMAIL is not "true", which ActivityRegistration's social sign-in path stores;
 * otherwise a Snackbar gives the reason.
 */
package com.soltafen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.soltafen.R;
import com.soltafen.ui.base.BaseActivity;
import com.soltafen.util.AppConstant;
import com.soltafen.util.Pref;
import com.soltafen.util.TrackEvent;

public class ActivitySetting extends BaseActivity {

    /**
     * Set by every constructor call and cleared in onDestroy only while it still points at that
     * same instance.
     */
    public static ActivitySetting mInstance;

    @BindView(R.id.swNotification)
    Switch swNotification;

    public ActivitySetting() {
        mInstance = this;
    }

    /**
     * it's to get the instance for this class
     *
     * @return {@link ActivitySetting } instance
     */
    public static synchronized ActivitySetting getInstance() {
        if (mInstance == null) {
            mInstance = new ActivitySetting();
        }
        return mInstance;
    }

    @Override
    protected void onDestroy() {
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ButterKnife.bind(this);

        setupToolbar();

        // Only a stored "true", ignoring case, checks the switch; any other value leaves it off.
        if (Pref.getString(ActivitySetting.this, AppConstant.NOTIFICTION).equalsIgnoreCase("true")) {
            swNotification.setChecked(true);
        } else {
            swNotification.setChecked(false);
        }
        // Each toggle writes "true" or "false", so after the first change the stored value is
        // always one of those two strings.
        swNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Pref.putString(ActivitySetting.this, AppConstant.NOTIFICTION, "true");
                } else {
                    Pref.putString(ActivitySetting.this, AppConstant.NOTIFICTION, "false");
                }
            }
        });

    }

    /**
     * to setup the toolbar
     */
    private void setupToolbar() {
        ActionBar ab = getActionBarToolbar();// For showing a custom toolbar
        // The menu icon replaces the back arrow, matching the Up action below that opens the
        // drawer.
        ab.setHomeAsUpIndicator(R.mipmap.ic_menu);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(getResources().getString(R.string.navigation_settings));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Up opens the navigation drawer instead of going back, since this is a top-level
                // drawer screen.
                openDrawer();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @OnClick(R.id.btnUpdateProfile)
    public void onUpdateProfileClicked(View v) {
        // An empty USER_ID means no one is logged in.
        if (!Pref.getString(ActivitySetting.this, AppConstant.USER_ID).equalsIgnoreCase("")) {
            // Accounts entered through Google or Facebook have FACEBOOK_GMAIL set to "true" and
            // are refused here.
            if (!Pref.getString(ActivitySetting.this, AppConstant.FACEBOOK_GMAIL).equalsIgnoreCase("true")) {
                TrackEvent.eventTrack(ActivitySetting.this, "Setting", "Update Profile");
                Intent intent = new Intent(ActivitySetting.this, ActivityUpdateProfile.class);
                startActivity(intent);
            } else {
                Snackbar.make(v, getResources().getString(R.string.still_no_access_profile), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        } else {
            Snackbar.make(v, getResources().getString(R.string.still_not_login), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }

    @OnClick(R.id.btnChangePassword)
    public void onChangePasswordClicked(View v) {
        if (!Pref.getString(ActivitySetting.this, AppConstant.USER_ID).equalsIgnoreCase("")) {
            // Uses the same two checks as the profile button, with a password-specific message.
            if (!Pref.getString(ActivitySetting.this, AppConstant.FACEBOOK_GMAIL).equalsIgnoreCase("true")) {
                TrackEvent.eventTrack(ActivitySetting.this, "Setting", "Change Password");
                Intent intent = new Intent(ActivitySetting.this, ActivityChangePassword.class);
                startActivity(intent);
            } else {
                Snackbar.make(v, getResources().getString(R.string.still_no_access_password), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        } else {
            Snackbar.make(v, getResources().getString(R.string.still_not_login), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }

    @OnClick(R.id.btnPrivacyPolicy)
    public void onPrivacyPolicyClicked(View v) {
        TrackEvent.eventTrack(ActivitySetting.this, "Setting", "Privacy Policy");
        Intent intent = new Intent(ActivitySetting.this, ActivityPrivacyPolicy.class);
        startActivity(intent);
    }

    @OnClick(R.id.btnDisclamier)
    public void onDisclamierClicked(View v) {
        TrackEvent.eventTrack(ActivitySetting.this, "Setting", "Disclimer");
        Intent intent = new Intent(ActivitySetting.this, ActivityDisclaimer.class);
        startActivity(intent);
    }


    @Override
    protected int getSelfNavDrawerItem() {
        // Tells BaseActivity which drawer entry belongs to this screen.
        return R.id.nav_settings;
    }

    @Override
    public boolean providesActivityToolbar() {
        // Returns false, unlike ActivityRegistration, which returns true.
        return false;
    }
}
