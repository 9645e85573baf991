/*
 * Marks functions or properties; the marker is kept in compiled output but is not visible through
 * reflection.
 */
package defpackage

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
public annotation class FunctionOrPropertyMarker
