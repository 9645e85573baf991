/*
 * Supplier whose get may return null, so callers must handle a missing value.
 */
package defpackage;

@Tracked
@Stable
public interface ValueProvider2<T> {
    @Nullable
    T get();
}
