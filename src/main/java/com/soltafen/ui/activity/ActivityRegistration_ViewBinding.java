/*
 * Assigns the view fields of an ActivityRegistration and clears them again. The constructor looks
 * up each view by resource id in source through the Finder, which requires the view to exist with
 * the given type, and writes it into the matching package-visible field of the target. unbind
 * nulls those same fields and forgets the target, so the Unbinder works exactly once.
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

public class ActivityRegistration_ViewBinding<T extends com.soltafen.ui.activity.ActivityRegistration> implements Unbinder {
  /**
   * Kept until unbind; null marks bindings already cleared.
   */
  protected T target;

  public ActivityRegistration_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is the text ButterKnife puts in its error when the view is absent or
    // has another type; a layout lacking any of these ids fails here at bind time.
    target.ivRefresh = finder.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.btnRegistration = finder.findRequiredViewAsType(source, R.id.btnRegistration, "field 'btnRegistration'", Button.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etEmail = finder.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = finder.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.etLastName = finder.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.rlInfoRefersh = finder.findRequiredViewAsType(source, R.id.rlInfoRefersh, "field 'rlInfoRefersh'", RelativeLayout.class);
    target.btnGotItClear = finder.findRequiredViewAsType(source, R.id.btnGotItClear, "field 'btnGotItClear'", Button.class);
    target.btnGoogleSignIn = finder.findRequiredViewAsType(source, R.id.btnGoogleSignIn, "field 'btnGoogleSignIn'", SignInButton.class);
    target.btnFacebook = finder.findRequiredViewAsType(source, R.id.btnFacebook, "field 'btnFacebook'", LoginButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRefresh = null;
    target.btnRegistration = null;
    target.etName = null;
    target.etEmail = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.etLastName = null;
    target.rlInfoRefersh = null;
    target.btnGotItClear = null;
    target.btnGoogleSignIn = null;
    target.btnFacebook = null;

    // Dropping the reference lets the activity be collected even if this Unbinder is still held.
    this.target = null;
  }
}
