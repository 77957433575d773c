/*
 * Binds ActivityRead's step list and ad banner. It attaches debounced click listeners that forward
 * taps on the settings, next, previous and read views to the matching ActivityRead methods,
 * passing the tapped view along. Each clickable view is kept in its own field so unbind can remove
 * its listener. unbind then clears the target's fields and its own references, and a second call
 * throws.
 */
package com.soltafen.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.gms.ads.AdView;
import com.soltafen.R;

public class ActivityRead_ViewBinding<T extends ActivityRead> implements Unbinder {
  protected T target;

  private View ivSetting;

  private View ivMethodNext;

  private View ivMethodPrev;

  private View btnRead;

  public ActivityRead_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.lvRead = finder.findRequiredViewAsType(source, R.id.lvRead, "field 'lvRead'", ListView.class);
    target.mAdView = finder.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    // These four views have no field on the target, so the lookup description names only the
    // method. They are still required, so the layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.ivSetting, "method 'clickSetting'");
    ivSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivMethodNext, "method 'clickAudioMethodNext'");
    ivMethodNext = view;
    // Each listener captures the final target, so taps always reach the activity passed to this
    // constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAudioMethodNext(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivMethodPrev, "method 'clickAudioMethodPrev'");
    ivMethodPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAudioMethodPrev(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnRead, "method 'clickAudioRead'");
    btnRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAudioRead(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvRead = null;
    target.mAdView = null;

    // Listeners are cleared before the references are dropped, so a tap after unbind cannot call
    // into the released activity.
    ivSetting.setOnClickListener(null);
    ivSetting = null;
    ivMethodNext.setOnClickListener(null);
    ivMethodNext = null;
    ivMethodPrev.setOnClickListener(null);
    ivMethodPrev = null;
    btnRead.setOnClickListener(null);
    btnRead = null;

    this.target = null;
  }
}
