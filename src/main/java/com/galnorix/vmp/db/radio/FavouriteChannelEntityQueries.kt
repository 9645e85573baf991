/*
 * Stores favourites as (id, stationId) pairs over a SqlDriver. Insert and delete suspend until the
 * driver finishes, then notify FavouriteChannelEntity. getAll and getByIdAndStationId return
 * Queries that re-read the table when that name is notified. getAll uses the stock Query with a
 * fixed SQL string, while the filtered lookup needs its own Query subclass to carry its two bound
 * arguments.
 */
package com.galnorix.vmp.db.radio

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

public class FavouriteChannelEntityQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  public suspend fun insert(id: kotlin.String, stationId: kotlin.String) {
    // A pair that collides with an existing key replaces that row rather than raising a constraint
    // error.
    driver.execute(1_811_767_493,
        """INSERT OR REPLACE INTO FavouriteChannelEntity VALUES (?,?)""", 2) {
          bindInsert(id, stationId)
        }.await()
    notifyQueries(1_811_767_493) { emit ->
      emitInsert(emit)
    }
  }

  public suspend fun delete(id: kotlin.String, stationId: kotlin.String) {
    // Both columns must match, so a delete whose stationId differs from the stored one removes
    // nothing.
    driver.execute(1_660_101_559, """DELETE FROM FavouriteChannelEntity WHERE id = ? AND stationId = ?""",
        2) {
          bindDelete(id, stationId)
        }.await()
    notifyQueries(1_660_101_559) { emit ->
      emitDelete(emit)
    }
  }

  public fun getAll(): Query<FavouriteChannelEntity> = getAllMapped { id, stationId ->
    createEntity(id, stationId)
  }

  /**
   * Returns a Query, not a row; no SQL runs until the caller executes it.
   */
  public fun getByIdAndStationId(id: kotlin.String, stationId: kotlin.String):
      Query<FavouriteChannelEntity> = getByIdAndStationIdMapped(id, stationId) { id_, stationId_ ->
    buildEntity(id_, stationId_)
  }

  public fun <T : Any> getAllMapped(mapper: (id: kotlin.String, stationId: kotlin.String) -> T):
      Query<T> = Query(1_746_192_503, arrayOf("FavouriteChannelEntity"), driver,
      "FavouriteChannelEntity.sq", "getAll",
      """SELECT FavouriteChannelEntity.id, FavouriteChannelEntity.stationId FROM FavouriteChannelEntity""")
      { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  /**
   * The two !! unwraps throw if either column is NULL in a matched row.
   */
  public fun <T : Any> getByIdAndStationIdMapped(
    id: kotlin.String,
    stationId: kotlin.String,
    mapper: (id: kotlin.String, stationId: kotlin.String) -> T,
  ): Query<T> = GetByIdAndStationIdQuery(id, stationId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  private fun SqlPreparedStatement.bindInsert(id: kotlin.String, stationId: kotlin.String) {
    bindString(0, id)
    bindString(1, stationId)
  }

  private fun emitInsert(emit: (kotlin.String) -> Unit) {
    emit("FavouriteChannelEntity")
  }

  private fun SqlPreparedStatement.bindDelete(id: kotlin.String, stationId: kotlin.String) {
    bindString(0, id)
    bindString(1, stationId)
  }

  private fun emitDelete(emit: (kotlin.String) -> Unit) {
    emit("FavouriteChannelEntity")
  }

  private fun createEntity(id: kotlin.String, stationId: kotlin.String): FavouriteChannelEntity =
      FavouriteChannelEntity(
    id,
    stationId
  )

  private fun buildEntity(id: kotlin.String, stationId: kotlin.String): FavouriteChannelEntity =
      FavouriteChannelEntity(
    id,
    stationId
  )

  /**
   * Keeps the bound id and stationId as fields, so each execute binds the same pair, including
   * re-runs after a notification.
   */
  public inner class GetByIdAndStationIdQuery<out T : Any>(
    public val id: kotlin.String,
    public val stationId: kotlin.String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Placeholders bind in order: index 0 is id and index 1 is stationId, matching the WHERE
    // clause.
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_374_824_652,
        """SELECT FavouriteChannelEntity.id, FavouriteChannelEntity.stationId FROM FavouriteChannelEntity WHERE id = ? AND stationId = ?""",
        mapper, 2) {
      bindString(0, id)
      bindString(1, stationId)
    }

    // Listening on the table name ties this query to the notifications sent by insert, by delete
    // and by removal of a custom channel.
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("FavouriteChannelEntity", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FavouriteChannelEntity", listener = listener)
    }

    public override fun toString(): String =
        "FavouriteChannelEntity.sq:getByIdAndStationId"
  }
}
