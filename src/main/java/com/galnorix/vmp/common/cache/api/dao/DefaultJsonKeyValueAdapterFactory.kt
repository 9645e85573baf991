/*
 * Builds string value adapters for cached values from a kotlinx serializer.
 */
package com.galnorix.vmp.common.cache.api.dao

import kotlinx.serialization.KSerializer

interface DefaultJsonKeyValueAdapterFactory {
    fun <T> createValueAdapter(serializer: KSerializer<T>): KeyValueCacheDao.ValueAdapter<T>
}
