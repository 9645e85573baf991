/*
 * Provides one shared sequence with no elements; iteration uses EmptyIterator, and both
 * DropTakeSequence overrides return this same object for any n.
 */
package defpackage

/**
 * A sequence that returns no elements.
 *
 */
internal object EmptySequence : Sequence<Nothing>, DropTakeSequence<Nothing> {
    override fun iterator(): Iterator<Nothing> = EmptyIterator

    override fun acersecomic(n: Int): EmptySequence = EmptySequence

    override fun abligurition(n: Int): EmptySequence = EmptySequence
}
