/*
 * Shows a static glossary of cooking terms. Four string resources, for liquid, solid, oven and
 * general terms, are parsed as HTML with HtmlTagHandler into bound text views. A banner ad is
 * loaded and shown once it arrives, and the toolbar's home button opens the navigation drawer.
 * mInstance tracks the most recently constructed activity and is cleared in onDestroy only if it
 * still refers to the destroyed one.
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

public class ActivityCookingTerms extends BaseActivity
{
    @BindView(R.id.tvCookingWordsLiquied)
    TextView tvCookingWordsLiquied;
    @BindView(R.id.tvCookingWordsSolid)
    TextView tvCookingWordsSolid;
    @BindView(R.id.tvCookingWordsOven)
    TextView tvCookingWordsOven;
    @BindView(R.id.tvCookingWords2)
    TextView tvCookingWords2;
    /**
     * Public and bound by ButterKnife with the text views; it is made visible in the ad listener's
     * onAdLoaded.
     */
    @BindView(R.id.adView)
    public AdView mAdView;
    /**
     * Static reference overwritten by every constructor call; it is cleared when that activity is
     * destroyed.
     */
    public static ActivityCookingTerms mInstance;

    @Override
    protected int getSelfNavDrawerItem()
    {
        // Tells BaseActivity which drawer menu item belongs to this screen.
        return R.id.nav_cooking_words;
    }

    /**
     * Returns the most recently created instance, creating one if none exists.
     */
    public static synchronized ActivityCookingTerms getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new ActivityCookingTerms();
        }
        return mInstance;
    }

    @Override
    protected void onDestroy()
    {
        // Clearing only on identity keeps an older instance's destruction from wiping a newer
        // instance's reference.
        if (mInstance == this)
        {
            mInstance = null;
        }
        super.onDestroy();
    }

    public ActivityCookingTerms()
    {
        mInstance = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooking_words);
        ButterKnife.bind(this);

        // Each string is rendered with a null ImageGetter, so image tags get no drawable, while
        // HtmlTagHandler receives tags Html does not handle itself.
        tvCookingWordsLiquied.setText(Html.fromHtml(getResources().getString(R.string.cooking_words_liquied), null, new
                HtmlTagHandler()));
        tvCookingWordsSolid.setText(Html.fromHtml(getResources().getString(R.string.cooking_words_solid), null, new
                HtmlTagHandler()));
        tvCookingWordsOven.setText(Html.fromHtml(getResources().getString(R.string.cooking_words_oven), null, new
                HtmlTagHandler()));
        tvCookingWords2.setText(Html.fromHtml(getResources().getString(R.string.cooking_words_2), null, new
                HtmlTagHandler()));

        AdRequest adRequest = new AdRequest.Builder().build();
        // The request is sent before the listener is attached.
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
                // Visibility changes only on a successful load; a failed load leaves the banner as
                // the layout defines it.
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
        // With the menu icon as home indicator, home opens the drawer in onOptionsItemSelected
        // instead of navigating back.
        ab.setHomeAsUpIndicator(R.mipmap.ic_menu);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(getResources().getString(R.string.navigation_cooking_terms));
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
