/*
 * Runs SQL against the FavouriteChannelEntity table through a SqlDriver. Each write executes its
 * statement, waits for it to finish, then notifies listeners registered under the table name.
 * Reads return Query objects whose mapper turns a row's two string columns into an entity or a
 * type the caller chooses. The filtered read uses an inner query class that binds both parameters
 * on each run and listens under the same table key.
 */
package defpackage

public class FavouriteChannelQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public suspend fun insert(id: String, stationId: String) {
    // With INSERT OR REPLACE, a row that breaks a uniqueness constraint replaces the existing row
    // instead of failing. The integer is the statement identifier, which notifyQueries also
    // receives.
    driver.execute(1811767493, """INSERT OR REPLACE INTO FavouriteChannelEntity VALUES (?,?)""", 2) {
            bindString(0, id)
            bindString(1, stationId)
          }
      .await()
    // Notification happens only after await, so listeners re-query after the write has completed.
    notifyQueries(1811767493) { emit -> emit("FavouriteChannelEntity") }
  }

  public suspend fun delete(id: String, stationId: String) {
    driver.execute(1660101559, """DELETE FROM FavouriteChannelEntity WHERE id = ? AND stationId = ?""", 2) {
            bindString(0, id)
            bindString(1, stationId)
          }
      .await()
    notifyQueries(1660101559) { emit -> emit("FavouriteChannelEntity") }
  }

  public fun getAll(): Query<FavouriteChannelEntity> = getAll { id, stationId ->
    FavouriteChannelEntity(
      id,
      stationId
    )
  }

  /**
   * The !! on each column throws a NullPointerException if a row holds null in either column.
   */
  public fun <T : Any> getAll(mapper: (id: String, stationId: String) -> T): Query<T> =
      Query(
    1746192503,
    arrayOf("FavouriteChannelEntity"),
    driver,
    "FavouriteChannelEntity.sq",
    "getAll",
    "SELECT FavouriteChannelEntity.id, FavouriteChannelEntity.stationId FROM FavouriteChannelEntity"
  ) { cursor -> mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!
      ) }

  public fun getByIdAndStationId(id: String, stationId: String): Query<FavouriteChannelEntity> =
      getByIdAndStationId(id, stationId) { id_, stationId_ ->
    FavouriteChannelEntity(
      id_,
      stationId_
    )
  }

  public fun <T : Any> getByIdAndStationId(
    id: String,
    stationId: String,
    mapper: (id: String, stationId: String) -> T,
  ): Query<T> = GetByIdAndStationIdQuery(id, stationId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  public inner class GetByIdAndStationIdQuery<out T : Any>(
    public val id: String,
    public val stationId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("FavouriteChannelEntity", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FavouriteChannelEntity", listener = listener)
    }

    /**
     * The instance's id and stationId are bound on every run, so a re-run after a table
     * notification keeps the same filter.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1374824652,
        """SELECT FavouriteChannelEntity.id, FavouriteChannelEntity.stationId FROM FavouriteChannelEntity WHERE id = ? AND stationId = ?""",
        mapper, 2) {
      bindString(0, id)
      bindString(1, stationId)
    }

    public override fun toString(): String = "FavouriteChannelEntity.sq:getByIdAndStationId"
  }
}
