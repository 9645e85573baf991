/*
 * Suspending store for timestamped entries. Entries can be deleted, counted or read by key
 * collection, optionally limited to a timestamp range, and deleted by key prefix.
 */
package defpackage

interface TimestampedKeyStore {
    suspend fun deleteBefore(keys: Collection<String>, timestamp: Long)
    suspend fun deleteByPrefix(keyPrefix: String)
    suspend fun countBetween(
        keys: Collection<String>,
        fromTimestamp: Long,
        toTimestamp: Long
    ): Long

    suspend fun getBetween(
        keys: Collection<String>,
        fromTimestamp: Long,
        toTimestamp: Long
    ): List<DivLogIdTimestampEntity>

    suspend fun delete(keys: Collection<String>)
    suspend fun count(keys: Collection<String>): Long
}
