/*
 * Disposer with no initial value; disposing calls cancel on the Cancellable it is given.
 */
package defpackage;

final class CancelSubscriber extends Disposer<Cancellable> {
    protected CancelSubscriber() {
        super(null);
    }

    @Override 
    public void dispose(Cancellable cancellable) {
        cancellable.cancel();
    }
}
