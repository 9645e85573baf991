/*
 * Exposes two query groups built on one SqlDriver and defines the schema they run against, at
 * version 3. Schema.create issues the two CREATE TABLE statements in turn, awaiting each before
 * the next. Schema.migrate steps from an old version to a new one, interleaving migrateInternal
 * calls with caller-supplied callbacks in ascending afterVersion order.
 */
package defpackage

internal class VkDatabaseImpl(driver: SqlDriver) : TransacterImpl(driver), VkDatabase {
  public override val userEntityQueries: UserEntityQueriesImpl = UserEntityQueriesImpl(driver)

  public override val vkSearchQueryQueries: VkSearchQueryQueriesImpl =
      VkSearchQueryQueriesImpl(driver)

  public object Schema : SqlSchema<QueryResult.AsyncValue<Unit>> {
    public override val version: Long
      get() = 3

    public override fun create(driver: SqlDriver): QueryResult.AsyncValue<Unit> =
        QueryResult.AsyncValue {
      driver.execute(null, """
          |CREATE TABLE UserEntity (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    firstName TEXT NOT NULL,
          |    lastName TEXT NOT NULL,
          |    screenName TEXT NOT NULL,
          |    photo200 TEXT
          |)
          """.trimMargin(), 0).await()
      driver.execute(null, """
          |CREATE TABLE VkSearchQueryEntity (
          |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    query TEXT NOT NULL UNIQUE
          |)
          """.trimMargin(), 0).await()
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
      var lastVersion = oldVersion
      // Only callbacks with afterVersion from oldVersion to newVersion minus 1 run, each after
      // migrating up to afterVersion plus 1. With oldVersion 1, newVersion 3 and callbacks at 1, 2
      // and 5: step 1 to 2, callback 1, step 2 to 3, callback 2; 5 is dropped.
      callbacks
          .filter { it.afterVersion in oldVersion..(newVersion - 1) }
          .sortedBy { it.afterVersion }
          .forEach { callback ->
            migrateInternal(driver, lastVersion, callback.afterVersion + 1).await()
            callback.block(driver)
            lastVersion = callback.afterVersion + 1
          }
      if (lastVersion < newVersion) {
        migrateInternal(driver, lastVersion, newVersion).await()
      }
    }

    // No migration steps are defined for this schema.
    private fun migrateInternal(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
    ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
    }
  }
}
