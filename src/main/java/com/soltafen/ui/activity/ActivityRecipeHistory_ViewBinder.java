/*
 * Creates the history screen's binding, and the returned Unbinder is what later clears the three
 * bound fields.
 */
package com.soltafen.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityRecipeHistory_ViewBinder implements ViewBinder<ActivityRecipeHistory> {
  @Override
  public Unbinder bind(Finder finder, ActivityRecipeHistory target, Object source) {
    return new ActivityRecipeHistory_ViewBinding<>(target, finder, source);
  }
}
