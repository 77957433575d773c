/*
 * Creates the favourites screen's binding, and the returned Unbinder is what later clears the
 * three bound fields.
 */
package com.soltafen.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityRecipeFavourite_ViewBinder implements ViewBinder<ActivityRecipeFavourite> {
  @Override
  public Unbinder bind(Finder finder, ActivityRecipeFavourite target, Object source) {
    return new ActivityRecipeFavourite_ViewBinding<>(target, finder, source);
  }
}
