/*
 * Passes success and error signals straight to a downstream observer. The subscription's
 * disposable is stored in a shared AtomicReference through DisposableHelper.replace and is not
 * passed downstream.
 */
package defpackage;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposingSingleObserver<T> implements Observer<T> {
    public final AtomicReference disposableRef;
    public final Observer downstream;

    public DisposingSingleObserver(AtomicReference disposableRef, Observer downstream) {
        this.disposableRef = disposableRef;
        this.downstream = downstream;
    }

    @Override
    public void onError(Throwable throwable) {
        downstream.onError(throwable);
    }

    @Override
    public void onSubscribe(TaskDisposable disposable) {
        // The downstream never receives onSubscribe; disposal goes through whatever holds
        // disposableRef.
        DisposableHelper.replace(disposableRef, disposable);
    }

    @Override
    public void onSuccess(Object object) {
        downstream.onSuccess(object);
    }
}
