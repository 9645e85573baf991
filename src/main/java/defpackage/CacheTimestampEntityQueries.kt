/*
 * Runs SQL reads and writes against the CacheTimestampEntity table through the driver given to
 * TransacterBase. Each read returns an ObservableQuery from one of three private inner classes.
 * Each of these builds its IN-list placeholders from the key count when it executes, and registers
 * listeners under the table name. Each write awaits its statement and then calls notifyQueries
 * with that same table name, which is how open queries learn their results may be stale. The
 * public select methods pass rows through a mapper, and the default mapper builds
 * CacheTimestampEntity values.
 */
package defpackage

public class CacheTimestampEntityQueries(
  driver: SqlDatabase,
) : TransacterBase(driver) {
  public fun selectByKeysAndTimestampInterval(
    keys: Collection<String>,
    fromTimestamp: Long,
    toTimestamp: Long,
  ): ObservableQuery<CacheTimestampEntity> = selectByKeysAndTimestampInterval(keys, fromTimestamp,
      toTimestamp) { cacheKey_, timestamp__ ->
    CacheTimestampEntity(
      cacheKey = cacheKey_,
      timestamp = timestamp__
    )
  }

  public fun <T : Any> selectByKeysAndTimestampInterval(
    keys: Collection<String>,
    fromTimestamp: Long,
    toTimestamp: Long,
    mapper: (cacheKey: String, timestamp: Long) -> T,
  ): ObservableQuery<T> = SelectByKeysAndTimestampIntervalQuery(keys, fromTimestamp, toTimestamp) {
      // Columns are read by position, 0 as cacheKey and 1 as timestamp, and the !! throws if
      // either comes back null.
      cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!
    )
  }

  public suspend fun deleteByKeys(keys: Collection<String>) {
    // Placeholders are built on each call because their count follows keys.size, and the lambda
    // binds key i to slot i.
    val keysIndexes = createArguments(count = keys.size)
    database.execute(null, """DELETE FROM CacheTimestampEntity WHERE cacheKey IN $keysIndexes""",
        keys.size) {
          keys.forEachIndexed { index, key ->
            bindString(index, key)
          }
        }.await()
    // Listeners are notified only after await, so a re-query sees the finished delete.
    notifyQueries(-2051557707, { emit -> emit("CacheTimestampEntity") })
  }

  public suspend fun insertOrUpdateByKey(key: String, timestamp: Long) {
    // In SQLite, INSERT OR REPLACE overwrites a row that clashes on a unique key, so repeated
    // calls for one key keep only its latest timestamp if cacheKey is that key.
    database.execute(-1998776316, """INSERT OR REPLACE INTO CacheTimestampEntity VALUES (?, ?)""",
        2) {
          bindString(0, key)
          bindLong(1, timestamp)
        }.await()
    notifyQueries(-1998776316, { emit -> emit("CacheTimestampEntity") })
  }

  public suspend fun deleteByKeyPrefix(keyPrefix: String) {
    // Appending '%' after the bound value makes this a prefix match, and any % or _ inside
    // keyPrefix also acts as a LIKE wildcard.
    database.execute(105087408,
        """DELETE FROM CacheTimestampEntity WHERE cacheKey LIKE ? || '%'""", 1) {
          bindString(0, keyPrefix)
        }.await()
    notifyQueries(105087408, { emit -> emit("CacheTimestampEntity") })
  }

  public fun countByKeys(keys: Collection<String>): ObservableQuery<Long> =
      CountByKeysQuery(keys) { cursor ->
    cursor.getLong(0)!!
  }

  public fun countByKeysAndTimestampInterval(
    keys: Collection<String>,
    fromTimestamp: Long,
    toTimestamp: Long,
  ): ObservableQuery<Long> = CountByKeysAndTimestampIntervalQuery(keys, fromTimestamp,
      toTimestamp) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Its listeners are called whenever a write in this class notifies the CacheTimestampEntity
   * table name.
   */
  private inner class CountByKeysAndTimestampIntervalQuery<out T : Any>(
    val keys: Collection<String>,
    val fromTimestamp: Long,
    val toTimestamp: Long,
    mapper: (RowReader) -> T,
  ) : ObservableQuery<T>(mapper) {
    override fun addListener(listener: ObservableQuery.Listener) {
      database.addListener("CacheTimestampEntity", listener = listener)
    }

    override fun removeListener(listener: ObservableQuery.Listener) {
      database.removeListener("CacheTimestampEntity", listener = listener)
    }

    override fun toString(): String =
        "CacheTimestampEntity.sq:countByKeysAndTimestampInterval"

    override fun execute(mapper: (RowReader) -> T): AsyncValue<T> {
      val keysIndexes = createArguments(count = keys.size)
      return database.executeQuery(null, """
      |SELECT COUNT(*) FROM CacheTimestampEntity WHERE cacheKey IN $keysIndexes AND timestamp BETWEEN ? AND ?
      """.trimMargin(), mapper, keys.size + 2) {
        keys.forEachIndexed { index, key ->
          bindString(index, key)
        }
        // The range bounds come after the keys: with 3 keys, fromTimestamp goes to index 3 and
        // toTimestamp to index 4, five parameters in all, and BETWEEN includes both ends.
        bindLong(keys.size, fromTimestamp)
        bindLong(keys.size + 1, toTimestamp)
      }
    }
  }

  private inner class CountByKeysQuery<out T : Any>(
    val keys: Collection<String>,
    mapper: (RowReader) -> T,
  ) : ObservableQuery<T>(mapper) {
    override fun addListener(listener: ObservableQuery.Listener) {
      database.addListener("CacheTimestampEntity", listener = listener)
    }

    override fun removeListener(listener: ObservableQuery.Listener) {
      database.removeListener("CacheTimestampEntity", listener = listener)
    }

    override fun toString(): String = "CacheTimestampEntity.sq:countByKeys"

    override fun execute(mapper: (RowReader) -> T): AsyncValue<T> {
      // Counts the rows whose key is in the list, so keys with no row add nothing to the total.
      val keysIndexes = createArguments(count = keys.size)
      return database.executeQuery(null,
          """SELECT COUNT(*) FROM CacheTimestampEntity WHERE cacheKey IN $keysIndexes""",
          mapper, keys.size) {
        keys.forEachIndexed { index, key ->
          bindString(index, key)
        }
      }
    }
  }

  /**
   * Unlike the two count queries, this returns one mapped value for each matching row.
   */
  private inner class SelectByKeysAndTimestampIntervalQuery<out T : Any>(
    val keys: Collection<String>,
    val fromTimestamp: Long,
    val toTimestamp: Long,
    mapper: (RowReader) -> T,
  ) : ObservableQuery<T>(mapper) {
    override fun addListener(listener: ObservableQuery.Listener) {
      database.addListener("CacheTimestampEntity", listener = listener)
    }

    override fun removeListener(listener: ObservableQuery.Listener) {
      database.removeListener("CacheTimestampEntity", listener = listener)
    }

    override fun toString(): String =
        "CacheTimestampEntity.sq:selectByKeysAndTimestampInterval"

    override fun execute(mapper: (RowReader) -> T): AsyncValue<T> {
      val keysIndexes = createArguments(count = keys.size)
      return database.executeQuery(null, """
      |SELECT CacheTimestampEntity.cacheKey, CacheTimestampEntity.timestamp FROM CacheTimestampEntity WHERE cacheKey IN $keysIndexes AND timestamp BETWEEN ? AND ?
      """.trimMargin(), mapper, keys.size + 2) {
        keys.forEachIndexed { index, key ->
          bindString(index, key)
        }
        bindLong(keys.size, fromTimestamp)
        bindLong(keys.size + 1, toTimestamp)
      }
    }
  }
}
