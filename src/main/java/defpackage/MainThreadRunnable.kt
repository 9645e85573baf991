/*
 * Runs its action when run; action must be assigned first, or reading the lateinit throws.
 */
package defpackage

class MainThreadRunnable : Runnable {
    lateinit var action: JsonProvider

    override fun run() {
        action()
    }
}
