/*
 * Keeps typed extras in a mutable map that starts as a copy of an initial ValueMap, with per-key
 * overwrite.
 */
package defpackage

@Suppress("UNCHECKED_CAST")
class ContextExtras(
    initialExtras: ValueMap = ValueMap.EMPTY,
) : ValueMap() {

    init {
        backingMap.putAll(initialExtras.backingMap)
    }

    override fun <T: Any> get(key: Key<T>): T? {
        return backingMap[key] as? T
    }

    fun <T: Any> set(key: Key<T>, t: T?) {
        backingMap[key] = t
    }
}
