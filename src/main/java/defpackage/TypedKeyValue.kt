/*
 * Pairs a string id with a raw value returned unchecked as T.
 */
package defpackage

class TypedKeyValue<T> internal constructor(val id: String, private val rawValue: Any?) {
    @Suppress("UNCHECKED_CAST")
    fun value(): T {
        return rawValue as T
    }
}
