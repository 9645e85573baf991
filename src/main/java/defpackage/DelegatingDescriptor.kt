/*
 * Wraps another SerialDescriptor and forwards every structural query to it, replacing only the
 * serial name. Both name and original are lateinit, so they must be assigned before any member is
 * read; reading either one earlier throws UninitializedPropertyAccessException.
 */
package defpackage

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

class DelegatingDescriptor : SerialDescriptor {
    lateinit var name: String
    lateinit var original: SerialDescriptor

    override val isNullable: Boolean
        get() = this.original.isNullable

    override fun getElementIndex(name: String): Int {
        return this.original.getElementIndex(name)
    }

    override val elementsCount: Int
        get() = this.original.elementsCount

    override fun getElementName(index: Int): String {
        return this.original.getElementName(index)
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        return this.original.getElementAnnotations(index)
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return this.original.getElementDescriptor(index)
    }

    override val kind: SerialKind
        get() = this.original.kind

    /**
     * This is the only member not read from original, so the descriptor keeps another descriptor's
     * layout under a different serialName.
     */
    override val serialName: String
        get() = this.name

    override fun isElementOptional(index: Int): Boolean {
        return this.original.isElementOptional(index)
    }

    override val annotations: List<Annotation>
        get() = this.original.annotations

    override val isInline: Boolean
        get() = this.original.isInline
}
