/*
 * Collection descriptor whose name appends "Array" to the element's name, e.g. "Int" gives
 * "IntArray".
 */
package defpackage

internal class ArrayDescriptor(primitive: ParameterInfo) : CollectionDescriptor(primitive) {

   override val name : String = primitive.name + "Array"
}
