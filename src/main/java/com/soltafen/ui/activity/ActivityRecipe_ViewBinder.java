/*
 * Creates the recipe list screen's binding, and the returned Unbinder undoes it later.
 */
package com.soltafen.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityRecipe_ViewBinder implements ViewBinder<ActivityRecipe> {
  @Override
  public Unbinder bind(Finder finder, ActivityRecipe target, Object source) {
    return new ActivityRecipe_ViewBinding<>(target, finder, source);
  }
}
