/*
 * Shows one recipe with its ingredients, method, timings, notes, a favourite toggle, sharing, a
 * banner ad and up to five random suggestions. launch turns the Recipe into JSON in the intent,
 * and onCreate rebuilds it and fills the views. onCreate also builds shareText piece by piece and
 * reads the favourite flag from the local DBHelper. clickFav keeps the favourite state in isFav
 * and copies it to Firebase, the local database and the favourites screen's in-memory list.
 * Sharing reads shareText and the image id that loadBackdrop stores in shareImage. Leaving with
 * back records the recipe in local history.
 */
package com.soltafen.ui.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltafen.DatabaseHelper.DBHelper;
import com.soltafen.R;
import com.soltafen.model.Recipe;
import com.soltafen.ui.base.BaseActivity;
import com.soltafen.util.AppConstant;
import com.soltafen.util.CustomAnimatorListener;
import com.soltafen.util.DialogAlert;
import com.soltafen.util.DisplayUtils;
import com.soltafen.util.Pref;
import com.soltafen.util.TrackEvent;
import com.soltafen.util.Utils;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The views are bound by ButterKnife in onCreate, so no bound field may be used before
 * ButterKnife.bind has run.
 */
public class ActivityRecipeDetail extends BaseActivity {

    /**
     * The shared-element transition name of the list's thumbnail and of the backdrop, set in
     * loadBackdrop.
     */
    public static final String EXTRA_IMAGE = "ItemDetailActivity:image";

