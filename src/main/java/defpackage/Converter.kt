/*
 * Joins ContextMapper2 and Decoder over the same D and V types.
 */
package defpackage

@ExperimentalApi
interface Converter<D, V> : ContextMapper2<D, V>, Decoder<D, V>
