package com.soltafen.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point for ActivityCookingTerms: bind creates the binding object that assigns
 * the activity's view fields.
 */
public final class ActivityCookingTerms_ViewBinder implements ViewBinder<ActivityCookingTerms> {
  @Override
  public Unbinder bind(Finder finder, ActivityCookingTerms target, Object source) {
    return new ActivityCookingTerms_ViewBinding<>(target, finder, source);
  }
}
