/*
 * Subscribes to two sources and emits one Boolean telling whether both succeeded with values equal
 * under ObjectHelper.equals. subscribeActual creates a shared two-slot result array, a counter and
 * a CompositeDisposable, gives the disposable to the downstream, then subscribes source1 and
 * source2 through ZipObserver with indexes 0 and 1. Each success writes its own slot and bumps the
 * counter, and the second success does the comparison. The first error forces the counter to 2,
 * disposes both subscriptions and reports the error.
 */
package defpackage;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Emits whether both sources succeed with equal values.
 *
 * @param <T> the shared source type
 */
public final class EqualSingle<T> extends Single<Boolean> {
    public AuthSingleSource source1;

    public AuthSingleSource source2;

    /**
     * One instance per source; all fields except index are shared between the two, so the counter
     * decides which event is terminal.
     */
    public static class ZipObserver<T> implements Observer<T> {
        public final int index;

        public final CompositeDisposable disposables;

        public final Object[] results;

        public final Observer downstream;

        public final AtomicInteger remaining;

        public ZipObserver(
                int index,
                CompositeDisposable set,
                Object[] results,
                Observer downstream,
                AtomicInteger remaining) {
            this.index = index;
            this.disposables = set;
            this.results = results;
            this.downstream = downstream;
            this.remaining = remaining;
        }

        @Override
        public void onSubscribe(TaskDisposable d) {
            disposables.add(d);
        }

        @Override
        public void onSuccess(T t) {
            results[index] = t;
            // Only two successes with no earlier error reach 2; if an error already set the
            // counter to 2, a late success makes it 3 and emits nothing.
            if (remaining.incrementAndGet() == 2) {
                downstream.onSuccess(ObjectHelper.equals(results[0], results[1]));
            }
        }

        @Override
        public void onError(Throwable e) {
            // Only the first terminal event reaches downstream; later errors go to the global handler.
            for (; ; ) {
                int a = remaining.get();
                if (a >= 2) {
                    ErrorHandler2.onError(e);
                    return;
                }
                // The compare-and-set loses if a success or error changed the counter first, and
                // the loop then rereads it, so only one caller ever moves it to 2.
                if (remaining.compareAndSet(a, 2)) {
                    disposables.dispose();

                    downstream.onError(e);
                    return;
                }
            }
        }
    }

    @Override
    public void subscribeActual(Observer observer) {

        final AtomicInteger upstreamCount = new AtomicInteger();
        final Object[] resultList = {null, null};

        final CompositeDisposable d = new CompositeDisposable();
        // The disposable reaches the downstream before either source is subscribed, so an early
        // error can dispose it.
        observer.onSubscribe(d);

        source1.subscribe(new ZipObserver<T>(0, d, resultList, observer, upstreamCount));
        source2.subscribe(new ZipObserver<T>(1, d, resultList, observer, upstreamCount));
    }
}
