package defpackage

/**
 * Type whose work begins when start is called.
 */
interface Startable {
    fun start()
}
