/*
 * Serializable holder of a ConcurrentHashMap whose text form is simply the map's own toString.
 */
package defpackage;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.Serializable;

@Cached
@Stable
@Shared
public final class ConcurrentCache<K> implements Serializable {
    public ConcurrentHashMap map;

    @Override
    public String toString() {
        return this.map.toString();
    }
}
