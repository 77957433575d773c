/*
 * Shows a static page of food-safety advice. Eight string resources are parsed as HTML, with
 * HtmlTagHandler for tags Html cannot handle itself, into the bound text views. A banner ad is
 * requested and made visible once it loads, and the toolbar's home button opens the navigation
 * drawer instead of going back. The static mInstance is set by every constructor and cleared in
 * onDestroy only while it still points at the activity being destroyed; getInstance returns it, or
 * constructs a new activity when it is null.
 */
package com.soltafen.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.soltafen.R;
import com.soltafen.ui.base.BaseActivity;
import com.soltafen.util.HtmlTagHandler;

public class ActivityCookFoodSafely extends BaseActivity
{
    @BindView(R.id.tvClean)
    TextView tvClean;
    @BindView(R.id.tvCook)
    TextView tvCook;
    @BindView(R.id.tvStoring)
    TextView tvStoring;
    @BindView(R.id.tvWash)
    TextView tvWash;
    @BindView(R.id.tvFoodStore)
    TextView tvFoodStore;
    @BindView(R.id.tvBulkBuy)
    TextView tvBulkBuy;
    @BindView(R.id.tvBuyInSeason)
    TextView tvBuyInSeason;
    @BindView(R.id.tvLeftOver)
    TextView tvLeftOver;
    /**
     * Public and bound by ButterKnife like the text views; onCreate sets its visibility once an ad
     * has loaded.
     */
    @BindView(R.id.adView)
    public AdView mAdView;
    /**
     * Static reference set by the constructor, so it points to the last instance constructed,
     * including ones created by the framework, until that one is destroyed.
     */
    public static ActivityCookFoodSafely mInstance;

    /**
     * Tells BaseActivity which drawer menu item belongs to this screen.
     */
    @Override
    protected int getSelfNavDrawerItem()
    {
        return R.id.nav_cook_food_safely;
    }

    /**
     * Returns the most recently created instance, creating one if none exists.
     */
    public static synchronized ActivityCookFoodSafely getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new ActivityCookFoodSafely();
        }
        return mInstance;
    }

    @Override
    protected void onDestroy()
    {
        // The identity check keeps the destruction of an older instance from clearing a newer one
        // that has already replaced it in mInstance.
        if (mInstance == this)
        {
            mInstance = null;
        }
        super.onDestroy();
    }

    public ActivityCookFoodSafely()
    {
        mInstance = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cook_food_safely);
        ButterKnife.bind(this);

        // A null ImageGetter means image tags get no drawable, and each view gets its own
        // HtmlTagHandler instance.
        tvClean.setText(Html.fromHtml(getResources().getString(R.string.washing_hands), null, new HtmlTagHandler()));
        tvCook.setText(Html.fromHtml(getResources().getString(R.string.cook), null, new HtmlTagHandler()));
        tvStoring.setText(Html.fromHtml(getResources().getString(R.string.storing), null, new HtmlTagHandler()));
        tvWash.setText(Html.fromHtml(getResources().getString(R.string.washing_fruit_and_vegetables), null, new
                HtmlTagHandler()));
        tvFoodStore.setText(Html.fromHtml(getResources().getString(R.string.food_cupboard), null, new HtmlTagHandler()));
        tvBulkBuy.setText(Html.fromHtml(getResources().getString(R.string.buy_bulk), null, new HtmlTagHandler()));
        tvBuyInSeason.setText(Html.fromHtml(getResources().getString(R.string.buy_in_season), null, new
                HtmlTagHandler()));
        tvLeftOver.setText(Html.fromHtml(getResources().getString(R.string.leftover), null, new HtmlTagHandler()));

        // The ad is requested before the listener below is attached.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed()
            {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication()
            {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened()
            {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded()
            {
                // The banner is made visible only in this callback; the other overrides just defer
                // to AdListener.
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        setupToolbar();
    }

    @Override
    public boolean providesActivityToolbar()
    {
        return false;
    }

    private void setupToolbar()
    {
        final ActionBar ab = getActionBarToolbar();
        // The menu icon replaces the back arrow, matching onOptionsItemSelected, where home opens
        // the drawer.
        ab.setHomeAsUpIndicator(R.mipmap.ic_menu);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(getResources().getString(R.string.navigation_cook_food_safely));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            openDrawer();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