    /**
     * Stays null when the intent has no "recipe_item" extra; onCreate then skips all recipe views
     * but still loads the ad and the suggestions.
     */
    Recipe recipeItem;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.backdrop)
    ImageView backdropImg;

    @BindView(R.id.ingredients)
    TextView ingredients;

    @BindView(R.id.method)
    TextView method;

    @BindView(R.id.note)
    TextView note;

    @BindView(R.id.info)
    LinearLayout info;

    @BindView(R.id.cvIngredints)
    LinearLayout cvIngredints;

    @BindView(R.id.cvMethod)
    LinearLayout cvMethod;

    @BindView(R.id.tvCookTime)
    TextView tvCookTime;

    @BindView(R.id.tvPrepTime)
    TextView tvPrepTime;

    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;
    @BindView(R.id.notes)
    LinearLayout notes;

    @BindView(R.id.notes2)
    LinearLayout notes2;

    /**
     * Built in onCreate from category, title, ingredients and method, then extended with the
     * timings and the notes when they exist; clickShare sends it as the text.
     */
    String shareText = "";
    /**
     * Stays empty unless loadBackdrop finds an image, and clickShare uses that emptiness to choose
     * a text-only share.
     */
    String shareImage = "";

    @BindView(R.id.llRecipes)
    LinearLayout llRecipes;
    @BindView(R.id.nutrition_info)
    TextView nutrition_info;
    @BindView(R.id.ivFav)
    FloatingActionButton ivFav;
    @BindView(R.id.ivUnfav)
    FloatingActionButton ivUnfav;
    @BindView(R.id.adView)
    AdView adView;

    DatabaseReference mDatabase;


    /**
     * This is the position passed in by the launcher, in the list it was opened from.
     */
    int poss = 0;
    /**
     * 1 means the title is a favourite and 0 means it is not; it is read from DBHelper.showFav in
     * onCreate and flipped by clickFav.
     */
    int isFav = 0;

    /**
     * The thumbnail from the calling list is the shared element, under the same EXTRA_IMAGE name
     * that loadBackdrop gives the backdrop, so the image animates between the two screens.
     */
    public static void launch(Activity activity, Recipe recipeItem, ImageView transitionImage, int position) {
        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, transitionImage, EXTRA_IMAGE);
        Intent intent = new Intent(activity, ActivityRecipeDetail.class);
        // The recipe travels as a Gson JSON string rather than as a Parcelable, and onCreate reads
        // it back with a TypeToken for Recipe.
        intent.putExtra("recipe_item", new Gson().toJson(recipeItem));
        intent.putExtra("recipe_item_id", position);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_detail);
        ButterKnife.bind(this);
        mDatabase = FirebaseDatabase.getInstance().getReference();

        // providesActivityToolbar returns false, so this branch always runs and the layout's own
        // toolbar is installed.
        if (!providesActivityToolbar()) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setToolbar(toolbar);
        }
        if(getIntent().hasExtra("recipe_item")){
            Type type = new TypeToken<Recipe>() {}.getType();
            recipeItem = new Gson().fromJson(getIntent().getExtras().getString("recipe_item"), type);
            // Missing from the suggestion list's own intent is never a concern, because
            // loadRecipes also puts "recipe_item_id".
            poss = getIntent().getExtras().getInt("recipe_item_id");
        }


        // The backdrop must load here before any share, because loadBackdrop is what sets
        // shareImage.
        if(recipeItem != null) {


            loadBackdrop();
            loadDataAnimated();

            // The lookup is by title, so two recipes sharing a title share one favourite flag.
            isFav = new DBHelper(ActivityRecipeDetail.this).showFav(recipeItem.getTitle());


            collapsingToolbar.setTitle(recipeItem.getTitle());
            collapsingToolbar.setExpandedTitleTextAppearance(R.style.toolbar_text);



            // Html.fromHtml strips the markup, so the shared text is plain; the timings and notes
            // are appended further down only when present.
            shareText = recipeItem.getCat_name() + "\n" + recipeItem.getTitle() + "\n\n" +
                    getResources().getString(R.string.ingredients) + "\n" + Html.fromHtml(recipeItem.getIngredients()) +
                    "\n\n" + getResources().getString(R.string.method) + "\n" + Html.fromHtml(recipeItem.getMothod());

            method.setText(Html.fromHtml(recipeItem.getMothod()));
            ingredients.setText(Html.fromHtml(recipeItem.getIngredients()));
            if(recipeItem.getDifficultWord() != null && recipeItem.getDifficultWord().length() > 0) {
                // Each difficult word found in the ingredients becomes a link to a web search
                final String[] dw = recipeItem.getDifficultWord().split(",");
                // The spannable and the string searched below both come from the same
                // Html.fromHtml output, so the offsets found in the string line up with the spans.
                SpannableString ss = new SpannableString(Html.fromHtml(recipeItem.getIngredients()));
                for (int i = 0; i < dw.length; i++ ) {
                    final String compareString = dw[i];

                    String eVal = Html.fromHtml(recipeItem.getIngredients()).toString();

                    // Matching is case-insensitive on the trimmed word, and only the first
                    // occurrence gets a link. For example, with ingredients "2 cups Basmati rice"
                    // and the word "basmati", sIndex is 7 and endIndex is 14.
                    if (eVal.toLowerCase().contains(compareString.trim().toLowerCase())) {
                        final int sIndex = eVal.toLowerCase().indexOf(compareString.trim().toLowerCase());
                        final int endIndex = sIndex + compareString.trim().length();
                        ss.setSpan(new ClickableSpan() {
                            public void onClick(View view) {
                                Toast.makeText(ActivityRecipeDetail.this, getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                                // The query is the word exactly as split from the comma list,
                                // without the trimming used for matching.
                                intent.putExtra(SearchManager.QUERY, compareString);
                                startActivity(intent);
                            }
                        }, sIndex, endIndex, 0);
                        ss.setSpan(new ForegroundColorSpan(Color.BLUE), sIndex, endIndex, 0);
                        ss.setSpan(new UnderlineSpan(), sIndex, endIndex, 0);
                    }
                    // LinkMovementMethod is what makes the ClickableSpan respond to taps; without
                    // it the words would only look like links.
                    ingredients.setMovementMethod(LinkMovementMethod.getInstance());
                    ingredients.setText(ss, TextView.BufferType.SPANNABLE);
                    ingredients.setSelected(true);
                }
            } else {
                ingredients.setText(Html.fromHtml(recipeItem.getIngredients()));
            }

            // The info block is hidden for every recipe, whatever getInfo holds.
            info.setVisibility(View.GONE);

            if(recipeItem.getNotes() != null && recipeItem.getNotes().length() > 0) {

                notes.setVisibility(View.VISIBLE);

                // The notes are expected to hold the prep, cook and total times as the first three
                // parts, separated by the exact markup "<br /> <br />". Fewer parts would make the
                // indexes below fail.
                String[] notesArray = recipeItem.getNotes().split("<br /> <br />");
                tvPrepTime.setText(notesArray[0]);
                tvCookTime.setText(notesArray[1]);
                tvTotalTime.setText(notesArray[2]);

                shareText = shareText +  getResources().getString(R.string.time) + "\n\n"
                        + getResources().getString(R.string.prep_time) + " : " +  notesArray[0] + "\n\n"
                        + getResources().getString(R.string.cook_time) + " : " +  notesArray[1] + "\n\n"
                        + getResources().getString(R.string.total_time) + " : " +  notesArray[2];
            } else {
                notes.setVisibility(View.GONE);
            }


            // A second, free-form note is shown as HTML and appended to shareText only when it is
            // non-empty.
            if(recipeItem.getNotes2() != null && recipeItem.getNotes2().length() > 0) {
                notes2.setVisibility(View.VISIBLE);
                note.setText(Html.fromHtml(recipeItem.getNotes2()));

                shareText = shareText + "\n\n" + getResources().getString(R.string.notes) + "\n" + Html.fromHtml(recipeItem.getNotes2());
            } else {
                notes2.setVisibility(View.GONE);
            }


            // Only one of the two buttons is visible at a time: ivFav when the recipe is a
            // favourite, ivUnfav when it is not.
            if (isFav == 1) {
                ivFav.setVisibility(View.VISIBLE);
                ivUnfav.setVisibility(View.GONE);
            } else {
                ivFav.setVisibility(View.GONE);
                ivUnfav.setVisibility(View.VISIBLE);
            }
        }

        // The ad view stays as laid out until onAdLoaded makes it visible; the other callbacks
        // only pass to the superclass.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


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
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        loadRecipes();
    }

    /**
     * Each section is prepared by configureHideYView and then scaled in one after another: notes
     * first, then ingredients when that ends, then method.
     */
    private void loadDataAnimated() {

        DisplayUtils.configureHideYView(notes);
        DisplayUtils.configureHideYView(cvIngredints);
        DisplayUtils.configureHideYView(cvMethod);

        ViewPropertyAnimator animatorViewGraphics = DisplayUtils.showViewByScale(notes);
        animatorViewGraphics.setListener(new CustomAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);

                DisplayUtils.showViewByScale(notes);
                ViewPropertyAnimator friendsAnimation = DisplayUtils.showViewByScale(cvIngredints);
                friendsAnimation.setListener(new CustomAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        DisplayUtils.showViewByScale(cvMethod).setListener(new CustomAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);

                            }
                        });
                    }
                });
            }

        });
        animatorViewGraphics.start();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs before the share text is finished, and is the only place that sets shareImage.
     */
    private void loadBackdrop() {

        // Use part of the transition name provided to ensure it matches what was provided in the launching activity
        ViewCompat.setTransitionName(backdropImg, EXTRA_IMAGE);

        // getFull is treated as a drawable resource id in text form. It is put after the package
        // name in an android.resource URI here, and clickShare parses it with Integer.parseInt.
        if(recipeItem.getFull() != null && recipeItem.getFull().length() > 0) {
            shareImage = recipeItem.getFull();




            Glide.with(this).load("android.resource://"+this.getPackageName()+"/"+recipeItem.getFull()).centerCrop().into(backdropImg);
        }
    }

    /**
     * Opens the zoom screen only when the recipe has an image; otherwise the tap does nothing.
     */
    @OnClick(R.id.backdrop)
    public void clickImage(){

        if(recipeItem.getFull() != null && recipeItem.getFull().length() > 0) {
            startActivity(new Intent(ActivityRecipeDetail.this, ActivityZoomImage.class).putExtra("imageUrl", recipeItem.getFull()).putExtra("title", recipeItem.getTitle()).putExtra("subTitle", recipeItem.getCat_name()));
        }
    }

    /**
     * The text is always sent. An image is added only when shareImage is set, its resource
     * decodes, and on Android M or later write-storage permission is already granted.
     */
    @OnClick(R.id.ivShare)
    public void clickShare() {

        TrackEvent.eventTrack(ActivityRecipeDetail.this, recipeItem.getTitle(), "Share Click");

        Intent sharingIntent = new Intent();

        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText + " \n\n" + getResources().getString(R.string.share_text_social)
                + " \n" + getResources().getString(R.string.link) );

        // With no image the chooser opens at once with plain text.
        if(shareImage != null && !shareImage.equals("")) {

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Integer.parseInt(shareImage));
            String title = recipeItem.getTitle();

            if (bitmap != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Without the permission, this tap only asks for it and no chooser opens.
                    if (checkPermission()) {
                        // insertImage writes a new image to the media store each time share is
                        // used, and returns null if the insert fails: then only the text goes.
                        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, title, null);
                        sharingIntent.setType(path != null ? "image/*" : "text/plain");
                        if (path != null) sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share)));
                    } else {
                        requestPermission();
                    }
                } else {
                    // Below Android M the permission is granted at install, so no check is needed
                    // before writing to the media store.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, title, null);
                    sharingIntent.setType(path != null ? "image/*" : "text/plain");
                    if (path != null) sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                    startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share)));
                }
            }

        } else {
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share)));
        }


    }

    /**
     * Fills llRecipes with up to five random recipes from the local database; fewer exist only
     * when the database holds fewer than five.
     */
    private void loadRecipes() {
        View vSuggestion;
        int totalListItem = 5;
        ArrayList<Recipe> arrayRecipe = new DBHelper(ActivityRecipeDetail.this).showAllRecipes();

        // Shuffling the whole list and taking the first five gives a different random pick on each
        // visit.
        Collections.shuffle(arrayRecipe);

        // Clearing first keeps the row count at five or fewer if this method runs again.
        llRecipes.removeAllViews();

        for (int j = 0; j < totalListItem; j++) {
            if(arrayRecipe.size() > j) {

                    vSuggestion = getLayoutInflater().inflate(R.layout.row_recipe_suggestion, null);

                    Recipe item = arrayRecipe.get(j);
                    // The shuffled index is passed as "recipe_item_id".
                    final int pos = j;

                    if(item != null) {
                        TextView tvTitle = vSuggestion.findViewById(R.id.tvTitle);
                        tvTitle.setText(item.getTitle());

                        TextView tvSubTitle = vSuggestion.findViewById(R.id.tvSubTitle);
                        tvSubTitle.setText(item.getCat_name());

                        if(item.getFull() != null && !item.getFull().equalsIgnoreCase("")) {
                            ImageView ivThumb = vSuggestion.findViewById(R.id.ivThumb);
                            Picasso.with(ActivityRecipeDetail.this).load("android.resource://"+getPackageName()+"/"+item.getFull()).into(ivThumb);
                        }
                    }



                    // A tap opens a new detail screen for the picked recipe and finishes this one,
                    // so the back stack does not grow as the user hops between suggestions. That
                    // new screen is opened without the shared-element options that launch passes.
                    vSuggestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (item != null) {
                                startActivity(new Intent(ActivityRecipeDetail.this, ActivityRecipeDetail.class).putExtra("recipe_item_id", pos).putExtra("recipe_item", new Gson().toJson(item)));
                                // finish bypasses onBackPressed, so leaving through a suggestion
                                // does not write this recipe to history.
                                finish();
                            }

                        }
                    });

                    llRecipes.addView(vSuggestion);

            }
        }

    }

    @OnClick(R.id.tvAudioMethod)
    public void clickAudioMethod(View v){
        TrackEvent.eventTrack(ActivityRecipeDetail.this, recipeItem.getTitle(), "Read Direction Click");
        // Both read buttons start the same read screen under the "mrthodIn" extra, passing the raw
        // HTML of either the method or the ingredients.
        startActivity(new Intent(ActivityRecipeDetail.this, ActivityRead.class).putExtra("mrthodIn", recipeItem.getMothod()));
    }

    @OnClick(R.id.tvAudioIngredints)
    public void clickAudioIngredints(View v){
        TrackEvent.eventTrack(ActivityRecipeDetail.this, recipeItem.getTitle(), "Read Ingredints Click");
        startActivity(new Intent(ActivityRecipeDetail.this, ActivityRead.class).putExtra("mrthodIn", recipeItem.getIngredients()));
    }

    /**
     * Both buttons lead to the same toggle: isFav, not which button was tapped, decides whether
     * the recipe is added or removed.
     */
    @OnClick(R.id.ivUnfav)
    public void clickUnFav(View v) {
        clickFav(v);
    }

    @SuppressLint("RestrictedApi")
    @OnClick(R.id.ivFav)
    public void clickFav(final View v) {

        // Both buttons are disabled so a double tap cannot toggle twice. They are re-enabled on
        // every path; with no network nothing changes and the user is told so.
        ivFav.setClickable(false);
        ivUnfav.setClickable(false);


        // An empty stored user id sends the user to FavUnfavDialog instead, and nothing is
        // toggled.
        if (!Pref.getString(ActivityRecipeDetail.this, AppConstant.USER_ID).equalsIgnoreCase("")) {
            if (Utils.isNetworkConnected(ActivityRecipeDetail.this)) {
                final ProgressDialog dialog = ProgressDialog.show(ActivityRecipeDetail.this, "", getResources().getString(R.string.please_wait));
                // Adding writes the title under "user-fav" for this user in Firebase, inserts it
                // into the local database, and adds the recipe to the favourites screen's list if
                // that list exists.
                if (isFav == 0) {

                    TrackEvent.eventTrack(ActivityRecipeDetail.this, recipeItem.getTitle(), "Favourite Click");

                    mDatabase.child("user-fav").push();
                    Map<String, Object> childUpdates = new HashMap<>();
                    // The key path is user id then title, with the characters that Firebase
                    // Realtime Database refuses in keys ('.', '#', '$', '[', ']') replaced.
                    childUpdates.put("/user-fav/" + Pref.getString(ActivityRecipeDetail.this, AppConstant.USER_ID) + "/" + Utils.firebaseKey(recipeItem.getTitle()), recipeItem.getTitle());

                    // updateChildren is not awaited, so the local state and buttons change right
                    // away, whether or not the remote write succeeds.
                    mDatabase.updateChildren(childUpdates);

                    new DBHelper(ActivityRecipeDetail.this).insertFav(recipeItem.getTitle());
                    isFav = 1;

                    ivFav.setVisibility(View.VISIBLE);
                    ivUnfav.setVisibility(View.GONE);

                    Snackbar.make(v, getResources().getString(R.string.add_fav), Snackbar.LENGTH_LONG).setAction("Action", null).show();

                    if (ActivityRecipeFavourite.getInstance().arrayRecipe != null) {
                        ActivityRecipeFavourite.getInstance().arrayRecipe.add(recipeItem);
                        if (ActivityRecipeFavourite.getInstance().adapter != null) {
                            ActivityRecipeFavourite.getInstance().adapter.notifyDataSetChanged();
                        }
                    }

                } else {

                    TrackEvent.eventTrack(ActivityRecipeDetail.this, recipeItem.getTitle(), "Unfavourite Click");

                    // Removal deletes the same user and key path that the add branch writes, so
                    // both must build the key the same way.
                    FirebaseDatabase.getInstance().getReference("user-fav").child(Pref.getString(ActivityRecipeDetail.this, AppConstant.USER_ID)).child(Utils.firebaseKey(recipeItem.getTitle())).removeValue();

                    isFav = 0;
                    new DBHelper(ActivityRecipeDetail.this).deleteFav(recipeItem.getTitle());

                    ivFav.setVisibility(View.GONE);
                    ivUnfav.setVisibility(View.VISIBLE);

                    Snackbar.make(v, getResources().getString(R.string.remove_fav), Snackbar.LENGTH_LONG).setAction("Action", null).show();

                    // This removes the favourite with this title, wherever the screen was opened from.
                    if (ActivityRecipeFavourite.getInstance().arrayRecipe != null) {
                        // The loop walks a copy, so removing from the real list inside it does not
                        // disturb the iteration; every entry with this title goes.
                        for (Recipe fav : new ArrayList<>(ActivityRecipeFavourite.getInstance().arrayRecipe)) {
                            if (fav.getTitle().equals(recipeItem.getTitle()))
                                ActivityRecipeFavourite.getInstance().arrayRecipe.remove(fav);
                        }
                        if (ActivityRecipeFavourite.getInstance().adapter != null) {
                            ActivityRecipeFavourite.getInstance().adapter.notifyDataSetChanged();
                        }
                    }

                }
                // The dialog closes straight after the calls are issued, since neither Firebase
                // call is awaited here.
                ivFav.setClickable(true);
                ivUnfav.setClickable(true);
                dialog.dismiss();
            } else {
                DialogAlert.showAlertDialog(ActivityRecipeDetail.this, getResources().getString(R.string.no_internet));
                ivFav.setClickable(true);
                ivUnfav.setClickable(true);
            }
        } else {
            new FavUnfavDialog(ActivityRecipeDetail.this, "").show();
            ivFav.setClickable(true);
            ivUnfav.setClickable(true);
        }
    }

    /**
     * Only write-storage permission is checked, because MediaStore.Images.Media.insertImage is
     * what clickShare needs it for.
     */
    private boolean checkPermission(){
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission(){
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Once the user has refused, the reason is shown before asking again.
            Toast.makeText(this, getResources().getString(R.string.storage_permission), Toast.LENGTH_LONG).show();
        }
        // The request always follows, with request code 1, whether or not the reason was shown.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    /**
     * Returning false makes onCreate look up R.id.toolbar and install it itself.
     */
    @Override
    public boolean providesActivityToolbar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Every field of the recipe is written to history, with the id passed as a string, each
        // time the user goes back from a loaded recipe.
        if(recipeItem != null) {
            new DBHelper(ActivityRecipeDetail.this).insertHistory(recipeItem.getCat_name(), recipeItem.getTitle(), recipeItem.getIngredients(), recipeItem.getMothod(), recipeItem.getNotes(), recipeItem.getNotes2(), recipeItem.getInfo(), recipeItem.getFull(), String.valueOf(recipeItem.getId()), recipeItem.getCat(), recipeItem.getDifficultWord());
        }
        super.onBackPressed();
    }
}
