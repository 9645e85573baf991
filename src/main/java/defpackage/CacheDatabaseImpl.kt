/*
 * Defines a generated SQL database that builds a cache DAO and key-value cache queries on the
 * given driver, plus a version 1 schema that creates both cache tables. Migration between versions
 * runs no SQL.
 */
package defpackage

internal class CacheDatabaseImpl(
    driver: SqlDriver,
) : SqlDriverBase(driver), CacheDatabase {
    public override val cacheDao: CacheDao = CacheDao(driver)

    public override val keyValueCacheQueries: KeyValueCacheEntityQueries =
        KeyValueCacheEntityQueries(driver)

    /**
     * Schema object for the async driver: create builds the tables, and migrate does nothing for
     * any old or new version.
     */
    public object Schema : SqlSchema<QueryResult.AsyncValue<Unit>> {
        public override val version: Long
            get() = 1

        // Runs the two CREATE TABLE statements in order, awaiting each before the next is issued,
        // so a failure in the first stops the second from running.
        public override fun create(driver: SqlDriver): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
            driver.execute(
                identifier = null,
                sql =
                    """
                    |CREATE TABLE CacheTimestampEntity (
                    |    cacheKey TEXT NOT NULL PRIMARY KEY,
                    |    timestamp INTEGER NOT NULL
                    |)
                    """.trimMargin(),
                parameters = 0,
            ).await()
            driver.execute(
                identifier = null,
                sql =
                    """
                    |CREATE TABLE KeyValueCacheEntity (
                    |    id TEXT NOT NULL PRIMARY KEY,
                    |    value TEXT NOT NULL
                    |)
                    """.trimMargin(),
                parameters = 0,
            ).await()
        }

        // Returns an empty async block, so raising the version without changing this body leaves
        // existing tables unchanged.
        public override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion,
        ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {}
    }
}
