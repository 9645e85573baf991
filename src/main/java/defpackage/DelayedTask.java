/*
 * ReaderContext built with 1 that carries a mutable delay.
 */
package defpackage;

public class DelayedTask extends ReaderContext {
    public long delay;

    public DelayedTask() {
        super(1);
    }
}
