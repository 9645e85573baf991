/*
 * Top-level helpers that forward each search call to SearchUtils or PlatformSearchUtils and return
 * their result unchanged.
 */
package defpackage

public fun defaultSearchFlags(): Int = PlatformSearchUtils.defaultSearchFlags()

public inline fun searchInt(
    name: String,
    value: Int,
    startIndex: Int,
    endIndex: Int,
): Int = SearchUtils.searchInt(name, value, startIndex, endIndex)

public inline fun searchLong(
    name: String,
    value: Long,
    startIndex: Long,
    endIndex: Long,
): Long = SearchUtils.searchLong(name, value, startIndex, endIndex)

/**
 * Internal but published, so public inline functions can call it from other modules.
 */
@PublishedApi
internal fun searchString(name: String): String = PlatformSearchUtils.searchString(name)

public fun searchString(
    name: String,
    value: String,
): String = SearchUtils.searchString(name, value)

public fun searchBoolean(
    name: String,
    value: Boolean,
): Boolean = SearchUtils.searchBoolean(name, value)
