/*
 * Binds the history screen's grid, empty-state text and ad banner into the activity's fields,
 * using the same ids as the favourites screen, and throws on any missing or mistyped view.
 */
package com.soltafen.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.etsy.android.grid.StaggeredGridView;
import com.google.android.gms.ads.AdView;
import com.soltafen.R;

public class ActivityRecipeHistory_ViewBinding<T extends ActivityRecipeHistory> implements Unbinder {
  protected T target;

  public ActivityRecipeHistory_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvHistory = finder.findRequiredViewAsType(source, R.id.lvView, "field 'lvHistory'", StaggeredGridView.class);
    target.tvNoRecords = finder.findRequiredViewAsType(source, R.id.tvNoRecords, "field 'tvNoRecords'", TextView.class);
    target.mAdView = finder.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  public void unbind() {
    // The last line of unbind nulls this.target, so a repeated call is caught here and throws
    // instead of clearing the fields again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvHistory = null;
    target.tvNoRecords = null;
    target.mAdView = null;

    this.target = null;
  }
}
