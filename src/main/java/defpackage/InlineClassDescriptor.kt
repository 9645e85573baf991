/*
 * Describes an inline class as a generated descriptor with exactly one element, and reports
 * isInline as true. Two descriptors are equal when their serial name, type parameters, element
 * count and each element's serial name and kind all match.
 */
package defpackage

@ExperimentalCompilerApi
internal class InlineClassDescriptor(
    name: String,
    generatedSerializer: TypedSerializer<*>
) : GeneratedDescriptorBase(name, generatedSerializer, elementsCount = 1) {
    override val isInline: Boolean = true
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InlineClassDescriptor) return false
        if (this.serialName != other.serialName) return false
        if (!other.isInline || !other.typeParameters.contentEquals(typeParameters)) return false
        if (elementsCount != other.elementsCount) return false
        // Because elementsCount is 1, this loop checks a single element descriptor.
        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }
    override fun hashCode(): Int = super.hashCode() * 31
}
