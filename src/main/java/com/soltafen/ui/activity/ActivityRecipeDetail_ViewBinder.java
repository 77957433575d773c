/*
 * ButterKnife binder that builds an ActivityRecipeDetail_ViewBinding for the given activity,
 * finder and source view.
 */
package com.soltafen.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityRecipeDetail_ViewBinder implements ViewBinder<ActivityRecipeDetail> {
  @Override
  public Unbinder bind(Finder finder, ActivityRecipeDetail target, Object source) {
    return new ActivityRecipeDetail_ViewBinding<>(target, finder, source);
  }
}
