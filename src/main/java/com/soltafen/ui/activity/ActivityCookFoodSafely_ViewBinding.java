/*
 * Assigns the ad view and the eight advice text views of ActivityCookFoodSafely from the source
 * hierarchy in the constructor, and sets all nine back to null in unbind. The target reference is
 * held only between those two calls.
 */
package com.soltafen.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.gms.ads.AdView;
import com.soltafen.R;

public class ActivityCookFoodSafely_ViewBinding<T extends ActivityCookFoodSafely> implements Unbinder {
  protected T target;

  public ActivityCookFoodSafely_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so onCreate can use these fields without null checks.
    target.mAdView = finder.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.tvClean = finder.findRequiredViewAsType(source, R.id.tvClean, "field 'tvClean'", TextView.class);
    target.tvCook = finder.findRequiredViewAsType(source, R.id.tvCook, "field 'tvCook'", TextView.class);
    target.tvStoring = finder.findRequiredViewAsType(source, R.id.tvStoring, "field 'tvStoring'", TextView.class);
    target.tvWash = finder.findRequiredViewAsType(source, R.id.tvWash, "field 'tvWash'", TextView.class);
    target.tvFoodStore = finder.findRequiredViewAsType(source, R.id.tvFoodStore, "field 'tvFoodStore'", TextView.class);
    target.tvBulkBuy = finder.findRequiredViewAsType(source, R.id.tvBulkBuy, "field 'tvBulkBuy'", TextView.class);
    target.tvBuyInSeason = finder.findRequiredViewAsType(source, R.id.tvBuyInSeason, "field 'tvBuyInSeason'", TextView.class);
    target.tvLeftOver = finder.findRequiredViewAsType(source, R.id.tvLeftOver, "field 'tvLeftOver'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAdView = null;
    target.tvClean = null;
    target.tvCook = null;
    target.tvStoring = null;
    target.tvWash = null;
    target.tvFoodStore = null;
    target.tvBulkBuy = null;
    target.tvBuyInSeason = null;
    target.tvLeftOver = null;

    // Dropping target releases this object's reference to the activity.
    this.target = null;
  }
}
