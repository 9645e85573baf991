/*
 * Read-ahead iterator. computeNext either returns the next element or returns endOfData(), which
 * marks the end. hasNext computes lazily and caches the result in nextValue with state READY; next
 * hands it out and resets to NOT_READY. Removal is unsupported.
 */
package defpackage;

import java.util.Iterator;
import java.util.NoSuchElementException;

@IteratorSupport
@CollectionSupport
abstract class PrefetchIterator<T> implements Iterator<T> {
    public Object nextValue;
    public State state = State.NOT_READY;

    /**
     * Must return the next element or return endOfData(); it runs inside hasNext.
     */
    public abstract Object computeNext();

    public PrefetchIterator() {
    }

    public enum State {
        READY,
        NOT_READY,
        DONE,
        FAILED
    }

    public final Object endOfData() {
        this.state = State.DONE;
        return null;
    }

    public final boolean tryToComputeNext() {
        // Marked FAILED first, so if computeNext throws, the iterator stays FAILED and later
        // hasNext calls fail checkState.
        this.state = State.FAILED;
        this.nextValue = computeNext();
        // endOfData sets DONE during computeNext; nextValue then holds the null it returned.
        if (this.state == State.DONE) {
            return false;
        }
        this.state = State.READY;
        return true;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        Checks.checkState(this.state != State.FAILED);
        switch (this.state) {
            case DONE:
                return false;
            case READY:
                return true;
            default:
                return tryToComputeNext();
        }
    }

    @Override // java.util.Iterator
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = State.NOT_READY;
        T result = CheckedValues.uncheckedCast(this.nextValue);
        // Dropped so the iterator does not keep a reference to an element it has already returned.
        this.nextValue = null;
        return result;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
