/*
 * Wires ActivityFeedback to its layout. The constructor assigns six view fields by id and attaches
 * debounced click listeners. Each listener routes to one handler: the send button, or one of the
 * happy, neutral and sad icons. unbind nulls the fields and detaches every listener once; a second
 * call throws.
 */
package com.soltafen.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.soltafen.R;

public class ActivityFeedback_ViewBinding<T extends ActivityFeedback> implements Unbinder {
  protected T target;

  /**
   * These four references are kept only so unbind can detach the listeners from the same views.
   */
  private View btnFeedbackView;
  private View ivHappyView;
  private View ivNutralView;
  private View ivSadView;

  public ActivityFeedback_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup fails if its id is missing or the view has the wrong type, so the layout must
    // hold all six views.
    target.etFeedback = finder.findRequiredViewAsType(source, R.id.etFeedback, "field 'etFeedback'", EditText.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvHappyText = finder.findRequiredViewAsType(source, R.id.tvHappyText, "field 'tvHappyText'", TextView.class);
    target.llHappy = finder.findRequiredViewAsType(source, R.id.llHappy, "field 'llHappy'", LinearLayout.class);
    target.llNutral = finder.findRequiredViewAsType(source, R.id.llNutral, "field 'llNutral'", LinearLayout.class);
    target.llSad = finder.findRequiredViewAsType(source, R.id.llSad, "field 'llSad'", LinearLayout.class);

    view = finder.findRequiredView(source, R.id.btnFeedback, "method 'onFeedbackClicked'");
    btnFeedbackView = view;
    // Debouncing drops a tap that comes while an earlier one is pending, so a double tap on send
    // opens the chooser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFeedbackClicked();
      }
    });

    view = finder.findRequiredView(source, R.id.ivHappy, "method 'onHappyClicked'");
    ivHappyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHappyClicked();
      }
    });

    view = finder.findRequiredView(source, R.id.ivNutral, "method 'onNutralClicked'");
    ivNutralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNutralClicked();
      }
    });

    view = finder.findRequiredView(source, R.id.ivSad, "method 'onSadClicked'");
    ivSadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSadClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released, so a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etFeedback = null;
    target.tvCount = null;
    target.tvHappyText = null;
    target.llHappy = null;
    target.llNutral = null;
    target.llSad = null;

    // Listeners are cleared before the references are dropped; otherwise the views would keep
    // calling into the activity.
    btnFeedbackView.setOnClickListener(null);
    btnFeedbackView = null;
    ivHappyView.setOnClickListener(null);
    ivHappyView = null;
    ivNutralView.setOnClickListener(null);
    ivNutralView = null;
    ivSadView.setOnClickListener(null);
    ivSadView = null;

    this.target = null;
  }
}
