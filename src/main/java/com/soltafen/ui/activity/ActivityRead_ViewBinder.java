/*
 * Creates the ActivityRead_ViewBinding that binds the screen's views and click handlers and
 * returns it for later unbinding.
 */
package com.soltafen.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityRead_ViewBinder implements ViewBinder<ActivityRead> {
  @Override
  public Unbinder bind(Finder finder, ActivityRead target, Object source) {
    return new ActivityRead_ViewBinding<>(target, finder, source);
  }
}
