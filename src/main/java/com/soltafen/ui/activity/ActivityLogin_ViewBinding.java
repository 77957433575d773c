/*
 * Wires the login screen's widgets into an ActivityLogin instance and later releases them. The
 * constructor looks up each view by resource id in the given source through the Finder and stores
 * it in the matching field on the target. unbind nulls those same fields and drops the target, so
 * it must follow the constructor and may run only once per binding.
 */
package com.soltafen.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.soltafen.R;

public class ActivityLogin_ViewBinding<T extends ActivityLogin> implements Unbinder {
  protected T target;

  public ActivityLogin_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required and typed, so a layout that lacks one of these ids, or holds the
    // wrong widget class for it, fails at bind time, and the quoted field name appears in the
    // error.
    target.btnLogin = finder.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.btnCancel = finder.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnRegistration = finder.findRequiredViewAsType(source, R.id.btnRegistration, "field 'btnRegistration'", Button.class);
    target.btnForgotPassword = finder.findRequiredViewAsType(source, R.id.btnForgotPassword, "field 'btnForgotPassword'", Button.class);
    target.etEmail = finder.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.btnGoogleSignIn = finder.findRequiredViewAsType(source, R.id.btnGoogleSignIn, "field 'btnGoogleSignIn'", SignInButton.class);
    target.btnFacebook = finder.findRequiredViewAsType(source, R.id.btnFacebook, "field 'btnFacebook'", LoginButton.class);
    target.ivRefresh = finder.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.rlInfoRefersh = finder.findRequiredViewAsType(source, R.id.rlInfoRefersh, "field 'rlInfoRefersh'", RelativeLayout.class);
    target.btnGotItClear = finder.findRequiredViewAsType(source, R.id.btnGotItClear, "field 'btnGotItClear'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the owner must call it at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLogin = null;
    target.btnCancel = null;
    target.btnRegistration = null;
    target.btnForgotPassword = null;
    target.etEmail = null;
    target.etPassword = null;
    target.btnGoogleSignIn = null;
    target.btnFacebook = null;
    target.ivRefresh = null;
    target.rlInfoRefersh = null;
    target.btnGotItClear = null;

    // Dropping the target last means later calls cannot touch the activity through this binding.
    this.target = null;
  }
}
