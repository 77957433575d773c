/*
 * Lets ButterKnife bind an ActivityEatting by creating an ActivityEatting_ViewBinding, whose
 * Unbinder later clears those bindings.
 */
package com.soltafen.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityEatting_ViewBinder implements ViewBinder<ActivityEatting> {
  @Override public Unbinder bind(Finder finder, ActivityEatting target, Object source) {
    return new ActivityEatting_ViewBinding<>(target, finder, source);
  }
}
