package defpackage

/**
 * Returns the numeric id of the thread that calls it.
 */
fun currentThreadId(): Long = Thread.currentThread().id
