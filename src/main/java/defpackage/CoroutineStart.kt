package defpackage

import kotlin.coroutines.Continuation

/**
 * Defines how a coroutine block is started by [invoke].
 */
public enum class CoroutineStart {
    DEFAULT,

    LAZY,

    ATOMIC,

    UNDISPATCHED;

    public val isLazy: Boolean get() = this == LAZY

    /**
     * Starts [block] with the given [receiver] and [completion] according to this start mode.
     */
    public operator fun <R, T> invoke(block: suspend (R) -> T, receiver: R, completion: Continuation<T>): Unit =
        when (this) {
            // DEFAULT uses the cancellable start and ATOMIC the plain one, so ATOMIC begins
            // running even if cancelled first.
            DEFAULT -> block.startCoroutineCancellable(receiver, completion)
            ATOMIC -> block.startCoroutine(receiver, completion)
            UNDISPATCHED -> block.startCoroutineUndispatched(receiver, completion)
            // LAZY does nothing here, so the coroutine runs only when something starts it later.
            LAZY -> Unit // will start lazily
        }
}
