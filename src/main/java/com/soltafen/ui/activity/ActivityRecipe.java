/*
 * Lists the recipes of one category in a staggered grid, loaded from the local database and
 * shuffled, with a title search that filters the loaded list in memory. onCreate reads the
 * category from the intent extras, sets the toolbar title and loads the recipes, then requests a
 * banner and an interstitial with one shared ad request. The banner becomes visible only after its
 * listener reports a load. The interstitial is driven by a three-step counter kept in preferences,
 * advanced on create and on every resume. An empty result, from loading or from search, reveals a
 * message view whose retry button reloads the list.
 */
package com.soltafen.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.etsy.android.grid.StaggeredGridView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.soltafen.DatabaseHelper.DBHelper;
import com.soltafen.R;
import com.soltafen.model.Recipe;
import com.soltafen.ui.adapter.RecipeAdapter;
import com.soltafen.ui.base.BaseActivity;
import com.soltafen.util.Pref;

import java.util.ArrayList;
import java.util.Collections;

public class ActivityRecipe extends BaseActivity {
    /**
     * Set by the constructor and cleared when that activity is destroyed, so getInstance returns
     * the most recently constructed activity and only builds one itself when none exists.
     */
    public static ActivityRecipe mInstance;
    ProgressDialog dialog;
    @BindView(R.id.adView)
    AdView adView;
    /**
     * Defaults used when the intent has no "cat_id"; both values go to showRecipes, and cat_name
     * also becomes the toolbar title and the argument of the empty-list message.
     */
    String cat_id = "0";
    String cat_name = "";
    public ArrayList<Recipe> arrayRecipe;
    public int from = 1;
    boolean hasMoreRecord = false;
    public InterstitialAd interstitial;
    /**
     * Becomes true only in the banner's onAdLoaded; a search submit checks it before showing the
     * banner again.
     */
    boolean isLoadAd = false;
    @BindView(R.id.lvRecipe)
    StaggeredGridView lvRecipe;
    public RecipeAdapter adapter;
    private String[] lastSearches;
    MaterialSearchView searchView;
    @BindView(R.id.tvNoRecords)
    TextView tvNoRecords;

    public ActivityRecipe() {
        mInstance = this;
    }


    public static synchronized ActivityRecipe getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityRecipe();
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
        setContentView(R.layout.activity_recipe);
        ButterKnife.bind(this);
        arrayRecipe = new ArrayList<>();
        isLoadAd = false;
        // Both extras are read only when "cat_id" is present, so cat_name keeps its default
        // otherwise.
        if (getIntent().hasExtra("cat_id")) {
            cat_id = getIntent().getExtras().getString("cat_id");
            cat_name = getIntent().getExtras().getString("cat_name");
        }
        // Must run after the extras are read, because the title comes from cat_name.
        setupToolbar();
        loadRecipes();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        interstitial.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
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
                // Recording the load matters because onCreateOptionsMenu hides the banner, and a
                // later search submit uses this flag to bring it back.
                isLoadAd = true;
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        searchView = findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String str) {
                // Returning false without filtering means typing alone changes nothing; only a
                // submitted query filters the grid.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String str) {
                searchData(str);
                if (isLoadAd) {
                    adView.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        // onResume also calls checkShowAd, so a fresh launch advances the counter twice: a stored
        // "0" becomes "1" here and "2" in onResume, and the next resume shows the interstitial.
        checkShowAd();
    }

    // Shows the interstitial on every third screen change
    public void checkShowAd() {
        // The stored value cycles "0" to "1" to "2" and back to "0"; only the step out of "2"
        // tries to display the interstitial.
        if (Pref.getString(this, "screen_change").equalsIgnoreCase("0")) {
            Pref.putString(this, "screen_change", "1");
        } else if (Pref.getString(this, "screen_change").equalsIgnoreCase("1")) {
            Pref.putString(this, "screen_change", "2");
        } else if (Pref.getString(this, "screen_change").equalsIgnoreCase("2")) {
            Pref.putString(this, "screen_change", "0");
            DisplayInterstitial();
        }
    }

    private void loadRecipes() {
        arrayRecipe = new DBHelper(ActivityRecipe.this).showRecipes(cat_id, cat_name);

        // Shuffling gives a different order on each load, including after retry.
        Collections.shuffle(arrayRecipe);
        // The first load, or a load after the retry button cleared the adapter, builds a new
        // adapter and attaches it to the grid.
        if (adapter == null) {
            adapter = new RecipeAdapter(this, arrayRecipe, false);
            lvRecipe.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (arrayRecipe.size() == 0) {
            noFavPost(cat_name);
        }
    }

    public void DisplayInterstitial() {
        // When the interstitial has not finished loading, nothing is shown, although the counter
        // has already been reset to "0".
        if (this.interstitial != null && this.interstitial.isLoaded()) {
            this.interstitial.show();
        }
    }

    @Override
    protected void onResume() {
        checkShowAd();
        super.onResume();
    }

    @OnClick({R.id.btnRetryLoading})
    public void noRcordClick() {
        // Clearing the adapter makes loadRecipes build and attach a fresh one instead of only
        // notifying the old one.
        this.adapter = null;
        this.tvNoRecords.setVisibility(View.GONE);
        loadRecipes();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        adView.setVisibility(View.GONE);
        MenuItem searchMenu = menu.findItem(R.id.action_search);
        searchView.setMenuItem(searchMenu);
        return true;
    }

    public void searchData(String txt) {
        ArrayList<Recipe> list = new ArrayList<>();
        // Case-insensitive substring match over the loaded list, keeping its order; "cake" matches
        // "Chocolate Cake", and an empty query matches every title.
        for (int i = 0; i < arrayRecipe.size(); i++) {
            if (arrayRecipe.get(i).getTitle().toLowerCase().contains(txt.toLowerCase())) {
                list.add(arrayRecipe.get(i));
            }
        }
        // A new adapter replaces the grid contents on each search, leaving arrayRecipe untouched
        // so later searches still scan the full list.
        RecipeAdapter adapter = new RecipeAdapter(ActivityRecipe.this, list, false);
        lvRecipe.setAdapter(adapter);
        if (list.size() == 0) {
            noFavPost(txt);
        } else {
            tvNoRecords.setVisibility(View.GONE);
        }
    }

    public void noFavPost(String txt) {
        tvNoRecords.setVisibility(View.VISIBLE);
        // The string resource's placeholder is filled with the category name or the search text.
        tvNoRecords.setText(String.format(getResources().getString(R.string.no_record_recipe), txt));
    }

    private void setupToolbar() {
        ActionBar ab = getActionBarToolbar();
        ab.setDisplayHomeAsUpEnabled(true);

        ab.setTitle(cat_name);
    }

    @Override
    protected int getSelfNavDrawerItem() {
        return R.id.nav_home;
    }

    @Override
    public boolean providesActivityToolbar() {
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts the same as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else
            return super.onOptionsItemSelected(item);

    }

}
