/*
 * Row cursor: next() advances to a row, and the typed getters read columns of that row by index.
 */
package defpackage

import app.cash.sqldelight.db.QueryResult

interface RowReader {

    fun next(): QueryResult<Boolean>

    fun getString(columnIndex: Int): String?

    fun getLong(columnIndex: Int): Long?

    fun getDouble(columnIndex: Int): Double?

    fun getBoolean(columnIndex: Int): Boolean?

    fun getByteArray(columnIndex: Int): ByteArray?
}
