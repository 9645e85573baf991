/*
 * Keeps values in an inner map keyed by CaseInsensitiveString wrappers, wrapping each String key
 * on put, get, contains and remove, so which keys count as the same is decided by that wrapper's
 * equality. The entries and keys views convert between wrapper and String through
 * ConvertingMutableSet, while values is the inner collection itself.
 */
package defpackage

class CaseInsensitiveMap<Value : Any> :
  MutableMap<String, Value> {
  private val map = mutableMapOf<CaseInsensitiveString, Value>()

  fun hasKey(key: String): Boolean = map.containsKey(CaseInsensitiveString(key))

  fun lookup(key: String): Value? = map[key.caseInsensitive()]

  /**
   * Each call builds a new view over the inner entries; entries read from it carry the wrapper's
   * string, and entries added through it are wrapped again.
   */
  override val entries: MutableSet<MutableMap.MutableEntry<String, Value>>
    get() = ConvertingMutableSet(map.entries,
      { MapEntry(it.key.string, it.value) },
      { MapEntry(it.key.caseInsensitive(), it.value) })

  override val keys: MutableSet<String>
    get() = ConvertingMutableSet(map.keys, { it.string }, { it.caseInsensitive() })

  override val size: Int
    get() = map.size

  override val values: MutableCollection<Value>
    get() = map.values

  override fun put(key: String, value: Value): Value? =
    map.put(key.caseInsensitive(), value)

  fun removeKey(key: String): Value? = map.remove(key.caseInsensitive())

  override fun clear() = map.clear()

  override fun containsKey(key: String): Boolean = hasKey(key)

  override fun containsValue(value: Value): Boolean = map.containsValue(value)

  /**
   * Only the inner maps are compared, so a plain Map with the same contents is never equal to this
   * one.
   */
  override fun equals(other: Any?): Boolean =
    other != null && other is CaseInsensitiveMap<*> && other.map == map

  override fun get(key: String): Value? = lookup(key)

  override fun hashCode(): Int = map.hashCode()

  override fun isEmpty(): Boolean = map.isEmpty()

  override fun putAll(from: Map<out String, Value>) {
    // Routed through put so every key gets wrapped; keys of from that are equal once wrapped
    // overwrite one another, and the last one iterated wins.
    for ((key, value) in from) put(key, value)
  }

  override fun remove(key: String): Value? = removeKey(key)
}
