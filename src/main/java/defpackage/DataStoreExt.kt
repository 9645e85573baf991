/*
 * Extension functions that read and write single keys of a Preferences DataStore. Its data flow
 * becomes per-key flows that emit only when that key's value changes, with options to substitute a
 * default, decode a stored string, or convert to a StateFlow seeded with the default.
 */
package defpackage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Sets one key inside a single edit transaction and returns the preferences snapshot produced by
 * that edit.
 */
public suspend fun <T> DataStore<Preferences>.editValue(key: Preferences.Key<T>, value: T): Preferences {
    return edit {
        it.set(key, value)
    }
}

public fun <T> DataStore<Preferences>.valueFromJsonUntilChanged(key: Preferences.Key<String>, defaultValue: T, decode: (String) -> T?): Flow<T> {
    return valueUntilChanged(key).map {
        // A missing value or one that fails to decode falls back to the default
        it?.let {
            // Cancellation is rethrown so a cancelled collector stops instead of silently
            // receiving the default; any other decode exception becomes null.
            try { decode(it) } catch (e: Exception) { if (e is CancellationException) throw e; null }
        } ?: defaultValue
    }
}

public fun <T> DataStore<Preferences>.valueFromJsonStateFlow(key: Preferences.Key<String>, defaultValue: T, decode: (String) -> T?): StateFlow<T> {
    return valueFromJsonUntilChanged(key, defaultValue, decode).toStateFlow(initialValue = defaultValue)
}

public suspend fun <T> DataStore<Preferences>.valueOrDefault(key: Preferences.Key<T>, defaultValue: T? = null): T? {
    // Reads only the first snapshot; an empty flow or an absent key both yield defaultValue, which
    // is null unless given.
    return data.firstOrNull()?.get(key) ?: defaultValue
}

public fun <T> DataStore<Preferences>.valueUntilChanged(key: Preferences.Key<T>): Flow<T?> {
    return data.map { it[key] }.distinctUntilChanged()
}

public fun <T> DataStore<Preferences>.valueUntilChanged(key: Preferences.Key<T>, defaultValue: T): Flow<T> {
    // The default is substituted before distinctUntilChanged, so a key going from absent to a
    // stored value equal to the default emits nothing new.
    return data.map { it[key] ?: defaultValue }.distinctUntilChanged()
}

public fun <T> DataStore<Preferences>.valueUntilChangedStateFlow(key: Preferences.Key<T>, defaultValue: T): StateFlow<T> {
    return data.map { it[key] ?: defaultValue }.distinctUntilChanged().toStateFlow(initialValue = defaultValue)
}
