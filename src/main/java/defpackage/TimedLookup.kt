/*
 * Adds a string lookup with a timeout to what Delay declares.
 */
package defpackage

interface TimedLookup : Delay {

    fun lookup(timeout: Long): String

}
