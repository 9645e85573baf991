/*
 * Runs the SQL for the CustomChannelEntity table and tells observers which tables changed. Reads
 * go through selectAll, which builds an observable query whose rows mapRow turns into
 * caller-chosen values; getAll passes a mapper that builds CustomChannelEntity objects. Each write
 * binds its parameters in placeholder order and awaits the statement. Only then does it call
 * notifyQueries with the table names to refresh, so listeners see the finished change.
 */
package defpackage

class CustomChannelEntityQueries(driver: SqlDatabase) : BaseTransacter(driver) {
    
    /**
     * Each access calls selectAll again and returns a new query object.
     */
    val getAll: ObservableQuery<CustomChannelEntity>
        get() = selectAll { id, title, streamUrl, imageUri ->
            toChannelEntity(id, title, streamUrl, imageUri)
        }

    fun <T> selectAll(mapper: (String, String, String, String?) -> T): ObservableQuery<T> {
        return QueryFactory.create(1106002253, arrayOf("CustomChannelEntity"), driver(), "CustomChannelEntity.sq", "getAll", "SELECT CustomChannelEntity.id, CustomChannelEntity.title, CustomChannelEntity.streamUrl, CustomChannelEntity.imageUri FROM CustomChannelEntity") { cursor ->
            mapRow(mapper, cursor)
        }
    }

    /**
     * INSERT OR REPLACE replaces an existing row with a conflicting key instead of failing.
     */
    suspend fun insert(id: String?, title: String?, streamUrl: String?, imageUri: String?) {
        driver().execute(1171577243, "INSERT OR REPLACE INTO CustomChannelEntity VALUES (?, ?, ?, ?)", 4) {
            bindInsert(id, title, streamUrl, imageUri, this)
        }.await()
        notifyQueries(1171577243) {
            notifyInsert(it)
        }
    }

    companion object {
        private fun <T> mapRow(mapper: (String, String, String, String?) -> T, cursor: RowReader): T {
            // Columns 0 to 2 are read with non-null assertions, so a row whose id, title or
            // streamUrl is null throws here; only imageUri may stay null.
            return mapper(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2)!!, cursor.getString(3))
        }

        private fun toChannelEntity(id: String, title: String, streamUrl: String, imageUri: String?): CustomChannelEntity {
            return CustomChannelEntity(id, title, streamUrl, imageUri)
        }

        private fun bindInsert(id: String?, title: String?, streamUrl: String?, imageUri: String?, binder: ParameterBinder) {
            binder.bind(0, id)
            binder.bind(1, title)
            binder.bind(2, streamUrl)
            binder.bind(3, imageUri)
        }

        private fun notifyInsert(emit: (String) -> Unit) {
            emit("CustomChannelEntity")
        }

        /**
         * The binding order follows the UPDATE text: the three SET values come first, then id for
         * the WHERE clause.
         */
        private fun bindUpdate(title: String?, streamUrl: String?, imageUri: String?, id: String?, binder: ParameterBinder) {
            binder.bind(0, title)
            binder.bind(1, streamUrl)
            binder.bind(2, imageUri)
            binder.bind(3, id)
        }

        private fun notifyUpdate(emit: (String) -> Unit) {
            emit("CustomChannelEntity")
        }

        private fun bindDelete(id: String?, binder: ParameterBinder) {
            binder.bind(0, id)
        }

        // Deleting a custom channel also affects the favourites table
        private fun notifyDelete(emit: (String) -> Unit) {
            emit("CustomChannelEntity")
            emit("FavouriteChannelEntity")
        }
    }

    suspend fun update(title: String?, streamUrl: String?, imageUri: String?, id: String?) {
        driver().execute(1516523435, "UPDATE CustomChannelEntity SET title = ?, streamUrl = ?, imageUri = ? WHERE id = ?", 4) {
            bindUpdate(title, streamUrl, imageUri, id, this)
        }.await()
        notifyQueries(1516523435) {
            notifyUpdate(it)
        }
    }

    suspend fun delete(id: String?) {
        driver().execute(1019911309, "DELETE FROM CustomChannelEntity WHERE id = (?)", 1) {
            bindDelete(id, this)
        }.await()
        notifyQueries(1019911309) {
            notifyDelete(it)
        }
    }
}
