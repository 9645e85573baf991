/*
 * Scope an actor body runs in, combining CoroutineScope with FrameReader.
 */
package defpackage

@ActorApi
public interface ActorScope<E> : CoroutineScope, FrameReader<E> {
    public val channel: Channel<E>
}
