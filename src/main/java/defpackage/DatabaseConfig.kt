/*
 * Holds the executors, scheduler, callback and name for a database setup; reading any property
 * before it is assigned throws.
 */
package defpackage

import java.util.concurrent.Executor

@StableMarker2
class DatabaseConfig {
    lateinit var executor: Executor

    lateinit var requestExecutor: RequestExecutor

    lateinit var taskScheduler: TaskScheduler

    lateinit var callback: ConfigCallback

    lateinit var name: String
}
