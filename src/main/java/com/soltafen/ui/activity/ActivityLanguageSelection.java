/*
 * Lets the user pick the voice accent for reading aloud and keeps the choice in preferences. On
 * opening, the radio button that matches the stored value is checked before the change listener is
 * attached, so restoring it stores and tracks nothing. Each later pick stores the matching
 * constant and then reports the stored value as an analytics event.
 */
package com.soltafen.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBar;

import com.soltafen.R;
import com.soltafen.ui.base.BaseActivity;
import com.soltafen.util.AppConstant;
import com.soltafen.util.Pref;
import com.soltafen.util.TrackEvent;

/**
 * Voice accent for reading recipes aloud: US, UK or Indian English, stored under
 * AppConstant.LANGUAGE_ACCENT for ActivityRead.
 *
 * @see BaseActivity
 */
public class ActivityLanguageSelection extends BaseActivity {

    RadioGroup rgLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);
        setupToolbar();

        rgLanguage = findViewById(R.id.rgLanguage);

        // Shows the stored choice; nothing is checked until one is made.
        String accent = Pref.getString(this, AppConstant.LANGUAGE_ACCENT);
        // The comparison ignores case, so a stored value that differs from a constant only in case
        // still checks its button.
        if (accent.equalsIgnoreCase(AppConstant.USA)) {
            rgLanguage.check(R.id.rbUs);
        } else if (accent.equalsIgnoreCase(AppConstant.UK)) {
            rgLanguage.check(R.id.rbUk);
        } else if (accent.equalsIgnoreCase(AppConstant.INDIAN)) {
            rgLanguage.check(R.id.rbIndian);
        }

        rgLanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the three buttons stores nothing. The event then reports
                // whatever value was already stored.
                switch (checkedId) {
                    case R.id.rbUs:
                        Pref.putString(ActivityLanguageSelection.this, AppConstant.LANGUAGE_ACCENT, AppConstant.USA);
                        break;
                    case R.id.rbUk:
                        Pref.putString(ActivityLanguageSelection.this, AppConstant.LANGUAGE_ACCENT, AppConstant.UK);
                        break;
                    case R.id.rbIndian:
                        Pref.putString(ActivityLanguageSelection.this, AppConstant.LANGUAGE_ACCENT, AppConstant.INDIAN);
                        break;
                }
                // The value is read back from preferences rather than taken from the checked id,
                // so the event carries what was saved just above.
                TrackEvent.eventTrack(ActivityLanguageSelection.this, "Language Selection",
                        Pref.getString(ActivityLanguageSelection.this, AppConstant.LANGUAGE_ACCENT));
            }
        });
    }

    /**
     * to setup the toolbar
     */
    private void setupToolbar() {
        ActionBar ab = getActionBarToolbar();// For showing a custom toolbar
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(getResources().getString(R.string.language_title));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow acts like Back; other items go to the base class.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returning true tells the base class that this screen supplies its own toolbar.
     */
    @Override
    public boolean providesActivityToolbar() {
        return true;
    }
}
