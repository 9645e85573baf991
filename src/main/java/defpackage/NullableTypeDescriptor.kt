/*
 * Wraps a ParameterInfo descriptor to present its nullable form. serialName gains a trailing '?'
 * and isNullable is always true. Element queries, kind, annotations and the inline flag pass
 * straight to the wrapped descriptor. Equality and hash depend only on the wrapped descriptor, so
 * wrappers of equal originals match, and unwrap() returns that original.
 */
package defpackage

internal class NullableTypeDescriptor(
    private val original: ParameterInfo,
) : ParameterInfo, StringSetProvider {
    /**
     * Computed once, so an original name "Foo" becomes "Foo?".
     */
    private val nullableName = original.serialName() + '?'
    private val cachedSet: Set<String> = cachedSerialNames(original)

    override fun serialNames(): Set<String> = cachedSet
    override fun isNullable(): Boolean = true
    override fun getElementIndex(name: String): Int = original.getElementIndex(name)
    override fun elementsCount(): Int = original.elementsCount()
    override fun getElementName(index: Int): String = original.getElementName(index)
    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int): ParameterInfo = original.getElementDescriptor(index)
    override fun kind(): SingletonBase = original.kind()
    override fun serialName(): String = nullableName
    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)

    fun unwrap(): ParameterInfo = original

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullableTypeDescriptor) return false
        if (original != other.original) return false

        return true
    }

    override fun getAnnotations(): List<Annotation> {
        return original.getAnnotations()
    }

    override fun hashCode(): Int {
        // Derived from original alone to stay consistent with equals; an original hash of 2 gives
        // 62.
        return 31 * original.hashCode()
    }

    override fun isInline(): Boolean {
        return original.isInline()
    }

    override fun toString(): String = "$original?"
}
