/*
 * Shows the recipes marked as favourite in a staggered grid, with a search box that filters them
 * by title and a banner ad. onCreate binds the views and wires up search and the ad, then
 * loadRecipesFav reads the favourites from DBHelper into arrayRecipe. searchData later filters
 * that same list into a fresh adapter, so search relies on loadRecipesFav having run. The banner
 * is hidden when the options menu is built and comes back after a search only once an ad has
 * loaded, which isLoadAd tracks.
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
import java.util.Collections;

public class ActivityRecipeFavourite extends BaseActivity {
    @BindView(R.id.lvView)
    StaggeredGridView lvFavourite;
    @BindView(R.id.tvNoRecords)
    TextView tvNoRecords;
    @BindView(R.id.adView)
    AdView mAdView;

    RecipeAdapter adapter;
    public MaterialSearchView searchView;
    public int from = 1;
    boolean hasMoreRecord = false;
    ProgressDialog dialog;
    /**
     * The constructor overwrites this with every new instance, so it holds the most recently
     * constructed one until it is destroyed; getInstance creates an instance only when none exists.
     */
    public static ActivityRecipeFavourite mInstance;

    public static synchronized ActivityRecipeFavourite getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityRecipeFavourite();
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

    public ActivityRecipeFavourite() {
        mInstance = this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_favourite);
        ButterKnife.bind(this);
        // The list starts empty so onResume's size check always has a list; loadRecipesFav at the
        // end of onCreate replaces it.
        arrayRecipe = new ArrayList<>();

        setupToolbar();
        searchView = findViewById(R.id.search_view);

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchData(query);
                // This re-shows the banner hidden by onCreateOptionsMenu, but only after
                // onAdLoaded has fired; before that the view would be blank.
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
                // Records that an ad is ready so that later searches may show the banner again.
                isLoadAd = true;
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        loadRecipesFav();
    }

    @Override
    protected void onResume() {
        // While the loaded list is empty, the no-favourites message is set again on every resume.
        if (arrayRecipe != null && arrayRecipe.size() == 0)
            noFavPost();
        super.onResume();
    }

    private void loadRecipesFav() {
        DBHelper dbHelper = new DBHelper(ActivityRecipeFavourite.this);
        arrayRecipe = dbHelper.showRecipesFav();
        // Favourites appear in a random order each time they are loaded.
        Collections.shuffle(arrayRecipe);
        // On the first load, an adapter is built over the list and attached to the grid, with true
        // as its third argument, the same value searchData passes.
        if (adapter == null) {
            adapter = new RecipeAdapter(ActivityRecipeFavourite.this, arrayRecipe, true);
            lvFavourite.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (arrayRecipe.size() == 0) {
            noFavPost();
        }
    }

    boolean isLoadAd;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // Building the menu hides the banner; only a search submit with a loaded ad brings it
        // back.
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
        actionBar.setTitle(getResources().getString(R.string.navigation_recipes));
    }

    public void noFavPost() {
        tvNoRecords.setVisibility(View.VISIBLE);
        tvNoRecords.setText(getResources().getString(R.string.no_record_fav));
    }

    /**
     * Each title is checked for the query as a case-insensitive substring. For example, with
     * titles 'Apple Pie' and 'Banana Bread', the query 'PIE' keeps only 'Apple Pie'. Matches go
     * into a separate list and a new adapter, so arrayRecipe stays the full list and a later
     * search still sees every favourite.
     */
    public void searchData(String newText) {
        ArrayList<Recipe> array = new ArrayList<>();

        for (int i = 0; i < arrayRecipe.size(); i++) {
            String value = arrayRecipe.get(i).getTitle();
            if (value.toLowerCase().contains(newText.toLowerCase())) {

                array.add(arrayRecipe.get(i));
            }
        }

        RecipeAdapter adapter = new RecipeAdapter(ActivityRecipeFavourite.this, array, true);
        lvFavourite.setAdapter(adapter);
        // An empty result shows a message formatted with the query text; any match hides the
        // message.
        if (array.size() == 0) {
            tvNoRecords.setVisibility(View.VISIBLE);
            tvNoRecords.setText(String.format(getResources().getString(R.string.no_record_fav_search), newText));
        } else {
            tvNoRecords.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getSelfNavDrawerItem() {
        return R.id.nav_recipes;
    }

    @Override
    public boolean providesActivityToolbar() {
        return false;
    }
}
