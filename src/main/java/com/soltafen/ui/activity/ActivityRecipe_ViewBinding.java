/*
 * Binds the recipe list's grid, ad banner and empty-state text into the activity, and makes the
 * empty-state text clickable through noRcordClick. unbind clears the fields, detaches that
 * listener and throws if it is called again.
 */
package com.soltafen.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.etsy.android.grid.StaggeredGridView;
import com.google.android.gms.ads.AdView;
import com.soltafen.R;

public class ActivityRecipe_ViewBinding<T extends ActivityRecipe> implements Unbinder {
  protected T target;

  private View noRecordsView;

  public ActivityRecipe_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.lvRecipe = finder.findRequiredViewAsType(source, R.id.lvRecipe, "field 'lvRecipe'", StaggeredGridView.class);
    target.adView = finder.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    // tvNoRecords is both a field and a click target, so it is found once, cast for the field, and
    // kept in noRecordsView so unbind can remove its listener.
    view = finder.findRequiredView(source, R.id.tvNoRecords, "field 'tvNoRecords' and method 'noRcordClick'");
    target.tvNoRecords = finder.castView(view, R.id.tvNoRecords, "field 'tvNoRecords'", TextView.class);
    noRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noRcordClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvRecipe = null;
    target.adView = null;
    target.tvNoRecords = null;

    // The listener captures the activity, so it is removed to keep a lingering view from holding
    // the activity.
    noRecordsView.setOnClickListener(null);
    noRecordsView = null;

    this.target = null;
  }
}
