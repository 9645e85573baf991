/*
 * Serial descriptor for Kotlin arrays that inherits element handling from ListLikeDescriptor and
 * is named kotlin.Array.
 */
package defpackage

import kotlinx.serialization.descriptors.SerialDescriptor

class ArrayDescriptor(elementDesc: SerialDescriptor) : ListLikeDescriptor(elementDesc) {
    override val serialName: String
        get() = "kotlin.Array"
}
