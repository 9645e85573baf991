/*
 * Named property handle whose set writes newValue into a container.
 */
package defpackage

internal interface PropertyAccessor<in Container : Any, Value> {
    public val name: String
    public operator fun set(container: Container, newValue: Value): Value?
}
