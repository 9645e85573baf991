/*
 * Wraps content with its section id. hasNext is computed once at construction and is true only
 * when nextId is neither null nor empty.
 */
package defpackage

class SectionContent<T>(
    val content: T,
    val sectionId: String,
    val nextId: String?,
) {
    val hasNext: Boolean = nextId.isNullOrEmpty().not()
}
