/*
 * Prefixes cache keys for radio data, so "abc" becomes "radio-cache_abc".
 */
package com.galnorix.vmp.feature.radio.database.utils

object RadioCacheDatabaseUtils{
    fun buildCacheKey(cacheKey: String): String = "radio-cache_$cacheKey"
}
