/*
 * Wraps Preferences DataStore access for single keys: two flows that emit only on value change, a
 * one-shot suspending read with a fallback, and a suspending write.
 */
package com.galnorix.vmp.common.system.ext

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * A missing key maps to defaultValue, so deleting a key whose value already equals it emits
 * nothing.
 */
fun <T> DataStore<Preferences>.valueUntilChanged(key: Preferences.Key<T>, defaultValue: T): Flow<T?> {
    return data.map { preferences -> preferences[key] ?: defaultValue }.distinctUntilChanged()
}

suspend fun <T> DataStore<Preferences>.valueOrDefault(key: Preferences.Key<T>, defaultValue: T? = null): T? {
    val preferences = data.firstOrNull()

    // defaultValue applies when the key is missing or when data completes without emitting.
    return preferences?.get(key) ?: defaultValue
}

suspend fun <T> DataStore<Preferences>.editValue(key: Preferences.Key<T>, value: T): Preferences {
    return edit { preferences -> preferences[key] = value }
}

fun <T> DataStore<Preferences>.valueUntilChanged(key: Preferences.Key<T>): Flow<T?> {
    return data.map { preferences -> preferences[key] }.distinctUntilChanged()
}
