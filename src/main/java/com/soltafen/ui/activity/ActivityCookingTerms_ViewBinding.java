/*
 * Assigns the ad view and the four term text views of ActivityCookingTerms in the constructor, and
 * sets them back to null in unbind, holding the target only between those calls.
 */
package com.soltafen.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.gms.ads.AdView;
import com.soltafen.R;

public class ActivityCookingTerms_ViewBinding<T extends ActivityCookingTerms> implements Unbinder {
  protected T target;

  public ActivityCookingTerms_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of the wrong type makes findRequiredViewAsType throw an exception
    // naming the field.
    target.mAdView = finder.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.tvCookingWordsLiquied = finder.findRequiredViewAsType(source, R.id.tvCookingWordsLiquied, "field 'tvCookingWordsLiquied'", TextView.class);
    target.tvCookingWordsSolid = finder.findRequiredViewAsType(source, R.id.tvCookingWordsSolid, "field 'tvCookingWordsSolid'", TextView.class);
    target.tvCookingWordsOven = finder.findRequiredViewAsType(source, R.id.tvCookingWordsOven, "field 'tvCookingWordsOven'", TextView.class);
    target.tvCookingWords2 = finder.findRequiredViewAsType(source, R.id.tvCookingWords2, "field 'tvCookingWords2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAdView = null;
    target.tvCookingWordsLiquied = null;
    target.tvCookingWordsSolid = null;
    target.tvCookingWordsOven = null;
    target.tvCookingWords2 = null;

    this.target = null;
  }
}
