/*
 * Parameterless marker for properties and type uses, kept in bytecode but not visible to
 * reflection.
 */
package defpackage

@Target(AnnotationTarget.PROPERTY, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
public annotation class PropertyOrTypeMarker()
