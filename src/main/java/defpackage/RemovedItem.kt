/*
 * Wraps one LinkedListNode reference, which toString prints as Removed[ref].
 */
package defpackage

internal class RemovedItem(@JvmField val ref: LinkedListNode) {

    override fun toString() = "Removed[$ref]"
}
