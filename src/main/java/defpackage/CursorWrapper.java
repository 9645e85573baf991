/*
 * Cursor that forwards every call to the delegate held by DelegatingHolder, cast to DataCursor.
 * Nothing is cached or checked here, so setDelegate must be called before any method; until then
 * getDelegate returns null and each call throws NullPointerException. Closing or releasing acts
 * directly on the delegate.
 */
package defpackage;

import android.os.Bundle;

import java.util.Iterator;

@SdkVisible
public class CursorWrapper<T, R extends DataCursor<T> & Result2> extends DelegatingHolder<R> implements TypedCursor<T> {
    @Override
    @Nullable2
    public final Bundle getExtras() {
        return ((DataCursor) getDelegate()).getExtras();
    }

    @Override
    public final Iterator getRowIterator() {
        return ((DataCursor) getDelegate()).getRowIterator();
    }

    @Override
    public final void close() {
        ((DataCursor) getDelegate()).close();
    }

    @Override
    public final Object get(int i) {
        return ((DataCursor) getDelegate()).get(i);
    }

    @Override
    public final int getCount() {
        return ((DataCursor) getDelegate()).getCount();
    }

    @Override
    public final boolean isClosed() {
        return ((DataCursor) getDelegate()).isClosed();
    }

    @Override
    public final Iterator iterator() {
        return ((DataCursor) getDelegate()).iterator();
    }

    @Override
    public final void release() {
        ((DataCursor) getDelegate()).release();
    }
}
