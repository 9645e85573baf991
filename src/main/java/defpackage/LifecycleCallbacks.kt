/*
 * Adds start and stop hooks to LifecycleBase, with a shared no-op instance for callers that need
 * one.
 */
package defpackage

interface LifecycleCallbacks : LifecycleBase {

    /** Start. */
    fun start()

    /** Stop. */
    fun stop()

    companion object {
        /** Empty instance */
        val empty = object : LifecycleCallbacks {
            override fun start() {}

            override fun stop() {}
        }
    }
}
