/*
 * Shows a fixed disclaimer screen: onCreate inflates the layout, binds the text view, sets up a
 * toolbar with an up arrow, and renders an HTML string resource into the text view.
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

public class ActivityDisclaimer extends BaseActivity {

	@BindView(R.id.tvDisclimer)
	TextView tvDisclimer;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disclaimer);
		// Binding must follow setContentView, because the views are looked up in the inflated
		// layout; tvDisclimer stays null until this runs.
		ButterKnife.bind(this);
		setupToolbar();

		tvDisclimer.setText(Html.fromHtml(getResources().getString(R.string.disclamier_info)));

	}

	private void setupToolbar() {
		final ActionBar ab = getActionBarToolbar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setTitle(getResources().getString(R.string.disclamier));
	}

	@Override
	public boolean providesActivityToolbar() {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Here the up arrow acts like Back and closes the screen, unlike the drawer screens
			// that open the menu instead.
			case  android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
