package defpackage

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

@Suppress("LeakingThis")
abstract class Consensus<T> : AtomicOperation() {
    public override fun perform(affected: Any?): Any? {
        var current: Any? = _consensus
        // prepare runs only while undecided; complete always receives the stored decision.
        if (current === DecisionMarkers.noDecision()) {
            // Losing the race returns the value another thread stored first.
            current = decide(prepare(affected))
        }
        complete(affected, current)
        return current
    }

    abstract fun prepare(affected: Any?): Any?

    abstract fun complete(affected: Any?, failure: Any?)

    @Volatile
    private var _consensus: Any = DecisionMarkers.noDecision()

    /**
     * Tries to store [decision] and returns the decision that was stored first.
     */
    public fun decide(decision: Any?): Any? = if (tryDecide(decision)) decision else _consensus

    /**
     * Stores decision. Returns `true` if successfully stored (and thus this thread "won" race to make the decision,
     * that could have produced a different decision).
     */
    public fun tryDecide(decision: Any?): Boolean {
        // Storing the no-decision marker would leave the operation looking undecided.
        check(decision !== DecisionMarkers.noDecision())
        // Succeeds only once, moving from the marker to the first decision.
        return updater.compareAndSet(this, DecisionMarkers.noDecision(), decision)
    }

    /**
     * Check if decision was made.
     */
    public fun isDecided(): Boolean {
        return _consensus !== DecisionMarkers.noDecision()
    }

    companion object {
        @JvmField
        val updater: AtomicReferenceFieldUpdater<Consensus<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(Consensus::class.java, Any::class.java, "_consensus")
    }
}
