/*
 * Each mutating override sets the cached value back to 0 before it delegates to IndexedMap, and
 * hashCode fills the cache again from the parent on its next call.
 */
package defpackage;

/**
 * Caches the result of hashCode() and resets the cache on every modification.
 */
public final class HashCacheMap<K, V> extends IndexedMap<K, V> {

  public int cachedHashCode;

  @Override
  public void addRecord(ActionRecord actionRecord) {
    cachedHashCode = 0;
    super.addRecord(actionRecord);
  }

  @Override
  public Object removeAt(int index) {
    cachedHashCode = 0;
    return super.removeAt(index);
  }

  @Override
  public Object setAt(int index, Object value) {
    cachedHashCode = 0;
    return super.setAt(index, value);
  }

  @Override
  public void clear() {
    cachedHashCode = 0;
    super.clear();
  }

  @Override
  public int hashCode() {
    // Zero also marks "not computed", so a map whose real hash is 0 recomputes it on every call.
    if (cachedHashCode == 0) {
      cachedHashCode = super.hashCode();
    }
    return cachedHashCode;
  }

  @Override
  public Object put(Object key, Object value) {
    cachedHashCode = 0;
    return super.put(key, value);
  }
}
