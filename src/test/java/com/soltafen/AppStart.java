/*
 * Launches the app through the splash with App.start, then prints the class name and action-bar
 * title of the screen left open, followed by the text of each row of the first visible list in
 * that screen's window. The only assertion is that some screen opened, so the printed output is
 * the result to read.
 */
package com.soltafen;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: `mvn test -Dtest=AppStart` launches the app and prints the screen that is open once the
 * splash is over, with the rows it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity screen = App.start();
        assertNotNull("the splash opened no screen", screen);
        // The cast assumes the open screen is an AppCompatActivity with a support action bar; a
        // null title prints as "null".
        CharSequence title = ((AppCompatActivity) screen).getSupportActionBar().getTitle();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " (" + title + ")");
        AdapterView<?> list = list(screen.getWindow().getDecorView());
        if (list != null) {
            for (String row : App.rows(list)) {
                System.out.println("  " + row);
            }
        }
    }

    /**
     * Depth-first search with children in index order: returns the first visible AdapterView
     * found, without searching inside it, or null when there is none. A hidden AdapterView is not
     * returned, but its children are still searched because it is also a ViewGroup.
     */
    private static AdapterView<?> list(View view) {
        if (view instanceof AdapterView && view.getVisibility() == View.VISIBLE) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> list = list(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
