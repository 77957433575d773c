/*
 * The constructor finds the switch and the four buttons through the Finder, which fails when a
 * required id is absent from the source, and unbind later undoes every assignment and listener it
 * made. The target and the button views are held in fields between the two calls, and unbind may
 * run only once per instance, since it clears target and refuses a second call.
 */
package com.soltafen.ui.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.soltafen.R;

/**
 * Fills the notification switch of ActivitySetting and wires its four buttons; one instance serves
 * one bind.
 */
public class ActivitySetting_ViewBinding<T extends ActivitySetting> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners set on these buttons.
   */
  private View btnUpdateProfileView;
  private View btnChangePasswordView;
  private View btnPrivacyPolicyView;
  private View btnDisclamierView;

  public ActivitySetting_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.swNotification = finder.findRequiredViewAsType(source, R.id.swNotification, "field 'swNotification'", Switch.class);

    // The buttons have no field on the target, so each lookup names only its method. Each handler
    // gets the tapped view, which it uses as the anchor of its snackbar.
    view = finder.findRequiredView(source, R.id.btnUpdateProfile, "method 'onUpdateProfileClicked'");
    btnUpdateProfileView = view;
    // The debouncing listener lets one tap through and drops others that arrive before its reset
    // runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUpdateProfileClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.btnChangePassword, "method 'onChangePasswordClicked'");
    btnChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChangePasswordClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.btnPrivacyPolicy, "method 'onPrivacyPolicyClicked'");
    btnPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPrivacyPolicyClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.btnDisclamier, "method 'onDisclamierClicked'");
    btnDisclamierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDisclamierClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the switch field leaves the activity holding no bound view after unbind.
    target.swNotification = null;

    btnUpdateProfileView.setOnClickListener(null);
    btnUpdateProfileView = null;
    btnChangePasswordView.setOnClickListener(null);
    btnChangePasswordView = null;
    btnPrivacyPolicyView.setOnClickListener(null);
    btnPrivacyPolicyView = null;
    btnDisclamierView.setOnClickListener(null);
    btnDisclamierView = null;

    this.target = null;
  }
}
