package com.soltafen.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point for ActivityCookFoodSafely: bind creates the binding object that assigns
 * the activity's view fields.
 */
public final class ActivityCookFoodSafely_ViewBinder implements ViewBinder<ActivityCookFoodSafely> {
  @Override
  public Unbinder bind(Finder finder, ActivityCookFoodSafely target, Object source) {
    return new ActivityCookFoodSafely_ViewBinding<>(target, finder, source);
  }
}
