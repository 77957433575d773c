/*
 * Binds ActivityMain's ad banner, category list and no-records label by resource id, and routes
 * taps on the label to noRcordClick. The label view is also kept in its own field, so unbind can
 * detach the listener before dropping that field and the target.
 */
package com.soltafen.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.gms.ads.AdView;
import com.soltafen.R;

public class ActivityMain_ViewBinding<T extends ActivityMain> implements Unbinder {
  protected T target;

  private View view2131296686;

  public ActivityMain_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mAdView = finder.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.lvCategory = finder.findRequiredViewAsType(source, R.id.lvCategory, "field 'lvCategory'", ListView.class);
    // One required lookup serves both the field and the click method, which is why the error
    // description names both.
    View view = finder.findRequiredView(source, R.id.tvNoRecords, "field 'tvNoRecords' and method 'noRcordClick'");
    target.tvNoRecords = finder.castView(view, R.id.tvNoRecords, "field 'tvNoRecords'", TextView.class);
    view2131296686 = view;
    // The debouncing listener ignores repeat taps that arrive before the previous one is handled,
    // so quick double taps don't run noRcordClick twice.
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAdView = null;
    target.lvCategory = null;
    target.tvNoRecords = null;

    // Removing the listener stops a tap after unbind from calling into the released activity.
    view2131296686.setOnClickListener(null);
    view2131296686 = null;

    this.target = null;
  }
}
