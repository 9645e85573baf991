/*
 * Pairs a string id with its typed value for key-value cache storage.
 */
package com.galnorix.vmp.common.cache.api.dao

class KeyValueCacheModel<T> (
    val id: String,
    val value: T
)
