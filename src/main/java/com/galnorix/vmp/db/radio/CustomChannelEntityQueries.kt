/*
 * Runs the SQL for user-added radio channels over a SqlDriver. Insert, update and delete suspend
 * until the driver's result completes, then notify listeners of the tables they touched. getAll
 * builds a Query that re-reads the table whenever CustomChannelEntity is notified. Each write
 * binds its arguments by position through a private binder, so the order in a binder must match
 * the placeholders in its SQL.
 */
package com.galnorix.vmp.db.radio

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

public class CustomChannelEntityQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  public suspend fun insert(
    id: kotlin.String,
    title: kotlin.String,
    streamUrl: kotlin.String,
    imageUri: kotlin.String?,
  ) {
    // INSERT OR REPLACE means a new row that conflicts with an existing key overwrites that row
    // instead of failing; the four values bind in column order.
    driver.execute(1_171_577_243, """INSERT OR REPLACE INTO CustomChannelEntity VALUES (?, ?, ?, ?)""",
        4) {
          bindInsert(id, title, streamUrl, imageUri)
        }.await()
    // Notification runs only after await returns, so listeners re-query a table that already holds
    // the new row.
    notifyQueries(1_171_577_243) { emit ->
      emitInsertTable(emit)
    }
  }

  public fun getAll(): Query<CustomChannelEntity> = getAllMapped { id, title, streamUrl,
      imageUri ->
    createCustomChannelEntity(id, title, streamUrl, imageUri)
  }

  public suspend fun update(
    title: kotlin.String,
    streamUrl: kotlin.String,
    imageUri: kotlin.String?,
    id: kotlin.String,
  ) {
    // id binds last because its placeholder sits in the WHERE clause; an unknown id updates no
    // row.
    driver.execute(1_516_523_435, """UPDATE CustomChannelEntity SET title = ?, streamUrl = ?, imageUri = ? WHERE id = ?""",
        4) {
          bindUpdate(title, streamUrl, imageUri, id)
        }.await()
    notifyQueries(1_516_523_435) { emit ->
      emitUpdateTable(emit)
    }
  }

  public suspend fun delete(id: kotlin.String) {
    driver.execute(1_019_911_309, """DELETE FROM CustomChannelEntity WHERE id = (?)""", 1) {
          bindId(id)
        }.await()
    // Removing a channel also notifies FavouriteChannelEntity listeners, so favourites queries
    // re-run as well.
    notifyQueries(1_019_911_309) { emit ->
      emitDeleteTables(emit)
    }
  }

  /**
   * Columns 0 to 2 are unwrapped with !!, so a NULL in any of them throws when the row is mapped;
   * only imageUri can reach mapper as null.
   */
  public fun <T : Any> getAllMapped(mapper: (
    id: kotlin.String,
    title: kotlin.String,
    streamUrl: kotlin.String,
    imageUri: kotlin.String?,
  ) -> T): Query<T> = Query(1_106_002_253, arrayOf("CustomChannelEntity"), driver,
      "CustomChannelEntity.sq", "getAll",
      """SELECT CustomChannelEntity.id, CustomChannelEntity.title, CustomChannelEntity.streamUrl, CustomChannelEntity.imageUri FROM CustomChannelEntity""")
      { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)
    )
  }

  private fun SqlPreparedStatement.bindId(id: kotlin.String) {
    bindString(0, id)
  }

  private fun emitDeleteTables(emit: (kotlin.String) -> Unit) {
    emit("CustomChannelEntity")
    emit("FavouriteChannelEntity")
  }

  private fun SqlPreparedStatement.bindUpdate(
    title: kotlin.String,
    streamUrl: kotlin.String,
    imageUri: kotlin.String?,
    id: kotlin.String,
  ) {
    bindString(0, title)
    bindString(1, streamUrl)
    bindString(2, imageUri)
    bindString(3, id)
  }

  private fun emitUpdateTable(emit: (kotlin.String) -> Unit) {
    emit("CustomChannelEntity")
  }

  private fun SqlPreparedStatement.bindInsert(
    id: kotlin.String,
    title: kotlin.String,
    streamUrl: kotlin.String,
    imageUri: kotlin.String?,
  ) {
    bindString(0, id)
    bindString(1, title)
    bindString(2, streamUrl)
    bindString(3, imageUri)
  }

  private fun emitInsertTable(emit: (kotlin.String) -> Unit) {
    emit("CustomChannelEntity")
  }

  private fun createCustomChannelEntity(
    id: kotlin.String,
    title: kotlin.String,
    streamUrl: kotlin.String,
    imageUri: kotlin.String?,
  ): CustomChannelEntity = CustomChannelEntity(
    id,
    title,
    streamUrl,
    imageUri
  )
}
