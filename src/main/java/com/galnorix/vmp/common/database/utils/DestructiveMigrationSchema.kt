/*
 * Wraps a SqlDelight schema so that create passes straight to the delegate, while any migration
 * drops the user tables and recreates the schema from scratch. version is read from the delegate,
 * so upgrades happen when the delegate's version changes, and all rows in the dropped tables are
 * lost.
 */
package com.galnorix.vmp.common.database.utils

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

internal class DestructiveMigrationSchema(private val delegate: SqlSchema<QueryResult.Value<Unit>>): SqlSchema<QueryResult.Value<Unit>> {

    companion object {
        /**
         * Reads table names from column 0 until the cursor is exhausted, skipping SQLite's
         * AUTOINCREMENT bookkeeping table and Android's locale table; an empty result yields an
         * empty list.
         */
        private fun SqlCursor.collectUserTableNames(): QueryResult.Value<List<String>> {
            val tableNames = mutableListOf<String>()
            while (next().value) {
                val tableName = getString(0)!!
                if (tableName != "sqlite_sequence" && tableName != "android_metadata") {
                    tableNames.add(tableName)
                }
            }
            return QueryResult.Value(tableNames)
        }
    }

    override val version: Long
        get() = delegate.version

    /**
     * Создаёт схему через delegate.
     */
    private fun createDelegate(driver: SqlDriver) = delegate.create(driver).value

    /**
     * При каждой миграции удаляет все пользовательские таблицы и пересоздаёт схему.
     * Системные таблицы не удаляются:
     * `sqlite_sequence`, `android_metadata`
     */
    private fun dropAndMigrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion) {
        // Only entries of type 'table' are listed; their indexes and triggers are removed along
        // with them when dropped.
        val tableNames = driver.executeQuery(
            identifier = null,
            sql = "SELECT name FROM sqlite_master WHERE type='table';",
            mapper = { it.collectUserTableNames() },
            parameters = 0,
        ).value

        tableNames.forEach { tableName ->
            driver.execute(
                identifier = null,
                sql = "DROP TABLE $tableName",
                parameters = 0,
            )
        }
        // Recreating after the drops leaves the database at the delegate's current layout whatever
        // versions were passed in.
        createDelegate(driver)
    }

    override fun create(driver: SqlDriver) = QueryResult.Value(createDelegate(driver))

    override fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion): QueryResult.Value<Unit>
        = QueryResult.Value(dropAndMigrate(driver, oldVersion, newVersion, *callbacks))
}
