/*
 * Observer that stores its upstream handle once in an atomic reference. onSubscribe sets it and
 * calls the onStart hook only if that set succeeds. dispose disposes upstream, and disposes
 * downstream only when that step returns true, so downstream must be set by then.
 */
package defpackage;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractDisposableObserver<T> implements Observer<T>, TaskDisposable {
    public AtomicReference upstream = new AtomicReference();
    public Disposable downstream;

    @Override 
    public final void dispose() {
        if (DisposableHelper.dispose(this.upstream)) {
            this.downstream.dispose();
        }
    }

    @Override 
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((TaskDisposable) this.upstream.get());
    }

    @Override 
    public final void onSubscribe(TaskDisposable taskDisposable) {
        // The class is passed so SetOnceHelper can name the observer if a second subscription
        // arrives.
        if (SetOnceHelper.setOnce(this.upstream, taskDisposable, getClass())) {
            onStart();
        }
    }

    // Called once the upstream has been set.
    public void onStart() {
    }
}
