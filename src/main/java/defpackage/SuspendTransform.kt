/*
 * Suspending read-modify-write contract: transform takes a suspending update function and returns
 * a T.
 */
package defpackage

public interface SuspendTransform<T> {
    public suspend fun transform(transform: suspend (T) -> T): T
}
