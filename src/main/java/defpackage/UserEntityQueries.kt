/*
 * Runs queries on the UserEntity table through an SQL driver. It can read one row by id as an
 * observable query that maps cursor columns into a caller-chosen result, and it can insert or
 * replace a row. After each write, listeners registered for the UserEntity table are notified, so
 * GetById queries observing that table learn of the change. The driver identifies each statement
 * by a fixed integer key.
 */
package defpackage

class UserEntityQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {
    /**
     * The default mapping builds a UserEntity from the five columns in table order.
     */
    fun getById(id: String): Query<UserEntity> = getById(id) { id_, firstName, lastName, screenName, photo200 ->
        UserEntity(id_, firstName, lastName, screenName, photo200)
    }

    /**
     * Columns 0 to 3 are read with a non-null assertion, so a null there throws. Only photo200, at
     * column 4, may be null.
     */
    fun <T : Any> getById(id: String, mapper: (
        id: String,
        firstName: String,
        lastName: String,
        screenName: String,
        photo200: String?,
    ) -> T): Query<T> = GetById(id) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getString(4)
        )
    }

    suspend fun insertOrReplace(
        id: String,
        firstName: String,
        lastName: String,
        screenName: String,
        photo200: String?,
    ) {
        driver.execute(
            -1541463303,
            """INSERT OR REPLACE INTO UserEntity VALUES (?, ?, ?, ?, ?)""",
            5
        ) {
            bindString(0, id)
            bindString(1, firstName)
            bindString(2, lastName)
            bindString(3, screenName)
            bindString(4, photo200)
        }.await()
        // Runs after the awaited write, so listeners that requery see the new row.
        notifyQueries(-1541463303) { emit -> emit("UserEntity") }
    }

    inner class GetById<out T : Any>(
        @get:JvmName(name = "id")
        val id: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            driver.addListener("UserEntity", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("UserEntity", listener = listener)
        }

        /**
         * The single placeholder is bound to this query's id.
         */
        override fun createQuery(mapper: (SqlCursor) -> T): AsyncQuery<T> =
            driver.executeQuery(-264760407, """SELECT id, firstName, lastName, screenName, photo200 FROM UserEntity WHERE id = ?""", mapper, 1) {
                bindString(0, id)
            }

        override fun toString(): String = "UserEntity.sq:getById"
    }
}
