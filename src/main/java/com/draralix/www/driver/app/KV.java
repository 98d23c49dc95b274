package com.draralix.www.driver.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.draralix.www.driver.base.BaseApplication;
import com.google.gson.Gson;

/**
 * Persistent key-value store: each value is kept as its class name and its JSON, so get gives back
 * the type that was put. Putting null removes the key.
 */
public class KV {

    private static SharedPreferences prefs() {
        return BaseApplication.getApp().getSharedPreferences("KV", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        if (value == null)
            remove(key);
        else
            prefs().edit().putString(key, value.getClass().getName() + " " + new Gson().toJson(value)).apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String s = prefs().getString(key, null);
        if (s == null)
            return null;
        int i = s.indexOf(' ');
        try {
            return (T) new Gson().fromJson(s.substring(i + 1), Class.forName(s.substring(0, i)));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
