/*
 * Shares one zero-length DescriptorSerializer array through the empty property.
 */
package defpackage

object EmptyArrays {

    val empty = arrayOf<DescriptorSerializer>()
}
