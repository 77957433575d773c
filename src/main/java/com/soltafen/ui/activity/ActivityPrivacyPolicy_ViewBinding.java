/*
 * Binds the required privacy policy TextView into the activity's field when constructed, and on
 * unbind nulls that field and the target, so a later unbind throws.
 */
package com.soltafen.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltafen.R;

/**
 * Fills the privacy policy text field on bind and clears it on unbind.
 */
public class ActivityPrivacyPolicy_ViewBinding<T extends ActivityPrivacyPolicy> implements Unbinder {
  protected T target;

  public ActivityPrivacyPolicy_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvPrivacyPolicy = finder.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice is an error rather than a quiet
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPrivacyPolicy = null;

    this.target = null;
  }
}
