/*
 * Runnable that calls provider when run; provider must be assigned before run is called.
 */
package defpackage

class InvokeRunnable : Runnable {
    lateinit var provider: JsonProvider

    override fun run() {
        provider.invoke()
    }
}
