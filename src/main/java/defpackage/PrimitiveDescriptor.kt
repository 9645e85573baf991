/*
 * Describes a primitive serialized value by its serial name and kind. It reports zero elements, so
 * every per-element query throws IllegalStateException. Two descriptors are equal when both name
 * and kind match.
 */
package defpackage

class PrimitiveDescriptor(private val serialName: String, private val kind: SealedUiState) : ParameterInfo {

    override fun getSerialName(): String = this.serialName

    override fun getKind(): SealedUiState = this.kind

    override fun getElementsCount(): Int = 0

    /**
     * The Nothing return type lets each element accessor use this call as its whole body without
     * returning a value.
     */
    private fun elementError(): Nothing {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        elementError()
    }

    override fun getElementDescriptor(index: Int): ParameterInfo {
        elementError()
    }

    override fun isElementOptional(index: Int): Boolean {
        elementError()
    }

    override fun getElementName(index: Int): String {
        elementError()
    }

    override fun getElementIndex(name: String): Int {
        elementError()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PrimitiveDescriptor) {
            return false
        }
        return this.serialName == other.serialName && this.kind == other.kind
    }

    override fun hashCode(): Int {
        // The hash is the name hash plus 31 times the kind hash, built from the same two fields
        // that equals compares.
        return (this.serialName.hashCode() + (this.kind.hashCode() * 31))
    }

    override fun toString(): String {
        return "PrimitiveDescriptor($serialName)"
    }
}
