package defpackage

/**
 * resumeWith takes a Result, so success and failure resume through one call.
 */
@SinceKotlin("1.3")
public interface Continuation<in T> {
    /**
     * The context of the coroutine that corresponds to this continuation.
     */
    public val context: CoroutineContext

    /**
     * Resumes the execution of the corresponding coroutine passing a successful result as a
     * return value of the last suspension point.
     */
    public fun resumeWith(result: Result<T>): Unit
}
