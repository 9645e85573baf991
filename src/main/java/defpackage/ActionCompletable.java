/*
 * Wraps a single-value source so that an action runs after the downstream has been told of success
 * or error, or after the subscription is disposed. subscribeActual subscribes a DoFinallyObserver,
 * which forwards each signal before running the action, and an atomic flag decides which path gets
 * to run it.
 */
package defpackage;

import java.util.concurrent.atomic.AtomicInteger;

public final class ActionCompletable<T> extends SingleOperation<T> {

  public SingleSource source;

  public Action onFinally;

  @Override
  public void subscribeActual(ResultObserver s) {
    source.subscribe(new DoFinallyObserver<>(s, onFinally));
  }

  public static final class DoFinallyObserver<T> extends AtomicInteger
  implements ResultObserver<T>, Disposable {
    public final ResultObserver downstream;

    public final Action onFinally;

    public Disposable upstream;

    public DoFinallyObserver(ResultObserver actual, Action onFinally) {
      this.downstream = actual;
      this.onFinally = onFinally;
    }

    @Override
    public void onSubscribe(Disposable d) {
      if (DisposableChecks.validate(this.upstream, d)) {
        this.upstream = d;

        // Passes itself rather than the upstream, so a downstream dispose goes through dispose()
        // here and triggers the action.
        downstream.onSubscribe(this);
      }
    }

    @Override
    public void onSuccess(Object t) {
      downstream.onSuccess(t);

      runFinally();
    }

    @Override
    public void onError(Throwable t) {
      downstream.onError(t);

      runFinally();
    }

    @Override
    public void dispose() {
      upstream.dispose();

      runFinally();
    }

    @Override
    public boolean isDisposed() {
      return upstream.isDisposed();
    }

    // Runs the action at most once, after success, error or disposal.
    public void runFinally() {
      // Only the first caller moves the flag from 0 to 1, so a dispose racing onSuccess still runs
      // the action once.
      if (compareAndSet(0, 1)) {
        try {
          onFinally.run();
        } catch (Throwable ex) {
          // Fatal errors are rethrown; any other failure goes to the global hook instead of
          // reaching the caller of onSuccess, onError or dispose.
          ErrorUtils.throwIfFatal(ex);
          ErrorHooks.reportError(ex);
        }
      }
    }
  }
}
