/*
 * Contract for any type that exposes a ServiceDescriptor through a read-only property.
 */
package defpackage

interface DescriptorHolder {
    val descriptor: ServiceDescriptor
}
