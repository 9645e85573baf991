/*
 * Runs the assigned callback as a Runnable; assign callback before run, or accessing it throws.
 */
package defpackage

class CallbackRunnable : Runnable {
    lateinit var callback: JsonProvider

    override fun run() {
        callback()
    }
}
