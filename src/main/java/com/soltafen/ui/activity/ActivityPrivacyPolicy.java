/*
 * Shows the privacy policy, stored as an HTML string resource and rendered into a TextView, under
 * a toolbar titled from resources with an up arrow. The toolbar's home button acts like the back
 * key.
 */
package com.soltafen.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltafen.R;
import com.soltafen.ui.base.BaseActivity;

public class ActivityPrivacyPolicy extends BaseActivity {
    @BindView(R.id.tvPrivacyPolicy)
    TextView tvPrivacyPolicy;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);
        setupToolbar();
        // Markup in the resource is rendered as styled text instead of being shown as raw tags.
        tvPrivacyPolicy.setText(Html.fromHtml(getResources().getString(R.string.privacy_policy_info)));
    }

    private void setupToolbar() {
        ActionBar ab = getActionBarToolbar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(getResources().getString(R.string.privacy_policy));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Treating home as back returns to whichever screen opened this one.
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean providesActivityToolbar() {
        return true;
    }
}
