/*
 * Single-key shortcuts that wrap the key in a one-element set before delegating.
 */
package com.galnorix.vmp.common.cache.api.manager

suspend fun CacheManager.invalidateKey(key: String) = invalidate(setOf(key))

suspend fun CacheManager.fetchKey(key: String) = fetch(setOf(key))
