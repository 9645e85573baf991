package defpackage;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract base observer that keeps its upstream in an atomic reference so that it
 * can be disposed.
 *
 * @param <T> the received value type
 */
public abstract class DisposableObserver<T> implements Observer<T>, ScheduledTask {
  /**
   * Holds the upstream task, or the DISPOSED marker once disposed; isDisposed reads only this
   * reference.
   */
  public AtomicReference upstream = new AtomicReference();

  /**
   * Called once the upstream has been set. Does nothing by default.
   */
  public void onStart() {}

  @Override
  public final void onSubscribe(ScheduledTask d) {
    // onStart runs only when setOnce accepts this upstream, so a rejected second subscription
    // never triggers it.
    if (EndpointUtils.setOnce(this.upstream, d, getClass())) {
      onStart();
    }
  }

  @Override
  public final void dispose() {
    DisposableHelper.dispose(upstream);
  }

  @Override
  public final boolean isDisposed() {
    // A null or live upstream reads as not disposed.
    return upstream.get() == DisposableHelper.DISPOSED;
  }
}
