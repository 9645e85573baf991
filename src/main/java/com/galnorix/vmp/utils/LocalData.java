/*
 * Wraps one private SharedPreferences file with string and boolean getters and setters; the
 * PrefKey overloads forward to the String ones through the key's toString, so both spellings reach
 * the same entry.
 */
package com.galnorix.vmp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalData
{
    public Context context;
    public SharedPreferences preferences;

    public LocalData(Context context)
    {
        this.context = context;
        // The file is the one named after the main activity, which the VK cookie store shares.
        this.preferences = context.getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
    }
    public String getString(String key)
    {
        // A missing key reads as the empty string.
        return preferences.getString(key, "");
    }

    public void putBoolean(String key, boolean value)
    {
        // apply() updates memory at once and writes to disk in the background, so later reads
        // through this object see the value straight away.
        preferences.edit().putBoolean(key, value).apply();
    }
    public boolean getBoolean(String key)
    {
        return getBoolean(key, false);
    }


    public void putString(AppEnum.PrefKey key, String value)
    {
        putString(key.toString(), value);
    }

    public boolean getBoolean(AppEnum.PrefKey key, boolean def)
    {
        return getBoolean(key.toString(), def);
    }
    public boolean getBoolean(String key, boolean def)
    {
        return preferences.getBoolean(key, def);
    }

    public void putString(String key, String value)
    {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(AppEnum.PrefKey key)
    {
        return getString(key.toString());
    }
}
