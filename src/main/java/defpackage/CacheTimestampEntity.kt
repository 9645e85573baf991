/*
 * Room table row that keeps one timestamp per cache key, which is the primary key.
 */
package defpackage

@Entity(tableName = "cachetimestampentity")
internal data class CacheTimestampEntity(
    @PrimaryKey val cacheKey: String,
    val timestamp: Long
)
