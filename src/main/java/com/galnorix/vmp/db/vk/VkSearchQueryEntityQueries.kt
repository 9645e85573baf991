/*
 * Reads and writes the VkSearchQueryEntity table of saved search strings through the shared
 * driver. Each write awaits its statement and then notifies listeners on that table, so any Query
 * obtained from getAll re-runs after deleteAll, insertOrReplace or delete.
 */
package com.galnorix.vmp.db.vk

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class VkSearchQueryEntityQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  public suspend fun deleteAll() {
    driver.execute(1650913213, """DELETE FROM VkSearchQueryEntity""", 0).await()
    notifyQueries(1650913213) { emit ->
      emit("VkSearchQueryEntity")
    }
  }

  public fun getAll(): Query<VkSearchQueryEntity> = getAllMapped { id, query ->
    VkSearchQueryEntity(
      id,
      query
    )
  }

  /**
   * Columns are read by position, 0 as id and 1 as query, and the !! relies on both columns being
   * NOT NULL in the schema.
   */
  public fun <T : Any> getAllMapped(mapper: (id: Long, query: String) -> T): Query<T> = Query(1455472644,
      arrayOf("VkSearchQueryEntity"), driver, "VkSearchQueryEntity.sq", "getAll",
      """SELECT VkSearchQueryEntity.id, VkSearchQueryEntity.query FROM VkSearchQueryEntity""") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!
    )
  }

  public suspend fun insertOrReplace(query: String) {
    // Because query is UNIQUE, saving an existing string replaces its row with a new one and a new
    // id, never a duplicate.
    driver.execute(-1179030753, """INSERT OR REPLACE INTO VkSearchQueryEntity(query) VALUES (?)""", 1) {
          bindString(0, query)
        }.await()
    notifyQueries(-1179030753) { emit ->
      emit("VkSearchQueryEntity")
    }
  }

  public suspend fun delete(query: String) {
    driver.execute(1369381700, """DELETE FROM VkSearchQueryEntity WHERE query == ?""", 1) {
          bindString(0, query)
        }.await()
    notifyQueries(1369381700) { emit ->
      emit("VkSearchQueryEntity")
    }
  }
}
