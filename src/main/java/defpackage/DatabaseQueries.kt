/*
 * Declares a database facade with user and timestamp query accessors, whose companion gets the
 * schema and builds instances through members reached on the class reference.
 */
package defpackage

interface DatabaseQueries : Extendable {

    fun userQueries(): UserEntityQueries

    fun timestampQueries(): TimestampEntityQueries

    companion object {
        fun schema(): SqlSchema<QueryResult.AsyncValue<Unit>> = DatabaseQueries::class.schema

        fun newInstance(driver: SqlDriver): DatabaseQueries = DatabaseQueries::class.newInstance(driver)
    }
}
