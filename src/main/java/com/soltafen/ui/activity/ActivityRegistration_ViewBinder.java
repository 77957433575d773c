/*
 * ButterKnife entry point for ActivityRegistration: bind hands the target and its view source to a
 * new ActivityRegistration_ViewBinding, which performs every view lookup.
 */
package com.soltafen.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityRegistration_ViewBinder implements ViewBinder<com.soltafen.ui.activity.ActivityRegistration> {
  @Override
  public Unbinder bind(Finder finder, com.soltafen.ui.activity.ActivityRegistration target,
      Object source) {
    return new ActivityRegistration_ViewBinding<>(target, finder, source);
  }
}
