/*
 * Assigns every @BindView field of ActivityChangePassword from the source hierarchy in the
 * constructor and sets them all back to null in unbind. The target reference is held only between
 * those two calls.
 */
package com.soltafen.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltafen.R;

public class ActivityChangePassword_ViewBinding<T extends ActivityChangePassword> implements Unbinder {
  protected T target;

  public ActivityChangePassword_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout without these ids fails at bind time.
    target.etOldPassword = finder.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = finder.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.btnChangePassword = finder.findRequiredViewAsType(source, R.id.btnChangePassword, "field 'btnChangePassword'", Button.class);
    target.ivRefresh = finder.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.rlInfoRefersh = finder.findRequiredViewAsType(source, R.id.rlInfoRefersh, "field 'rlInfoRefersh'", RelativeLayout.class);
    target.btnGotItClear = finder.findRequiredViewAsType(source, R.id.btnGotItClear, "field 'btnGotItClear'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOldPassword = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.btnChangePassword = null;
    target.ivRefresh = null;
    target.rlInfoRefersh = null;
    target.btnGotItClear = null;

    // Dropping target releases this object's reference to the activity.
    this.target = null;
  }
}
