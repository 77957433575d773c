/*
 * Looks up every view the recipe detail screen needs in the given source, stores them in the
 * target activity's fields, and wires six views to the activity's click handlers. The constructor
 * does all the binding in one pass and unbind reverses it. The private View fields exist so unbind
 * can later detach listeners, including from views the activity keeps no field for, such as the
 * share and audio buttons. Calling unbind a second time throws.
 */
package com.soltafen.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soltafen.R;

public class ActivityRecipeDetail_ViewBinding<T extends ActivityRecipeDetail> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View backdropView;

  private View ivUnfavView;

  private View ivFavView;

  private View ivShareView;

  private View ivMethodView;

  private View ivIngredintsView;

  /**
   * target is final because each anonymous click listener captures it. Every lookup throws if its
   * id is absent or the view has the wrong type, and the quoted text names the field or method in
   * that error, so a layout missing any of these ids fails here rather than later.
   */
  public ActivityRecipeDetail_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ingredients = finder.findRequiredViewAsType(source, R.id.ingredients, "field 'ingredients'", TextView.class);
    target.method = finder.findRequiredViewAsType(source, R.id.method, "field 'method'", TextView.class);
    target.nutrition_info = finder.findRequiredViewAsType(source, R.id.nutrition_info, "field 'nutrition_info'", TextView.class);
    target.info = finder.findRequiredViewAsType(source, R.id.info, "field 'info'", LinearLayout.class);
    target.tvPrepTime = finder.findRequiredViewAsType(source, R.id.tvPrepTime, "field 'tvPrepTime'", TextView.class);
    target.tvCookTime = finder.findRequiredViewAsType(source, R.id.tvCookTime, "field 'tvCookTime'", TextView.class);
    target.note = finder.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    target.tvTotalTime = finder.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    target.notes = finder.findRequiredViewAsType(source, R.id.notes, "field 'notes'", LinearLayout.class);
    target.notes2 = finder.findRequiredViewAsType(source, R.id.notes2, "field 'notes2'", LinearLayout.class);
    target.cvIngredints = finder.findRequiredViewAsType(source, R.id.cvIngredints, "field 'cvIngredints'", LinearLayout.class);
    target.cvMethod = finder.findRequiredViewAsType(source, R.id.cvMethod, "field 'cvMethod'", LinearLayout.class);
    // A view that also carries a click handler is found once as a plain View and then cast for the
    // field, so the same instance gets both the field and the listener. The debouncing listener
    // drops a click that arrives while an earlier click is still pending.
    view = finder.findRequiredView(source, R.id.backdrop, "field 'backdropImg' and method 'clickImage'");
    target.backdropImg = finder.castView(view, R.id.backdrop, "field 'backdropImg'", ImageView.class);
    backdropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImage();
      }
    });
    target.collapsingToolbar = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    view = finder.findRequiredView(source, R.id.ivUnfav, "field 'ivUnfav' and method 'clickUnFav'");
    target.ivUnfav = finder.castView(view, R.id.ivUnfav, "field 'ivUnfav'", FloatingActionButton.class);
    ivUnfavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on here and for ivFav, while clickImage and clickShare take
        // no argument.
        target.clickUnFav(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivFav, "field 'ivFav' and method 'clickFav'");
    target.ivFav = finder.castView(view, R.id.ivFav, "field 'ivFav'", FloatingActionButton.class);
    ivFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFav(p0);
      }
    });
    target.adView = finder.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.llRecipes = finder.findRequiredViewAsType(source, R.id.llRecipes, "field 'llRecipes'", LinearLayout.class);
    // ivShare, ivMethod and ivIngredints are bound only for their click handlers and set no field
    // on the target, so the private field is the only reference unbind has to them.
    view = finder.findRequiredView(source, R.id.ivShare, "method 'clickShare'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    view = finder.findRequiredView(source, R.id.ivMethod, "method 'clickAudioMethod'");
    ivMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAudioMethod(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivIngredints, "method 'clickAudioIngredints'");
    ivIngredintsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAudioIngredints(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The value is read into a local first, so the null check catches a second unbind after the
    // last line has cleared this.target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ingredients = null;
    target.method = null;
    target.nutrition_info = null;
    target.info = null;
    target.tvPrepTime = null;
    target.tvCookTime = null;
    target.note = null;
    target.tvTotalTime = null;
    target.notes = null;
    target.notes2 = null;
    target.cvIngredints = null;
    target.cvMethod = null;
    target.backdropImg = null;
    target.collapsingToolbar = null;
    target.ivUnfav = null;
    target.ivFav = null;
    target.adView = null;
    target.llRecipes = null;

    // Listeners are removed as well as fields cleared because each listener holds the target
    // activity, and a view that outlives the binding would otherwise keep the activity reachable.
    backdropView.setOnClickListener(null);
    backdropView = null;
    ivUnfavView.setOnClickListener(null);
    ivUnfavView = null;
    ivFavView.setOnClickListener(null);
    ivFavView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivMethodView.setOnClickListener(null);
    ivMethodView = null;
    ivIngredintsView.setOnClickListener(null);
    ivIngredintsView = null;

    this.target = null;
  }
}
