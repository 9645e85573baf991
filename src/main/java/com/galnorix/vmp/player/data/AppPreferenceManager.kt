/*
 * Holds the private SharedPreferences file named "MainActivity"; its putBoolean extension is
 * member-scoped and saves with apply(), which writes to disk asynchronously.
 */
package com.galnorix.vmp.player.data

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

@SuppressLint("StaticFieldLeak")
class AppPreferenceManager(
    private val context: Context
) {
    fun SharedPreferences.putBoolean(key: String, boolean: Boolean) = edit().putBoolean(key, boolean).apply()

    val preferences: SharedPreferences = context.getSharedPreferences("MainActivity", Context.MODE_PRIVATE)
}
