/*
 * Writes a value of type T through a ValueEncoder, and descriptor describes it.
 */
package defpackage

interface Serializer<T> {
    fun serialize(encoder: ValueEncoder, value: T)

    val descriptor: ParameterInfo
}
