/*
 * Lets ButterKnife bind an ActivityDisclaimer by creating its view binding, whose returned
 * Unbinder later clears those bindings.
 */
package com.soltafen.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityDisclaimer_ViewBinder implements ViewBinder<ActivityDisclaimer> {
  @Override public Unbinder bind(Finder finder, ActivityDisclaimer target, Object source) {
    return new ActivityDisclaimer_ViewBinding<>(target, finder, source);
  }
}
