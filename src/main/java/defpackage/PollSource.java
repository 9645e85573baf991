package defpackage;

/**
 * The contract for a queue that supports polling; the polled element may be null.
 */
public interface PollSource<T> extends BaseQueue<T> {

    /**
     * Redeclared only to mark the result as possibly null.
     */
    @Override
    @MaybeNull
    T poll();
}
