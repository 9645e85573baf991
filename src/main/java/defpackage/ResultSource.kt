/*
 * Interface that exposes a single Subscribable whose element type is left unspecified.
 */
package defpackage

interface ResultSource {
    fun subscribable(): Subscribable<*>
}
