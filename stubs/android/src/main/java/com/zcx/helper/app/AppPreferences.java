// Replacement for com.zcx.helper (not served by any registry): only the members this project calls.
package com.zcx.helper.app;

import android.content.Context;
import android.content.SharedPreferences;

/** A SharedPreferences store named by the constructor argument. */
public class AppPreferences {
    private final SharedPreferences store;

    public AppPreferences(String prefName) {
        store = AppApplication.INSTANCE.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return store.getString(key, def);
    }

    public void putString(String key, String value) {
        store.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return store.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        store.edit().putBoolean(key, value).apply();
    }
}
