/*
 * Always throws FieldIndexException naming the given index; the Nothing return type makes code
 * after a call unreachable.
 */
package defpackage

fun unknownField(index: Int): Nothing {
    throw FieldIndexException("An unknown field for index $index")
}
