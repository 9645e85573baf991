/*
 * Supplies the radio database schema and wraps a given driver in its implementation.
 */
package defpackage

public fun SchemaBuilder.schema(): SqlSchema {
    return RadioDatabaseImpl.Schema
}

public fun SchemaBuilder.newDriver(driver: SqlDatabase): PlayerDriver {
    return RadioDatabaseImpl(driver)
}
