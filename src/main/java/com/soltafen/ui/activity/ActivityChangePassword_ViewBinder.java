/*
 * ButterKnife entry point for ActivityChangePassword: bind creates the binding object that assigns
 * the activity's view fields.
 */
package com.soltafen.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityChangePassword_ViewBinder implements ViewBinder<ActivityChangePassword> {
  @Override
  public Unbinder bind(Finder finder, ActivityChangePassword target, Object source) {
    return new ActivityChangePassword_ViewBinding<>(target, finder, source);
  }
}
