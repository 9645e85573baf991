/*
 * Works on singly linked chains of BufferView. It deep-copies a chain by duplicating each node,
 * finds the tail, returns each node to a pool and totals the unread bytes. The tailrec helpers
 * walk long chains without growing the stack.
 */
package defpackage

fun copyChain(source: BufferView): BufferView {
    val head = source.duplicate()
    val next = source.next() ?: return head

    return copyChain(next, head, head)
}

// Appends a copy of source and every buffer after it to prev, returning head
private tailrec fun copyChain(source: BufferView, head: BufferView, prev: BufferView): BufferView {
    val copy = source.duplicate()
    prev.setNext(copy)
    val next = source.next() ?: return head

    return copyChain(next, head, copy)
}

fun lastInChain(buffer: BufferView): BufferView {
    var last = buffer
    while (true) {
        last = last.next() ?: break
    }

    return last
}

fun releaseChain(head: BufferView?, pool: ManagedResource) {
    var current = head
    while (current != null) {
        // The next link is read before release, so it is never taken from a node that has already
        // gone back to the pool.
        val next = current.nextInPool()
        current.release(pool)
        current = next
    }
}

fun remainingBytes(buffer: BufferView): Long {
    return remainingBytes(buffer, 0L)
}

private tailrec fun remainingBytes(buffer: BufferView, n: Long): Long {
    // Each node adds writePosition minus readPosition; for example, positions 10 and 4 add 6 to
    // the total.
    val total = n + (buffer.writePosition() - buffer.readPosition()).toLong()
    val next = buffer.next() ?: return total

    return remainingBytes(next, total)
}
