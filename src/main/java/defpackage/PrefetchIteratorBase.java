/*
 * Uses the same state machine as PrefetchIterator, on top of AbstractIteratorBase. computeNext
 * supplies elements or calls endOfData, hasNext prefetches one element into nextValue, and next
 * returns it and clears it.
 */
package defpackage;

import java.util.NoSuchElementException;

@Experimental
@CollectionSupport
public abstract class PrefetchIteratorBase<T> extends AbstractIteratorBase<T> {
    public Object nextValue;
    public State state = State.NOT_READY;

    public abstract Object computeNext();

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
        // If computeNext throws, the state is left at FAILED, so later hasNext calls fail
        // checkState.
        this.state = State.FAILED;
        this.nextValue = computeNext();
        // DONE can only have been set by endOfData during the call above.
        if (this.state == State.DONE) {
            return false;
        }
        this.state = State.READY;
        return true;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // An earlier exception from computeNext makes the iterator unusable.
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
        // Makes the next hasNext compute a new element.
        this.state = State.NOT_READY;
        T result = CheckedValueSource.uncheckedCast(this.nextValue);
        // Clears the reference so the returned element is not kept alive.
        this.nextValue = null;
        return result;
    }
}
