/*
 * Exposes a read-only holder, an EventBufferItemProvider with any type argument.
 */
package defpackage

interface ItemProvider {

    val holder: EventBufferItemProvider<*>
}
