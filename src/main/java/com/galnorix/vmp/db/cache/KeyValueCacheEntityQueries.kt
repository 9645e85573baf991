/*
 * Gives suspending access to the KeyValueCacheEntity table: upsert a row, read one row by id as a
 * live Query, or delete many ids. Each write awaits the driver, then emits the table name to the
 * listeners that GetByIdQuery registers on that table, so observers can re-run.
 */
package com.galnorix.vmp.db.cache

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

public class KeyValueCacheEntityQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  /**
   * Because id is the primary key, a second call with the same id replaces that row's value
   * instead of failing.
   */
  public suspend fun insertOrReplace(id: String, value_: String) {
    driver.execute(-1931776943, """INSERT OR REPLACE INTO KeyValueCacheEntity VALUES (?, ?)""", 2) {
            bindIdAndValue(id, value_, this)
    }.await()
    // Notification comes only after await, so listeners re-query after the row is written.
    notifyQueries(-1931776943) { emit -> notifyTableChangedAfterInsert(emit) }
  }

  public fun getById(id: String): Query<KeyValueCacheEntity> = getById(id) { id_, value ->
    newEntity(id_, value)
  }

  /**
   * The SQL runs only when the returned Query is executed, and each row is passed to mapper.
   */
  public fun <T : Any> getById(id: String, mapper: (id: String, value: String) -> T): Query<T> =
      GetByIdQuery(id) { cursor ->
    mapIdValueRow(mapper, cursor)
  }

  public suspend fun deleteById(ids: Collection<String>) {
    // For three ids this gives "(?, ?, ?)", matching the three values bindIds binds.
    val idsIndexes = createArguments(count = ids.size)
    // The identifier is null because the SQL text changes with the number of ids, so no single
    // statement can be cached.
    driver.execute(null, """DELETE FROM KeyValueCacheEntity WHERE id IN $idsIndexes""", ids.size) {
            bindIds(ids, this)
    }.await()
    notifyQueries(-1574817596) { emit -> notifyTableChanged(emit) }
  }

  public inner class GetByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * This table name must match the name emitted after writes, or this query is never told of
     * changes.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("KeyValueCacheEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("KeyValueCacheEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = -434162431,
      sql = """SELECT KeyValueCacheEntity.id, KeyValueCacheEntity.value FROM KeyValueCacheEntity WHERE id = ?""",
      mapper = mapper,
      parameters = 1
    ) {
      bindQueryId(this@GetByIdQuery, this)
    }

    override fun toString(): String = "KeyValueCacheEntity.sq:getById"
  }

  private companion object {
    private fun bindIdAndValue(
      id: String,
      `value`: String,
      statement: SqlPreparedStatement,
    ) {
      statement.bindString(0, id)
      statement.bindString(1, `value`)
    }

    /**
     * The assertions rely on both columns being NOT NULL; index 0 is id and 1 is value, as in the
     * SELECT.
     */
    private inline fun <T : Any> mapIdValueRow(mapper: (id: String, value: String) -> T,
        cursor: SqlCursor): T = mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )

    private fun newEntity(
      id: String,
      `value`: String,
    ): KeyValueCacheEntity = KeyValueCacheEntity(
          id,
          `value`)

    private fun notifyTableChanged(emit: (String) -> Unit) {
      emit("KeyValueCacheEntity")
    }

    private fun notifyTableChangedAfterInsert(emit: (String) -> Unit) {
      emit("KeyValueCacheEntity")
    }

    private fun bindIds(col: Collection<*>, statement: SqlPreparedStatement) {
      var argIndex = 0
      // Indices run from 0 in the collection's iteration order; an element that is not a String
      // throws ClassCastException.
      col.forEach { el -> statement.bindString(argIndex++, el as String) }
    }

    private fun bindQueryId(query: GetByIdQuery<*>, statement: SqlPreparedStatement) {
      statement.bindString(0, query.id)
    }
  }
}
