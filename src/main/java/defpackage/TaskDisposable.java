/*
 * Handle that can be disposed and asked whether disposal has already happened.
 */
package defpackage;

public interface TaskDisposable {
    void dispose();

    boolean isDisposed();
}
