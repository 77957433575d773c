/*
 * ButterKnife entry point for ActivitySetting: bind passes the target and view source to a new
 * ActivitySetting_ViewBinding, which performs the view lookups.
 */
package com.soltafen.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivitySetting_ViewBinder implements ViewBinder<com.soltafen.ui.activity.ActivitySetting> {
  @Override
  public Unbinder bind(Finder finder, com.soltafen.ui.activity.ActivitySetting target,
      Object source) {
    return new ActivitySetting_ViewBinding<>(target, finder, source);
  }
}
