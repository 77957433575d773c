/*
 * Shows the category list screen. On creation it binds views, sets up the toolbar, requests a
 * banner ad that is made visible only once an ad loads, reads categories from the local database
 * and wires a search box that filters them by name. When the stored FORCE_UPDATE preference is not
 * "true", a background task scrapes a store page for a version string and may show an update
 * dialog. The constructor stores a static instance reference. A back press closes an open drawer
 * first, and otherwise needs a second press within three seconds to leave.
 */
package com.soltafen.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.GravityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.soltafen.DatabaseHelper.DBHelper;
import com.soltafen.R;
import com.soltafen.model.Category;
import com.soltafen.notification.ActivityNotification;
import com.soltafen.ui.adapter.CategoryAdapter;
import com.soltafen.ui.base.BaseActivity;
import com.soltafen.util.AppConstant;
import com.soltafen.util.DialogAlert;
import com.soltafen.util.Pref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class ActivityMain extends BaseActivity {
    public ActionBar ab;
    public static ActivityMain mInstance;

    public ActivityMain() {
        mInstance = this;
    }

    /**
     * Returns the instance the constructor last stored. Only when none exists does it build one
     * with new, which the system never started and which therefore has no bound views.
     */
    public static synchronized ActivityMain getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityMain();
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
    @BindView(R.id.adView)
    public AdView mAdView;
    @BindView(R.id.tvNoRecords)
    TextView tvNoRecords;
    MaterialSearchView searchView;
    public String[] lastSearches;
    /**
     * Records that the banner has loaded at least once, so the search handler re-shows it only
     * after a successful load.
     */
    public boolean isLoadAd=false;
    @BindView(R.id.lvCategory)
    ListView lvCategory;
    /**
     * Full list that searches filter from: the synthetic All entry first, then the shuffled
     * database rows.
     */
    ArrayList<Category> arrayCategory;
    ProgressDialog dialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setupToolbar();
        // Reset on each creation, so a recreated screen hides the banner on search until its own
        // ad loads.
        isLoadAd=false;
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed()
            {
                super.onAdClosed();
            }
            @Override
            public void onAdFailedToLoad(int i)
            {
                super.onAdFailedToLoad(i);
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
                // The banner becomes visible here, and the flag tells later search submits that it
                // may be shown again.
                isLoadAd=true;
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        // This view is looked up directly rather than through a binding annotation, so it must
        // exist in activity_main.
        searchView  =  findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Each submit filters the full arrayCategory, so successive searches replace one
                // another rather than narrowing.
                searchData(query);
                if(isLoadAd){
                    mAdView.setVisibility(View.VISIBLE);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        arrayCategory=new ArrayList<Category>();
        // The update check is skipped only when the preference equals "true", ignoring case.
        if(!Pref.getString(this, AppConstant.FORCE_UPDATE).equalsIgnoreCase("true")){
            new ForceUpdateAsync(this).execute();
        }
        loadCategory();
        // A launch carrying a "message" extra also opens the notification screen, passing the text
        // on as "notification_message".
        if(getIntent().hasExtra("message")){
            startActivity(new Intent(this, ActivityNotification.class)
                    .putExtra("notification_message", getIntent().getExtras().getString("message")));
        }
    }

    /**
     * Reads every category and shuffles it, so the order differs on each load. When at least one
     * row exists it puts a synthetic All entry (id "0") in front and shows the result in a new
     * adapter. An empty result shows the no-records text instead. arrayCategory is cleared first,
     * so a retry does not list the rows twice.
     */
    private void loadCategory() {
        arrayCategory.clear();
        DBHelper db = new DBHelper(this);
        ArrayList<Category> list = db.getAllCategory();
        Collections.shuffle(list);
        if(list.size()==0) {
            noCat();
        }else {
            Category cat=new Category();
            cat.setId("0");
            cat.setName("All");
            cat.setCat_count("365");
            arrayCategory.add(cat);
            for (int i = 0; i < list.size(); i++) {
                arrayCategory.add(list.get(i));
            }
            CategoryAdapter mAdapter = new CategoryAdapter(this, arrayCategory);
            lvCategory.setAdapter(mAdapter);
        }
    }
    /**
     * Tapping the no-records text hides it and retries the database load.
     */
    @OnClick(R.id.tvNoRecords)
    public void noRcordClick() {
        tvNoRecords.setVisibility(View.GONE);
        loadCategory();
    }
    public void noCat(){
        tvNoRecords.setVisibility(View.VISIBLE);
        tvNoRecords.setText(getResources().getString(R.string.no_record_cat));
    }
    /**
     * Case-insensitive substring match over every name, the All entry included. For example "CAKE"
     * matches "Cheesecake", and "al" matches "All". The list is always replaced with the matches.
     * When there are none, the no-records text shows with the query formatted into it.
     */
    public void searchData(String searchStar){

        ArrayList<Category> searchList=new ArrayList<>();
        for(int i=0;i<arrayCategory.size();i++){
            if(arrayCategory.get(i).getName().toLowerCase().contains(searchStar.toLowerCase())){
                searchList.add(arrayCategory.get(i));
            }
        }
        CategoryAdapter mAdapter = new CategoryAdapter(this, searchList);
        lvCategory.setAdapter(mAdapter);
        if(searchList.size()==0){
            tvNoRecords.setVisibility(View.VISIBLE);
            tvNoRecords.setText(String.format(getResources().getString(R.string.no_record_cat_search), searchStar));
        } else {
            tvNoRecords.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // Building the menu hides the banner. A later search submit shows it again if an ad has
        // loaded.
        mAdView.setVisibility(View.GONE);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView.setMenuItem(item);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button opens the navigation drawer instead of going back.
            case android.R.id.home:
                openDrawer();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getSelfNavDrawerItem() {
        return R.id.nav_home;
    }


    @Override
    public boolean providesActivityToolbar() {
        return true;
    }

    /**
     * Set by the first back press and cleared 3000 ms later. A second press while it is set
     * performs the normal back action.
     */
    boolean isBack = false;

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else {
            if (isBack) {
                super.onBackPressed();
            } else {
                isBack = true;
                Toast.makeText(this, getResources().getString(R.string.press_again_for_exit), Toast.LENGTH_SHORT).show();
                // If the next press comes after the delay, the flag has been cleared and the toast
                // appears again instead of exiting.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isBack = false;
                    }
                }, 3000);
            }
        }
    }

    private void setupToolbar() {
        ab = getActionBarToolbar();
        ab.setHomeAsUpIndicator(R.mipmap.ic_menu);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(getResources().getString(R.string.category));
    }

    /**
     * Fetches this package's store listing on a background thread with a 30 second timeout. It
     * takes the own text of the first element marked softwareVersion, and any non-null text other
     * than "1.6" (ignoring case) asks DialogAlert to show an update dialog.
     */
    public class ForceUpdateAsync extends AsyncTask<String, String, JSONObject> {

        private String latestVersion;
        private Context context;

        public ForceUpdateAsync(Context context) {
            this.context = context;
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                Element version = Jsoup.connect("https://play.google.com/store/apps/details?id=" + context.getPackageName() + "&hl=en").timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com").get().select("div[itemprop=softwareVersion]").first();
                // A page without that element gives no version, and no dialog.
                latestVersion = version != null ? version.ownText() : null;
                // This is a plain string comparison, not a numeric one, so any other text, such as
                // "1.7", triggers the dialog.
                if (latestVersion != null && !"1.6".equalsIgnoreCase(latestVersion)) {
                    if (context instanceof ActivityMain) {
                        // No dialog is shown for a context other than ActivityMain, or for an
                        // activity that is already finishing.
                        if (!((Activity) context).isFinishing()) {
                            DialogAlert.showDialogUpdate(context, latestVersion);
                        }
                    }
                }
            } catch (IOException e) {
                // A network or parse IOException is only logged, and no dialog appears.
                e.printStackTrace();
            }
            // The result is always an empty object, and onPostExecute does nothing beyond its
            // superclass.
            return new JSONObject();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
        }
    }
}
