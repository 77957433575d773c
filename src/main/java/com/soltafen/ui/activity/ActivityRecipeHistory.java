/*
 * Lists the recipes that DBHelper reports as history in a staggered grid, with title search and a
 * banner ad. onCreate binds the views and sets up the toolbar, the search listener and the ad,
 * then calls loadData, which fills arrayRecipe. searchData filters that list into a separate
 * adapter and leaves arrayRecipe whole, so repeated searches always scan the full history. The
 * banner is hidden when the menu is created and is shown again after a search only if a loaded ad
 * has set isLoadAd.
 */
package com.soltafen.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.etsy.android.grid.StaggeredGridView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.soltafen.DatabaseHelper.DBHelper;
import com.soltafen.R;
import com.soltafen.model.Recipe;
import com.soltafen.ui.adapter.RecipeAdapter;
import com.soltafen.ui.base.BaseActivity;

import java.util.ArrayList;

public class ActivityRecipeHistory extends BaseActivity {
    @BindView(R.id.lvView)
    StaggeredGridView lvHistory;
    @BindView(R.id.tvNoRecords)
    TextView tvNoRecords;
    @BindView(R.id.adView)
    AdView mAdView;

    RecipeAdapter adapter;
    public MaterialSearchView searchView;
    public String[] lastSearches;
    public int from = 1;
    boolean hasMoreRecord = false;
    ProgressDialog dialog;
    /**
     * Each constructor call overwrites this, so it refers to the latest instance until that one is
     * destroyed; getInstance builds one only when it is null.
     */
    public static ActivityRecipeHistory mInstance;

    public static synchronized ActivityRecipeHistory getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityRecipeHistory();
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

    ArrayList<Recipe> arrayRecipe;

    public ActivityRecipeHistory() {
        mInstance = this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        // If loading throws before arrayRecipe is replaced, this empty list is what searchData
        // scans, so a search finds nothing rather than failing on null.
        arrayRecipe = new ArrayList<>();

        setupToolbar();
        searchView = findViewById(R.id.search_view);

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchData(query);
                // The banner hidden by onCreateOptionsMenu comes back here only once an ad has
                // actually loaded.
                if (isLoadAd) {
                    mAdView.setVisibility(View.VISIBLE);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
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
                // Marks the ad as ready so that later searches can re-show the banner.
                isLoadAd = true;
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        loadData();
    }

    boolean isLoadAd;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // Creating the menu hides the banner until a search submit finds isLoadAd set.
        mAdView.setVisibility(View.GONE);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView.setMenuItem(item);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                openDrawer();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setupToolbar() {
        ActionBar actionBar = getActionBarToolbar();
        actionBar.setHomeAsUpIndicator(R.mipmap.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.navigation_history));
    }

    public void noHistory() {
        tvNoRecords.setVisibility(View.VISIBLE);
        tvNoRecords.setText(getResources().getString(R.string.no_record_history));
    }

    /**
     * The empty-state text is hidden first so that a reload with records clears an earlier
     * message. A new adapter is built on every call, and records keep the order showHistory
     * returns them in. Any exception is printed and swallowed, so the screen still opens without
     * the grid being filled.
     */
    private void loadData() {
        try {
            tvNoRecords.setVisibility(View.GONE);
            DBHelper dbHelper = new DBHelper(ActivityRecipeHistory.this);
            arrayRecipe = dbHelper.showHistory();
            hasMoreRecord = false;

            adapter = new RecipeAdapter(ActivityRecipeHistory.this, arrayRecipe, true);
            lvHistory.setAdapter(adapter);
            if (arrayRecipe.size() == 0) {
                noHistory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both the title and the query are lower-cased before the substring check. For example, with
     * history titles 'Chicken Curry' and 'Fish Curry', the query 'CURRY' keeps both and 'fish'
     * keeps one.
     */
    public void searchData(String newText) {
        ArrayList<Recipe> array = new ArrayList<>();

        for (int i = 0; i < arrayRecipe.size(); i++) {
            String value = arrayRecipe.get(i).getTitle();
            if (value.toLowerCase().contains(newText.toLowerCase())) {

                array.add(arrayRecipe.get(i));
            }
        }

        RecipeAdapter adapter = new RecipeAdapter(ActivityRecipeHistory.this, array, true);
        lvHistory.setAdapter(adapter);
        // No match shows the history search message formatted with the query; otherwise the
        // message is hidden.
        if (array.size() == 0) {
            tvNoRecords.setVisibility(View.VISIBLE);
            tvNoRecords.setText(String.format(getResources().getString(R.string.no_record_history_searxh), newText));
        } else {
            tvNoRecords.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getSelfNavDrawerItem() {
        // Returns the nav_history id to BaseActivity as this screen's drawer entry.
        return R.id.nav_history;
    }

    @Override
    public boolean providesActivityToolbar() {
        return false;
    }
}
