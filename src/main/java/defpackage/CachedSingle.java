package defpackage;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to its source once and replays the received value or error to every observer.
 *
 * @param <T> the value type received and emitted
 */
public final class CachedSingle<T> extends SingleBase<T> implements ValueObserver<T> {

    /** The array of currently subscribed observers. */
    public AtomicReference<CachedDisposable<T>[]> observers;

    /** Represents an empty array of observers to avoid allocation. */
    @SuppressWarnings("rawtypes")
    public static final CachedDisposable[] EMPTY = new CachedDisposable[0];

    /** Represents a terminated array of observers to avoid allocation. */
    @SuppressWarnings("rawtypes")
    public static final CachedDisposable[] TERMINATED = new CachedDisposable[0];

    /** The value received via {@link #onSuccess(Object)}. */
    public T value;

    /** The error received via {@link #onError(Throwable)}. */
    public Throwable error;

    /** The source subscribed to by the first observer. */
    public AuthSingleSource source;

    /** Counts subscriptions so that the source is subscribed only once. */
    public AtomicInteger wip;

    @Override
    public void subscribeActual(ValueObserver observer) {
        CachedDisposable sd = new CachedDisposable(observer, this);
        observer.onSubscribe(sd);
        // The observer gets its disposable before being added, so it may already have disposed it.
        // That dispose found nothing to remove, so it is removed here after the add.
        if (add(sd)) {
            if (sd.isDisposed()) {
                remove(sd);
            }
            // wip is never decremented, so only the first successful add subscribes to the source.
            // Later observers wait for the shared result.
            if (wip.getAndIncrement() == 0) {
                source.subscribe(this);
            }
        } else {
            // The add failed, so the cache has terminated. value or error was written before
            // TERMINATED was published. A null error means success, and the value itself may be
            // null.
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onSuccess(value);
            }
        }
    }

    /**
     * Copy-on-write removal, retried until the compare-and-set wins. An empty array or an absent
     * entry ends the call unchanged.
     */
    public void remove(CachedDisposable<T> sd) {
        for (;;) {
            CachedDisposable<T>[] current = observers.get();
            int n = current.length;

            // TERMINATED also has length zero, so removal after termination returns here and never
            // swaps TERMINATED for EMPTY.
            if (n == 0) {
                return;
            }

            int j = -1;

            for (int i = 0; i < n; i++) {
                if (current[i] == sd) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            CachedDisposable<T>[] next;

            if (n == 1) {
                next = EMPTY;
            } else {
                next = new CachedDisposable[n - 1];
                System.arraycopy(current, 0, next, 0, j);
                // Example: with n = 4 and j = 1, index 0 is copied, then indices 2 and 3 move to 1
                // and 2.
                System.arraycopy(current, j + 1, next, j, n - j - 1);
            }
            if (observers.compareAndSet(current, next)) {
                return;
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // Stored before the swap so that a late subscriber who sees TERMINATED finds the error.
        error = t;
        for (CachedDisposable<T> sd : observers.getAndSet(TERMINATED)) {
            if (!sd.isDisposed()) {
                sd.downstream.onError(t);
            }
        }
    }

    /**
     * The concrete subscription to the cache.
     *
     * @param <T> the value type
     */
    public static final class CachedDisposable<T>
            extends AtomicBoolean
            implements TaskDisposable {
        /** The actual observer. */
        public final ValueObserver<? super T> downstream;
        /** The cache this subscription belongs to. */
        public final CachedSingle<T> parent;

        /**
         * Wraps the actual observer and the cache it belongs to.
         * @param actual the actual observer
         * @param parent the cache
         */
        public CachedDisposable(ValueObserver<? super T> actual, CachedSingle<T> parent) {
            this.downstream = actual;
            this.parent = parent;
        }

        @Override
        public void dispose() {
            // Only the first dispose call removes the entry from the parent.
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }

    /**
     * Tries to add the given subscriber to the subscribers array atomically
     * or returns false if the cache has terminated.
     * @param ps the subscriber to add
     * @return true if successful, false if the cache has terminated
     */
    public boolean add(CachedDisposable<T> ps) {
        for (;;) {
            CachedDisposable<T>[] current = observers.get();
            // EMPTY and TERMINATED are both zero-length, so they are told apart by identity only.
            if (current == TERMINATED) {
                return false;
            }

            int n = current.length;
            @SuppressWarnings("unchecked")
            CachedDisposable<T>[] next = new CachedDisposable[n + 1];
            System.arraycopy(current, 0, next, 0, n);
            next[n] = ps;

            if (observers.compareAndSet(current, next)) {
                return true;
            }
        }
    }

    @Override
    public void onSuccess(Object t) {
        value = (T)t;
        // Each observer is notified at most once because the array is swapped out atomically.
        // Disposed observers are skipped.
        for (CachedDisposable<T> sd : observers.getAndSet(TERMINATED)) {
            if (!sd.isDisposed()) {
                sd.downstream.onSuccess(t);
            }
        }
    }

    @Override
    public void onSubscribe(TaskDisposable d) {
    }
}
