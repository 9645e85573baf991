/*
 * Runs SQL against the CacheTimestampEntity table, which pairs cache keys with timestamps.
 * Suspending writes upsert or delete rows, and counting queries cover a set of keys, optionally
 * limited to a timestamp range. Each write awaits the driver and then notifies listeners
 * registered under the table name, so any live counting Query built here runs again after a
 * change. Where the SQL text depends on the number of keys, it builds one placeholder per key. It
 * then binds the keys first, then any timestamps, by a running zero-based index.
 */
package com.galnorix.vmp.db.cache

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class CacheTimestampEntityQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  /**
   * Removes every row whose cacheKey starts with keyPrefix, because SQL appends '%' to the bound
   * value; for "user:" the pattern becomes "user:%".
   */
  public suspend fun deleteByKeyPrefix(keyPrefix: String) {
    driver.execute(105087408, """DELETE FROM CacheTimestampEntity WHERE cacheKey LIKE ? || '%'""", 1) {
      var parameterIndex = 0
      bindString(parameterIndex++, keyPrefix)
    }.await()
    // Runs after await, so listeners query again only once the delete has finished.
    notifyQueries(105087408) { emit ->
      emit("CacheTimestampEntity")
    }
  }

  /**
   * The mapper reads column 0 as non-null because COUNT(*) returns exactly one row, holding zero
   * when no key matches.
   */
  public fun countByKeys(keys: Collection<String>): Query<Long> = CountByKeysQuery(keys) { cursor ->
    cursor.getLong(0)!!
  }

  public fun countByKeysAndTimestampInterval(
    keys: Collection<String>,
    fromTimestamp: Long,
    toTimestamp: Long,
  ): Query<Long> = CountByKeysAndTimestampIntervalQuery(keys, fromTimestamp, toTimestamp) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Binds key and timestamp in the table's column order; a row that conflicts on a unique
   * constraint is replaced instead of failing.
   */
  public suspend fun insertOrUpdateByKey(key: String, timestamp: Long) {
    driver.execute(-1998776316, """INSERT OR REPLACE INTO CacheTimestampEntity VALUES (?, ?)""", 2) {
      var parameterIndex = 0
      bindString(parameterIndex++, key)
      bindLong(parameterIndex++, timestamp)
    }.await()
    notifyQueries(-1998776316) { emit ->
      emit("CacheTimestampEntity")
    }
  }

  public suspend fun deleteByKeys(keys: Collection<String>) {
    val keysIndexes = createArguments(count = keys.size)
    // Passes null as the statement identifier because the SQL text changes with keys.size, while
    // the notification below still uses a fixed identifier.
    driver.execute(null, """DELETE FROM CacheTimestampEntity WHERE cacheKey IN $keysIndexes""", keys.size) {
      var parameterIndex = 0
      keys.forEach { keys_ ->
          bindString(parameterIndex++, keys_)
      }
    }.await()
    notifyQueries(-2051557707) { emit ->
      emit("CacheTimestampEntity")
    }
  }

  private inner class SelectByKeysAndTimestampIntervalQuery<out T : Any>(
    public val keys: Collection<String>,
    public val fromTimestamp: Long,
    public val toTimestamp: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("CacheTimestampEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("CacheTimestampEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val keysIndexes = createArguments(count = keys.size)
      return driver.executeQuery(null,
          """SELECT CacheTimestampEntity.cacheKey, CacheTimestampEntity.timestamp FROM CacheTimestampEntity WHERE cacheKey IN $keysIndexes AND timestamp BETWEEN ? AND ?""",
          mapper, keys.size + 2) {
        var parameterIndex = 0
        keys.forEach { keys_ ->
            bindString(parameterIndex++, keys_)
        }
        bindLong(parameterIndex++, fromTimestamp)
        bindLong(parameterIndex++, toTimestamp)
      }
    }

    override fun toString(): String = "CacheTimestampEntity.sq:selectByKeysAndTimestampInterval"
  }

  private inner class CountByKeysQuery<out T : Any>(
    public val keys: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Subscribes under the table name, the same name every write here emits, so any insert or
     * delete on the table reruns this count.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("CacheTimestampEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("CacheTimestampEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val keysIndexes = createArguments(count = keys.size)
      return driver.executeQuery(null, """SELECT COUNT(*) FROM CacheTimestampEntity WHERE cacheKey IN $keysIndexes""",
          mapper, keys.size) {
        var parameterIndex = 0
        keys.forEach { keys_ ->
            bindString(parameterIndex++, keys_)
        }
      }
    }

    override fun toString(): String = "CacheTimestampEntity.sq:countByKeys"
  }

  private inner class CountByKeysAndTimestampIntervalQuery<out T : Any>(
    public val keys: Collection<String>,
    public val fromTimestamp: Long,
    public val toTimestamp: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("CacheTimestampEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("CacheTimestampEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // With three keys, bind indexes 0 to 2 hold the keys, 3 holds fromTimestamp and 4 holds
      // toTimestamp, which gives keys.size + 2 = 5 parameters. BETWEEN includes both ends, so
      // from=100 and to=200 counts rows stamped 100 and 200.
      val keysIndexes = createArguments(count = keys.size)
      return driver.executeQuery(null,
          """SELECT COUNT(*) FROM CacheTimestampEntity WHERE cacheKey IN $keysIndexes AND timestamp BETWEEN ? AND ?""",
          mapper, keys.size + 2) {
        var parameterIndex = 0
        keys.forEach { keys_ ->
            bindString(parameterIndex++, keys_)
        }
        bindLong(parameterIndex++, fromTimestamp)
        bindLong(parameterIndex++, toTimestamp)
      }
    }

    override fun toString(): String = "CacheTimestampEntity.sq:countByKeysAndTimestampInterval"
  }
}
