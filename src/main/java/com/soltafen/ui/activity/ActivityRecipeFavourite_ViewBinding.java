/*
 * Binds the favourites screen's grid, empty-state text and ad banner into the activity's fields,
 * and each lookup throws if its id is missing or has the wrong type.
 */
package com.soltafen.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.etsy.android.grid.StaggeredGridView;
import com.google.android.gms.ads.AdView;
import com.soltafen.R;

public class ActivityRecipeFavourite_ViewBinding<T extends ActivityRecipeFavourite> implements Unbinder {
  protected T target;

  public ActivityRecipeFavourite_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvFavourite = finder.findRequiredViewAsType(source, R.id.lvView, "field 'lvFavourite'", StaggeredGridView.class);
    target.tvNoRecords = finder.findRequiredViewAsType(source, R.id.tvNoRecords, "field 'tvNoRecords'", TextView.class);
    target.mAdView = finder.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  public void unbind() {
    // unbind nulls the three fields and then this.target, so a second call fails this check and
    // throws instead of running twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvFavourite = null;
    target.tvNoRecords = null;
    target.mAdView = null;

    this.target = null;
  }
}
