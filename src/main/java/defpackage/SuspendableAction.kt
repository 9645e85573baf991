package defpackage

/**
 * Suspending scope that takes a [T] value and produces an [R] result.
 */
@SinceKotlin("1.7")
@WasExperimental(c75::class)
@q3e
public abstract class SuspendableAction<T, R> {
    /**
     * Implementations may suspend, so callers must be coroutines or other suspend functions.
     */
    public abstract suspend fun perform(value: T): R
}
