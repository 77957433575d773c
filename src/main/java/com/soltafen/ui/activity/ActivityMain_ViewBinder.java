/*
 * Creates the ActivityMain_ViewBinding that performs all view lookups and returns it as the
 * Unbinder for later release.
 */
package com.soltafen.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityMain_ViewBinder implements ViewBinder<ActivityMain> {
  @Override
  public Unbinder bind(Finder finder, ActivityMain target, Object source) {
    return new ActivityMain_ViewBinding<>(target, finder, source);
  }
}
