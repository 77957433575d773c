/*
 * Hands the binding library an ActivityPrivacyPolicy_ViewBinding, whose constructor performs the
 * view lookups and whose unbind releases them.
 */
package com.soltafen.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityPrivacyPolicy_ViewBinder implements ViewBinder<ActivityPrivacyPolicy> {
  @Override
  public Unbinder bind(Finder finder, ActivityPrivacyPolicy target, Object source) {
    return new ActivityPrivacyPolicy_ViewBinding<>(target, finder, source);
  }
}
