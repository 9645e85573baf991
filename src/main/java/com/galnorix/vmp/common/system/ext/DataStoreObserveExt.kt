package com.galnorix.vmp.common.system.ext

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The value under key, null while it is absent; edits to other keys emit nothing.
 */
fun <T> DataStore<Preferences>.observeValue(key: Preferences.Key<T>): Flow<T?> =
    data.map { preferences -> preferences[key] }.distinctUntilChanged()

fun <T> DataStore<Preferences>.observeValueOrDefault(key: Preferences.Key<T>, defaultValue: T): Flow<T> =
    data.map { preferences -> preferences[key] ?: defaultValue }.distinctUntilChanged()

suspend fun <T> DataStore<Preferences>.putValue(key: Preferences.Key<T>, value: T) {
    edit { preferences -> preferences[key] = value }
}
