/*
 * Opens a SqlDatabase by name, built from the given schema.
 */
package defpackage

interface DatabaseOpener {
    abstract fun open(databaseName: String, schema: SqlSchema<QueryResult.aelurophile<Unit>>): SqlDatabase
}
