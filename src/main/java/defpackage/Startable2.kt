/*
 * Interface with a single start method for objects that can be started.
 */
package defpackage

interface Startable2 {
    fun start()
}
