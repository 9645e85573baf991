/*
 * Specialises the map-backed multimap so each key's values are kept in a List. Subclasses supply
 * the list through createCollection, and the overrides narrow the superclass results to List by
 * casting. Empty, unmodifiable and wrapped views are also list-typed, so callers keep list
 * semantics throughout.
 */
package defpackage;

import j$.util.DesugarCollections;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@Experimental
@CollectionSupport
abstract class AbstractListMultimap<K, V> extends MapBasedMultimap<K, V> implements ListValueMultimap<K, V> {
    public abstract List<V> createCollection();

    public AbstractListMultimap(Map<K, Collection<V>> map) {
        super(map);
    }

    @Override
    public List<V> createEmptyCollection() {
        // Collections.emptyList is a shared immutable instance, so nothing is allocated for it.
        return Collections.emptyList();
    }

    @Override
    public Collection<V> unmodifiableCollection(Collection<V> collection) {
        // The cast relies on every stored collection being a List, as createCollection produces.
        return DesugarCollections.unmodifiableList((List<V>) collection);
    }

    @Override
    public Collection<V> wrapCollection(K key, Collection<V> collection) {
        // Wraps the key's list as a list view; the third argument is passed as null.
        return wrapList(key, (List<V>) collection, null);
    }

    @Override
    public List<V> replaceValues(K key, Iterable<? extends V> values) {
        return (List<V>) super.replaceValues(key, values);
    }

    @Override
    public List<V> removeAll(Object key) {
        return (List<V>) super.removeAll(key);
    }

    @Override
    public List<V> get(Object key) {
        return (List<V>) super.get(key);
    }

    @Override
    public boolean equals(Object object) {
        return super.equals(object);
    }

    @Override
    public boolean put(K key, V value) {
        return super.put(key, value);
    }

    @Override
    public Map<K, Collection<V>> asMap() {
        return super.asMap();
    }
}
