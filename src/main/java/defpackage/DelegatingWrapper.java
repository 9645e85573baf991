/*
 * Forwards to a wrapped Source but reports isOneShot as false, and wrap puts each new delegate
 * inside a fresh wrapper of the same kind.
 */
package defpackage;

/** A forwarding wrapper that is never one-shot. */
final class DelegatingWrapper extends ForwardingSource {
    public DelegatingWrapper(Source delegate) {
        super(delegate);
    }

    @Override
    public boolean isOneShot() {
        return false;
    }

    @Override
    public DelegatingWrapper wrap(Source delegate) {
        return new DelegatingWrapper(delegate);
    }
}
