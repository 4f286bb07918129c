/*
 * Wraps one private preferences file named drawingdub behind static put, get, remove and clear
 * calls. init must run once before any of them, and the Java type of the value picks which typed
 * slot put writes.
 */
package com.pridavio.drawingdub.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，取值类型由默认值决定
 */
public class SPUtils {
    /**
     * Null until init. Every other method dereferences it and throws NullPointerException if
     * called earlier.
     */
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("drawingdub", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, including Double or null, is stored as its String.valueOf text, so
            // null becomes the string "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background and reports no failure.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            // The key must have been written with the matching type. SharedPreferences throws
            // ClassCastException otherwise, for example when an int key is read with a Long
            // default.
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Any other default must be a String or null, or the cast throws; a null default returns
        // null for a missing key.
        return sp.getString(key, (String) defaultValue);
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public static void clear() {
        sp.edit().clear().apply();
    }
}
