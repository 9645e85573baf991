/*
 * Suspending lookup by string id and insert of TypedKeyValue entities, plus a Converter that maps
 * values to and from stored strings.
 */
package defpackage

interface EntityDao<T> {
    interface Converter<T> {
        public fun toDatabase(value: T): String
        public fun fromDatabase(databaseValue: String): T
    }
    suspend fun getById(id: String): TypedKeyValue<T>?
    suspend fun insert(entity: TypedKeyValue<T>)
}
