/*
 * Shows the push message text from the "notification_message" extra on a screen with its own
 * toolbar. The toolbar's Up arrow acts like the Back key.
 */
package com.soltafen.notification;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.soltafen.R;
import com.soltafen.ui.base.BaseActivity;

/**
 * Shows the text of a tapped push message, passed by ActivityMain as "notification_message".
 *
 * @see BaseActivity
 */
public class ActivityNotification extends BaseActivity {

    TextView tvNotificationMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setupToolbar();

        tvNotificationMessage = findViewById(R.id.tvNotificationMessage);
        // A missing extra gives null, and TextView shows null as empty text.
        tvNotificationMessage.setText(getIntent().getStringExtra("notification_message"));
    }

    /**
     * to setup the toolbar
     */
    private void setupToolbar() {
        ActionBar ab = getActionBarToolbar();// For showing a custom toolbar
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(getResources().getString(R.string.notification_title));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow reports the platform id android.R.id.home. Every other item goes
        // to the base class.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean providesActivityToolbar() {
        return true;
    }
}
