/*
 * Reads and writes the UserEntity table through the driver of the suspending transacter.
 * insertOrReplace writes a row and then notifies listeners keyed on "UserEntity". GetByIdQuery
 * registers its listeners under that same key, so a getById query being observed is told to re-run
 * after each write. getById either builds a UserEntity or hands the five columns to a mapper the
 * caller supplies.
 */
package com.galnorix.vmp.db.vk

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class UserEntityQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  public suspend fun insertOrReplace(
    id: String,
    firstName: String,
    lastName: String,
    screenName: String,
    photo200: String?,
  ): Unit {
    // With no column list, the five values bind by position, so the table's columns must be in the
    // order id, firstName, lastName, screenName, photo200. In SQLite, a row that conflicts on a
    // unique key replaces the old row.
    driver.execute(-1541463303,
        """INSERT OR REPLACE INTO UserEntity VALUES (?, ?, ?, ?, ?)""", 5) {
          bindString(0, id)
          bindString(1, firstName)
          bindString(2, lastName)
          bindString(3, screenName)
          bindString(4, photo200)
        }.await()
    // Notification happens only after the awaited write, so listeners that re-query see the new
    // row.
    notifyQueries(-1541463303) { emit -> emit("UserEntity") }
  }

  public fun getById(id: String): Query<UserEntity> = getById(id) { id_, firstName, lastName,
      screenName, photo200 ->
    UserEntity(id_, firstName, lastName, screenName, photo200)
  }

  /**
   * Columns 0 to 3 are asserted non-null, so a null there throws. Column 4 (photo200) is passed on
   * as it is.
   */
  public fun <T : Any> getById(id: String, mapper: (
    id: String,
    firstName: String,
    lastName: String,
    screenName: String,
    photo200: String?,
  ) -> T): Query<T> = GetByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)
    )
  }

  private inner class GetByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("UserEntity", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("UserEntity", listener = listener)
    }

    /**
     * Each execution binds id to the single placeholder again, so the results always reflect the
     * id this query was made with.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-264760407,
        """SELECT id, firstName, lastName, screenName, photo200 FROM UserEntity WHERE id = ?""",
        mapper, 1) {
          bindString(0, id)
        }

    public override fun toString(): String = "UserEntity.sq:getById"
  }
}
