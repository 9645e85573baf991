/*
 * Holds one key-value cache row: a string id and its string value_.
 */
package com.galnorix.vmp.db.cache

public data class KeyValueCacheEntity(
  public val id: String,
  public val value_: String,
)
