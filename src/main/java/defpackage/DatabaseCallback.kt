/*
 * Lets callers configure a database connection, and implementations may throw SQLException.
 */
package defpackage

import android.database.SQLException

interface DatabaseCallback {

    @Throws(SQLException::class)
    fun configure(
        db: SqlDatabase.Connection,
    )
}
