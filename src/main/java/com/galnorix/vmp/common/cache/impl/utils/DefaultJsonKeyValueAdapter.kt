/*
 * Converts cache values to and from JSON strings for key-value storage, using the supplied Json
 * configuration together with a type-specific serializer.
 */
package com.galnorix.vmp.common.cache.impl.utils

import com.galnorix.vmp.common.cache.api.dao.KeyValueCacheDao

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

internal class DefaultJsonKeyValueAdapter<T>(
    val json: Json,
    val serializer: KSerializer<T>,
) : KeyValueCacheDao.ValueAdapter<T> {

    override fun serialize(value: T): String {
        return json.encodeToString(serializer, value)
    }

    /**
     * Throws a serialization exception when the stored text does not fit this serializer's format.
     */
    override fun deserialize(databaseValue: String): T {
        return json.decodeFromString(serializer, databaseValue)
    }
}
