package com.galnorix.vmp.common.database.factory

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

/**
 * Hides how the driver is built, so callers need no Android Context to open a database.
 */
interface SQLDriverFactory {
    /**
     * Создает SqlDriver для базы данных на устройстве с кастомными настройками.
     */
    fun createDriver(databaseName: String, schema: SqlSchema<QueryResult.Value<Unit>>): SqlDriver
}
