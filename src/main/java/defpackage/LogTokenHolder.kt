/*
 * Keeps a thread-safe queue of maps keyed by LogId and lets callers look up or drop single ids
 * across those maps. A map is dropped from the queue once its last id has been removed.
 */
package defpackage

import java.util.concurrent.ConcurrentLinkedQueue

@DivViewScope
internal class LogTokenHolder {
    private val logIds = ConcurrentLinkedQueue<MutableMap<LogId, Any?>>()

    fun add(logIds: MutableMap<LogId, Any?>) = this.logIds.add(logIds)

    /**
     * Returns the key instance stored in the first matching map, not the argument, even though
     * both compare equal.
     */
    fun find(logId: LogId): LogId? = logIds.firstOrNull { it.containsKey(logId) }
        ?.keys
        ?.toTypedArray()
        ?.firstOrNull { it == logId }

    fun remove(logId: LogId, emptyTokenCallback: (map: MutableMap<LogId, Any?>) -> Unit) {
        // Only the first map that actually held logId is changed.
        val logIdTokens = logIds.firstOrNull { it.remove(logId) != null } ?: return
        if (logIdTokens.isEmpty()) {
            // The callback sees the emptied map before it leaves the queue.
            emptyTokenCallback.invoke(logIdTokens)
            this.logIds.remove(logIdTokens)
        }
    }
}
