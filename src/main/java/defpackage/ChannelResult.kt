package defpackage

/**
 * A discriminated union, similar to Kotlin's standard [Result],
 * but with three possible outcomes instead of two: success,
 * channel closed (possibly with an exception), and failure.
 *
 * A single [ChannelResult] is represented by its [holder] field.
 */
@JvmInline
public value class ChannelResult<out T>
/**
 * Any holder that is not Failed, null included, is the success value.
 */
@PublishedApi
internal constructor(
   internal val holder: Any?,
) {

    /**
     * Returns `true` if this instance represents a closed channel, a.k.a.
     * holds a cause of closing inside.
     */
    public val isClosed: Boolean get() = holder is Closed

    /**
     * Returns `true` if this instance represents successful outcome.
     */
    public val isSuccess: Boolean get() = holder !is Failed

    /**
     * Returns the result if the operation was successful or `null` otherwise.
     */
    public fun getOrNull(): T? =
        if (holder is Failed) null else holder as T

    /**
     * Returns the close cause if the channel was closed, or `null` otherwise.
     */
    public fun exceptionOrNull(): Throwable? = when (holder) {
        is Closed -> holder.cause
        else -> null
    }

    /**
     * Returns the result if the operation was successful, throws the close cause if there is one,
     * and [IllegalStateException] otherwise.
     */
    public fun getOrThrow(): T {
        // Closed extends Failed, so it skips the value path. A closed result with a cause rethrows
        // it; other failures reach error.
        if (holder !is Failed) return holder as T
        if (holder is Closed) holder.cause?.let { throw it }
        error("Trying to call 'getOrThrow' on a failed channel result: $holder")
    }

    internal open class Failed {
        override fun toString(): String = "Failed"
    }

    internal class Closed(@JvmField val cause: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        /**
         * A null cause hashes to 0 through the nullable hashCode extension.
         */
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }

    /**
     * Results are equal when their holders are. The single shared failedValue makes all plain
     * failures equal.
     */
    override fun equals(other: Any?): Boolean = other is ChannelResult<*> && holder == other.holder
    override fun hashCode(): Int = holder.hashCode()
    override fun toString(): String =
        if (holder is Closed) holder.toString() else "Value($holder)"

    public companion object {
        public fun <E> failure(): ChannelResult<E> = ChannelResult(failedValue)
        @Suppress("NOTHING_TO_INLINE")
        public inline fun <E> success(value: E): ChannelResult<E> = ChannelResult(value)

        public fun <E> closed(cause: Throwable?): ChannelResult<E> = ChannelResult(Closed(cause))
        private val failedValue = Failed()
    }
}
