/*
 * Holds one delegate; getDelegate casts it unchecked to T and returns null before setDelegate.
 */
package defpackage;

public class DelegatingHolder<T extends Result2> {
    public Result2 delegate;

    @NonNull2
    public T getDelegate() {
        return (T) this.delegate;
    }

    public void setDelegate(@NonNull2 T t) {
        this.delegate = t;
    }
}
