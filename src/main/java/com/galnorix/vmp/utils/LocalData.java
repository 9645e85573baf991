package com.galnorix.vmp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnorix.vmp.ui.activity.main.MainActivity;

public class LocalData
{
    public Context context;
    public SharedPreferences preferences;

    public LocalData(Context context)
    {
        this.context = context;
        // The file name comes from MainActivity's simple name, so renaming that class switches to
        // a new, empty preferences file.
        this.preferences = context.getSharedPreferences(MainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
    }
    public String getString(String key)
    {
        // Returns "" when the key is absent, never null for a missing key.
        return preferences.getString(key, "");
    }

    public void putBoolean3(String key, boolean value)
    {
        // apply() commits in memory immediately but writes to disk asynchronously.
        preferences.edit().putBoolean(key, value).apply();
    }
    public boolean getBoolean(String key)
    {
        // A missing key reads as false.
        return getBoolean(key, false);
    }


    public void putString3(AppEnum.PrefKey key, String value)
    {
        putString2(key.toString(), value);
    }

    public boolean getBoolean(AppEnum.PrefKey key, boolean def)
    {
        return getBoolean(key.toString(), def);
    }
    public boolean getBoolean(String key, boolean def)
    {
        return preferences.getBoolean(key, def);
    }

    public void putString2(String key, String value)
    {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(AppEnum.PrefKey key)
    {
        return getString(key.toString());
    }
}
