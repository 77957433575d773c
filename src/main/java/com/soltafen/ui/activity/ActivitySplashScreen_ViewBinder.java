package com.soltafen.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands ButterKnife the binding for ActivitySplashScreen; the returned Unbinder clears those
 * bindings.
 */
public final class ActivitySplashScreen_ViewBinder implements ViewBinder<ActivitySplashScreen> {
  @Override public Unbinder bind(Finder finder, ActivitySplashScreen target, Object source) {
    return new ActivitySplashScreen_ViewBinding<>(target, finder, source);
  }
}
