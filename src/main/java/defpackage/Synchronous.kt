/*
 * Wraps a schema so that create and migrate return outcomes that are already complete. Each call
 * goes to the wrapped schema, expects a Deferred result, and blocks the calling thread until it
 * finishes. The version is copied once from the wrapped schema.
 */
package defpackage

import kotlinx.coroutines.runBlocking

fun SqlSchema.synchronous(): SqlSchema = object : SqlSchema {
    override val version: Long = this@synchronous.version

    override fun create(driver: SqlDatabase): QueryOutcome<Unit> {
        return QueryOutcome.Immediate(createSync(driver))
    }

    override fun migrate(
        driver: SqlDatabase,
        oldVersion: Long,
        newVersion: Long,
        vararg callbacks: AfterVersion,
    ): QueryOutcome<Unit> {
        return QueryOutcome.Immediate(migrateSync(driver, oldVersion, newVersion, *callbacks))
    }

    // The wrapped schema must return a Deferred outcome here, because any other kind fails the
    // cast. runBlocking holds the current thread until await completes.
    private fun createSync(driver: SqlDatabase) = runBlocking {
        (this@synchronous.create(driver) as QueryOutcome.Deferred<Unit>).await()
    }

    // Forwards the callbacks by spreading them, so the wrapped migrate receives the same list
    // unchanged.
    private fun migrateSync(
        driver: SqlDatabase,
        oldVersion: Long,
        newVersion: Long,
        vararg callbacks: AfterVersion,
    ) = runBlocking {
        (this@synchronous.migrate(driver, oldVersion, newVersion, *callbacks) as QueryOutcome.Deferred<Unit>).await()
    }
}
