/*
 * Wraps one private preferences file. Values go in as booleans or as strings only, so every read
 * needs a Boolean or String default of the matching kind.
 */
package com.renrator.omo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saves and reads preferences; the type of a value follows the value or the default given.
 */
public class SpUtils {
    private static final String FILE_NAME = "omo";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putObj(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Anything that is not a Boolean is stored as text: 5 is stored as "5" and null as
            // "null", and must be read back with a String default.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object getObj(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return prefs(context).getBoolean(key, (Boolean) defaultValue);
        }
        // A default that is neither Boolean nor String fails this cast, and so does reading as
        // text a key that was saved as a Boolean.
        return prefs(context).getString(key, (String) defaultValue);
    }
}
