/*
 * Builds an Android SQLite driver for a named database file whose connections turn on foreign key
 * enforcement when opened.
 */
package com.galnorix.vmp.common.database.impl.factory

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.galnorix.vmp.common.database.factory.SQLDriverFactory

internal class SQLDriverFactoryImpl(private val context: Context
): SQLDriverFactory {

    override fun createDriver(databaseName: String, schema: SqlSchema<QueryResult.Value<Unit>>): SqlDriver {
        // Passing schema to the base Callback keeps schema creation and upgrades on the driver's
        // usual path; only onOpen is added.
        val callback = object : AndroidSqliteDriver.Callback(schema) {
            override fun onOpen(db: SupportSQLiteDatabase) {
                // SQLite keeps foreign key enforcement off by default and per connection, so it is
                // switched on at every open.
                db.execSQL("PRAGMA foreign_keys=ON;")
            }
        }
        return AndroidSqliteDriver(
            schema = schema,
            context = context,
            name = databaseName,
            callback = callback,
        )
    }
}
