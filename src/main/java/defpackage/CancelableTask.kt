/*
 * Contract for a unit of work that a caller can stop through cancel.
 */
package defpackage

interface CancelableTask {
    fun cancel()
}
