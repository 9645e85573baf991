/*
 * Function object that opens a writable database when invoked. context and databaseName must be
 * set before invoke, or lateinit access throws.
 */
package defpackage

import android.content.Context
import android.database.sqlite.SQLiteDatabase

/** Opens the writable database named [databaseName]. */
internal class SqliteDatabaseLoader protected constructor() : () -> SQLiteDatabase {

    lateinit var context: Context

    lateinit var databaseName: String

    /**
     * Each call creates a new DatabaseHelper.
     */
    override fun invoke(): SQLiteDatabase {
        return DatabaseHelper(context, databaseName).writableDatabase
    }
}
