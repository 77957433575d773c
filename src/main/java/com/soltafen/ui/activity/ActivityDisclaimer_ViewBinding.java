/*
 * The constructor finds the disclaimer text view and stores it in the activity's field. unbind
 * nulls that field and the held target.
 */
package com.soltafen.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltafen.R;

/**
 * Fills the disclaimer text field on bind and clears it on unbind.
 */
public class ActivityDisclaimer_ViewBinding<T extends ActivityDisclaimer> implements Unbinder {
  protected T target;

  public ActivityDisclaimer_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvDisclimer = finder.findRequiredViewAsType(source, R.id.tvDisclimer, "field 'tvDisclimer'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDisclimer = null;

    this.target = null;
  }
}
