package com.soltafen.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the field binding for ActivityLogin when ButterKnife.bind is called.
 */
public final class ActivityLogin_ViewBinder implements ViewBinder<ActivityLogin> {
  @Override
  public Unbinder bind(Finder finder, ActivityLogin target, Object source) {
    return new ActivityLogin_ViewBinding<>(target, finder, source);
  }
}
