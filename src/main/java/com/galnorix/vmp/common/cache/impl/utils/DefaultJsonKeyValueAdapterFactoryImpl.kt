/*
 * Supplies JSON value adapters for key-value cache DAOs, each sharing this factory's single Json
 * instance with the caller's serializer.
 */
package com.galnorix.vmp.common.cache.impl.utils

import com.galnorix.vmp.common.cache.api.dao.DefaultJsonKeyValueAdapterFactory
import com.galnorix.vmp.common.cache.api.dao.KeyValueCacheDao

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

internal class DefaultJsonKeyValueAdapterFactoryImpl(
    val json: Json,
) : DefaultJsonKeyValueAdapterFactory {
    /**
     * Each call returns a new adapter; nothing is kept between calls.
     */
    override fun <T> createValueAdapter(serializer: KSerializer<T>): KeyValueCacheDao.ValueAdapter<T> {
        return DefaultJsonKeyValueAdapter(json, serializer)
    }
}
