/*
 * Merges the items of a backpressured upstream with the single value or completion of a second
 * source into one downstream, while honouring downstream demand. subscribeActual first hands the
 * downstream its subscription, then subscribes the shared SwitchMapSubscriber to the upstream and
 * its InnerObserver to the other source. A signal is emitted directly when no other thread is
 * emitting and demand allows; otherwise its item is parked in the queue or the item field and left
 * to drainLoop. The stream completes only after the upstream is done, the queue is empty and the
 * other source has finished, and the first error from either side ends it and cancels the other
 * side.
 */
package defpackage;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SwitchMapSingleObservable<T> extends UpstreamOperator<T, T> {

    public SingleSource other;

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void subscribeActual(Subscriber s) {
        // The downstream gets its subscription before either source starts, so its request and
        // cancel calls reach the parent before any item can arrive.
        SwitchMapSubscriber parent = new SwitchMapSubscriber(s);
        s.onSubscribe(parent);

        source.subscribe(parent);

        other.subscribe(parent.inner);
    }

    /**
     * The inherited integer counts pending work. Whichever thread raises it from 0 is the only one
     * emitting to the downstream; the others just record their signal and leave it to that thread.
     */
    public static final class SwitchMapSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {

        public final Subscriber downstream;

        public final AtomicReference upstream;

        public final InnerObserver inner;

        public final AtomicThrowable errors;

        public final AtomicLong requested;

        public final int prefetch;

        public final int limit;

        public volatile BoundedQueue<T> queue;

        public Object item;

        // 1: the inner value waits in item, 2: the inner source has finished
        public volatile int state;

        public long produced;

        public int consumed;

        public volatile boolean cancelled;

        public volatile boolean done;

        @SuppressWarnings("unchecked")
        public SwitchMapSubscriber(Subscriber actual) {
            downstream = actual;
            upstream = new AtomicReference();
            inner = new InnerObserver(this);
            errors = new AtomicThrowable();
            requested = new AtomicLong();
            prefetch = Flowables.bufferSize();
            // Upstream is refilled in batches of three quarters of prefetch; with a prefetch of
            // 128, limit is 128 - 32 = 96.
            limit = prefetch - (prefetch >> 2);
        }

        @Override
        public void onSubscribe(Subscription s) {
            // prefetch serves as the initial request amount for the upstream.
            SubscriptionHelper.setOnce(upstream, s, prefetch);
        }

        @Override
        public void onNext(T item) {
            // This thread moved the counter from 0, so it may emit directly without going through
            // the queue.
            if (compareAndSet(0, 1)) {
                long p = produced;
                if (requested.get() != p) {
                     OfferQueue<T> q = queue;
                     // Queued items must go out first to keep upstream order, so a non-empty queue
                     // takes this item as well.
                     if (q == null || q.isEmpty()) {
                         produced = p + 1;
                         downstream.onNext(item);
                         int c = consumed + 1;
                         // Once limit upstream items have been emitted, this asks upstream for
                         // limit more so the prefetch window stays filled.
                         if (c == limit) {
                             consumed = 0;
                             ((Subscription) upstream.get()).request(c);
                         } else {
                             consumed = c;
                         }
                     } else {
                         q.offer(item);
                     }
                } else {
                    // no outstanding request, have to queue it
                    getOrCreateQueue().offer(item);
                }
                // signals that arrived meanwhile are drained here
                if (decrementAndGet() == 0) {
                    return;
                }
            } else {
                // Another thread owns emission, so the item is queued, and this thread drains only
                // if the counter was still 0.
                getOrCreateQueue().offer(item);
                if (getAndIncrement() != 0) {
                    return;
                }
            }
            drainLoop();
        }

        @Override
        public void onError(Throwable e) {
            // The first recorded error disposes the other source and ends the stream through the
            // drain. An error that cannot be recorded goes to ErrorHandler2 instead.
            if (errors.addThrowable(e)) {
                DisposableHelper.dispose(inner);
                drain();
            } else {
                ErrorHandler2.handle(e);
            }
        }

        @Override
        public void onComplete() {
            // Completion waits in the drain until the queue is empty and the other source has
            // finished.
            done = true;
            drain();
        }

        @Override
        public void request(long n) {
            // Demand accumulates in requested, and the drain then emits whatever that new demand
            // allows.
            BackpressureHelper.add(requested, n);
            drain();
        }

        @Override
        public void cancel() {
            cancelled = true;
            SubscriptionHelper.cancel(upstream);
            DisposableHelper.dispose(inner);
            // Here the counter is raised and never lowered, so later signals can only queue. If no
            // drain is running, this thread drops the buffered values itself; otherwise the
            // running drain sees cancelled and drops them.
            if (getAndIncrement() == 0) {
                queue = null;
                item = null;
            }
        }

        public void drain() {
            if (getAndIncrement() == 0) {
                drainLoop();
            }
        }

        public void drainLoop() {
            Subscriber downstream = this.downstream;
            long p = produced;
            int c = consumed;
            int lim = limit;
            // missed is the work this pass accounts for, and the calling thread enters with one
            // unit already counted.
            int missed = 1;

            for (;;) {

                long r = requested.get();

                // Emits while demand remains. Cancellation and errors are checked before each
                // item, so they take effect even while values are still buffered.
                while (p != r) {

                    if (cancelled) {
                        item = null;
                        queue = null;
                        return;
                    }

                    if (errors.get() != null) {
                        item = null;
                        queue = null;
                        downstream.onError(errors.terminate());
                        return;
                    }

                    int s = state;

                    // The other source's value goes out ahead of any queued upstream items.
                    if (s == 1) {
                        Object o = item;
                        item = null;
                        state = 2;
                        downstream.onNext(o);
                        ++p;
                        continue;
                    }

                    boolean d = done;

                    Object v;

                    BoundedQueue<T> q = queue;

                    if (q != null) {
                        v = q.poll();
                    } else {
                        v = null;
                    }

                    boolean empty = v == null;

                    // done is read before polling, so an empty poll plus a finished other source
                    // means nothing more can arrive.
                    if (d && empty && s == 2) {
                        queue = null;
                        downstream.onComplete();
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    downstream.onNext(v);

                    ++p;

                    if (++c == lim) {
                        c = 0;
                        ((Subscription) upstream.get()).request(lim);
                    }
                }

                // Demand is used up, but terminal signals need no demand, so they are still
                // checked here.
                if (p == r) {
                    if (cancelled) {
                        item = null;
                        queue = null;
                        return;
                    }

                    if (errors.get() != null) {
                        item = null;
                        queue = null;
                        downstream.onError(errors.terminate());
                        return;
                    }

                    boolean d = done;

                    OfferQueue q = queue;

                    boolean empty = q == null || q.isEmpty();

                    if (d && empty && state == 2) {
                        queue = null;
                        downstream.onComplete();
                        return;
                    }
                }
                // The local counters are written back before the work counter is lowered. For
                // example, if two signals arrived during a pass the counter is 3; subtracting 1
                // leaves 2, so the loop runs again with missed 2 and then reaches 0.
                produced = p;
                consumed = c;
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        /**
         * Creates the buffer lazily, with bufferSize capacity, the first time it is needed.
         */
        public BoundedQueue<T> getOrCreateQueue() {
            BoundedQueue<T> q = queue;
            if (q == null) {
                q = new ArrayQueue<>(Flowables.bufferSize());
                queue = q;
            }
            return q;
        }

        public void innerSuccess(T value) {
            if (compareAndSet(0, 1)) {
                long p = produced;
                // When a value is sent directly, the decrement is skipped; the drainLoop call that
                // follows starts with missed 1 and so releases this thread's count.
                if (requested.get() != p) {
                    produced = p + 1;
                    downstream.onNext(value);
                    // the value went out directly, mark the inner source as finished
                    state = 2;
                } else {
                    // no outstanding request, keep the value for the drain loop
                    item = value;
                    state = 1;
                    if (decrementAndGet() == 0) {
                        return;
                    }
                }
            } else {
                // Another thread owns emission, so the value waits in item for the drain loop.
                item = value;
                state = 1;
                if (getAndIncrement() != 0) {
                    return;
                }
            }
            drainLoop();
        }

        public void innerComplete() {
            // The other source finished without a value, which allows completion once the upstream
            // is done and drained.
            state = 2;
            drain();
        }

        public void innerError(Throwable e) {
            if (errors.addThrowable(e)) {
                // An error from the other source ends the stream, so the upstream is cancelled.
                SubscriptionHelper.cancel(upstream);
                drain();
            } else {
                ErrorHandler2.handle(e);
            }
        }

        /**
         * Holds the other source's disposable in itself, so the parent can dispose it on cancel or
         * on an upstream error. Each of its signals is passed to the matching inner method of the
         * parent.
         */
        public static final class InnerObserver<T> extends AtomicReference<TaskDisposable> implements SingleObserver<T> {

            public final SwitchMapSubscriber parent;

            public InnerObserver(SwitchMapSubscriber parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(TaskDisposable d) {
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onSuccess(T value) {
                parent.innerSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                parent.innerError(e);
            }

            @Override
            public void onComplete() {
                parent.innerComplete();
            }
        }
    }

    protected SwitchMapSingleObservable() {
        super(null);
    }
}
