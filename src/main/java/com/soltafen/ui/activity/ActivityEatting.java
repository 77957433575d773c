/*
 * Displays healthy-eating guidance. onCreate binds the views, requests a banner ad, sets a
 * drawer-style toolbar, and fills one intro text and seven weekday meal-plan texts from HTML
 * string resources. Tapping the diet image opens ActivityZoomImage with the first drawable of a
 * resource array. A static field tracks the live instance: the constructor sets it, and onDestroy
 * clears it only when the destroyed instance is the one it points at.
 */
package com.soltafen.ui.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.soltafen.R;
import com.soltafen.ui.base.BaseActivity;
import com.soltafen.util.HtmlTagHandler;

public class ActivityEatting extends BaseActivity {

	/**
	 * The view bound under the id ivHealthyEating must be a TextView in the layout, or binding
	 * fails.
	 */
	@BindView(R.id.ivHealthyEating)
	TextView tvHealthyEating;
	@BindView(R.id.tvPlanningMon)
	TextView tvPlanningMon;
	@BindView(R.id.tvPlanningTue)
	TextView tvPlanningTue;
	@BindView(R.id.tvPlanningWed)
	TextView tvPlanningWed;
	@BindView(R.id.tvPlanningThu)
	TextView tvPlanningThu;
	@BindView(R.id.tvPlanningFri)
	TextView tvPlanningFri;
	@BindView(R.id.tvPlanningSat)
	TextView tvPlanningSat;
	@BindView(R.id.tvPlanningSun)
	TextView tvPlanningSun;

	@BindView(R.id.adView)
	public AdView mAdView;

	/**
	 * Set by the constructor, so it points at the last instance created until that activity is
	 * destroyed.
	 */
	public static ActivityEatting mInstance;

	public ActivityEatting() {
		mInstance = this;
	}

	public static synchronized ActivityEatting getInstance() {

		if (mInstance == null)
			mInstance = new ActivityEatting();

		return mInstance;
	}

	@Override
	protected void onDestroy() {
		// The reference is cleared only when it still points at this activity, so a newer instance
		// that replaced it keeps its own reference.
		if (mInstance == this)
			mInstance = null;
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eatting);
		ButterKnife.bind(this);

		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Only onAdLoaded adds behaviour: it makes the ad view visible once an ad arrives. Every
		// other callback just defers to AdListener.
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}

			@Override
			public void onAdLoaded() {
				mAdView.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}
		});

		setupToolbar();

		// Only the intro text gets an HtmlTagHandler. Tags that Html.fromHtml does not handle
		// itself are passed to that handler, while the weekday texts rely on the built-in tags
		// alone.
		tvHealthyEating.setText(Html.fromHtml(getResources().getString(R.string.healthy_eating_info), null, new HtmlTagHandler()));

		tvPlanningMon.setText(Html.fromHtml(getResources().getString(R.string.plan_food_mon_info)));
		tvPlanningTue.setText(Html.fromHtml(getResources().getString(R.string.plan_food_tue_info)));
		tvPlanningWed.setText(Html.fromHtml(getResources().getString(R.string.plan_food_wed_info)));
		tvPlanningThu.setText(Html.fromHtml(getResources().getString(R.string.plan_food_thu_info)));
		tvPlanningFri.setText(Html.fromHtml(getResources().getString(R.string.plan_food_fri_info)));
		tvPlanningSat.setText(Html.fromHtml(getResources().getString(R.string.plan_food_sat_info)));
		tvPlanningSun.setText(Html.fromHtml(getResources().getString(R.string.plan_food_sun_info)));
	}

	@OnClick(R.id.ivHealthyDiet)
	public void clickHealthyDiet() {

		int image;
		TypedArray mTypeArray = getResources().obtainTypedArray(R.array.healthy_balanced_diet);
		// Takes the resource id at index 0, or -1 if that entry is missing or is not a resource.
		image = mTypeArray.getResourceId(0, -1);
		// The id is read before recycling because a recycled TypedArray must not be used again.
		mTypeArray.recycle();
		// The id travels as a string in the imageUrl extra, so an id of 42 is sent as "42" and the
		// receiver must parse it. subTitle is always empty here.
		startActivity(new Intent(ActivityEatting.this, ActivityZoomImage.class).putExtra("imageUrl", "" + image).putExtra("title", getResources().getString(R.string.navigation_healthy_eating)).putExtra("subTitle", ""));

	}

	private void setupToolbar() {
		final ActionBar ab = getActionBarToolbar();
		ab.setHomeAsUpIndicator(R.mipmap.ic_menu);
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setTitle(getResources().getString(R.string.navigation_healthy_eating));
	}

	@Override
	protected int getSelfNavDrawerItem() {
		return R.id.nav_healthy_eating;
	}

	@Override
	public boolean providesActivityToolbar() {
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home shows the menu icon and opens the navigation drawer instead of going back.
		switch (item.getItemId()) {
			case android.R.id.home:
				openDrawer();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
