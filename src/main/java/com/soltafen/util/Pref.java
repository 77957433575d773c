package com.soltafen.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings kept in one SharedPreferences file. Keys are mostly in AppConstant.
 */
public class Pref {
    private static final String PREF_NAME = "recipe_pref";

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key was never stored, so callers can compare without a null check.
     */
    public static String getString(Context context, String key) {
        return getPref(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        getPref(context).edit().putString(key, value).apply();
    }
}
