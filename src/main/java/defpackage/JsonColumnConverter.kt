/*
 * Stores values of type T in a database column as JSON text. Writing encodes with the given Json
 * instance and serializer, and reading decodes with the same pair. Malformed text makes the decode
 * call throw, and that exception reaches the caller.
 */
package defpackage

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

private class JsonColumnConverter<T>(
    private val json: Json,
    private val serializer: KSerializer<T>
) : EntityDao.Converter<T> {
    override fun toDatabaseValue(value: T): String {
        return json.encodeToString(serializer, value)
    }

    override fun fromDatabaseValue(databaseValue: String): T {
        return json.decodeFromString(serializer, databaseValue)
    }
}
