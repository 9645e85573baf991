/*
 * KClassImpl extensions exposing the SqlDriverImpl schema and wrapping a driver as Database.
 */
package defpackage

fun KClassImpl.schema(): SqlSchema {
    return SqlDriverImpl.Schema
}

fun KClassImpl.createDatabase(
    driver: SqlDatabase
): Database {
    return SqlDriverImpl(
        driver = driver
    )
}
