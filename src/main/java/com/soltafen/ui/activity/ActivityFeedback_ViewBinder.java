/*
 * Lets ButterKnife bind an ActivityFeedback by creating an ActivityFeedback_ViewBinding, whose
 * Unbinder later clears those bindings.
 */
package com.soltafen.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityFeedback_ViewBinder implements ViewBinder<ActivityFeedback> {
  @Override public Unbinder bind(Finder finder, ActivityFeedback target, Object source) {
    return new ActivityFeedback_ViewBinding<>(target, finder, source);
  }
}
