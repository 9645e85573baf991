/*
 * Holds one row of CacheTimestampEntity: a cache key and its stored timestamp as a Long.
 */
package com.galnorix.vmp.db.cache

public data class CacheTimestampEntity(
  public val cacheKey: String,
  public val timestamp: Long,
)
