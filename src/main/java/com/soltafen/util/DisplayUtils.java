package com.soltafen.util;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class DisplayUtils {
    private static final int SCALE_DURATION = 300;

    /**
     * Flattens the view to zero height from its top edge, so showViewByScale can reveal it.
     */
    public static void configureHideYView(View v) {
        v.setPivotY(0);
        v.setScaleY(0);
    }

    /**
     * Returns the animator that scales the view back to full height. A view keeps one animator, so
     * the listener of an earlier call is cleared here; the caller sets its own and starts it.
     */
    public static ViewPropertyAnimator showViewByScale(View v) {
        return v.animate().setListener(null).scaleY(1).setDuration(SCALE_DURATION);
    }
}
