/*
 * ButterKnife binder for ForgotPasswordDialog: bind hands the dialog and its view source to a new
 * ForgotPasswordDialog_ViewBinding, which does the lookups.
 */
package com.soltafen.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgotPasswordDialog_ViewBinder implements ViewBinder<ForgotPasswordDialog> {
  @Override
  public Unbinder bind(Finder finder, ForgotPasswordDialog target, Object source) {
    return new ForgotPasswordDialog_ViewBinding<>(target, finder, source);
  }
}
