package com.soltafen.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltafen.R;

/**
 * Fills the splash screen's app name and quote fields on bind and clears them on unbind.
 */
public class ActivitySplashScreen_ViewBinding<T extends ActivitySplashScreen> implements Unbinder {
  protected T target;

  public ActivitySplashScreen_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quote view's id and field names differ, so the message names the field, tvQuotes.
    target.tvAppName = finder.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.tvQuotes = finder.findRequiredViewAsType(source, R.id.tvRecipeQuotes, "field 'tvQuotes'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAppName = null;
    target.tvQuotes = null;

    this.target = null;
  }
}
