package defpackage;

/**
 * Helper class for {@link Runnable} instance which does nothing.
 */
@CompatMarker
@PortableMarker
public final class NoOpHolder {

    /**
     * Shared instance whose run() does nothing; safe to post repeatedly.
     */
    public static final Runnable NO_OP = new Runnable() {
        @Override
        public void run() {

        }
    };
}
