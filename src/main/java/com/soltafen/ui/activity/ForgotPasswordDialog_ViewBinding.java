/*
 * Looks up the dialog's button and email field in the given source and stores them on the target;
 * unbind later sets both fields to null.
 */
package com.soltafen.ui.activity;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltafen.R;

public class ForgotPasswordDialog_ViewBinding<T extends ForgotPasswordDialog> implements Unbinder {
  protected T target;

  public ForgotPasswordDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.btnForgotPassword = finder.findRequiredViewAsType(source, R.id.btnForgotPassword, "field 'btnForgotPassword'", Button.class);
    target.etEmail = finder.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnForgotPassword = null;
    target.etEmail = null;

    this.target = null;
  }
}
