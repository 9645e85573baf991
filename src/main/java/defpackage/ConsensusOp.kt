/*
 * Runs a multi-step atomic operation whose outcome is fixed once. perform prepares, then publishes
 * a decision through a compare-and-set on a shared volatile field, then completes with whichever
 * decision is stored there. A caller that finds a decision already stored skips prepare and
 * completes with that stored value.
 */
package defpackage

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

@InternalApi
abstract class AtomicOp<T> : OpDescriptor() {
    final override fun perform(affected: Any?): Any? {
        var decision = consensusUpdater.get(this)
        if (decision === NO_DECISION) {
            decision = decide(prepare(affected))
        }
        complete(affected, decision)
        return decision
    }

    abstract fun prepare(affected: Any?): Any?

    abstract fun complete(affected: Any?, failure: Any?)

    override fun atomicOp(): AtomicOp<*> = this

    @Volatile
    private var `_consensus$volatile`: Any? = NO_DECISION

    fun decide(decision: Any?): Any? {
        val current = consensusUpdater.get(this)
        if (current !== NO_DECISION) {
            return current
        }
        // Only the first compare-and-set from NO_DECISION succeeds; a loser returns the value the
        // winner stored, so its own prepared result is discarded.
        return if (consensusUpdater.compareAndSet(this, NO_DECISION, decision)) {
            decision
        } else {
            consensusUpdater.get(this)
        }
    }

    companion object {
        @JvmField
        val consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(
            AtomicOp::class.java, Any::class.java, "_consensus\$volatile")
    }
}
