/*
 * Wires ActivityEatting to its layout. The constructor looks up each view by id, assigns it to the
 * activity's field, and attaches a debounced click listener that calls clickHealthyDiet. unbind
 * reverses this exactly once by nulling the fields and detaching the listener; a second call
 * throws.
 */
package com.soltafen.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.gms.ads.AdView;
import com.soltafen.R;

public class ActivityEatting_ViewBinding<T extends ActivityEatting> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from the same view.
   */
  private View ivHealthyDietView;

  public ActivityEatting_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has the wrong type, and its
    // message names the field. Here that is tvHealthyEating, looked up under ivHealthyEating.
    target.tvHealthyEating = finder.findRequiredViewAsType(source, R.id.ivHealthyEating, "field 'tvHealthyEating'", TextView.class);
    target.tvPlanningMon = finder.findRequiredViewAsType(source, R.id.tvPlanningMon, "field 'tvPlanningMon'", TextView.class);
    target.tvPlanningTue = finder.findRequiredViewAsType(source, R.id.tvPlanningTue, "field 'tvPlanningTue'", TextView.class);
    target.tvPlanningWed = finder.findRequiredViewAsType(source, R.id.tvPlanningWed, "field 'tvPlanningWed'", TextView.class);
    target.tvPlanningThu = finder.findRequiredViewAsType(source, R.id.tvPlanningThu, "field 'tvPlanningThu'", TextView.class);
    target.tvPlanningFri = finder.findRequiredViewAsType(source, R.id.tvPlanningFri, "field 'tvPlanningFri'", TextView.class);
    target.tvPlanningSat = finder.findRequiredViewAsType(source, R.id.tvPlanningSat, "field 'tvPlanningSat'", TextView.class);
    target.tvPlanningSun = finder.findRequiredViewAsType(source, R.id.tvPlanningSun, "field 'tvPlanningSun'", TextView.class);
    target.mAdView = finder.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);

    view = finder.findRequiredView(source, R.id.ivHealthyDiet, "method 'clickHealthyDiet'");
    ivHealthyDietView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // quick double tap opens the zoom screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHealthyDiet();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly rather than touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHealthyEating = null;
    target.tvPlanningMon = null;
    target.tvPlanningTue = null;
    target.tvPlanningWed = null;
    target.tvPlanningThu = null;
    target.tvPlanningFri = null;
    target.tvPlanningSat = null;
    target.tvPlanningSun = null;
    target.mAdView = null;

    ivHealthyDietView.setOnClickListener(null);
    ivHealthyDietView = null;

    // Target is cleared last; the null check at the top relies on it to detect a repeat unbind.
    this.target = null;
  }
}
