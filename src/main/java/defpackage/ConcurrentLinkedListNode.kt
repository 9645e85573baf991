/*
 * Links nodes of a lock-free doubly linked list whose next and prev links sit in volatile fields
 * changed through atomic field updaters. The next slot holds null at the tail, a node, or the
 * shared closed marker. Appending and closing each succeed only while that slot is still null, so
 * a closed node never gains a successor. Subclasses decide liveness, and remove splices a node out
 * by joining its nearest live neighbours.
 */
package defpackage

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

public abstract class ConcurrentLinkedListNode<N : ConcurrentLinkedListNode<N>>(prev: N?) {
    @Volatile
    private var `_next$volatile`: Any? = null
    @Volatile
    private var `_prev$volatile`: Any? = prev

    private fun getNextRaw(): Any? {
        return `_next$volatile`
    }

    private fun getPrevRaw(): Any? {
        return `_prev$volatile`
    }

    private fun setNextRaw(value: Any?) {
        `_next$volatile` = value
    }

    private fun setPrevRaw(value: Any?) {
        `_prev$volatile` = value
    }

    private fun getNextOrClosed(): Any? {
        return nextUpdater.get(this)
    }

    @Suppress("UNCHECKED_CAST")
    private fun prevAliveOrNull(): N? {
        var node: N? = getPrev()
        while (node != null && !node.isAlive) {
            node = prevUpdater.get(node) as N?
        }
        return node
    }

    /**
     * Walks forward past dead nodes but stops at the tail, returning it even when it is dead.
     */
    private fun nextAliveOrNull(): N {
        var node: N = getNext()!!
        while (!node.isAlive) {
            node = node.getNext() ?: return node
        }
        return node
    }

    fun clearPrev() {
        prevUpdater.set(this, null)
    }

    @Suppress("UNCHECKED_CAST")
    fun getNext(): N? {
        val next = getNextOrClosed()
        if (next === ClosedMarker.closed()) {
            return null
        }
        return next as N?
    }

    @Suppress("UNCHECKED_CAST")
    fun getPrev(): N? {
        return prevUpdater.get(this) as N?
    }

    abstract val isAlive: Boolean

    fun isTail(): Boolean {
        return getNext() == null;
    }

    fun remove() {
        if (isTail()) {
            return;
        }
        var prevNode: N?
        var nextNode: N
        do {
            prevNode = prevAliveOrNull()
            nextNode = nextAliveOrNull()
            // Repoint the next node's prev link unless it has already been cleared
            while (true) {
                val oldPrev = prevUpdater.get(nextNode)
                // A null prev stays null, so a back link that was already cleared is never
                // restored.
                if (prevUpdater.compareAndSet(nextNode, oldPrev, if (oldPrev == null) null else prevNode)) {
                    break
                }
            }
            if (prevNode != null) {
                nextUpdater.set(prevNode, nextNode)
            }
        } while (!nextNode.isAlive && !nextNode.isTail() || prevNode != null && !prevNode.isAlive)
    }

    fun tryAppend(next: N): Boolean {
        // Fails once another node has been appended or the node has been closed.
        return nextUpdater.compareAndSet(this, null, next);
    }

    fun tryClose(): Boolean {
        return nextUpdater.compareAndSet(this, null, ClosedMarker.closed());
    }

    companion object {
        /**
         * The updaters bind to the field names given as strings, so renaming either field breaks
         * them when the class loads.
         */
        @JvmField
        val nextUpdater: AtomicReferenceFieldUpdater<ConcurrentLinkedListNode<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(ConcurrentLinkedListNode::class.java, Any::class.java, "_next\$volatile")

        @JvmField
        val prevUpdater: AtomicReferenceFieldUpdater<ConcurrentLinkedListNode<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(ConcurrentLinkedListNode::class.java, Any::class.java, "_prev\$volatile")
    }
}
