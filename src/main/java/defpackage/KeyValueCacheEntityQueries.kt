/*
 * Runs SQL on the KeyValueCacheEntity table through the driver: a batched delete by id, an
 * insert-or-replace, and an observable single-row lookup. Each write awaits the driver's result
 * and then emits the table name to registered listeners. GetById registers its listeners under
 * that same table name, which is how a write makes live lookups re-run. Rows are turned into
 * values by a caller-supplied (id, value) function.
 */
package defpackage

class KeyValueCacheEntityQueries(driver: SqlDriver) : BaseQuery(driver) {
    suspend fun deleteById(ids: Collection<String>) {
        // bindIds fills indices 0 until ids.size, so the IN list must hold exactly ids.size
        // parameters.
        val s = placeholders(ids.size)
        driver().execute(null, "DELETE FROM KeyValueCacheEntity WHERE id IN $s", ids.size) { bindIds(ids, it) }.await()
        // Runs after await, so listeners hear of the delete only once it has completed.
        notifyQueries(-1574817596) { emitTable(it) }
    }

    fun getById(id: String): ObservableQuery<KeyValueCacheEntity> = queryById(id) { k, v -> toEntity(k, v) }

    /**
     * mapRow reads column 0 as id and column 1 as value, matching the column order of the SELECT
     * in GetById.
     */
    fun <T : Any> queryById(id: String, mapper: (String, String) -> T): ObservableQuery<T> = GetById(id) {
        mapRow(mapper, it)
    }

    suspend fun insertOrReplace(id: String, value: String) {
        // VALUES (?, ?) depends on the table's column order being id then value, which bindPair
        // fills at indices 0 and 1.
        driver().execute(-1931776943, "INSERT OR REPLACE INTO KeyValueCacheEntity VALUES (?, ?)", 2) {
            bindPair(id, value, it)
        }.await()
        notifyQueries(-1931776943) { emitTableAfterInsert(it) }
    }

    inner class GetById<T : Any>(val id: String, mapper: (RowReader) -> T) :
        ObservableQuery<T>(mapper) {
        override fun execute(mapper: (RowReader) -> T): AsyncValue<T> =
            driver().executeQuery(-434162431, "SELECT KeyValueCacheEntity.id, KeyValueCacheEntity.value FROM KeyValueCacheEntity WHERE id = ?", mapper, 1) {
                it.bindString(0, id)
            }

        /**
         * Registers under the same table name that deleteById and insertOrReplace emit, so either
         * write notifies this query.
         */
        override fun addListener(listener: Listener) {
            driver().addListener(arrayOf("KeyValueCacheEntity"), listener)
        }

        override fun removeListener(listener: Listener) {
            driver().removeListener(arrayOf("KeyValueCacheEntity"), listener)
        }

        override fun toString(): String = "KeyValueCacheEntity.sq:getById"
    }

    companion object {
        // Binds each id to its positional placeholder in the IN (...) list.
        private fun bindIds(ids: Collection<String>, binder: ParameterBinder) {
            ids.forEachIndexed { index, id ->
                binder.bindString(index, id)
            }
        }

        private fun emitTable(emit: (String) -> Unit) {
            emit("KeyValueCacheEntity")
        }

        /**
         * The !! assertions throw if either column comes back null.
         */
        private fun <T : Any> mapRow(mapper: (String, String) -> T, cursor: RowReader): T {
            return mapper(cursor.getString(0)!!, cursor.getString(1)!!)
        }

        private fun toEntity(id: String, value: String) = KeyValueCacheEntity(id, value)

        private fun bindPair(id: String, value: String, binder: ParameterBinder) {
            binder.bindString(0, id)
            binder.bindString(1, value)
        }

        private fun emitTableAfterInsert(emit: (String) -> Unit) {
            emit("KeyValueCacheEntity")
        }
    }
}
